// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.pancam.customer.type;

public class ICatchGLColor {
    public static final ICatchGLColor BLACK = new ICatchGLColor(0, 0, 0);
    public final int r, g, b;

    public ICatchGLColor(int r, int g, int b) { this.r = r; this.g = g; this.b = b; }
}
