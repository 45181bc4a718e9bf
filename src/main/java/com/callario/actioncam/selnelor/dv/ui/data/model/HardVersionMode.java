/*
 * Carries a version name and a version time as two strings, and lets Android pass them between
 * components as a Parcelable. writeToParcel writes the name and then the time, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.callario.actioncam.selnelor.dv.ui.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HardVersionMode implements Parcelable {
    private String VersionName;
    private String VersionTime;

    public HardVersionMode(String versionName, String versionTime) {
        VersionName = versionName;
        VersionTime = versionTime;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }


    public String getVersionTime() {
        return VersionTime;
    }

    public void setVersionTime(String versionTime) {
        VersionTime = versionTime;
    }

    public static Creator<HardVersionMode> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<HardVersionMode> CREATOR = new Creator<HardVersionMode>() {
        @Override
        public HardVersionMode createFromParcel(Parcel source) {
            return new HardVersionMode(source);
        }

        @Override
        public HardVersionMode[] newArray(int size) {
            return new HardVersionMode[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the Parcel constructor must match this write order, or the name and
        // time would swap.
        dest.writeString(this.VersionName);
        dest.writeString(this.VersionTime);
    }

    public HardVersionMode() {
    }

    protected HardVersionMode(Parcel in) {
        this.VersionName = in.readString();
        this.VersionTime = in.readString();
    }

}
