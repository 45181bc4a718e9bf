/*
 * Holds one camera's name, an int image ID and a boxed connection flag, and moves them into and
 * out of an Android Parcel. The Parcel constructor must read in exactly the order writeToParcel
 * writes (string, int, value), because a parcel stores no field names and each read depends only
 * on its position.
 */
package com.callario.actioncam.selnelor.dv.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraInfor implements Parcelable {

    private String CameraName;
    private int CameraImageID;
    /**
     * Boxed rather than primitive, so it can be null; writeValue and readValue carry a null
     * through the parcel and give null back.
     */
    private Boolean IsConnect;

    public CameraInfor(String cameraName, int cameraImageID, Boolean isConnect) {
        CameraName = cameraName;
        CameraImageID = cameraImageID;
        IsConnect = isConnect;
    }

    public String getCameraName() {
        return CameraName;
    }

    public void setCameraName(String cameraName) {
        CameraName = cameraName;
    }

    public int getCameraImageID() {
        return CameraImageID;
    }

    public void setCameraImageID(int cameraImageID) {
        CameraImageID = cameraImageID;
    }

    public Boolean getConnect() {
        return IsConnect;
    }

    public void setConnect(Boolean connect) {
        IsConnect = connect;
    }

    public static Creator<CameraInfor> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android finds this static field by the exact name CREATOR when rebuilding instances, so it
     * must stay public static final and keep that name.
     */
    public static final Creator<CameraInfor> CREATOR = new Creator<CameraInfor>() {
        @Override
        public CameraInfor createFromParcel(Parcel in) {
            return new CameraInfor(in);
        }

        @Override
        public CameraInfor[] newArray(int size) {
            return new CameraInfor[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.CameraName);
        dest.writeInt(this.CameraImageID);
        dest.writeValue(this.IsConnect);
    }

    /**
     * Leaves the name and flag null and the image ID 0 until setters run.
     */
    public CameraInfor() {
    }

    protected CameraInfor(Parcel in) {
        this.CameraName = in.readString();
        this.CameraImageID = in.readInt();
        this.IsConnect = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }


}
