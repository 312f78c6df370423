/*
 * Base for observers that sync company records (CompanyInfo) and report the company modification
 * serial. Subclasses implement sync and getUpdateSerial, while this class fixes how DataSyncServer
 * routes to them.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.CompanyInfo;

/**
 * 功能描述：企业信息观察者
 */
public abstract class AbstractCompanyDataSyncObserver extends BaseDataSyncObserver<CompanyInfo> {

    public AbstractCompanyDataSyncObserver() {
        // Registration files a subclass under COMPANY_SYNC for full syncs and COMPANY_SERIAL for
        // serial queries.
        this.syncType = TypeEnum.DataSyncType.COMPANY_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.COMPANY_SERIAL;
    }


    /**
     * 功能描述：刷新企业信息
     *
     * @param params 参数
     */
    @Override
    public abstract boolean sync(DataSyncEntity<CompanyInfo> params);

    /**
     * 功能描述：获取企业修改序列号
     *
     * @return Long 企业修改序列号
     */
    @Override
    public abstract Long getUpdateSerial(String ecCode);
}
