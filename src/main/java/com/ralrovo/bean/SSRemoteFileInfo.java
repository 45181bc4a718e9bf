/*
 * Holds a remote file's path, size, creation time and duration as raw strings. Static helpers turn
 * a byte count into a one-decimal B/KB/MB/GB label and a seconds count into an mm:ss label.
 */
package com.ralrovo.bean;

import java.text.DecimalFormat;
import java.util.Locale;

public class SSRemoteFileInfo {
    private String path;
    private String size;
    private String createTime;
    private String time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Long.parseLong throws NumberFormatException on null or non-numeric text. For example, "1536"
     * becomes 1536 bytes and is formatted as "1.5 KB".
     */
    public static String formatSize(String size){
        return formatShowSize(Long.parseLong(size));
    }

    /**
     * Uses integer division, so minutes are not capped at 59: "125" gives "02:05" and "3725" gives
     * "62:05". Non-numeric input throws NumberFormatException.
     */
    public static String formatTime(String time){
        int seconds= Integer.parseInt(time);
        DecimalFormat decimalFormat=new DecimalFormat();
        // The pattern "00" pads each part to at least two digits, so 5 becomes "05".
        decimalFormat.applyPattern("00");
        String minute=decimalFormat.format(seconds/60);
        decimalFormat.applyPattern("00");
        String second=decimalFormat.format(seconds%60);
        return minute+":"+second;

    }

    /**
     * Uses binary thresholds, so 1048576 gives "1.0 MB". A negative size gives "0.0" with no unit.
     * Locale.CHINA keeps '.' as the decimal separator whatever the device locale is. The largest
     * int threshold, 1073741824, still fits in an int, so the comparisons do not overflow.
     */
    private static String formatShowSize(long size) {
        String strSize;
        if(size<0){
            strSize = String.format(Locale.CHINA, "%.1f", 0f);
        }else if(size < 1024){
            strSize = String.format(Locale.CHINA, "%.1f B", (float) size);
        } else if (size < 1024 * 1024) {
            strSize = String.format(Locale.CHINA, "%.1f KB", (float) size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            strSize = String.format(Locale.CHINA, "%.1f MB", (float) size / 1024f / 1024f);
        } else {
            strSize = String.format(Locale.CHINA, "%.1f GB", (float) size / 1024f / 1024f / 1024f);
        }
        return strSize;
    }

    @Override
    public String toString() {
        return "SSRemoteFileInfo{" +
                "path='" + path + '\'' +
                ", size='" + size + '\'' +
                ", createTime='" + createTime + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
