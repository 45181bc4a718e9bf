/*
 * Persists one CameraInfors object as a Gson JSON string under a single key in a private
 * SharedPreferences file, and reads it back. The singleton opens the preferences through
 * BaseApplication's context, so the application must be set up before getInstance is first called.
 */
package com.callario.actioncam.ralrovo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.google.gson.Gson;

public class CameraInforLocalDataUtils {
    private final String FILE_NAME="my_cameraInfors";
    private final String KEY="cameraInfor";
    /**
     * Both sp and mEditor are created once in the constructor and reused for every read and write.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor mEditor;
    private static CameraInforLocalDataUtils cameraInforLocalDataUtils;
    private CameraInforLocalDataUtils() {
        sp=BaseApplication.getContext().getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE);
        mEditor = sp.edit();
    }
    public static CameraInforLocalDataUtils getInstance(){
        if(cameraInforLocalDataUtils==null) {
            synchronized (CameraInforLocalDataUtils.class) {
                if(cameraInforLocalDataUtils==null) {
                    cameraInforLocalDataUtils = new CameraInforLocalDataUtils();
                }
            }
        }
        return cameraInforLocalDataUtils;
    }
    public CameraInfors getCameraInfors(){
        // Null means nothing has been saved yet, and the caller then gets null rather than an
        // empty object.
        String json=sp.getString(KEY,null);
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json,CameraInfors.class);
        }
        else {
            return null;
        }
    }
    public void setCameraInfors(CameraInfors cameraInfors) {
        // A null argument is ignored, so this method cannot clear the stored value.
        if(cameraInfors!=null){
            Gson gson = new Gson();
            //转换成json数据，再保存
            String json = gson.toJson(cameraInfors);
            // commit writes synchronously on the calling thread before returning.
            mEditor.putString(KEY, json).commit();
        }
    }

    public CameraInfors getIs_down_success(String UID_IS_DOWN_SUCCESS) {
        String json=sp.getString(KEY,null);
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json,CameraInfors.class);
        }
        else {
            return null;
        }
    }

    public void setIs_down_success(String uid, boolean down_staus) {

    }
}
