/*
 * Manages the app's camera folder under the public DCIM directory and file operations on it. init
 * must run first, since scan uses the application context it stores. The folder is created and
 * cached on first use by getMediaDirectory, getPath or exists. Files are removed either by direct
 * deletion followed by a rescan of their paths, or through remove2. That path asks the user to
 * confirm a MediaStore delete request and suspends until the answer arrives.
 */
package cn.renvofen.caeuicore.album

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.CompletableDeferred

import java.io.File

object MediaStorage {


    private const val directoryName = "QSLyCamera"

    /**
     * 获得媒体目录名字
     */
    fun getDirectoryName() : String {
        return directoryName
    }

    private lateinit var appContext: Context

    private var directory: File? = null


    fun init(application: Application) {
        this.appContext = application
    }

    /**
     * 获取媒体根目录
     */

    fun getMediaDirectory(): File {
        if (directoryName.isEmpty()) {
            throw IllegalStateException("mediaDirectoryName is empty")
        }

        // Returns the cached folder when set; otherwise builds DCIM/QSLyCamera, creates it if it
        // does not exist and caches it for later calls.
        return directory ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).let {
            File(it, directoryName).apply {
                if (!exists()) mkdirs()
                directory = this
            }
        }
    }


    /**
     * 删除文件
     */
    fun deleteMediaFile(paths: Array<String>) {
        paths.forEach {
            File(it).delete()
        }
        // Rescanning the removed paths lets the media store drop their entries. The Boolean from
        // delete is not read, so a path that could not be deleted is still scanned.
        scan(paths)
    }


    /**
     * 删除文件
     */
    fun deleteMediaFile(paths: List<String>) {
        paths.forEach {
            File(it).delete()
        }
        scan(paths.toTypedArray())
    }

    fun scan(files: Array<String>) {
        // Passes no MIME types and no completion listener; the lateinit appContext throws if init
        // was never called.
        MediaScannerConnection.scanFile(appContext, files, null, null)
    }


    /**
     * 根据图片名称获取路径名称
     */
    fun getPath(name: String): String {
        if (directory == null) {
            getMediaDirectory()
        }
        // The directory is guaranteed set by the call above; name is joined as given, so any
        // subfolders in it are kept.
        return File(directory, name).absolutePath
    }

    /**
     * 判断文件是否存在
     */
    fun exists(name: String): Boolean {
        if (directory == null) {
            getMediaDirectory()
        }
        return directory?.let {
            // Only the last path segment of name is checked, so a/b/c.jpg tests for c.jpg directly
            // inside the media folder.
            File(it, getFileName(name)).exists()
        } ?: false
    }


    fun getFileName(path: String): String {
        val separatorIndex = path.lastIndexOf(File.separatorChar)
        // Without a separator the whole string is returned unchanged; with a trailing separator
        // the result is empty.
        return if (separatorIndex == -1) {
            path
        } else path.substring(separatorIndex + 1)
    }

    suspend fun remove2(activity: FragmentActivity, uris: List<Uri>) : Boolean {
        // Reuses the fragment already added under this tag, or adds one and commits immediately so
        // it is attached before it launches the request.
        val fragment =
            (activity.supportFragmentManager.findFragmentByTag("ActivityResultFragment_op") as? ActivityResultFragment)
                ?: ActivityResultFragment().also {
                    activity.supportFragmentManager.beginTransaction()
                        .add(it, "ActivityResultFragment_op").commitNowAllowingStateLoss()
                }

        val resultDeferred = CompletableDeferred<Boolean>()
        // The deferred resolves to true only for RESULT_OK under the fragment's request code; any
        // other result resolves it to false.
        fragment.callback = { requestCode, resultCode, data ->
            val result =
                resultCode == Activity.RESULT_OK && requestCode == ActivityResultFragment.REQUEST_CODE
            resultDeferred.complete(result)
        }

        try {
            // 一次删除多张图片,只弹一次框
            val intentSender = MediaStore.createDeleteRequest(
                activity.contentResolver,
                uris
            ).intentSender
            // One delete request covers every uri, so the user confirms once; if building or
            // launching it throws, the callback is cleared and false is returned without waiting.
            fragment.startIntentSenderForResult(
                intentSender,
                ActivityResultFragment.REQUEST_CODE,
                null,
                0,
                0,
                0,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.callback = null
            return false
        }
        // Suspends until the fragment's callback completes the deferred.
        return resultDeferred.await()
    }

}
