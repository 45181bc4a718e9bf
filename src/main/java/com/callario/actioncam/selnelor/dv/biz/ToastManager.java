package com.callario.actioncam.selnelor.dv.biz;

import android.content.Context;
import android.widget.Toast;

/** Shows one toast at a time: a new text replaces the one on screen. */
public class ToastManager {
    private static Toast toast;

    public static void displayToast(Context context, int resId) {
        displayToast(context, context.getString(resId));
    }

    public static void displayToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
