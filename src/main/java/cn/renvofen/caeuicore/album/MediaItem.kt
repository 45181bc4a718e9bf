/*
 * Describes an album entry that can be parceled: display and source paths, file name, cover, time,
 * video flag, content Uri and duration, plus a size string that needs a Context to compute.
 */
package cn.renvofen.caeuicore.album

import android.content.Context
import android.net.Uri
import android.os.Parcelable

interface MediaItem:Parcelable {
    /**
     * 显示地址
     */
    val mediaItemPath: String

    /**
     * 原地址
     */
    val mediaItemUrl: String

    /**
     * 文件名
     */
    val mediaItemFileName: String

    /**
     * 封面地址
     */
    val mediaItemCoverPath: String

    /**
     * 时间
     */
    val mediaItemTime: Long

    /**
     * 是否是视频
     */
    val isMediaItemVideo: Boolean

    fun getSize(context: Context): String

    /**
     * 媒体 Uri
     */
    val mediaUri: Uri?

    val mediaDuration: Int
}
