/*
 * Shows a remote album for the connected case in two tabs, photos and videos, and hands this
 * fragment's own CameraAlbumViewModel to the RemoteAlbumFragment base as the page delegate.
 * Toolbar menus switch a selection mode in which an action toolbar appears, pager swiping stops,
 * and download, delete and select-all go to callDownloadAction, callDeleteAction and
 * callAllSelectedAction. The view model reports back through the Event methods to toggle loading,
 * end selection after deletion, start downloads and release the screen. Leaving goes through
 * destroy, which waits until an IcatchCase has no thumbnail requests pending before it finishes
 * the activity.
 */
package cn.renvofen.qscase.ui.camera.album

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cn.renvofen.caeuicore.GlideApp
import cn.renvofen.caeuicore.album.MediaStorage
import cn.renvofen.caeuicore.album.fragment.RemoteAlbumFragment
import cn.renvofen.caeuicore.album.page.AlbumPageFragmentAdapter
import cn.renvofen.caeuicore.album.page.DownloadInfo
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageDelegate
import cn.renvofen.caeuicore.album.widget.dismissProgressDialog
import cn.renvofen.caeuicore.album.widget.showProgressDialog
import cn.renvofen.caeuicore.checked
import cn.renvofen.caeuicore.widget.LoadingDialog
import cn.renvofen.qscase.App
import cn.renvofen.qscase.R
import cn.renvofen.qscase.databinding.FrgCameraAlbumBinding
import cn.renvofen.qscase.ui.album.RemoteAlbumPageFragmentAdapterWrapper
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import m.mifan.acase.core.CaseManager
import m.mifan.acase.core.downloader.DownloaderDialog
import m.mifan.acase.icatch.IcatchCase

class CameraAlbumFragment : RemoteAlbumFragment(), CameraAlbumViewModel.Event {
    /**
     * Set to true when the user opens selection mode and reset when the tab changes; it is then
     * passed to selectView.
     */
    private var currentShowSelectView = false
    private var downloaderDialog: DownloaderDialog? = null
    private var pageAdapter: RemoteAlbumPageFragmentAdapterWrapper? = null
    private lateinit var binding: FrgCameraAlbumBinding
    private lateinit var viewModel: CameraAlbumViewModel

    private val albumTitleList = intArrayOf(R.string.cam_setting_photo,R.string.cam_setting_movie)

    /**
     * These track tab indexes so that selection mode closes only on a real tab change; 0 matches
     * the first tab, which is selected at the start.
     */
    private var currentPosition = 0
    private var prePosition = -1

    private val loadingDialog by lazy(LazyThreadSafetyMode.NONE) { LoadingDialog(requireContext()) }
    override fun getDelegate(): RemoteAlbumPageDelegate = viewModel
    override fun getTabLayoutView(): TabLayout = binding.viewTabLayout
    override fun getViewPagerView(): ViewPager = binding.viewPager
    override fun getTitles(): IntArray = albumTitleList

    override fun getPageAdapter(): AlbumPageFragmentAdapter {
        // Each call builds a new wrapper and keeps it in pageAdapter, replacing any earlier one.
        pageAdapter = RemoteAlbumPageFragmentAdapterWrapper(this, getTitles(), getDelegate(), this)
        return pageAdapter as AlbumPageFragmentAdapter
    }

    override fun layout(): Int = R.layout.frg_camera_album
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgCameraAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewInit() {
        // getDelegate reads this lateinit property, and reading it before it is set throws
        // UninitializedPropertyAccessException, so it is assigned before super.onViewInit. init
        // receives this fragment, which implements CameraAlbumViewModel.Event.
        viewModel = CameraAlbumViewModel::class.java
            .getConstructor(LifecycleOwner::class.java, Context::class.java)
            .newInstance(this, requireContext())
            .also { it.init(this) }

        super.onViewInit()
        hookBackPressed(true)

        binding.viewToolbar.inflateMenu(R.menu.menu_camera_album)
        binding.viewActionToolbar.inflateMenu(R.menu.menu_camera_album_action_bar)

        binding.viewActionToolbar.setNavigationOnClickListener { selectView(false) }

        binding.viewToolbar.setNavigationOnClickListener { destroy() }

        binding.viewActionToolbar.setOnMenuItemClickListener { item ->

            when (item.itemId) {
                R.id.menuDownload -> callDownloadAction()
                R.id.menuDelete -> callDeleteAction()
                R.id.menuSelectAll -> {
                    // callAllSelectedAction gets item.isChecked as it stands after item.checked
                    // has run on the item.
                    item.checked(
                        Color.BLACK,
                        R.drawable.ic_check_circle_black_24dp,
                        R.drawable.ic_radio_button_unchecked_black
                    )
                    callAllSelectedAction(item.isChecked)
                }
            }

            // Every click counts as handled, including ids that match no branch.
            true
        }

        binding.viewToolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menuSelectViewOn) {
                currentShowSelectView = true
                selectView(true)
            }

            true
        }

        initListener()
    }

    private fun initListener() {
        binding.viewTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                prePosition = currentPosition
                // A null tab counts as position 0.
                currentPosition = tab?.position ?: 0
                // Reselecting the current tab keeps selection mode; moving from tab 0 to tab 1
                // sets prePosition to 0 and currentPosition to 1, which closes it.
                if (prePosition != currentPosition) {
                    currentShowSelectView = false
                    selectView(currentShowSelectView)
                }
            }
        })
    }

    override fun onDeleteComplete() {
        selectView(false)
    }

    override fun onShowLoading(work: Boolean) {
        showLoading(work)
    }

    override fun onStartDownload(path: List<DownloadInfo>, callback: RemoteAlbumPageDelegate.Callback) {
        // The application context is taken here, while the fragment is attached, so the later
        // background broadcast does not call requireContext.
        val appContext = requireContext().applicationContext
        // path must not be empty, since first() throws on an empty list. Only the first entry
        // picks the target folder: a name ending in .jpg or .png, in any case, goes to the photo
        // directory, and any other name goes to the video directory.
        downloaderDialog = if (path.first().fileName.endsWith(".jpg", true) || path.first().fileName.endsWith(".png", true)){
            DownloaderDialog(requireContext(), File(App.instance.getPhotoDirectory()))
        }else{
            DownloaderDialog(requireContext(), File(App.instance.getVideoDirectory()))
        }


        // The block given to getDownloadEvent closes selection mode. It then sends a media-scanner
        // broadcast, on the IO dispatcher, for each entry that MediaStorage reports as existing.
        downloaderDialog?.show(path, viewModel.getDownloadEvent(callback) {
            selectView(false)

            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    path.forEach {
                        if (MediaStorage.exists(it.fileName)) {
                            appContext.sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(File(MediaStorage.getPath(it.fileName)))
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onRelease() {
        requireActivity().finish()
    }

    override fun onDestroy() {
        // loadingDialog is lazy, so this call creates the dialog if it was never shown.
        // downloaderDialog is released after the base teardown.
        loadingDialog.dismiss()
        super.onDestroy()
        downloaderDialog?.release()
    }

    private fun showLoading(on: Boolean) {
        // hide keeps the dialog so it can be shown again; it is dismissed only in onDestroy.
        if (on) loadingDialog.show() else loadingDialog.hide()
    }

    private fun itemSelectedChange(count: Int) {
        binding.viewActionToolbar.title = count.toString()
    }

    /**
     * Opening shows the action toolbar, stops pager swiping and resets the count title to 0.
     * Closing hides the toolbar, turns swiping back on and unchecks the select-all item with its
     * unchecked icon.
     */
    private fun selectView(open: Boolean) {
        enableSelectionView(open)
        binding.viewActionToolbar.visibility = if (open) View.VISIBLE else View.GONE
        binding.viewPager.setUserInputEnabled(!open)
        if (!open) {
            binding.viewActionToolbar.menu.findItem(R.id.menuSelectAll)?.let {
                it.isChecked = false
                it.setIcon(R.drawable.ic_radio_button_unchecked_black)
            }
        }

        if (open) {
            itemSelectedChange(0)
        }
    }


    override fun onItemSelectedChange(selectedCount: Int) {
        super.onItemSelectedChange(selectedCount)
        // The action toolbar title shows the selected count, for example "3".
        itemSelectedChange(selectedCount)
    }

    /**
     * Back first leaves selection mode if the action toolbar is showing, and only otherwise leaves
     * the screen.
     */
    override fun onBackPressed() {
        if (binding.viewActionToolbar.visibility == View.VISIBLE) {
            selectView(false)
        } else {
            destroy()
        }
    }

    // Stops thumbnail loading and finishes the activity once no thumbnail requests are pending.
    private fun destroy() {
        showProgressDialog(
            requireActivity(),
            {
                // This callback does its own pending-request check. A missing active case, or one
                // that is not an IcatchCase, counts as zero requests, so it releases the screen at
                // once.
                val count = (CaseManager.activeCase as? IcatchCase)?.getThumbnailRequestCount() ?: 0
                if (count <= 0) {
                    dismissProgressDialog()
                    onRelease()
                }
            },
            -1,
            6 * 1000L,
            false
        )

        // After 800 ms the case is told to stop loading images and Glide requests for the activity
        // are stopped. The loop then polls every 500 ms, so a count of 3 waits and checks again
        // until it reaches zero. If there is no IcatchCase the coroutine returns, and release
        // rests with the dialog callback.
        lifecycleScope.launch {
            delay(800)
            (CaseManager.activeCase as? IcatchCase)?.stopLoadImage = true
            GlideApp.with(requireActivity()).onStop()
            val activeCase = CaseManager.activeCase as? IcatchCase ?: return@launch
            while (true) {
                val count = activeCase.getThumbnailRequestCount()
                Log.d("123->", "count=$count")
                if (count <= 0) {
                    dismissProgressDialog()
                    onRelease()
                    break
                }
                delay(500)
            }
        }
    }
}
