/*
 * Turns a path into a Uri. Content uris pass through unchanged; otherwise the MediaStore row whose
 * DATA column equals the path gives a content uri, and a file uri is the fallback when the file
 * exists.
 */
package cn.renvofen.caeuicore.album

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** The content uri of a local media file (from MediaStore), for sharing and opening it. */
object MediaIntentHelper {
    fun getUri(context: Context, path: String): Uri? {
        if (path.startsWith("content://")) return Uri.parse(path)
        // Only .mp4, .mov and .avi, in any letter case, are looked up in the video table; every
        // other path goes to the images table.
        val video = path.endsWith(".mp4", true) || path.endsWith(".mov", true) || path.endsWith(".avi", true)
        val table = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        try {
            context.contentResolver.query(
                table, arrayOf(MediaStore.MediaColumns._ID),
                MediaStore.MediaColumns.DATA + "=?", arrayOf(path), null
            )?.use { c ->
                if (c.moveToFirst()) return ContentUris.withAppendedId(table, c.getLong(0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val file = File(path)
        return if (file.exists()) Uri.fromFile(file) else null
    }
}
