/*
 * Runs the periodic full data load. start builds a one-thread scheduler that first waits 10
 * seconds and then keeps running DataSyncData, which gets the shared EsClient and calls
 * loadEsData. Between runs it waits config.getSyncDelay() seconds, counted from the end of the
 * previous run.
 */
package com.ralvalor.ecdatasync.client;

import com.ralvalor.ecdatasync.config.SyncConfig;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DataSyncTask {

    private static Logger logger = LoggerFactory.getLogger(DataSyncTask.class);

    /** ECSS同步数据初始等待时间(s) */
    private final long ecssSyncStartDelay = 10L;

    protected ThreadFactory ecssSyncFactory = new ThreadFactory() {

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "DataSyncData");
        }
    };

    protected void start(SyncConfig config) {
        try{
            ScheduledThreadPoolExecutor ecssSyncExecutor = new ScheduledThreadPoolExecutor(1, ecssSyncFactory);
            // The Thread made here is only passed as a Runnable: the pool calls its run, which
            // runs DataSyncData on the pool's own thread named DataSyncData.
            ecssSyncExecutor.scheduleWithFixedDelay(this.ecssSyncFactory.newThread(new DataSyncData()),
                    ecssSyncStartDelay, config.getSyncDelay(), TimeUnit.SECONDS);

        }catch (Exception e){
            logger.error("DataSyncTask start failed!", e);
            throw e;
        }
    }

    /**
     * DataSyncData任务
     */
    protected class DataSyncData implements Runnable {

        public DataSyncData() {
        }

        @Override
        public void run() {
            // Every exception is caught because, under scheduleWithFixedDelay, a run that throws
            // cancels all later runs.
            try{
                EsClient esClient = EsClient.getEsClient(null);

                esClient.loadEsData();

            }catch (Exception e){
                logger.warn("loadEsDataByEcCode exception!exception:{}", e.getMessage());
            }
        }
    }

}
