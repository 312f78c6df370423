/*
 * Checks that a config whose sync-open setting is 0 makes SyncClient.init return false and leaves
 * SyncClient.getSyncClient returning null, so no client is built.
 */
package com.ralvalor.ecdatasync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ralvalor.ecdatasync.client.SyncClient;
import com.ralvalor.ecdatasync.config.SyncConfig;

import org.junit.Test;

public class SyncClientClosedTest {

    @Test
    public void initWithSyncClosedGivesNoClient() {
        SyncConfig config = Observers.config(1);
        config.setSyncOpen(0);
        assertFalse(SyncClient.init(config));
        assertNull(SyncClient.getSyncClient());
    }
}
