package com.ralvalor.ecdatasync.config;

/**
 * Holds the message switch and the RabbitMQ account, addresses and queue that EcMqClient uses.
 * url is one "host:port" or several joined by commas.
 */
public class MsgConfig {
    private final int DEFAULT_MSG_OPEN = 0;

    private int msgOpen = DEFAULT_MSG_OPEN;
    private String username;
    private String password;
    private String url;
    private String queuename;

    public int getMsgOpen() {
        return msgOpen;
    }

    public void setMsgOpen(int msgOpen) {
        this.msgOpen = msgOpen;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQueuename() {
        return queuename;
    }

    public void setQueuename(String queuename) {
        this.queuename = queuename;
    }
}
