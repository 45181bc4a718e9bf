/*
 * A Parcelable entry for the user-center list, holding a title flag, a title, an item name, a
 * drawable resource id, a URL and an out-link flag. writeToParcel and the Parcel constructor must
 * handle the fields in the same order and widths. Both booleans are stored as one byte each.
 * CREATOR rebuilds items through that constructor.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCenterItem implements Parcelable {
    private boolean IsTitle;
    private String Title;
    private String ItemName;
    private int drawableID;
    private String url;
    private boolean IsOutLink;

    public UserCenterItem(boolean isTitle, String title, String itemName, int drawableID, String url, boolean isOutLink) {
        IsTitle = isTitle;
        Title = title;
        ItemName = itemName;
        this.drawableID = drawableID;
        this.url = url;
        IsOutLink = isOutLink;
    }

    public boolean isTitle() {
        return IsTitle;
    }

    /**
     * This overload shares its name with setTitle(String) but sets the title flag, not the title
     * text.
     */
    public void setTitle(boolean title) {
        IsTitle = title;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isOutLink() {
        return IsOutLink;
    }

    public void setOutLink(boolean outLink) {
        IsOutLink = outLink;
    }

    /**
     * Returns the same instance as the public CREATOR field.
     */
    public static Creator<UserCenterItem> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<UserCenterItem> CREATOR = new Creator<UserCenterItem>() {
        @Override
        public UserCenterItem createFromParcel(Parcel source) {
            return new UserCenterItem(source);
        }

        @Override
        public UserCenterItem[] newArray(int size) {
            return new UserCenterItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor (byte, string, string, int, string,
        // byte); a mismatch shifts every later field on read.
        dest.writeByte(this.IsTitle ? (byte) 1 : (byte) 0);
        dest.writeString(this.Title);
        dest.writeString(this.ItemName);
        dest.writeInt(this.drawableID);
        dest.writeString(this.url);
        dest.writeByte(this.IsOutLink ? (byte) 1 : (byte) 0);
    }

    protected UserCenterItem(Parcel in) {
        // Any non-zero byte reads as true, matching the 1 or 0 written above.
        this.IsTitle = in.readByte() != 0;
        this.Title = in.readString();
        this.ItemName = in.readString();
        this.drawableID = in.readInt();
        this.url = in.readString();
        this.IsOutLink = in.readByte() != 0;
    }
}
