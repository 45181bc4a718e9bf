/*
 * Holds the path, size, creation time and duration strings for one entry of the camera's file-list
 * response. Static helpers turn a byte-count string into a readable size and a count of seconds
 * into hh:mm:ss. Both helpers parse their input and throw NumberFormatException on non-numeric
 * text.
 */
package com.callario.actioncam.ralrovo.bean;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 类说明: 相机文件列表接口返回的文件信息实体类
 */

public class SSRemoteFileInfo {

    // <getfiles res="0"><f>/mnt/SD0/2021/05/22/18/50000000-s.MP4</f><r/><d><s>1920</s><h>1080</h><e>070b9de7557a8f810b7118dc6a142e8e31</e></d><time>00:00:14</time><fps>60</fps><c>2021-05-22 18:50:44</c><size>54874875</size></getfiles>

    //文件路径 /mnt/SD0/2021/05/22/18/50000000-s.MP4
    private String path;
    //文件大小
    private String size;
    //创建时间 2021-05-22 18:50:44
    private String createTime;
    //时间 00:00:14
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

    public static String formatSize(String size) {
        // Parses the text as a long byte count, so "54874875" becomes 52.3 MB.
        return formatShowSize(Long.parseLong(size));
    }

    public static String formatTime(String videoTime) {
        // Splits seconds into hours, minutes and seconds: 3725 gives 3725/3600 = 1, 125/60 = 2 and
        // 5, so the result is "01:02:05". The "00" pattern pads to at least two digits, and 100 or
        // more hours print every digit.
        int time = Integer.parseInt(videoTime);
        DecimalFormat df = new DecimalFormat();
        String style = "00";
        df.applyPattern(style);
        return df.format(time / 3600) + ":" + df.format(time % 3600 / 60) + ":" + df.format(time % 60);
    }


    private static String formatShowSize(long byteNum) {
        if (byteNum < 0) {
            // A negative count yields "0.0" with no unit.
            return String.format(Locale.CHINA, "%.1f", 0.0f);
        }
        // Each step divides by 1024. The largest threshold, 1024 cubed = 1073741824, still fits in
        // an int, and Locale.CHINA fixes '.' as the decimal separator.
        int multiple = 1024;
        if (byteNum < multiple) {
            return String.format(Locale.CHINA, "%.1f B", (float) byteNum);
        }
        if (byteNum < multiple * multiple) {
            return String.format(Locale.CHINA, "%.1f KB", (float) byteNum / multiple);
        }
        if (byteNum < multiple * multiple * multiple) {
            return String.format(Locale.CHINA, "%.1f MB", (float) byteNum / multiple / multiple);
        }
        // For example, 3221225472 bytes prints as "3.0 GB".
        return String.format(Locale.CHINA, "%.1f GB", (float) byteNum / multiple / multiple / multiple);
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
