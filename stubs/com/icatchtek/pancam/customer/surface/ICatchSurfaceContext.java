// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.pancam.customer.surface;

import android.view.Surface;

public class ICatchSurfaceContext {
    private final Surface surface;
    private int x, y, w, h;

    public ICatchSurfaceContext(Surface surface) { this.surface = surface; }

    public void setViewPort(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; }

    public Surface getSurface() { return surface; }
}
