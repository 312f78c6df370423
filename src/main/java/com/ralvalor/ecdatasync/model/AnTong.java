/*
 * Mutable bean holding two strings, a login type and a code. Both stay null until set, and
 * toString is its only logic beyond the accessors.
 */
package com.ralvalor.ecdatasync.model;

public class AnTong {

    private String loginType;
    private String ecCode;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getEcCode() {
        return ecCode;
    }

    public void setEcCode(String ecCode) {
        this.ecCode = ecCode;
    }

    /**
     * A null field prints as 'null' inside quotes, which looks the same as the string "null".
     */
    @Override
    public String toString() {
        return "AnTong{" +
                "loginType='" + loginType + '\'' +
                ", ecCode='" + ecCode + '\'' +
                '}';
    }
}
