/*
 * Dispatches pushed messages to one registered MsgObserver, choosing the action from the message
 * type code. Opening and closing a company pass the message data on as a company code. A
 * login-type message carries a JSON payload, which is converted to AnTong before its login type
 * and company code are forwarded. With no observer or an unmatched type, update returns false.
 */
package com.ralvalor.ecdatasync.observable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.entity.MsgEntity;
import com.ralvalor.ecdatasync.model.AnTong;
import com.ralvalor.ecdatasync.observer.MsgObserver;

/**
 * 功能描述：安通类型被观察者实现类
 */
public class MsgServer implements MsgObservable {

    /**
     * Holds the single observer; registering again replaces it, and it stays null until
     * registerObserver is called.
     */
    private static MsgObserver observer = null;

    private static MsgServer msgServer = null;

    private MsgServer() {
    }

    /**
     * 功能描述： 获取单例
     *
     * @return MsgServer
     */
    public static MsgServer getMsgServer() {
        if (null == msgServer) {
            msgServer = new MsgServer();
        }

        return msgServer;
    }

    /**
     * 功能描述： 观察者模式，刷新数据
     *
     * @param params 参数
     * @return boolean
     */
    @Override
    public boolean update(MsgEntity<?> params) {

        // Types are compared by code, ignoring case, in the order open, close, login type. The
        // first match returns, so later checks never run for it.
        if (params.getTypeEnum().getCode().equalsIgnoreCase(TypeEnum.MsgType.EC_OPEN.getCode())) {
            // The data must be a String company code, or the cast fails.
            return companyOpen((String) params.getData());
        }

        if (params.getTypeEnum().getCode().equalsIgnoreCase(TypeEnum.MsgType.EC_CLOSE.getCode())) {
            return companyClose((String) params.getData());
        }

        if (params.getTypeEnum().getCode().equalsIgnoreCase(TypeEnum.MsgType.AT_LOGIN_TYPE.getCode())) {
            // The data must be a fastjson JSON value for this cast and conversion. Missing AnTong
            // fields end up as nulls, which loginType rejects.
            AnTong anTong = JSONObject.toJavaObject((JSON)params.getData(), AnTong.class);
            return loginType(anTong.getLoginType(), anTong.getEcCode());
        }
        return false;
    }

    /**
     * 功能描述：注册安通种类
     *
     * @param observer 观察者
     */
    @Override
    public void registerObserver(MsgObserver observer) {
        MsgServer.observer = observer;
    }

    /**
     * 功能描述：企业开通
     *
     * @param   ecCode 企业组织机构代码
     * @return boolean 企业状态
     */
    protected boolean companyOpen(String ecCode) {

        if (null != observer) {

            return observer.companyOpen(ecCode);

        }
        return false;
    }

    /**
     * 功能描述：企业关闭
     *
     * @param   ecCode 企业组织机构代码
     * @return boolean 企业状态
     */
    protected boolean companyClose(String ecCode) {

        if (null != observer) {
            return observer.companyClose(ecCode);
        }
        return false;

    }

    /**
     * 功能描述：注册登入方式
     *
     * @param  loginType  登入类型
     * @param  ecCode  企业组织机构代码
     * @return boolean 是否注册
     */
    protected boolean loginType(String loginType, String ecCode) {

        // A missing observer, login type or company code gives false without calling the observer.
        if (null == observer || null == loginType || null == ecCode) {
            return false;
        }

        return observer.loginType(loginType, ecCode);

    }

}
