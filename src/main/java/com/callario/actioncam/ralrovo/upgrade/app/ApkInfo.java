/*
 * Parses an APK file name of the form name-version-buildDate-chip.apk into its version, build date
 * and chip parts, each left as an empty string when missing.
 */
package com.callario.actioncam.ralrovo.upgrade.app;

import android.text.TextUtils;

public class ApkInfo {
    public static final String TAG = "ApkInfo";
    public String chip = "";
    public String version = "";
    public String buildDate = "";

    /**
     * parse the name of apk
     *
     * @param apkName, Ex: name-version-buildDate-chip.apk
     */
    public static ApkInfo getApkInfoFromName(String apkName) {
        ApkInfo apkInfo = new ApkInfo();
        // A null name yields an ApkInfo whose three fields are all empty.
        if (apkName == null) {
            return apkInfo;
        }
        // Removes every ".apk" occurrence, not only the suffix, before splitting on hyphens.
        apkName = apkName.replace(".apk", "");

        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter('-');
        splitter.setString(apkName);
        int index = 0;
        // Index 0 is the name and is skipped, and anything past index 3 is ignored; for example
        // "cam-1.2-build7-a.apk" gives version "1.2", buildDate "build7", chip "a".
        for (String s : splitter) {
            switch (index) {
                case 1:
                    apkInfo.version = s;
                    break;
                case 2:
                    apkInfo.buildDate = s;
                    break;
                case 3:
                    apkInfo.chip = s;
                    break;
                default:
                    break;
            }
            index++;
        }

        return apkInfo;
    }
}
