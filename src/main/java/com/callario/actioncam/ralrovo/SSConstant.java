/*
 * Shared values: the camera host SS_IP read by the URL builders, chip identifier strings, local
 * storage paths and the file formats SSFileFormat lists.
 */
package com.callario.actioncam.ralrovo;

public class SSConstant {
    public static final boolean SSEnable = true;
    /**
     * Set once at class load from the xtugo.camera.ip system property, or its fallback when the
     * property is unset. Being non-final, it can be reassigned at run time.
     */
    public static String SS_IP = System.getProperty("xtugo.camera.ip", "192.168.0.1");
    public static final String HAISI = "Hi";
    public static final String CHIP_26 = "SSC8826";
    public static final String CHIP_38c = "SSC8838C";
    public static final String CHIP = "SSC8838";
    public static final String AMBA = "H75N";

    public static final String LOCAL_DOWNLOAD_DIR   = "/mnt/sdcard/DCIM/ActionCam/";
    public static final String LOCAL_THUMB_CACHE_DIR   = "/mnt/sdcard/Android/data/com.callario.xtugo/cache/";

    public enum SSFileFormat {
        mp4,
        jpg,
        dng
    }
}
