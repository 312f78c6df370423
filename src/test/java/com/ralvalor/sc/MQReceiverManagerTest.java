/*
 * Drives MQReceiverManager for one broker URL. At first no receiver exists; adding one makes
 * ExistsReceiver true and the action receives a sent message. Removing the receiver stops
 * consumption, and adding it again delivers the message sent while it was gone, which relies on
 * the queue keeping that message in the meantime.
 */
package com.ralvalor.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.Collections.singletonList;

import com.ralvalor.sc.client.consumer.MQReceiverManager;
import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.client.producer.SuperTransmitter;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MQReceiverManagerTest {

    private static final String QUEUE = "sc-test-manager";

    @Test
    public void oneReceiverPerUrlUntilItIsRemoved() throws Exception {
        Broker.rabbitmqctl("delete_queue", QUEUE);
        MQSetting.init("guest", "guest", Broker.URL, QUEUE);
        MQSetting.initChanel(singletonList("sc.test.manager"));
        MQReceiverManager manager = MQReceiverManager.getInstance();
        Broker.Keeping action = new Broker.Keeping();

        assertFalse(manager.ExistsReceiver(Broker.URL));
        manager.addReceiver(Broker.URL, action);
        assertTrue(manager.ExistsReceiver(Broker.URL));
        SuperTransmitter.getInstance().sendMessage("sc.test.manager", Broker.msg("managed"));
        assertNotNull(action.got.poll(10, TimeUnit.SECONDS));

        manager.removeReceiver(Broker.URL);
        assertFalse(manager.ExistsReceiver(Broker.URL));
        SuperTransmitter.getInstance().sendMessage("sc.test.manager", Broker.msg("after removal"));
        // A 2 s wait that yields nothing is taken as the sign that the removed receiver stopped
        // consuming.
        assertNull("a removed receiver consumes no more", action.got.poll(2, TimeUnit.SECONDS));
        manager.addReceiver(Broker.URL, action);
        assertTrue(manager.ExistsReceiver(Broker.URL));
        // The message sent after removal waited in the queue, so it is the first one the new
        // receiver gets.
        assertEquals("after removal", action.got.poll(10, TimeUnit.SECONDS).content);
    }
}
