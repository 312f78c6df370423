/*
 * Abstract observer for company admin AdminInfo records, whose subclasses supply sync and
 * getUpdateSerial.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.AdminInfo;

/**
 * 集团管理员信息观察者
 */
public abstract class CompanyAdminDataSyncObserver extends BaseDataSyncObserver<AdminInfo> {
    public CompanyAdminDataSyncObserver() {
        // These inherited tags are all that separate it from SysAdminDataSyncObserver, which
        // handles the same AdminInfo type.
        this.syncType = TypeEnum.DataSyncType.COMPANY_ADMIN_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.COMPANY_ADMIN;
    }

    @Override
    public abstract boolean sync(DataSyncEntity<AdminInfo> adminInfoDataSyncEntity);

    @Override
    public abstract Long getUpdateSerial(String ecCode);

}
