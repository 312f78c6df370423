package com.ralvalor.ecdatasync.observer;

/**
 * 功能描述：消息种类观察
 */
public interface MsgObserver {

    /**
     * 功能描述：企业开通
     *
     * @param   params 参数
     * @return boolean
     */
    boolean companyOpen(String params);


    /**
     * 功能描述：企业关闭
     *
     * @param   params 参数
     * @return boolean
     */
    boolean companyClose(String params);

    /**
     * 功能描述：登入类型注册
     *
     * @param   loginType 登入类型
     * @param   ecCode 企业组织机构代码
     * @return boolean
     */
    boolean loginType(String loginType, String ecCode);

}
