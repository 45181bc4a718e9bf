package com.callario.actioncam.selnelor.dv.biz;

import com.callario.xtugo.R;

/**
 * Shared constants and plain data holders of the camera protocol: download folders, event texts,
 * device attributes, SD card, battery and command results.
 */
public class Common {
    // folders under external storage where downloads are saved: the album lists the photo and the
    // video folder with all their subfolders, so each camera's folder lies inside one of them
    // (photo/<cameraType>, video/<cameraType>, as downloadToDcimNoMoreThan28 saves), and the SD
    // video folder inside the video folder, which the album's walk of it skips
    public static final String DOWNLOAD_PATH_PHOTO = "XTUGO/Photo";
    public static final String DOWNLOAD_PATH_VIDEO = "XTUGO/Video";
    public static final String ACTION_CAM_DOWNLOAD_PATH_PHOTO = DOWNLOAD_PATH_PHOTO + "/ActionCam";
    public static final String ACTION_CAM_DOWNLOAD_PATH_VIDEO = DOWNLOAD_PATH_VIDEO + "/ActionCam";
    public static final String ACTION_CAM_DOWNLOAD_PATH_SD_VIDEO = ACTION_CAM_DOWNLOAD_PATH_VIDEO + "/SDVideo";
    public static final String DASH_CAM_DOWNLOAD_PATH_PHOTO = DOWNLOAD_PATH_PHOTO + "/DashCam";
    public static final String DASH_CAM_DOWNLOAD_PATH_VIDEO = DOWNLOAD_PATH_VIDEO + "/DashCam";

    /** Texts of the camera's event codes 0..18, indexed by the code. */
    public static final int[] aEventStringRes = new int[]{
            R.string.event_normal,
            R.string.event_record_space_full, R.string.event_record_error,
            R.string.event_snapshot_space_full, R.string.event_snapshot_error,
            R.string.event_sdcard_not_exist, R.string.event_sdcard_error,
            R.string.event_chip_temperature_high, R.string.event_battery_temperature_high,
            R.string.event_low_power, R.string.event_usb_connected, R.string.event_shutdown,
            R.string.event_usb_disconnected,
            R.string.event_chip_temperature_alarm, R.string.event_battery_temperature_alarm,
            R.string.event_low_power_alarm,
            R.string.event_sdcard_mounted,
            R.string.event_ac_on, R.string.event_ac_off
    };

    public static class DeviceAttr {
        public String name;
        public String serialNum;
        public String softVersion;
        public String hardVersion;
        public String type;

        @Override
        public String toString() {
            return "name=" + name + ", serialNum=" + serialNum + ", softVersion=" + softVersion
                    + ", hardVersion=" + hardVersion + ", type=" + type;
        }
    }

    /** sdState: 0 normal, 1 full, 2 no card, 3 card error; total and used in MB. */
    public static class SdCardInfo {
        public int sdState;
        public int total;
        public int used;

        @Override
        public String toString() {
            return "sdState=" + sdState + ", total=" + total + ", used=" + used;
        }
    }

    public static class BatteryInfo {
        public boolean bAC;
        public boolean bCharging;
        public int capactiy;

        @Override
        public String toString() {
            return "bAC=" + bAC + ", bCharging=" + bCharging + ", capacity=" + capactiy;
        }
    }

    /** returnCode -1 is an error, told apart by errorCode. */
    public static class Result {
        public int returnCode;
        public int errorCode;
    }
}
