package com.ralvalor.ecdatasync.observable;

import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.entity.IncrementSyncEntity;
import com.ralvalor.ecdatasync.observer.BaseDataSyncObserver;

/**
 * 功能描述：基础数据被观察者
 */
public interface DataSyncObservable {

    /**
     * 功能描述：基础数据同步
     *
     * @param params 参数
     * @return boolean 是否同步成功
     */
    boolean update(DataSyncEntity<?> params);

    /**
     * 功能描述：增量数据同步
     *
     * @param params 参数
     * @return Object 的数据
     */
    Object update(IncrementSyncEntity<?> params);


    /**
     * 功能描述：注册数据同步观察者
     *
     * @param observer 观察者
     */
    void registerObserver(BaseDataSyncObserver observer);
}
