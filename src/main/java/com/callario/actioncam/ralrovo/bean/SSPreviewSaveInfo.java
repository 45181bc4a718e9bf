/*
 * Bundles the state behind the camera preview so it can be written into a Parcel and rebuilt
 * later. That state covers the current mode, work state, two drawable resource ids, resolution and
 * setting text, the quick record time, TF card and battery info, and the map of all work modes.
 * writeToParcel and the Parcel constructor must keep the same ten-field order. The nested state,
 * card and battery objects parcel themselves, and the map goes through writeMap and readHashMap.
 * Getters and setters hand the stored references straight through with no checks.
 */
package com.callario.actioncam.ralrovo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类说明: PreviewActivity保存的有用的信息实体类
 */

public class SSPreviewSaveInfo implements Parcelable {
    // 当前工作模式
    private String curMode;
    //工作状态
    private SSystemWorkState workState;
    //录像拍照资源 R.drawable.bottom_video_start or  R.drawable.bottom_photo_start
    private int ivCommandRes;
    //分辨率
    private String resolutionString;
    //模式图标
    private int modeImageRes;
    //设置图标的值
    private String fastSettingValue;
    //快拍
    private int quickStoriesRecordTime;
    //TF卡信息
    private SSTFCardInfo tfCardInfo;
    //电池信息
    private SSBatteryInfo batteryInfo;
    //map集合 所有的工作模式
    private HashMap<String, ArrayList<String>> allWorkMode;

    /**
     * References are stored as given, so the nested objects and the map stay shared with the
     * caller and later changes on either side show through.
     */
    public SSPreviewSaveInfo(String curMode, SSystemWorkState workState, int ivCommandRes
            , String resolutionString, int modeImageRes, String fastSettingValue, int quickStoriesRecordTime
            , SSTFCardInfo tfCardInfo, SSBatteryInfo batteryInfo, HashMap<String, ArrayList<String>> allWorkMode) {
        this.curMode = curMode;
        this.workState = workState;
        this.ivCommandRes = ivCommandRes;
        this.resolutionString = resolutionString;
        this.modeImageRes = modeImageRes;
        this.fastSettingValue = fastSettingValue;
        this.quickStoriesRecordTime = quickStoriesRecordTime;
        this.tfCardInfo = tfCardInfo;
        this.batteryInfo = batteryInfo;
        this.allWorkMode = allWorkMode;
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. readParcelable uses each
     * class's loader to find its CREATOR and returns null where a null object was written.
     */
    protected SSPreviewSaveInfo(Parcel in) {
        curMode = in.readString();
        workState = in.readParcelable(SSystemWorkState.class.getClassLoader());
        ivCommandRes = in.readInt();
        resolutionString = in.readString();
        modeImageRes = in.readInt();
        fastSettingValue = in.readString();
        quickStoriesRecordTime = in.readInt();
        tfCardInfo = in.readParcelable(SSTFCardInfo.class.getClassLoader());
        batteryInfo = in.readParcelable(SSBatteryInfo.class.getClassLoader());
        // The map comes back untyped and is assigned unchecked, and lists in it are read back as
        // ArrayList. Its String keys and ArrayList values are platform classes, which is why the
        // loader of HashMap is enough here.
        allWorkMode = in.readHashMap(HashMap.class.getClassLoader());
    }

    public static final Creator<SSPreviewSaveInfo> CREATOR = new Creator<SSPreviewSaveInfo>() {
        @Override
        public SSPreviewSaveInfo createFromParcel(Parcel in) {
            return new SSPreviewSaveInfo(in);
        }

        @Override
        public SSPreviewSaveInfo[] newArray(int size) {
            return new SSPreviewSaveInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(curMode);
        // Passing flags down lets the nested objects write under the same flags as this one.
        dest.writeParcelable(workState, flags);
        dest.writeInt(ivCommandRes);
        dest.writeString(resolutionString);
        dest.writeInt(modeImageRes);
        dest.writeString(fastSettingValue);
        dest.writeInt(quickStoriesRecordTime);
        dest.writeParcelable(tfCardInfo, flags);
        dest.writeParcelable(batteryInfo, flags);
        // writeMap writes each key and value through writeValue. A null map is written as a null
        // marker and read back as null.
        dest.writeMap(allWorkMode);
    }

    public String getCurMode() {
        return curMode;
    }

    public void setCurMode(String curMode) {
        this.curMode = curMode;
    }

    public SSystemWorkState getWorkState() {
        return workState;
    }

    public void setWorkState(SSystemWorkState workState) {
        this.workState = workState;
    }

    public int getIvCommandRes() {
        return ivCommandRes;
    }

    public void setIvCommandRes(int ivCommandRes) {
        this.ivCommandRes = ivCommandRes;
    }

    public String getResolutionString() {
        return resolutionString;
    }

    public void setResolutionString(String resolutionString) {
        this.resolutionString = resolutionString;
    }

    public int getModeImageRes() {
        return modeImageRes;
    }

    public void setModeImageRes(int modeImageRes) {
        this.modeImageRes = modeImageRes;
    }

    public String getFastSettingValue() {
        return fastSettingValue;
    }

    public void setFastSettingValue(String fastSettingValue) {
        this.fastSettingValue = fastSettingValue;
    }

    public int getQuickStoriesRecordTime() {
        return quickStoriesRecordTime;
    }

    public void setQuickStoriesRecordTime(int quickStoriesRecordTime) {
        this.quickStoriesRecordTime = quickStoriesRecordTime;
    }

    public SSTFCardInfo getTfCardInfo() {
        return tfCardInfo;
    }

    public void setTfCardInfo(SSTFCardInfo tfCardInfo) {
        this.tfCardInfo = tfCardInfo;
    }

    public SSBatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(SSBatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public HashMap<String, ArrayList<String>> getAllWorkMode() {
        return allWorkMode;
    }

    public void setAllWorkMode(HashMap<String, ArrayList<String>> allWorkMode) {
        this.allWorkMode = allWorkMode;
    }

    @Override
    public String toString() {
        return "SSPreviewSaveInfo{" +
                "curMode='" + curMode + '\'' +
                ", workState=" + workState +
                ", ivCommandRes=" + ivCommandRes +
                ", resolutionString='" + resolutionString + '\'' +
                ", modeImageRes=" + modeImageRes +
                ", fastSettingValue='" + fastSettingValue + '\'' +
                ", quickStoriesRecordTime=" + quickStoriesRecordTime +
                ", tfCardInfo=" + tfCardInfo +
                ", batteryInfo=" + batteryInfo +
                ", allWorkMode=" + allWorkMode +
                '}';
    }
}
