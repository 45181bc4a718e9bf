/*
 * Backs a remote camera album page. It maps album tab ids to file type codes, fetches pages of
 * media files and deletes files through the inherited case object on the view model's coroutine
 * scope, and reports to the screen through the Event given to init. init must run before destroy,
 * delete or download, since those read the lateinit event. Downloads are not run here: download
 * hands the list to the screen, whose DownloaderDialog reports back through a DownloadEvent. Local
 * file paths are built from the app's photo and video directories.
 */
package cn.renvofen.qscase.ui.camera.album

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import cn.renvofen.caeuicore.GlideApp
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.page.AlbumPageDelegate
import cn.renvofen.caeuicore.album.page.DownloadInfo
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageDelegate
import cn.renvofen.qscase.App
import cn.renvofen.qscase.R

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import m.mifan.acase.core.downloader.DownloaderDialog
import m.mifan.acase.core.viewmodel.CaseViewModel

/**
 * 相册
 */
class CameraAlbumViewModel(lifecycleOwner: LifecycleOwner, context: Context) :
    CaseViewModel(lifecycleOwner, context), RemoteAlbumPageDelegate {
    /**
     * Callbacks the screen implements so the view model can drive its loading indicator, download
     * dialog and release.
     */
    interface Event {
        //加载显示
        fun onShowLoading(work: Boolean)

        //下载调用
        fun onStartDownload(
            path: List<DownloadInfo>,
            callback: RemoteAlbumPageDelegate.Callback
        )

        //删除完成
        fun onDeleteComplete()

        //选中数量变化
        fun onItemSelectedChange(selectedCount: Int)

        //释放
        fun onRelease()
    }

    /**
     * Reading this before init assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var event: Event

    /**
     * string 类型的相册标题：视频、图片
     */
    val albumTitleList = intArrayOf(R.string.cam_setting_movie, R.string.cam_setting_photo)
    /**
     * Read once when the view model is constructed.
     */
    private val lastMode = case.currentWorkMode //记录进入相册前的模式

    fun init(event: Event) {
        this.event = event

        scope.launch {
        }
        println("======lastMode:$lastMode")

    }

    /**
     * Makes clearImageCache clear the Glide caches only on the first album load of this instance.
     */
    private var first = true
    /**
     * Shows loading, checks the camera mode, then after a fixed one-second wait hides loading and
     * signals release, whether or not a reconnect was needed.
     */
    fun destroy() {
        event.onShowLoading(true)
        scope.launch {
            /** 查询相机当前模式，未获取到时重新连接 */
            val cameraMode = case.getCurrentCameraMode()
            // A mode of -1 means no mode was obtained, so the case is reselected by the current
            // Wi-Fi target and reconnected.
            if (cameraMode == -1) {
                setActiveCase(isConnectionTargetWifi())
                case.connectTo()
            }
            delay(1000)
            event.onShowLoading(false)
            event.onRelease()
        }
    }


    private suspend fun clearImageCache() {
        if (first) {
            GlideApp.get(context).clearMemory()
            // Glide needs its disk cache cleared off the main thread, while clearMemory above
            // stays on the caller's thread.
            withContext(Dispatchers.IO) {
                GlideApp.get(context).clearDiskCache()
            }
            first = false
        }
    }

    /**
     * 加载远程相册
     */
    private fun loadAlbumRequest(id: Int, page: Int, callback: AlbumPageDelegate.Callback) {
        Log.d("123->", "loadAlbumRequest id=$id   page=$page")
        // Movie tab maps to 2, photo tab to 1 and the all tab to -1. Any other id throws before a
        // request is launched.
        val fileType = when (id) {
            R.string.cam_setting_movie -> {
                2
            }
            R.string.cam_setting_photo -> {
                1
            }
            R.string.text_all -> {
                -1
            }
            else -> throw IllegalArgumentException()
        }
        scope.launch {
            clearImageCache()
            val data = case.getMediaFiles(fileType, page)
            // The requested page number goes back with the data so the page can place the results.
            callback.onLoadAlbumCallback(data, page)
        }
    }

    /**
     * Delegates straight to the case object.
     */
    override fun getFileCount(): Int {
        return case.getFileCount()
    }


    /**
     * 删除请求
     *
     * @param path
     * @param callback
     */
    private fun deleteRequest(path: List<String>, callback: AlbumPageDelegate.Callback) {
        // An empty list only signals completion, without showing loading or calling the page
        // callback.
        if (path.isEmpty()) {
            event.onDeleteComplete()
            return
        }
        event.onShowLoading(true)
        scope.launch {
            val deleteResults = case.deleteMediaFiles(path)
            val deleteSuccessList = mutableListOf<String>()
            // deleteResults maps each path to a success flag; for example {a=true, b=false} yields
            // [a].
            deleteResults.forEach {
                if (it.value) {
                    deleteSuccessList.add(it.key)
                }
            }
            // Gives the page both the requested paths and the subset that was deleted.
            callback.onDeleteCallback(path, deleteSuccessList)
            event.onDeleteComplete()
            event.onShowLoading(false)
        }
    }

    /**
     * 下载事件
     * @param callback 界面回调
     * @param complete 下载结束回调
     */
    fun getDownloadEvent(
        callback: RemoteAlbumPageDelegate.Callback,
        complete: () -> Unit
    ): DownloadEvent =
        DownloadEvent(callback, complete)

    /**
     * Adapts DownloaderDialog events to the page callback and the caller's completion lambda.
     */
    class DownloadEvent(
        private val callback: RemoteAlbumPageDelegate.Callback,
        private val complete: () -> Unit
    ) : DownloaderDialog.Event {
        override fun onDownloadSuccess(path: List<String>) {
            // The same list is passed as both arguments.
            callback.onDownloadCallback(path, path)
        }

        override fun onComplete() {
            complete()
        }
    }

    /**
     * 下载请求，通知界面显示下载弹窗，由下载弹窗控制下载
     * @param path
     * @param callback
     */
    override fun download(path: List<DownloadInfo>, callback: RemoteAlbumPageDelegate.Callback) {
        // An empty selection opens no download dialog.
        if (path.isNotEmpty()) {
            event.onStartDownload(path, callback)
        }
    }

    /**
     * True when a file with this name exists in either the video or the photo directory.
     */
    override fun isDownloaded(fileName: String): Boolean {
        val videoDirectoryPath = File(App.instance.getVideoDirectory(), fileName)
        val photoDirectoryPath = File(App.instance.getPhotoDirectory(), fileName)
        return videoDirectoryPath.exists() || photoDirectoryPath.exists()
    }

    override fun getLocalPath(fileName: String): String {
        // Only .jpg or .png, in any letter case, go to the photo directory, so "IMG.JPG" maps
        // there. Every other name maps to the video directory.
        return if (fileName.endsWith(".jpg", true) || fileName.endsWith(".png", true)) {
            File(App.instance.getPhotoDirectory(), fileName).absolutePath
        } else {
            File(App.instance.getVideoDirectory(), fileName).absolutePath
        }
    }


    override fun loadAlbum(id: Int, page: Int, callback: AlbumPageDelegate.Callback) {
        loadAlbumRequest(id, page, callback)
    }

    override fun delete(path: List<String>, callback: AlbumPageDelegate.Callback) {
        deleteRequest(path, callback)
    }

    override fun delete2(path: List<MediaItem>, callback: AlbumPageDelegate.Callback) {
    }
}
