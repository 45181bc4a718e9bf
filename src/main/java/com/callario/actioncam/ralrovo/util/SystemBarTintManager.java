/*
 * Static helpers that set up window chrome. initWindowBar acts only for two app types in
 * CameraParameters, letting content lay out behind the status bar, with dark status icons from
 * Android M on. initWindowBarWel hides the title and status bar for a full-screen screen.
 */
package com.callario.actioncam.ralrovo.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;

public class SystemBarTintManager {
    public static void initWindowBar(Activity activity){
        if (CameraParameters.CURRENT_APP_TYPE==CameraParameters.APP_CADDX || CameraParameters.CURRENT_APP_TYPE ==CameraParameters.APP_CUTECAM){
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                option = option |View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // The translucent flag is cleared and system bar background drawing enabled so the
            // colour set below takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(0xffffff);
        }
    }
    public static void initWindowBarWel(Activity activity){
        // Android requires requestWindowFeature before the content view is set, so this must run
        // early in onCreate.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
