/*
 * Holds the subscription-centre client's account, broker address list and app name, read from a
 * JSON config file. Unlike MsgConfig, whose url joins several addresses with commas, the addresses
 * here are a list.
 */
package com.ralvalor.rcs.sc.client.core.config;

import java.util.List;

/**
 * <p>
 * 订阅中心客户端配置，由 JSON 配置文件读出
 * </p>
 *
 */
public class ScClientConfig {

    private String username;
    private String password;
    private List<String> urls;
    private String app;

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

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
