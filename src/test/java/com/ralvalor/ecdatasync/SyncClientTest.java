/*
 * Exercises each pull of SyncClient against EcPlatformStub serving its data file, through
 * Observers registered afresh before every test with ec001 and ec002 as the codes to keep.
 * EcPlatformStub answers with the records past the request's serial, in ascending order, so the
 * expected serial lists follow from the data file. Lookups by group id or company code are
 * expected to come back with a seq of -1. Tests chain their pulls, so later asserts depend on what
 * earlier calls left, such as the serial the client kept.
 */
package com.ralvalor.ecdatasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;

import com.ralvalor.ecdatasync.client.SyncClient;
import com.ralvalor.ecdatasync.entity.DataSyncEntity;
import com.ralvalor.ecdatasync.model.CompanyInfo;

import ecplatform.EcPlatformStub;

import java.util.ArrayList;
import java.util.function.Function;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The calls of SyncClient against the ECSS/ECMS stand-in and its data file. */
public class SyncClientTest {

    private static EcPlatformStub stub;
    private static SyncClient client;
    private Observers observers;

    @BeforeClass
    public static void init() throws Exception {
        stub = new EcPlatformStub(EcPlatformStub.readData(EcPlatformStub.DATA_FILE));
        assertTrue(SyncClient.init(Observers.config(stub.start(0))));
        client = SyncClient.getSyncClient();
        assertNotNull(client);
    }

    @AfterClass
    public static void stop() {
        stub.stop();
    }

    @Before
    public void register() {
        observers = new Observers().register();
        observers.ecCodes.add("ec001");
        observers.ecCodes.add("ec002");
    }

    /**
     * Collects the serial of each record in page order, so an assert can compare a whole page at
     * once, for example [20, 30].
     */
    private static <T> List<Long> serials(DataSyncEntity<T> entity, Function<T, Long> serial) {
        List<Long> serials = new ArrayList<>();
        for (T record : entity.getData()) {
            serials.add(serial.apply(record));
        }
        return serials;
    }

    @Test
    public void companyGroupSyncPullsPastTheKeptSerialAndByGroupId() {
        assertTrue(client.companyGroupSync());
        assertEquals(Long.valueOf(30), observers.groups.last().getSeq());
        assertEquals(3, observers.groups.last().getData().size());

        // A second plain pull starts from the kept serial 30 and finds nothing; the count staying
        // at 1 shows that no entity is passed on for an empty answer.
        assertTrue(client.companyGroupSync());
        assertEquals("nothing past the kept serial 30", 1, observers.groups.got.size());

        // From 15, only the records at 20 and 30 lie past the serial.
        assertTrue(client.companyGroupSyncBySeq(15L));
        assertEquals(asList(20L, 30L), serials(observers.groups.last(), g -> g.getLastUpdateStatus()));

        assertTrue(client.companyGroupSyncByGroupId(3L));
        // A lookup by group id is expected to carry seq -1 instead of a record's serial.
        assertEquals(Long.valueOf(-1), observers.groups.last().getSeq());
        assertEquals(asList(20L), serials(observers.groups.last(), g -> g.getLastUpdateStatus()));
    }

    @Test
    public void companySyncPassesOnlyTheFilteredCodes() {
        assertTrue(client.companySync());
        DataSyncEntity<CompanyInfo> got = observers.companies.last();
        List<String> codes = new ArrayList<>();
        for (CompanyInfo company : got.getData()) {
            codes.add(company.getCode());
        }
        assertEquals(asList("ec001", "ec002"), codes);
        assertEquals("the serial passes the filtered-out ec003 too", Long.valueOf(103), got.getSeq());

        assertTrue(client.companySyncBySeq(102L));
        assertEquals(asList(103L), serials(observers.companies.last(), c -> c.getLastUpdateStatus()));

        assertTrue(client.companySyncByEcCode("ec002"));
        assertEquals("ec002", observers.companies.last().getData().get(0).getCode());
        assertEquals(Long.valueOf(-1), observers.companies.last().getSeq());

        int before = observers.companies.got.size();
        assertTrue("ec003 is not in the filter", client.companySyncByEcCode("ec003"));
        // A code outside the filter delivers no entity, yet the call still reports success.
        assertEquals(before, observers.companies.got.size());

        // With the filter codes emptied, a plain company pull is expected to report failure,
        // unlike a lookup by a code outside the filter.
        observers.ecCodes.clear();
        assertFalse(client.companySync());

        // A filter returning null leaves the lookup by code succeeding while delivering nothing,
        // as the unchanged count shows.
        SyncClient.registerCompanyFilter(() -> null);
        assertTrue("a lookup by code with no filter set", client.companySyncByEcCode("ec002"));
        assertEquals(before, observers.companies.got.size());
    }

    @Test
    public void deptAndMemberSyncPullThatEnterprise() {
        assertTrue(client.deptSync("ec001"));
        assertEquals(asList(201L, 205L), serials(observers.depts.last(), d -> d.getLastUpdateStatus()));
        assertEquals(Long.valueOf(205), observers.depts.last().getSeq());
        // Starting from 0 for ec002 returns only its record 206, so dept pulls stay within the
        // given enterprise code.
        assertTrue(client.deptSyncBySeq(0L, "ec002"));
        assertEquals(asList(206L), serials(observers.depts.last(), d -> d.getLastUpdateStatus()));

        assertTrue(client.memberSync("ec001"));
        assertEquals(asList(301L, 302L, 304L), serials(observers.members.last(), m -> m.getLastUpdateStatus()));
        assertTrue(client.memberSyncBySeq(301L, "ec001"));
        assertEquals(asList(302L, 304L), serials(observers.members.last(), m -> m.getLastUpdateStatus()));

        // An empty enterprise code is expected to fail both the dept and the member pull.
        assertFalse(client.deptSync(""));
        assertFalse(client.memberSyncBySeq(0L, ""));
    }

    @Test
    public void adminSyncsPullEcmsAndEcssAdmins() {
        assertTrue(client.sysAdminSync());
        assertEquals(asList(401L, 402L, 403L), serials(observers.sysAdmins.last(), a -> a.getLastUpdateStatus()));
        assertTrue(client.sysAdminSync(402L));
        assertEquals(asList(403L), serials(observers.sysAdmins.last(), a -> a.getLastUpdateStatus()));

        assertTrue(client.companyAdminSync("ec001"));
        assertEquals(asList(501L, 502L), serials(observers.companyAdmins.last(), a -> a.getLastUpdateStatus()));
        assertTrue(client.companyAdminSync(0L, "ec002"));
        // Pulling ec002's admins from 0 ends at 503, the highest serial among them.
        assertEquals(Long.valueOf(503), observers.companyAdmins.last().getSeq());
        assertFalse(client.companyAdminSync(""));
    }
}
