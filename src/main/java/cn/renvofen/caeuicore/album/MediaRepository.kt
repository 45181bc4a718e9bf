/*
 * Lists images or videos from the device MediaStore, newest first, optionally limited to files
 * whose path starts with path. getImage and getVideo pass a collection URI to the generic query,
 * which starts a MediaScannerConnection scan of path and then, without waiting for it, runs
 * queryVideo for the video URI or the plain query for any other. Each row becomes a Media with its
 * date in milliseconds and a content Uri only on Android Q and above, and the caller's map
 * converts each Media to its own type.
 */
package cn.renvofen.caeuicore.album

import android.content.ContentUris
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

/**
 * @Description: 资源索引工具
 */
class MediaRepository(
    context: Context,
    private val path: String = ""
) {

    /**
     * One MediaStore row: file path, date added in milliseconds, video flag, content Uri (null
     * below Q) and duration (0 for images).
     */
    data class Media(
        val path: String,
        val date: Long,
        val isVideo: Boolean, val uri: Uri? =null,val duration: Int=0
    )

    /**
     * Keeps the application context, so holding the repository does not retain a passed-in
     * Activity.
     */
    private val appContext = context.applicationContext
    /**
     * Returns each image row run through map; empty if the resolver gives no cursor.
     */
    fun <T> getImage(map: (Media) -> T): List<T> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return query(uri, map)
    }

    fun <T> getVideo(map: (Media) -> T): List<T> {
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        return query(uri, map)
    }


    private fun <T> query(uri: Uri, map: (Media) -> T): List<T> {
        // The scan is asynchronous and its callback only sets waitScan to false; the query below
        // runs right away.
        var waitScan = true
        // MediaStore 还没有随时新增新文件，可以做主动刷新
        MediaScannerConnection.scanFile(
            appContext,
            arrayOf(path),
            arrayOf("video/*", "image/*", "*/*")
        ) { _, _ ->
            waitScan = false
        }
        // The video URI goes to queryVideo so durations are read; any other URI uses the
        // three-column query with duration 0.
        return (if(uri==MediaStore.Video.Media.EXTERNAL_CONTENT_URI) queryVideo(uri) else query(uri)).map(map)
    }


    private fun query(uri: Uri): List<Media> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
        )

        val isVideo = uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Prefix match: path "/a/b" gives "/a/b%", which accepts every file under /a/b and also
        // siblings such as "/a/bc".
        val args = if (path.isEmpty()) null else arrayOf("$path%")
        // 无路径时不按路径过滤
        val selection = if (path.isEmpty()) null else "_data like ?"
        // Rows are sorted by DATE_ADDED descending; a null cursor yields an empty list.
        val cursor = appContext.contentResolver.query(
            /* uri = */ uri,
            /* projection = */ projection,
            /* selection = */ selection,
            /* selectionArgs = */ args,
            /* sortOrder = */ MediaStore.Images.Media.DATE_ADDED + " desc"
        ) ?: return emptyList()

        val data = ArrayList<Media>()

        // An exception while reading stops the loop, but rows collected before it are still
        // returned.
        try {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )
                }else null
                val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                val date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))

                // DATE_ADDED is in seconds, so 1700000000 becomes 1700000000000 milliseconds.
                data += Media(
                    path = filePath,
                    date = date * 1000,
                    isVideo = isVideo,
                    uri = contentUri,
                    duration=0
                )
            }
        } catch (t: Exception) {
            // ignore
        } finally {
            // Closing is attempted even after a failure, and a failing close is swallowed so the
            // list is still returned.
            try {
                cursor.close()
            } catch (t: Exception) {
                // ignore
            }
        }
        return data
    }
    /**
     * Same flow as query, but it also reads DURATION, which is in milliseconds, and picks its
     * filter by API level.
     */
    private fun queryVideo(uri: Uri): List<Media> {
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION
        )

        val isVideo = uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // On Q and above rows are matched by bucket display name equal to
        // MediaStorage.getDirectoryName() and path is ignored; below Q the same path prefix as
        // query applies.
        val args = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                arrayOf(MediaStorage.getDirectoryName())
            }
            path.isEmpty() -> null
            else -> arrayOf("$path%")
        }
        val condition: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            condition = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?"
        } else {
            // 无路径时不按路径过滤
            condition = if (path.isEmpty()) null else
                MediaStore.Video.Media.DATA + " like ?"
        }
        val cursor = appContext.contentResolver.query(
            /* uri = */ uri,
            /* projection = */ projection,
            /* selection = */ condition,
            /* selectionArgs = */ args,
            /* sortOrder = */ MediaStore.Images.Media.DATE_ADDED + " desc"
        ) ?: return emptyList()

        val data = ArrayList<Media>()

        try {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID))
                val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Built from the video collection, so the Uri addresses this video row.
                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                }else null
                val filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                val date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))
                // Read as Long, then narrowed to Int when stored.
                val duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))

                data += Media(
                    path = filePath,
                    date = date * 1000,
                    isVideo = isVideo,
                    uri = contentUri,
                    duration=duration.toInt()
                )
            }
        } catch (t: Exception) {
            // ignore
        } finally {
            try {
                cursor.close()
            } catch (t: Exception) {
                // ignore
            }
        }
        return data
    }
    /**
     * Always queries the external Files collection; the uri argument only decides isVideo, and the
     * stored date stays in seconds.
     */
    private fun queryFiles(uri: Uri): List<Media> {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
        )

        val isVideo = uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val args = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {arrayOf("WILDCAM")}
            path.isEmpty() -> null
            else -> arrayOf("$path%")
        }
        val condition: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            condition = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?"
        } else {
            condition =
                MediaStore.Video.Media.DATA + " like ?"
        }
        val cursor = appContext.contentResolver.query(
            /* uri = */ MediaStore.Files.getContentUri("external"),
            /* projection = */ projection,
            /* selection = */ condition,
            /* selectionArgs = */ args,
            /* sortOrder = */ MediaStore.Images.Media.DATE_ADDED + " desc"
        ) ?: return emptyList()

        val data = ArrayList<Media>()

        try {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id)
                }else null
                val filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                val date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED))

                val mimetype = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                data += Media(
                    path = filePath,
                    date = date,
                    isVideo = isVideo,
                    uri = contentUri,
                    duration=0
                )
            }
        } catch (t: Exception) {
            // ignore
        } finally {
            try {
                cursor.close()
            } catch (t: Exception) {
                // ignore
            }
        }
        return data
    }
}
