/*
 * Holds the sync settings as mutable fields, each starting from a default. The on/off switches are
 * ints (1 or 0), not booleans. The URI fields store only a path. Their getters rebuild a full URL
 * on every call from either the ECSS host and port or the ECMS host and port. Because the URL is
 * built at read time, a host or port set after a path still takes effect. Read the URLs only once
 * host and port are filled in.
 */
package com.ralvalor.ecdatasync.config;

public class SyncConfig {
    /**
     * These defaults are per-instance final fields, not static constants. Each one seeds the
     * matching mutable field below when the object is created.
     */
    private final int DEFAULT_SYNC_OPEN = 1;
    private final int DEFAULT_FILTER_OPEN = 1;
    private final int DEFAULT_TIMING_TASK_OPEN = 0;
    private final String DEFAULT_COMPANY_GROUP_ID_SYNC_URI =  "/emm-web/api/ec/group.do";
    private final String DEFAULT_COMPANY_GROUP_SERIAL_SYNC_URI =  "/emm-web/api/ec/incrGroup.do";
    private final String DEFAULT_COMPANY_CODE_SYNC_URI = "/emm-web/api/ec/queryEcInfo.do";
    private final String DEFAULT_COMPANY_SERIAL_SYNC_URI = "/emm-web/api/ec/queryWithAdmin.do";
    private final String DEFAULT_DEPT_SYNC_URI = "/emm-web/api/dept/query.do";
    private final String DEFAULT_MEMBER_SYNC_URI = "/emm-web/api/person/query.do";
    private final String DEFAULT_ECMS_ADMIN_SYNC_URI = "/ecms/api/admin/queryAllWithCardAndAuth.do";
    private final String DEFAULT_ECSS_ADMIN_SYNC_URI = "/emm-web/api/admin/queryAllWithCardAndAuth.do";
    private final String DEFAULT_ECMS_REPORT_URI = "/ecms/api/app/status.do";

    private int syncOpen = DEFAULT_SYNC_OPEN;
    private int filterOpen = DEFAULT_FILTER_OPEN;
    private int timingTaskOpen = DEFAULT_TIMING_TASK_OPEN;
    /**
     * Starts at 3600. The setter stores any value as given, including zero or negative numbers.
     */
    private int syncDelay = 3600;
    /**
     * Has no default, so it stays null until setAppId is called.
     */
    private String appId;
    private String ecssHost = "";
    private int ecssPort = -1;
    private String ecmsHost = "";
    private int ecmsPort = -1;
    /**
     * Each of these fields holds only a path. Its getter prepends the scheme, host and port.
     */
    private String companyGroupIdSyncUri = DEFAULT_COMPANY_GROUP_ID_SYNC_URI;
    private String companyGroupSerialSyncUri = DEFAULT_COMPANY_GROUP_SERIAL_SYNC_URI;
    private String companyCodeSyncUri = DEFAULT_COMPANY_CODE_SYNC_URI;
    private String companySerialSyncUri = DEFAULT_COMPANY_SERIAL_SYNC_URI;
    private String deptSyncUri = DEFAULT_DEPT_SYNC_URI;
    private String memberSyncUri = DEFAULT_MEMBER_SYNC_URI;
    private String ecmsAdminSyncUri = DEFAULT_ECMS_ADMIN_SYNC_URI;
    private String ecssAdminSyncUri = DEFAULT_ECSS_ADMIN_SYNC_URI;
    private String reportUri = DEFAULT_ECMS_REPORT_URI;

    public int getSyncOpen() {
        return syncOpen;
    }

    public void setSyncOpen(int syncOpen) {
        this.syncOpen = syncOpen;
    }

    public int getFilterOpen() {
        return filterOpen;
    }

    public void setFilterOpen(int filterOpen) {
        this.filterOpen = filterOpen;
    }

    public int getTimingTaskOpen() {
        return timingTaskOpen;
    }

    public void setTimingTaskOpen(int timingTaskOpen) {
        this.timingTaskOpen = timingTaskOpen;
    }

    public int getSyncDelay() {
        return syncDelay;
    }

    public void setSyncDelay(int syncDelay) {
        this.syncDelay = syncDelay;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEcssHost() {
        return ecssHost;
    }

    public void setEcssHost(String ecssHost) {
        this.ecssHost = ecssHost;
    }

    public int getEcssPort() {
        return ecssPort;
    }

    public void setEcssPort(int ecssPort) {
        this.ecssPort = ecssPort;
    }

    public String getEcmsHost() {
        return ecmsHost;
    }

    public void setEcmsHost(String ecmsHost) {
        this.ecmsHost = ecmsHost;
    }

    public int getEcmsPort() {
        return ecmsPort;
    }

    public void setEcmsPort(int ecmsPort) {
        this.ecmsPort = ecmsPort;
    }

    public String getCompanyGroupIdSyncUri() {
        return getUrl(ecssHost, ecssPort, companyGroupIdSyncUri);
    }

    /**
     * Stores the raw path only. A later get returns it with the ECSS scheme, host and port
     * prepended, so the value read back differs from the value set.
     */
    public void setCompanyGroupIdSyncUri(String companyGroupIdSyncUri) {
        this.companyGroupIdSyncUri = companyGroupIdSyncUri;
    }

    public String getCompanyGroupSerialSyncUri() {
        return getUrl(ecssHost, ecssPort, companyGroupSerialSyncUri);
    }

    public void setCompanyGroupSerialSyncUri(String companyGroupSerialSyncUri) {
        this.companyGroupSerialSyncUri = companyGroupSerialSyncUri;
    }

    public String getCompanyCodeSyncUri() {
        return getUrl(ecssHost, ecssPort, companyCodeSyncUri);
    }

    public void setCompanyCodeSyncUri(String companyCodeSyncUri) {
        this.companyCodeSyncUri = companyCodeSyncUri;
    }

    public String getCompanySerialSyncUri() {
        return getUrl(ecssHost, ecssPort, companySerialSyncUri);
    }

    public void setCompanySerialSyncUri(String companySerialSyncUri) {
        this.companySerialSyncUri = companySerialSyncUri;
    }

    public String getDeptSyncUri() {
        return getUrl(ecssHost, ecssPort, deptSyncUri);
    }

    public void setDeptSyncUri(String deptSyncUri) {
        this.deptSyncUri = deptSyncUri;
    }

    public String getMemberSyncUri() {
        return getUrl(ecssHost, ecssPort, memberSyncUri);
    }

    public void setMemberSyncUri(String memberSyncUri) {
        this.memberSyncUri = memberSyncUri;
    }

    /**
     * Built from the ECMS host and port, unlike getEcssAdminSyncUri, which uses the ECSS pair.
     */
    public String getEcmsAdminSyncUri() {
        return getUrl(ecmsHost, ecmsPort, ecmsAdminSyncUri);
    }

    public void setEcmsAdminSyncUri(String ecmsAdminSyncUri) {
        this.ecmsAdminSyncUri = ecmsAdminSyncUri;
    }

    /**
     * Built from the ECSS host and port, even though the default path resembles the ECMS admin
     * path.
     */
    public String getEcssAdminSyncUri() {
        return getUrl(ecssHost, ecssPort, ecssAdminSyncUri);
    }

    public void setEcssAdminSyncUri(String ecssAdminSyncUri) {
        this.ecssAdminSyncUri = ecssAdminSyncUri;
    }

    /**
     * Built from the ECMS host and port.
     */
    public String getReportUri() {
        return getUrl(ecmsHost, ecmsPort, reportUri);
    }

    public void setReportUri(String reportUri) {
        this.reportUri = reportUri;
    }

    private String getUrl(String ip, int port, String uri) {
        StringBuffer url = new StringBuffer();
        url.append("http://");
        url.append(ip);
        url.append(":");
        url.append(port);
        url.append(uri);
        return url.toString();
    }
}
