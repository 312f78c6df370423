/*
 * Base for observers that sync system administrator records (AdminInfo) and report their
 * modification serial. Subclasses implement sync and getUpdateSerial.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.AdminInfo;

/**
 * 功能描述：系统管理员信息观察者
 */
public abstract class AbstractSysAdminDataSyncObserver extends BaseDataSyncObserver<AdminInfo> {

    public AbstractSysAdminDataSyncObserver() {
        // These keys place a subclass under SYS_ADMIN_SYNC and SYS_ADMIN in DataSyncServer's maps,
        // apart from the company-admin observer that shares AdminInfo.
        this.syncType = TypeEnum.DataSyncType.SYS_ADMIN_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.SYS_ADMIN;
    }

    /**
     * 功能描述：系统管理员同步
     *
     * @param params 参数
     */
    @Override
    public abstract boolean sync(DataSyncEntity<AdminInfo> params);

    /**
     * 功能描述：获取最新的系统管理员修改序列号
     *
     * @param  ecCode 组织机构代码（预留）
     * @return Long（预留）
     */
    @Override
    public abstract Long getUpdateSerial(String ecCode);

}
