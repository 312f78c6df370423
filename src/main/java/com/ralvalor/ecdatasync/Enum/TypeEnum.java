/*
 * Holds six nested enums, each constant pairing a Chinese label (value) with a code, for sync
 * categories, increment-serial categories, company open results, company filter types, an error
 * code and message types. DataSyncType and IncrementSyncType use the same codes 1 to 6 in the same
 * order, so a constant of one matches the other by code. No lookup-by-code methods exist, so
 * callers read getCode or getValue on a constant they already hold.
 */
package com.ralvalor.ecdatasync.Enum;

/**
 * 消息类型枚举
 */
public class TypeEnum {
    /**
     * @description:同步数据类型
     */
    public enum DataSyncType {
        /**
         * 集团组
         */
        COMPANY_GROUP_SYNC("集团组数据同步", 1),
        /**
         * 集团
         */
        COMPANY_SYNC("集团数据同步", 2),
        /**
         * 部门
         */
        DEPT_SYNC("部门数据同步", 3),
        /**
         * 人员
         */
        MEMBER_SYNC("人员数据同步", 4),
        /**
         * 运营管理员
         */
        SYS_ADMIN_SYNC("运营管理员数据同步", 5),
        /**
         * 集团管理员
         */
        COMPANY_ADMIN_SYNC("集团管理员数据同步", 6),
        /**
         * The lone semicolon closes the constant list, and Java accepts the trailing comma after
         * the last constant.
         */
        ;


        private final String value;
        /**
         * Codes are boxed Integer values, so compare them with equals.
         */
        private final Integer code;

        /**
         * Enum constructors are implicitly private, so codes can only come from the constants
         * above.
         */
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
     * @description:增量同步类型
     */
    public enum IncrementSyncType {
        /**
         * 集团组
         */
        COMPANY_GROUP_SERIAL("集团组", 1),
        /**
         * 集团
         */
        COMPANY_SERIAL("集团", 2),
        /**
         * 部门
         */
        DEPT_SERIAL("部门", 3),
        /**
         * 人员
         */
        MEMBER_SERIAL("人员", 4),
        /**
         * 运营管理员
         */
        SYS_ADMIN("运营管理员", 5),
        /**
         * 集团管理员
         */
        COMPANY_ADMIN("集团管理员", 6);

        private final String value;
        /**
         * Codes mirror DataSyncType: COMPANY_GROUP_SERIAL is 1 just as COMPANY_GROUP_SYNC is 1, up
         * to COMPANY_ADMIN and COMPANY_ADMIN_SYNC at 6.
         */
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
     * @description:开通状态
     */
    public enum CompanyOpenStatus {
        /**
         * 成功
         */
        SUCCESS("成功", 1),
        /**
         * 失败
         */
        FAIL("失败", 2);

        private final String value;
        /**
         * SUCCESS has code 1 and FAIL code 2, and no constant uses 0.
         */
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

    /**
     * @description:集团过滤类型
     */
    public enum CompanyFilterType {
        /**
         * 指定集团
         */
        COMPANY_CODES("集团编号", 1);

        private final String value;
        /**
         * Only one filter exists, COMPANY_CODES with code 1.
         */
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
     * @description:错误码
     */
    public enum ErrorCode {
        /**
         * 人数超限
         */
        OVER_LIMIT(60006, "当前访问人数过多，请稍后重试。")
        ;
        private final String value;
        private final Integer code;

        /**
         * Parameters run code then message, the reverse of the other enums here, which is why
         * OVER_LIMIT(60006, ...) puts the number first.
         */
        ErrorCode(Integer code,String value) {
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
     * @description:消息类型
     */
    public enum MsgType {
        /**
         * 运营集团组
         */
        EC_GROUP_CHANGE("集团组信息变更", "ecGroup"),
        /**
         * 集团信息
         */
        EC_CHANGE("集团信息变更", "ecChange"),
        /**
         * 部门信息
         */
        DEPT_CHANGE("部门消息变更", "deptChange"),
        /**
         * 人员信息
         */
        MEMBER_CHANGE("人员消息变更", "personChange"),
        /**
         * 集团开通
         */
        EC_OPEN("集团开通","on"),
        /**
         * 集团关闭
         */
        EC_CLOSE("集团关闭","off"),
        /**
         * 客户端登录认证类型
         */
        AT_LOGIN_TYPE("客户端统一认证消息通知","loginType");


        private final String value;
        /**
         * Unlike the other enums, the code here is a String, such as ecGroup for EC_GROUP_CHANGE
         * or on and off for opening and closing a company.
         */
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
}
