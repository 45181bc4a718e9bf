/*
 * Carries ten values about one camera, five strings, four ints and one long, and copies them into
 * and out of an Android Parcel so an instance can go wherever Android accepts a Parcelable.
 * writeToParcel and the Parcel constructor walk the fields in one fixed sequence, and toString
 * renders every field as text. Apart from those, the class is plain getter and setter state with
 * no checks on any value.
 */
package com.callario.actioncam.selnelor.dv.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraInfors implements Parcelable {

    private String name;
    private int serialnum;
    private String type;
    private int networkstatus;
    private String softversion;
    private String hardversion;
    private String startdate;
    /**
     * The only long field; it must go through writeLong and readLong, since reading it with
     * readInt would misalign every field after it.
     */
    private long runtimes;
    private int model;
    private int timeout;

    /**
     * Several int parameters sit side by side (serialnum, networkstatus, model, timeout), so
     * callers can swap them without a compile error; the argument order matches the field order
     * used in the parcel.
     */
    public CameraInfors(String name, int serialnum, String type, int networkstatus, String softversion, String hardversion, String startdate, long runtimes, int model, int timeout) {
        this.name = name;
        this.serialnum = serialnum;
        this.type = type;
        this.networkstatus = networkstatus;
        this.softversion = softversion;
        this.hardversion = hardversion;
        this.startdate = startdate;
        this.runtimes = runtimes;
        this.model = model;
        this.timeout = timeout;
    }

    /**
     * Strings are wrapped in single quotes and numbers are left bare, so name "Cam" and serialnum
     * 7 give a result starting CameraInfors{name='Cam', serialnum=7, type=' and a null string
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "CameraInfors{" +
                "name='" + name + '\'' +
                ", serialnum=" + serialnum +
                ", type='" + type + '\'' +
                ", networkstatus=" + networkstatus +
                ", softversion='" + softversion + '\'' +
                ", hardversion='" + hardversion + '\'' +
                ", startdate='" + startdate + '\'' +
                ", runtimes=" + runtimes +
                ", model=" + model +
                ", timeout=" + timeout +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSerialnum() {
        return serialnum;
    }

    public void setSerialnum(int serialnum) {
        this.serialnum = serialnum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNetworkstatus() {
        return networkstatus;
    }

    public void setNetworkstatus(int networkstatus) {
        this.networkstatus = networkstatus;
    }

    public String getSoftversion() {
        return softversion;
    }

    public void setSoftversion(String softversion) {
        this.softversion = softversion;
    }

    public String getHardversion() {
        return hardversion;
    }

    public void setHardversion(String hardversion) {
        this.hardversion = hardversion;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public long getRuntimes() {
        return runtimes;
    }

    public void setRuntimes(long runtimes) {
        this.runtimes = runtimes;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public static Creator<CameraInfors> getCREATOR() {
        return CREATOR;
    }

    /**
     * Static CREATOR field that Android looks up by this exact name to rebuild instances from a
     * parcel and to allocate typed arrays.
     */
    public static final Creator<CameraInfors> CREATOR = new Creator<CameraInfors>() {
        @Override
        public CameraInfors createFromParcel(Parcel in) {
            return new CameraInfors(in);
        }

        @Override
        public CameraInfors[] newArray(int size) {
            return new CameraInfors[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is name, serialnum, type, networkstatus, softversion, hardversion,
     * startdate, runtimes, model, timeout. A new field has to be added at the same position here
     * and in the Parcel constructor, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.serialnum);
        dest.writeString(this.type);
        dest.writeInt(this.networkstatus);
        dest.writeString(this.softversion);
        dest.writeString(this.hardversion);
        dest.writeString(this.startdate);
        dest.writeLong(this.runtimes);
        dest.writeInt(this.model);
        dest.writeInt(this.timeout);
    }

    /**
     * Leaves every string null and every number 0.
     */
    public CameraInfors() {
    }

    /**
     * Reads back in the same sequence writeToParcel used; the parcel holds no names, so each value
     * lands in whichever field is read at its position.
     */
    protected CameraInfors(Parcel in) {
        this.name = in.readString();
        this.serialnum = in.readInt();
        this.type = in.readString();
        this.networkstatus = in.readInt();
        this.softversion = in.readString();
        this.hardversion = in.readString();
        this.startdate = in.readString();
        this.runtimes = in.readLong();
        this.model = in.readInt();
        this.timeout = in.readInt();
    }


}
