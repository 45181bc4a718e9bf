/*
 * Converts between pixels and dp or sp using the app context's display density and scaledDensity.
 * Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 2.75 gives
 * 27.5 + 0.5 = 28 px.
 */
package com.ralrovo.util;

import com.selnelor.dv.biz.ActionCamApp;

public class SSDisplayUtil {
    public static int px2dip(float pxValue) {
        final float scale = ActionCamApp.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(float dipValue) {
        final float scale = ActionCamApp.getContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2sp(float pxValue) {
        final float fontScale = ActionCamApp.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float fontScale = ActionCamApp.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
