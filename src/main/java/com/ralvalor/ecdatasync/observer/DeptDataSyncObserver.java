/*
 * Abstract observer for department DeptInfo records, whose subclasses supply sync and
 * getUpdateSerial.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.DeptInfo;

/**
 * 部门信息观察者
 */
public abstract class DeptDataSyncObserver extends BaseDataSyncObserver<DeptInfo> {
    public DeptDataSyncObserver() {
        // Tags the observer with the department types before any subclass constructor body runs.
        this.syncType = TypeEnum.DataSyncType.DEPT_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.DEPT_SERIAL;
    }

    @Override
    public abstract boolean sync(DataSyncEntity<DeptInfo> deptInfoDataSyncEntity);

    @Override
    public abstract Long getUpdateSerial(String ecCode);
}
