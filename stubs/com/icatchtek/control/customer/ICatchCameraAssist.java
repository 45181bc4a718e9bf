// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.control.customer;

import standin.icatch.IcatchCamera;

import java.io.File;

public class ICatchCameraAssist {
    /** Sends the firmware file to the camera; the camera checks it and reports through its events (96..100). */
    public boolean updateFw(ICatchCameraSession session, String filePath) throws Exception {
        final IcatchCamera cam = session.camera();
        cam.log("updateFw " + filePath);
        File f = new File(filePath);
        if (!f.isFile() || f.length() == 0) return false;
        cam.firmwareFile = filePath;
        new Thread(() -> {
            cam.raise(IcatchCamera.EV_FW_CHECK, 0);
            cam.raise(IcatchCamera.EV_FW_DONE, 0);
        }).start();
        return true;
    }
}
