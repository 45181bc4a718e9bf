/*
 * Stand-in for the account cloud (the sign-in service behind com.callario.loginmodule.api.ApiService): a small
 * HTTP server on 127.0.0.1 that keeps users, verification codes, uploads, feedback reports and promotions in memory
 * and answers the 13 POST endpoints (api/login, sendCode, regist, forgetPwd, updatePwd, updateUser, deleteUser,
 * reportFeedBack, getLanguages, getfeedBackTypes, getProductTypes, promotions, upload) with JSON
 * {retCode, message, data} as the response models read it: retCode 0 success, 1004 wrong e-mail or password,
 * 1001 e-mail already registered, 1002 no such user, 1003 wrong verification code, 1005 missing field.
 * Bodies are multipart/form-data; every part is read as plain text (the client labels each part
 * "multipart/form-data"), the upload part "file" as bytes, which GET /files/<name> serves back.
 * Usage (tests and the start command):
 *    AccountServer cloud = AccountServer.start();          // a free port; AccountServer.start(8089) for a fixed one
 *    System.setProperty("xtugo.cloud.url", cloud.url());   // NetworkApi reads it
 *    cloud.addUser("a@b.com", "secret1");  cloud.code("a@b.com", "1");  cloud.addPromotion(...);
 *    cloud.requests();  cloud.feedback();  cloud.user("a@b.com");
 *    AccountServer.stop();
 */
package standin.account;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class AccountServer {
    private static AccountServer instance;

    /** One account as the cloud keeps it. */
    public static class User {
        public String id, email, pwd, mobile = "", lanCode = "", productModel = "", habits = "",
                userdata1 = "", userdata2 = "", userdata3 = "", registTime, activeTime = "";
        public int loginTimes;
    }

    /** One received request: the path and its text fields. */
    public static class Request {
        public final String path; public final Map<String, String> fields;
        Request(String path, Map<String, String> fields) { this.path = path; this.fields = fields; }
        @Override public String toString() { return path + " " + fields; }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private int nextId = 1000;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> promotions = new CopyOnWriteArrayList<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> languages = new ArrayList<>();
    private final List<Map<String, Object>> productTypes = new ArrayList<>();
    private final List<Map<String, Object>> problemTypes = new ArrayList<>();

    private AccountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        languages.add(map("lanCode", "zh-CN", "remark", "简体中文"));
        languages.add(map("lanCode", "en-US", "remark", "English"));
        List<Map<String, Object>> models = new ArrayList<>();
        models.add(map("modelName", "XTU MAX", "productModelID", "11"));
        models.add(map("modelName", "XTU S3", "productModelID", "12"));
        productTypes.add(map("typeName", "Action camera", "productTypeID", "1", "models", models));
        List<Map<String, Object>> dashModels = new ArrayList<>();
        dashModels.add(map("modelName", "D1", "productModelID", "21"));
        productTypes.add(map("typeName", "Dash camera", "productTypeID", "2", "models", dashModels));
        problemTypes.add(map("typeName", "Connection", "problemid", "101"));
        problemTypes.add(map("typeName", "Recording", "problemid", "102"));
        problemTypes.add(map("typeName", "App", "problemid", "103"));
    }

    public static AccountServer start() throws IOException { return start(0); }

    public static synchronized AccountServer start(int port) throws IOException {
        stop();
        instance = new AccountServer(port);
        instance.server.start();
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) { instance.server.stop(0); instance = null; }
    }

    public static AccountServer get() { return instance; }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    // ---- state, for the start command and the tests ----

    public User addUser(String email, String pwd) {
        User u = new User();
        u.id = String.valueOf(nextId++); u.email = email; u.pwd = pwd; u.registTime = now();
        users.put(email, u);
        return u;
    }

    public User user(String email) { return users.get(email); }

    /** The last code sent to this e-mail for this opType ("1" register, "2" forgotten password, "3" delete). */
    public String code(String email, String opType) { return codes.get(email + "|" + opType); }

    public void addPromotion(String title, String content, String linkUrl, String iconUrl, String createTime) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("title", title); p.put("content", content); p.put("linkUrl", linkUrl); p.put("iconUrl", iconUrl); p.put("createTime", createTime);
        promotions.add(p);
    }

    public List<Map<String, String>> feedback() { return feedback; }

    public List<Request> requests() { return requests; }

    public byte[] file(String name) { return files.get(name); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
                byte[] data = files.get(path.substring(6));
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, "application/octet-stream");
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) { send(ex, 405, new byte[0], "text/plain"); return; }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, byte[]> uploads = new LinkedHashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) parseMultipart(body, type, fields, uploads);
            requests.add(new Request(path, fields));
            Map<String, Object> reply = answer(path, fields, uploads);
            if (reply == null) { send(ex, 404, new byte[0], "text/plain"); return; }
            send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> f, Map<String, byte[]> uploads) {
        switch (path) {
            case "api/login": {
                User u = users.get(f.getOrDefault("email", ""));
                if (u == null || !u.pwd.equals(f.get("userPwd"))) return reply(1004, "wrong email or password", null);
                u.loginTimes++; u.activeTime = now();
                if (!empty(f.get("lanCode"))) u.lanCode = f.get("lanCode");
                return reply(0, "success", userData(u));
            }
            case "api/sendCode": {
                String email = f.get("email"), op = f.get("opType");
                if (empty(email) || empty(op)) return reply(1005, "email and opType required", null);
                if ("1".equals(op) && users.containsKey(email)) return reply(1001, "email already registered", null);
                if (!"1".equals(op) && !users.containsKey(email)) return reply(1002, "no such user", null);
                codes.put(email + "|" + op, String.format(Locale.US, "%06d", random.nextInt(1000000)));
                return reply(0, "code sent", null);
            }
            case "api/regist": {
                String email = f.get("email");
                if (empty(email) || empty(f.get("pwd"))) return reply(1005, "email and pwd required", null);
                if (users.containsKey(email)) return reply(1001, "email already registered", null);
                if (!checkCode(email, "1", f.get("code"))) return reply(1003, "wrong verification code", null);
                User u = addUser(email, f.get("pwd"));
                u.lanCode = f.getOrDefault("lanCode", "");
                return reply(0, "registered", null);
            }
            case "api/forgetPwd": {
                User u = users.get(f.getOrDefault("email", ""));
                if (u == null) return reply(1002, "no such user", null);
                if (!checkCode(u.email, "2", f.get("code"))) return reply(1003, "wrong verification code", null);
                if (empty(f.get("pwd"))) return reply(1005, "pwd required", null);
                u.pwd = f.get("pwd");
                return reply(0, "password reset", null);
            }
            case "api/updatePwd": {
                User u = byId(f.get("id"));
                if (u == null) return reply(1002, "no such user", null);
                if (!u.pwd.equals(f.get("oldPwd"))) return reply(1004, "wrong email or password", null);
                if (empty(f.get("newPwd"))) return reply(1005, "newPwd required", null);
                u.pwd = f.get("newPwd");
                return reply(0, "password changed", null);
            }
            case "api/updateUser": {
                User u = byId(f.get("id"));
                if (u == null) return reply(1002, "no such user", null);
                if (f.containsKey("mobile")) u.mobile = f.get("mobile");
                if (f.containsKey("lanCode")) u.lanCode = f.get("lanCode");
                if (f.containsKey("productModel")) u.productModel = f.get("productModel");
                if (f.containsKey("habits")) u.habits = f.get("habits");
                if (f.containsKey("userdata1")) u.userdata1 = f.get("userdata1");
                if (f.containsKey("userdata2")) u.userdata2 = f.get("userdata2");
                if (f.containsKey("userdata3")) u.userdata3 = f.get("userdata3");
                return reply(0, "updated", null);
            }
            case "api/deleteUser": {
                User u = byId(f.get("id"));
                if (u == null) return reply(1002, "no such user", null);
                if (!u.pwd.equals(f.get("pwd"))) return reply(1004, "wrong email or password", null);
                if (!checkCode(u.email, "3", f.get("code"))) return reply(1003, "wrong verification code", null);
                users.remove(u.email);
                return reply(0, "account deleted", null);
            }
            case "api/reportFeedBack": {
                if (empty(f.get("email"))) return reply(1005, "email required", null);
                feedback.add(new LinkedHashMap<>(f));
                return reply(0, "feedback received", null);
            }
            case "api/getLanguages":
                return reply(0, "success", languages);
            case "api/getfeedBackTypes":
                return reply(0, "success", problemTypes);
            case "api/getProductTypes":
                return reply(0, "success", productTypes);
            case "api/promotions":
                return reply(0, "success", new ArrayList<>(promotions));
            case "api/upload": {
                if (uploads.isEmpty()) return reply(1005, "file required", null);
                Map.Entry<String, byte[]> e = uploads.entrySet().iterator().next();
                files.put(e.getKey(), e.getValue());
                return reply(0, "uploaded", url() + "files/" + e.getKey());
            }
            default:
                return null;
        }
    }

    private boolean checkCode(String email, String op, String code) {
        String expected = codes.get(email + "|" + op);
        if (expected == null || !expected.equals(code)) return false;
        codes.remove(email + "|" + op);
        return true;
    }

    private User byId(String id) {
        for (User u : users.values()) if (u.id.equals(id)) return u;
        return null;
    }

    private static Map<String, Object> userData(User u) {
        return map("id", u.id, "email", u.email, "mobile", u.mobile, "lanCode", u.lanCode, "loginTimes", u.loginTimes,
                "registTime", u.registTime, "activeTime", u.activeTime, "productModel", u.productModel, "habits", u.habits);
    }

    private static Map<String, Object> reply(int retCode, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("retCode", retCode); m.put("message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static boolean empty(String s) { return s == null || s.isEmpty(); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()); }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { if (body.length > 0) os.write(body); }
        ex.close();
    }

    /** Splits a multipart body on its boundary: parts with a filename go to uploads, the rest are text fields. */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> fields, Map<String, byte[]> uploads) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) uploads.put(filename, data);
            else if (name != null) fields.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.US).startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
