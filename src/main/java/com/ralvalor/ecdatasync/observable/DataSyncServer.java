/*
 * Routes data-sync requests to registered BaseDataSyncObserver instances, keyed by the types each
 * observer set in its constructor. registerObserver files an observer in two static maps.
 * update(DataSyncEntity) calls the matching observer's sync, and update(IncrementSyncEntity) asks
 * it for the latest modification serial of a company code. An observer must be registered before
 * its update; otherwise the call logs and returns false or null.
 */
package com.ralvalor.ecdatasync.observable;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.entity.IncrementSyncEntity;
import com.ralvalor.ecdatasync.observer.BaseDataSyncObserver;
import com.ralvalor.ecdatasync.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述：基础数据被观察者实现类
 */
public class DataSyncServer implements DataSyncObservable {

    private static Logger logger = LoggerFactory.getLogger(DataSyncServer.class);

    /**
     * 观察者容器
     */
    private static Map<TypeEnum.DataSyncType, BaseDataSyncObserver> observerMap = new HashMap<>();

    /**
     * 增量同步观察者容器
     */
    private static Map<TypeEnum.IncrementSyncType, BaseDataSyncObserver> IncrementMap = new HashMap<>();

    private static DataSyncServer dataSyncServer = null;

    private DataSyncServer() {

    }

    /**
     * 功能描述： 获取单例
     *
     * @return DataSyncServer
     */
    public static DataSyncServer getDataSyncServer() {
        if (null == dataSyncServer) {
            dataSyncServer = new DataSyncServer();
        }

        return dataSyncServer;
    }

    /**
     * 功能描述：注册观察者
     *
     * @param observer 观察者
     */
    @Override
    public final void registerObserver(BaseDataSyncObserver observer) {

        if (null != observer) {
            // Each observer is filed under both its full-sync type and its increment type. A
            // second observer with the same type replaces the first in that map.
            observerMap.put(observer.syncType, observer);
            IncrementMap.put(observer.incrementSyncType, observer);
        }

    }

    /**
     * 功能描述：更新数据
     *
     * @param params 参数
     * @return boolean
     */
    @Override
    public final boolean update(DataSyncEntity<?> params) {

        // The lookup uses the entity's type enum. The entity is passed on as is, so its payload
        // must match the data type of the observer found.
        BaseDataSyncObserver dataSyncObserver = observerMap.get(params.getTypeEnum());

        if (dataSyncObserver == null) {
            logger.info("DataSyncObserver is empty");
            return false;
        }
        return dataSyncObserver.sync(params);
    }

    /**
     * 功能描述：获取对应表的修改序列号
     *
     * @param params 参数
     */
    @Override
    public final Long update(IncrementSyncEntity<?> params) {

        BaseDataSyncObserver dataSyncObserver = IncrementMap.get(params.getTypeEnum());

        if (dataSyncObserver == null) {
            logger.warn("DataSyncObserver is empty");
            return null;
        }
        // The entity's data is cast to String as the company code, so an increment entity must
        // carry a String.
        Long getSeqResult = dataSyncObserver.getUpdateSerial((String) params.getData());
        // A serial that fails Utils.checkLong is returned as -1. This keeps it apart from the null
        // returned when no observer is registered.
        if (Utils.checkLong(getSeqResult)) {
            return getSeqResult;
        } else {
            return -1L;
        }

    }
}
