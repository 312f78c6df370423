/*
 * Checks the timed sync task. With timing switched on, init starts a run no sooner than 10 seconds
 * later, which calls the group, company, dept and member observers in that order, with dept and
 * member only for the filtered enterprise ec002.
 */
package com.ralvalor.ecdatasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;

import com.ralvalor.ecdatasync.client.SyncClient;
import com.ralvalor.ecdatasync.config.SyncConfig;

import ecplatform.EcPlatformStub;

import org.junit.Test;

public class DataSyncTaskTest {

    @Test
    public void theFirstTimedRunLoadsGroupsCompaniesThenEachFilteredEnterprise() throws Exception {
        EcPlatformStub stub = new EcPlatformStub(EcPlatformStub.readData(EcPlatformStub.DATA_FILE));
        Observers observers = new Observers().register();
        observers.ecCodes.add("ec002");
        SyncConfig config = Observers.config(stub.start(0));
        config.setTimingTaskOpen(1);
        long start = System.currentTimeMillis();
        try {
            assertTrue(SyncClient.init(config));
            // Polls every 200 ms until four observer calls arrive or 20 seconds pass, so a missing
            // run fails on the assertions instead of hanging.
            while (observers.order.size() < 4 && System.currentTimeMillis() - start < 20000) {
                Thread.sleep(200);
            }
        } finally {
            stub.stop();
        }
        assertTrue("first run after 10 s", System.currentTimeMillis() - start >= 10000);
        assertEquals(asList("group", "company", "dept", "member"), observers.order);
        // 206 and 303 are the last dept and member seqs the stub's data yields in this full run.
        assertEquals(Long.valueOf(206), observers.depts.last().getSeq());
        assertEquals(Long.valueOf(303), observers.members.last().getSeq());
    }
}
