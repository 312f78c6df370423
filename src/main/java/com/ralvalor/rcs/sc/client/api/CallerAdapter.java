/*
 * Routes decoded messages to MessageCallback instances by topic ID and acknowledges them on the
 * broker channel. The constructor indexes callbacks by getTopicId and passes the topic IDs to
 * MQSetting.initChanel; delivery then finds the callback for msg.type, runs it on a converted
 * message, and acks or requeues according to its boolean result.
 */
package com.ralvalor.rcs.sc.client.api;

import com.rabbitmq.client.Channel;
import com.ralvalor.rcs.sc.client.core.consumer.MessageCallback;
import com.ralvalor.sc.client.consumer.ReceivedAction;
import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.client.extension.MessageAdapter;
import com.ralvalor.sc.model.Msg;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * <p>
 * 消息通道适配器
 * </p>
 *
 */
@Deprecated
public class CallerAdapter extends ReceivedAction {

    private static Logger logger = Logger.getLogger(CallerAdapter.class);
    // action map
    private HashMap<String, MessageCallback> actionMap = new HashMap<String, MessageCallback>();

    /**
     * @param msgCallbacks
     *
     */
    public CallerAdapter(MessageCallback[] msgCallbacks) throws Exception {
        // Topic IDs are map keys, so a later callback with the same ID replaces an earlier one.
        for (MessageCallback caller : msgCallbacks) {
            actionMap.put(caller.getTopicId(), caller);
        }
        MQSetting.initChanel(Arrays.asList(actionMap.keySet().toArray(
                new String[actionMap.size()])));
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ralvalor.sc.client.consumer.ReceivedAction#delivery(com.ralvalor.sc.model.Msg, long,
     * com.rabbitmq.client.Channel, boolean)
     */
    @Override
    public void delivery(Msg msg, long deliveryTag, Channel channel, boolean autoAck) {
        // Starts true, so a message with no registered callback is still acknowledged and not
        // requeued.
        boolean flag = true;
        if (actionMap.containsKey(msg.type)) {
            flag = actionMap.get(msg.type).process(MessageAdapter.convertMessage(msg));
            logger.debug("CallerAdapter process msg : " + msg);
        } else {
            logger.error("CallerAdapter process msg but NOT FIND msgCallback !!! ==> " + msg);
        }

        if (!autoAck) {
            try {
                if (flag) {
                    // multiple is true, so this acknowledges every unacknowledged delivery on the
                    // channel up to this tag.
                    channel.basicAck(deliveryTag, true);
                } else {
                    // Rejects only this delivery and asks the broker to requeue it.
                    channel.basicNack(deliveryTag, false, true);
                }
            } catch (IOException e) {
                logger.error("Ack error ==> " + e);
            }
        }
    }
}
