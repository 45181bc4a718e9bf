/*
 * A Parcelable entry carrying an item name, a drawable id, a background id, an out-link flag and a
 * URL. The Parcel constructor and writeToParcel use the same sequence: string, int, int, byte,
 * string.
 */
package com.callario.actioncam.ralrovo.newUi.userCenter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCenterItemYutupro implements Parcelable {
    private String itemName;
    private int drawableId;
    private int bgId;
    private boolean isOutLink;
    private String url;

    public UserCenterItemYutupro(String itemName, int drawableId, int bgId, boolean isOutLink, String url) {
        this.itemName = itemName;
        this.drawableId = drawableId;
        this.bgId = bgId;
        this.isOutLink = isOutLink;
        this.url = url;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getBgId() {
        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public boolean isOutLink() {
        return isOutLink;
    }

    public void setOutLink(boolean outLink) {
        isOutLink = outLink;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Parcelable接口的内容抽取
     */

    public UserCenterItemYutupro(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; changing one side
        // without the other shifts every following value.
        itemName = in.readString();
        drawableId = in.readInt();
        bgId = in.readInt();
        // A non-zero byte means true, matching the 1 or 0 written in writeToParcel.
        isOutLink = in.readByte() != 0;
        url = in.readString();
    }

    /**
     * Used when unparcelling to recreate single items through the Parcel constructor, and to
     * allocate typed arrays of them.
     */
    public static final Creator<UserCenterItemYutupro> CREATOR = new Creator<UserCenterItemYutupro>() {
        @Override
        public UserCenterItemYutupro createFromParcel(Parcel in) {
            return new UserCenterItemYutupro(in);
        }

        @Override
        public UserCenterItemYutupro[] newArray(int size) {
            return new UserCenterItemYutupro[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemName);
        dest.writeInt(drawableId);
        dest.writeInt(bgId);
        dest.writeByte((byte) (isOutLink ? 1 : 0));
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are parcelled.
        return 0;
    }
}
