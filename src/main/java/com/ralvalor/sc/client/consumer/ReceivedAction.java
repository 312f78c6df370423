/*
 * Base for message handlers: it decodes a raw body into a Msg and passes it to the subclass's
 * typed delivery together with the delivery tag, channel and ack mode, so the subclass can
 * acknowledge it. Decoding uses the primary codec and, on a JSON syntax error only, retries with
 * the second codec.
 */
package com.ralvalor.sc.client.consumer;

import com.google.gson.JsonSyntaxException;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ShutdownSignalException;
import com.ralvalor.sc.codec.Codec;
import com.ralvalor.sc.codec.CodecFactory;
import com.ralvalor.sc.model.Msg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ReceivedAction implements Cloneable {

    private static Logger logger = LoggerFactory.getLogger(ReceivedAction.class);

    public abstract void delivery(Msg msg, long deliveryTag, Channel channel, boolean autoAck);

    public Codec codec = CodecFactory.getCodec();
    public Codec Msgcodec = CodecFactory.getMsgCodec();

    public void delivery(byte[] body, long deliveryTag, Channel channel, boolean autoAck) {

        try {
            Msg msg = codec.deSerialize(body);

            delivery(msg, deliveryTag, channel, autoAck);

        } catch (Exception e) {
            logger.error("Parsing Message Exception ==> [" + new String(body) + "]");
            logger.error(e.getMessage());
            // Any other failure, including one thrown inside the subclass's delivery, is only
            // logged, and the message is neither acked nor rejected here.
            if (e instanceof JsonSyntaxException) {
                try {
                    Msg msg = Msgcodec.deSerialize(body);
                    delivery(msg, deliveryTag, channel, autoAck);
                } catch (Exception ne) {
                    logger.error("Parsing By MsgPack Message Exception ==> [" + new String(body)
                            + "]");
                    logger.error(ne.getMessage());
                }
            }
        }



    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ReceivedAction clone = (ReceivedAction) super.clone();
        // super.clone copies fields shallowly, so the clone gets a codec obtained anew from the
        // factory while Msgcodec stays shared.
        clone.codec = CodecFactory.getCodec();
        return clone;
    }

    /**
     * No-op by default; Receiver forwards the broker's shutdown signal here for subclasses to
     * override.
     */
    public void handleShutdownSingal(String consumerTag, ShutdownSignalException exception) {

    }
}
