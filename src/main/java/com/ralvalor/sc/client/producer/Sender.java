package com.ralvalor.sc.client.producer;

import com.rabbitmq.client.MessageProperties;
import com.ralvalor.sc.client.core.Connnector;
import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.codec.Codec;
import com.ralvalor.sc.codec.CodecFactory;
import com.ralvalor.sc.model.Msg;

import java.io.IOException;

/**
 * Publishes messages to MQSetting.EXCHANGE over a connection of its own.
 */
public class Sender extends Connnector {

	private Codec codec = CodecFactory.getCodec();

	public Sender(String conStrs) throws Exception {
		super(conStrs, 1);
	}

	/**
	 * Publishes msg with topic as the routing key; a failure throws.
	 */
	public int sendMessage(String topic, Msg msg) throws IOException {
		channel.basicPublish(MQSetting.EXCHANGE, topic, MessageProperties.PERSISTENT_BASIC, codec.serialize(msg));
		return 1;
	}
}
