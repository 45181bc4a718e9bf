/*
 * Holds three strings, a device name, a version and a source name, and can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must stay in the
 * same field order, because a parcel stores values by position.
 */
package com.callario.actioncam.selnelor.dv.updateapp;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateInforJsonMode implements Parcelable {
    private String devicename;
    private String version;
    private String sourcename;

    public UpdateInforJsonMode(String devicename, String version, String sourcename) {
        this.devicename = devicename;
        this.version = version;
        this.sourcename = sourcename;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSourcename() {
        return sourcename;
    }

    public void setSourcename(String sourcename) {
        this.sourcename = sourcename;
    }

    /**
     * Returns the same static CREATOR that Android looks up by field name.
     */
    public static Creator<UpdateInforJsonMode> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor.
        dest.writeString(this.devicename);
        dest.writeString(this.version);
        dest.writeString(this.sourcename);
    }

    public UpdateInforJsonMode() {
    }

    protected UpdateInforJsonMode(Parcel in) {
        this.devicename = in.readString();
        this.version = in.readString();
        this.sourcename = in.readString();
    }

    /**
     * Must be a public static field named CREATOR for Android to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<UpdateInforJsonMode> CREATOR = new Parcelable.Creator<UpdateInforJsonMode>() {
        @Override
        public UpdateInforJsonMode createFromParcel(Parcel source) {
            return new UpdateInforJsonMode(source);
        }

        @Override
        public UpdateInforJsonMode[] newArray(int size) {
            // The returned array holds nulls; the framework fills it.
            return new UpdateInforJsonMode[size];
        }
    };
}
