/*
 * Splits an APK file name into version, build date and chip fields, using the dash-separated
 * segment position to decide which field each segment fills. A null name, or a name with too few
 * segments, leaves the unfilled fields as empty strings.
 */
package com.callario.actioncam.selnelor.dv.updateapp;

import android.text.TextUtils;

public class ApkInfo {

    public static final String TAG = "ApkInfo";
    public String chip = "";
    public String version = "";
    public String buildDate = "";

    /**
     * parse apk name to ApkInfo
     * @param fileName apk file name
     */
    public static ApkInfo getApkInfoFromName(String fileName) {
        ApkInfo apkInfo = new ApkInfo();
        if (fileName == null) {
            return apkInfo;
        }
        // Every ".apk" occurrence is removed, not only the suffix. Segment 0 is skipped and
        // segments past index 3 are ignored, so for the sample name below version becomes "V1.0",
        // buildDate "20160613" and chip "Hi3519".
        fileName = fileName.replace(".apk", "");
        // "ts-V1.0-20160613-Hi3519"
        TextUtils.SimpleStringSplitter mSplitter = new TextUtils.SimpleStringSplitter('-');
        mSplitter.setString(fileName);
        int i = 0;
        for (String test : mSplitter) {
            switch (i) {
                case 3: {
                    apkInfo.chip = test;
                    break;
                }
                case 2: {
                    apkInfo.buildDate = test;
                    break;
                }
                case 1: {
                    apkInfo.version = test;
                    break;
                }
                default: {
                    // do nothing.
                }
            }
            i++;
        }
        return apkInfo;
    }
}
