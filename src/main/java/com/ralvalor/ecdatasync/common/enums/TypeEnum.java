/*
 * Groups several nested enums under one holder class, each constant pairing a Chinese label
 * (value) with a code. Callers read these through getValue and getCode. Nothing here converts a
 * code back to a constant. Codes are Integer everywhere except MsgType, whose codes are strings.
 */
package com.ralvalor.ecdatasync.common.enums;

/**
 * 各种Type的枚举
 */
public class TypeEnum {

    /**
     * Codes run 1 to 6 and match IncrementSyncType constant for constant, in the same order. Keep
     * the two enums aligned when adding an entry.
     */
    public enum DataSyncType {
        COMPANY_GROUP_SYNC("集团组数据同步", 1),
        COMPANY_SYNC("集团数据同步", 2),
        DEPT_SYNC("部门数据同步", 3),
        MEMBER_SYNC("人员数据同步", 4),
        SYS_ADMIN_SYNC("运营管理员数据同步", 5),
        COMPANY_ADMIN_SYNC("集团管理员数据同步", 6);


        private final String value;

        private final Integer code;

        DataSyncType(String value, Integer code) {
            this.value = value;
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public Integer getCode() {
            return code;
        }

    }

    /**
     * The constructor takes the code first and the label second, the reverse of every other enum
     * here. New constants must follow that order or they will not compile.
     */
    public enum ErrorCode {
        OVER_LIMIT(60006, "当前访问人数过多，请稍后重试。");


        private final String value;

        private final Integer code;

        ErrorCode(Integer code, String value) {
            this.value = value;
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public Integer getCode() {
            return code;
        }

    }

    /**
     * 消息类型
     */
    public enum MsgType {
        /**
         * These codes are strings, so any comparison against a received message type is by exact,
         * case-sensitive text: "ecChange" does not equal "ECCHANGE".
         */
        EC_GROUP_CHANGE("集团组信息变更", "ecGroup"),
        EC_CHANGE("集团信息变更", "ecChange"),
        DEPT_CHANGE("部门消息变更", "deptChange"),
        MEMBER_CHANGE("人员消息变更", "personChange"),
        EC_OPEN("集团开通", "on"),
        EC_CLOSE("集团关闭", "off"),
        AT_LOGIN_TYPE("客户端统一认证消息通知", "loginType");

        private final String value;
        private final String code;

        MsgType(String value, String code) {
            this.value = value;
            this.code = code;
        }

        public String getValue() {
            return value;
        }
        public String getCode() {
            return code;
        }
    }

    /**
     * 增量同步的类型
     */
    public enum IncrementSyncType {
        /**
         * Holds the same labels and the same 1 to 6 numbering as DataSyncType.
         */
        COMPANY_GROUP_SERIAL("集团组", 1),
        COMPANY_SERIAL("集团", 2),
        DEPT_SERIAL("部门", 3),
        MEMBER_SERIAL("人员", 4),
        SYS_ADMIN("运营管理员", 5),
        COMPANY_ADMIN("集团管理员", 6);


        private final String value;

        private final Integer code;

        IncrementSyncType(String value, Integer code) {
            this.value = value;
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public Integer getCode() {
            return code;
        }

    }

    /**
     * Has only one constant, with code 1.
     */
    public enum CompanyFilterType {
        COMPANY_CODES("集团编号", 1);


        private final String value;

        private final Integer code;

        CompanyFilterType(String value, Integer code) {
            this.value = value;
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public Integer getCode() {
            return code;
        }

    }

    /**
     * Code 1 means success and code 2 means failure. No constant exists for any other outcome.
     */
    public enum CompanyOpenStatus {
        SUCCESS("成功", 1),
        FAIL("失败", 2);


        private final String value;

        private final Integer code;

        CompanyOpenStatus(String value, Integer code) {
            this.value = value;
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public Integer getCode() {
            return code;
        }

    }
}
