/*
 * Saves and reads one boolean under key "IsSysnec" in the app's private SharedPreferences file
 * named after the package, opening that file on each call.
 */
package com.callario.actioncam.selnelor.dv.ui.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SPUtils instance;

    public static SPUtils getInstance() {
        if (instance == null)
            instance = new SPUtils();
        return instance;
    }

    private SPUtils() {
    }

    public void putData(boolean IsSysnec, Context mContext) {
        SharedPreferences lastPreferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = lastPreferences.edit();
        editor.putBoolean("IsSysnec", IsSysnec);
        // commit writes synchronously, blocking the caller until the value is stored.
        editor.commit();
    }

    public boolean getData(Context mContext) {
        SharedPreferences lastPreferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // Returns true when nothing has been saved yet.
        boolean IsSysnec = lastPreferences.getBoolean("IsSysnec", true);

        return IsSysnec;
    }
}
