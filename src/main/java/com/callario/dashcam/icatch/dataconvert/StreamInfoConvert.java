/*
 * Parses a stream description into StreamInfo by splitting on "?" and "&" and reading fields by
 * position, not by key. Field 0 is the codec type; fields 1 to 3 are width, height and bitrate,
 * with the "W=", "H=" and "BR=" prefixes removed. Field 4 gives FPS when the string contains
 * "FPS", otherwise FPS is 30.
 */
package com.callario.dashcam.icatch.dataconvert;

import com.callario.dashcam.icatch.entity.StreamInfo;

public class StreamInfoConvert {

    public static StreamInfo convertToStreamInfoBean(String allInfoStr) {
        StreamInfo streamInfo = new StreamInfo();
        if (allInfoStr.contains("FPS")) {
            // "X?W=1280&H=720&BR=500000&FPS=25" gives X, 1280, 720, 500000 and 25. Fewer fields
            // throw ArrayIndexOutOfBoundsException, and non-numeric values throw
            // NumberFormatException; neither is caught here.
            String[] fields = allInfoStr.split("\\?|&");
            streamInfo.mediaCodecType = fields[0];
            fields[1] = fields[1].replace("W=", "");
            fields[2] = fields[2].replace("H=", "");
            fields[3] = fields[3].replace("BR=", "");
            fields[4] = fields[4].replace("FPS=", "");
            streamInfo.width = Integer.parseInt(fields[1]);
            streamInfo.height = Integer.parseInt(fields[2]);
            streamInfo.bitrate = Integer.parseInt(fields[3]);
            streamInfo.fps = Integer.parseInt(fields[4]);
        } else {
            String[] fields = allInfoStr.split("\\?|&");
            streamInfo.mediaCodecType = fields[0];
            fields[1]=  fields[1].replace("W=", "");
            fields[2] = fields[2].replace("H=", "");
            fields[3] = fields[3].replace("BR=", "");
            streamInfo.width = Integer.parseInt(fields[1]);
            streamInfo.height = Integer.parseInt(fields[2]);
            streamInfo.bitrate = Integer.parseInt(fields[3]);
            streamInfo.fps = 30;
        }
        return streamInfo;
    }
}
