// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.pancam.customer.type;

public class ICatchGLDisplayPPI {
    public final float xdpi, ydpi;

    public ICatchGLDisplayPPI(float xdpi, float ydpi) { this.xdpi = xdpi; this.ydpi = ydpi; }
}
