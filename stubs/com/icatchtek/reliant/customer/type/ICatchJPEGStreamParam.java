// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.reliant.customer.type;

public class ICatchJPEGStreamParam extends ICatchStreamParam {
    public ICatchJPEGStreamParam(int width, int height, int fps, int bitrate) { super(width, height, fps, bitrate); }
}
