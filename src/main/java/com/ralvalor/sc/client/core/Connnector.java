/*
 * Opens one RabbitMQ connection and a single channel to the brokers listed in a comma-separated
 * "host:port" string, logging in with the MQSetting credentials and with automatic recovery on.
 * The connection dispatches its work on a fixed thread pool that this object owns. close()
 * releases the channel, the connection and the pool, in that order.
 */
package com.ralvalor.sc.client.core;

import com.rabbitmq.client.Address;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Connnector {

	private static Logger logger = LoggerFactory.getLogger(Connnector.class);

	protected Channel channel;
	protected Connection connection;
	protected String topic;
	protected String conStr;
	private ExecutorService executor;
	
	public Connnector(String conStrs, int threadCount) throws Exception {
		ConnectionFactory factory = new ConnectionFactory();
		conStr = conStrs;
		factory.setUsername(MQSetting.username);
		factory.setPassword(MQSetting.pwd);
		factory.setAutomaticRecoveryEnabled(true);
		// This pool is handed to the connection below, so its size limits the threads that the
		// connection's work runs on; it is shut down in close().
		executor = Executors.newFixedThreadPool(threadCount);
		connection = factory.newConnection(executor, convertAddressArray(conStr));
		channel = connection.createChannel();
	}
	
	private Address[] convertAddressArray(String cons){
		ArrayList<Address> addresses = new ArrayList<Address>();
		if(cons.contains(",")){
			for(String con : cons.split(",")){
				addresses.add(convertAddress(con));
			}
		}else{
			addresses.add(convertAddress(cons));
		}
		return addresses.toArray(new Address[addresses.size()]);
	}
	
	private Address convertAddress(String cons){
		// Entries are not trimmed. "a:5672" gives host a and port 5672, while an entry with no
		// colon or with a non-numeric port throws.
		return new Address(cons.split(":")[0], Integer.valueOf(cons.split(":")[1]));
	}
	
	public void close() throws IOException, TimeoutException {
		// The channel, unless the broker has closed it already, is closed before the connection that
		// owns it, then the connection's pool.
		if (channel.isOpen()) {
			channel.close();
		}
		connection.close();
		executor.shutdown();
		logger.debug("MQ连接【" + conStr + "】关闭");
	}
}
