package com.ralvalor.sc.client.core;

import com.ralvalor.sc.client.consumer.MQReceiverManager;
import com.ralvalor.sc.client.consumer.ReceivedAction;

import java.util.List;

/**
 * The account, addresses and queue of this client, shared by the receivers and senders. Every
 * topic is routed through the one durable exchange EXCHANGE to the queues bound to it.
 */
public class MQSetting {

	public static final String EXCHANGE = "sc.topic";

	public static String username;
	public static String pwd;
	public static String url;
	public static String Queue;
	public static int THREAD_SIZE = 1;

	/**
	 * Stores the settings, then declares the exchange and the durable queue over a connection of
	 * its own.
	 */
	public static void init(String username, String pwd, String url, String queue) throws Exception {
		MQSetting.username = username;
		MQSetting.pwd = pwd;
		MQSetting.url = url;
		MQSetting.Queue = queue;
		Connnector connnector = new Connnector(url, 1);
		try {
			connnector.channel.exchangeDeclare(EXCHANGE, "topic", true);
			connnector.channel.queueDeclare(queue, true, false, false, null);
		} finally {
			connnector.close();
		}
	}

	public static void setThreadSize(int size) {
		THREAD_SIZE = size;
	}

	/**
	 * Binds Queue to each topic on EXCHANGE.
	 */
	public static void initChanel(List<String> topics) throws Exception {
		Connnector connnector = new Connnector(url, 1);
		try {
			for (String topic : topics) {
				connnector.channel.queueBind(Queue, EXCHANGE, topic);
			}
		} finally {
			connnector.close();
		}
	}

	/**
	 * Starts consuming Queue with action, or with a clone of it (a copy with a codec of its own)
	 * when cloneAction is true. The action acks each delivery itself.
	 */
	public static void registAction(ReceivedAction action, boolean cloneAction) throws Exception {
		MQReceiverManager.getInstance().addReceiver(url, cloneAction ? (ReceivedAction) action.clone() : action);
	}
}
