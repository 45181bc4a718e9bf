/*
 * Stores and reads one boolean flag under the key "IsSysnec" in a private SharedPreferences file
 * named after the app's package, through a lazily created singleton. putData writes the flag and
 * getData reads it back from the same file and key.
 */
package com.selnelor.dv.ui.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SPUtils instance;

    public static SPUtils getInstance() {
        if (null == instance) {
            instance = new SPUtils();
        }
        return instance;
    }

    private SPUtils() {

    }

    public void putData(boolean data, Context mContext) {
        SharedPreferences sp = null;
        sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //往SP文件中存储数据
        editor.putBoolean("IsSysnec", data);
        // commit writes synchronously before returning, so a getData call right after it sees the
        // new value.
        editor.commit();
    }

    /**
     * Returns true when putData has never stored the flag.
     */
    public boolean getData(Context mContext) {
        SharedPreferences shp = null;
        shp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        //从SP文件中读取数据
        return shp.getBoolean("IsSysnec", true);
    }
}
