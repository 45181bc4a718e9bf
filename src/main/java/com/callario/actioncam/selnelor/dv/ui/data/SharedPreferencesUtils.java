/*
 * Stores a string set per Wi-Fi name and a few app flags in SharedPreferences through one shared
 * instance. The first Context passed to getInstance is kept in a static field and used by every
 * later call; contexts passed to later calls are ignored. The string sets go to a file named
 * SaveSsidAndPwd, while the flags share a file named after the package. Every write uses apply, so
 * it is queued asynchronously rather than finished when the method returns.
 */
package com.callario.actioncam.selnelor.dv.ui.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferencesUtils {
    private static SharedPreferencesUtils instance;
    private static Context mContext;


    private SharedPreferencesUtils() {
    }

    public static SharedPreferencesUtils getInstance(Context context) {
        if (instance == null) {
            mContext = context;
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    /**
     * The whole file is cleared before storing, so only the most recently saved Wi-Fi name keeps a
     * set.
     */
    public void saveSsidAndPwd(String WiFiName, Set<String> StringValue) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SaveSsidAndPwd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.putStringSet(WiFiName, StringValue);
        editor.apply();
    }

    public Set<String> getSsidAndPwd(String WiFiName) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("SaveSsidAndPwd", Context.MODE_PRIVATE);
        // Returns null when nothing is stored under this name.
        return sharedPreferences.getStringSet(WiFiName, null);
    }

    public void saveDataNeitherShow(boolean Isshow){
        SharedPreferences sharedPreferences=mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
        editor.putBoolean("NeitherShow",Isshow);
        editor.apply();

    }
    /**
     * Writes only true, and getDataHasUpdate also returns true when the key is absent.
     */
    public void saveDataHasUpdate(){
        SharedPreferences sharedPreferences=mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
        editor.putBoolean("HasUpdate",true);
        editor.apply();
    }
    public boolean getDataHasUpdate(){
        SharedPreferences sharedPreferences=mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        boolean value=sharedPreferences.getBoolean("HasUpdate",true);
        return value;
    }
    /**
     * Returns false until saveDataNeitherShow has stored a value.
     */
    public boolean getDataNeitherShow(){
         SharedPreferences sharedPreferences=mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        boolean value=sharedPreferences.getBoolean("NeitherShow",false);
        return value;
    }

 public boolean checkOnCreateHasRun(){//检测第二次是不是使用
     SharedPreferences sharedPreferences=mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
     // The default is true when the key is absent, so this reads true until modifyOnCreateHasRun
     // stores false.
     boolean value=sharedPreferences.getBoolean("OnCreateHasRun",true);
     return value;
 }
 public void modifyOnCreateHasRun(boolean OnCreateHasRun){
     SharedPreferences sharedPreferences=mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
     SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
     editor.putBoolean("OnCreateHasRun",OnCreateHasRun);
     editor.apply();
 }

}
