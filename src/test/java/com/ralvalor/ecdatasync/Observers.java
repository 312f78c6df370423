/*
 * Test helper that plays the caller. register installs a company filter backed by the ecCodes set
 * and six data sync observers, each delegating to a Kept recorder of its type. Every Kept appends
 * the entity to its own got list and its name to the shared order list, so tests can check what
 * arrived and the order across types. It also keeps the largest seq as the serial its observer
 * reports back. config points ECSS and ECMS at one localhost port.
 */
package com.ralvalor.ecdatasync;

import com.ralvalor.ecdatasync.client.SyncClient;
import com.ralvalor.ecdatasync.config.SyncConfig;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.AdminInfo;
import com.ralvalor.ecdatasync.model.CompanyGroup;
import com.ralvalor.ecdatasync.model.CompanyInfo;
import com.ralvalor.ecdatasync.model.DeptInfo;
import com.ralvalor.ecdatasync.model.Member;
import com.ralvalor.ecdatasync.observer.AbstractCompanyAdminDataSyncObserver;
import com.ralvalor.ecdatasync.observer.AbstractCompanyDataSyncObserver;
import com.ralvalor.ecdatasync.observer.AbstractCompanyGroupDateSyncObserver;
import com.ralvalor.ecdatasync.observer.AbstractDeptDataSyncObserver;
import com.ralvalor.ecdatasync.observer.AbstractMemberDataSyncObserver;
import com.ralvalor.ecdatasync.observer.AbstractSysAdminDataSyncObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A caller's observers: each records what it gets, in the shared order list, and keeps the highest
 * serial it is handed.
 */
public class Observers {

    /**
     * Synchronized because the client's threads append to it while the test thread polls its size.
     */
    public final List<String> order = Collections.synchronizedList(new ArrayList<>());
    /**
     * The filter returns this very set, not a copy, so codes a test adds after register and before
     * init are what the client sees.
     */
    public final Set<String> ecCodes = new HashSet<>();
    public final Kept<CompanyGroup> groups = new Kept<>("group");
    public final Kept<CompanyInfo> companies = new Kept<>("company");
    public final Kept<DeptInfo> depts = new Kept<>("dept");
    public final Kept<Member> members = new Kept<>("member");
    public final Kept<AdminInfo> sysAdmins = new Kept<>("sysAdmin");
    public final Kept<AdminInfo> companyAdmins = new Kept<>("companyAdmin");

    public static SyncConfig config(int port) {
        SyncConfig config = new SyncConfig();
        config.setAppId("app01");
        config.setEcssHost("localhost");
        config.setEcssPort(port);
        config.setEcmsHost("localhost");
        config.setEcmsPort(port);
        return config;
    }

    /**
     * Not static, so that sync can append to the enclosing Observers' shared order list.
     */
    public class Kept<T> {
        private final String name;
        public final List<DataSyncEntity<T>> got = Collections.synchronizedList(new ArrayList<>());
        /**
         * volatile so that a value written in sync on a client thread is seen when getUpdateSerial
         * is asked from another thread.
         */
        public volatile long serial = 0L;

        Kept(String name) {
            this.name = name;
        }

        boolean sync(DataSyncEntity<T> entity) {
            got.add(entity);
            order.add(name);
            // Keeps the highest seq seen: after a group batch with seq -1, max(0, -1) leaves the
            // serial at 0.
            serial = Math.max(serial, entity.getSeq());
            return true;
        }

        public DataSyncEntity<T> last() {
            // Returns the most recent batch. With nothing received, get(-1) throws
            // IndexOutOfBoundsException.
            return got.get(got.size() - 1);
        }
    }

    /** Registers the filter and the six observers with SyncClient. */
    public Observers register() {
        // The lambda hands back the live ecCodes set on every call.
        SyncClient.registerCompanyFilter(() -> ecCodes);
        SyncClient.registerDataSyncObserver(new AbstractCompanyGroupDateSyncObserver() {
            public boolean sync(DataSyncEntity<CompanyGroup> params) { return groups.sync(params); }
            // Each observer returns its recorder's single serial for whatever ecCode is asked.
            public Long getUpdateSerial(String ecCode) { return groups.serial; }
        });
        SyncClient.registerDataSyncObserver(new AbstractCompanyDataSyncObserver() {
            public boolean sync(DataSyncEntity<CompanyInfo> params) { return companies.sync(params); }
            public Long getUpdateSerial(String ecCode) { return companies.serial; }
        });
        SyncClient.registerDataSyncObserver(new AbstractDeptDataSyncObserver() {
            public boolean sync(DataSyncEntity<DeptInfo> params) { return depts.sync(params); }
            public Long getUpdateSerial(String ecCode) { return depts.serial; }
        });
        SyncClient.registerDataSyncObserver(new AbstractMemberDataSyncObserver() {
            public boolean sync(DataSyncEntity<Member> params) { return members.sync(params); }
            public Long getUpdateSerial(String ecCode) { return members.serial; }
        });
        SyncClient.registerDataSyncObserver(new AbstractSysAdminDataSyncObserver() {
            public boolean sync(DataSyncEntity<AdminInfo> params) { return sysAdmins.sync(params); }
            public Long getUpdateSerial(String ecCode) { return sysAdmins.serial; }
        });
        SyncClient.registerDataSyncObserver(new AbstractCompanyAdminDataSyncObserver() {
            public boolean sync(DataSyncEntity<AdminInfo> params) { return companyAdmins.sync(params); }
            public Long getUpdateSerial(String ecCode) { return companyAdmins.serial; }
        });
        // Returns this so that a test can write new Observers().register() in one expression.
        return this;
    }
}
