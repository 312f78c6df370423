/*
 * Request bean for IncrementSyncServer.update. The type selects which listener serial is asked
 * for, and data carries the enterprise code for per-enterprise types, as in
 * IncrementSyncServerTest's "ec001".
 */
package com.ralvalor.ecdatasync.entity;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;

/**
 * 功能描述：增量同步序列号查询实体，data 为企业CODE（按企业查询时）
 */
public class IncrementSyncEntity<T> {

    private TypeEnum.IncrementSyncType typeEnum;
    private T data;

    public TypeEnum.IncrementSyncType getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(TypeEnum.IncrementSyncType typeEnum) {
        this.typeEnum = typeEnum;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
