/*
 * Holds one battery reading, the charge level plus flags for charging and external power, and
 * carries it through an Android Parcel. The protected Parcel constructor reads an int and then two
 * bytes in the same order writeToParcel writes them, so the two methods must change together.
 */
package com.callario.actioncam.ralrovo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类说明: 电池信息
 */

public class SSBatteryInfo implements Parcelable {
    //电池电量
    public int capacity;
    //电池是否正在充电
    public boolean bCharging;
    //是否USB供电
    public boolean bAC;

    public SSBatteryInfo(int capacity, boolean bCharging, boolean bAC) {
        this.capacity = capacity;
        this.bCharging = bCharging;
        this.bAC = bAC;
    }

    /**
     * Leaves capacity at 0 and both flags false.
     */
    public SSBatteryInfo() {

    }

    protected SSBatteryInfo(Parcel in) {
        capacity = in.readInt();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        bCharging = in.readByte() != 0;
        bAC = in.readByte() != 0;
    }

    @Override
    public String toString() {
        return "SSBatteryInfo{" +
                "capacity=" + capacity +
                ", bCharging=" + bCharging +
                ", bAC=" + bAC +
                '}';
    }

    public static final Creator<SSBatteryInfo> CREATOR = new Creator<SSBatteryInfo>() {
        @Override
        public SSBatteryInfo createFromParcel(Parcel in) {
            return new SSBatteryInfo(in);
        }

        @Override
        public SSBatteryInfo[] newArray(int size) {
            return new SSBatteryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(capacity);
        // Booleans are written as 1 or 0 because the constructor above decodes them by comparing
        // against zero.
        dest.writeByte((byte) (bCharging ? 1 : 0));
        dest.writeByte((byte) (bAC ? 1 : 0));
    }
}
