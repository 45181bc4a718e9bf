/*
 * Holds a snapshot of the device's work mode, state value, latest event code and elapsed time,
 * plus int constants for event codes and state values. There are no setters, so the fields are set
 * only by the two constructors: the public one and the Parcel one used by CREATOR.
 */
package com.ralrovo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SSystemWorkState implements Parcelable {
    /**
     * These are small event codes. They sit alongside the larger codes declared below.
     */
    public static final int SS_EVENT_VIDEO_START = 1; // 启动 视频
    public static final int SS_EVENT_VIDEO_END = 2; // 视频结束
    public static final int SS_EVENT_PHOTO_START = 3; // 拍照
    public static final int SS_EVENT_PHOTO_END = 4; // 拍照结束

    /**
     * The event field is a long, so these int codes are widened to long when compared with it.
     */
    public static final int SS_EVENT_START = 11700001;
    public static final int SS_EVENT_MODE = 11800001;
    public static final int SS_EVENT_END = 11700002;
    /**
     * These are the values the state field takes.
     */
    public static final int SS_STATE_WORKING = 20; // 工作状态
    public static final int SS_STATE_STANDBY = 21; // 待机状态
    public static final int SS_EVENT_AMBA_VIDEO_END = 268763138;
    public static final int SS_EVENT_AMBA_VIDEO_START = 268763137;
    public static final int SS_EVENT_AMBA_PHOTO_START = 268632077;
    public static final int SS_EVENT_AMBA_PHOTO_END = 268632078;

    private String workMode; // 当前工作模式
    private int state; // 工作状态
    /**
     * Stored as a long so it can hold any of the int event codes declared above.
     */
    private long event; // 状态变化事件，实时变化
    private int pastTime; // 已经录制的时间

    public SSystemWorkState(String workMode, int state, long event, int pastTime) {
        this.workMode = workMode;
        this.state = state;
        this.event = event;
        this.pastTime = pastTime;
    }

    /**
     * Must mirror writeToParcel: a String, an int, a long and an int, in that order. Reading event
     * as an int instead of a long would misalign pastTime.
     */
    protected SSystemWorkState(Parcel in) {
        workMode = in.readString();
        state = in.readInt();
        event = in.readLong();
        pastTime = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout the Parcel constructor reads back.
        dest.writeString(workMode);
        dest.writeInt(state);
        dest.writeLong(event);
        dest.writeInt(pastTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSystemWorkState> CREATOR = new Creator<SSystemWorkState>() {
        @Override
        public SSystemWorkState createFromParcel(Parcel in) {
            return new SSystemWorkState(in);
        }

        @Override
        public SSystemWorkState[] newArray(int size) {
            return new SSystemWorkState[size];
        }
    };

    public String getWorkMode() {
        return workMode;
    }

    public int getState() {
        return state;
    }

    public long getEvent() {
        return event;
    }

    public int getPastTime() {
        return pastTime;
    }

    @Override
    public String toString() {
        return "SSystemWorkState{" +
                "workMode='" + workMode + '\'' +
                ", state=" + state +
                ", event=" + event +
                ", pastTime=" + pastTime +
                '}';
    }
}
