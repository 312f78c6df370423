/*
 * Bean handed to each data sync observer's sync method, holding a sync type, the serial seq of the
 * batch and the list of records. Example and the test Observers keep the largest seq they receive
 * as the serial they report back.
 */
package com.ralvalor.ecdatasync.entity;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;

import java.util.List;

/**
 * 功能描述：基础数据同步实体，seq 为本批数据的最新更新序列号
 * @param <T> 同步数据类型
 */
public class DataSyncEntity<T> {

    private TypeEnum.DataSyncType typeEnum;
    private Long seq;
    private List<T> data;

    public TypeEnum.DataSyncType getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(TypeEnum.DataSyncType typeEnum) {
        this.typeEnum = typeEnum;
    }

    public Long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
