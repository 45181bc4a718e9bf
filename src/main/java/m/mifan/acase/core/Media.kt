/*
 * Carries one camera file's fields to the album UI through the MediaItem members, which read the
 * fields directly. path serves as both the item path and its URL, thumbUrl serves as the cover,
 * and type 2 marks a video. The parcel constructor reads the nine fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package m.mifan.acase.core

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.format.Formatter
import cn.renvofen.caeuicore.album.MediaItem

/**
 * A file on the camera. path is the camera's own reference ("|handle|type|name|size|path" on
 * iCatch), thumbUrl the key its thumbnail loads by ("icatch<handle>").
 */
class Media() : MediaItem {
    var path: String = ""
    var fileName: String = ""
    var source: String = ""
    var thumbUrl: String = ""
    var type: Int = 0
    var fid: Int = 0
    var duration: Int = 0
    var size: Long = 0
    var date: Long = 0

    override val mediaItemPath: String get() = path
    override val mediaItemUrl: String get() = path
    override val mediaItemFileName: String get() = fileName
    override val mediaItemCoverPath: String get() = thumbUrl
    override val mediaItemTime: Long get() = date
    override val isMediaItemVideo: Boolean get() = type == 2
    /**
     * Always null: the item is reached through its path, not through a content URI.
     */
    override val mediaUri: Uri? get() = null
    override val mediaDuration: Int get() = duration

    /**
     * Turns the byte count into a short size text for the context's locale.
     */
    override fun getSize(context: Context): String = Formatter.formatFileSize(context, size)

    override fun toString(): String = "Media($fileName, $path)"

    constructor(parcel: Parcel) : this() {
        // A null string from the parcel becomes empty, matching the field defaults.
        path = parcel.readString() ?: ""
        fileName = parcel.readString() ?: ""
        source = parcel.readString() ?: ""
        thumbUrl = parcel.readString() ?: ""
        type = parcel.readInt()
        fid = parcel.readInt()
        duration = parcel.readInt()
        size = parcel.readLong()
        date = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(fileName)
        parcel.writeString(source)
        parcel.writeString(thumbUrl)
        parcel.writeInt(type)
        parcel.writeInt(fid)
        parcel.writeInt(duration)
        parcel.writeLong(size)
        parcel.writeLong(date)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion must be named CREATOR, because Android looks up a Parcelable's creator by that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media = Media(parcel)
        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }
}
