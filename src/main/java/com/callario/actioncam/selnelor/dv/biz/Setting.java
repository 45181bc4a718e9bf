/*
 * Builds each settings request as a URL under /cgi-bin/hi3510/ on the camera's host and hands it
 * to HttpProxy, which does the GET and parses the reply. Private helpers compose the names:
 * getInt, getString and getBoolean turn a name into get<name>.cgi, while set and setBoolean turn
 * it into set<name>.cgi with a query, switches going as -enable=1 or 0. Battery, SD card and burst
 * reads parse the reply map themselves into richer results. Two methods use no HTTP:
 * macAddres2ByteArray parses a MAC text, and wakeupDevice sends the packet over UDP. All methods
 * are static and keep no state between calls.
 */
package com.callario.actioncam.selnelor.dv.biz;

import com.callario.actioncam.selnelor.dv.net.HttpProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The camera's settings through the old CGI API: get<name>.cgi answers var lines (key "value" for
 * numbers and text, "enable" for switches), set<name>.cgi?-key=value changes them. Getters return
 * -1 / null on error, setters 0 on success.
 */
public class Setting {

    /**
     * ip goes in as given, so a :port suffix stays in the URL as host:port; wakeupDevice strips it
     * for its UDP send.
     */
    private static String cgi(String ip, String cmd) {
        return "http://" + ip + "/cgi-bin/hi3510/" + cmd;
    }

    /**
     * Percent-encodes a query value; URLEncoder writes a space as +, which is replaced by %20, so
     * "My Cam" becomes My%20Cam. UTF-8 is always available in Java, so the raw-text fallback is
     * not expected to run.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * E.g. getInt(ip, "bitrate") requests getbitrate.cgi and reads its value key.
     */
    private static int getInt(String ip, String name) {
        return HttpProxy.doForIntByKey(cgi(ip, "get" + name + ".cgi"), "value");
    }

    private static String getString(String ip, String name) {
        return HttpProxy.doForStringByKey(cgi(ip, "get" + name + ".cgi"), "value");
    }

    /**
     * A boxed Boolean, so a failed read can come back as null, apart from a switch that is off.
     */
    private static Boolean getBoolean(String ip, String name) {
        return HttpProxy.doForBoolean(cgi(ip, "get" + name + ".cgi"));
    }

    /**
     * query is appended as given; only the Wi-Fi methods pass their free text through encode
     * first.
     */
    private static int set(String ip, String name, String query) {
        return HttpProxy.doForSuccess(cgi(ip, "set" + name + ".cgi?" + query));
    }

    /**
     * E.g. setBoolean(ip, "flip", true) requests setflip.cgi?-enable=1.
     */
    private static int setBoolean(String ip, String name, boolean enable) {
        return set(ip, name, "-enable=" + (enable ? 1 : 0));
    }

    public static int getVideoInfo(String ip, Map<String, String> map) {
        return HttpProxy.doForMap(cgi(ip, "getvideoinfo.cgi"), map);
    }

    public static int setVideoInfo(String ip, String resolution, int fps) {
        return set(ip, "videoinfo", "-resolution=" + resolution + "&-fps=" + fps);
    }

    /** Keys capacity (0-100), ac and charge (1/0). */
    public static Common.BatteryInfo getBatteryInfo(String ip) {
        Map<String, String> map = new TreeMap<String, String>();
        // A reply without capacity counts as failure even when the request itself succeeded.
        if (0 != HttpProxy.doForMap(cgi(ip, "getbatterycapacity.cgi"), map) || !map.containsKey("capacity")) {
            return null;
        }
        try {
            Common.BatteryInfo info = new Common.BatteryInfo();
            // Only capacity has to parse; ac and charge are true only for exactly "1", so a
            // missing key reads false.
            info.capactiy = Integer.parseInt(map.get("capacity"));
            info.bAC = "1".equals(map.get("ac"));
            info.bCharging = "1".equals(map.get("charge"));
            return info;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static int getWorkState(String ip) {
        return getInt(ip, "workstate");
    }

    /** Key sdstate SDOK/SDFULL/SDNONE/SDERROR (0..3), total and used as "<n> MB". */
    public static Common.SdCardInfo getSdState(String ip) {
        Map<String, String> map = new TreeMap<String, String>();
        if (0 != HttpProxy.doForMap(cgi(ip, "getsdstate.cgi"), map) || !map.containsKey("sdstate")) {
            return null;
        }
        Common.SdCardInfo info = new Common.SdCardInfo();
        // Any state text other than the four known ones makes the whole result null.
        String state = map.get("sdstate");
        if ("SDOK".equals(state)) {
            info.sdState = 0;
        } else if ("SDFULL".equals(state)) {
            info.sdState = 1;
        } else if ("SDNONE".equals(state)) {
            info.sdState = 2;
        } else if ("SDERROR".equals(state)) {
            info.sdState = 3;
        } else {
            return null;
        }
        try {
            // Strips the unit before parsing, so "29664 MB" becomes 29664; a missing key gives -1,
            // but a present value that is not a number fails the whole read.
            info.total = map.containsKey("total") ? Integer.parseInt(map.get("total").replace(" MB", "").trim()) : -1;
            info.used = map.containsKey("used") ? Integer.parseInt(map.get("used").replace(" MB", "").trim()) : -1;
        } catch (NumberFormatException e) {
            return null;
        }
        return info;
    }

    public static int getViewField(String ip) { return getInt(ip, "viewfield"); }
    public static int setViewField(String ip, int flag) { return set(ip, "viewfield", "-value=" + flag); }

    public static Boolean getLoopRecord(String ip) { return getBoolean(ip, "looprecord"); }
    public static int setLoopRecord(String ip, boolean enable) { return setBoolean(ip, "looprecord", enable); }

    public static Boolean getFlip(String ip) { return getBoolean(ip, "flip"); }
    public static int setFlip(String ip, boolean enable) { return setBoolean(ip, "flip", enable); }

    /** Keys time and count. */
    public static int getBurstInfo(String ip, Map<String, Integer> map) {
        Map<String, String> values = new TreeMap<String, String>();
        // The reply is read into a local map first, so a failed request leaves the caller's map
        // untouched.
        if (0 != HttpProxy.doForMap(cgi(ip, "getburstinfo.cgi"), values)) {
            return -1;
        }
        try {
            // Every returned key is copied, not only time and count; one non-numeric value returns
            // -1, and the entries put before it stay in the caller's map.
            for (Map.Entry<String, String> e : values.entrySet()) {
                map.put(e.getKey(), Integer.parseInt(e.getValue()));
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return 0;
    }

    public static int setBurstInfo(String ip, int time, int count) { return set(ip, "burstinfo", "-time=" + time + "&-count=" + count); }

    public static int getTimelapseInfo(String ip) { return getInt(ip, "timelapseinfo"); }
    public static int setTimelapseInfo(String ip, int count) { return set(ip, "timelapseinfo", "-value=" + count); }

    public static int getTimerInfo(String ip) { return getInt(ip, "timerinfo"); }
    public static int setTimerInfo(String ip, int count) { return set(ip, "timerinfo", "-value=" + count); }

    public static int getRecordTimelapseInfo(String ip) { return getInt(ip, "recordtimelapseinfo"); }
    public static int setRecordTimelapseInfo(String ip, int count) { return set(ip, "recordtimelapseinfo", "-value=" + count); }

    public static String getBootAction(String ip) { return getString(ip, "bootaction"); }
    public static int setBootAction(String ip, String state) { return set(ip, "bootaction", "-value=" + state); }

    public static Boolean getAudioEncode(String ip) { return getBoolean(ip, "audioencode"); }
    public static int setAudioEncode(String ip, boolean enable) { return setBoolean(ip, "audioencode", enable); }

    public static String getVideoMode(String ip) { return getString(ip, "videomode"); }
    public static int setVideoMode(String ip, String mode) { return set(ip, "videomode", "-value=" + mode); }

    public static int getDeviceAttr(String ip, Map<String, String> map) {
        return HttpProxy.doForMap(cgi(ip, "getdeviceattr.cgi"), map);
    }

    public static int setSystemTime(String ip, GregorianCalendar gc) {
        // Formats as 14 digits with no separators in the calendar's own time zone, so the camera
        // gets the wall-clock time gc holds; Locale.US keeps the digits ASCII whatever the phone's
        // language.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(gc.getTimeZone());
        return HttpProxy.doForSuccess(cgi(ip, "setsystime.cgi?-time=" + format.format(gc.getTime())));
    }

    public static Boolean getSpotMeter(String ip) { return getBoolean(ip, "spotmeter"); }
    public static int setSpotMeter(String ip, boolean enable) { return setBoolean(ip, "spotmeter", enable); }

    public static Boolean getTimeOsd(String ip) { return getBoolean(ip, "timeosd"); }
    public static int setTimeOsd(String ip, boolean enable) { return setBoolean(ip, "timeosd", enable); }

    public static Boolean getLedState(String ip) { return getBoolean(ip, "ledstate"); }
    public static int setLedState(String ip, boolean enable) { return setBoolean(ip, "ledstate", enable); }

    public static Boolean getBuzzerState(String ip) { return getBoolean(ip, "buzzerstate"); }
    public static int setBuzzerState(String ip, boolean enable) { return setBoolean(ip, "buzzerstate", enable); }

    public static int restoreFactorySettings(String ip) {
        return HttpProxy.doForSuccess(cgi(ip, "reset.cgi"));
    }

    public static int setWifi(String ip, String ssid, String password) {
        // SSID and key are both encoded, so spaces, & or = inside them cannot split the query.
        return HttpProxy.doForSuccess(cgi(ip, "setwifi.cgi?&-wifissid=" + encode(ssid) + "&-wifikey=" + encode(password)));
    }

    public static int setWifiToSta(String ip, String ssid, String password) {
        // Sends the network to join together with the mode; setWifiToAp sends the mode alone.
        return set(ip, "wifimode", "-mode=sta&-wifissid=" + encode(ssid) + "&-wifikey=" + encode(password));
    }

    public static int setWifiToAp(String ip) {
        return set(ip, "wifimode", "-mode=ap");
    }

    public static int getAutoShutdown(String ip) { return getInt(ip, "autoshutdown"); }
    public static int setAutoShutdown(String ip, int minutes) { return set(ip, "autoshutdown", "-value=" + minutes); }

    public static int getScreenAutoSleep(String ip) { return getInt(ip, "screenautosleep"); }
    public static int setScreenAutoSleep(String ip, int minutes) { return set(ip, "screenautosleep", "-value=" + minutes); }

    public static int getScreenBrightness(String ip) { return getInt(ip, "screenbrightness"); }
    public static int setScreenBrightness(String ip, int bright) { return set(ip, "screenbrightness", "-value=" + bright); }

    public static int getPowerOnUiMode(String ip) { return getInt(ip, "poweronuimode"); }
    public static int setPowerOnUiMode(String ip, int mode) { return set(ip, "poweronuimode", "-value=" + mode); }

    public static int sleep(String ip) {
        return HttpProxy.doForSuccess(cgi(ip, "sleep.cgi"));
    }

    /** "aa:bb:cc:dd:ee:ff" (or with '-') to 6 bytes; null when malformed. */
    public static byte[] macAddres2ByteArray(String mac) {
        if (mac == null) {
            return null;
        }
        // Colon and hyphen separators are both accepted, even mixed; any text that does not split
        // into exactly six parts is rejected.
        String[] parts = mac.split("[:\\-]");
        if (parts.length != 6) {
            return null;
        }
        byte[] bytes = new byte[6];
        try {
            for (int i = 0; i < 6; i++) {
                // A part longer than two hex digits, e.g. 1ff, parses to 511 and the cast keeps
                // only its low byte, ff.
                bytes[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return bytes;
    }

    /** Sends a Wake-on-LAN magic packet (6 x 0xFF, then the MAC 16 times) to the camera, UDP port 9. */
    public static int wakeupDevice(final String ip, final byte[] mac) {
        // A 6-byte MAC gives 6 + 16 * 6 = 102 bytes; a null mac throws here, before any socket
        // opens.
        final byte[] packet = new byte[6 + 16 * mac.length];
        for (int i = 0; i < 6; i++) {
            packet[i] = (byte) 0xff;
        }
        // Starts after the six 0xff bytes and steps by the MAC length, writing the MAC 16 times.
        for (int i = 6; i < packet.length; i += mac.length) {
            System.arraycopy(mac, 0, packet, i, mac.length);
        }
        // try-with-resources closes the socket on both paths; a failed host lookup or send gives
        // -1.
        try (DatagramSocket socket = new DatagramSocket()) {
            // Drops a :port suffix, because InetAddress needs a bare host and the UDP port is
            // fixed.
            String host = ip.contains(":") ? ip.substring(0, ip.indexOf(':')) : ip;
            socket.send(new DatagramPacket(packet, packet.length, InetAddress.getByName(host), 9));
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int setBitRate(String ip, int bitRate) { return set(ip, "bitrate", "-value=" + bitRate); }
    public static int getBitRate(String ip) { return getInt(ip, "bitrate"); }

    public static int setWifiChannel(String ip, int channel) { return set(ip, "wifichannel", "-value=" + channel); }
    public static int getWifiChannel(String ip) { return getInt(ip, "wifichannel"); }

    /** Comma list of what the camera supports (e.g. "workmode,standby"). */
    public static String getDevCapabilities(String ip) { return getString(ip, "devcapabilities"); }

    public static int getWorkMode(String ip, Map<String, String> map) {
        return HttpProxy.doForMap(cgi(ip, "getworkmode.cgi"), map);
    }

    public static int setWorkMode(String ip, int mode) { return set(ip, "workmode", "-workmode=" + mode); }

    public static String getCapability(String ip, int mode, int type) {
        // Read by the value key like the simple getters, with the work mode and type choosing
        // which capability is returned.
        return HttpProxy.doForStringByKey(cgi(ip, "getcapability.cgi?-workmode=" + mode + "&-type=" + type), "value");
    }

    public static String getParameter(String ip, int mode, int type) {
        return HttpProxy.doForStringByKey(cgi(ip, "getparameter.cgi?-workmode=" + mode + "&-type=" + type), "value");
    }

    /**
     * value goes into the query unencoded, just as given.
     */
    public static int setParameter(String ip, int mode, int type, String value) {
        return set(ip, "parameter", "-workmode=" + mode + "&-type=" + type + "&-value=" + value);
    }
}
