package com.callario.actioncam.ralrovo.util;

import android.os.Build;

/**
 * Facts about the phone, for crash reports.
 */
public class SystemUtil {

    /**
     * The phone's model name, e.g. "Pixel 7".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
