/*
 * Parcelable model for one album entry: its path, added time, media type, file size, selection
 * flags, creation time and content Uri. Only path, added date, type and Uri are written to a
 * Parcel, so length, the two selection flags and createTime return to their defaults after
 * unparceling. Equality and hashing use the path alone.
 */
package com.callario.actioncam.ralrovo.newUi.album.Data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class AlbumNewItemModel implements Parcelable {

    /**
     * Type codes stored in mType. TYPE_HD_VIDEO marks the original video, as distinct from
     * TYPE_VIDEO.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_HD_VIDEO = 3;//原视频

    /**
     * 文件路径
     */
    private String mPath;
    /**
     * 添加时间
     */
    private long mAddedDate;
    /**
     * 媒体类型
     *
     * @see #TYPE_VIDEO
     * @see #TYPE_IMAGE
     * @see #TYPE_HD_VIDEO
     */
    private int mType;


    private long length;//文件大小

    /**
     * 是否是删除模式 , true:显示一个选择框，用于标记删除的项目
     */
    private boolean isNeedShowSelect;

    /**
     * Whether the item's select box is ticked. It only has meaning while isNeedShowSelect is true.
     */
    private boolean isSelect;
    /**
     * No constructor sets this, and it is not parceled.
     */
    private long createTime;

    public Uri getFileUri() {
        return fileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    /**
     * Content Uri of the media item. The scan task fills it only on its MediaRepository2 path.
     */
    private Uri fileUri;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public AlbumNewItemModel() {
    }

    /**
     * The scan task passes addedDate in seconds on most paths but in milliseconds from
     * getMediaData2, so the unit depends on the producer.
     */
    public AlbumNewItemModel(String path, long addedDate, int type) {
        this.mPath = path;
        this.mAddedDate = addedDate;
        this.mType = type;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public long getAddedDate() {
        return mAddedDate;
    }

    public void setAddedDate(long mAddedDate) {
        this.mAddedDate = mAddedDate;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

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
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: string, long, int,
        // Parcelable.
        dest.writeString(this.mPath);
        dest.writeLong(this.mAddedDate);
        dest.writeInt(this.mType);
        dest.writeParcelable(this.fileUri, flags);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AlbumNewItemModel)) {
            return false;
        }
        AlbumNewItemModel bean = (AlbumNewItemModel) obj;
        // The receiver's path must be non-null, or this throws. Two items with the same path are
        // equal even if their types differ.
        return getPath().equals(bean.getPath());
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals by hashing only the path; a null path hashes to 0.
        return mPath != null ? mPath.hashCode() : 0;
    }

    protected AlbumNewItemModel(Parcel in) {
        this.mPath = in.readString();
        this.mAddedDate = in.readLong();
        this.mType = in.readInt();
        // Uri's class loader is passed so the Uri written by writeParcelable can be recreated.
        this.fileUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Parcelable.Creator<AlbumNewItemModel> CREATOR = new Parcelable.Creator<AlbumNewItemModel>() {
        @Override
        public AlbumNewItemModel createFromParcel(Parcel source) {
            return new AlbumNewItemModel(source);
        }

        @Override
        public AlbumNewItemModel[] newArray(int size) {
            return new AlbumNewItemModel[size];
        }
    };
}
