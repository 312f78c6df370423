package com.ralvalor.rcs.sc.client.api;

import com.ralvalor.rcs.sc.client.core.config.ScClientConfig;
import com.ralvalor.rcs.sc.client.core.config.ScClientConfigProxy;
import com.ralvalor.rcs.sc.client.core.consumer.MessageCallback;
import com.ralvalor.rcs.sc.core.bean.Message;
import com.ralvalor.rcs.sc.core.exception.UnrecoverableException;
import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.client.extension.MessageAdapter;
import com.ralvalor.sc.client.producer.SuperTransmitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <ol>
 * <li>初始化订阅中心连接</li>
 * <li>注册消息处理回调</li>
 * <li>指定topic发送消息</li>
 * </ol>
 *
 */
@Deprecated
public class ScClientAPI {

    /**
     * 默认线程数
     */
    private static final int DEFAULT_CONNECTIONS_COUNT = 3;
    /**
     * 默认分割符
     */
    private static final String SEPARATOR = ",";

    /**
     * <p>
     * 初始化客户端（使用配置文件）
     * </p>
     *
     * @param configFilePath
     *            参数指定的配置文件
     * @throws UnrecoverableException
     *             不可恢复的异常。详细异常信息将会放到异常的内部exception
     */
    public static void initClient(String configFilePath) throws UnrecoverableException {
        if (StringUtils.isBlank(configFilePath)) {
            throw UnrecoverableException.create("订阅中心客户端初始化失败：参数configFilePath为空");
        }

        // The thread size is set only after the file-based init returns, and only on this String
        // entry point.
        initClient(new File(configFilePath));
        // 设置线程数
        MQSetting.setThreadSize(DEFAULT_CONNECTIONS_COUNT);
    }

    /**
     * 初始化客户端
     *
     * @param configFile
     * @throws UnrecoverableException
     */
    public static void initClient(File configFile) throws UnrecoverableException {
        if (null == configFile) {
            throw UnrecoverableException.create("订阅中心客户端初始化失败：参数configFile为空");
        }

        try {
            // A missing file, or one that cannot be parsed into a config, reaches the caller as
            // UnrecoverableException. Any exception from MQSetting.init is printed here and does too.
            initClient(new FileInputStream(configFile));
        } catch (FileNotFoundException e) {
            throw UnrecoverableException.create("订阅中心客户端初始化失败：指定的配置文件不存在", e);
        } catch (UnrecoverableException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw UnrecoverableException.create("订阅中心客户端初始化失败：", e);
        }
    }

    /**
     * 初始化客户端
     *
     * @param fileInputStream
     * @throws Exception
     */
    @SuppressWarnings("deprecation")
    private static void initClient(FileInputStream fileInputStream) throws Exception {
        ScClientConfig config = ScClientConfigProxy.initScClientConfig(fileInputStream);
        // The URL list is flattened to one comma-separated string before being passed to
        // MQSetting.init.
        MQSetting.init(config.getUsername(), config.getPassword(), convert(config.getUrls()),
                config.getApp());
    }

    /**
     * 转换函数，将list对象转换为以逗号分隔的string
     *
     * @param urls
     * @return
     */
    private static String convert(List<String> urls) {
        // For example, ["h1:5672", "h2:5672"] becomes "h1:5672,h2:5672". A null list throws
        // NullPointerException.
        return StringUtils.join(urls.toArray(), SEPARATOR);
    }

    /**
     * <p>
     * 注册消息回调
     * </p>
     *
     * @param msgCallbacks
     *            若干个消息回调
     * @throws UnrecoverableException
     */
    public static void registerMsgCallback(MessageCallback... msgCallbacks)
            throws UnrecoverableException {
        try {
            // Each call builds a new CallerAdapter, which also calls MQSetting.initChanel for its
            // topics.
            MQSetting.registAction(new CallerAdapter(msgCallbacks), true);
        } catch (Exception e) {
            throw UnrecoverableException.create("订阅中心客户端注册处理回调失败：", e);
        }
    }

    /**
     * <p>
     * 发送消息
     * </p>
     *
     * @param scServerId
     * @param message
     * @throws UnrecoverableException
     *             不可恢复的异常。详细异常信息将会放到异常的内部exception
     * @throws IllegalArgumentException
     */
    public static void sendMessage(String scServerId, Message message)
            throws UnrecoverableException, IllegalArgumentException {
        try {
            // Only message.getTopicId() selects the destination. scServerId plays no part in the
            // send.
            SuperTransmitter.getInstance().sendMessage(message.getTopicId(),
                    MessageAdapter.convertMessage(message));
        } catch (Exception e) {
            throw UnrecoverableException.create("订阅中心客户端发送消息失败：", e);
        }
    }
}
