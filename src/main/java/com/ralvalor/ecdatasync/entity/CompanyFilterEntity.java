/*
 * Bean for a company filter query, holding one TypeEnum.CompanyFilterType field with a getter and
 * setter.
 */
package com.ralvalor.ecdatasync.entity;

import com.ralvalor.ecdatasync.common.enums.TypeEnum;

/**
 * 功能描述：企业筛选查询实体
 */
public class CompanyFilterEntity<T> {

    private TypeEnum.CompanyFilterType typeEnum;

    public TypeEnum.CompanyFilterType getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(TypeEnum.CompanyFilterType typeEnum) {
        this.typeEnum = typeEnum;
    }
}
