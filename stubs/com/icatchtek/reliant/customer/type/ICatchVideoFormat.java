// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.reliant.customer.type;

public class ICatchVideoFormat {
    private final int codec, videoW, videoH, bitrate, frameRate;

    public ICatchVideoFormat(int codec, int videoW, int videoH, int bitrate, int frameRate) {
        this.codec = codec; this.videoW = videoW; this.videoH = videoH; this.bitrate = bitrate; this.frameRate = frameRate;
    }

    public int getCodec() { return codec; }
    public int getVideoW() { return videoW; }
    public int getVideoH() { return videoH; }
    public int getBitrate() { return bitrate; }
    public int getFrameRate() { return frameRate; }

    @Override public String toString() { return "ICatchVideoFormat(" + codec + " " + videoW + "x" + videoH + " " + bitrate + " " + frameRate + ")"; }
}
