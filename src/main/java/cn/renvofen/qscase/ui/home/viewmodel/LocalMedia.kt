/*
 * Wraps a local image or video file (path, optional content Uri, timestamp, duration) as a
 * MediaItem that sorts by time and can be passed between Android components as a Parcelable. The
 * cover path is the file path itself. The URL and size are always empty strings.
 */
package cn.renvofen.qscase.ui.home.viewmodel

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.MediaStorage

data class LocalMedia(
        private val path: String,
        private val uri: Uri?,
        private val time: Long,
        private val duration: Int = 0
) : MediaItem, Comparable<LocalMedia>, Parcelable {
    /**
     * If readString returns null, toString() turns it into the text "null" rather than throwing.
     * Fields are read in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readLong(),
            parcel.readInt()) {
    }

    override val mediaItemPath: String get() = path

    override val mediaItemCoverPath: String get() = path

    /**
     * Video detection checks only the case-insensitive suffix, so "clip.MP4" counts as a video and
     * "clip.mp4.jpg" does not.
     */
    override val isMediaItemVideo: Boolean get() =
            path.endsWith("mov", true) || path.endsWith(
                    "mp4",
                    true
            ) || path.endsWith("avi", true)

    override val mediaItemTime: Long get() = time

    override val mediaItemUrl: String get() = ""

    override fun getSize(context: Context): String = ""

    override val mediaDuration: Int get() = duration

    override val mediaUri: Uri? get() = uri

    override val mediaItemFileName: String get() = MediaStorage.getFileName(path)

    /**
     * Only the time is compared, so two items with equal times compare as 0 even if their paths
     * differ. An ascending sort puts the oldest item first.
     */
    override operator fun compareTo(other: LocalMedia): Int = time.compareTo(other.time)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in the Parcel constructor, or fields get
        // swapped on restore.
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        parcel.writeLong(time)
        parcel.writeInt(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalMedia> {
        override fun createFromParcel(parcel: Parcel): LocalMedia {
            return LocalMedia(parcel)
        }

        override fun newArray(size: Int): Array<LocalMedia?> {
            return arrayOfNulls(size)
        }
    }


}
