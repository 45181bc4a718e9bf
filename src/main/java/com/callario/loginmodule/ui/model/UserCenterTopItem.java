package com.callario.loginmodule.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for the single text the account row shows on its right side.
 */
public class UserCenterTopItem implements Parcelable {
	private String textRight;

	public UserCenterTopItem(String textRight) {
		this.textRight = textRight;
	}

	public String getTextRight() {
		return textRight;
	}

	public void setTextRight(String textRight) {
		this.textRight = textRight;
	}

	public static Creator<UserCenterTopItem> getCREATOR() {
		return CREATOR;
	}

	/**
	 * No file descriptors are written, so the flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<UserCenterTopItem> CREATOR = new Creator<UserCenterTopItem>() {
		@Override
		public UserCenterTopItem createFromParcel(Parcel source) {
			return new UserCenterTopItem(source);
		}

		@Override
		public UserCenterTopItem[] newArray(int size) {
			return new UserCenterTopItem[size];
		}
	};

	/**
	 * Writes only textRight. The Parcel constructor must read exactly this one string.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(textRight);
	}

	protected UserCenterTopItem(Parcel in) {
		this.textRight = in.readString();
	}
}
