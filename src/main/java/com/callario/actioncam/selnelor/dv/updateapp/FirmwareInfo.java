/*
 * Builds a record of chip, sensor, OS, hardware feature, firmware version and build date from a
 * device's name and software version string. The public entry point joins the two with "_" and
 * parses the result. The dash-separated part before the first underscore supplies the attribute
 * fields by position. The part after it is split at its last dot into version and build date. Any
 * field that cannot be parsed stays an empty string.
 */
package com.callario.actioncam.selnelor.dv.updateapp;

import android.text.TextUtils;
import android.util.Log;

import com.callario.actioncam.selnelor.dv.biz.Common;

public class FirmwareInfo {

    public static final String TAG = "FirmwareInfo";
    public String chip = "";
    public String sensor = "";
    public String OS = "";
    public String hardwareFeature = "";
    public String firmwareVersion = "";
    public String buildDate = "";

    private static void parseOldFirmwareInfo(String fileName, FirmwareInfo firmwareInfo) {
        fileName = fileName.replace(".sw", "").replace("HiCam", "");
        if (fileName.contains("V1")) {
            firmwareInfo.sensor = "mn34220";
        } else if (fileName.contains("V2")) {
            firmwareInfo.sensor = "imx117";
        }
        int firstV = fileName.indexOf('V');
        if (firstV > 0) {
            firmwareInfo.chip = fileName.substring(0, firstV);
        }
        int lastT = fileName.lastIndexOf("_T");
        firmwareInfo.buildDate = "20" + fileName.substring(lastT + 2);
        firmwareInfo.firmwareVersion = fileName.substring(firstV + 3, lastT);
    }

    private static void parseNewFirmwareInfo(String fileName, FirmwareInfo firmwareInfo) {
        // Removes every ".sw" occurrence, not only a trailing one.
        fileName = fileName.replace(".sw", "");
        int firstUnderscore = fileName.indexOf('_');
        // With no underscore, or one at position 0, the instance is left with all fields empty.
        if (firstUnderscore <= 0) {
            Log.d(TAG, "parseNewFirmwareInfo() packageName is wrong.");
            return;
        }
        String firmwareAttr = fileName.substring(0, firstUnderscore);
        String firmwareVersion = fileName.substring(firstUnderscore + 1);
        int lastDot = firmwareVersion.lastIndexOf('.');
        if (lastDot > 0) {
            firmwareInfo.firmwareVersion = firmwareVersion.substring(0, lastDot);
            firmwareInfo.buildDate = firmwareVersion.substring(lastDot + 1);
        }
        // For "p0-p1-C-S-O-H", segments 0 and 1 are skipped, then chip "C", sensor "S", OS "O" and
        // hardwareFeature "H" are set; any later segments are ignored.
        TextUtils.SimpleStringSplitter mSplitter = new TextUtils.SimpleStringSplitter('-');
        mSplitter.setString(firmwareAttr);
        int i = 0;
        for (String test : mSplitter) {
            switch (i) {
                case 5: {
                    firmwareInfo.hardwareFeature = test;
                    break;
                }
                case 4: {
                    firmwareInfo.OS = test;
                    break;
                }
                case 3: {
                    firmwareInfo.sensor = test;
                    break;
                }
                case 2: {
                    firmwareInfo.chip = test;
                    break;
                }
                default: {
                    // do nothing.
                }
            }
            i++;
        }
    }

    /**
     * parse device attributes to FirmwareInfo
     * @param deviceAttr device attributes holding name and software version
     * @return FirmwareInfo
     */
    public static FirmwareInfo getInstanceFromDeviceAttr(Common.DeviceAttr deviceAttr) {
        FirmwareInfo firmwareInfo = new FirmwareInfo();
        // An all-empty instance is returned instead of null, so callers can read its fields
        // directly.
        if (deviceAttr == null || deviceAttr.softVersion == null) {
            Log.d(TAG, "deviceAttr is null or deviceAttr.softVersion is null");
            return firmwareInfo;
        }
        // The device name must contain no underscore, because the first underscore is taken as the
        // boundary between attributes and version.
        parseNewFirmwareInfo(deviceAttr.name + "_" + deviceAttr.softVersion, firmwareInfo);
        return firmwareInfo;
    }
}
