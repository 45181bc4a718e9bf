/*
 * Carries one download event between components as a Parcel: a state string meant to be one of the
 * five constants, plus an optional file name and a progress value. writeToParcel and the Parcel
 * constructor share the order state, progress, fileName, and changing one without the other would
 * misread every later field. Getters and setters expose each field with no checks.
 */
package com.callario.actioncam.ralrovo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类说明: 下载状态
 */

public class SSDownloadState implements Parcelable {

    //开始下载
    public static final String START_DOWNLOAD = "START_DOWNLOAD";
    //下载进度
    public static final String DOWNLOADING = "DOWNLOADING";
    //下载成功
    public static final String FINISH_DOWNLOAD = "FINISH_DOWNLOAD";
    //下载失败
    public static final String DOWNLOAD_FAILURE = "DOWNLOAD_FAILURE";
    //全部下载完成
    public static final String ALL_DOWNLOAD_FINISH = "ALL_DOWNLOAD_FINISH";

    /**
     * Nothing limits this to the constants above, so any string, including null, is kept and
     * parceled as given.
     */
    private String state;

    //下载进度
    private int progress = 0;
    //文件名称
    private String fileName;

    /**
     * Reads the fields in the order writeToParcel wrote them: state, progress, then fileName.
     */
    protected SSDownloadState(Parcel in) {
        state = in.readString();
        progress = in.readInt();
        fileName = in.readString();
    }

    public static final Creator<SSDownloadState> CREATOR = new Creator<SSDownloadState>() {
        @Override
        public SSDownloadState createFromParcel(Parcel in) {
            return new SSDownloadState(in);
        }

        @Override
        public SSDownloadState[] newArray(int size) {
            return new SSDownloadState[size];
        }
    };

    /**
     * Leaves fileName null and progress at its default 0.
     */
    public SSDownloadState(String state) {
        this.state = state;
    }

    public SSDownloadState(String state, String fileName, int progress) {
        this.state = state;
        this.fileName = fileName;
        this.progress = progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null through, so a state built without a file name
        // round-trips with fileName still null.
        dest.writeString(state);
        dest.writeInt(progress);
        dest.writeString(fileName);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return "SSDownloadState{" +
                "state='" + state + '\'' +
                ", progress=" + progress +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
