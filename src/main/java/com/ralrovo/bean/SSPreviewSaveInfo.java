/*
 * Bundles the preview screen's state into one Parcelable so it can be written to a Parcel and
 * rebuilt through CREATOR. That state covers the current mode, the work state, button and icon
 * resource ids, display strings, the highlight duration, storage and battery info, and the map of
 * work modes. The Parcel constructor reads fields in exactly the order writeToParcel writes them.
 * The nested SSystemWorkState, SSTFCardInfo and SSBatteryInfo objects go through their own
 * Parcelable implementations. The setters change this object in place, and getAllWorkMode hands
 * out the stored map itself, so edits made through it show up here.
 */
package com.ralrovo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class SSPreviewSaveInfo implements Parcelable {
    private String curMode; // 当前工作模式
    private SSystemWorkState workState; // 当前工作状态
    private int ivCommandRes; // 工作模式对应的中间按钮样式
    private String resolutionString; // 中间区域文本值
    private int modeImageRes; // 左侧对应的图标
    private String fastSettingValue; // 左侧配置项的值
    private int quickStoriesRecordTime; // 精彩时刻的时间长度
    private SSTFCardInfo tfCardInfo; // tf卡信息
    private SSBatteryInfo batteryInfo; // 电池信息
    /**
     * Goes through Parcel's generic writeMap and readHashMap rather than a typed method, so its
     * keys and list entries must be types Parcel can write.
     */
    private HashMap<String, ArrayList<String>> allWorkMode; // 所有的工作模式，可能会变

    /**
     * Stores every argument as given, with no copying and no null checks, so the map and nested
     * objects stay shared with the caller.
     */
    public SSPreviewSaveInfo(String curMode, SSystemWorkState workState, int ivCommandRes, String resolutionString, int modeImageRes, String fastSettingValue, int quickStoriesRecordTime, SSTFCardInfo tfCardInfo, SSBatteryInfo batteryInfo, HashMap<String, ArrayList<String>> allWorkMode) {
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
     * Must read the same types in the same order as writeToParcel. If a field is added or
     * reordered on only one side, every later read is shifted and returns wrong values.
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
        // The class loader passed here is the one Parcel uses to resolve any Parcelable or
        // Serializable values found inside the map.
        allWorkMode = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(curMode);
        // writeParcelable also records the class name, or a null marker, so readParcelable can
        // recreate workState on the other side, including when it is null.
        dest.writeParcelable(workState, flags);
        dest.writeInt(ivCommandRes);
        dest.writeString(resolutionString);
        dest.writeInt(modeImageRes);
        dest.writeString(fastSettingValue);
        dest.writeInt(quickStoriesRecordTime);
        dest.writeParcelable(tfCardInfo, flags);
        dest.writeParcelable(batteryInfo, flags);
        dest.writeMap(allWorkMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework uses this to rebuild instances from a Parcel, and uses newArray
     * when it needs a typed array.
     */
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

    /**
     * Returns the live map rather than a copy.
     */
    public HashMap<String, ArrayList<String>> getAllWorkMode() {
        return allWorkMode;
    }

    public void setAllWorkMode(HashMap<String, ArrayList<String>> allWorkMode) {
        this.allWorkMode = allWorkMode;
    }

    @Override
    public String toString() {
        // Nested objects appear through their own toString methods, and null fields print as
        // "null".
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
