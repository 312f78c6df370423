package com.ralvalor.rcs.sc.client.core.consumer;

/**
 * <p>
 * 消息回调接口.
 * </p>
 *
 * @param <T>
 *            消息实体
 */
public interface MessageCallback<T> {

    /**
     * <p>
     * 处理消息. 处理完成后，一定要返回一个boolean值标示是否消息消费成功。只有消费成功了，MQ才会对当前消息进行ack处理
     * </p>
     *
     * @param message
     * @return 成功/失败
     */
    public boolean process(T message);

    /**
     * <p>
     * 获取当前回调关注的topicID.
     * </p>
     *
     * @return topicID
     */
    public String getTopicId();

}
