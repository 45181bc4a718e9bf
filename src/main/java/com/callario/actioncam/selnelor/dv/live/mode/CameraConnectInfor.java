/*
 * Holds four strings about a camera connection (model, state, event and time) and lets them travel
 * between Android components in a Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, Model, state, event, time, because a Parcel is read back by position.
 */
package com.callario.actioncam.selnelor.dv.live.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraConnectInfor implements Parcelable {

    private String Model;
    private String state;
    private String event;
    private String time;

    public CameraConnectInfor(String model, String state, String event, String time) {
        Model = model;
        this.state = state;
        this.event = event;
        this.time = time;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static Creator<CameraConnectInfor> getCREATOR() {
        return CREATOR;
    }


    /**
     * The platform uses this to rebuild instances from a Parcel, and it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<CameraConnectInfor> CREATOR = new Creator<CameraConnectInfor>() {
        @Override
        public CameraConnectInfor createFromParcel(Parcel source) {
            return new CameraConnectInfor(source);
        }

        @Override
        public CameraConnectInfor[] newArray(int size) {
            return new CameraConnectInfor[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor. writeString accepts
        // null, and readString returns it as null.
        dest.writeString(this.Model);
        dest.writeString(this.state);
        dest.writeString(this.event);
        dest.writeString(this.time);
    }

    /**
     * Leaves every field null, for callers that fill it in through the setters.
     */
    public CameraConnectInfor() {
    }

    protected CameraConnectInfor(Parcel in) {
        this.Model = in.readString();
        this.state = in.readString();
        this.event = in.readString();
        this.time = in.readString();
    }


}
