/*
 * Shows one album page as a grid of media items and connects that grid to the page delegate and
 * the surrounding page event. The delegate is asked for page 0 when the view is set up, and the
 * answer returns through onLoadAlbumCallback, which fills the adapter and cacheDataList. The event
 * sends selection, share and delete actions through the PageFragmentController methods, which work
 * on the adapter's selected items. Delete results come back through onDeleteCallback and remove
 * only the paths that succeeded. The adapter and binding are lateinit, so the controller methods
 * must not run before onCreateView and onViewInit.
 */
package cn.renvofen.caeuicore.album.page.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.ShareCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.renvofen.caeuicore.R
import cn.renvofen.caeuicore.album.AlbumGridlayoutManager
import cn.renvofen.caeuicore.album.AlbumItemDecoration
import cn.renvofen.caeuicore.album.MediaIntentHelper
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.page.AlbumPageDelegate
import cn.renvofen.caeuicore.album.page.PageFragmentController
import cn.renvofen.caeuicore.album.page.PageFragmentEvent
import cn.renvofen.caeuicore.album.page.adapter.AlbumPageAdapter
import cn.renvofen.caeuicore.album.page.adapter.GroupAlbumAdapter
import cn.renvofen.caeuicore.album.page.adapter.SelectionAdapter
import cn.renvofen.caeuicore.album.page.preview.AlbumPreviewFragment
import cn.renvofen.caeuicore.album.page.preview.VideoPlayerActivity
import cn.renvofen.caeuicore.album.widget.dismissProgressDialog
import cn.renvofen.caeuicore.album.widget.showProgressDialog
import cn.renvofen.caeuicore.databinding.FrgAlbumPageBinding
import cn.renvofen.caeuicore.dp

import m.mifan.ui.fragment.ViewPagerFragment

open class AlbumPageFragment(
    private val delegate: AlbumPageDelegate,
    private val pageId: Int,
    protected val event: PageFragmentEvent
) : ViewPagerFragment(), PageFragmentController,
    AlbumPageDelegate.Callback, SelectionAdapter.Event<MediaItem> {

    override fun layout(): Int {
        return R.layout.frg_album_page
    }


    /**
     * Set in onCreateView; the recyclerView and loadingView getters read it on every access, so
     * they only work after that point.
     */
    lateinit var binding: FrgAlbumPageBinding
    /**
     * Filled once in onViewInit from getAlbumPageAdapter(); any controller call made before then
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var adapter: GroupAlbumAdapter<*>

    var hasPhotoPauseLoad = false
    var hasVideoPauseLoad = false

    var pauseLoadData = false
    var pausePhotoLoadData = false
    var pauseVideoLoadData = false

    var isPhotoLoadEnd = false
    var isVideoLoadEnd = false

    private var currentPage = 0
    var fileCount: Int = 0
    /**
     * Mirrors what has been handed to the adapter: it is replaced on page 0 and appended to on
     * later pages.
     */
    protected val cacheDataList = mutableListOf<MediaItem>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FrgAlbumPageBinding.inflate(inflater)
        return binding.root
    }

    open fun isLocalAlbum(): Boolean {
        return true
    }

    /**
     * Registers this page as the event's controller on every resume, so actions go to the most
     * recently resumed page.
     */
    override fun onResume() {
        super.onResume()
        event.onSetPageFragmentController(this)
        println("===================onResume:$pageId")
    }

    override fun onPause() {
        super.onPause()
    }

    protected val recyclerView: RecyclerView get() = binding.viewRecyclerView
    protected val loadingView: FrameLayout get() = binding.viewVideoLoading

    override fun onSelectViewChange(on: Boolean) {
        adapter.setSelectView(on)
    }

    override fun onSelectedAll(yes: Boolean) {
        if (yes)
            adapter.selectAll()
        else
            adapter.unSelectAll()
    }

    override fun getSelectedCount(): Int {
        return adapter.selectedItemCount()
    }

    override fun onActionChange(action: Int) {
        when (action) {
            // share the selected items
            3 -> {
                onMediaShare()
            }

            // delete the selected items
            1 -> {
                if (isLocalAlbum())
                    delete2()
                else
                    delete()
            }
        }
    }

    /**
     * Hook that subclasses override to supply their own adapter; it is called only once, in
     * onViewInit.
     */
    protected open fun getAlbumPageAdapter(): GroupAlbumAdapter<*> {
        return AlbumPageAdapter(this)
    }


    /**
     * The loading indicator chosen here must match the one hidden in onLoadAlbumResponse, so
     * isLocalAlbum() has to return the same value on both calls.
     */
    override fun onViewInit() {
        super.onViewInit()

        adapter = getAlbumPageAdapter()
        binding.viewRecyclerView.layoutManager = AlbumGridlayoutManager(requireContext(), adapter)
        binding.viewRecyclerView.adapter = adapter

        binding.viewRecyclerView.addItemDecoration(
            AlbumItemDecoration(
                binding.viewRecyclerView.dp(1)
            )
        )

        adapter.loadMoreEvent = { }

        if (isLocalAlbum())
            binding.viewLoading.isVisible = true
        else
            showProgressDialog(requireActivity(), { }, -1)

        // Restarts paging from page 0 and passes this fragment as the callback that receives the
        // result.
        currentPage = 0
        delegate.loadAlbum(pageId, 0, this)
    }

    override fun onLoadAlbumCallback(
        list: List<MediaItem>,
        page: Int
    ) {
        onLoadAlbumResponse(list, page)
    }

    override fun onDeleteCallback(
        path: List<String>,
        success: List<String>
    ) {
        onDeleteResponse(path, success)
    }

    private fun onMediaShare() {
        // the share type follows the last selected item
        var video = false
        val list = adapter.selectedItems.map {
            video = it.isMediaItemVideo
            it.mediaItemPath
        }
        val type = if (video) "video/*" else "image/*"
        val builder = ShareCompat.IntentBuilder.from(requireActivity())
            .setType(type)
        val context = requireContext()
        // A path for which getUri returns null is skipped and adds no stream.
        list.forEach { path ->
            MediaIntentHelper.getUri(context, path)?.let { uri ->
                builder.addStream(uri)
            }
        }

        startActivity(builder.intent)
    }

    private fun delete() {
        val list = adapter.selectedItems.map {
            it.mediaItemPath
        }

        delegate.delete(list, this)
    }

    /**
     * Below Android R this falls back to the path-based delete; from R onward the whole MediaItems
     * are passed to delegate.delete2.
     */
    private fun delete2() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            delete()
            return
        }

        val list = adapter.selectedItems
        println("==========delete:${list.joinToString()}")
        delegate.delete2(list, this)
    }

    /**
     * Only the paths listed in success are removed from the adapter; if none succeeded, nothing
     * changes.
     */
    protected fun onDeleteResponse(
        path: List<String>,
        success: List<String>
    ) {
        if (success.isNotEmpty())
            adapter.removeItem(success)
    }


    /**
     * Every response hides the loading indicator, but the no-file view is only updated for page 0,
     * so a later empty page leaves it as it was.
     */
    private fun onLoadAlbumResponse(
        list: List<MediaItem>,
        page: Int
    ) {
        if (isLocalAlbum())
            binding.viewLoading.isVisible = false
        else
            dismissProgressDialog()

        if (page == 0) {
            adapter.refreshData(list)
            cacheDataList.clear()
            cacheDataList.addAll(list)
            binding.viewNoFile.isGone = list.isNotEmpty()
        } else {
            adapter.addItems(list)
            cacheDataList.addAll(list)
        }
    }

    override fun onItemSelectedChange(selectedCount: Int) {
        event.onItemSelectedChange(selectedCount)
    }


    /**
     * Videos open the player with the cover path, and its result comes back in onActivityResult.
     * Images open a preview over the adapter's full list at the clicked position, with this
     * fragment as the callback.
     */
    override fun onItemClick(position: Int, item: MediaItem) {
        event.onItemClick(position, item)

        if (item.isMediaItemVideo) {
            VideoPlayerActivity.openForResult(
                this,
                item.mediaItemCoverPath,
                item
            )
        } else {
            AlbumPreviewFragment(
                delegate, adapter.itemList, position, this
            ).show(childFragmentManager, "preview")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of the video player
            10010 -> {
                // A path that contains "|" is sent to the delegate for deletion. Any other path is
                // treated as already deleted and is removed straight away through
                // onDeleteCallback.
                data?.getParcelableExtra<MediaItem>("deletePath")?.also {
                    val delPath = it.mediaItemPath
                    println("123-> deletePath=$delPath")
                    if (delPath.contains("|"))
                        delegate.delete(listOf(delPath), this)
                    else
                        onDeleteCallback(listOf(delPath), listOf(delPath))
                }
            }
        }
    }
}
