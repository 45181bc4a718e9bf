/*
 * Holds one camera file's path, creation time text, length and byte size, and is Parcelable so it
 * can be carried in an Intent or Bundle. The no-argument constructor leaves the strings null and
 * the numbers zero for the setters to fill.
 */
package com.callario.actioncam.selnelor.dv.filebrowser.obj;

import android.os.Parcel;
import android.os.Parcelable;

/** A file on the camera: path, creation time (yyyy/MM/dd HH:mm:ss), length in seconds, size in bytes. */
public class MediaModel implements Parcelable {
    private String path;
    private String create;
    private int time;
    private long size;

    public MediaModel() {
    }

    public MediaModel(String path, String create, int time, long size) {
        this.path = path;
        this.create = create;
        this.time = time;
        this.size = size;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: path, create, time, size.
     * Changing the order in one method without the other mixes up the values.
     */
    protected MediaModel(Parcel in) {
        path = in.readString();
        create = in.readString();
        time = in.readInt();
        size = in.readLong();
    }

    /**
     * Unparcelling looks up this static CREATOR field to rebuild MediaModel objects and arrays.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getCreate() { return create; }
    public void setCreate(String create) { this.create = create; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(create);
        dest.writeInt(time);
        dest.writeLong(size);
    }
}
