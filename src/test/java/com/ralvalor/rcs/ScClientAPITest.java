/*
 * Tests ScClientAPI against the local RabbitMQ named by Broker. A client set up from a JSON config
 * file sends to two topics, and each registered callback must get only its own topic, with a
 * refused message delivered again. A second test passes initClient paths that are blank, missing,
 * empty, unparseable, or point at an unreachable broker, and expects UnrecoverableException for
 * each. Config files are written to temporary files that are removed when the JVM exits.
 */
package com.ralvalor.rcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ralvalor.rcs.sc.client.api.ScClientAPI;
import com.ralvalor.rcs.sc.client.core.consumer.MessageCallback;
import com.ralvalor.rcs.sc.core.bean.Message;
import com.ralvalor.rcs.sc.core.exception.UnrecoverableException;
import com.ralvalor.sc.Broker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class ScClientAPITest {

    private static final String APP = "rcs-test-app";

    private static File config(String text) throws Exception {
        File file = File.createTempFile("sc-client", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Keeps the contents it gets; refuses the first one when refuseFirst is set. */
    private static MessageCallback<Message> callback(String topic, List<String> got, boolean refuseFirst) {
        return new MessageCallback<Message>() {
            public boolean process(Message message) {
                got.add(message.getTopicId() + ":" + message.getContent());
                // got.size() is read after the add, so a size of 1 means this is the first
                // message; only that one is refused, and every later call returns true.
                return !(refuseFirst && got.size() == 1);
            }

            public String getTopicId() {
                return topic;
            }
        };
    }

    @Test
    public void eachCallbackGetsItsTopicAndARefusedMessageComesAgain() throws Exception {
        // Deleting the app's queue first clears messages left by earlier runs, so the counts
        // checked below start from nothing.
        Broker.rabbitmqctl("delete_queue", APP);
        ScClientAPI.initClient(config("{\"username\":\"guest\",\"password\":\"guest\",\"urls\":[\"" + Broker.URL
                + "\"],\"app\":\"" + APP + "\"}").getPath());
        List<String> accepted = new CopyOnWriteArrayList<>();
        List<String> refused = new CopyOnWriteArrayList<>();
        ScClientAPI.registerMsgCallback(callback("rcs.accept", accepted, false), callback("rcs.refuse", refused, true));

        Message message = new Message();
        message.setTopicId("rcs.accept");
        message.setContent("one");
        ScClientAPI.sendMessage("sc1", message);
        message.setTopicId("rcs.refuse");
        message.setContent("two");
        ScClientAPI.sendMessage("sc1", message);

        // Waits up to 10 s, in 100 ms steps, for the refused message to arrive a second time.
        for (int i = 0; i < 100 && refused.size() < 2; i++) {
            Thread.sleep(100);
        }
        // A result of 0 0 means no message is left ready or unacknowledged, so the redelivered
        // message was finally acked.
        assertEquals("0 0", Broker.settled(APP));
        assertEquals("[rcs.accept:one]", accepted.toString());
        assertEquals("nacked and requeued, then acked", "[rcs.refuse:two, rcs.refuse:two]", refused.toString());
    }

    @Test
    public void aConfigThatCannotBeReadOrReachedIsUnrecoverable() throws Exception {
        // localhost:1 names a port where no broker is expected to listen, which covers the
        // unreachable case.
        String[] paths = {" ", "/nonexistent/sc-client.json", config("").getPath(), config("urls: [").getPath(),
                config("{\"username\":\"guest\",\"password\":\"guest\",\"urls\":[\"localhost:1\"],\"app\":\"" + APP + "\"}").getPath()};
        for (String path : paths) {
            try {
                ScClientAPI.initClient(path);
                fail("initClient(\"" + path + "\") passed");
            } catch (UnrecoverableException expected) {
            }
        }
    }
}
