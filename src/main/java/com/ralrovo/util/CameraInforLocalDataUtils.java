/*
 * Stores one CameraInfors object as a JSON string in a private SharedPreferences file, behind a
 * lazily created shared instance. The constructor opens the preferences and one editor, and every
 * later write reuses that editor. Each read parses the stored JSON again with Gson, so callers get
 * a new object each time, or null when nothing has been written yet.
 */
package com.ralrovo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selnelor.dv.biz.ActionCamApp;
import com.selnelor.dv.ui.model.CameraInfors;

public class CameraInforLocalDataUtils {
    private final String KEY = "cameraInfor";
    private final String FILE_NAME = "my_cameraInfors";

    private static CameraInforLocalDataUtils cameraInforLocalDataUtils = null;

    SharedPreferences sp;
    SharedPreferences.Editor editor;

    private CameraInforLocalDataUtils() {
        sp = ActionCamApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static CameraInforLocalDataUtils getInstance() {
        if (cameraInforLocalDataUtils == null) {
            synchronized (CameraInforLocalDataUtils.class) {
                if (cameraInforLocalDataUtils == null) {
                    cameraInforLocalDataUtils = new CameraInforLocalDataUtils();
                }
            }
        }
        return cameraInforLocalDataUtils;
    }

    public CameraInfors getCameraInfors() {
        String strJson = sp.getString(KEY, null);
        if(strJson!=null){
            return new Gson().fromJson(strJson, CameraInfors.class);
        }
        return null;
    }
    /**
     * A null argument leaves the stored value as it was instead of clearing it; commit writes to
     * disk before returning.
     */
    public void setCameraInfors(CameraInfors cameraInfors) {
        if (cameraInfors != null) {
            String strJson = new Gson().toJson(cameraInfors);
            editor.putString(KEY, strJson).commit();
        }
    }
    /**
     * Reads and parses the same stored entry as getCameraInfors; the uuid argument is not read
     * here.
     */
    public CameraInfors getIs_down_success(String uuid){
        String strJson = sp.getString(KEY, null);
        if(strJson!=null){
            return new Gson().fromJson(strJson, CameraInfors.class);
        }
        return null;
    }
    public void setIs_down_success(String uuid, boolean success){
    }
}
