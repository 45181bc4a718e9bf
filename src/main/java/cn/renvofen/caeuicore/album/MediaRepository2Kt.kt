/*
 * Shared query settings for MediaRepository2: Files-table selections keyed on media_type, a
 * newest-first sort order, and the type codes that choose the projection and row handling.
 */
package cn.renvofen.caeuicore.album

import android.provider.MediaStore

// 图片或视频
internal const val SELECTION = "_data like ? AND (media_type=1 OR media_type=3)"

// 无类型、音频或视频
internal const val SELECTION_VIDEO_IN_ALL = "_data like ? AND (media_type=0 OR media_type=2 OR media_type=3)"


internal const val SORT_ORDER = MediaStore.MediaColumns.DATE_ADDED + " desc"


internal const val QUERY_TYPE_ALL = 1
internal const val QUERY_TYPE_VIDEO = 2
internal const val QUERY_TYPE_IMAGE = 3
internal const val QUERY_TYPE_VIDEO_IN_ALL = 4
