/*
 * Base for observers that sync company administrator records (AdminInfo) and report their
 * modification serial per company code. Subclasses implement sync and getUpdateSerial.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.AdminInfo;

/**
 * 功能描述：企业管理员信息观察者
 */
public abstract class AbstractCompanyAdminDataSyncObserver extends BaseDataSyncObserver<AdminInfo> {
    public AbstractCompanyAdminDataSyncObserver() {
        // These keys place a subclass under COMPANY_ADMIN_SYNC and COMPANY_ADMIN in
        // DataSyncServer's maps, apart from the system-admin observer that shares AdminInfo.
        this.syncType = TypeEnum.DataSyncType.COMPANY_ADMIN_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.COMPANY_ADMIN;
    }

    /**
     * 功能描述：企业管理员信息同步
     *
     * @param params 参数
     */
    @Override
    public abstract boolean sync(DataSyncEntity<AdminInfo> params);


    /**
     * 功能描述：获取企业管理员修改序列号
     *
     * @return Long 企业管理员修改序列号
     */
    @Override
    public abstract Long getUpdateSerial(String ecCode);
}
