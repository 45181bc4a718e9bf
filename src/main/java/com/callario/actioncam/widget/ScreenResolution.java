/*
 * Returns the display's real size in pixels as a (width, height) pair; getRealMetrics counts the
 * whole display, system bars included.
 */
package com.callario.actioncam.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

/**
 * The screen's full size in pixels, as (width, height).
 */
public class ScreenResolution {

    public static Pair<Integer, Integer> getResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
