package com.ralvalor.ecdatasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvalor.ecdatasync.client.SyncClient;

import ecplatform.EcPlatformStub;

import org.junit.Test;

public class SyncClientPagingTest {

    @Test
    public void aFullPageAsksForTheNextFromItsHighestSerial() throws Exception {
        JSONArray depts = new JSONArray();
        for (int i = 1; i <= 620; i++) {
            depts.add(new JSONObject().fluentPut("ecCode", "ec001").fluentPut("deptId", i).fluentPut("lastUpdateStatus", 1000 + i));
        }
        EcPlatformStub stub = new EcPlatformStub(new JSONObject().fluentPut("depts", depts));
        Observers observers = new Observers().register();
        SyncClient.init(Observers.config(stub.start(0)));
        try {
            assertTrue(SyncClient.getSyncClient().deptSync("ec001"));
        } finally {
            stub.stop();
        }
        assertEquals(2, observers.depts.got.size());
        assertEquals(500, observers.depts.got.get(0).getData().size());
        assertEquals(Long.valueOf(1500), observers.depts.got.get(0).getSeq());
        assertEquals(120, observers.depts.got.get(1).getData().size());
        assertEquals(Long.valueOf(1501), observers.depts.got.get(1).getData().get(0).getLastUpdateStatus());
        assertEquals(Long.valueOf(1620), observers.depts.got.get(1).getSeq());
    }
}
