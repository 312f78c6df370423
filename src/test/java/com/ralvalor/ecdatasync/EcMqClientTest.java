package com.ralvalor.ecdatasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;

import com.ralvalor.ecdatasync.client.SyncClient;
import com.ralvalor.ecdatasync.config.MsgConfig;
import com.ralvalor.ecdatasync.observer.MsgObserver;
import com.ralvalor.sc.Broker;
import com.ralvalor.sc.client.consumer.MQReceiverManager;
import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.client.producer.SuperTransmitter;

import ecplatform.EcPlatformStub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class EcMqClientTest {

    /**
     * The queue is deleted at the start of the test, so no messages left over from an earlier run
     * reach the client.
     */
    private static final String QUEUE = "ecdatasync-test-app01";

    /**
     * Shared with EcMqClientClosedTest, where only msgOpen differs.
     */
    static MsgConfig msgConfig(int msgOpen) {
        MsgConfig msgConfig = new MsgConfig();
        msgConfig.setMsgOpen(msgOpen);
        msgConfig.setUsername("guest");
        msgConfig.setPassword("guest");
        msgConfig.setUrl(Broker.URL);
        msgConfig.setQueuename(QUEUE);
        return msgConfig;
    }

    @Test
    public void eachMessageRunsItsPullOrReachesTheMsgObserverAndIsAcked() throws Exception {
        // Starting from a fresh queue keeps the settled counts and the recorded calls limited to
        // this run's messages.
        Broker.rabbitmqctl("delete_queue", QUEUE);
        EcPlatformStub stub = new EcPlatformStub(EcPlatformStub.readData(EcPlatformStub.DATA_FILE));
        Observers observers = new Observers().register();
        observers.ecCodes.add("ec001");
        List<String> msgs = new CopyOnWriteArrayList<>();
        SyncClient.registerMsgObserver(new MsgObserver() {
            public boolean companyOpen(String ecCode) { return msgs.add("open " + ecCode); }
            // Returns false, yet only one close is recorded, so a false from companyClose does not
            // make the message run again, unlike loginType.
            public boolean companyClose(String ecCode) { msgs.add("close " + ecCode); return false; }
            public boolean loginType(String loginType, String ecCode) {
                msgs.add(loginType + " " + ecCode);
                // With open and close recorded first, the first call makes the size 3, and 3 > 3
                // is false. The rerun makes the size 4 and returns true, which gives the two "sms
                // ec001" entries.
                return msgs.size() > 3; // the first try fails, so the message is run again
            }
        });
        try {
            assertTrue(SyncClient.init(Observers.config(stub.start(0)), msgConfig(1)));
            assertTrue(MQReceiverManager.getInstance().ExistsReceiver(Broker.URL));
            // The queue is bound to these exact keys on the topic exchange. appChange@other is not
            // bound, so its message is routed to no queue and no open for it appears.
            MQSetting.initChanel(asList("ecGroup", "ecChange", "deptChange", "personChange", "appChange@app01", "loginType@app01"));

            SuperTransmitter transmitter = SuperTransmitter.getInstance();
            transmitter.sendMessage("ecGroup", Broker.msg("{\"groupId\":2}"));
            transmitter.sendMessage("ecChange", Broker.msg("{\"ecCode\":\"ec001\"}"));
            transmitter.sendMessage("deptChange", Broker.msg("{\"ecCode\":\"ec001\"}"));
            transmitter.sendMessage("personChange", Broker.msg("{\"ecCode\":\"ec001\"}"));
            transmitter.sendMessage("appChange@app01", Broker.msg("{\"ecCode\":\"ec002\",\"type\":\"on\"}"));
            transmitter.sendMessage("appChange@app01", Broker.msg("{\"ecCode\":\"ec001\",\"type\":\"off\"}"));
            transmitter.sendMessage("loginType@app01", Broker.msg("{\"loginType\":\"sms\",\"ecCode\":\"ec001\"}"));
            transmitter.sendMessage("appChange@other", Broker.msg("{\"ecCode\":\"ec001\",\"type\":\"on\"}"));
            // Waits up to 100 × 100 ms, that is 10 seconds, for the four MsgObserver calls.
            for (int i = 0; i < 100 && msgs.size() < 4; i++) {
                Thread.sleep(100);
            }
            // Expects the broker to report "0 0" for the queue once every message has been handled
            // and acked.
            assertEquals("0 0", Broker.settled(QUEUE));
        } finally {
            stub.stop();
        }
        assertEquals(asList("open ec002", "close ec001", "sms ec001", "sms ec001"), msgs);
        // The group batch pulled after the ecGroup message carries seq -1, while its first
        // record's lastUpdateStatus is 30.
        assertEquals(Long.valueOf(-1), observers.groups.got.get(0).getSeq());
        assertEquals(Long.valueOf(30), observers.groups.got.get(0).getData().get(0).getLastUpdateStatus());
        assertEquals("ec001", observers.companies.got.get(0).getData().get(0).getCode());
        // The pulls triggered by deptChange and personChange for ec001 carry seqs 205 and 304.
        assertEquals(Long.valueOf(205), observers.depts.got.get(0).getSeq());
        assertEquals(Long.valueOf(304), observers.members.got.get(0).getSeq());
        // One report per appChange message, in the order the messages were handled: ec002 first,
        // then ec001.
        assertEquals("[{\"ecCode\":\"ec002\",\"status\":1}, {\"ecCode\":\"ec001\",\"status\":2}]", stub.getReports().toString());
    }
}
