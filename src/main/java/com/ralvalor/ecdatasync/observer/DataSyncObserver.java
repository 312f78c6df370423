/*
 * Callback contract that outside business code implements to receive synced data: one method per
 * data kind, each taking a DataSyncEntity typed to its model and returning a boolean, plus
 * requestFasleCode taking an int.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.AdminInfo;
import com.ralvalor.ecdatasync.model.CompanyGroup;
import com.ralvalor.ecdatasync.model.CompanyInfo;
import com.ralvalor.ecdatasync.model.DeptInfo;
import com.ralvalor.ecdatasync.model.Member;

import java.beans.Transient;

/**
 * 数据同步通知接口外部的 抽象业务需要实现此接口
 * @ClassName: DataSyncObserver
 */
public interface DataSyncObserver {

        @Transient
        boolean companyGroupSync(DataSyncEntity<CompanyGroup> companyGroupDataSyncEntity);

        @Transient
        boolean companySync(DataSyncEntity<CompanyInfo> companySyncDataSyncEntity);

        @Transient
        boolean deptSync(DataSyncEntity<DeptInfo> deptInfoDataSyncEntity);

        @Transient
        boolean memberSync(DataSyncEntity<Member> memberDataSyncEntity);

        @Transient
        boolean sysAdminSync(DataSyncEntity<AdminInfo> adminDataSyncEntity);

        /**
         * Takes the same AdminInfo payload as sysAdminSync, so an implementation tells system and
         * company admins apart only by which method is called.
         */
        @Transient
        boolean companyAdminSync(DataSyncEntity<AdminInfo> adminDataSyncEntity);

        @Transient
        boolean requestFasleCode(int numberSp);

}
