/*
 * Holds TF card status as an enum state plus total and used capacity, and carries it through a
 * Parcel. The state crosses as its ordinal, with -1 standing for a null state.
 */
package com.callario.actioncam.ralrovo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类说明: TF卡信息
 */

public class SSTFCardInfo implements Parcelable {
    /**
     * Parcels hold these ordinals 0 to 3, so reordering or inserting constants changes how the
     * state decodes.
     */
    public enum TFCardState {
        NORMAL, FULL, NONE, ERROR
    }

    //0,1,2,3分别代表 正常，卡满，没卡，卡错误
    public TFCardState sdState;
    //TF卡总共大小（单位mb）
    public int total;
    //已使用容量（单位mb）
    public int used;

    /**
     * Reads total, used and the state (ordinal, -1 for none), the order writeToParcel writes them.
     */
    protected SSTFCardInfo(Parcel in) {
        total = in.readInt();
        used = in.readInt();
        int state = in.readInt();
        // An ordinal outside 0 to 3 makes values()[state] throw ArrayIndexOutOfBoundsException.
        sdState = state < 0 ? null : TFCardState.values()[state];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(used);
        dest.writeInt(sdState == null ? -1 : sdState.ordinal());
    }

    /**
     * Leaves sdState null and both sizes 0, which parcel as -1, 0 and 0.
     */
    public SSTFCardInfo() {

    }

    public SSTFCardInfo(TFCardState sdState, int total, int used) {
        this.sdState = sdState;
        this.total = total;
        this.used = used;
    }

    @Override
    public String toString() {
        return "SSTFCardInfo{" +
                "sdState=" + sdState +
                ", total=" + total +
                ", used=" + used +
                '}';
    }

    public static final Creator<SSTFCardInfo> CREATOR = new Creator<SSTFCardInfo>() {
        @Override
        public SSTFCardInfo createFromParcel(Parcel in) {
            return new SSTFCardInfo(in);
        }

        @Override
        public SSTFCardInfo[] newArray(int size) {
            return new SSTFCardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
