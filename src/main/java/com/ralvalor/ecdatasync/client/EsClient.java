/*
 * Pulls organisation data (company groups, companies, departments, members, and two kinds of
 * admins) from a remote HTTP service and hands each batch to observer servers. Each load method
 * takes its starting sequence from the caller, or asks DataSyncServer for it. It then posts a JSON
 * body with an appId header and rejects rate-limit or failure responses. It advances the cursor to
 * the page's highest lastUpdateStatus and passes the list on through dataEntityUpdate. Paged loads
 * call themselves again while a page comes back with at least 500 items. The shared SyncConfig
 * supplies every URI and must be set through getEsClient before any load runs.
 */
package com.ralvalor.ecdatasync.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvalor.ecdatasync.common.enums.TypeEnum;
import com.ralvalor.ecdatasync.config.SyncConfig;
import com.ralvalor.ecdatasync.entity.CompanyFilterEntity;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.entity.IncrementSyncEntity;
import com.ralvalor.ecdatasync.entity.MsgEntity;
import com.ralvalor.ecdatasync.model.AdminInfo;
import com.ralvalor.ecdatasync.model.CompanyGroup;
import com.ralvalor.ecdatasync.model.CompanyInfo;
import com.ralvalor.ecdatasync.model.DeptInfo;
import com.ralvalor.ecdatasync.model.Member;
import com.ralvalor.ecdatasync.observable.CompanyFilterServer;
import com.ralvalor.ecdatasync.observable.DataSyncServer;
import com.ralvalor.ecdatasync.observable.MsgServer;
import com.ralvalor.ecdatasync.util.HttpClientUtils;
import com.ralvalor.ecdatasync.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 数据同步客户端
 */
public class EsClient {

    private static Logger logger = LoggerFactory.getLogger(EsClient.class);

    /**
     * 接口查询分页大小
     */
    private final int ecPageSize = 500;

    /**
     * Single shared instance, created on the first getEsClient call and returned by every later
     * call.
     */
    private static EsClient esClient = null;

    /**
     * Static and shared across calls; it is assigned only while still null, so the first non-null
     * config passed to getEsClient stays in force and later ones are ignored.
     */
    private static SyncConfig syncConfig = null;

    /**
     * Queried with a COMPANY_CODES request, it returns the set of company codes used for filtering
     * and for the per-company loops below.
     */
    private CompanyFilterServer companyFilterServer = CompanyFilterServer.getCompanyFilterServer();

    /**
     * Receives the open, close and login-type messages; its boolean reply becomes the outcome of
     * those steps.
     */
    private MsgServer msgServer = MsgServer.getMsgServer();

    /**
     * Used in two ways: given an IncrementSyncEntity it returns the stored cursor as a Long, and
     * given a DataSyncEntity it consumes a fetched page and returns a boolean.
     */
    private DataSyncServer dataSyncServer = DataSyncServer.getDataSyncServer();

    /**
     * 私有构造器
     */
    private EsClient() {

    }

    /**
     * Returns the singleton and keeps the first config it sees. A call with a different config
     * after that still returns the same instance with the old config.
     */
    public static EsClient getEsClient(SyncConfig config) {
        if (null == esClient) {
            esClient = new EsClient();
        }
        if (null == syncConfig) {
            syncConfig = config;
        }
        return esClient;
    }

    /**
     * 根据更新序列号同步三方服务接口  集团数据到ES
     *
     * @param seq     更新序列号
     * @param groupId 集团ID
     * @return 是否同步成功
     */
    protected final boolean loadEsCompanyGroupByUpdateSerial(Long seq, Long groupId) {

        // Cursor for the paged query; it stays 0 in single-group mode until the loop below raises
        // it.
        long companyGroupLastUpdateSeq = 0L;
        List<CompanyGroup> companyGroupList = new ArrayList<>();
        try {
            // Every request to the remote service carries the configured appId as a header.
            Map header = new HashMap<>(1);
            header.put("appId", syncConfig.getAppId());

            JSONObject body = new JSONObject();
            String result = null;
            //集团查询
            if (Utils.checkLong(groupId)) {
                body.put("groupId", groupId);
                result = HttpClientUtils.post(syncConfig.getCompanyGroupIdSyncUri(), header, body.toJSONString(), "application/json", "UTF-8", null, null);
            } else {
                body.put("pageSize", ecPageSize);
                IncrementSyncEntity<String> entity = new IncrementSyncEntity<>();
                entity.setTypeEnum(TypeEnum.IncrementSyncType.COMPANY_GROUP_SERIAL);
                // A null seq marks the first page, so the stored cursor is requested. A null reply
                // is treated as having no observer for the type and aborts the load.
                if (null == seq) {
                    Long lastUpdateSeq = dataSyncServer.update(entity);
                    if (null == lastUpdateSeq) {
                        logger.warn("COMPANY_GROUP Observer is empty");
                        return false;
                    }
                    // A stored value rejected by Utils.checkLong is replaced with 0, so the query
                    // starts at cursor 0.
                    companyGroupLastUpdateSeq = !Utils.checkLong(lastUpdateSeq) ? 0L : lastUpdateSeq;
                } else {
                    companyGroupLastUpdateSeq = seq;
                }
                // The server receives the cursor under the key lastUpdateStatus, next to pageSize
                // 500.
                body.put("lastUpdateStatus", companyGroupLastUpdateSeq);
                result = HttpClientUtils.post(syncConfig.getCompanyGroupSerialSyncUri(), header, body.toJSONString(), "application/json", "UTF-8", null, null);
            }

            // A null body from HttpClientUtils counts as a failed call, not as an empty page.
            if (result == null) {
                logger.warn("load companyGroup by updateSerial or groupId happened warn , result is null!");
                return false;
            }

            // A body that is not a JSON object makes parsing throw; the catch below turns that
            // into false.
            JSONObject jsonObject = JSON.parseObject(result);
            // When a code can be read, OVER_LIMIT fails the call, and so does any other value
            // except 1. A response with no code, or one Utils.checkInteger rejects, goes on to the
            // data.
            if (jsonObject.containsKey("code")) {
                Integer code = jsonObject.getInteger("code");
                if (Utils.checkInteger(code)) {
                    if (TypeEnum.ErrorCode.OVER_LIMIT.getCode().equals(code)) {
                        logger.info("over limit rate, result :{}", result);
                        return false;
                    } else if (1 != code.intValue()) {
                        logger.info("load companyGroup by updateSerial or groupId fail,result code :{}", result);
                        return false;
                    }
                }
            }

            // The data field holds one object in single-group mode and an array in paged mode.
            // Without it the list stays empty and the method returns true below.
            if (jsonObject.containsKey("data")) {
                if (Utils.checkLong(groupId)) {
                    JSONObject json = jsonObject.getJSONObject("data");
                    CompanyGroup group = JSONObject.parseObject(json.toJSONString(), CompanyGroup.class);
                    if (null != group) companyGroupList.add(group);
                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    companyGroupList = JSON.parseArray(jsonArray.toJSONString(), CompanyGroup.class);
                }
            }

            // An empty result is a success, and the cursor is not passed on because dataSyncServer
            // is never called.
            if (!Utils.checkCollection(companyGroupList)) {
                logger.info("load companyGroup by updateSerial or groupId success,but result companyGroupList is empty");
                return true;
            }

            //set最新的lastUpdateSerial
            for (CompanyGroup companyGroup : companyGroupList) {
                if (companyGroup.getLastUpdateStatus() > companyGroupLastUpdateSeq) {
                    companyGroupLastUpdateSeq = companyGroup.getLastUpdateStatus();
                }
            }

            //三方业务消息对象
            DataSyncEntity<CompanyGroup> entity = new DataSyncEntity<>();
            // In single-group mode -1 is sent as the seq instead of the cursor; paged mode sends
            // the page's highest lastUpdateStatus.
            boolean updateResult = dataEntityUpdate(entity, TypeEnum.DataSyncType.COMPANY_GROUP_SYNC, Utils.checkLong(groupId) ? -1L : companyGroupLastUpdateSeq, companyGroupList);
            if (!updateResult) {
                logger.warn("三方业务处理失败");
                return false;
            }

            //满一页时继续拉取下一页
            if (companyGroupList != null && companyGroupList.size() >= ecPageSize) {
                return loadEsCompanyGroupByUpdateSerial(companyGroupLastUpdateSeq, groupId);
            }
        } catch (Exception e) {
            // Any exception in the request, parsing or observer call ends this load with false;
            // pages already handed on stay handed on.
            logger.warn("load companyGroup by updateSerial or groupId happened :{}", e);
            return false;
        }

        return true;
    }

    /**
     * 根据更新序列号同步三方服务接口  企业数据到ES
     *
     * @param seq    更新序列号
     * @param ecCode 企业CODE
     * @return 是否同步成功
     */
    protected final boolean loadEsCompanyByUpdateSerial(Long seq, String ecCode) {

        // Running cursor for the paged query; in ecCode mode it starts at 0 and is only raised by
        // the loop below.
        long companyLastUpdateSeq = 0L;
        List<CompanyInfo> companyList = new ArrayList<>();
        try {
            //判断是否开启配置文件模式 filterOpen 0 关闭 1 开启
            int filterOpen = syncConfig.getFilterOpen();
            CompanyFilterEntity<String> entity = new CompanyFilterEntity<>();
            entity.setTypeEnum(TypeEnum.CompanyFilterType.COMPANY_CODES);
            // The filter set is fetched again on every call, recursive page calls included.
            Set<String> ecCodes = (Set) companyFilterServer.update(entity);

            //开启了filter配置开关,且没有配置CODE也未指定企业  直接返回
            boolean isCheckEcCode = (1 == filterOpen);
            // With filtering on, an empty filter set and no ecCode, nothing could pass the filter,
            // so the call fails before any request is sent.
            if (isCheckEcCode && !Utils.checkCollection(ecCodes) && !Utils.checkString(ecCode)) {
                logger.warn("load company by updateSerial or ecCode  happened warn , the filter is Open but the ecCodes is null");
                return false;
            }

            Map header = new HashMap<>(1);
            header.put("appId", syncConfig.getAppId());

            JSONObject body = new JSONObject();
            String result = null;
            //企业查询
            if (Utils.checkString(ecCode)) {
                body.put("ecCode", ecCode);
                result = HttpClientUtils.post(syncConfig.getCompanyCodeSyncUri(), header, body.toJSONString(), "application/json", "UTF-8", null, null);
            } else {
                body.put("pageSize", ecPageSize);
                IncrementSyncEntity<String> seqEntity = new IncrementSyncEntity<>();
                seqEntity.setTypeEnum(TypeEnum.IncrementSyncType.COMPANY_SERIAL);
                // Same cursor handling as the group load: on the first page the stored
                // COMPANY_SERIAL cursor is requested, and a value rejected by Utils.checkLong
                // becomes 0.
                if (null == seq) {
                    Long lastUpdateSeq = dataSyncServer.update(seqEntity);
                    if (null == lastUpdateSeq) {
                        logger.warn("COMPANY Observer is empty");
                        return false;
                    }
                    companyLastUpdateSeq = !Utils.checkLong(lastUpdateSeq) ? 0L : lastUpdateSeq;
                } else {
                    companyLastUpdateSeq = seq;
                }
                body.put("lastUpdateStatus", companyLastUpdateSeq);
                result = HttpClientUtils.post(syncConfig.getCompanySerialSyncUri(), header, body.toJSONString(), "application/json", "UTF-8", null, null);
            }

            if (result == null) {
                logger.warn("load company by updateSerial or ecCode  happened warn,result is null!");
                return false;
            }

            JSONObject jsonObject = JSON.parseObject(result);

            if (jsonObject.containsKey("code")) {
                Integer code = jsonObject.getInteger("code");
                // Unlike the group load, the code here only catches OVER_LIMIT. Other failures are
                // detected through the success flag that follows.
                if (Utils.checkInteger(code) && TypeEnum.ErrorCode.OVER_LIMIT.getCode().equals(code)) {
                    logger.info("over limit rate, result :{}", result);
                    return false;
                }
            }
            // The success check applies only when the key is present; a response without it is
            // treated as successful.
            if (jsonObject.containsKey("success") && !jsonObject.getBoolean("success")) {
                logger.info("load company by updateSerial or ecCode fail , result :{}", result);
                return false;
            }

            if (jsonObject.containsKey("data")) {
                // The data field is read as one object in ecCode mode and as an array in paged
                // mode, as in the group load.
                if (Utils.checkString(ecCode)) {
                    JSONObject json = jsonObject.getJSONObject("data");
                    CompanyInfo company = JSONObject.parseObject(json.toJSONString(), CompanyInfo.class);
                    if (null != company) companyList.add(company);
                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    companyList = JSON.parseArray(jsonArray.toJSONString(), CompanyInfo.class);
                }
            }

            // An empty result ends the load with true and hands nothing on.
            if (!Utils.checkCollection(companyList)) {
                logger.info("load company by updateSerial or ecCode success,but result companyList is empty");
                return true;
            }

            List<CompanyInfo> companys = new ArrayList<>();
            //过滤掉不需要更新的企业  以及获取最新更新序列号
            for (CompanyInfo company : companyList) {
                // The cursor advances over the whole page, filtered companies included, so the
                // next page starts past them as well.
                if (company.getLastUpdateStatus() > companyLastUpdateSeq) {
                    companyLastUpdateSeq = company.getLastUpdateStatus();
                }
                // With the filter on, only companies whose code is in the filter set are passed
                // on; with no filter set, none is.
                if (isCheckEcCode && (null == ecCodes || !ecCodes.contains(company.getCode()))) {
                    continue;
                }
                companys.add(company);
            }
            // If every company on the page was filtered out, nothing is passed on and the call
            // still counts as success; a full page still goes on to the next one.
            if (!Utils.checkCollection(companys)) {
                logger.info("load company by updateSerial or ecCode success,but result companyList is not need");
                return companyList.size() < ecPageSize || loadEsCompanyByUpdateSerial(companyLastUpdateSeq, ecCode);
            }
            //创建企业对象
            DataSyncEntity<CompanyInfo> companyEntity = new DataSyncEntity<>();
            // In ecCode mode -1 is passed instead of the cursor; in paged mode it is the page's
            // highest lastUpdateStatus. Only the filtered list is passed on.
            boolean updateResult = dataEntityUpdate(companyEntity, TypeEnum.DataSyncType.COMPANY_SYNC, Utils.checkString(ecCode) ? -1L : companyLastUpdateSeq, companys);
            if (!updateResult) {
                logger.warn("三方业务处理失败");
                return false;
            }

            //满一页时继续拉取下一页
            if (companyList != null && companyList.size() >= ecPageSize) {
                return loadEsCompanyByUpdateSerial(companyLastUpdateSeq, ecCode);
            }
        } catch (Exception e) {
            // Exceptions are logged and end the load with false; pages already passed on are not
            // undone.
            logger.warn("load company by updateSerial or ecCode happened :{}", e);
            return false;
        }
        return true;
    }

    /**
     * 根据更新序列号、 企业 同步三方服务接口  部门数据到ES
     *
     * @param seq    更新序列号
     * @param ecCode 企业CODE
     * @return 是否同步成功
     */
    protected final boolean loadEsDeptByUpdateSerial(Long seq, String ecCode) {

        long deptLastUpdateSeq = 0L;
        try {
            // Departments are always loaded per company, so a missing ecCode fails at once.
            if (!Utils.checkString(ecCode)) {
                logger.info("load dept by updateSerial and ecCode happened warn,the param ecCode is null");
                return false;
            }
            if (null == seq) {
                //创建部门查询单一对象
                IncrementSyncEntity<String> entity = new IncrementSyncEntity<>();
                entity.setTypeEnum(TypeEnum.IncrementSyncType.DEPT_SERIAL);
                // The ecCode is sent with the cursor request, so the stored cursor is asked for
                // per company.
                entity.setData(ecCode);
                Long deptSeq = dataSyncServer.update(entity);
                if (null == deptSeq) {
                    logger.warn("Dept Observer is empty");
                    return false;
                }
                deptLastUpdateSeq = !Utils.checkLong(deptSeq) ? 0L : deptSeq;
            } else {
                deptLastUpdateSeq = seq;
            }

            JSONObject body = new JSONObject();
            body.put("ecCode", ecCode);
            // Unlike the company load, there is no single-item mode: every request is paged and
            // keyed by ecCode and the cursor.
            body.put("lastUpdateStatus", deptLastUpdateSeq);
            body.put("pageSize", ecPageSize);

            Map header = new HashMap<>(1);
            header.put("appId", syncConfig.getAppId());

            String result = HttpClientUtils.post(syncConfig.getDeptSyncUri(), header, body.toJSONString(), "application/json", "UTF-8", null, null);

            if (result == null) {
                logger.warn("load dept by updateSerial and ecCode happened warn , result is null!");
                return false;
            }

            JSONObject jsonObject = JSON.parseObject(result);

            // Only OVER_LIMIT is caught from the code. Other failures rely on success being
            // present and false.
            if (jsonObject.containsKey("code")) {
                Integer code = jsonObject.getInteger("code");
                if (Utils.checkInteger(code) && TypeEnum.ErrorCode.OVER_LIMIT.getCode().equals(code)) {
                    logger.info("over limit rate, result :{}", result);
                    return false;
                }
            }
            if (jsonObject.containsKey("success") && !jsonObject.getBoolean("success")) {
                logger.info("load dept by updateSerial and ecCode fail , result :{}", result);
                return false;
            }

            // A response with no data key counts as success, and no data is passed on.
            if (!jsonObject.containsKey("data")) {
                return true;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<DeptInfo> deptList = JSON.parseArray(jsonArray.toJSONString(), DeptInfo.class);

            if (!Utils.checkCollection(deptList)) {
                logger.info("load dept by updateSerial and ecCode success,but result deptList is empty");
                return true;
            }
            // The new cursor is the largest department lastUpdateStatus on the page or the
            // incoming cursor, whichever is higher.
            for (DeptInfo dept : deptList) {
                if (dept.getLastUpdateStatus() > deptLastUpdateSeq) {
                    deptLastUpdateSeq = dept.getLastUpdateStatus();
                }
            }

            DataSyncEntity<DeptInfo> deptEntity = new DataSyncEntity<>();
            // The real cursor is always passed here; there is no -1 case, because there is no
            // single-item mode.
            boolean updateResult = dataEntityUpdate(deptEntity, TypeEnum.DataSyncType.DEPT_SYNC, deptLastUpdateSeq, deptList);
            if (!updateResult) {
                logger.warn("三方业务处理失败");
                return false;
            }

            //满一页时继续拉取下一页
            if (deptList != null && deptList.size() >= ecPageSize) {
                return loadEsDeptByUpdateSerial(deptLastUpdateSeq, ecCode);
            }
        } catch (Exception e) {
            logger.warn("load dept by updateSerial and ecCode happened :{}", e);
            return false;
        }
        return true;
    }

    /**
     * 根据更新序列号、 企业 同步三方服务接口  成员数据到ES
     *
     * @param seq    更新序列号
     * @param ecCode 企业CODE
     * @return 是否同步成功
     */
    protected final boolean loadEsMemberByUpdateSerial(Long seq, String ecCode) {
        long memberLastUpdateSeq = 0L;
        try {
            // Members are loaded per company, so an ecCode rejected by Utils.checkString fails
            // before any request.
            if (!Utils.checkString(ecCode)) {
                logger.info("load member by updateSerial and ecCode happened warn,the param ecCode is null");
                return false;
            }
            if (null == seq) {
                //创建成员查询单一对象
                IncrementSyncEntity<String> memberEntity = new IncrementSyncEntity<>();
                memberEntity.setTypeEnum(TypeEnum.IncrementSyncType.MEMBER_SERIAL);
                // The ecCode is attached to the MEMBER_SERIAL cursor request, as in the department
                // load.
                memberEntity.setData(ecCode);
                Long memberSeq = dataSyncServer.update(memberEntity);
                if (null == memberSeq) {
                    logger.warn("Member Observer is empty");
                    return false;
                }
                // A stored cursor rejected by Utils.checkLong is replaced with 0.
                memberLastUpdateSeq = !Utils.checkLong(memberSeq) ? 0L : memberSeq;
            } else {
                memberLastUpdateSeq = seq;
            }

            JSONObject body = new JSONObject();
            body.put("ecCode", ecCode);
            body.put("lastUpdateStatus", memberLastUpdateSeq);
            body.put("pageSize", ecPageSize);

            Map header = new HashMap<>(1);
            header.put("appId", syncConfig.getAppId());

            String result = HttpClientUtils.post(syncConfig.getMemberSyncUri(), header, body.toJSONString(), "application/json", "UTF-8", null, null);

            if (null == result) {
                logger.warn("load member by updateSerial and ecCode happened warn,result is null!");
                return false;
            }

            JSONObject jsonObject = JSON.parseObject(result);

            if (jsonObject.containsKey("code")) {
                Integer code = jsonObject.getInteger("code");
                // Here a plain null check replaces Utils.checkInteger; any non-null code equal to
                // OVER_LIMIT fails the call.
                if (null != code && TypeEnum.ErrorCode.OVER_LIMIT.getCode().equals(code)) {
                    logger.info("over limit rate, result :{}", result);
                    return false;
                }
            }
            // If success is present and false, the call fails; if it is absent, parsing goes on.
            if (jsonObject.containsKey("success") && !jsonObject.getBoolean("success")) {
                logger.info("load member by updateSerial and ecCode fail , result :{}", result);
                return false;
            }

            // A missing data key ends the load as a success without calling dataSyncServer.
            if (!jsonObject.containsKey("data")) {
                return true;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<Member> memberList = JSON.parseArray(jsonArray.toJSONString(), Member.class);

            if (!Utils.checkCollection(memberList)) {
                logger.info("load member by updateSerial and ecCode success,but result memberList is empty");
                return true;
            }
            //set最新更新序列号
            for (Member member : memberList) {
                if (member.getLastUpdateStatus() > memberLastUpdateSeq) {
                    memberLastUpdateSeq = member.getLastUpdateStatus();
                }
            }

            DataSyncEntity<Member> memberEntity = new DataSyncEntity<>();
            boolean updateResult = dataEntityUpdate(memberEntity, TypeEnum.DataSyncType.MEMBER_SYNC, memberLastUpdateSeq, memberList);
            if (!updateResult) {
                logger.warn("三方业务处理失败");
                return false;
            }

            //满一页时继续拉取下一页
            if (memberList != null && memberList.size() >= ecPageSize) {
                return loadEsMemberByUpdateSerial(memberLastUpdateSeq, ecCode);
            }
        } catch (Exception e) {
            logger.warn("load member by updateSerial and ecCode happened :{}", e);
            return false;
        }
        return true;
    }

    /**
     * ECMS 管理员(三员) 同步
     *
     * @param seq 更新序列号
     */
    protected final boolean sysAdminSync(Long seq) {

        long sysAdminLastUpdateSeq = 0L;
        try {
            // A null seq makes the stored SYS_ADMIN cursor the starting point; this request has no
            // ecCode, so the cursor is not per company.
            if (null == seq) {
                //创建ECMS 管理员(三员) 查询单一对象
                IncrementSyncEntity<String> adminEntity = new IncrementSyncEntity<>();
                adminEntity.setTypeEnum(TypeEnum.IncrementSyncType.SYS_ADMIN);
                Long adminSeq = dataSyncServer.update(adminEntity);
                if (null == adminSeq) {
                    logger.warn("Sys_Admin Observer is empty");
                    return false;
                }
                sysAdminLastUpdateSeq = !Utils.checkLong(adminSeq) ? 0L : adminSeq;
            } else {
                sysAdminLastUpdateSeq = seq;
            }

            Map header = new HashMap<>(1);
            header.put("appId", syncConfig.getAppId());

            JSONObject body = new JSONObject();
            // No pageSize is sent and there is no recursion below, so one request covers this
            // sync.
            body.put("lastUpdateStatus", sysAdminLastUpdateSeq);

            String result = HttpClientUtils.post(syncConfig.getEcmsAdminSyncUri(), header, body.toJSONString(), "application/json", "UTF-8", null, null);

            if (null == result) {
                logger.warn("load ECMS admin by appId happened warn,result is null!");
                return false;
            }

            JSONObject jsonObject = JSON.parseObject(result);
            // As in the group load, OVER_LIMIT or any code other than 1 fails the call; a missing
            // or null code lets it go on.
            if (jsonObject.containsKey("code")) {
                Integer code = jsonObject.getInteger("code");
                if (null != code) {
                    if (TypeEnum.ErrorCode.OVER_LIMIT.getCode().equals(code)) {
                        logger.info("over limit rate, result :{}", result);
                        return false;
                    } else if (1 != code.intValue()) {
                        logger.info("load ECMS admin by appId fail,result :{}", result);
                        return false;
                    }
                }
            }
            // A missing data key or an empty list counts as success, and nothing is passed on.
            if (!jsonObject.containsKey("data")) {
                return true;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<AdminInfo> adminList = JSON.parseArray(jsonArray.toJSONString(), AdminInfo.class);
            if (!Utils.checkCollection(adminList)) {
                logger.info("load ECMS admin by appId success,but result adminList is empty");
                return true;
            }
            //set最新更新序列号
            for (AdminInfo admin : adminList) {
                if (admin.getLastUpdateStatus() > sysAdminLastUpdateSeq) {
                    sysAdminLastUpdateSeq = admin.getLastUpdateStatus();
                }
            }

            //创建ECMS 管理员(三员) 消息对象
            DataSyncEntity<AdminInfo> adminEntity = new DataSyncEntity<>();
            // The advanced cursor goes to the observer with the list; there is no next page to
            // fetch here.
            boolean updateResult = dataEntityUpdate(adminEntity, TypeEnum.DataSyncType.SYS_ADMIN_SYNC, sysAdminLastUpdateSeq, adminList);
            if (!updateResult) {
                logger.warn("三方业务处理失败");
                return false;
            }
        } catch (Exception e) {
            logger.warn("load ECMS admin by appId happened :{}", e);
            return false;
        }
        return true;
    }

    /**
     * ECSS 管理员(三员) 同步
     *
     * @param seq    更新序列号
     * @param ecCode 企业编号
     */
    protected final boolean companyAdminSync(Long seq, String ecCode) {

        long companyAdminLastUpdateSeq = 0L;
        try {
            // The admin sync is per company, so the ecCode must pass Utils.checkString before any
            // cursor or request.
            if (!Utils.checkString(ecCode)) {
                logger.info("load ECSS admin by ecCode happened warn,the param ecCode is null");
                return false;
            }
            if (null == seq) {
                //创建ECSS 管理员(三员) 查询单一对象
                IncrementSyncEntity<String> adminEntity = new IncrementSyncEntity<>();
                adminEntity.setTypeEnum(TypeEnum.IncrementSyncType.COMPANY_ADMIN);
                // The ecCode goes with the COMPANY_ADMIN cursor request; a null reply aborts the
                // sync.
                adminEntity.setData(ecCode);
                Long adminSeq = dataSyncServer.update(adminEntity);
                if (null == adminSeq) {
                    logger.warn("Company_Admin Observer is empty");
                    return false;
                }
                companyAdminLastUpdateSeq = !Utils.checkLong(adminSeq) ? 0L : adminSeq;
            } else {
                companyAdminLastUpdateSeq = seq;
            }

            Map header = new HashMap<>(1);
            header.put("appId", syncConfig.getAppId());

            JSONObject body = new JSONObject();
            body.put("ecCode", ecCode);
            // Only the ecCode and the cursor are sent; there is no pageSize, so this is a single
            // request.
            body.put("lastUpdateStatus", companyAdminLastUpdateSeq);

            String result = HttpClientUtils.post(syncConfig.getEcssAdminSyncUri(), header, body.toJSONString(), "application/json", "UTF-8", null, null);

            if (null == result) {
                logger.warn("load ECSS admin by ecCode happened warn,result is null!");
                return false;
            }

            JSONObject jsonObject = JSON.parseObject(result);
            // Response checks match the system admin sync: OVER_LIMIT or any non-1 code fails the
            // call.
            if (jsonObject.containsKey("code")) {
                Integer code = jsonObject.getInteger("code");
                if (null != code) {
                    if (TypeEnum.ErrorCode.OVER_LIMIT.getCode().equals(code)) {
                        logger.info("over limit rate, result :{}", result);
                        return false;
                    } else if (1 != code.intValue()) {
                        logger.info("load ECSS admin by appId fail,result :{}", result);
                        return false;
                    }
                }
            }
            if (!jsonObject.containsKey("data")) {
                return true;
            }
            // An empty or absent admin list counts as success, and the observer is not called.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            List<AdminInfo> adminList = JSON.parseArray(jsonArray.toJSONString(), AdminInfo.class);
            if (!Utils.checkCollection(adminList)) {
                logger.info("load ECSS admin by appId success,but result adminList is empty");
                return true;
            }
            //set最新更新序列号
            for (AdminInfo admin : adminList) {
                if (admin.getLastUpdateStatus() > companyAdminLastUpdateSeq) {
                    companyAdminLastUpdateSeq = admin.getLastUpdateStatus();
                }
            }

            //创建ECSS 管理员(三员) 消息对象
            DataSyncEntity<AdminInfo> adminEntity = new DataSyncEntity<>();
            // The page's highest lastUpdateStatus is passed on as the new cursor with the admin
            // list.
            boolean updateResult = dataEntityUpdate(adminEntity, TypeEnum.DataSyncType.COMPANY_ADMIN_SYNC, companyAdminLastUpdateSeq, adminList);
            if (!updateResult) {
                logger.warn("三方业务处理失败");
                return false;
            }
        } catch (Exception e) {
            logger.warn("load ECSS admin by ecCode happened :{}", e);
            return false;
        }
        return true;
    }

    /**
     * 企业Open 同步
     *
     * @param ecCode 企业编号
     */
    protected final boolean companyOpen(String ecCode) {
        //企业Open
        MsgEntity<String> msgEntity = new MsgEntity<>();
        msgEntity.setTypeEnum(TypeEnum.MsgType.EC_OPEN);
        msgEntity.setData(ecCode);
        // The EC_OPEN message goes out first. If it fails, FAIL is reported, but the data loads
        // still run.
        boolean success = msgServer.update(msgEntity);
        boolean opened = success;
        if (!success) {
            reportStatus(ecCode, TypeEnum.CompanyOpenStatus.FAIL.getCode());
        }

        //获取过滤配置中的企业CODE
        CompanyFilterEntity<String> entity = new CompanyFilterEntity<>();
        entity.setTypeEnum(TypeEnum.CompanyFilterType.COMPANY_CODES);
        // When the company is already in the filter set, SUCCESS is reported early, before any
        // data is loaded; a later step can still report FAIL.
        Set<String> ecCodes = (Set) companyFilterServer.update(entity);
        //企业已在过滤配置中时上报成功
        if (Utils.checkCollection(ecCodes) && ecCodes.contains(ecCode)) {
            reportStatus(ecCode, TypeEnum.CompanyOpenStatus.SUCCESS.getCode());
        }

        //拉取更新序列号服务
        success = loadEsCompanyGroupByUpdateSerial(null, null);
        opened &= success;
        if (!success) {
            reportStatus(ecCode, TypeEnum.CompanyOpenStatus.FAIL.getCode());
        }
        // The company itself is fetched by ecCode in single-company mode, which hands on -1 as the
        // seq.
        success = loadEsCompanyByUpdateSerial(null, ecCode);
        opened &= success;
        if (!success) {
            reportStatus(ecCode, TypeEnum.CompanyOpenStatus.FAIL.getCode());
        }
        // Each failing step reports FAIL, so one open can send several FAIL reports; SUCCESS
        // comes at the end only when every step succeeded.
        success = loadEsDeptByUpdateSerial(null, ecCode);
        opened &= success;
        if (!success) {
            reportStatus(ecCode, TypeEnum.CompanyOpenStatus.FAIL.getCode());
        }
        // For example, with the message, groups, company and departments all succeeding but
        // members failing, one FAIL is reported and false is returned. If every step succeeds,
        // SUCCESS is reported here.
        success = loadEsMemberByUpdateSerial(null, ecCode);
        opened &= success;
        if (!success) {
            reportStatus(ecCode, TypeEnum.CompanyOpenStatus.FAIL.getCode());
        } else if (opened) {
            reportStatus(ecCode, TypeEnum.CompanyOpenStatus.SUCCESS.getCode());
        }
        // Returns the AND of all five steps; the return value does not depend on the reports.
        return opened;
    }

    /**
     * 企业CLOSE 同步
     *
     * @param ecCode 企业编号
     */
    protected final boolean companyClose(String ecCode) {
        //企业CLOSE
        MsgEntity<String> msgEntity = new MsgEntity<>();
        msgEntity.setTypeEnum(TypeEnum.MsgType.EC_CLOSE);
        msgEntity.setData(ecCode);
        // Only the EC_CLOSE message is sent; unlike companyOpen, no data is loaded.
        boolean success = msgServer.update(msgEntity);
        if (success) {
            reportStatus(ecCode, TypeEnum.CompanyOpenStatus.SUCCESS.getCode());
        } else {
            reportStatus(ecCode, TypeEnum.CompanyOpenStatus.FAIL.getCode());
        }
        // Returns true whatever the message outcome; success or failure shows only in the status
        // report.
        return true;
    }

    /**
     * 企业状态上报服务接口
     *
     * @param ecCode 企业编号
     * @param status 企业开关状态
     */
    protected final void reportStatus(String ecCode, Integer status) {
        // The body carries the ecCode and the status code taken from CompanyOpenStatus.
        JSONObject body = new JSONObject();
        body.put("ecCode", ecCode);
        body.put("status", status);
        Map header = new HashMap<>(1);
        header.put("appId", syncConfig.getAppId());
        try {
            // The response is ignored, and any exception is printed and swallowed, so callers
            // never learn whether a report arrived.
            HttpClientUtils.post(syncConfig.getReportUri(), header, body.toJSONString(), "application/json", "UTF-8", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 企业接口操作接口数据开始加载任务
     */
    protected final void loadEsData() {
        try {
            //拉取更新序列号服务
            boolean success = loadEsCompanyGroupByUpdateSerial(null, null);
            if (!success) {
                return;
            }
            // A failed company load stops the task before any department or member load.
            success = loadEsCompanyByUpdateSerial(null, null);
            if (!success) {
                return;
            }
            CompanyFilterEntity<String> entity = new CompanyFilterEntity<>();
            entity.setTypeEnum(TypeEnum.CompanyFilterType.COMPANY_CODES);
            // The per-company loop walks the filter set whatever filterOpen is; an empty set skips
            // departments and members.
            Set<String> ecCodes = (Set) companyFilterServer.update(entity);
            if (Utils.checkCollection(ecCodes)) {
                for (String ecCode : ecCodes) {
                    // The department and member results are ignored, so one company's failure does
                    // not stop the loop for the others.
                    loadEsDeptByUpdateSerial(null, ecCode);
                    loadEsMemberByUpdateSerial(null, ecCode);
                }
            }
        } catch (Exception e) {
            // Exceptions are logged and end the task; the method returns nothing.
            logger.warn("loadEsData task happened :{}", e);
        }
    }

    /**
     * 登录方式 同步
     *
     * @param loginType 登录方式
     * @param ecCode    企业编号
     */
    protected final boolean loginType(String loginType, String ecCode) {
        JSONObject jsonObject = new JSONObject();
        // The login type and ecCode are sent together as one JSON object, the payload of an
        // AT_LOGIN_TYPE message.
        jsonObject.put("loginType", loginType);
        jsonObject.put("ecCode", ecCode);
        MsgEntity<JSON> loginTypeEntity = new MsgEntity<>();
        loginTypeEntity.setTypeEnum(TypeEnum.MsgType.AT_LOGIN_TYPE);
        loginTypeEntity.setData(jsonObject);
        // The result is the message server's reply; no status report is sent for this message.
        return msgServer.update(loginTypeEntity);
    }

    //封装更新实体内容 及调用三方
    private boolean dataEntityUpdate(DataSyncEntity<?> entity, TypeEnum.DataSyncType dataSyncType, Long lastUpdateSeq, List entityList) {
        // Fills in the sync type, the seq to hand on and the list, then returns dataSyncServer's
        // boolean. A false reply is what each load method logs as a failed third-party step.
        entity.setTypeEnum(dataSyncType);
        entity.setSeq(lastUpdateSeq);
        entity.setData(entityList);
        return dataSyncServer.update(entity);
    }

}
