package com.callario.actioncam.selnelor.dv.net;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the camera's CGI replies: entries var key="value"; (line ends optional). Keys and values
 * are trimmed; a repeated key keeps its last value.
 */
public class StringParser {
    private static final Pattern ENTRY = Pattern.compile("var\\s+([^=\\s\"]+)\\s*=\\s*\"([^\"]*)\"\\s*;");

    /** Fills map and returns the number of entries read (0 for null or no entry). */
    public static int getKeyValueMap(String content, Map<String, String> map) {
        if (content == null) {
            return 0;
        }
        int count = 0;
        Matcher m = ENTRY.matcher(content);
        while (m.find()) {
            map.put(m.group(1).trim(), m.group(2).trim());
            count++;
        }
        return count;
    }

    public static void getMap(String content, Map<String, String> map) {
        getKeyValueMap(content, map);
    }

    /** Same as getMap, returning the filled map. */
    public static Map<String, String> getMap2(String content, Map<String, String> map) {
        getKeyValueMap(content, map);
        return map;
    }
}
