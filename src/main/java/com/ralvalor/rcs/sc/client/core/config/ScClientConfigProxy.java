/*
 * Reads a JSON configuration stream into an ScClientConfig, keeps it in a static field and returns
 * it, turning a parse failure or an empty result into UnrecoverableException.
 */
package com.ralvalor.rcs.sc.client.core.config;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ralvalor.platform.util.json.JSONException;
import com.ralvalor.platform.util.json.JSONUtil;
import com.ralvalor.rcs.sc.core.exception.UnrecoverableException;

import java.io.InputStream;

/**
 * Sc配置文件代理 <li>读取配置文件</li> <li>解析配置文件</li>
 *
 */
public final class ScClientConfigProxy {

    /**
     * 配置bean，整个框架运作的核心配置
     */
    private static ScClientConfig clientConfig;

    /**
     * <p>
     * 初始化配置
     * </p>
     *
     * @param configFileInputStream
     *            配置文件输入流
     * @return 所配置的对象实例
     * @throws UnrecoverableException
     *             不可恢复的异常。详细异常信息将会放到异常的内部exception
     */
    public static final ScClientConfig initScClientConfig(InputStream configFileInputStream)
            throws UnrecoverableException {
        try {
            // Assigned before the null check, so a stream that parses to null leaves clientConfig
            // null, while a parse exception leaves the previous value in place.
            clientConfig = getJson(configFileInputStream);
        } catch (Exception e) {
            throw UnrecoverableException.create("订阅中心客户端初始化失败：解析配置文件失败", e);
        }

        if (null == clientConfig) {
            throw UnrecoverableException.create("订阅中心客户端初始化失败：从配置文件中未解析出配置信息");
        }
        return clientConfig;
    }

    /**
     * <p>
     * 根据输入流转换出bean
     * </p>
     *
     * @param configFileInputStream
     * @return bean
     * @throws JSONException
     */
    private static ScClientConfig getJson(InputStream configFileInputStream) throws JSONException {
        // The anonymous TypeReference subclass carries the ScClientConfig type to the JSON mapper,
        // which builds the bean from the stream.
        return JSONUtil.toJavaBean(configFileInputStream,
                new TypeReference<ScClientConfig>() {
                });
    }
}
