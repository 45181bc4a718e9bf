package com.callario.dashcam.icatch.entity;

/** A live-view stream's format, as parsed by StreamInfoConvert ("H264?W=1920&H=1080&BR=4000&FPS=25"). */
public class StreamInfo {
    public String mediaCodecType;
    public int width;
    public int height;
    public int fps;
    public int bitrate;
}
