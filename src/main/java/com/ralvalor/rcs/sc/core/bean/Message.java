/*
 * Subscription message bean with a topic id and content. MessageAdapter maps topicId to Msg.type
 * and copies content unchanged.
 */
package com.ralvalor.rcs.sc.core.bean;

/**
 * <p>
 * 订阅中心消息：topicId 为主题，content 为消息内容
 * </p>
 *
 */
public class Message {

    private String topicId;
    private String content;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
