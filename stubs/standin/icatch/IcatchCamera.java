// Stand-in for the iCatch dash camera that the vendor SDK (com.icatchtek.*) talks to: one camera's
// state held in memory (address, modes, properties, SD card, files, thumbnails, events), so that the
// app's IcatchCase/IcatchProtocol run their own logic on it. Not vendor code.
// start() also serves the camera's TCP 8080 channel on its own address (the xtugo.dashcam.ip setting,
// 127.0.0.2 by default, beside the HiSilicon stand-in on 127.0.0.1): a 72-byte little-endian frame
// asking for /tmp/FL0/language.json is answered with the camera's language table.
package standin.icatch;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.icatchtek.reliant.customer.type.ICatchFile;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class IcatchCamera {
    private static IcatchCamera current = new IcatchCamera();

    public static synchronized IcatchCamera get() { return current; }

    /** A fresh camera (new state), as after a power cycle. */
    public static synchronized IcatchCamera reset() { current = new IcatchCamera(); return current; }

    /** Event ids of the SDK (as registered through icatch.SDKEvent). */
    public static final int EV_CAPTURE_DONE = 17, EV_SDCARD_FULL = 19, EV_VIDEO_OFF = 20, EV_BATTERY = 33,
            EV_SDCARD_REMOVED = 34, EV_SDCARD_IN = 35, EV_TIMELAPSE_STOP = 36, EV_BURST_CHANGE = 55,
            EV_FW_CHECK = 96, EV_FW_DONE = 97, EV_FW_POWEROFF = 98, EV_FW_CHKSUM = 99, EV_FW_NG = 100;

    public interface EventListener { void onEvent(int sdkEventId, int value); }

    /** The camera's language table (what it serves as /tmp/FL0/language.json): menu texts by index. */
    public static final String LANGUAGE_JSON = "[{\"en\":\"Video\"},{\"en\":\"Photo\"},{\"en\":\"Mode\"},"
            + "{\"en\":\"Resolution\"},{\"en\":\"1920x1080 30fps\"},{\"en\":\"1280x720 60fps\"},"
            + "{\"en\":\"4000x3000\"},{\"en\":\"1920x1080\"}]";

    /** Where the camera answers: the app's dash-camera address setting, 127.0.0.2 on this machine by default. */
    public String address = System.getProperty("xtugo.dashcam.ip", "127.0.0.2");
    /** The table this camera serves as /tmp/FL0/language.json. */
    public String language = LANGUAGE_JSON;
    public boolean poweredOn = true;
    public boolean sessionOpen;
    public String productName = "iCatch DashCam";
    public String fwVersion = "1.0.0";
    /** Preview mode as set by changePreviewMode: 1 photo, 2 video, 3 time-lapse photo, 4 time-lapse video. */
    public int previewMode = 2;
    public boolean sdCard = true;
    public int freeImages = 500;
    public int remainRecordingSeconds = 3600;
    public int battery = 80;
    public boolean recording, timeLapsing;
    public long recordStart;
    public int zoom = 10, maxZoom = 40;
    public boolean downloadCancelled;
    public String firmwareFile;
    /** Every call the app made on the camera, in order ("name arg..."), for whoever checks. */
    public final List<String> received = new ArrayList<>();

    public final Map<Integer, Integer> intProps = new HashMap<>();
    public final Map<Integer, String> strProps = new HashMap<>();
    public final Map<Integer, List<Integer>> intValues = new HashMap<>();
    public final Map<Integer, List<String>> strValues = new HashMap<>();
    public final List<Integer> supported = new ArrayList<>();

    public final List<ICatchFile> files = new ArrayList<>();
    public final Map<Integer, byte[]> contents = new HashMap<>();
    private int nextHandle = 1;
    private final List<EventListener> listeners = new ArrayList<>();
    private final Map<Integer, Integer> registered = new LinkedHashMap<>();

    public IcatchCamera() {
        // custom-mode list (0xD730): [?, current custom mode, ?, then pairs key,value]
        intValues.put(0xD730, list(2, 0, 0, 0, 0, 1, 1));
        intProps.put(0xD730, 0);
        intProps.put(55081, 0);           // preview rotation
        intProps.put(55080, battery);     // battery level
        intProps.put(55139, 1);           // voice
        intProps.put(55150, 0);           // long exposure
        intProps.put(0xD725, 0);          // segment length
        intValues.put(0xD725, list(0, 1, 3, 5));
        intProps.put(0x5018, 1);          // burst
        intValues.put(0x5018, list(1, 3, 5));
        intProps.put(0x5012, 0);          // capture delay
        intValues.put(0x5012, list(0, 2000, 5000, 10000));
        intProps.put(0x5005, 1);          // white balance
        intValues.put(0x5005, list(1, 2, 3, 4));
        intProps.put(0xD606, 0);          // light frequency
        intValues.put(0xD606, list(0, 1));
        intProps.put(0xD607, 1);          // date stamp
        intValues.put(0xD607, list(1, 2, 3));
        intProps.put(0xD615, 0);
        intProps.put(0x17ED1, 1);         // time-lapse interval
        intValues.put(0x17ED1, list(0, 1, 2, 5));
        intProps.put(0x17ED2, 0);         // time-lapse duration
        intValues.put(0x17ED2, list(0, 5, 10));
        strProps.put(0x5003, "4000x3000");
        strValues.put(0x5003, new ArrayList<>(Arrays.asList("4000x3000", "1920x1080")));
        strProps.put(0xD605, "1920x1080 30");
        strValues.put(0xD605, new ArrayList<>(Arrays.asList("1920x1080 30", "1280x720 60")));
        // resolution menus (video 55089, photo 55090): [title, current, choices...] as language indices
        intValues.put(55089, list(3, 4, 4, 5));
        intValues.put(55090, list(3, 6, 6, 7));
        strProps.put(0xD83C, "DashCam");
        strProps.put(0xD83D, "12345678");
        strProps.put(0x5011, "");
        supported.addAll(Arrays.asList(0xD730, 55081, 55080, 55139, 55150, 0xD725, 0x5018, 0x5012, 0x5005,
                0xD606, 0xD607, 0x5003, 0xD605, 0xD83C, 0xD83D, 0x5011, 0xD7FE, 0xD7FD, 55224, 0xD763, 55089, 55090));
    }

    private static List<Integer> list(Integer... v) { return new ArrayList<>(Arrays.asList(v)); }

    public synchronized void log(String call) { received.add(call); }

    /** Camera mode as the camera reports it: 3 photo, 42 video, 7 time-lapse photo, 8 time-lapse video. */
    public int cameraMode() {
        switch (previewMode) {
            case 1: return 3;
            case 3: return 7;
            case 4: return 8;
            default: return 42;
        }
    }

    public synchronized ICatchFile addFile(int type, String name, byte[] data, int durationMs) {
        int handle = nextHandle++;
        String date = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(new Date());
        ICatchFile f = new ICatchFile(handle, type, "/DCIM/" + name, name, data.length, date);
        f.setFileDuration(durationMs);
        files.add(f);
        contents.put(handle, data);
        return f;
    }

    public ICatchFile takePhoto() {
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_" + nextHandle + ".JPG";
        if (freeImages > 0) freeImages--;
        return addFile(1, name, jpeg(Color.rgb(40 * (nextHandle % 6), 120, 200)), 0);
    }

    public ICatchFile saveVideo(int durationMs) {
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_" + nextHandle + ".MP4";
        byte[] data = new byte[4096];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        return addFile(2, name, data, durationMs);
    }

    public synchronized ICatchFile find(int handle) {
        for (ICatchFile f : files) if (f.getFileHandle() == handle) return f;
        return null;
    }

    /** A small JPEG picture of one colour (thumbnails and photos). */
    public static byte[] jpeg(int color) {
        Bitmap b = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    public synchronized void addListener(EventListener l) { listeners.add(l); }
    public synchronized void removeListener(EventListener l) { listeners.remove(l); }

    private static ServerSocket channel;

    /** Serves the camera's TCP 8080 channel at its address (once; later calls keep it). Returns the current camera. */
    public static synchronized IcatchCamera start() throws IOException {
        if (channel == null || channel.isClosed()) {
            ServerSocket ss = new ServerSocket();
            ss.setReuseAddress(true);
            ss.bind(new InetSocketAddress(InetAddress.getByName(get().address), 8080));
            channel = ss;
            Thread t = new Thread(() -> {
                while (!ss.isClosed()) {
                    try {
                        Socket s = ss.accept();
                        Thread h = new Thread(() -> answer(s), "IcatchCamera-conn");
                        h.setDaemon(true);
                        h.start();
                    } catch (IOException e) {
                        // closed
                    }
                }
            }, "IcatchCamera-8080");
            t.setDaemon(true);
            t.start();
        }
        return get();
    }

    public static synchronized void stop() {
        try {
            if (channel != null) channel.close();
        } catch (IOException ignored) {
            // already closed
        }
        channel = null;
    }

    /** One request frame (cmd, length, path) on the channel; the language table is sent back as the file's text. */
    private static void answer(Socket s) {
        try (Socket c = s) {
            c.setSoTimeout(15000);
            byte[] head = new byte[72];
            new DataInputStream(c.getInputStream()).readFully(head);
            ByteBuffer bb = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
            int cmd = bb.getInt(0), len = bb.getInt(4);
            String path = new String(head, 8, Math.max(0, Math.min(len, 64)), StandardCharsets.UTF_8).trim();
            IcatchCamera cam = get();
            cam.log("TCP " + cmd + " " + path);
            if (!cam.poweredOn || cmd != 0 || !path.equals("/tmp/FL0/language.json")) return;
            OutputStream out = c.getOutputStream();
            out.write((cam.language + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            // the app closes the socket once it has read the table
            c.getInputStream().read();
        } catch (IOException ignored) {
            // the app went away
        }
    }

    /** Raises a camera event to every listener (as the camera does over its session). */
    public void raise(int sdkEventId, int value) {
        List<EventListener> copy;
        synchronized (this) { copy = new ArrayList<>(listeners); }
        for (EventListener l : copy) l.onEvent(sdkEventId, value);
    }
}
