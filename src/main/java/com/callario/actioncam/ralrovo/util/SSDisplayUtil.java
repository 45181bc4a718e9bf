/*
 * Converts between pixels and dp or sp using the display metrics of the application context,
 * rounding the result to the nearest int.
 */
package com.callario.actioncam.ralrovo.util;

import com.callario.BaseApplication;

public class SSDisplayUtil {
    public static int px2dip(float pxValue) {
        final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result, e.g. 45px at density 2.0 gives 22.5 +
        // 0.5, which is 23.
        return (int) (pxValue / scale + 0.5f);
    }
    public static int dip2px(float dpValue) {
        final float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    public static int px2sp(float pxValue) {
        final float fontScale = BaseApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, so sp conversions follow the system text
        // size setting.
        return (int) (pxValue / fontScale + 0.5f);
    }
    public static int sp2px(float spValue) {
        final float fontScale = BaseApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
