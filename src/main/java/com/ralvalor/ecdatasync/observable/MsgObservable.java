package com.ralvalor.ecdatasync.observable;

import com.ralvalor.ecdatasync.entity.MsgEntity;
import com.ralvalor.ecdatasync.observer.MsgObserver;

/**
 * 功能描述：安通类型被观察者
 */
public interface MsgObservable {

    /**
     * 功能描述： 消息推送后通知观察者
     *
     * @param params 参数
     * @return boolean
     */
    boolean update(MsgEntity<?> params);

    /**
     * 功能描述： 注册安通种类观察者
     *
     * @param observer 注册安通种类观察者
     */
    void registerObserver(MsgObserver observer);
}
