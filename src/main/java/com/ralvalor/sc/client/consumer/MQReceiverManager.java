package com.ralvalor.sc.client.consumer;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MQReceiverManager {

    private static Logger logger = LoggerFactory.getLogger(MQReceiverManager.class);

    private static MQReceiverManager manager;

    private HashMap<String, Thread> receiverMap = new HashMap<String, Thread>();

    private MQReceiverManager() {

    }

    public static MQReceiverManager getInstance() {

        if (manager == null) {
            manager = new MQReceiverManager();
        }

        return manager;
    }

    /**
     * There is at most one receiver thread per URL. A second add for a URL already present is
     * ignored.
     */
    public void addReceiver(String MQ_URL, ReceivedAction action) throws Exception {

        if (!receiverMap.containsKey(MQ_URL)) {

            // If the Receiver constructor throws, nothing is started or recorded for this URL.
            Thread thread = new Thread(new Receiver(MQ_URL, action));

            thread.start();

            receiverMap.put(MQ_URL, thread);

            logger.debug("订阅【" + MQ_URL + "】成功");

        }
    }

    public void removeReceiver(String MQ_URL) {

        if (receiverMap.containsKey(MQ_URL)) {

            // The thread is interrupted and dropped from the map in one step, so the URL can be
            // added again afterwards.
            receiverMap.get(MQ_URL).interrupt();

            receiverMap.remove(MQ_URL);
            logger.debug("移除订阅【" + MQ_URL + "】成功");
        }

    }

    public boolean ExistsReceiver(String MQ_URL) {

        return receiverMap.containsKey(MQ_URL);
    }
}
