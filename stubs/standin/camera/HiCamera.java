/*
 * Stand-in for the HiSilicon / Sigmastar ("SS") Wi-Fi action camera that the app reaches at 192.168.0.1
 * (packages actioncam.selnelor.dv and the Haisi/SS models of actioncam.ralrovo). It keeps a camera's state
 * (work mode, menu values, Wi-Fi name and key, SD card with files, recording) and answers from it:
 *  - HTTP (port 80): CGI under /cgi-bin/hi3510/ in the reply forms the parsers read (var k="v";\r\n lines,
 *    "Success" for set commands, JSON arrays for file lists), the files and their .THM / /thumb thumbnails
 *    with a Content-Length header, and the firmware POST to fileupload.cgi.
 *  - TCP 8080: 72-byte little-endian frames (cmd 0 + path: language pack "/mnt/language.xml" or a file,
 *    answered with a 72-byte header and the bytes), and the 200-byte firmware frame (cmd 2).
 *  - Push channel: after each state change it connects to the phone's TCP 5678 and sends the JSON state. Events:
 *    a new-API camera sends 11700001 / 11700002 when a shot or recording starts / ends, 11800001 for a new work
 *    mode, 11700006 / 10700000 for a card in / out; an old-API camera sends 0 (normal) and 16 / 5 for the card.
 *  - The self-timer photo is taken after the kept timer setting (Timing Photo's Self-Timer; old API: timerinfo).
 * Usage (tests and the start command):
 *    System.setProperty("xtugo.camera.ip", "127.0.0.1");
 *    HiCamera cam = HiCamera.start();            // binds xtugo.camera.ip (default 127.0.0.1), ports 80 and 8080
 *    HiCamera.start("127.0.0.2", 80, 8080);      // another loopback address, e.g. for a second test JVM
 *    cam.setType("SSC8838");                     // camera type sent by getdeviceattr (default "Hi3559V200")
 *    cam.setHardVersion("V1");                   // an old-API camera (default "NewAPP")
 *    cam.requests();  cam.files();  cam.workMode();  cam.value("System", "Beep");  cam.firmware();
 *    HiCamera.stop();
 * start() on a running camera only resets its state (fresh files and settings).
 */
package standin.camera;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class HiCamera {
    public static final int PUSH_PORT = 5678;
    private static HiCamera instance;

    /** One file on the card: path as the camera lists it (e.g. /DCIM/100MEDIA/VID_0001.MP4). */
    public static class CamFile {
        public final String path; public final byte[] data; public final long created; public final int seconds;
        CamFile(String path, byte[] data, long created, int seconds) { this.path = path; this.data = data; this.created = created; this.seconds = seconds; }
        public String name() { return path.substring(path.lastIndexOf('/') + 1); }
        public boolean isVideo() { return path.toUpperCase().endsWith(".MP4"); }
    }

    /** A menu row: allowed values (empty for a click row) and the current value. */
    static class Item {
        final List<String> options; String value;
        Item(String value, String... options) { this.value = value; this.options = Arrays.asList(options); }
    }

    private final String host;
    private ServerSocket http, tcp;
    private volatile boolean running;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    // state
    private String type = "Hi3559V200", name = "XTU-MAX", softVersion = "1.0.20230101", hardVersion = "NewAPP";
    private final List<String> photoModes = Arrays.asList("Normal Photo", "Timing Photo", "Burst Photo", "Timelapse Photo");
    private final List<String> videoModes = Arrays.asList("Normal Video", "Timelapse Video", "Slow Motion", "Car Looping", "Quick Stories");
    private String workMode;
    private final Map<String, LinkedHashMap<String, Item>> menus = new HashMap<>();
    private String wifiSsid, wifiKey, systemTime;
    private final List<CamFile> files = new ArrayList<>();
    private boolean sdInserted = true, recording, shooting, timerShooting;
    private long recordStart, event = 0;
    private int cameraStatus, fileSeq, timerShot;
    private byte[] firmware; private String firmwareName;
    private boolean upgraded, sleeping;
    private final Map<String, Map<String, String>> oldSettings = new HashMap<>();
    private final Map<String, String[]> oldParameters = new HashMap<>();

    private HiCamera(String host) { this.host = host; reset(); }

    public static HiCamera start() throws IOException {
        return start(System.getProperty("xtugo.camera.ip", "127.0.0.1"), 80, 8080);
    }

    public static synchronized HiCamera start(String host, int httpPort, int tcpPort) throws IOException {
        if (instance != null && instance.running) { instance.reset(); return instance; }
        HiCamera c = new HiCamera(host);
        InetAddress addr = InetAddress.getByName(host);
        c.http = new ServerSocket(); c.http.setReuseAddress(true); c.http.bind(new InetSocketAddress(addr, httpPort));
        c.tcp = new ServerSocket(); c.tcp.setReuseAddress(true);
        try { c.tcp.bind(new InetSocketAddress(addr, tcpPort)); } catch (IOException e) { c.http.close(); throw e; } // frees the HTTP port again
        c.running = true;
        c.acceptLoop(c.http, true);
        c.acceptLoop(c.tcp, false);
        instance = c;
        return c;
    }

    public static synchronized void stop() {
        HiCamera c = instance; instance = null;
        if (c == null) return;
        c.running = false;
        try { c.http.close(); } catch (IOException ignored) { }
        try { c.tcp.close(); } catch (IOException ignored) { }
        // a closed server socket stays listening until the thread blocked in its accept() returns
        for (Thread t : c.acceptors) {
            try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    public static HiCamera get() { return instance; }

    // ---- state accessors for tests ----
    public synchronized void setType(String t) { type = t; reset(); }
    /** "NewAPP" (default): string work modes; anything else: an old-API camera (numeric modes in pushes). */
    public synchronized void setHardVersion(String v) { hardVersion = v; }
    public String type() { return type; }
    public List<String> requests() { return requests; }
    public synchronized List<CamFile> files() { return new ArrayList<>(files); }
    public synchronized String workMode() { return workMode; }
    public synchronized String value(String mode, String item) { Item i = menu(mode).get(item); return i == null ? null : i.value; }
    public synchronized boolean isRecording() { return recording; }
    public synchronized String wifiSsid() { return wifiSsid; }
    public synchronized String wifiKey() { return wifiKey; }
    public synchronized String systemTime() { return systemTime; }
    public synchronized byte[] firmware() { return firmware; }
    public synchronized String firmwareName() { return firmwareName; }
    public synchronized boolean upgraded() { return upgraded; }
    public synchronized boolean isSleeping() { return sleeping; }
    /** An old-API setting (e.g. oldSetting("burstinfo", "count")). */
    public synchronized String oldSetting(String name, String key) { Map<String, String> m = oldSettings.get(name); return m == null ? null : m.get(key); }
    public synchronized void setSdInserted(boolean in) { sdInserted = in; event = newApi() ? (in ? 11700006 : 10700000) : (in ? 16 : 5); push(); }

    private boolean isSS() { return type.startsWith("SSC"); }

    private boolean newApi() { return "NewAPP".equals(hardVersion); }

    /**
     * A shot or recording starts (true) or ends (false): a new-API camera pushes 11700001 / 11700002 (read as
     * start and end by the live screens); an old-API camera pushes event 0, "normal" (1-18 are its errors and
     * warnings, which the app toasts).
     */
    private void pushWork(boolean start) {
        event = newApi() ? (start ? 11700001 : 11700002) : 0;
        push();
    }

    /** Fresh card and factory settings. */
    public synchronized void reset() {
        requests.clear();
        files.clear(); fileSeq = 0;
        recording = shooting = timerShooting = false; timerShot++; event = 0; cameraStatus = 0; firmware = null; firmwareName = null; upgraded = false;
        workMode = "Normal Video";
        wifiSsid = "XTU_" + "A1B2C3"; wifiKey = "12345678";
        factory();
        oldApi(); sleeping = false;
        long now = System.currentTimeMillis() - 3600_000L;
        for (int i = 0; i < 3; i++) addFile(true, now + i * 60_000L);
        for (int i = 0; i < 3; i++) addFile(false, now + (i + 3) * 60_000L);
    }

    private void factory() {
        menus.clear();
        for (String m : photoModes) {
            LinkedHashMap<String, Item> r = new LinkedHashMap<>();
            r.put("Resolution", new Item("12M", "16M", "12M", "8M"));
            if (m.equals("Timing Photo")) r.put("Self-Timer", new Item("3S", "3S", "5S", "10S"));
            if (m.equals("Burst Photo")) r.put("Number", new Item("3P/1S", "3P/1S", "5P/1S", "10P/1S"));
            if (m.equals("Timelapse Photo")) r.put("Time Lapse", new Item("1S", "1S", "3S", "5S", "10S", "30S"));
            menus.put(m, r);
        }
        for (String m : videoModes) {
            LinkedHashMap<String, Item> r = new LinkedHashMap<>();
            r.put("Resolution", new Item("1080P30", "4K30", "2.7K30", "1080P60", "1080P30"));
            r.put("EIS", new Item("OFF", "ON", "OFF"));
            if (m.equals("Timelapse Video")) r.put("Time Lapse", new Item("1S", "1S", "3S", "5S", "10S"));
            if (m.equals("Quick Stories")) r.put("Duration", new Item("15Sec", "15Sec", "30Sec", "60Sec"));
            menus.put(m, r);
        }
        LinkedHashMap<String, Item> s = new LinkedHashMap<>();
        s.put("Wi-Fi", new Item(""));
        s.put("Beep", new Item("ON", "ON", "OFF"));
        s.put("Auto Dormant", new Item("OFF", "ON", "OFF"));
        s.put("Language", new Item("English", "English", "Chinese"));
        s.put("Time Set", new Item(""));
        s.put("SD Format", new Item(""));
        s.put("Factory Reset", new Item(""));
        s.put("Information", new Item(""));
        menus.put("System", s);
    }

    private LinkedHashMap<String, Item> menu(String mode) {
        LinkedHashMap<String, Item> m = menus.get(mode);
        return m == null ? new LinkedHashMap<>() : m;
    }

    private CamFile addFile(boolean video, long when) {
        fileSeq++;
        String n = String.format(Locale.US, video ? "VID_%04d.MP4" : "IMG_%04d.JPG", fileSeq);
        String dir = isSS() ? (video ? "/mnt/SD0/Normal/" : "/mnt/SD0/Photo/") : "/DCIM/100MEDIA/";
        CamFile f = new CamFile(dir + n, video ? mp4(fileSeq) : jpeg(fileSeq, 320, 240), when, video ? 5 + fileSeq : 0);
        files.add(f);
        return f;
    }

    // ---- media made at start ----
    static byte[] jpeg(int seed, int w, int h) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = Color(seed);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? rgb : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (Throwable e) {
            return ("JPEG" + seed).getBytes(StandardCharsets.US_ASCII);
        }
    }

    private static int Color(int seed) { return (seed * 0x3F5A17) & 0xFFFFFF; }

    /** A small ISO-BMFF file: ftyp box and an mdat box of generated bytes (not decodable video). */
    static byte[] mp4(int seed) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] ftyp = "\0\0\0\u0018ftypisom\0\0\u0002\0isomiso2".getBytes(StandardCharsets.ISO_8859_1);
        out.write(ftyp, 0, ftyp.length);
        int n = 4096 + seed * 512;
        out.write(n >>> 24); out.write(n >>> 16); out.write(n >>> 8); out.write(n);
        out.write('m'); out.write('d'); out.write('a'); out.write('t');
        for (int i = 8; i < n; i++) out.write((i * 31 + seed) & 0xFF);
        return out.toByteArray();
    }

    // ---- servers ----
    private final List<Thread> acceptors = new ArrayList<>();

    private void acceptLoop(ServerSocket ss, boolean isHttp) {
        Thread t = new Thread(() -> {
            while (running) {
                try {
                    Socket s = ss.accept();
                    Thread h = new Thread(() -> {
                        try (Socket c = s) {
                            c.setSoTimeout(15000);
                            if (isHttp) serveHttp(c); else serveTcp(c);
                        } catch (Exception ignored) { }
                    }, "HiCamera-conn");
                    h.setDaemon(true);
                    h.start();
                } catch (IOException e) {
                    if (!running) return;
                }
            }
        }, isHttp ? "HiCamera-http" : "HiCamera-8080");
        t.setDaemon(true);
        t.start();
        acceptors.add(t);
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n') break;
            if (b != '\r') sb.append((char) b);
        }
        if (b < 0 && sb.length() == 0) return null;
        return sb.toString();
    }

    private void serveHttp(Socket c) throws IOException {
        InputStream in = new BufferedInputStream(c.getInputStream());
        OutputStream out = c.getOutputStream();
        String line = readLine(in);
        if (line == null || line.isEmpty()) return;
        String[] parts = line.split(" ");
        String method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        Map<String, String> headers = new HashMap<>();
        String h;
        while ((h = readLine(in)) != null && !h.isEmpty()) {
            int i = h.indexOf(':');
            if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
        }
        byte[] body = new byte[0];
        if (headers.containsKey("content-length")) {
            int len = Integer.parseInt(headers.get("content-length").trim());
            body = new byte[len];
            int off = 0, r;
            while (off < len && (r = in.read(body, off, len - off)) > 0) off += r;
            if (off < len) body = Arrays.copyOf(body, off);
        }
        requests.add(method + " " + target);
        String path = target, query = "";
        int q = target.indexOf('?');
        if (q >= 0) { path = target.substring(0, q); query = target.substring(q + 1); }
        path = decode(path).replaceAll("/+", "/");
        query = decode(query);
        if (path.startsWith("/cgi-bin/hi3510/")) {
            String cgi = path.substring("/cgi-bin/hi3510/".length());
            if (cgi.endsWith(".cgi")) cgi = cgi.substring(0, cgi.length() - 4);
            String reply;
            synchronized (this) {
                reply = "fileupload".equals(cgi) ? upload(body) : cgi(cgi, params(query));
            }
            if (reply == null) { send(out, 404, "text/plain", "Not Found".getBytes(StandardCharsets.US_ASCII)); return; }
            send(out, 200, "text/plain", reply.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = fileBytes(path);
        if (data == null) { send(out, 404, "text/plain", "Not Found".getBytes(StandardCharsets.US_ASCII)); return; }
        send(out, 200, path.toUpperCase().endsWith(".JPG") || path.toUpperCase().endsWith(".THM") ? "image/jpeg" : "video/mp4", data);
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"); } catch (Exception e) { return s; }
    }

    private static void send(OutputStream out, int code, String type, byte[] data) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + data.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.flush();
    }

    /** Query "-a=1&-b=x&-format" -> {a=1, b=x, format=""}. */
    private static Map<String, String> params(String query) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String kv : query.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            if (k.startsWith("-")) k = k.substring(1);
            p.put(k, i < 0 ? "" : kv.substring(i + 1));
        }
        return p;
    }

    private static String var(Object... kv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < kv.length; i += 2) sb.append("var ").append(kv[i]).append("=\"").append(kv[i + 1]).append("\";\r\n");
        return sb.toString();
    }

    private String cgi(String cgi, Map<String, String> p) {
        switch (cgi) {
            case "getdeviceattr":
                return var("name", name, "serialnum", "20230101", "type", type, "networkstatus", "1",
                        "softversion", softVersion, "hardversion", hardVersion, "startdate", "2023-01-01",
                        "runtimes", "3600", "model", "0", "timeout", "0");
            case "getallworkmode":
                return var("video", String.join(",", videoModes), "photo", String.join(",", photoModes));
            case "getcurworkmode":
                return var("workmode", workMode, "value", captureItem(workMode));
            case "setcurworkmode": {
                String m = p.get("workmode");
                if (m == null || !menus.containsKey(m) || "System".equals(m)) return "Failed";
                if (!m.equals(workMode)) { workMode = m; recording = shooting = timerShooting = false; timerShot++; event = 11800001; push(); }
                return "Success";
            }
            case "getprimarymenuitem": {
                LinkedHashMap<String, Item> m = menu(p.getOrDefault("workmode", workMode));
                List<String> cur = new ArrayList<>();
                for (Item i : m.values()) cur.add(i.value);
                return var("item", String.join(",", m.keySet()), "cur", String.join(",", cur));
            }
            case "getsecondmenuitem": {
                Item i = menu(p.getOrDefault("workmode", workMode)).get(p.get("name"));
                if (i == null) return var("item", "", "value", "");
                return var("item", String.join(",", i.options), "value", i.value);
            }
            case "getcurparameter": {
                Item i = menu(p.getOrDefault("workmode", workMode)).get(p.get("name"));
                return var("value", i == null ? "" : i.value);
            }
            case "setcurparameter": {
                Item i = menu(p.getOrDefault("workmode", workMode)).get(p.get("name"));
                String v = p.get("value");
                if (i == null || v == null || (!i.options.isEmpty() && !i.options.contains(v))) return "Failed";
                i.value = v;
                return "Success";
            }
            case "getwifi":
                return var("wifissid", wifiSsid, "wifikey", wifiKey);
            case "setwifi": {
                String s = p.get("wifissid"), k = p.get("wifikey");
                if (s == null || s.isEmpty() || k == null || k.length() < 8) return "Failed";
                wifiSsid = s; wifiKey = k;
                return "Success";
            }
            case "setsystime":
                if (p.get("time") == null || !p.get("time").matches("\\d{14}")) return "Failed";
                systemTime = p.get("time");
                return "Success";
            case "reset":
                factory(); oldApi(); workMode = "Normal Video";
                return "Success";
            case "sdcommand":
                if (!p.containsKey("format") || !sdInserted) return var("sdstatus", "0");
                files.clear();
                return var("sdstatus", "1");
            case "getbatterycapacity":
                return var("capacity", "85", "ac", "0", "charge", "0");
            case "getsdstate": {
                long used = 0;
                for (CamFile f : files) used += f.data.length;
                int usedMb = (int) (used / (1024 * 1024)), total = sdInserted ? 30000 : 0;
                return var("sdstatus", sdInserted ? "1" : "0", "sdtotalspace", total + " MB", "sdfreespace", (total - usedMb) + " MB",
                        "sdstate", sdInserted ? "SDOK" : "SDNONE", "total", total + " MB", "used", usedMb + " MB");
            }
            case "getcamerastatus":
                return var("count", String.valueOf(files.size()), "status", String.valueOf(cameraStatus));
            case "setcamerastatus":
                try { cameraStatus = Integer.parseInt(p.get("status")); } catch (Exception e) { return "Failed"; }
                return "Success";
            case "getcurallinfo":
                return var("mode", workMode, "state", String.valueOf(state()), "event", String.valueOf(event), "pasttime", String.valueOf(pastTime()));
            case "getallinfo":
                return var("mode", String.valueOf(modeNumber(workMode)), "state", String.valueOf(state()), "event", String.valueOf(event), "pasttime", String.valueOf(pastTime()));
            case "record": {
                String cmd = p.getOrDefault("cmd", "");
                if ("start".equals(cmd)) return startRecord();
                if ("stop".equals(cmd)) return stopRecord();
                if ("Quick Stories".equals(cmd) && recording) { recordStart -= 5000; return "Success"; }
                if (cmd.equals(workMode)) return recording ? stopRecord() : startRecord();
                return "Failed";
            }
            case "photo":
                return photo(p.getOrDefault("type", "photo"), p.getOrDefault("cmd", "start"));
            case "exitquickrec":
                return recording ? stopRecord() : "Success";
            case "settimerinfo": case "settimelapseinfo":
                return p.getOrDefault("time", "").matches("\\d+") ? "Success" : "Failed";
            case "getfilecount":
                return var("count", String.valueOf(files.size()));
            case "getfiletypecount": {
                int v = 0, img = 0;
                for (CamFile f : files) if (f.isVideo()) v++; else img++;
                return var("videocount", String.valueOf(v), "eventcount", "0", "imagecount", String.valueOf(img));
            }
            case "getfilelist":
                return fileList(p);
            case "getfilelistinfoios": {
                int start = intParam(p, "start", 1), end = intParam(p, "end", files.size());
                List<CamFile> sorted = sortedFiles();
                List<CamFile> page = new ArrayList<>();
                for (int i = Math.max(1, start); i <= end && i <= sorted.size() && page.size() < 50; i++) page.add(sorted.get(i - 1));
                return json(page);
            }
            case "getfileinfo": {
                CamFile f = find(p.get("name"));
                if (f == null) return "Failed";
                return var("path", f.path, "size", String.valueOf(f.data.length), "create", created(f, "yyyyMMddHHmmss"), "time", String.valueOf(f.seconds));
            }
            case "deletefile": {
                CamFile f = find(p.get("name"));
                if (f == null) return "Failed";
                files.remove(f);
                return "Success";
            }
            case "upgrade":
                if (firmware == null) return "Failed";
                upgraded = true;
                return "Success";
            case "deleteallfiles":
                files.clear();
                return "Success";
            case "sleep":
                sleeping = true;
                return "Success";
            case "getworkmode":
                return var("workmode", String.valueOf(modeNumber(workMode)));
            case "setworkmode": {
                int n = intParam(p, "workmode", -2);
                for (String m : menus.keySet()) if (modeNumber(m) == n) { workMode = m; event = 0; push(); return "Success"; }
                return "Failed";
            }
            case "getcapability": case "getparameter": {
                String[] v = oldParameters.get(p.get("workmode") + "/" + p.get("type"));
                if (v == null) return var("value", "");
                return var("value", cgi.equals("getparameter") ? v[0] : v[1]);
            }
            case "setparameter": {
                String[] v = oldParameters.get(p.get("workmode") + "/" + p.get("type"));
                if (v == null || !Arrays.asList(v[1].split(",")).contains(p.get("value"))) return "Failed";
                v[0] = p.get("value");
                return "Success";
            }
            default:
                // old API settings: get<name> answers the stored keys, set<name>?-k=v changes them
                if (cgi.startsWith("get") && oldSettings.containsKey(cgi.substring(3))) {
                    List<Object> kv = new ArrayList<>();
                    for (Map.Entry<String, String> e : oldSettings.get(cgi.substring(3)).entrySet()) { kv.add(e.getKey()); kv.add(e.getValue()); }
                    return var(kv.toArray());
                }
                if (cgi.startsWith("set") && oldSettings.containsKey(cgi.substring(3))) {
                    Map<String, String> m = oldSettings.get(cgi.substring(3));
                    List<String> choices = OLD_CHOICES.get(cgi.substring(3));
                    for (Map.Entry<String, String> e : p.entrySet()) {
                        if (!m.containsKey(e.getKey()) || (choices != null && !choices.contains(e.getValue()))) return "Failed";
                    }
                    m.putAll(p);
                    return "Success";
                }
                return null;
        }
    }

    private void oldApi() {
        oldSettings.clear();
        String[][] t = {{"videoinfo", "resolution", "1920x1080", "fps", "30"}, {"viewfield", "value", "170"}, {"looprecord", "enable", "0"},
                {"flip", "enable", "0"}, {"burstinfo", "time", "1", "count", "3"}, {"timelapseinfo", "value", "5"}, {"timerinfo", "value", "3"},
                {"recordtimelapseinfo", "value", "1"}, {"bootaction", "value", "None"}, {"audioencode", "enable", "1"}, {"videomode", "value", "NTSC"},
                {"spotmeter", "enable", "0"}, {"timeosd", "enable", "1"}, {"ledstate", "enable", "1"}, {"buzzerstate", "enable", "1"},
                {"autoshutdown", "value", "0"}, {"screenautosleep", "value", "0"}, {"screenbrightness", "value", "50"}, {"poweronuimode", "value", "0"},
                {"bitrate", "value", "8"}, {"wifichannel", "value", "6"}, {"devcapabilities", "value", "workmode,standby"}, {"workstate", "value", "0"},
                {"wifimode", "mode", "ap", "wifissid", "", "wifikey", ""}};
        for (String[] row : t) {
            Map<String, String> m = new LinkedHashMap<>();
            for (int i = 1; i + 1 < row.length; i += 2) m.put(row[i], row[i + 1]);
            oldSettings.put(row[0], m);
        }
        oldParameters.clear();
        // work mode / config id -> {current value, capability (allowed values)}
        String video = "4K30,2.7K30,1080P60,1080P30", photo = "16M,12M,8M";
        for (String m : new String[]{"20", "21", "22"}) oldParameters.put(m + "/0", new String[]{"1080P30", video});
        oldParameters.put("24/0", new String[]{"1080P120", "1080P120,720P240"});
        for (String m : new String[]{"0", "1", "10", "11"}) oldParameters.put(m + "/0", new String[]{"12M", photo});
        oldParameters.put("21/7", new String[]{"5MIN_5", "5MIN_5,10MIN_5,25MIN_5"});
        oldParameters.put("22/1", new String[]{"1S", "1S,5S,10S,30S"});
        oldParameters.put("1/1", new String[]{"3S", "3S,5S,10S"});
        oldParameters.put("10/1", new String[]{"3", "3,5,10"});
        oldParameters.put("11/2", new String[]{"5S", "3S,5S,10S,30S"});
    }

    /** Old-API settings that take one of a list of values (others may take any value). */
    private static final Map<String, List<String>> OLD_CHOICES = new HashMap<>();
    static {
        OLD_CHOICES.put("videomode", Arrays.asList("PAL", "NTSC"));
        OLD_CHOICES.put("screenautosleep", Arrays.asList("0", "1", "3", "5"));
        OLD_CHOICES.put("bootaction", Arrays.asList("None", "Record", "Photo"));
    }

    private static int intParam(Map<String, String> p, String k, int def) {
        try { return Integer.parseInt(p.get(k).trim()); } catch (Exception e) { return def; }
    }

    private String captureItem(String mode) {
        for (String k : menu(mode).keySet()) if (!k.equals("Resolution") && !k.equals("EIS")) return k;
        return "";
    }

    /** New API: 20 working, 21 idle. Old API: 1 recording, 3 self-timer, 2 photo time-lapse, else idle (21). */
    private int state() {
        if (newApi()) return recording || shooting ? 20 : 21;
        return recording ? 1 : timerShooting ? 3 : shooting ? 2 : 21;
    }

    private int pastTime() { return recording ? (int) ((System.currentTimeMillis() - recordStart) / 1000) : 0; }

    private static int modeNumber(String m) {
        switch (m) {
            case "Normal Photo": return 0;
            case "Timing Photo": return 1;
            case "Burst Photo": return 10;
            case "Normal Video": return 20;
            case "Car Looping": return 21;
            case "Timelapse Video": return 22;
            case "Video and Photo": return 23;
            case "Slow Motion": return 24;
            default: return -1;
        }
    }

    private String startRecord() {
        if (!sdInserted) return "Failed";
        if (!recording) { recording = true; recordStart = System.currentTimeMillis(); pushWork(true); }
        return "Success";
    }

    private String stopRecord() {
        if (!recording) return "Success";
        recording = false;
        addFile(true, System.currentTimeMillis());
        pushWork(false);
        return "Success";
    }

    private String photo(String type, String cmd) {
        if (!sdInserted) return "Failed";
        // stop ends a time-lapse, or cancels a self-timer that has not fired yet
        if ("stop".equals(cmd)) { if (shooting) { shooting = timerShooting = false; timerShot++; pushWork(false); } return "Success"; }
        String t = type.toLowerCase(Locale.ROOT);
        if (t.contains("timer")) { selfTimer(); return "Success"; }
        if (t.contains("lapse")) { shooting = true; pushWork(true); }
        int n = 1;
        if (t.contains("burst")) {
            Item i = menu("Burst Photo").get("Number");
            try { n = Integer.parseInt(i.value.substring(0, i.value.indexOf('P'))); } catch (Exception e) { n = 3; }
        }
        for (int k = 0; k < n; k++) addFile(false, System.currentTimeMillis());
        if (!shooting) pushWork(false);
        return "Success";
    }

    /** The self-timer: counts down the kept timer setting, then takes the photo. */
    private void selfTimer() {
        if (shooting) return;
        shooting = timerShooting = true;
        final int shot = ++timerShot;
        final long delay = timerSeconds() * 1000L;
        pushWork(true);
        Thread t = new Thread(() -> {
            try { Thread.sleep(delay); } catch (InterruptedException e) { return; }
            synchronized (HiCamera.this) {
                if (shot != timerShot || !running) return;
                shooting = timerShooting = false;
                addFile(false, System.currentTimeMillis());
                pushWork(false);
            }
        }, "HiCamera-timer");
        t.setDaemon(true);
        t.start();
    }

    /** New API: the Timing Photo mode's Self-Timer item ("3S"); old API: timerinfo's value. */
    private int timerSeconds() {
        String v = newApi() ? value("Timing Photo", "Self-Timer") : oldSetting("timerinfo", "value");
        try { return Integer.parseInt(v.replaceAll("\\D", "")); } catch (Exception e) { return 0; }
    }

    private List<CamFile> sortedFiles() {
        List<CamFile> l = new ArrayList<>(files);
        l.sort((a, b) -> Long.compare(b.created, a.created));
        return l;
    }

    /** With -type (SS): JSON page, 0-based inclusive end; without (Haisi/old API): paths of files start..end (1-based, inclusive) joined by ';'. */
    private String fileList(Map<String, String> p) {
        List<CamFile> sorted = sortedFiles();
        String t = p.get("type");
        if (t == null) {
            int start = intParam(p, "start", 1), end = intParam(p, "end", sorted.size());
            StringBuilder sb = new StringBuilder();
            for (int i = Math.max(1, start); i <= end && i <= sorted.size(); i++) sb.append(sorted.get(i - 1).path).append(';');
            return sb.toString();
        }
        List<CamFile> of = new ArrayList<>();
        for (CamFile f : sorted) {
            if (t.equals("Photo") ? !f.isVideo() : t.equals("Event") ? f.path.contains("/Event/") : f.isVideo()) of.add(f);
        }
        int start = intParam(p, "start", 0), end = intParam(p, "end", of.size() - 1);
        List<CamFile> page = new ArrayList<>();
        for (int i = Math.max(0, start); i <= end && i < of.size() && page.size() < 50; i++) page.add(of.get(i));
        return json(page);
    }

    private String json(List<CamFile> page) {
        StringBuilder sb = new StringBuilder("[");
        for (CamFile f : page) {
            if (sb.length() > 1) sb.append(',');
            sb.append("{\"path\":\"").append(f.path).append("\",\"create\":\"").append(created(f, "yyyy-MM-dd HH:mm:ss"))
                    .append("\",\"time\":\"").append(f.seconds).append("\",\"size\":\"").append(f.data.length).append("\"}");
        }
        return sb.append(']').toString();
    }

    private static String created(CamFile f, String fmt) { return new SimpleDateFormat(fmt, Locale.US).format(new Date(f.created)); }

    private CamFile find(String path) {
        if (path == null) return null;
        String norm = ("/" + path).replaceAll("/+", "/");
        for (CamFile f : files) if (f.path.equals(norm) || f.name().equals(path)) return f;
        return null;
    }

    /** File bytes for a URL path: the file, X.LRV / X-s.MP4 for X.MP4, X.THM or /thumb/X for a thumbnail. */
    private synchronized byte[] fileBytes(String path) {
        boolean thumb = false;
        if (path.startsWith("/thumb/")) { path = path.substring(6); thumb = true; }
        String up = path.toUpperCase(Locale.ROOT);
        String base = path.contains(".") ? path.substring(0, path.lastIndexOf('.')) : path;
        if (up.endsWith(".THM")) thumb = true;
        if (up.endsWith("-S.MP4")) base = path.substring(0, path.length() - 6);
        for (CamFile f : files) {
            String fb = f.path.substring(0, f.path.lastIndexOf('.'));
            if (!fb.equals(base) && !f.path.equals(path)) continue;
            if (thumb) return jpeg(f.name().hashCode() & 0xFF, 160, 120);
            return f.data;
        }
        return null;
    }

    /** The non-standard multipart POST of UpgradeManager / UpgradeTaskManager: part header, boundary, file, end boundary. */
    private String upload(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int fn = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n");
        int end = text.lastIndexOf("\r\n--");
        if (fn < 0 || start < 0 || end < start) return "Failed";
        firmwareName = text.substring(fn + 10, text.indexOf('"', fn + 10));
        firmware = Arrays.copyOfRange(body, start + 4, end);
        return "Success";
    }

    // ---- TCP 8080 ----
    private void serveTcp(Socket c) throws IOException {
        DataInputStream in = new DataInputStream(c.getInputStream());
        OutputStream out = c.getOutputStream();
        byte[] head = new byte[72];
        in.readFully(head);
        ByteBuffer bb = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
        int cmd = bb.getInt(0), len = bb.getInt(4);
        if (cmd == 2) {
            byte[] rest = new byte[128];
            in.readFully(rest);
            String name = cstr(head, 8, 64);
            String md5 = cstr(rest, 0, 128);
            requests.add("TCP firmware " + name);
            out.write(name.getBytes(StandardCharsets.UTF_8));
            out.flush();
            byte[] fw = new byte[len];
            in.readFully(fw);
            synchronized (this) {
                if (md5.equalsIgnoreCase(md5(fw))) { firmware = fw; firmwareName = name; }
            }
            return;
        }
        String path = new String(head, 8, Math.max(0, Math.min(len, 64)), StandardCharsets.UTF_8).trim();
        requests.add("TCP " + cmd + " " + path);
        byte[] data;
        if (path.equals("/mnt/language.xml")) data = language().getBytes(StandardCharsets.UTF_8);
        else data = fileBytes(("/" + path).replaceAll("/+", "/"));
        if (data == null) data = new byte[0];
        ByteBuffer reply = ByteBuffer.allocate(72).order(ByteOrder.LITTLE_ENDIAN);
        reply.putInt(cmd).putInt(data.length);
        byte[] info = path.getBytes(StandardCharsets.UTF_8);
        reply.put(info, 0, Math.min(64, info.length));
        out.write(reply.array());
        out.write(data);
        out.flush();
    }

    private static String cstr(byte[] b, int off, int max) {
        int e = off;
        while (e < off + max && e < b.length && b[e] != 0) e++;
        return new String(b, off, e - off, StandardCharsets.UTF_8).trim();
    }

    static String md5(byte[] b) {
        try { return new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(b)).toString(16); } catch (Exception e) { return ""; }
    }

    /** Language pack: XML lanstr rows (Hisi), a JSON array (SS); both end with a </language> line. */
    private synchronized String language() {
        String[][] rows = new String[photoModes.size() + videoModes.size()][];
        int i = 0;
        String[][] zh = {{"Normal Photo", "普通拍照"}, {"Timing Photo", "定时拍照"}, {"Burst Photo", "连拍"}, {"Timelapse Photo", "延时拍照"},
                {"Normal Video", "普通录像"}, {"Timelapse Video", "延时录像"}, {"Slow Motion", "慢动作"}, {"Car Looping", "循环录像"}, {"Quick Stories", "快速故事"}};
        for (String[] r : zh) rows[i++] = r;
        StringBuilder sb = new StringBuilder();
        if (isSS()) {
            sb.append('[');
            for (int k = 0; k < i; k++) sb.append(k > 0 ? "," : "").append("{\"en\":\"").append(rows[k][0]).append("\",\"zh\":\"").append(rows[k][1]).append("\",\"zh_HK\":\"").append(rows[k][1]).append("\"}");
            sb.append("]\n</language>\n");
        } else {
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<language>\n");
            for (int k = 0; k < i; k++) sb.append("<lanstr en=\"").append(rows[k][0]).append("\" zh=\"").append(rows[k][1]).append("\" zh_HK=\"").append(rows[k][1]).append("\"/>\n");
            sb.append("</language>\n");
        }
        return sb.toString();
    }

    // ---- push channel ----
    /** Sends the current state as JSON to the phone's port 5678 (in the background; nobody listening is fine). */
    public void push() {
        String mode = "NewAPP".equals(hardVersion) ? "\"" + workMode + "\"" : String.valueOf(modeNumber(workMode));
        final String msg = "{\"mode\":" + mode + ",\"state\":" + state() + ",\"event\":" + event + ",\"pasttime\":" + pastTime() + "}";
        Thread t = new Thread(() -> {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(host, PUSH_PORT), 500);
                s.getOutputStream().write((msg + "\n").getBytes(StandardCharsets.UTF_8));
                s.getOutputStream().flush();
            } catch (IOException ignored) { }
        }, "HiCamera-push");
        t.setDaemon(true);
        t.start();
    }
}
