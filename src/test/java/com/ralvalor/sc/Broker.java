/*
 * Helpers that the sc and rcs tests share for a RabbitMQ on localhost. They run rabbitmqctl to
 * delete queues or read their counts and build a Msg with a fresh id and timestamp. They also
 * provide Keeping, a ReceivedAction that acks each delivery and queues the message for the test to
 * poll.
 */
package com.ralvalor.sc;

import com.rabbitmq.client.Channel;
import com.ralvalor.sc.client.consumer.ReceivedAction;
import com.ralvalor.sc.model.Msg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** The local RabbitMQ the tests run against, and an action that keeps what it gets. */
public class Broker {

    public static final String URL = "localhost:5672";

    /** Runs rabbitmqctl and returns what it printed, whatever its exit code. */
    public static String rabbitmqctl(String... args) throws Exception {
        // The two extra slots hold the program name and -q, which asks rabbitmqctl for quiet
        // output, so list_queues prints only its rows.
        String[] command = new String[args.length + 2];
        command[0] = "rabbitmqctl";
        command[1] = "-q";
        System.arraycopy(args, 0, command, 2, args.length);
        // stderr is merged into stdout and drained fully before waitFor, so the child cannot block
        // on a full pipe and its errors come back as text.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        process.waitFor();
        return out.toString("UTF-8");
    }

    /** "ready unacked" of the queue, once both are 0 or after 10 s. */
    public static String settled(String queue) throws Exception {
        String counts = "";
        // Polls every 200 ms, up to 50 times, until the queue's row reads 0 0; a queue that is
        // never listed leaves counts as an empty string.
        for (int i = 0; i < 50 && !counts.equals("0 0"); i++) {
            Thread.sleep(200);
            for (String line : rabbitmqctl("list_queues", "name", "messages_ready", "messages_unacknowledged").split("\n")) {
                String[] columns = line.trim().split("\\s+");
                if (columns[0].equals(queue)) {
                    counts = columns[1] + " " + columns[2];
                }
            }
        }
        return counts;
    }

    public static Msg msg(String content) {
        Msg msg = new Msg();
        // Tests compare the id and timestamp set here with those of the message they receive.
        msg.id = "id-" + System.nanoTime();
        msg.content = content;
        msg.timestamp = System.currentTimeMillis();
        return msg;
    }

    public static class Keeping extends ReceivedAction {
        public final BlockingQueue<Msg> got = new LinkedBlockingQueue<>();

        @Override
        public void delivery(Msg msg, long deliveryTag, Channel channel, boolean autoAck) {
            try {
                // The ack comes before the message is kept, so a poll that returns it can be
                // followed by a settled count of 0 0.
                channel.basicAck(deliveryTag, false);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            got.add(msg);
        }
    }
}
