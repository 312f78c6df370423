/*
 * Checks what happens to a message sent while the broker has dropped every connection. The message
 * must be written to the FileQueue file, TaskManager must be running, and the message must reach
 * the action once the client reconnects. The old file is deleted first so that the file's
 * existence and content come from this send alone.
 */
package com.ralvalor.sc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static java.util.Collections.singletonList;

import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.client.extension.FileQueue;
import com.ralvalor.sc.client.extension.TaskManager;
import com.ralvalor.sc.client.producer.SuperTransmitter;
import com.ralvalor.sc.model.Msg;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class FileQueueResendTest {

    private static final String QUEUE = "sc-test-resend";

    @Test
    public void aMessageThatFailsWhileTheBrokerIsGoneIsSentOnceItIsBack() throws Exception {
        Broker.rabbitmqctl("delete_queue", QUEUE);
        Files.deleteIfExists(FileQueue.getFile().toPath());
        MQSetting.init("guest", "guest", Broker.URL, QUEUE);
        MQSetting.initChanel(singletonList("sc.test.resend"));
        Broker.Keeping action = new Broker.Keeping();
        MQSetting.registAction(action, true);
        SuperTransmitter transmitter = SuperTransmitter.getInstance();

        // the broker drops every connection; the client recovers them after 5 s
        Broker.rabbitmqctl("close_all_connections", "resend test");
        // The 1 s sleep lets the close take effect before the send, well within the 5 s before
        // recovery.
        Thread.sleep(1000);
        transmitter.sendMessage("sc.test.resend", Broker.msg("kept"));

        // Waits up to 1 s, in 50 ms steps, for the file to appear.
        for (int i = 0; i < 20 && !FileQueue.getFile().exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(new String(Files.readAllBytes(FileQueue.getFile().toPath()), StandardCharsets.UTF_8).contains("kept"));
        assertTrue(TaskManager.getInstance().isStart());

        // The 30 s wait leaves room for the recovery delay plus the resend.
        Msg got = action.got.poll(30, TimeUnit.SECONDS);
        assertNotNull(got);
        assertEquals("kept", got.content);
        assertEquals("sc.test.resend", got.type);
    }
}
