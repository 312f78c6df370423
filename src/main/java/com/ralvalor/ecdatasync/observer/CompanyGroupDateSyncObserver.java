/*
 * Abstract observer for company group CompanyGroup records, whose subclasses supply sync and
 * getUpdateSerial.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.CompanyGroup;

/**
 * 集团组信息观察者
 */
public abstract class CompanyGroupDateSyncObserver extends BaseDataSyncObserver<CompanyGroup> {
    public CompanyGroupDateSyncObserver() {
        // Fills the inherited type fields first, so they are set before any subclass constructor
        // body runs.
        this.syncType = TypeEnum.DataSyncType.COMPANY_GROUP_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.COMPANY_GROUP_SERIAL;
    }

    @Override
    public abstract boolean sync(DataSyncEntity<CompanyGroup> companyGroupDataSyncEntity);

    @Override
    public abstract Long getUpdateSerial(String ecCode);
}
