/*
 * Checks that with msgOpen 0, init still returns true while MQReceiverManager holds no receiver
 * for the broker address, so no consumer starts.
 */
package com.ralvalor.ecdatasync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvalor.ecdatasync.client.SyncClient;
import com.ralvalor.sc.Broker;
import com.ralvalor.sc.client.consumer.MQReceiverManager;

import org.junit.Test;

public class EcMqClientClosedTest {

    @Test
    public void withMsgClosedNoConsumerStarts() {
        assertTrue(SyncClient.init(Observers.config(1), EcMqClientTest.msgConfig(0)));
        assertFalse(MQReceiverManager.getInstance().ExistsReceiver(Broker.URL));
    }
}
