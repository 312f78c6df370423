/*
 * Abstract observer for Member records, whose subclasses supply sync and getUpdateSerial by
 * company code.
 */
package com.ralvalor.ecdatasync.observer;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.Member;

/**
 * 人员信息观察者
 */
public abstract class MemberDataSyncObserver extends BaseDataSyncObserver<Member> {
    public MemberDataSyncObserver() {
        // Tags the observer with the member types before any subclass constructor body runs.
        this.syncType = TypeEnum.DataSyncType.MEMBER_SYNC;
        this.incrementSyncType = TypeEnum.IncrementSyncType.MEMBER_SERIAL;
    }

    @Override
    public abstract boolean sync(DataSyncEntity<Member> memberDataSyncEntity);

    @Override
    public abstract Long getUpdateSerial(String ecCode);
}
