/*
 * Lists MediaStore rows under a path prefix as MediaItem values. Each public getter passes a
 * content URI and a query type to query. query builds the columns, selection and sort from that
 * type, turns each cursor row into a MediaItem and closes the cursor. The type also limits which
 * columns the row loop may read.
 */
package com.callario.rxt

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

class MediaRepository(private val context: Context) {

    fun getAllMedia(path: String): List<MediaItem> {
        // Queries the Files table. Its selection keeps only rows whose media type is video or
        // none, and each row's video flag comes from its own media type.
        return query(context, MediaStore.Files.getContentUri("external"), path, QUERY_TYPE_ALL)
    }

    fun getImages(path: String): List<MediaItem> {
        println(" getImages path=${path}")
        return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path, QUERY_TYPE_IMAGE)
    }

    fun getVideos(path: String): List<MediaItem> {
        println(" getVideos path=${path}")
        return query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path, QUERY_TYPE_VIDEO)
    }

    private fun query(context: Context, uri: Uri, dir:String,type: Int): List<MediaItem> {
        // Only the all-files set has MEDIA_TYPE and only the video set has DURATION. The shared
        // columns carry the same names in every table, so the loop reads them through FileColumns
        // constants.
        val projection = when (type) {
            QUERY_TYPE_ALL -> {
                arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DATE_ADDED,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.MEDIA_TYPE
                )
            }
            QUERY_TYPE_IMAGE -> {
                arrayOf(
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DATA,
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    MediaStore.Images.ImageColumns.SIZE
                )
            }
            QUERY_TYPE_VIDEO -> {
                arrayOf(
                    MediaStore.Video.VideoColumns._ID,
                    MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.VideoColumns.DATE_ADDED,
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.DURATION,
                    MediaStore.Video.VideoColumns.SIZE
                )
            }
            else -> {
                arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DATE_ADDED,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.SIZE
                )
            }
        }

        // SQL LIKE prefix match on the file path: an empty dir gives "%", which matches every
        // path, and "/sdcard/DCIM" gives "/sdcard/DCIM%", which matches "/sdcard/DCIM/a.jpg".
        val args = if (dir.isEmpty()) arrayOf("%") else arrayOf("${dir}%")
        val selection = if (type  == QUERY_TYPE_ALL) SELECTION_ALL_VIDEO else "${MediaStore.Files.FileColumns.DATA} like ?";
        // A null cursor yields an empty list; rows come newest first.
        val cursor = context.contentResolver.query(uri, projection, selection,args, SORT_ORDER)
            ?: return emptyList()
        val result = ArrayList<MediaItem>()
        // An exception while reading ends the loop quietly, and the items added so far are still
        // returned.
        try {
            // For image and video queries isVideo is fixed, and duration stays 0 unless the query
            // is for videos.
            var isVideo = type == QUERY_TYPE_VIDEO;
            var duration = 0;
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                val path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val date = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED))
                val name = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
                val size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                if(type == QUERY_TYPE_ALL){
                    val mediaType = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
                    // The extension test ignores case, so "clip.mov" counts as video even when its
                    // media type is none.
                    isVideo = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO || path.endsWith(".MOV",true);
                }
                if(type == QUERY_TYPE_VIDEO){
                    duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION))
                }
                var mediaUri :Uri? = null;
                // Item URIs are built only on API 30 and up; below that the uri is null. Id 42 is
                // appended to the queried table URI as /42.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    mediaUri = ContentUris.withAppendedId(uri, id);
                }
                // DATE_ADDED is in seconds, so it is scaled to milliseconds: 1700000000 becomes
                // 1700000000000.
                result.add(MediaItem(path, name, size, date * 1000, duration , isVideo,mediaUri))
            }
        } catch (e: Exception) {

        } finally {
            try {
                cursor.close()
            } catch (e: Exception) {

            }
        }
        return result;
    }

    /**
     * length holds bytes, and date holds milliseconds since the epoch.
     */
    data class MediaItem(
        val path: String,
        val name: String,
        val length: Long,
        val date: Long,
        val duration: Int,
        val isVideo: Boolean,
        var uri: Uri? = null,
    )
}

private const val QUERY_TYPE_ALL = 1;

private const val QUERY_TYPE_VIDEO = 2;

private const val QUERY_TYPE_IMAGE = 3;

private const val SELECTION =
    "${MediaStore.Files.FileColumns.DATA} like ? AND (${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}" + " OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
private const val SELECTION_ALL_VIDEO =
    "${MediaStore.Files.FileColumns.DATA} like ? AND (${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_NONE}" + " OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"

private const val SORT_ORDER = "${MediaStore.Files.FileColumns.DATE_ADDED} desc"
