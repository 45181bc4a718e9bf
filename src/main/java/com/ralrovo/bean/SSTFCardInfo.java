/*
 * Carries a storage card's state together with total and used amounts, as a Parcelable that can be
 * nested inside SSPreviewSaveInfo.
 */
package com.ralrovo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SSTFCardInfo implements Parcelable {
    /**
     * These are the card states that sdState can hold.
     */
    public static enum TFCardState {
        NORMAL, FULL, NONE, ERROR,
    }

    public TFCardState sdState;
    public int total;
    public int used;

    /**
     * Reads total and then used, which matches the order writeToParcel writes them.
     */
    protected SSTFCardInfo(Parcel in) {
        total = in.readInt();
        used = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints are written in the order the Parcel constructor expects.
        dest.writeInt(total);
        dest.writeInt(used);
    }

    /**
     * Leaves sdState null and both counts at 0.
     */
    public SSTFCardInfo() {
    }
    public SSTFCardInfo(TFCardState sdState, int total, int used) {
        this.sdState = sdState;
        this.total = total;
        this.used = used;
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
    public String toString() {
        return "SSTFCardInfo{" +
                "sdState=" + sdState +
                ", total=" + total +
                ", used=" + used +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
