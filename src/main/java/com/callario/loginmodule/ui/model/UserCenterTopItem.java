package com.callario.loginmodule.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for a single left-side text.
 */
public class UserCenterTopItem implements Parcelable {
	private String textLeft;

	public UserCenterTopItem(String textLeft) {
		this.textLeft = textLeft;
	}

	public String getTextLeft() {
		return textLeft;
	}

	public void setTextLeft(String textLeft) {
		this.textLeft = textLeft;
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
	 * Writes only textLeft. The Parcel constructor must read exactly this one string.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(textLeft);
	}

	protected UserCenterTopItem(Parcel in) {
		this.textLeft = in.readString();
	}
}
