/*
 * Reads MediaStore rows whose file path starts with a given folder path and turns them into
 * MediaItem values, newest first. Each public getter picks a content URI and a query type. The
 * private query then builds the projection and selection for that type and walks the cursor. For
 * each row it decides whether the row is a video, reads the duration only for videos, and on
 * Android R and later builds a per-item content URI. The query type codes, selections and sort
 * order come from MediaRepository2Kt.kt.
 */
package cn.renvofen.caeuicore.album

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

/**
 * Desc: 根据文件夹查询
 */
class MediaRepository2(
    private val context: Context
) {

    // 查询所有
    fun getAllMedia(
        path: String
    ): List<MediaItem> {
        // Searches the Files table with SELECTION, so images and videos under the path both come
        // back, and isVideo is then taken from each row's own media type.
        return query(
            context,
            MediaStore.Files.getContentUri("external"),
            path,
            QUERY_TYPE_ALL
        )
    }

    // 查询视频在所有媒体中
    fun getVideosInAllMedia(
        path: String
    ): List<MediaItem> {
        // Searches the Files table with SELECTION_VIDEO_IN_ALL, which keeps rows typed none, audio
        // or video, so files the scanner did not tag as video can still be caught by their name
        // below.
        return query(
            context,
            MediaStore.Files.getContentUri("external"),
            path,
            QUERY_TYPE_VIDEO_IN_ALL,
        )
    }

    // 查询图片
    fun getImages(
        path: String
    ): List<MediaItem> {
        // Searches the Images table with a plain path prefix match; isVideo stays false for every
        // row, so duration is never read and stays 0.
        return query(
            context,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            path,
            QUERY_TYPE_IMAGE
        )
    }

    // 查询视频
    fun getVideos(
        path: String
    ): List<MediaItem> {
        // Searches the Video table with a plain path prefix match; every row starts flagged as a
        // video, so its duration is always read.
        return query(
            context,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            path,
            QUERY_TYPE_VIDEO
        )
    }

    // 查询
    private fun query(
        context: Context,
        uri: Uri,
        path: String,
        queryType: Int
    ): List<MediaItem> {

        // The columns fetched depend on the query type. The ALL and VIDEO_IN_ALL lists add MIME
        // type, duration and media type, because the row handling below reads media type and, for
        // videos, duration from the Files table.
        val projection: Array<String> = when (queryType) {
            QUERY_TYPE_VIDEO -> arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.SIZE
            )
            QUERY_TYPE_ALL -> arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DURATION,
                MediaStore.Files.FileColumns.MEDIA_TYPE
            )
            QUERY_TYPE_VIDEO_IN_ALL -> arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DURATION,
                MediaStore.Files.FileColumns.MEDIA_TYPE
            )
            else -> arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE
            )
        }

        // The trailing % turns LIKE into a prefix match, and every selection has exactly one ?
        // bound to this argument. For example, path /sdcard/DCIM/Cam matches
        // /sdcard/DCIM/Cam/a.jpg, along with any other path that starts with the same characters.
        val selectionArgs: Array<String>? = arrayOf("$path%")
        val selection: String = when (queryType) {
            QUERY_TYPE_ALL -> SELECTION
            QUERY_TYPE_VIDEO_IN_ALL -> SELECTION_VIDEO_IN_ALL
            else -> "${MediaStore.MediaColumns.DATA} like ?"
        }


        // A null cursor from the resolver gives an empty list rather than an error, and rows
        // arrive in SORT_ORDER, most recently added first.
        val cursor = context.contentResolver.query(
            /* uri = */ uri,
            /* projection = */ projection,
            /* selection = */ selection,
            /* selectionArgs = */ selectionArgs,
            /* sortOrder = */ SORT_ORDER
        ) ?: return emptyList()

        val mediaList: MutableList<MediaItem> = mutableListOf()

        // Any exception while reading rows is swallowed, so the caller gets the items built before
        // it, and the cursor is closed in finally either way.
        try {
            // Declared outside the loop, so it keeps its value across rows. Only the VIDEO_IN_ALL
            // query assigns it; for every other type it stays -1, which sends URI building to the
            // else case and leaves MediaItem.mediaType at -1.
            var mediaType = -1

            while (cursor.moveToNext()) {
                // 每一行重新计算,避免沿用上一行的结果
                var isVideo = queryType == QUERY_TYPE_VIDEO || queryType == QUERY_TYPE_VIDEO_IN_ALL
                var duration = 0
                var id: Long
                var filePath: String
                var dateAdded: Long
                var displayName: String
                var fileSize: Long
                // Every branch reads the same five columns, ID, DATA, DATE_ADDED, DISPLAY_NAME and
                // SIZE; VIDEO_IN_ALL also reads the media type.
                when (queryType) {
                    QUERY_TYPE_VIDEO -> {
                        id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                        filePath =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        dateAdded =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                        displayName =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                        fileSize =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                    }
                    QUERY_TYPE_ALL -> {
                        id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                        filePath =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        dateAdded =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                        displayName =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                        fileSize =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                    }
                    QUERY_TYPE_VIDEO_IN_ALL -> {
                        id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                        filePath =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        dateAdded =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                        displayName =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                        fileSize =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                        mediaType =
                            cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                    }
                    else -> {
                        id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                        filePath =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                        dateAdded =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                        displayName =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                        fileSize =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                    }
                }

                // Refines isVideo per row for the two Files-table queries; the VIDEO and IMAGE
                // queries keep the value set at the top of the loop.
                when (queryType) {
                    QUERY_TYPE_ALL -> {
                        // 仅用于判断是否为视频,不写入 mediaType
                        val rowMediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                        "mediaType=$rowMediaType".let {
                            println(" QUERY_TYPE_ALL  $it  ")
                        }
                        // In the mixed query, a row counts as a video only when its media type
                        // equals MEDIA_TYPE_VIDEO, so image rows get isVideo false and no
                        // duration.
                        isVideo = rowMediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    }
                    QUERY_TYPE_VIDEO_IN_ALL -> {
                        mediaType =
                            cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                        "mediaType=$mediaType".let {
                            println(" QUERY_TYPE_VIDEO_IN_ALL  $it  ")
                        }
                        // Rows typed as video keep isVideo true from the loop start. Rows typed
                        // none or audio count as video only when the display name ends with .MOV
                        // in any case. For example, clip.mov with type none becomes a video, while
                        // song.mp3 typed audio does not.
                        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_NONE || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
                            isVideo = displayName.endsWith(".MOV", true)
                        }
                    }
                }

                if (isVideo) {
                    // Non-video rows skip this read and keep duration 0, so the IMAGE projection
                    // needs no duration column.
                    duration = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION))
                }

                var videoUri: Uri? = null
                // On versions before Android R the item URI stays null. Video and audio types get
                // an ID appended to their own table's URI; anything else, including -1, gets it
                // appended to the URI that was queried.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    videoUri = when (mediaType) {
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> {
                            ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                id
                            )
                        }
                        MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO -> {
                            ContentUris.withAppendedId(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                id
                            )
                        }
                        else -> {
                            ContentUris.withAppendedId(
                                uri,
                                id
                            )
                        }
                    }
                }

                // DATE_ADDED is stored in seconds, so it is scaled to milliseconds; for example,
                // 1600000000 becomes 1600000000000.
                mediaList.add(
                    MediaItem(
                        filePath,
                        displayName,
                        fileSize,
                        dateAdded * 1000,
                        duration,
                        isVideo,
                        videoUri,
                        mediaType
                    )
                )
            }
        } catch (e: Exception) {
            // ignore
        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {
                // ignore
            }
        }

        return mediaList
    }


    /**
     * One result row. Length holds the SIZE column in bytes, date is in milliseconds, and duration
     * is 0 for non-videos. The uri is null before Android R, and mediaType is -1 unless the
     * VIDEO_IN_ALL query set it.
     */
    data class MediaItem (
        val path: String,
        val name: String,
        val length: Long,
        val date: Long,
        val duration: Int,
        val isVideo: Boolean,
        var uri: Uri? = null,
        var mediaType: Int = -1 // 媒体类型
    )

}
