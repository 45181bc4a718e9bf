/*
 * Shows a connected camera's remote album as a grid and decides what a tap opens: a downloaded
 * video opens in the local player, a video not yet downloaded is streamed, and any other item
 * opens a preview dialog. Before streaming, image loading on the active IcatchCase and Glide are
 * stopped, and playback starts only once the case has no thumbnail requests left. onResume turns
 * both back on after a short delay. The class also answers the thumbnail view model's callbacks:
 * finding a grid image by file handle, estimating how many cells fit on screen, and toggling the
 * loading view.
 */
package cn.renvofen.qscase.ui.album

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import cn.renvofen.caeuicore.GlideApp
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.page.PageFragmentEvent
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageDelegate
import cn.renvofen.caeuicore.album.page.adapter.GroupAlbumAdapter
import cn.renvofen.caeuicore.album.page.fragment.RemoteAlbumPageFragment
import cn.renvofen.caeuicore.album.page.preview.VideoPlayerActivity
import cn.renvofen.caeuicore.album.widget.dismissProgressDialog
import cn.renvofen.caeuicore.album.widget.showProgressDialog
import cn.renvofen.qscase.ui.camera.album.CameraAlbumThumbnailViewModel
import cn.renvofen.qscase.ui.camera.preview.RemoteAlbumPreviewFragmentWrapper

import com.example.icatchplayerlibrary.VideoPbActivity

import icatch.AppLog

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import m.mifan.acase.core.CaseManager
import m.mifan.acase.icatch.IcatchCase

class RemoteAlbumPageFragmentWrapper(private val delegate: RemoteAlbumPageDelegate, pageId: Int, event: PageFragmentEvent) :
        RemoteAlbumPageFragment(delegate, pageId, event), CameraAlbumThumbnailViewModel.Event {

    companion object {
        private const val MIN_DELAY_TIME: Int = 1500  // 两次点击间隔不能少于1500ms
    }

    /**
     * Bound to the main looper, so the delayed resume work and the loading-view updates run on the
     * UI thread whatever thread posts them.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var isCreated = false
    private lateinit var remoteAdapter: RemoteAlbumPageAdapterWrapper
    private lateinit var thumbnailViewModel: CameraAlbumThumbnailViewModel
    /**
     * Starts at 0, so the first tap is always accepted because the current time minus 0 is far
     * above 1500 ms.
     */
    private var lastClickTime: Long = 0

    init {
        // Built here so the adapter exists once construction finishes; setRemoteAdapter can
        // replace it later.
        this.remoteAdapter = RemoteAlbumPageAdapterWrapper(delegate, this)
    }

    override fun getRemoteAdapter(): RemoteAlbumPageAdapterWrapper {
        return remoteAdapter
    }

    fun setRemoteAdapter(remoteAdapter: RemoteAlbumPageAdapterWrapper) {
        this.remoteAdapter = remoteAdapter
    }

    override fun getAlbumPageAdapter(): GroupAlbumAdapter<*> {
        return remoteAdapter
    }

    override fun onViewInit() {
        super.onViewInit()
    }

    override fun onResume() {
        super.onResume()
        // Undoes the stop done in onItemClick before streaming. The activity check skips the work
        // if the fragment has been detached during the 600 ms wait.
        handler.postDelayed({
            if (activity != null) {
                val case = CaseManager.activeCase as? IcatchCase
                case?.stopLoadImage = false
                GlideApp.with(requireActivity()).onStart()
            }
        }, 600)
    }

    override fun onRelease() {
    }

    /**
     * lastClickTime is updated even when a tap is rejected. Example: last tap at 1000 and a new
     * tap at 2200 gives 1200 < 1500, so the tap is ignored and the window restarts from 2200.
     */
    private fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val flag = (currentTime - lastClickTime) < MIN_DELAY_TIME
        lastClickTime = currentTime
        return flag
    }

    private fun openVideoLivePlay(file: String){
        val act = requireActivity()
        // Returns before the dialog is shown if the active case is not an IcatchCase.
        val case = CaseManager.activeCase as? IcatchCase ?: return
        showProgressDialog(act, {}, -1)
        // Polls every 500 ms. Because the loop runs in lifecycleScope, it is cancelled when the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            // wait until pending thumbnail requests are finished before starting playback
            while (true) {
                val requestCount = case.getThumbnailRequestCount()
                Log.d("123->", "hasVideoPauseLoad=$hasVideoPauseLoad isVideoLoadEnd=$isVideoLoadEnd hasPhotoPauseLoad=$hasPhotoPauseLoad isPhotoLoadEnd=$isPhotoLoadEnd")
                // A count of zero or below means no thumbnail requests are pending. The dialog is
                // closed and VideoPbActivity gets the URL under the "path" extra.
                if (requestCount <= 0) {
                    dismissProgressDialog()
                    val intent = Intent(requireActivity(), VideoPbActivity::class.java)
                    intent.putExtra("path", file)
                    requireActivity().startActivity(intent)
                    break
                } else {
                    delay(500)
                    continue
                }
            }
        }
    }

    override fun onItemClick(position: Int, item: MediaItem) {
        // Rejected taps return before the event listener is told about them.
        if(isFastClick()){
            return
        }
        event.onItemClick(position, item)
        if (item.isMediaItemVideo) {
            val name = item.mediaItemFileName
            if (delegate.isDownloaded(name)) {
                val localPath = delegate.getLocalPath(item.mediaItemFileName)
                VideoPlayerActivity.openForResult(this, localPath, item)
            } else {
                val case = CaseManager.activeCase as? IcatchCase
                // Pausing thumbnail loading lets the pending request count drain, which
                // openVideoLivePlay waits for.
                case?.stopLoadImage = true
                GlideApp.with(requireActivity()).onStop()
                openVideoLivePlay(item.mediaItemUrl)
            }
        } else {
            // The preview gets the whole item list and the tapped position, not just the item.
            RemoteAlbumPreviewFragmentWrapper(delegate, adapter.itemList, position, this)
                    .show(childFragmentManager, "preview")
        }

    }

    override fun gridViewFindViewWithTag(fileHandle: Int): ImageView? {
        return recyclerView.findViewWithTag(fileHandle)
    }

    /**
     * Treats cells as square, each screen width divided by size, and adds one partly visible row.
     * Example: size 4 on a 1080x1920 screen gives itemHeight 270, rows 1920/270+1 = 8, result 32.
     * size must be positive.
     */
    override fun getWindowVisibleCountMax(size: Int): Int {
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val itemHeight = dm.widthPixels / size
        val visibleCountMax = size * (dm.heightPixels / itemHeight + 1)
        AppLog.i("tag", "end getWindowVisibleCountMax visibleCountMax=$visibleCountMax")
        return visibleCountMax
    }

    override fun hasData(): Boolean {
        return adapter.itemCount > 0
    }

    override fun onShowLoading(work: Boolean) {
        // Posted so background callers can use it. The grid is disabled while loading is shown.
        handler.post {
            recyclerView.isEnabled = !work
            loadingView.visibility = if (work) View.VISIBLE else View.GONE
        }
    }

    override fun isLocalAlbum(): Boolean {
        return false
    }
}
