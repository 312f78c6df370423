/*
 * Enterprise record parsed by fastjson, with its update serial and its code. EcMqClientTest
 * expects code ec001 after an ecChange message for ec001.
 */
package com.ralvalor.ecdatasync.model;

/**
 * 集团信息，fastjson 由服务端返回的JSON解析；lastUpdateStatus 为更新序列号
 */
public class CompanyInfo {

    private Long lastUpdateStatus;
    private String code;

    public Long getLastUpdateStatus() {
        return lastUpdateStatus;
    }

    public void setLastUpdateStatus(Long lastUpdateStatus) {
        this.lastUpdateStatus = lastUpdateStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
