/*
 * Describes one row of a settings list: two int codes, a label, current and output strings, the
 * CMDStr string, an attached View and whether the row takes clicks. Apart from parceling, the
 * class is plain getter and setter state with no checks.
 */
package com.callario.actioncam.selnelor.dv.ui.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Parcelable settings row. The parcel holds Type and TypeID as ints first, then four strings, then
 * the view, then the click flag.
 */
public class SettingItemModel implements Parcelable {

    private int Type;
    private int TypeID;
    private String ItemName;
    private String CurrentValue;
    private String CMDStr;
    private String OutValue;
    /**
     * Held by reference; the parcel path is the only place where this reference can be lost (see
     * writeToParcel).
     */
    private View view;
    private boolean enableClick;

    /**
     * Arguments follow the same order the fields take in the parcel, with the two ints first and
     * the View and click flag last.
     */
    public SettingItemModel(int type, int typeID, String itemName, String currentValue, String CMDStr, String outValue, View view, boolean enableClick) {
        Type = type;
        TypeID = typeID;
        ItemName = itemName;
        CurrentValue = currentValue;
        this.CMDStr = CMDStr;
        OutValue = outValue;
        this.view = view;
        this.enableClick = enableClick;
    }

    public boolean isEnableClick() {
        return enableClick;
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getCurrentValue() {
        return CurrentValue;
    }

    public void setCurrentValue(String currentValue) {
        CurrentValue = currentValue;
    }

    public String getCMDStr() {
        return CMDStr;
    }

    public void setCMDStr(String CMDStr) {
        this.CMDStr = CMDStr;
    }

    public String getOutValue() {
        return OutValue;
    }

    public void setOutValue(String outValue) {
        OutValue = outValue;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public static Creator<SettingItemModel> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<SettingItemModel> CREATOR = new Creator<SettingItemModel>() {
        @Override
        public SettingItemModel createFromParcel(Parcel in) {
            return new SettingItemModel(in);
        }

        @Override
        public SettingItemModel[] newArray(int size) {
            return new SettingItemModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Type);
        dest.writeInt(this.TypeID);
        dest.writeString(this.ItemName);
        dest.writeString(this.CurrentValue);
        dest.writeString(this.CMDStr);
        dest.writeString(this.OutValue);
        // The View is written only when its runtime class implements Parcelable; otherwise null is
        // written, so after a round trip view comes back null and the row has no View attached.
        dest.writeParcelable(this.view instanceof Parcelable ? (Parcelable) this.view : null, flags);
        // The click flag travels as an int, 1 or 0, and the reader treats any nonzero value as
        // true.
        dest.writeInt(this.enableClick ? 1 : 0);
    }

    /**
     * Ints start at 0, strings and the view at null, and enableClick at false.
     */
    public SettingItemModel() {
    }

    protected SettingItemModel(Parcel in) {
        this.Type = in.readInt();
        this.TypeID = in.readInt();
        this.ItemName = in.readString();
        this.CurrentValue = in.readString();
        this.CMDStr = in.readString();
        this.OutValue = in.readString();
        // Resolves the written class through View's class loader and returns null when null was
        // written.
        this.view = in.readParcelable(View.class.getClassLoader());
        this.enableClick = in.readInt() != 0;
    }


}
