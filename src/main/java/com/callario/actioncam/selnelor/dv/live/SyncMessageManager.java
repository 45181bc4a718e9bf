/*
 * Parses the camera's pushed state text into a Message, in two formats: one with all four fields
 * numeric, and one that keeps mode as text. Both use one regex scan that gathers every quoted key
 * and its value into a map. Because of this, field order, separators and the surrounding braces do
 * not matter. Any missing or non-numeric field gives null rather than an exception.
 */
package com.callario.actioncam.selnelor.dv.live;

import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the camera's state text ({"mode":"M";"state":"S";"event":"E";"pasttime":"T"}, pairs split
 * by ';' or ',', values quoted or not) into a Message with what 0 and the state in obj; null when
 * a field is missing or not a number.
 */
public class SyncMessageManager {
    /**
     * Group 1 is the key, group 2 the whole value, and group 3 the text inside the quotes when the
     * value is quoted. An unquoted value may contain letters, digits, '_', '-' and '.'.
     */
    private static final Pattern PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"([^\"]*)\"|[-\\w.]+)");

    private static Map<String, String> fields(String data) {
        Map<String, String> map = new HashMap<String, String>();
        if (data == null) {
            return map;
        }
        Matcher m = PAIR.matcher(data);
        // A key seen twice keeps its last value, and null input yields an empty map. For example,
        // "mode":"2" and "mode":2 both store "2".
        while (m.find()) {
            map.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
        }
        return map;
    }

    public static Message parseSyncMessage(String data) {
        Map<String, String> f = fields(data);
        try {
            SyncStateMessage s = new SyncStateMessage();
            // Integer.parseInt also throws NumberFormatException for null, so a missing key ends
            // in the catch just like a bad number. A value such as "1.5" fails the same way.
            s.mode = Integer.parseInt(f.get("mode"));
            s.state = Integer.parseInt(f.get("state"));
            s.event = Integer.parseInt(f.get("event"));
            s.pasttime = Integer.parseInt(f.get("pasttime"));
            return Message.obtain(null, 0, s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Message parseSyncMessageStr(String data) {
        Map<String, String> f = fields(data);
        // Mode is stored without parsing, so its absence must be checked here, since no parse
        // would throw for it.
        if (f.get("mode") == null) {
            return null;
        }
        try {
            SyncStateMessageStr s = new SyncStateMessageStr();
            s.mode = f.get("mode");
            s.state = Integer.parseInt(f.get("state"));
            // event is read as a long, so in this format it accepts values beyond the int range.
            s.event = Long.parseLong(f.get("event"));
            s.pasttime = Integer.parseInt(f.get("pasttime"));
            return Message.obtain(null, 0, s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
