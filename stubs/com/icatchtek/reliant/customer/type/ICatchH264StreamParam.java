// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.reliant.customer.type;

public class ICatchH264StreamParam extends ICatchStreamParam {
    public ICatchH264StreamParam(int width, int height, int fps) { super(width, height, fps, 0); }

    public ICatchH264StreamParam(int width, int height, int fps, int bitrate) { super(width, height, fps, bitrate); }
}
