/*
 * Holds one album entry (a file path, a timestamp and a kind code matching one of the three TYPE
 * constants) plus two UI flags for selection and for showing the selection box, and can pass
 * between Android components as a Parcelable. The scan task builds these entries and sets the size
 * and both flags after construction.
 */
package com.callario.actioncam.selnelor.dv.refesh;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相册每一个Item实体类
 */
public class AlbumItemModel implements Parcelable {
    //图片类型
    public static final int TYPE_IMAGE = 1;
    //视频类型
    public static final int TYPE_VIDEO = 2;
    //高清视频类型
    public static final int TYPE_HD_VIDEO = 3;

    //文件路径
    private String mPath;
    //创建日期
    private long mAddedDate;
    //视频还是图片
    private int mType;
    //文件大小
    private long length;
    //是否选中
    private boolean IsSelect;

    //是否显示选中框
    private boolean isNeedShowSelect;

    /**
     * The timestamp's unit is whatever the caller passes: the filtered folder scan passes seconds,
     * while the raw listing passes milliseconds.
     */
    public AlbumItemModel(String path, long addedData, int type) {
        mPath = path;
        mAddedDate = addedData;
        mType = type;
    }

    public AlbumItemModel() {
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public long getAddedDate() {
        return mAddedDate;
    }

    public void setAddedDate(long addedDate) {
        mAddedDate = addedDate;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Each kind check compares the code exactly, so a code outside 1 to 3 (such as 5 from a raw
     * listing) answers false to all three checks.
     */
    public boolean isImage() {
        return mType == TYPE_IMAGE;
    }

    public boolean isVideo() {
        return mType == TYPE_VIDEO;
    }

    public boolean isHDVideo() {
        return mType == TYPE_HD_VIDEO;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }

    public boolean isNeedShowSelect() {
        return isNeedShowSelect;
    }

    public void setNeedShowSelect(boolean needShowSelect) {
        isNeedShowSelect = needShowSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only path, date and type are written, so a copy rebuilt from the parcel has length 0 and
     * both flags false. The write order here must match the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeLong(mAddedDate);
        dest.writeInt(mType);
    }

    protected AlbumItemModel(Parcel in) {
        this.mPath = in.readString();
        this.mAddedDate = in.readLong();
        this.mType = in.readInt();
    }

    public static final Parcelable.Creator<AlbumItemModel> CREATOR = new Parcelable.Creator<AlbumItemModel>() {
        @Override
        public AlbumItemModel createFromParcel(Parcel source) {
            return new AlbumItemModel(source);
        }

        @Override
        public AlbumItemModel[] newArray(int size) {
            return new AlbumItemModel[size];
        }
    };
}
