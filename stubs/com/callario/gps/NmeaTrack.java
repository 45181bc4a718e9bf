// Stand-in for the camera vendor's native GPS reader (module com.callario.gps, a JNI library not in the tree):
// reads the NMEA RMC sentences ($GPRMC/$GNRMC) a dash camera writes into its video file and gives them as
// the JSON track that GPSInfoBean maps.
package com.callario.gps;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NmeaTrack {
    private static final Pattern RMC = Pattern.compile(
            "\\$G[PN]RMC,[\\d.]*,A,(\\d+\\.\\d+),([NS]),(\\d+\\.\\d+),([EW]),([\\d.]*)");

    private NmeaTrack() {
    }

    static String read(String videoPath) {
        JSONObject result = new JSONObject();
        JSONArray gps = new JSONArray();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(videoPath)) {
                byte[] buffer = new byte[65536];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
            Matcher m = RMC.matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
            while (m.find()) {
                JSONObject point = new JSONObject();
                point.put("latitude", String.valueOf(degrees(m.group(1), m.group(2).equals("S"))));
                point.put("longitude", String.valueOf(degrees(m.group(3), m.group(4).equals("W"))));
                point.put("speed", m.group(5).isEmpty() ? 0 : Double.parseDouble(m.group(5)));
                point.put("EW", m.group(4));
                gps.put(point);
            }
            result.put("message", gps.length() > 0 ? "Get GPS Info" : "No GPS Info");
            result.put("gps", gps);
        } catch (Exception e) {
            try {
                result.put("message", "Open file failed");
                result.put("gps", gps);
            } catch (Exception ignored) {
            }
        }
        return result.toString();
    }

    /** NMEA ddmm.mmmm (or dddmm.mmmm) to signed decimal degrees. */
    private static double degrees(String value, boolean negative) {
        double v = Double.parseDouble(value);
        double deg = Math.floor(v / 100);
        double result = deg + (v - deg * 100) / 60;
        return negative ? -result : result;
    }
}
