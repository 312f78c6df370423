/*
 * Starts EcPlatformStub on the shared data file and calls SyncClient without registering any
 * Observers, expecting a group pull, a group pull by serial and a member pull all to return false.
 */
package com.ralvalor.ecdatasync;

import static org.junit.Assert.assertFalse;

import com.ralvalor.ecdatasync.client.SyncClient;

import ecplatform.EcPlatformStub;

import org.junit.Test;

public class SyncClientNoObserverTest {

    @Test
    public void aTypeWithNoObserverFails() throws Exception {
        EcPlatformStub stub = new EcPlatformStub(EcPlatformStub.readData(EcPlatformStub.DATA_FILE));
        SyncClient.init(Observers.config(stub.start(0)));
        try {
            assertFalse("no serial to start from", SyncClient.getSyncClient().companyGroupSync());
            assertFalse("no observer for the records", SyncClient.getSyncClient().companyGroupSyncBySeq(0L));
            assertFalse(SyncClient.getSyncClient().memberSync("ec001"));
        } finally {
            stub.stop();
        }
    }
}
