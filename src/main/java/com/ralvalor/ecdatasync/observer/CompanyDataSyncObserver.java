/*
 * Abstract observer for company CompanyInfo records, whose subclasses supply sync and
 * getUpdateSerial by company code.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.CompanyInfo;

/**
 * 集团信息观察者
 */
public abstract class CompanyDataSyncObserver extends BaseDataSyncObserver<CompanyInfo> {
    public CompanyDataSyncObserver() {
        // Sets the inherited type fields before any subclass constructor body runs, so subclasses
        // see them already set.
        this.syncType = TypeEnum.DataSyncType.COMPANY_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.COMPANY_SERIAL;
    }

    @Override
    public abstract boolean sync(DataSyncEntity<CompanyInfo> companyInfoDataSyncEntity);

    @Override
    public abstract Long getUpdateSerial(String ecCode);
}
