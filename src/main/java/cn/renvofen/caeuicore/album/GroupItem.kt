/*
 * Represents a titled group entry among MediaItem values: every media property is an empty string,
 * zero, false or null, getSize returns an empty string, and only title is carried through a
 * Parcel.
 */
package cn.renvofen.caeuicore.album

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class GroupItem(val title:String):MediaItem {
    override val mediaItemPath: String = ""
    override val mediaItemUrl: String = ""
    override val mediaItemFileName: String = ""
    override val mediaItemCoverPath: String = ""
    override val mediaItemTime: Long = 0L
    override val isMediaItemVideo: Boolean = false
    override val mediaUri: Uri? = null
    override val mediaDuration: Int = 0
    override fun getSize(context: Context): String = ""
    /**
     * Only title is written, so the Parcel constructor reads back exactly one string and the other
     * fields return to their fixed defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * If readString returns null, toString turns it into the text "null" instead of throwing.
     */
    constructor(parcel: Parcel):this(parcel.readString().toString())

    companion object CREATOR : Parcelable.Creator<GroupItem> {
        override fun createFromParcel(parcel: Parcel): GroupItem {
            return GroupItem(parcel)
        }

        override fun newArray(size: Int): Array<GroupItem?> {
            return arrayOfNulls(size)
        }
    }
}
