package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;

/**
 * 功能描述：基础数据观察者
 * @param <T> 同步数据类型
 */
public abstract class BaseDataSyncObserver<T> {

    /**
     * 同步类型
     */
    public TypeEnum.DataSyncType syncType = null;

    /**
     * 增量同步类型
     */
    public TypeEnum.IncrementSyncType incrementSyncType = null;


    /**
     * 功能描述：基础数据同步
     *
     * @param params 参数
     * @return boolean
     */
    public abstract boolean sync(DataSyncEntity<T> params);


    /**
     * 功能描述：增量数据同步
     *
     * @param ecCode 企业Code
     * @return Long
     */
    public abstract Long getUpdateSerial(String ecCode);

}
