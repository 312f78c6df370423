/*
 * Supplies the latest update serial for each synced data kind, some looked up per ecCode,
 * answering queries forwarded by the sync server.
 */
package com.ralvalor.ecdatasync.listener;

/**
 * 数据同步观察者，主要是同步服务向外部提供服务接口
 * @ClassName: IncrementSyncListener
 */
public interface IncrementSyncListener {

    Long getCompanyGroupUpdateSerial();

    Long getCompanyUpdateSerial();

    Long getDeptUpdateSerial(String ecCode);

    Long getMemberUpdateSerial(String ecCode);

    Long getSysAdminUpdateSerial();

    Long getCompanyAdminUpdateSerial(String ecCode);
}
