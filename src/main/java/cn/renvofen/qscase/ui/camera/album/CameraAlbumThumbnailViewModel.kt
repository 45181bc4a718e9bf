/*
 * Loads thumbnails from an ICatch camera one at a time for an album grid and keeps the decoded
 * bitmaps in an in-memory LRU cache. init must run first, because it sets the host Event, the
 * cache and the bounded task queue, and every other method relies on them. addAllAsytask fills the
 * queue with one Asytask per thumbnail cover and starts the first task. Each task fetches the
 * thumbnail buffer from the active IcatchCase, decodes and caches it, sets it on the grid view
 * tagged with its file handle, and then polls and starts the next queued task, so the queue drains
 * as a chain. The scroll callbacks restart that chain, and opening a video clears the queue and
 * cancels the running task.
 */
package cn.renvofen.qscase.ui.camera.album

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LruCache
import android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import cn.renvofen.caeuicore.GlideApp
import cn.renvofen.caeuicore.album.MediaItem

import com.example.icatchplayerlibrary.VideoPbActivity
import com.icatchtek.reliant.customer.type.ICatchFile

import icatch.AppLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import m.mifan.acase.core.CaseManager
import m.mifan.acase.core.viewmodel.CaseViewModel
import m.mifan.acase.icatch.IcatchCase
import m.mifan.acase.icatch.IcatchThumbnailModel
import m.mifan.acase.icatch.isIcatchThumbnailUrl
import m.mifan.acase.icatch.parseIcatchFileId

class CameraAlbumThumbnailViewModel(
    lifecycleOwner: LifecycleOwner,
    context: Context
) : CaseViewModel(lifecycleOwner, context) {
    /**
     * While true, gridViewLoadOnceThumbnails starts the chain once and then sets this to false, so
     * later onScroll calls do not start extra tasks.
     */
    var isFirstEnterThisActivity = true
    private lateinit var event: Event
    private var first = true
    private val lastMode = case.currentWorkMode
    private var visiblePosition = 0

    /**
     * Keys are ICatch file handles and values are decoded thumbnails; sizes are counted in bytes
     * through sizeOf.
     */
    private lateinit var mLruCache: LruCache<Int, Bitmap>
    private lateinit var asytaskList: LimitQueue<Asytask>
    /**
     * Holds the task started most recently, so gridViewSelectOrCancelOnce can cancel it before
     * leaving the grid.
     */
    private var currentAsytask: Asytask? = null

    fun init(event: Event) {
        this.event = event

        initLruCache()

        // Queue capacity comes from the host, with 4 passed as the size argument.
        asytaskList = LimitQueue(this.event.getWindowVisibleCountMax(4))

        println("======lastMode:$lastMode")
    }

    /**
     * Shows loading and reconnects when the camera mode reads -1. It then waits one second on the
     * scope before hiding loading and calling onRelease, so the host is released only after the
     * reconnect attempt returns.
     */
    fun destroy() {
        event.onShowLoading(true)

        scope.launch {
            if (case.getCurrentCameraMode() == -1) {
                setActiveCase(isConnectionTargetWifi())

                case.connectTo()
            }

            delay(1000)

            event.onShowLoading(false)

            event.onRelease()
        }
    }

    private suspend fun clearImageCache() {
        this.apply {
            if (first) {
                GlideApp.get(context).clearMemory()

                withContext(Dispatchers.IO) {
                    GlideApp.get(context).clearDiskCache()
                }

                first = false
            }
        }
    }

    private fun initLruCache() {
        // Limits the cache to a quarter of the heap ceiling; for example, a 256 MB maxMemory gives
        // 67,108,864 bytes, which sizeOf compares with each bitmap's byteCount.
        val cacheSize = Runtime.getRuntime().maxMemory().toInt() / 4
        mLruCache = object : LruCache<Int, Bitmap>(cacheSize) {
            override fun sizeOf(key: Int, value: Bitmap): Int {
                Log.d("cacheMemory", " value.getByteCount()=" + value.byteCount)
                return value.byteCount
            }

            override fun entryRemoved(
                evicted: Boolean,
                key: Int,
                oldValue: Bitmap,
                newValue: Bitmap?
            ) {
                super.entryRemoved(evicted, key, oldValue, newValue)
                Log.d("cacheMemory", "entryRemoved key=$key")
                // Only replaced bitmaps are recycled here. An evicted bitmap may still be shown by a
                // grid cell, so it is left to the garbage collector; onPostExecute still checks
                // isRecycled.
                if (!evicted) oldValue.recycle()
            }
        }
    }

    /**
     * Returns null on a cache miss, which makes doInBackground fetch from the camera.
     */
    fun getBitmapFromLruCache(fileHandle: Int): Bitmap? {
        return mLruCache[fileHandle]
    }

    fun addBitmapToLruCache(fileHandle: Int, bm: Bitmap?) {
        // The first bitmap cached for a handle is kept. Null bitmaps and handle 0 are never
        // stored, so a failed decode is retried the next time that handle is loaded.
        if (getBitmapFromLruCache(fileHandle) == null) {
            if (bm != null && fileHandle != 0) {
                AppLog.d("test", "addBitmapToLruCache filePath=$fileHandle")
                AppLog.d("test", "addBitmapToLruCache bitmap=$bm")
                mLruCache.put(fileHandle, bm)
            }
        }
    }

    fun addAsytask(iCatchFile: ICatchFile) {
        Log.d("TAG", "addAsytask =  " + iCatchFile.getFileHandle())
        val asytask = Asytask(iCatchFile)
        asytaskList.offer(asytask)
    }

    fun addAllAsytask(dataList: MutableList<MediaItem>) {
        Log.d("TAG", "addAllAsytask =  $dataList")

        // Drops tasks from a previous list, but a task that is already running is not cancelled
        // and will still poll this new queue when it finishes.
        clealAsytaskList()

        dataList.forEach {
            // Only covers that parse as ICatch thumbnail URLs become tasks; other media items are
            // skipped.
            if (isIcatchThumbnailUrl(it.mediaItemCoverPath)) {
                val model = IcatchThumbnailModel(parseIcatchFileId(it.mediaItemCoverPath))
                asytaskList.offer(Asytask(ICatchFile(model.fid)))
            }
        }

        if (asytaskList.size > 0) {
            currentAsytask = asytaskList.poll()
            currentAsytask?.execute()
        }
    }

    fun gridViewLoadThumbnails(
        scrollState: Int,
        firstVisibleItem: Int,
        visibleItemCount: Int
    ) {
        AppLog.d("TAG", "onScrollStateChanged scrollState=$scrollState")
        this.visiblePosition = firstVisibleItem
        // Only an idle scroll state starts a task; while scrolling, queued tasks wait.
        if (scrollState == SCROLL_STATE_IDLE) {
            AppLog.d(
                "TAG", "onScrollStateChanged firstVisibleItem=" + firstVisibleItem
                        + " visibleItemCount=" + visibleItemCount
            )
            if (asytaskList.size > 0) {
                currentAsytask = asytaskList.poll()
                currentAsytask?.execute()
            }
        }
    }

    fun gridViewLoadOnceThumbnails(firstVisibleItem: Int, visibleItemCount: Int) {
        AppLog.d(
            "TAG",
            "onScroll firstVisibleItem=" + firstVisibleItem + " visibleItemCount=" + visibleItemCount
        )

        // With no grid data nothing starts, and the first-entry flag stays true so a later call
        // can still start the chain.
        if (!event.hasData()) {
            return
        }

        if (isFirstEnterThisActivity && visibleItemCount > 0) {
            if (asytaskList.size > 0) {
                currentAsytask = asytaskList.poll()
                currentAsytask?.execute()
            }
            isFirstEnterThisActivity = false
        }
    }

    /**
     * Clears the queue and cancels the running task with interruption. A cancelled AsyncTask gets
     * onCancelled instead of onPostExecute, so the chain stops. After 1000 ms on the main looper,
     * VideoPbActivity is opened with the path extra and loading is hidden.
     */
    fun gridViewSelectOrCancelOnce(path: String) {
        event.onShowLoading(true)

        clealAsytaskList()
        if (currentAsytask != null) {
            val ret = currentAsytask!!.cancel(true)
            AppLog.d("TAG", "curAsytask cancal ret=$ret")
        }

        Handler(Looper.getMainLooper()).postDelayed({
            AppLog.d("TAG", "curAsytask Thread.sleep(500)")

            val intent = Intent()
            intent.putExtra("path", path)
            intent.setClass(context, VideoPbActivity::class.java)
            context.startActivity(intent)

            event.onShowLoading(false)
        }, 1000)
    }

    private fun clealAsytaskList() {
        AppLog.d("TAG", "clealAsytaskList")
        if (asytaskList.size > 0) {
            AppLog.d("TAG", "clealAsytaskList size=" + asytaskList.size)
            asytaskList.clear()
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class Asytask(val iCatchFile: ICatchFile) : AsyncTask<String, Int, Bitmap?>() {
        /**
         * The handle serves both as the cache key and as the tag used to find the grid's
         * ImageView.
         */
        private var fileHandle = iCatchFile.getFileHandle()

        /**
         * A cache hit is returned at once. On a miss, a null buffer (including when the active
         * case is not an IcatchCase) yields null, and a frame size of 0 leaves the bitmap null, so
         * nothing is cached.
         */
        override fun doInBackground(vararg params: String): Bitmap? {
            var bm = getBitmapFromLruCache(fileHandle)
            if (bm == null) {
                val proxy = CaseManager.activeCase as? IcatchCase
                val buffer = proxy?.getThumbnailBuff(fileHandle)
                AppLog.d("TAG", "decodeByteArray buffer=$buffer")
                AppLog.d("TAG", "decodeByteArray fileHandle=$fileHandle")
                if (buffer == null) {
                    AppLog.e("TAG", "buffer == null  send _LOAD_BITMAP_FAILED")
                    return null
                }

                AppLog.d("TAG", "decodeByteArray getFrameSize=" + buffer.getFrameSize())

                val frameSize = buffer.getFrameSize()
                if (frameSize > 0) {
                    bm = BitmapFactory.decodeByteArray(buffer.getBuffer(), 0, frameSize)
                }
                AppLog.d("TAG", "decodeByteArray bm=$bm")

                addBitmapToLruCache(fileHandle, bm)
            }

            return bm
        }

        /**
         * Runs on the main thread. If no view currently carries this handle's tag, the bitmap
         * stays only in the cache; either way the next queued task is started.
         */
        override fun onPostExecute(result: Bitmap?) {
            result?.run {
                val imageView = event.gridViewFindViewWithTag(fileHandle)
                AppLog.i(
                    "TAG",
                    "loadBitmaps filePath=$fileHandle imageView=$imageView"
                )
                if ((imageView != null) && !isRecycled) {
                    imageView.setImageBitmap(this)
                }
            }

            if (asytaskList.size > 0) {
                Log.i("1111", "eeeee")
                currentAsytask = asytaskList.poll()
                currentAsytask?.execute()
            }
        }
    }

    /**
     * Callbacks the host screen supplies for loading state, release, view lookup by handle, queue
     * sizing and data presence.
     */
    interface Event {
        fun onShowLoading(work: Boolean)

        fun onRelease()

        fun gridViewFindViewWithTag(fileHandle: Int): ImageView?

        fun getWindowVisibleCountMax(size: Int): Int

        fun hasData(): Boolean
    }

}
