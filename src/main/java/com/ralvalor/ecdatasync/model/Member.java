/*
 * Member record parsed by fastjson, holding only its update serial. It reaches member observers in
 * lists.
 */
package com.ralvalor.ecdatasync.model;

/**
 * 人员信息，fastjson 由服务端返回的JSON解析；lastUpdateStatus 为更新序列号
 */
public class Member {

    private Long lastUpdateStatus;

    public Long getLastUpdateStatus() {
        return lastUpdateStatus;
    }

    public void setLastUpdateStatus(Long lastUpdateStatus) {
        this.lastUpdateStatus = lastUpdateStatus;
    }
}
