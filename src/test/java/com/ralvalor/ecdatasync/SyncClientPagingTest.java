/*
 * Loads EcPlatformStub with 620 dept records for ec001 and 510 companies, more than one page each,
 * to check that SyncClient pages through them. The asserts trace a page size of 500. A full page
 * makes the client ask again from that page's highest serial. Each page reaches the observers as
 * its own entity, whose seq is the highest serial in it.
 */
package com.ralvalor.ecdatasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvalor.ecdatasync.client.SyncClient;

import ecplatform.EcPlatformStub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SyncClientPagingTest {

    /** SyncClient keeps the first config it is given, so the tests share one stand-in. */
    private static EcPlatformStub stub;

    @BeforeClass
    public static void start() throws Exception {
        JSONArray depts = new JSONArray();
        for (int i = 1; i <= 620; i++) {
            // Serials run from 1001 to 1620, so the first page of 500 ends at 1500 and the second
            // starts at 1501 with 120 records.
            depts.add(new JSONObject().fluentPut("ecCode", "ec001").fluentPut("deptId", i).fluentPut("lastUpdateStatus", 1000 + i));
        }
        JSONArray companies = new JSONArray();
        for (int i = 1; i <= 510; i++) {
            // Codes pc0001 to pc0510 carry serials 1 to 510, so pc0003 falls in the first page of
            // 500 and pc0505 in the remaining 10.
            companies.add(new JSONObject().fluentPut("code", String.format("pc%04d", i)).fluentPut("lastUpdateStatus", i));
        }
        stub = new EcPlatformStub(new JSONObject().fluentPut("depts", depts).fluentPut("companies", companies));
        SyncClient.init(Observers.config(stub.start(0)));
    }

    @AfterClass
    public static void stop() {
        stub.stop();
    }

    @Test
    public void aFullPageAsksForTheNextFromItsHighestSerial() throws Exception {
        Observers observers = new Observers().register();
        assertTrue(SyncClient.getSyncClient().deptSync("ec001"));
        assertEquals(2, observers.depts.got.size());
        assertEquals(500, observers.depts.got.get(0).getData().size());
        assertEquals(Long.valueOf(1500), observers.depts.got.get(0).getSeq());
        assertEquals(120, observers.depts.got.get(1).getData().size());
        assertEquals(Long.valueOf(1501), observers.depts.got.get(1).getData().get(0).getLastUpdateStatus());
        assertEquals(Long.valueOf(1620), observers.depts.got.get(1).getSeq());
    }

    @Test
    public void aFullCompanyPageAsksForTheNextEvenWhenTheFilterDropsSome() throws Exception {
        Observers observers = new Observers().register();
        observers.ecCodes.add("pc0003");
        observers.ecCodes.add("pc0505");
        assertTrue(SyncClient.getSyncClient().companySync());
        assertEquals(2, observers.companies.got.size());
        assertEquals("pc0003", observers.companies.got.get(0).getData().get(0).getCode());
        // The seq is 500 although pc0003 is the only record passed on, so the serial follows the
        // whole page and not just what the filter kept.
        assertEquals(Long.valueOf(500), observers.companies.got.get(0).getSeq());
        assertEquals("pc0505", observers.companies.got.get(1).getData().get(0).getCode());
        assertEquals(Long.valueOf(510), observers.companies.got.get(1).getSeq());

        observers = new Observers().register();
        observers.ecCodes.add("pc0505");
        assertTrue("the filter drops the whole first page", SyncClient.getSyncClient().companySync());
        // pc0505 still arrives, so a page that the filter empties completely is not taken as the
        // end of the pull.
        assertEquals("pc0505", observers.companies.last().getData().get(0).getCode());
    }
}
