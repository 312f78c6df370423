/*
 * Base for observers that sync company group records (CompanyGroup) and report their modification
 * serial. Subclasses implement sync and getUpdateSerial, and DataSyncServer reaches them through
 * the keys set here.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.CompanyGroup;

/**
 * 功能描述：企业信息筛选观察者
 */
public abstract class AbstractCompanyGroupDateSyncObserver extends BaseDataSyncObserver<CompanyGroup> {

    public AbstractCompanyGroupDateSyncObserver() {
        // A registered subclass receives COMPANY_GROUP_SYNC full syncs and COMPANY_GROUP_SERIAL
        // serial queries; another observer with the same keys would replace it.
        this.syncType = TypeEnum.DataSyncType.COMPANY_GROUP_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.COMPANY_GROUP_SERIAL;
    }


    /**
     * 功能描述：刷新企业信息筛选信息
     *
     * @param  params 参数
     * @return boolean
     */
    @Override
    public abstract boolean sync(DataSyncEntity<CompanyGroup> params);

    /**
     * 功能描述：获取企业修改序列号
     *
     * @return Long
     */
    @Override
    public abstract Long getUpdateSerial(String ecCode);
}
