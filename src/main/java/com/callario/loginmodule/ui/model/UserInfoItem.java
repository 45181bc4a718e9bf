/*
 * Holds one row of the user-info lists: a left label, a right value and an isImmutable flag, which
 * the fragment sets to true only for the email row. It implements Parcelable so rows can travel in
 * a Parcel.
 */
package com.callario.loginmodule.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoItem implements Parcelable {
    private boolean isImmutable;
    private String textLeft;
    private String textRight;

    public UserInfoItem(boolean isImmutable, String textLeft, String textRight) {
        this.isImmutable = isImmutable;
        this.textLeft = textLeft;
        this.textRight = textRight;
    }

    public boolean isImmutable() {
        return isImmutable;
    }

    public void setImmutable(boolean immutable) {
        isImmutable = immutable;
    }

    public String getTextLeft() {
        return textLeft;
    }

    public void setTextLeft(String textLeft) {
        this.textLeft = textLeft;
    }

    public String getTextRight() {
        return textRight;
    }

    public void setTextRight(String textRight) {
        this.textRight = textRight;
    }

    public static Creator<UserInfoItem> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel hands the Parcel to the protected constructor
     * below.
     */
    public static final Creator<UserInfoItem> CREATOR = new Creator<UserInfoItem>() {
        @Override
        public UserInfoItem createFromParcel(Parcel source) {
            return new UserInfoItem(source);
        }

        @Override
        public UserInfoItem[] newArray(int size) {
            return new UserInfoItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is isImmutable as byte 1 or 0, then textLeft, then textRight. The Parcel
        // constructor must read in this same order, or the two strings land in the wrong fields.
        dest.writeByte(this.isImmutable ? (byte) 1 : (byte) 0);
        dest.writeString(this.textLeft);
        dest.writeString(this.textRight);
    }

    protected UserInfoItem(Parcel in) {
        // A nonzero byte means true.
        this.isImmutable = in.readByte() != 0;
        this.textLeft = in.readString();
        this.textRight = in.readString();
    }
}
