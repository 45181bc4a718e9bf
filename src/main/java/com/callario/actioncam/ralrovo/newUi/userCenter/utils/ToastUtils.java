/*
 * Shows short or long toast messages through one shared Toast that is created lazily from the
 * application context and then reused. Each call sets the text and duration on that same object
 * before showing it.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    /**
     * Created on the first call and kept for the life of the process; building it from the
     * application context keeps this static field from holding on to a caller's activity.
     */
    private static Toast sToast;

    private static Toast getToast(Context context) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        return sToast;
    }

    public static void show(Context context, String msg) {
        Toast toast = getToast(context);
        // Appending an empty string turns a null msg into the text "null" instead of passing null
        // to setText.
        toast.setText(msg + "");
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        Toast toast = getToast(context);
        toast.setText(resId);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(Context context, String msg) {
        Toast toast = getToast(context);
        toast.setText(msg + "");
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLong(Context context, int resId) {
        Toast toast = getToast(context);
        toast.setText(resId);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
