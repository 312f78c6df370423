/*
 * First races 40 threads into SuperTransmitter.getInstance, to check that concurrent first calls
 * all get a usable transmitter. Then it sends a message on a topic bound for the test queue and
 * checks every Msg field that arrives at the action. The action acks each message, so the queue is
 * expected to settle at 0 ready and 0 unacknowledged.
 */
package com.ralvalor.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static java.util.Collections.singletonList;

import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.client.producer.SuperTransmitter;
import com.ralvalor.sc.model.Msg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class PublishSubscribeTest {

    private static final String QUEUE = "sc-test-pubsub";

    @Test
    public void aMessageOnABoundTopicReachesTheAction() throws Exception {
        Broker.rabbitmqctl("delete_queue", QUEUE);
        MQSetting.init("guest", "guest", Broker.URL, QUEUE);
        MQSetting.initChanel(singletonList("sc.test.pubsub"));
        Broker.Keeping action = new Broker.Keeping();
        MQSetting.registAction(action, true);

        // Callers that come while the first one still builds the transmitter get a working one.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        List<Thread> callers = new ArrayList<>();
        // Starting the callers 5 ms apart spreads them over the time the first call spends
        // building, so some arrive before it finishes and some after.
        for (int i = 0; i < 40; i++) {
            Thread caller = new Thread(() -> {
                try {
                    // These go to a topic not passed to initChanel, so they are not expected to
                    // reach the action and disturb the poll below.
                    SuperTransmitter.getInstance().sendMessage("sc.test.unbound", Broker.msg("early"));
                } catch (Throwable e) {
                    failure.set(e);
                }
            });
            callers.add(caller);
            caller.start();
            Thread.sleep(5);
        }
        for (Thread caller : callers) {
            caller.join();
        }
        assertNull(failure.get());

        // Non-ASCII content checks that the body survives encoding and decoding intact.
        Msg sent = Broker.msg("hello 你好");
        SuperTransmitter.getInstance().sendMessage("sc.test.pubsub", sent);

        Msg got = action.got.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals(sent.id, got.id);
        assertEquals("hello 你好", got.content);
        assertEquals(sent.timestamp, got.timestamp);
        assertEquals("sc.test.pubsub", got.type);
        // producer is expected to be the queue name given to MQSetting.init.
        assertEquals(QUEUE, got.producer);
        assertEquals("0 0", Broker.settled(QUEUE));
    }
}
