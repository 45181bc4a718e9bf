/*
 * Stand-in for an Amba-family action camera on 127.0.0.1: commands on TCP 7878 (one JSON object a
 * line, the format of com.callario.actioncam.amba.socket.CmdChannelWIFI) and raw file bytes on TCP
 * 8787 (DataChannelWIFI). It keeps a camera's state (work modes, settings, files on the SD card,
 * battery, SD card, Wi-Fi, recording) and answers from it. The card's media are also served over
 * HTTP on port 80 as http://<camera ip><path less /tmp/SD0> (GET), when that port is free.
 * Static start()/stop() for tests and the start command; main() runs it alone.
 */
package standin.amba;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AmbaCamera {
    public static final int CMD_PORT = 7878;
    public static final int DATA_PORT = 8787;
    public static final int HTTP_PORT = 80;
    public static final String MEDIA_DIR = "/tmp/SD0/DCIM/MEDIA/";
    public static final String LANGUAGE_PATH = "/tmp/FL0/language.json";

    // event codes carried in the work-state message (event 55)
    static final long EV_RECORD_START = 0x10050001L;
    static final long EV_RECORD_STOP = 0x10050002L;
    static final long EV_PHOTO_START = 0x1003000DL;
    static final long EV_PHOTO_END = 0x1003000EL;

    private static AmbaCamera instance;

    /** Starts the camera (once); returns the running instance. */
    public static synchronized AmbaCamera start() {
        if (instance == null) {
            AmbaCamera c = new AmbaCamera();
            try {
                c.open();
            } catch (IOException e) {
                throw new IllegalStateException("Amba stand-in cannot listen: " + e, e);
            }
            instance = c;
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    public static synchronized AmbaCamera get() {
        return instance;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Amba stand-in camera on 127.0.0.1:" + CMD_PORT + " (commands) and " + DATA_PORT + " (data)");
        Thread.currentThread().join();
    }

    /** One file on the card. */
    public static class MediaFile {
        public final String path;
        public final String createTime;
        public final int seconds;
        public final byte[] data;

        MediaFile(String path, String createTime, int seconds, byte[] data) {
            this.path = path;
            this.createTime = createTime;
            this.seconds = seconds;
            this.data = data;
        }
    }

    static class Setting {
        final String[] options;
        String value;
        final String defaultValue;

        Setting(String value, String... options) {
            this.options = options;
            this.value = value;
            this.defaultValue = value;
        }
    }

    // ---- camera state (guarded by this) ----
    public final List<String> photoModes = new ArrayList<>();
    public final List<String> videoModes = new ArrayList<>();
    public String curMode = "Normal Video";
    public int workState = 21; // 20 recording, 21 idle
    public long lastEvent = 0;
    long recordStart;
    public int battery = 80;
    public boolean charging = false;
    public boolean externalPower = false;
    /** SD card: false = no card. */
    public boolean sdInserted = true;
    public long sdTotalMB = 30528;
    public String wifiSsid = "XTUMax2_8A3F";
    public String wifiPwd = "1234567890";
    public String clockTime;
    public String clientIp;
    final Map<String, LinkedHashMap<String, Setting>> settings = new LinkedHashMap<>();
    public final List<MediaFile> files = new ArrayList<>();
    final Map<String, byte[]> systemFiles = new LinkedHashMap<>();
    /** Every request received, as "msg_id param" (for tests). */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    int token;
    int fileCounter = 1;

    // ---- sockets ----
    private ServerSocket cmdServer;
    private ServerSocket dataServer;
    private ServerSocket httpServer;
    private final List<Thread> acceptors = new ArrayList<>();
    private volatile boolean running;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    private volatile Socket dataSocket;
    private final LinkedBlockingQueue<byte[]> dataQueue = new LinkedBlockingQueue<>();
    private final Object dataSocketLock = new Object();

    AmbaCamera() {
        Collections.addAll(photoModes, "Normal Photo", "Timing Photo", "Timelapse Photo", "Burst Photo");
        Collections.addAll(videoModes, "Normal Video", "Timelapse Video", "Quick Stories");
        resetSettings();
        addFile("AMBA0001.MP4", 12);
        addFile("AMBA0002.JPG", 0);
        addFile("AMBA0003.MP4", 5);
        systemFiles.put(LANGUAGE_PATH, languagePack().getBytes(StandardCharsets.UTF_8));
    }

    private void resetSettings() {
        settings.clear();
        for (String m : videoModes) {
            LinkedHashMap<String, Setting> s = new LinkedHashMap<>();
            s.put("Resolution", new Setting("1080P 60fps", "4K 30fps", "2.7K 60fps", "1080P 60fps", "720P 120fps"));
            if (m.equals("Timelapse Video")) {
                s.put("Time Lapse", new Setting("1s", "0.5s", "1s", "2s", "5s", "10s"));
            }
            if (m.equals("Quick Stories")) {
                s.put("Duration", new Setting("15s", "10s", "15s", "30s"));
            }
            s.put("EIS", new Setting("ON", "ON", "OFF"));
            s.put("Microphone", new Setting("ON", "ON", "OFF"));
            settings.put(m, s);
        }
        for (String m : photoModes) {
            LinkedHashMap<String, Setting> s = new LinkedHashMap<>();
            s.put("Resolution", new Setting("12M", "20M", "16M", "12M", "8M"));
            if (m.equals("Timing Photo")) {
                s.put("Self-Timer", new Setting("3s", "3s", "5s", "10s"));
            }
            if (m.equals("Timelapse Photo")) {
                s.put("Time Lapse", new Setting("2s", "1s", "2s", "5s", "10s"));
            }
            if (m.equals("Burst Photo")) {
                s.put("Number", new Setting("5", "3", "5", "10"));
            }
            settings.put(m, s);
        }
        LinkedHashMap<String, Setting> sys = new LinkedHashMap<>();
        sys.put("WiFi", new Setting("", ""));
        sys.put("Time Set", new Setting("", ""));
        sys.put("FLIP", new Setting("0°", "0°", "90°", "180°", "270°"));
        sys.put("Auto Power Off", new Setting("5min", "OFF", "1min", "3min", "5min"));
        sys.put("Beep", new Setting("ON", "ON", "OFF"));
        sys.put("Format SD", new Setting("", ""));
        sys.put("Factory Reset", new Setting("", ""));
        sys.put("Information", new Setting("", ""));
        settings.put("System", sys);
        curMode = "Normal Video";
    }

    private static String languagePack() {
        JSONArray a = new JSONArray();
        String[][] rows = {
                {"Resolution", "分辨率", "解析度", "解像度", "Разрешение", "해상도", "Résolution", "Resolución", "Risoluzione", "Auflösung"},
                {"Normal Video", "普通录像", "普通錄影", "通常ビデオ", "Видео", "일반 비디오", "Vidéo", "Vídeo", "Video", "Video"},
                {"Normal Photo", "普通拍照", "普通拍照", "通常写真", "Фото", "일반 사진", "Photo", "Foto", "Foto", "Foto"},
                {"Beep", "提示音", "提示音", "ビープ", "Звук", "비프", "Bip", "Pitido", "Bip", "Signalton"},
        };
        String[] keys = {"en", "zh", "zh_HK", "ja", "rus", "kr", "fr", "sp", "it", "de"};
        try {
            for (String[] r : rows) {
                JSONObject o = new JSONObject();
                for (int i = 0; i < keys.length; i++) {
                    o.put(keys[i], r[i]);
                }
                a.put(o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return a.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Adds a file to the card: MP4 (with its .LRV low-res copy) or JPG. */
    public synchronized MediaFile addFile(String name, int seconds) {
        byte[] data = name.endsWith(".JPG") ? jpeg(640, 360, name.hashCode()) : pseudoVideo(name, 64 * 1024 + seconds * 1024);
        MediaFile f = new MediaFile(MEDIA_DIR + name, now(), seconds, data);
        files.add(f);
        if (name.endsWith(".MP4")) {
            systemFiles.put(MEDIA_DIR + name.replace(".MP4", ".LRV"), pseudoVideo(name + "lrv", 16 * 1024));
        }
        return f;
    }

    public synchronized MediaFile findFile(String path) {
        for (MediaFile f : files) {
            if (f.path.equals(path)) {
                return f;
            }
        }
        return null;
    }

    public synchronized String setting(String mode, String item) {
        LinkedHashMap<String, Setting> m = settings.get(mode);
        Setting s = m == null ? null : m.get(item);
        return s == null ? null : s.value;
    }

    /**
     * Each byte is the top 8 bits of a 64-bit linear congruential generator seeded from the seed
     * string's hash, so the same name always gives the same bytes and the requested size (for
     * example 64 KiB plus 12 KiB for a 12-second clip) is exact. The result is not a playable
     * video: unlike a real camera's .MP4 and .LRV recordings, which are MP4 (ISO base media)
     * containers, these bytes carry no boxes or frames, so only transfer, size and checksum paths
     * can use them.
     */
    private static byte[] pseudoVideo(String seed, int size) {
        byte[] b = new byte[size];
        long x = seed.hashCode() * 2654435761L + 1;
        for (int i = 0; i < size; i++) {
            x = x * 6364136223846793005L + 1442695040888963407L;
            b[i] = (byte) (x >>> 56);
        }
        return b;
    }

    /** A real JPEG of one colour (the thumbnail or photo the camera would store). */
    static byte[] jpeg(int w, int h, int seed) {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (seed & 0x7f7f7f);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized long usedMB() {
        long bytes = 0;
        for (MediaFile f : files) {
            bytes += f.data.length;
        }
        return (bytes + 1024 * 1024 - 1) / (1024 * 1024);
    }

    // ------------------------------------------------------------------ sockets

    private void open() throws IOException {
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        cmdServer = new ServerSocket();
        cmdServer.setReuseAddress(true);
        cmdServer.bind(new InetSocketAddress(lo, CMD_PORT));
        dataServer = new ServerSocket();
        dataServer.setReuseAddress(true);
        try {
            dataServer.bind(new InetSocketAddress(lo, DATA_PORT));
        } catch (IOException e) {
            close(); // lets go of the command port, so a later start can listen again
            throw e;
        }
        running = true;
        acceptors.add(daemon("amba-standin-cmd-accept", () -> {
            while (running) {
                try {
                    Socket s = cmdServer.accept();
                    clients.add(s);
                    daemon("amba-standin-cmd", () -> serveCmd(s));
                } catch (IOException e) {
                    break;
                }
            }
        }));
        acceptors.add(daemon("amba-standin-data-accept", () -> {
            while (running) {
                try {
                    Socket s = dataServer.accept();
                    Socket old;
                    synchronized (dataSocketLock) {
                        old = dataSocket;
                        dataSocket = s;
                        dataSocketLock.notifyAll();
                    }
                    closeQuietly(old);
                } catch (IOException e) {
                    break;
                }
            }
        }));
        daemon("amba-standin-data-writer", this::writeLoop);
        try {
            ServerSocket h = new ServerSocket();
            h.setReuseAddress(true);
            h.bind(new InetSocketAddress(lo, HTTP_PORT));
            httpServer = h;
            acceptors.add(daemon("amba-standin-http-accept", () -> {
                while (running) {
                    try {
                        Socket c = h.accept();
                        daemon("amba-standin-http", () -> serveHttp(c));
                    } catch (IOException e) {
                        break;
                    }
                }
            }));
        } catch (IOException e) {
            // another stand-in (the HiSilicon camera) holds port 80: commands and data still run
            System.out.println("Amba stand-in: no HTTP on port " + HTTP_PORT + ": " + e);
        }
    }

    private void close() {
        running = false;
        closeQuietly(cmdServer);
        closeQuietly(dataServer);
        closeQuietly(httpServer);
        synchronized (clients) {
            for (Socket s : clients) {
                closeQuietly(s);
            }
            clients.clear();
        }
        synchronized (dataSocketLock) {
            closeQuietly(dataSocket);
            dataSocket = null;
            dataSocketLock.notifyAll();
        }
        dataQueue.clear();
        dataQueue.offer(new byte[0]);
        // a closed server socket stays listening until the thread blocked in its accept() returns
        for (Thread t : acceptors) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static Thread daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
        return t;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Sends queued files, in the order their requests arrived, to the current data connection. */
    private void writeLoop() {
        while (running) {
            byte[] b;
            try {
                b = dataQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (!running) {
                return;
            }
            Socket s;
            synchronized (dataSocketLock) {
                long deadline = System.currentTimeMillis() + 5000;
                while (dataSocket == null && running && System.currentTimeMillis() < deadline) {
                    try {
                        dataSocketLock.wait(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                s = dataSocket;
            }
            if (s == null) {
                continue;
            }
            try {
                OutputStream out = s.getOutputStream();
                out.write(b);
                out.flush();
            } catch (IOException e) {
                // the phone dropped the data connection (cancel): what was queued for it is lost
                dataQueue.clear();
                synchronized (dataSocketLock) {
                    if (dataSocket == s) {
                        dataSocket = null;
                    }
                }
                closeQuietly(s);
            }
        }
    }

    /** One HTTP GET of a card file: the path is the remote one less /tmp/SD0 (the .LRV copies too). */
    private void serveHttp(Socket s) {
        try (Socket c = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                // headers are not used
            }
            String[] parts = request == null ? new String[0] : request.split(" ");
            byte[] body = null;
            if (parts.length >= 2 && (parts[0].equals("GET") || parts[0].equals("HEAD"))) {
                String path = java.net.URLDecoder.decode(parts[1], "UTF-8");
                received.add("GET " + path);
                body = bytesOf("/tmp/SD0" + path);
            }
            OutputStream out = c.getOutputStream();
            String head = body == null
                    ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                    : "HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if (body != null && parts[0].equals("GET")) {
                out.write(body);
            }
            out.flush();
        } catch (IOException ignored) {
            // the phone closed the connection
        }
    }

    private void serveCmd(Socket s) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = s.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                JSONObject req;
                try {
                    req = new JSONObject(line);
                } catch (JSONException e) {
                    continue;
                }
                List<JSONObject> after = new ArrayList<>();
                JSONObject reply = handle(req, out, after);
                synchronized (out) {
                    out.write((reply.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                    for (JSONObject n : after) {
                        out.write((n.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                    }
                    out.flush();
                }
            }
        } catch (IOException ignored) {
        } finally {
            clients.remove(s);
            closeQuietly(s);
        }
    }

    /** Sends a camera-initiated message to every connected phone. */
    public void notifyAll(int msgId, Object param, String... args) {
        JSONObject n = message(msgId, param, args);
        synchronized (clients) {
            for (Socket s : clients) {
                try {
                    OutputStream out = s.getOutputStream();
                    synchronized (out) {
                        out.write((n.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static JSONObject message(int msgId, Object param, String... args) {
        JSONObject o = new JSONObject();
        try {
            o.put("msg_id", msgId);
            if (param != null) {
                o.put("param", param);
            }
            JSONArray a = new JSONArray();
            for (String s : args) {
                a.put(s);
            }
            o.put("args", a);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static JSONObject ok(int msgId, Object param, String... args) {
        JSONObject o = message(msgId, param, args);
        try {
            o.put("rval", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static JSONObject error(int msgId, int rval, String... args) {
        JSONObject o = message(msgId, null, args);
        try {
            o.put("rval", rval);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private JSONObject stateJson() throws JSONException {
        JSONObject st = new JSONObject();
        st.put("mode", curMode);
        st.put("state", workState);
        st.put("event", lastEvent);
        int past = workState == 20 ? (int) ((System.currentTimeMillis() - recordStart) / 500) : 0;
        st.put("pasttime", past);
        return st;
    }

    private JSONObject fileJson(MediaFile f) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("fileName", f.path);
        o.put("fileCreateTime", f.createTime);
        o.put("fileTimeLong", String.valueOf(f.seconds));
        o.put("fileSize", String.valueOf(f.data.length));
        return o;
    }

    private synchronized JSONObject handle(JSONObject req, OutputStream out, List<JSONObject> after) throws IOException {
        int id = req.optInt("msg_id", -1);
        Object param = req.opt("param");
        JSONArray p = req.optJSONArray("param");
        received.add(id + " " + (param == null ? "" : String.valueOf(param)));
        try {
            if (id == 23) {
                token++;
                return ok(id, token);
            }
            if (req.optInt("token", 0) != token || token == 0) {
                return error(id, -4, "token " + req.optInt("token", 0) + " is not the session's");
            }
            switch (id) {
                case 24:
                    token = 0;
                    return ok(id, null);
                case 17: {
                    JSONObject info = new JSONObject();
                    info.put("name", "XTUMax2");
                    info.put("type", "H75N"); // the type the app keys its Amba models on (SSConstant.AMBA)
                    info.put("softversion", "1.0.20240101"); // the app cuts the build date (8 digits) from the last part
                    info.put("model", 2);
                    info.put("hardversion", "H1.0");
                    info.put("networkstatus", 1);
                    info.put("runtimes", 3600L);
                    info.put("serialnum", "20240101");
                    info.put("startdate", "2024-01-01");
                    info.put("timeout", 30);
                    return ok(id, info);
                }
                case 48:
                    return ok(id, null, new JSONArray(photoModes).toString(), new JSONArray(videoModes).toString());
                case 49:
                    return ok(id, null, curMode);
                case 50: {
                    String mode = String.valueOf(param);
                    if (!photoModes.contains(mode) && !videoModes.contains(mode)) {
                        return error(id, -34);
                    }
                    if (workState == 20) {
                        return error(id, -1, "busy recording");
                    }
                    curMode = mode;
                    lastEvent = 0;
                    return ok(id, null, mode);
                }
                case 51: {
                    if (!sdInserted) {
                        return error(id, -33);
                    }
                    if (usedMB() >= sdTotalMB) {
                        return error(id, -17);
                    }
                    String name = String.format(Locale.US, "AMBA%04d.JPG", 100 + fileCounter++);
                    addFile(name, 0);
                    lastEvent = EV_PHOTO_END;
                    after.add(message(55, stateJsonWith(EV_PHOTO_START)));
                    after.add(message(55, stateJson()));
                    return ok(id, null, MEDIA_DIR + name);
                }
                case 52:
                    return ok(id, null);
                case 53: {
                    if (!sdInserted) {
                        return error(id, -33);
                    }
                    if (usedMB() >= sdTotalMB) {
                        return error(id, -17);
                    }
                    workState = 20;
                    recordStart = System.currentTimeMillis();
                    lastEvent = EV_RECORD_START;
                    after.add(message(55, stateJson()));
                    return ok(id, null);
                }
                case 54: {
                    if (workState != 20) {
                        return error(id, -1, "not recording");
                    }
                    int secs = (int) Math.max(1, (System.currentTimeMillis() - recordStart) / 1000);
                    addFile(String.format(Locale.US, "AMBA%04d.MP4", 100 + fileCounter++), secs);
                    workState = 21;
                    lastEvent = EV_RECORD_STOP;
                    after.add(message(55, stateJson()));
                    return ok(id, null);
                }
                case 55:
                    return ok(id, stateJson());
                case 56:
                    return ok(id, null, String.valueOf(battery), charging ? "1" : "0", externalPower ? "1" : "0");
                case 57:
                    // state ("1" normal, "3" full, "0" no card), free and total space
                    if (!sdInserted) {
                        return ok(id, null, "0", "0 MB", "0 MB");
                    }
                    long free = Math.max(0, sdTotalMB - usedMB());
                    return ok(id, null, free == 0 ? "3" : "1", free + " MB", sdTotalMB + " MB");
                case 58: {
                    LinkedHashMap<String, Setting> m = settings.get(String.valueOf(param));
                    if (m == null) {
                        return error(id, -34);
                    }
                    List<String> names = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    for (Map.Entry<String, Setting> e : m.entrySet()) {
                        names.add(e.getKey());
                        // switches and selections carry their current value, click items ""
                        values.add(e.getValue().value);
                    }
                    return ok(id, null, String.join(",", names), String.join(",", values));
                }
                case 59:
                    return ok(id, null, String.valueOf(files.size()));
                case 60: {
                    int start = p.getInt(0), end = p.getInt(1);
                    JSONArray list = new JSONArray();
                    for (int i = Math.max(0, start); i <= end && i < files.size(); i++) {
                        list.put(fileJson(files.get(i)));
                    }
                    return ok(id, list);
                }
                case 68: {
                    int start = p.getInt(0), end = p.getInt(1);
                    JSONArray list = new JSONArray();
                    for (int i = Math.max(0, start); i <= end && i < files.size(); i++) {
                        list.put(files.get(i).path);
                    }
                    return ok(id, list);
                }
                case 69: {
                    MediaFile f = findFile(String.valueOf(param));
                    if (f == null) {
                        return error(id, -26);
                    }
                    return ok(id, f.path + ";" + f.createTime + ";" + f.seconds + ";" + f.data.length);
                }
                case 61:
                    clockTime = String.valueOf(param);
                    return ok(id, null);
                case 62: {
                    MediaFile f = findFile(String.valueOf(param));
                    if (f == null) {
                        return error(id, -26);
                    }
                    files.remove(f);
                    systemFiles.remove(f.path.replace(".MP4", ".LRV"));
                    return ok(id, 0);
                }
                case 63: {
                    int type = ((Number) param).intValue();
                    String ext = type == 0 ? ".JPG" : type == 2 ? ".MP4" : ".WAV";
                    files.removeIf(f -> f.path.endsWith(ext));
                    return ok(id, 0);
                }
                case 64: {
                    LinkedHashMap<String, Setting> m = settings.get(p.getString(0));
                    Setting s = m == null ? null : m.get(p.getString(1));
                    if (s == null) {
                        return error(id, -34);
                    }
                    return ok(id, new JSONArray(java.util.Arrays.asList(s.options)), s.value);
                }
                case 65: {
                    LinkedHashMap<String, Setting> m = settings.get(p.getString(0));
                    Setting s = m == null ? null : m.get(p.getString(1));
                    String v = p.getString(2);
                    if (s == null || !java.util.Arrays.asList(s.options).contains(v)) {
                        return error(id, -34);
                    }
                    if (workState == 20) {
                        return error(id, -1, "busy recording");
                    }
                    s.value = v;
                    return ok(id, null, "success", v);
                }
                case 66:
                    resetSettings();
                    return ok(id, null);
                case 67:
                    if (!"Quick Stories".equals(curMode) || workState != 20) {
                        return error(id, -1, "not recording a quick story");
                    }
                    recordStart -= 5000;
                    return ok(id, "5");
                case 18:
                    if (!sdInserted) {
                        return error(id, -33);
                    }
                    files.clear();
                    systemFiles.keySet().removeIf(k -> k.startsWith(MEDIA_DIR));
                    return ok(id, null);
                case 41:
                    // password first, then the SSID
                    return ok(id, null, wifiPwd, wifiSsid);
                case 0x102:
                    wifiSsid = p.getString(0);
                    wifiPwd = p.getString(1);
                    return ok(id, null);
                case 0x100:
                    clientIp = p.getString(1);
                    return ok(id, null);
                case 0x101:
                    return ok(id, null);
                case 7: {
                    String path = String.valueOf(param);
                    byte[] b = bytesOf(path);
                    if (b == null) {
                        return error(id, -26, path);
                    }
                    if (clientIp == null) {
                        return error(id, -1, "no client info");
                    }
                    dataQueue.offer(b);
                    return ok(id, null, path, String.valueOf(b.length));
                }
                case 37: {
                    String path = p.getString(0);
                    MediaFile f = findFile(path);
                    if (f == null) {
                        return error(id, -26, path);
                    }
                    if (clientIp == null) {
                        return error(id, -1, "no client info");
                    }
                    byte[] thumb = jpeg(160, 90, f.path.hashCode());
                    dataQueue.offer(thumb);
                    return ok(id, null, f.path, String.valueOf(thumb.length));
                }
                case 19: {
                    String to = p.getString(0);
                    String md5 = p.getString(1);
                    long size = p.getLong(2);
                    if (clientIp == null) {
                        return error(id, -1, "no client info");
                    }
                    daemon("amba-standin-put", () -> receivePut(to, md5, size, out));
                    return ok(id, null);
                }
                case 9:
                case 22:
                    return ok(id, null);
                default:
                    return error(id, -9, "unknown msg_id " + id);
            }
        } catch (JSONException | RuntimeException e) {
            return error(id, -7, String.valueOf(e.getMessage()));
        }
    }

    private JSONObject stateJsonWith(long event) throws JSONException {
        JSONObject st = stateJson();
        st.put("event", event);
        return st;
    }

    private synchronized byte[] bytesOf(String path) {
        MediaFile f = findFile(path);
        if (f != null) {
            return f.data;
        }
        return systemFiles.get(path);
    }

    /** Reads an upload from the data connection, keeps it, then confirms on the command channel. */
    private void receivePut(String to, String md5, long size, OutputStream cmdOut) {
        Socket s;
        synchronized (dataSocketLock) {
            long deadline = System.currentTimeMillis() + 5000;
            while (dataSocket == null && System.currentTimeMillis() < deadline) {
                try {
                    dataSocketLock.wait(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
            s = dataSocket;
        }
        if (s == null) {
            return;
        }
        try {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            long done = 0;
            s.setSoTimeout((int) TimeUnit.SECONDS.toMillis(20));
            while (done < size) {
                int n = in.read(b, 0, (int) Math.min(b.length, size - done));
                if (n < 0) {
                    break;
                }
                buf.write(b, 0, n);
                done += n;
            }
            byte[] data = buf.toByteArray();
            String result = done == size && md5Hex(data).equalsIgnoreCase(md5) ? "put_file_complete" : "put_file_fail";
            synchronized (this) {
                if (result.equals("put_file_complete")) {
                    systemFiles.put(to, data);
                }
            }
            JSONObject n = message(4, result);
            synchronized (cmdOut) {
                cmdOut.write((n.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                cmdOut.flush();
            }
        } catch (IOException ignored) {
        }
    }

    public synchronized byte[] storedFile(String path) {
        return systemFiles.get(path);
    }

    static String md5Hex(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
