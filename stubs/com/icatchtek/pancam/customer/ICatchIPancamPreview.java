// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.pancam.customer;

import standin.icatch.IcatchCamera;

/** Live-view stream of the camera. */
public class ICatchIPancamPreview {
    private boolean streaming;

    public boolean start() { IcatchCamera.get().log("previewStart"); streaming = true; return true; }

    public boolean stop() { IcatchCamera.get().log("previewStop"); streaming = false; return true; }

    public boolean isStreaming() { return streaming; }
}
