/*
 * Stand-in for the platform's ECSS (/emm-web/...) and ECMS (/ecms/...) servers, which cannot be had
 * here. It serves both on one port, keeps the records of a JSON data file in memory (ec-data.json
 * beside it) and answers each POST from the JSON body that EsClient sends; any other path is 404.
 *
 * Run: java -cp <fastjson jar> stubs/ecplatform/EcPlatformStub.java [data file] [port]
 */
package ecplatform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EcPlatformStub {

    public static final String DATA_FILE = "stubs/ecplatform/ec-data.json";

    /** groups, companies, depts, members, ecmsAdmins, ecssAdmins: arrays of records */
    private final JSONObject data;
    /** the status reports ECMS received, in order */
    private final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public EcPlatformStub(JSONObject data) {
        this.data = data;
    }

    public static JSONObject readData(String path) throws IOException {
        return JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    /** Starts serving on the loopback address; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<JSONObject> getReports() {
        return reports;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(read(exchange.getRequestBody()));
        JSONObject answer = answer(exchange.getRequestURI().getPath(), request == null ? new JSONObject() : request);
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, JSONObject request) {
        long seq = request.getLongValue("lastUpdateStatus");
        int pageSize = request.containsKey("pageSize") ? request.getIntValue("pageSize") : Integer.MAX_VALUE;
        String ecCode = request.getString("ecCode");
        switch (path) {
            case "/emm-web/api/ec/group.do":
                return reply("code", 1, find("groups", "groupId", request.getString("groupId")));
            case "/emm-web/api/ec/incrGroup.do":
                return reply("code", 1, past("groups", null, null, seq, pageSize));
            case "/emm-web/api/ec/queryEcInfo.do":
                return reply("success", true, find("companies", "code", ecCode));
            case "/emm-web/api/ec/queryWithAdmin.do":
                return reply("success", true, past("companies", null, null, seq, pageSize));
            case "/emm-web/api/dept/query.do":
                return reply("success", true, past("depts", "ecCode", ecCode, seq, pageSize));
            case "/emm-web/api/person/query.do":
                return reply("success", true, past("members", "ecCode", ecCode, seq, pageSize));
            case "/ecms/api/admin/queryAllWithCardAndAuth.do":
                return reply("code", 1, past("ecmsAdmins", null, null, seq, pageSize));
            case "/emm-web/api/admin/queryAllWithCardAndAuth.do":
                return reply("code", 1, past("ecssAdmins", "ecCode", ecCode, seq, pageSize));
            case "/ecms/api/app/status.do":
                reports.add(request);
                System.out.println("ECMS status report: " + request.toJSONString());
                return reply("code", 1, null);
            default:
                return null;
        }
    }

    private static JSONObject reply(String flag, Object flagValue, Object payload) {
        JSONObject reply = new JSONObject();
        reply.put(flag, flagValue);
        reply.put("data", payload);
        return reply;
    }

    private JSONArray records(String kind) {
        JSONArray records = data.getJSONArray(kind);
        return records == null ? new JSONArray() : records;
    }

    /** The record whose key equals value, or null. */
    private JSONObject find(String kind, String key, String value) {
        JSONArray records = records(kind);
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (String.valueOf(record.get(key)).equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** Records (of that key's value, when key is given) past seq, in ascending order, at most limit. */
    private List<JSONObject> past(String kind, String key, String value, long seq, int limit) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray records = records(kind);
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            if ((key == null || String.valueOf(record.get(key)).equals(value))
                    && record.getLongValue("lastUpdateStatus") > seq) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparingLong(record -> record.getLongValue("lastUpdateStatus")));
        return found.size() > limit ? found.subList(0, limit) : found;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        EcPlatformStub stub = new EcPlatformStub(readData(args.length > 0 ? args[0] : DATA_FILE));
        int port = stub.start(args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("ECSS/ECMS stand-in listening on localhost:" + port);
    }
}
