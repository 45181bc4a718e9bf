package com.callario.dashcam.icatch.dataconvert;

import com.callario.dashcam.icatch.entity.StreamInfo;

public class StreamInfoConvert {

    /**
     * Fields are read by position: "H264?W=1920&H=1080&BR=4000&FPS=25" gives 1920, 1080, 4000, 25.
     * Without an FPS field, fps defaults to 30. Missing fields or non-numeric values throw.
     */
    public static StreamInfo convertToStreamInfoBean(String allInfoStr) {
        StreamInfo streamInfo = new StreamInfo();
        if (allInfoStr.contains("FPS")) {
            String[] all = allInfoStr.split("\\?|&");
            streamInfo.mediaCodecType = all[0];
            all[1] = all[1].replace("W=", "");
            all[2] = all[2].replace("H=", "");
            all[3] = all[3].replace("BR=", "");
            all[4] = all[4].replace("FPS=", "");
            streamInfo.width = Integer.parseInt(all[1]);
            streamInfo.height = Integer.parseInt(all[2]);
            streamInfo.bitrate = Integer.parseInt(all[3]);
            streamInfo.fps = Integer.parseInt(all[4]);
        } else {
            String[] all = allInfoStr.split("\\?|&");
            streamInfo.mediaCodecType = all[0];
            all[1]=  all[1].replace("W=", "");
            all[2] = all[2].replace("H=", "");
            all[3] = all[3].replace("BR=", "");
            streamInfo.width = Integer.parseInt(all[1]);
            streamInfo.height = Integer.parseInt(all[2]);
            streamInfo.bitrate = Integer.parseInt(all[3]);
            streamInfo.fps = 30;
        }
        return streamInfo;
    }
}
