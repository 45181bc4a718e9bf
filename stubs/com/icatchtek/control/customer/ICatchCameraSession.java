// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.control.customer;

import com.icatchtek.reliant.customer.exception.IchInvalidSessionException;
import com.icatchtek.reliant.customer.transport.ICatchINETTransport;
import standin.icatch.IcatchCamera;

public class ICatchCameraSession {
    private IcatchCamera camera;

    public static ICatchCameraSession createSession() { return new ICatchCameraSession(); }

    public static ICatchCameraConfig getCameraConfig(ICatchINETTransport transport) { return new ICatchCameraConfig(); }

    public static ICatchCameraAssist getCameraAssist(ICatchINETTransport transport) { return new ICatchCameraAssist(); }

    public boolean prepareSession(ICatchINETTransport transport) {
        IcatchCamera cam = IcatchCamera.get();
        cam.log("prepareSession");
        if (transport == null || !transport.isPrepared() || !cam.poweredOn) return false;
        cam.sessionOpen = true;
        camera = cam;
        return true;
    }

    public boolean destroySession() {
        if (camera != null) {
            camera.log("destroySession");
            camera.sessionOpen = false;
        }
        camera = null;
        return true;
    }

    IcatchCamera camera() throws IchInvalidSessionException {
        IcatchCamera cam = camera;
        if (cam == null || !cam.sessionOpen || !cam.poweredOn || cam != IcatchCamera.get()) throw new IchInvalidSessionException();
        return cam;
    }

    public ICatchCameraInfo getInfoClient() throws IchInvalidSessionException { camera(); return new ICatchCameraInfo(this); }

    public ICatchCameraControl getControlClient() throws IchInvalidSessionException { camera(); return new ICatchCameraControl(this); }

    public ICatchCameraProperty getPropertyClient() throws IchInvalidSessionException { camera(); return new ICatchCameraProperty(this); }

    public ICatchCameraPlayback getPlaybackClient() throws IchInvalidSessionException { camera(); return new ICatchCameraPlayback(this); }
}
