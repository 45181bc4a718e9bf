/*
 * Stand-in for the app's cloud update and log servers (app update, camera firmware, old package server, log
 * upload token and the object storage the log goes to). One HTTP server on 127.0.0.1 answers, from the files
 * it is given, what the code asks at the hosts named in the code (their base URLs read the system property
 * xtugo.update.url):
 *   GET  /push/api/getNewestVersion?firmWareModel=M  {"retCode":0,"data":{"updates":..,"url":..}} for the newest
 *        file published for model M ("XTUGO_Android" is the app), {"retCode":0,"data":""} when none
 *   GET  /files/<name>                             a published file, with Content-Length
 *   GET  /upload/update.xml                        the version text of CheckAppVersionUtils (<android .../> line)
 *   GET  /firmware/info.json, /firmware/<name>     the package list and files of UpgradeManager/UpgradeTaskManager
 *   POST /api/aliyun/uptoken                       an upload token (OssPostResult) whose endpoint is this server
 *   PUT  /<bucket>/<key> or /<key>                 the object storage upload of the log (kept in uploads())
 * Usage (tests and the start command):
 *    UpdateServer s = UpdateServer.start();       // port: property xtugo.update.port, default 18882
 *    System.setProperty("xtugo.update.url", s.baseUrl());
 *    s.publish("XTUMax2", "XTUMax2_20240101.bin", bytes, "notes");  s.setVersionXml("v6.1.0", "Fixes", "修复", url);
 *    s.requests();  s.uploads();  s.tokenRequests();
 *    UpdateServer.stop();
 * start() on a running server only clears its state.
 */
package standin.update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class UpdateServer {
    private static UpdateServer instance;

    private final HttpServer server;
    private final int port;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> tokenRequests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, List<String[]>> published = new LinkedHashMap<>(); // model -> [name, updates]
    private final Map<String, byte[]> packages = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private String versionXml;

    private UpdateServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 16);
        this.port = server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "UpdateServer");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static synchronized UpdateServer start() {
        if (instance != null) {
            instance.reset();
            return instance;
        }
        try {
            instance = new UpdateServer(Integer.parseInt(System.getProperty("xtugo.update.port", "18882")));
        } catch (IOException e) {
            throw new IllegalStateException("update server: " + e, e);
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public synchronized void reset() {
        requests.clear();
        tokenRequests.clear();
        files.clear();
        published.clear();
        packages.clear();
        uploads.clear();
        versionXml = null;
    }

    /** Publishes a file for a model (the app is model "XTUGO_Android"); the last one published is the newest. */
    public synchronized void publish(String model, String fileName, byte[] data, String updates) {
        files.put(fileName, data);
        published.computeIfAbsent(model, k -> new ArrayList<>()).add(new String[]{fileName, updates});
    }

    /** The version line of /upload/update.xml. */
    public synchronized void setVersionXml(String version, String en, String zh, String url) {
        versionXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n<android version=\"" + version + "\" en=\"" + en
                + "\" zh=\"" + zh + "\" url=\"" + url + "\"/>\n</update>\n";
    }

    /** A package of the old server list (/firmware/). */
    public synchronized void addPackage(String name, byte[] data) {
        packages.put(name, data);
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public List<String> tokenRequests() {
        return new ArrayList<>(tokenRequests);
    }

    public synchronized Map<String, byte[]> uploads() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(uploads));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = readAll(ex.getRequestBody());
            requests.add(method + " " + path + (query == null ? "" : "?" + query));
            if ("GET".equals(method) && path.equals("/push/api/getNewestVersion")) {
                reply(ex, 200, "application/json", newestVersion(param(query, "firmWareModel")).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                byte[] data = file(files, path.substring(7));
                reply(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
            } else if ("GET".equals(method) && path.equals("/upload/update.xml")) {
                String xml;
                synchronized (this) {
                    xml = versionXml;
                }
                reply(ex, xml == null ? 404 : 200, "text/xml", xml == null ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.equals("/firmware/info.json")) {
                JSONArray list = new JSONArray();
                synchronized (this) {
                    for (String name : packages.keySet()) list.put(new JSONObject().put("name", name));
                }
                reply(ex, 200, "application/json", list.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.startsWith("/firmware/")) {
                byte[] data = file(packages, path.substring(10));
                reply(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
            } else if ("POST".equals(method) && path.equals("/api/aliyun/uptoken")) {
                String request = new String(body, StandardCharsets.UTF_8);
                tokenRequests.add(request);
                JSONObject in = new JSONObject(request);
                JSONObject token = new JSONObject()
                        .put("key", "log/" + in.optString("mid") + "/" + in.optString("key"))
                        .put("security_token", "sts-" + System.nanoTime())
                        .put("access_key", "standin-ak")
                        .put("access_secret", "standin-sk")
                        .put("endpoint", baseUrl())
                        .put("bucket", "xtugo-log")
                        .put("callback_url", baseUrl() + "/oss/callback")
                        .put("callback_body", "bucket=${bucket}&object=${object}&mid=${x:mid}");
                reply(ex, 200, "application/json", token.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(method)) {
                String key = path.replaceFirst("^/", "");
                synchronized (this) {
                    uploads.put(key, body);
                }
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
                reply(ex, 200, "application/json", "{\"Status\":\"OK\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized String newestVersion(String model) throws Exception {
        List<String[]> list = model == null ? null : published.get(model);
        JSONObject reply = new JSONObject().put("retCode", 0);
        if (list == null || list.isEmpty()) return reply.put("data", "").toString();
        String[] newest = list.get(list.size() - 1);
        return reply.put("data", new JSONObject().put("updates", newest[1]).put("url", baseUrl() + "/files/" + newest[0])).toString();
    }

    private synchronized byte[] file(Map<String, byte[]> from, String name) {
        return from.get(URLDecoder.decode(name, StandardCharsets.UTF_8));
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(name)) return URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
