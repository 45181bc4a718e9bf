// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.reliant.customer.type;

public class ICatchStreamParam {
    private final int width, height, fps, bitrate;

    public ICatchStreamParam(int width, int height, int fps, int bitrate) {
        this.width = width; this.height = height; this.fps = fps; this.bitrate = bitrate;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getFps() { return fps; }
    public int getBitrate() { return bitrate; }
}
