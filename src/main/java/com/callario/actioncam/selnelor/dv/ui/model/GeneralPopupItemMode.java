/*
 * A popup list entry that pairs a label with a selected flag and can be written into an Android
 * Parcel and rebuilt from one. The label goes first as a string, then the flag as a single byte,
 * and the Parcel constructor reads them in that order.
 */
package com.callario.actioncam.selnelor.dv.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GeneralPopupItemMode implements Parcelable {

    private String ItemName;
    /**
     * Primitive, so an instance made by the no-arg constructor starts unselected.
     */
    private boolean IsSelect;

    public GeneralPopupItemMode(String itemName, boolean isSelect) {
        ItemName = itemName;
        IsSelect = isSelect;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }


    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }

    public static Creator<GeneralPopupItemMode> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android locates this field by the name CREATOR when unparceling.
     */
    public static final Creator<GeneralPopupItemMode> CREATOR = new Creator<GeneralPopupItemMode>() {
        @Override
        public GeneralPopupItemMode createFromParcel(Parcel in) {
            return new GeneralPopupItemMode(in);
        }

        @Override
        public GeneralPopupItemMode[] newArray(int size) {
            return new GeneralPopupItemMode[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ItemName);
        // A Parcel here stores the boolean as a byte, 1 for true and 0 for false.
        dest.writeByte(this.IsSelect ? (byte) 1 : (byte) 0);
    }

    public GeneralPopupItemMode() {
    }

    protected GeneralPopupItemMode(Parcel in) {
        this.ItemName = in.readString();
        // Any nonzero byte reads as true, so only 0 maps back to false.
        this.IsSelect = in.readByte() != 0;
    }


}
