/*
 * Runs SyncClient against a local HTTP server whose every reply is the body held in answer, so
 * each test chooses the platform's reply by setting that field before its pulls. The client is
 * built once for the class, from a config pointing at the server's port with the filter turned
 * off. The asserts expect group and admin pulls to be judged by code, and company, dept and member
 * pulls by success. They also expect a connection closed without any reply to fail a pull.
 */
package com.ralvalor.ecdatasync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvalor.ecdatasync.client.SyncClient;
import com.ralvalor.ecdatasync.config.SyncConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Answers the platform should not give, from a server that returns what each test sets. */
public class SyncClientErrorTest {

    private static HttpServer server;
    /** the body of every answer; null closes the exchange without one */
    private static volatile String answer;
    private static SyncClient client;
    private static Observers observers;

    @BeforeClass
    public static void init() throws Exception {
        // Port 0 lets the system pick a free port, which the config below reads back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Closing before sendResponseHeaders leaves the client with no HTTP reply at all, the
            // case the last test uses.
            if (answer == null) {
                exchange.close();
                return;
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count rather than the character count, so the declared
            // length matches what is written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        SyncConfig config = Observers.config(server.getAddress().getPort());
        config.setFilterOpen(0);
        SyncClient.init(config);
        client = SyncClient.getSyncClient();
        // Observers are registered so that a failing pull here cannot come from a type with no
        // observer, which SyncClientNoObserverTest shows fails on its own.
        observers = new Observers().register();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Test
    public void overLimitFailsEveryPull() {
        // Code 60006 comes with success true, so every pull, including those judged by success, is
        // expected to fail on this code alone.
        answer = "{\"code\":60006,\"success\":true,\"data\":[{\"lastUpdateStatus\":1}]}";
        assertFalse(client.companyGroupSync());
        assertFalse(client.companySync());
        assertFalse(client.deptSync("ec001"));
        assertFalse(client.memberSync("ec001"));
        assertFalse(client.sysAdminSync());
        assertFalse(client.companyAdminSync("ec001"));
    }

    @Test
    public void successFalseFailsTheEcssPulls() {
        answer = "{\"success\":false,\"data\":[{\"lastUpdateStatus\":1}]}";
        assertFalse(client.companySync());
        assertFalse(client.deptSync("ec001"));
        assertFalse(client.memberSync("ec001"));
    }

    @Test
    public void aCodeOtherThanOneFailsGroupsAndAdminsOnly() {
        answer = "{\"code\":2,\"data\":[{\"lastUpdateStatus\":1}]}";
        assertFalse(client.companyGroupSync());
        assertFalse(client.sysAdminSync());
        assertFalse(client.companyAdminSync("ec001"));
        assertTrue("company, dept and member pulls judge by success", client.deptSync("ec001"));
    }

    @Test
    public void aServerThatDoesNotAnswerFailsThePull() {
        // answer is volatile because the server's handler thread reads what this test thread
        // writes.
        answer = null;
        assertFalse(client.companyGroupSyncBySeq(0L));
        assertFalse(client.sysAdminSync(0L));
    }
}
