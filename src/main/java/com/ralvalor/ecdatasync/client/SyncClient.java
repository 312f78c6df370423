/*
 * Static entry point that wires the sync parts together. init keeps the first config it is given
 * and stops unless syncOpen is 1. It then gets the shared EsClient and starts the timed
 * DataSyncTask if enabled; the two-argument form can also start the EcMqClient listener.
 * getSyncClient hands out a lazily made instance only after init has set esClient, and that
 * instance's sync methods pass a sequence number, a key, or null for either to EsClient. The
 * register methods add observers and filters to their singleton servers and use none of the state
 * init sets.
 */
package com.ralvalor.ecdatasync.client;

import com.ralvalor.ecdatasync.config.MsgConfig;
import com.ralvalor.ecdatasync.config.SyncConfig;
import com.ralvalor.ecdatasync.filter.CompanyFilter;
import com.ralvalor.ecdatasync.observable.CompanyFilterServer;
import com.ralvalor.ecdatasync.observable.DataSyncServer;
import com.ralvalor.ecdatasync.observable.MsgServer;
import com.ralvalor.ecdatasync.observer.BaseDataSyncObserver;
import com.ralvalor.ecdatasync.observer.MsgObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncClient{
	private static Logger logger = LoggerFactory.getLogger(SyncClient.class);
	/**
	 * Assigned only while still null, so once an init call sets it, later calls keep it and ignore
	 * the config they pass.
	 */
	private static SyncConfig syncConfig = null;
	private static MsgConfig msgConfig = null;
	
	private static EsClient esClient = null;
	private static SyncClient syncClient = null;
	
	/**
	 * 定时查询客户端
	 */
	private SyncClient() { }
	
	
	public static SyncClient getSyncClient() {
		// Returns null until an init call has passed the syncOpen check, so callers must run init
		// first and check the result for null.
		if (null == esClient) {
			return null;
		}
		if (null == syncClient) {
			syncClient = new SyncClient();
		}
		return syncClient;
	}

	public static boolean init(SyncConfig sConfig) {
		// Stored before the syncOpen check, so a config rejected here stays in place for later
		// init calls.
		if (null == syncConfig) {
			syncConfig = sConfig;
		}
		String logFlag = "SyncClient.init";
		logger.info("[lid:{}][{}] ecmsHost:{}, ecmsPort:{}, ecssHost:{}, ecssPort:{}", -1, logFlag, syncConfig.getEcmsHost(), syncConfig.getEcmsPort(), syncConfig.getEcssHost(), syncConfig.getEcssPort());
		if(syncConfig.getSyncOpen() != 1) {
			logger.error("[lid:{}][{}] SyncClient init fail, SyncOpen is not Open!", -1, logFlag);
			return false;
		}
		esClient = EsClient.getEsClient(syncConfig);

		// Each init call that gets this far starts its own DataSyncTask scheduler, so calling init
		// twice schedules the load twice.
		if(syncConfig.getTimingTaskOpen() == 1) {
			DataSyncTask task = new DataSyncTask();
			task.start(syncConfig);
		}
		logger.info("[lid:{}][{}] SyncClient init success!", -1, logFlag);
		return true;
	}

	public static boolean init(SyncConfig sConfig, MsgConfig mConfig) {
		if (null == syncConfig) {
			syncConfig = sConfig;
		}
		if (null == msgConfig) {
			msgConfig = mConfig;
		}
		String logFlag = "SyncClient.init";
		logger.info("[lid:{}][{}] ecmsHost:{}, ecmsPort:{}, ecssHost:{}, ecssPort:{}", -1, logFlag, syncConfig.getEcmsHost(), syncConfig.getEcmsPort(), syncConfig.getEcssHost(), syncConfig.getEcssPort());
		if(syncConfig.getSyncOpen() != 1) {
			logger.error("[lid:{}][{}] SyncClient init fail, SyncOpen is not Open!", -1, logFlag);
			return false;
		}
		esClient = EsClient.getEsClient(syncConfig);

		if(syncConfig.getTimingTaskOpen() == 1) {
			DataSyncTask task = new DataSyncTask();
			task.start(syncConfig);
		}
		// EcMqClient.init checks msgOpen again, so this test only saves creating the client.
		if(msgConfig.getMsgOpen() == 1) {
			EcMqClient ecMqClient = new EcMqClient();
			ecMqClient.init(syncConfig,msgConfig);
		}
		logger.info("[lid:{}][{}] SyncClient init success!", -1, logFlag);
		return true;
	}

	public static void registerCompanyFilter(CompanyFilter o) {
		CompanyFilterServer companyFilterServer = CompanyFilterServer.getCompanyFilterServer();
		companyFilterServer.registerObserver(o);
	}

	public static void registerDataSyncObserver(BaseDataSyncObserver o) {
		DataSyncServer dataSyncServer = DataSyncServer.getDataSyncServer();
		dataSyncServer.registerObserver(o);
	}

	public static void registerMsgObserver(MsgObserver o) {
		MsgServer msgServer = MsgServer.getMsgServer();
		msgServer.registerObserver(o);
	}

	public boolean companyGroupSyncByGroupId(Long groupId) {
		// Passes null as the sequence and the group id as the key. The other sync methods follow
		// the same pattern, with null for whichever argument the caller does not supply.
		return esClient.loadEsCompanyGroupByUpdateSerial(null,groupId);
	}
	
	public boolean companyGroupSyncBySeq(Long seq) {
		return esClient.loadEsCompanyGroupByUpdateSerial(seq,null);
	}
	
	public boolean companyGroupSync() {

		return esClient.loadEsCompanyGroupByUpdateSerial(null, null);
	}
	
	public boolean companySyncByEcCode(String ecCode) {
		return esClient.loadEsCompanyByUpdateSerial(null,ecCode);
	}
	
	public boolean companySyncBySeq(Long seq) {
		return esClient.loadEsCompanyByUpdateSerial(seq,null);
	}
	
	public boolean companySync() {
		return esClient.loadEsCompanyByUpdateSerial(null,null);
	}
	
	public boolean deptSync(String ecCode) {
		return esClient.loadEsDeptByUpdateSerial(null,ecCode);
	}
	
	public boolean deptSyncBySeq(Long seq,String ecCode) {
		return esClient.loadEsDeptByUpdateSerial(seq,ecCode);
	}
	
	public boolean memberSync(String ecCode) {
		return esClient.loadEsMemberByUpdateSerial(null,ecCode);
	}
	
	public boolean memberSyncBySeq(Long seq,String ecCode) {
		return esClient.loadEsMemberByUpdateSerial(seq,ecCode);
	}
	
	public boolean sysAdminSync() {
		return esClient.sysAdminSync(null);
	}

	public boolean sysAdminSync(Long seq) {
		return esClient.sysAdminSync(seq);
	}
	
	public boolean companyAdminSync(String ecCode) {
		return esClient.companyAdminSync(null,ecCode);
	}

	public boolean companyAdminSync(Long seq, String ecCode) {
		return esClient.companyAdminSync(seq,ecCode);
	}
}
