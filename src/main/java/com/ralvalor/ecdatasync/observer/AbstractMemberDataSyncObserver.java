/*
 * Base for observers that sync member records (Member) and report the member modification serial.
 * Subclasses implement sync and getUpdateSerial, and routing is fixed here.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.Member;

/**
 * 功能描述：成员信息观察者
 */
public abstract class AbstractMemberDataSyncObserver extends BaseDataSyncObserver<Member> {
    public AbstractMemberDataSyncObserver() {
        // Registration with DataSyncServer files a subclass under MEMBER_SYNC for full syncs and
        // MEMBER_SERIAL for serial queries.
        this.syncType = TypeEnum.DataSyncType.MEMBER_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.MEMBER_SERIAL;
    }

    /**
     * 功能描述：刷新成员信息信息
     *
     * @param params 参数
     * @return boolean
     */
    @Override
    public abstract boolean sync(DataSyncEntity<Member> params);

    /**
     * 功能描述：获取成员修改序列号
     *
     * @return Long
     */
    @Override
    public abstract Long getUpdateSerial(String ecCode);

}
