package com.callario.loginmodule.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for a single left-side text.
 */
public class UserCenterItem_1 implements Parcelable {
	private String textLeft;

	public UserCenterItem_1(String textLeft) {
		this.textLeft = textLeft;
	}

	public String getTextLeft() {
		return textLeft;
	}

	public void setTextLeft(String textLeft) {
		this.textLeft = textLeft;
	}

	public static Creator<UserCenterItem_1> getCREATOR() {
		return CREATOR;
	}

	/**
	 * No file descriptors are written, so the flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<UserCenterItem_1> CREATOR = new Creator<UserCenterItem_1>() {
		@Override
		public UserCenterItem_1 createFromParcel(Parcel source) {
			return new UserCenterItem_1(source);
		}

		@Override
		public UserCenterItem_1[] newArray(int size) {
			return new UserCenterItem_1[size];
		}
	};

	/**
	 * Writes only textLeft. The Parcel constructor must read exactly this one string.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(textLeft);
	}

	protected UserCenterItem_1(Parcel in) {
		this.textLeft = in.readString();
	}
}
