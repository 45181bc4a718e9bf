package com.callario.dashcam.icatch;

/** Keeps the one dash camera the app is connected to. */
public class CameraManager {
    private static CameraManager instance;
    private DashCamera curCamera;

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public DashCamera getCurCamera() {
        return curCamera;
    }

    /** A new camera at ipAddress replaces (and disconnects) the current one. */
    public DashCamera createCamera(int cameraType, String ssid, String ipAddress, int position) {
        disconnect();
        curCamera = new DashCamera(cameraType, ssid, ipAddress, position);
        return curCamera;
    }

    public void disconnect() {
        if (curCamera != null) {
            curCamera.disconnect();
            curCamera = null;
        }
    }
}
