package com.ralvalor.ecdatasync.observable;

import com.ralvalor.ecdatasync.entity.CompanyFilterEntity;
import com.ralvalor.ecdatasync.filter.CompanyFilter;

/**
 * 功能描述：企业信息筛选被观察者
 */
public interface CompanyFilterObservable {

    /**
     * 功能描述： 企业、部门推送后返回企业筛选
     *
     * @param params 参数
     * @return Object
     */
    Object update(CompanyFilterEntity<?> params);

    /**
     * 功能描述： 注册企业信息筛选观察者
     *
     * @param observer 注册企业信息筛选观察者
     */
    void registerObserver(CompanyFilter observer);
}
