package com.ralvalor.sc.client.consumer;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MQReceiverManager {

    private static Logger logger = LoggerFactory.getLogger(MQReceiverManager.class);

    private static MQReceiverManager manager;

    private HashMap<String, Receiver> receiverMap = new HashMap<String, Receiver>();

    private MQReceiverManager() {

    }

    public static synchronized MQReceiverManager getInstance() {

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
            Receiver receiver = new Receiver(MQ_URL, action);
            Thread thread = new Thread(receiver);

            // Recorded before the thread starts, so a receiver that fails at once can remove itself.
            receiverMap.put(MQ_URL, receiver);

            thread.start();

            logger.debug("订阅【" + MQ_URL + "】成功");

        }
    }

    public void removeReceiver(String MQ_URL) {

        if (receiverMap.containsKey(MQ_URL)) {

            // The receiver's connection is closed, which ends its consumer, and it is dropped from
            // the map, so the URL can be added again afterwards.
            try {
                receiverMap.get(MQ_URL).close();
            } catch (Exception e) {
                logger.warn("关闭订阅【" + MQ_URL + "】失败", e);
            }

            receiverMap.remove(MQ_URL);
            logger.debug("移除订阅【" + MQ_URL + "】成功");
        }

    }

    public boolean ExistsReceiver(String MQ_URL) {

        return receiverMap.containsKey(MQ_URL);
    }
}
