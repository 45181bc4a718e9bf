/*
 * Parcelable value object that carries a work mode string, a state code, an event id and an
 * elapsed time between Android components. The Parcel constructor and writeToParcel must handle
 * the same four fields in the same order (string, int, long, int). The static codes give the state
 * and event numbers as plain int constants.
 */
package com.callario.actioncam.ralrovo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SSystemWorkState implements Parcelable {

    public static final int SS_STATE_WORKING = 20;
    public static final int SS_STATE_STANDBY = 21;

    public static final int SS_EVENT_MODE = 11800001;
    public static final int SS_EVENT_AMBA_VIDEO_START = 268763137;      //行车记录仪状态从录影停止到开始
    public static final int SS_EVENT_AMBA_VIDEO_END = 268763138;        //行车记录仪状态从录影开始到停止
    public static final int SS_EVENT_AMBA_PHOTO_START = 268632077;      //行车记录仪状态从拍照停止到开始
    public static final int SS_EVENT_AMBA_PHOTO_END = 268632078;        //行车记录仪状态从拍照开始到停止
    public static final int SS_EVENT_VIDEO_START = 1;                   //录像开始
    public static final int SS_EVENT_VIDEO_END = 2;                     //录像停止
    public static final int SS_EVENT_PHOTO_START = 3;                   //拍照开始
    public static final int SS_EVENT_PHOTO_END = 4;                     //拍照结束
    public static final int SS_EVENT_START = 11700001;
    public static final int SS_EVENT_END = 11700002;

    private String workMode;    //工作模式
    private int state;          //当前状态
    private long event;         //事件id
    private int pastTime;       //事件运行时间

    public SSystemWorkState(String workMode, int state, long event, int pastTime) {
        this.workMode = workMode;
        this.state = state;
        this.event = event;
        this.pastTime = pastTime;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering one side without
     * the other makes every later field read the wrong bytes.
     */
    protected SSystemWorkState(Parcel in) {
        workMode = in.readString();
        state = in.readInt();
        event = in.readLong();
        pastTime = in.readInt();
    }


    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel. newArray returns an
     * array whose slots are all null.
     */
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

    @Override
    public int describeContents() {
        // Returns 0 because only a string and numbers are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workMode);
        dest.writeInt(state);
        dest.writeLong(event);
        dest.writeInt(pastTime);
    }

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
        // Lists all four fields and quotes workMode, so a null mode shows as 'null'.
        return "SSystemWorkState{" +
                "workMode='" + workMode + '\'' +
                ", state=" + state +
                ", event=" + event +
                ", pastTime=" + pastTime +
                '}';
    }
}
