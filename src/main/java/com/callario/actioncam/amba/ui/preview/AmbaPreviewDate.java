/*
 * Carries the preview screen's state (mode, two int values, resolutionString, fastSettingText, SD
 * card and battery status) between Android components as a Parcelable. Each of the three classes
 * writes its fields in writeToParcel and reads them back in its Parcel constructor in the same
 * order. The nested SDState and BatteryState travel inside the outer parcel through
 * writeParcelable and readParcelable. Only resolutionString and fastSettingText can change after
 * construction.
 */
package com.callario.actioncam.amba.ui.preview;

import android.os.Parcel;
import android.os.Parcelable;

public class AmbaPreviewDate implements Parcelable {

    private String mode;
    private int ivCommandRes;
    private String resolutionString;
    private int modeRes;
    private String fastSettingText;
    private SDState sdState;
    private BatteryState batteryState;

    public AmbaPreviewDate(String mode, int ivCommandRes, String resolutionString,
                           int modeRes, String fastSettingText, SDState sdState, BatteryState batteryState) {
        this.mode = mode;
        this.ivCommandRes = ivCommandRes;
        this.resolutionString = resolutionString;
        this.modeRes = modeRes;
        this.fastSettingText = fastSettingText;
        this.sdState = sdState;
        this.batteryState = batteryState;
    }

    /**
     * Reads in exactly the order writeToParcel writes (String, int, String, int, String, SDState,
     * BatteryState); swapping any two calls would shift every later field and misread the parcel.
     */
    protected AmbaPreviewDate(Parcel in) {
        mode = in.readString();
        ivCommandRes = in.readInt();
        resolutionString = in.readString();
        modeRes = in.readInt();
        fastSettingText = in.readString();
        // The nested class's loader lets readParcelable resolve the class name that
        // writeParcelable stored; a null written there comes back as null.
        sdState = in.readParcelable(SDState.class.getClassLoader());
        batteryState = in.readParcelable(BatteryState.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mode);
        dest.writeInt(ivCommandRes);
        dest.writeString(resolutionString);
        dest.writeInt(modeRes);
        dest.writeString(fastSettingText);
        // flags are passed through so the nested objects are written under the same rules as the
        // outer one.
        dest.writeParcelable(sdState, flags);
        dest.writeParcelable(batteryState, flags);
    }

    public String getMode() {
        return mode;
    }

    public int getIvCommandRes() {
        return ivCommandRes;
    }

    public String getResolutionString() {
        return resolutionString;
    }

    /**
     * resolutionString and fastSettingText are the only fields with setters; the rest are fixed
     * once constructed or read from a parcel.
     */
    public void setResolutionString(String resolutionString) {
        this.resolutionString = resolutionString;
    }

    public int getModeRes() {
        return modeRes;
    }

    public String getFastSettingText() {
        return fastSettingText;
    }

    public void setFastSettingText(String fastSettingText) {
        this.fastSettingText = fastSettingText;
    }

    public SDState getSdState() {
        return sdState;
    }

    public BatteryState getBatteryState() {
        return batteryState;
    }

    @Override
    public String toString() {
        // Null fields print as "null"; nested states print through their own toString.
        return "AmbaPreviewDate{" +
                "mode='" + mode + '\'' +
                ", ivCommandRes=" + ivCommandRes +
                ", resolutionString='" + resolutionString + '\'' +
                ", modeRes=" + modeRes +
                ", fastSettingText='" + fastSettingText + '\'' +
                ", sdState=" + sdState +
                ", batteryState=" + batteryState +
                '}';
    }

    /**
     * SD card status with free and total space, all kept as strings exactly as given; nothing here
     * parses or checks them.
     */
    public static class SDState implements Parcelable {
        String sdStatus;
        String sdFreeSpace;
        String sdTotalSpace;

        public SDState(String sdStatus, String sdFreeSpace, String sdTotalSpace) {
            this.sdStatus = sdStatus;
            this.sdFreeSpace = sdFreeSpace;
            this.sdTotalSpace = sdTotalSpace;
        }

        /**
         * Order must match writeToParcel below: status, free space, total space.
         */
        protected SDState(Parcel in) {
            sdStatus = in.readString();
            sdFreeSpace = in.readString();
            sdTotalSpace = in.readString();
        }

        /**
         * Required by Parcelable; the outer class's readParcelable looks it up to rebuild SDState.
         */
        public static final Creator<SDState> CREATOR = new Creator<SDState>() {
            @Override
            public SDState createFromParcel(Parcel in) {
                return new SDState(in);
            }

            @Override
            public SDState[] newArray(int size) {
                return new SDState[size];
            }
        };

        public String getSdStatus() {
            return sdStatus;
        }

        public String getSdFreeSpace() {
            return sdFreeSpace;
        }

        public String getSdTotalSpace() {
            return sdTotalSpace;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sdStatus);
            dest.writeString(sdFreeSpace);
            dest.writeString(sdTotalSpace);
        }

        @Override
        public String toString() {
            return "SDState{" +
                    "sdStatus='" + sdStatus + '\'' +
                    ", sdFreeSpace='" + sdFreeSpace + '\'' +
                    ", sdTotalSpace='" + sdTotalSpace + '\'' +
                    '}';
        }
    }

    /**
     * Battery capacity, charge and ac values, stored as unparsed strings like SDState.
     */
    public static class BatteryState implements Parcelable {
        String capacity;
        String charge;
        String ac;

        public BatteryState(String capacity, String charge, String ac) {
            this.capacity = capacity;
            this.charge = charge;
            this.ac = ac;
        }

        /**
         * Order must match writeToParcel below: capacity, charge, ac.
         */
        protected BatteryState(Parcel in) {
            capacity = in.readString();
            charge = in.readString();
            ac = in.readString();
        }

        public static final Creator<BatteryState> CREATOR = new Creator<BatteryState>() {
            @Override
            public BatteryState createFromParcel(Parcel in) {
                return new BatteryState(in);
            }

            @Override
            public BatteryState[] newArray(int size) {
                return new BatteryState[size];
            }
        };

        public String getCapacity() {
            return capacity;
        }

        public String getCharge() {
            return charge;
        }

        public String getAc() {
            return ac;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(capacity);
            dest.writeString(charge);
            dest.writeString(ac);
        }

        @Override
        public String toString() {
            return "BatteryState{" +
                    "capacity='" + capacity + '\'' +
                    ", charge='" + charge + '\'' +
                    ", ac='" + ac + '\'' +
                    '}';
        }
    }

    /**
     * Lets the platform rebuild AmbaPreviewDate from a parcel, e.g. when it is read back from an
     * Intent extra or Bundle; newArray supplies typed arrays.
     */
    public static final Creator<AmbaPreviewDate> CREATOR = new Creator<AmbaPreviewDate>() {
        @Override
        public AmbaPreviewDate createFromParcel(Parcel in) {
            return new AmbaPreviewDate(in);
        }

        @Override
        public AmbaPreviewDate[] newArray(int size) {
            return new AmbaPreviewDate[size];
        }
    };
}
