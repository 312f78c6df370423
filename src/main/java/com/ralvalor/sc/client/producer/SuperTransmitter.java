/*
 * Funnels messages through one process-wide Disruptor ring buffer to THREAD_SIZE send handlers.
 * sendMessage stamps the topic and producer on the caller's Msg, copies it into the next slot and
 * publishes it. Every handler sees every event, but only the one whose index equals the sequence
 * modulo THREAD_SIZE sends it, through its own Sender. A failed send is written to FileQueue, and
 * TaskManager is started if it is not already running. getInstance must run before sendMessage,
 * because sendMessage uses the ring buffer that getInstance sets up.
 */
package com.ralvalor.sc.client.producer;

import com.lmax.disruptor.EventFactory;
import com.lmax.disruptor.EventHandler;
import com.lmax.disruptor.RingBuffer;
import com.lmax.disruptor.dsl.Disruptor;
import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.client.extension.FileQueue;
import com.ralvalor.sc.client.extension.TaskManager;
import com.ralvalor.sc.model.Msg;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuperTransmitter {

	private static Logger logger = LoggerFactory.getLogger(SuperTransmitter.class);
	private static volatile SuperTransmitter transmitter = null;
	/**
	 * This is 2,097,152 slots, and the Disruptor requires a power of two.
	 */
	private static final int RING_BUFFER_SIZE = 1024 * 1024 * 2;

	private static Disruptor<Msg> disruptor = null;
	private static RingBuffer<Msg> ringBuffer = null;

	private SuperTransmitter() {
	}

	@SuppressWarnings("unchecked")
    public static SuperTransmitter getInstance() throws Exception {
		if (transmitter == null) {
			synchronized (SuperTransmitter.class) {
				if (transmitter == null) {
					ExecutorService excs = Executors.newFixedThreadPool(MQSetting.THREAD_SIZE);
					disruptor = new Disruptor<Msg>(new EventFactory<Msg>() {
						public Msg newInstance() {
							return new Msg();
						}
					}, RING_BUFFER_SIZE, excs);

					for (int i = 0; i < MQSetting.THREAD_SIZE; i++) {
						disruptor.handleEventsWith(new SendTask(i));
					}
					ringBuffer = disruptor.start();
					// Published only once the ring buffer is ready, so no caller gets it half built.
					transmitter = new SuperTransmitter();
				}
			}
		}
		return transmitter;
	}

	public int sendMessage(String topic, Msg msg) {
		msg.type = topic;
		msg.producer = MQSetting.Queue;

		// next() waits while all slots are claimed, and publishing in finally keeps a claimed
		// sequence from stalling the handlers.
		long seq = ringBuffer.next();
		try {
			Msg valueEvent = ringBuffer.get(seq);
			// Slots are reused, so the fields are copied rather than the caller's Msg being kept.
			copyFrom(valueEvent, msg);
		} finally {
			ringBuffer.publish(seq);
		}
		return 1;
	}

	private void copyFrom(Msg des, Msg msg) {
		des.id = msg.id;
		des.content = msg.content;
		des.timestamp = msg.timestamp;
		des.type = msg.type;
		des.producer = msg.producer;
	}

	private static final class SendTask implements EventHandler<Msg> {

		private Sender sender = new Sender(MQSetting.url);
		private int index;

		public SendTask(int index) throws Exception {
			this.index = index;
		}

		@Override
		public void onEvent(Msg msg, long sequence, boolean endOfBatch) throws Exception {
			// With THREAD_SIZE 4, sequence 10 is sent only by the handler with index 2.
			if ((sequence % MQSetting.THREAD_SIZE) == index) {
				int flag = 1;
				try {
					flag = sender.sendMessage(msg.type, msg);
				} catch (Exception e) {
					logger.error("Transmitter call SendTask send error [" + e + "] and flag == >　" + flag);
					e.printStackTrace();
					try {
						if (flag > 0){
							// Stores the unsent message in FileQueue.
							FileQueue.writeMsg(msg);
							logger.error("Transmitter send msg error save " + msg);
						}
					} catch (Exception e1) {
						e1.printStackTrace();
						logger.error("Transmitter save msg error : " + e1);
					}
					if (!TaskManager.getInstance().isStart()) {
						TaskManager.getInstance().start();
					}
					flag = -1;
				}
			}
		}
	}
}
