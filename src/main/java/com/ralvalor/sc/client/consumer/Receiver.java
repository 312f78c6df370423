/*
 * Consumes one queue and hands each delivery to a ReceivedAction. The constructor passes the
 * connection string and THREAD_COUNT to Connnector; run, started on its own thread by
 * MQReceiverManager, registers this object as consumer of MQSetting.Queue, after which the client
 * library calls handleDelivery and the other Consumer callbacks, most of which only log.
 */
package com.ralvalor.sc.client.consumer;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.ShutdownSignalException;
import com.ralvalor.sc.client.core.Connnector;
import com.ralvalor.sc.client.core.MQSetting;

import java.io.IOException;

import org.apache.log4j.Logger;

public class Receiver extends Connnector implements Runnable, Consumer {
    /**
     * Defaults to false, so with the two-argument constructor the action must ack or nack each
     * message; the same value goes to basicConsume and to delivery so both agree.
     */
    private boolean AUTO_ACK = false;
    private static Logger logger = Logger.getLogger(Receiver.class);
    private static final int THREAD_COUNT = 5;
    private ReceivedAction action;
    private String conStr;

    public Receiver(String conStrs, ReceivedAction act) throws Exception {

        super(conStrs, THREAD_COUNT);

        action = act;
        conStr = conStrs;
    }

    public Receiver(String conStrs, ReceivedAction act, boolean AutoAck) throws Exception {

        super(conStrs, THREAD_COUNT);

        action = act;

        conStr = conStrs;
        AUTO_ACK = AutoAck;

    }

    @Override
    public void handleCancel(String consumerTag) throws IOException {
        logger.debug("handleCancel == >" + consumerTag);

    }

    @Override
    public void handleCancelOk(String consumerTag) {
        logger.debug("handleCancelOk == >" + consumerTag);
    }

    @Override
    public void handleConsumeOk(String consumerTag) {

        logger.debug("handleConsumeOk == >" + consumerTag);
    }


    @Override
    public void handleDelivery(String consumerTag, Envelope env, AMQP.BasicProperties props, byte[] body)
            throws IOException {
        long deliveryTag = env.getDeliveryTag();

        // channel is the inherited field that run consumes on, so the action's ack or nack refers
        // to tags issued on that channel.
        action.delivery(body, deliveryTag, channel, AUTO_ACK);


    }

    @Override
    public void handleRecoverOk(String consumerTag) {

        logger.debug("handleRecoverOk == >" + consumerTag);

    }

    @Override
    public void handleShutdownSignal(String consumerTag, ShutdownSignalException exception) {
        // 服务器宕机时回调
        action.handleShutdownSingal(consumerTag, exception);
    }

    @Override
    public void run() {
        try {
            channel.basicConsume(MQSetting.Queue, AUTO_ACK, this);
        } catch (IOException e) {
            logger.error(e);
            // If consuming cannot start, the receiver removes itself from the manager, which
            // closes it and lets the same connection string be added again.
            MQReceiverManager.getInstance().removeReceiver(conStr);
        }

    }
}
