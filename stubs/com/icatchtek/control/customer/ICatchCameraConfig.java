// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.control.customer;

import standin.icatch.IcatchCamera;

public class ICatchCameraConfig {
    public void enablePTPIP() { IcatchCamera.get().log("enablePTPIP"); }

    public void disablePTPIP() { IcatchCamera.get().log("disablePTPIP"); }
}
