/*
 * Sends a message through a transmitter fetched before CodecFactory.setCodec("gson"). The test
 * expects an action registered after that switch to decode the content intact, so the transmitter
 * exists before the codec changes.
 */
package com.ralvalor.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static java.util.Collections.singletonList;

import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.client.producer.SuperTransmitter;
import com.ralvalor.sc.codec.CodecFactory;
import com.ralvalor.sc.model.Msg;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class GsonFallbackTest {

    private static final String QUEUE = "sc-test-gson";

    @Test
    public void aGsonActionReadsAMessagePackBody() throws Exception {
        Broker.rabbitmqctl("delete_queue", QUEUE);
        MQSetting.init("guest", "guest", Broker.URL, QUEUE);
        MQSetting.initChanel(singletonList("sc.test.gson"));
        SuperTransmitter transmitter = SuperTransmitter.getInstance();
        CodecFactory.setCodec("gson");
        Broker.Keeping action = new Broker.Keeping();
        MQSetting.registAction(action, true);

        transmitter.sendMessage("sc.test.gson", Broker.msg("packed"));

        Msg got = action.got.poll(10, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals("packed", got.content);
    }
}
