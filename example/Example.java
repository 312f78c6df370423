/*
 * Example: a caller of SyncClient against a running ECSS/ECMS stand-in and the local RabbitMQ
 * (guest/guest on localhost:5672); see the README.
 * Usage: java -cp target/classes:<dependencies> example/Example.java [stand-in port]
 */
import com.alibaba.fastjson.JSON;
import com.ralvalor.ecdatasync.client.SyncClient;
import com.ralvalor.ecdatasync.config.MsgConfig;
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
import com.ralvalor.ecdatasync.observer.MsgObserver;
import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.client.producer.SuperTransmitter;
import com.ralvalor.sc.model.Msg;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Example {

    /** the serial each observer keeps, by its name */
    static final Map<String, Long> serials = new ConcurrentHashMap<>();

    /**
     * Prints the observer name, the batch seq and its records as fastjson JSON, then merges the
     * seq into serials keeping the maximum: a kept 205 and an incoming 201 leave 205. It returns
     * true for every batch.
     */
    static boolean got(String name, DataSyncEntity<?> entity) {
        System.out.println("  " + name + " observer got seq " + entity.getSeq() + ": " + JSON.toJSONString(entity.getData()));
        serials.merge(name, entity.getSeq(), Math::max);
        return true;
    }

    /**
     * An observer that has received nothing reports 0. The same value is returned whatever ecCode
     * the caller asks about, because serials is keyed only by observer name.
     */
    static Long serial(String name) {
        return serials.getOrDefault(name, 0L);
    }

    /**
     * Prints the result of one SyncClient call as "name -> true" or "name -> false".
     */
    static void call(String name, boolean result) {
        System.out.println(name + " -> " + result);
    }

    /**
     * Sets only content and the send time. The type is left unset because sendMessage takes the
     * topic as a separate argument.
     */
    static Msg msg(String content) {
        Msg msg = new Msg();
        msg.content = content;
        msg.timestamp = System.currentTimeMillis();
        return msg;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        SyncConfig syncConfig = new SyncConfig();
        syncConfig.setAppId("app01");
        syncConfig.setEcssHost("localhost");
        syncConfig.setEcssPort(port);
        syncConfig.setEcmsHost("localhost");
        syncConfig.setEcmsPort(port);

        MsgConfig msgConfig = new MsgConfig();
        // 1 switches queue consumption on at init. EcMqClientClosedTest shows that 0 starts no
        // consumer.
        msgConfig.setMsgOpen(1);
        msgConfig.setUsername("guest");
        msgConfig.setPassword("guest");
        // Here url is a single host:port. MsgConfig also accepts several of these joined by
        // commas.
        msgConfig.setUrl("localhost:5672");
        msgConfig.setQueuename("example-app01");

        // The filter yields the enterprise codes ec001 and ec002, as a new set on each call.
        SyncClient.registerCompanyFilter(() -> new HashSet<>(Arrays.asList("ec001", "ec002")));
        // One observer is registered per data type, before init, as the tests also do. Each
        // getUpdateSerial returns that observer's own serial.
        SyncClient.registerDataSyncObserver(new AbstractCompanyGroupDateSyncObserver() {
            public boolean sync(DataSyncEntity<CompanyGroup> params) { return got("group", params); }
            public Long getUpdateSerial(String ecCode) { return serial("group"); }
        });
        SyncClient.registerDataSyncObserver(new AbstractCompanyDataSyncObserver() {
            public boolean sync(DataSyncEntity<CompanyInfo> params) { return got("company", params); }
            public Long getUpdateSerial(String ecCode) { return serial("company"); }
        });
        SyncClient.registerDataSyncObserver(new AbstractDeptDataSyncObserver() {
            public boolean sync(DataSyncEntity<DeptInfo> params) { return got("dept", params); }
            public Long getUpdateSerial(String ecCode) { return serial("dept"); }
        });
        SyncClient.registerDataSyncObserver(new AbstractMemberDataSyncObserver() {
            public boolean sync(DataSyncEntity<Member> params) { return got("member", params); }
            public Long getUpdateSerial(String ecCode) { return serial("member"); }
        });
        SyncClient.registerDataSyncObserver(new AbstractSysAdminDataSyncObserver() {
            public boolean sync(DataSyncEntity<AdminInfo> params) { return got("sysAdmin", params); }
            public Long getUpdateSerial(String ecCode) { return serial("sysAdmin"); }
        });
        SyncClient.registerDataSyncObserver(new AbstractCompanyAdminDataSyncObserver() {
            public boolean sync(DataSyncEntity<AdminInfo> params) { return got("companyAdmin", params); }
            public Long getUpdateSerial(String ecCode) { return serial("companyAdmin"); }
        });

        // Each callback prints and returns true. EcMqClientTest shows that a false from loginType
        // makes the message run again.
        SyncClient.registerMsgObserver(new MsgObserver() {
            public boolean companyOpen(String ecCode) { System.out.println("  MsgObserver companyOpen " + ecCode); return true; }
            public boolean companyClose(String ecCode) { System.out.println("  MsgObserver companyClose " + ecCode); return true; }
            public boolean loginType(String loginType, String ecCode) { System.out.println("  MsgObserver loginType " + loginType + " " + ecCode); return true; }
        });

        // init runs with both configs before the client instance is fetched, and its result is
        // printed like the result of each pull.
        call("init", SyncClient.init(syncConfig, msgConfig));
        SyncClient client = SyncClient.getSyncClient();
        call("companyGroupSync", client.companyGroupSync());
        call("companyGroupSyncBySeq(15)", client.companyGroupSyncBySeq(15L));
        call("companyGroupSyncByGroupId(2)", client.companyGroupSyncByGroupId(2L));
        call("companySync", client.companySync());
        call("companySyncBySeq(101)", client.companySyncBySeq(101L));
        call("companySyncByEcCode(ec002)", client.companySyncByEcCode("ec002"));
        call("deptSync(ec001)", client.deptSync("ec001"));
        call("deptSyncBySeq(201, ec001)", client.deptSyncBySeq(201L, "ec001"));
        call("memberSync(ec001)", client.memberSync("ec001"));
        call("memberSyncBySeq(0, ec002)", client.memberSyncBySeq(0L, "ec002"));
        call("sysAdminSync", client.sysAdminSync());
        call("sysAdminSync(402)", client.sysAdminSync(402L));
        call("companyAdminSync(ec001)", client.companyAdminSync("ec001"));
        call("companyAdminSync(0, ec002)", client.companyAdminSync(0L, "ec002"));

        // as the platform does for an app, bind its queue to the topics, then publish two messages
        MQSetting.initChanel(Arrays.asList("ecGroup", "ecChange", "deptChange", "personChange", "appChange@app01", "loginType@app01"));
        System.out.println("publish deptChange {ecCode: ec002} and appChange@app01 {ecCode: ec001, type: on}");
        // EcMqClientTest shows that a deptChange message runs a dept pull for its ecCode, so the
        // dept observer should print a batch for ec002.
        SuperTransmitter.getInstance().sendMessage("deptChange", msg("{\"ecCode\":\"ec002\"}"));
        // An appChange on message for this app reaches MsgObserver.companyOpen with ec001.
        SuperTransmitter.getInstance().sendMessage("appChange@app01", msg("{\"ecCode\":\"ec001\",\"type\":\"on\"}"));
        // The three-second wait gives the consumer time to handle both messages before the process
        // ends.
        Thread.sleep(3000);
        // System.exit ends the JVM even while the broker connections are still open.
        System.exit(0);
    }
}
