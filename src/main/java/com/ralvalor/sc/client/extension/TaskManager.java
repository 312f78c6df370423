package com.ralvalor.sc.client.extension;

import com.ralvalor.sc.client.producer.SuperTransmitter;
import com.ralvalor.sc.model.Msg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Once started, its thread hands the messages FileQueue keeps back to SuperTransmitter every
 * RESEND_INTERVAL ms; a message that fails again is kept again by the send task.
 */
public class TaskManager implements Runnable {

	private static Logger logger = LoggerFactory.getLogger(TaskManager.class);
	private static final long RESEND_INTERVAL = 5000L;
	private static final TaskManager manager = new TaskManager();

	private volatile boolean started = false;

	private TaskManager() {
	}

	public static TaskManager getInstance() {
		return manager;
	}

	public boolean isStart() {
		return started;
	}

	public synchronized void start() {
		if (!started) {
			started = true;
			Thread thread = new Thread(this, "FileQueueResend");
			thread.setDaemon(true);
			thread.start();
		}
	}

	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(RESEND_INTERVAL);
				for (Msg msg : FileQueue.takeAll()) {
					SuperTransmitter.getInstance().sendMessage(msg.type, msg);
					logger.info("TaskManager resend " + msg);
				}
			} catch (Exception e) {
				logger.error("TaskManager resend error : " + e);
			}
		}
	}
}
