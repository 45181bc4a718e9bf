/*
 * Shows toasts through one shared Toast created on first use, so each call replaces the text and
 * duration of that same Toast instead of building a new one. The String overloads prepend "", so a
 * null text is shown as "null". The resource-id overloads pass the id straight to setText.
 */
package com.callario.actioncam.selnelor.dv.localimage.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public final class ToastUtils {

    private static Toast sToast;

    private static Toast getToast(Context context) {
        if (sToast == null) {
            // Built from the application context, so the static Toast holds no Activity reference.
            sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        return sToast;
    }

    /**
     * 显示 Toast
     */
    public static void show(Context context, String text) {
        Toast toast = getToast(context);
        toast.setText("" + text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int textSrcId) {
        Toast toast = getToast(context);
        toast.setText(textSrcId);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(Context context, String text) {
        Toast toast = getToast(context);
        toast.setText("" + text);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLong(Context context, int textSrcId) {
        Toast toast = getToast(context);
        toast.setText(textSrcId);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

}
