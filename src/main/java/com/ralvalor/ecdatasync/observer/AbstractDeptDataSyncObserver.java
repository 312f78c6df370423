/*
 * Base for observers that sync department records (DeptInfo) and report the department
 * modification serial. Subclasses implement sync and getUpdateSerial, and routing is fixed here.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.DeptInfo;

/**
 * 功能描述：部门信息观察者
 */
public abstract class AbstractDeptDataSyncObserver extends BaseDataSyncObserver<DeptInfo> {
    public AbstractDeptDataSyncObserver() {
        // Registration with DataSyncServer files a subclass under DEPT_SYNC for full syncs and
        // DEPT_SERIAL for serial queries.
        this.syncType = TypeEnum.DataSyncType.DEPT_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.DEPT_SERIAL;
    }

    /**
     * 功能描述：刷新部门信息
     *
     * @param params 参数
     */
    @Override
    public abstract boolean sync(DataSyncEntity<DeptInfo> params);

    /**
     * 功能描述：获取部门修改序列号
     *
     * @return Long 部门修改序列号
     */
    @Override
    public abstract Long getUpdateSerial(String ecCode);
}
