/*
 * Generic bean pairing a TypeEnum.MsgType with a payload of any type T, through plain getters and
 * setters.
 */
package com.ralvalor.ecdatasync.entity;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;

/**
 * 功能描述：消息实体
 */
public class MsgEntity<T> {

    private TypeEnum.MsgType typeEnum;
    private T data;

    public TypeEnum.MsgType getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(TypeEnum.MsgType typeEnum) {
        this.typeEnum = typeEnum;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
