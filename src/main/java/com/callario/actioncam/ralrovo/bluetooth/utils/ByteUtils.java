package com.callario.actioncam.ralrovo.bluetooth.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Text of the camera's Bluetooth characteristic values. The "R001" reply carries the camera's Wi-Fi
 * name and password as text parts separated by commas, semicolons, line breaks or spaces.
 */
public class ByteUtils {

    /** UTF-8 text of the value, without trailing NUL bytes; "" for null. */
    public static String bytes2String(byte[] value) {
        if (value == null) return "";
        int end = value.length;
        while (end > 0 && value[end - 1] == 0) end--;
        return new String(value, 0, end, StandardCharsets.UTF_8);
    }

    /** The non-empty parts of the text, in order, in a list the caller may change. */
    public static List<String> divideString(String text) {
        List<String> parts = new ArrayList<>();
        if (text == null) return parts;
        for (String part : text.split("[,;\\s\\x00]+")) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts;
    }
}
