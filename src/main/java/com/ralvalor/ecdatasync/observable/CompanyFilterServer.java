/*
 * Hands out one lazily created CompanyFilterServer and answers company-filter queries by
 * delegating to the CompanyFilter registered last. The filter sits in a static field, so
 * registerObserver must run before update can return anything; until then update returns null.
 */
package com.ralvalor.ecdatasync.observable;

import com.ralvalor.ecdatasync.entity.CompanyFilterEntity;
import com.ralvalor.ecdatasync.filter.CompanyFilter;

import java.util.Set;

/**
 * 功能描述：企业信息筛选被观察者实现类
 */
public class CompanyFilterServer implements CompanyFilterObservable {

    /**
     * Only one filter is kept: a later registration replaces the earlier one, and registering null
     * clears it.
     */
    private static CompanyFilter observer = null;

    private static CompanyFilterServer companyFilterServer = null;

    private CompanyFilterServer() {
    }

    /**
     * 功能描述： 获取单例
     *
     * @return CompanyFilterServer
     */
    public static CompanyFilterServer getCompanyFilterServer() {
        // The instance is created on the first request, and later calls return that same instance.
        if (null == companyFilterServer) {
            companyFilterServer = new CompanyFilterServer();
        }

        return companyFilterServer;
    }

    /**
     * 功能描述： 观察者模式，刷新数据
     *
     * @param params 参数
     * @return Object
     */
    @Override
    public Object update(CompanyFilterEntity<?> params) {
        // params must not be null. Only COMPANY_CODES is answered, with the registered filter's
        // set of codes; every other type yields null.
        switch (params.getTypeEnum()) {
            case COMPANY_CODES:
                return getEcCodes();
            default:
                return null;
        }
    }

    /**
     * 功能描述：注册企业信息筛选观察者
     *
     * @param observer 观察者
     */
    @Override
    public void registerObserver(CompanyFilter observer) {
        CompanyFilterServer.observer = observer;
    }

    /**
     * 功能描述：获取组织机构代码筛选
     *
     * @return Set<String> 企业筛选结果
     */
    private Set<String> getEcCodes() {

        if (null != observer) {

            return observer.getEcCodes();

        }
        return null;
    }

}
