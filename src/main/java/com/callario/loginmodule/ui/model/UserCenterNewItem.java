/*
 * Holds one entry's display data: a grid-or-list flag, a title flag and title text, an item name,
 * a drawable resource id, a url and an out-link flag. It can travel in a Parcel, with
 * writeToParcel and the Parcel constructor sharing one field order.
 */
package com.callario.loginmodule.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCenterNewItem implements Parcelable {
	private boolean isGridItem;
	private boolean IsTitle;
	private String Title;
	private String ItemName;
	private int drawableID;
	private String url;
	private boolean IsOutLink;

	public UserCenterNewItem(boolean isGridItem, boolean isTitle, String title, String itemName, int drawableID, String url, boolean isOutLink) {
		this.isGridItem = isGridItem;
		IsTitle = isTitle;
		Title = title;
		ItemName = itemName;
		this.drawableID = drawableID;
		this.url = url;
		IsOutLink = isOutLink;
	}

	public boolean isGridItem() {
		return isGridItem;
	}

	public void setGridItem(boolean gridItem) {
		isGridItem = gridItem;
	}

	public boolean isTitle() {
		return IsTitle;
	}

	/**
	 * This overload sets the IsTitle flag, while the String overload below sets the Title text.
	 */
	public void setTitle(boolean title) {
		IsTitle = title;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public int getDrawableID() {
		return drawableID;
	}

	public void setDrawableID(int drawableID) {
		this.drawableID = drawableID;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isOutLink() {
		return IsOutLink;
	}

	public void setOutLink(boolean outLink) {
		IsOutLink = outLink;
	}

	public static Creator<UserCenterNewItem> getCREATOR() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}


	/**
	 * Parcelable requires a public static CREATOR; it rebuilds items through the protected Parcel
	 * constructor.
	 */
	public static final Creator<UserCenterNewItem> CREATOR = new Creator<UserCenterNewItem>() {
		@Override
		public UserCenterNewItem createFromParcel(Parcel source) {
			return new UserCenterNewItem(source);
		}

		@Override
		public UserCenterNewItem[] newArray(int size) {
			return new UserCenterNewItem[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order is isGridItem, IsTitle, Title, ItemName, drawableID, url, IsOutLink. The
		// Parcel constructor reads them back in the same order, so any change must be made in both
		// places. Booleans are written as byte 1 or 0.
		dest.writeByte(this.isGridItem ? (byte) 1 : (byte) 0);
		dest.writeByte(this.IsTitle ? (byte) 1 : (byte) 0);
		dest.writeString(this.Title);
		dest.writeString(this.ItemName);
		dest.writeInt(this.drawableID);
		dest.writeString(this.url);
		dest.writeByte(this.IsOutLink ? (byte) 1 : (byte) 0);
	}

	protected UserCenterNewItem(Parcel in) {
		// Any nonzero byte reads as true, matching the 1 written for true.
		this.isGridItem = in.readByte() != 0;
		this.IsTitle = in.readByte() != 0;
		this.Title = in.readString();
		this.ItemName = in.readString();
		this.drawableID = in.readInt();
		this.url = in.readString();
		this.IsOutLink = in.readByte() != 0;
	}
}
