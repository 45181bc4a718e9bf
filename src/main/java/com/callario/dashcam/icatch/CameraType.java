package com.callario.dashcam.icatch;

/** How a dash camera is reached. */
public final class CameraType {
    public static final int WIFI_CAMERA = 1;
    public static final int USB_CAMERA = 2;

    private CameraType() {
    }
}
