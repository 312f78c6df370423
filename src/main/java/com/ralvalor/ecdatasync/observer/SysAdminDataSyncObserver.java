/*
 * Abstract observer for system admin AdminInfo records, whose subclasses supply sync and
 * getUpdateSerial.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.AdminInfo;

/**
 * 运营管理员信息观察者
 */
public abstract class SysAdminDataSyncObserver extends BaseDataSyncObserver<AdminInfo> {
    public SysAdminDataSyncObserver() {
        // These tags are all that separate it from CompanyAdminDataSyncObserver, which handles the
        // same AdminInfo type.
        this.syncType = TypeEnum.DataSyncType.SYS_ADMIN_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.SYS_ADMIN;
    }

    @Override
    public abstract boolean sync(DataSyncEntity<AdminInfo> adminInfoDataSyncEntity);

    @Override
    public abstract Long getUpdateSerial(String ecCode);
}
