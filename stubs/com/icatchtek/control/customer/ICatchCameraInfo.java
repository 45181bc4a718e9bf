// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.control.customer;

import com.icatchtek.reliant.customer.exception.IchInvalidSessionException;

public class ICatchCameraInfo {
    private final ICatchCameraSession session;

    ICatchCameraInfo(ICatchCameraSession session) { this.session = session; }

    public String getCameraFWVersion() throws IchInvalidSessionException { return session.camera().fwVersion; }

    public String getCameraProductName() throws IchInvalidSessionException { return session.camera().productName; }
}
