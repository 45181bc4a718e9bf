/*
 * Extends the album page to a remote source by adding a download action, download-state tracking
 * and playback that prefers a local copy. The base onViewInit takes its adapter from
 * getAlbumPageAdapter, which here returns the adapter built at construction. As a result, the base
 * adapter and getRemoteAdapter() are the same object unless a subclass overrides getRemoteAdapter.
 * Download results return through onDownloadCallback and mark the succeeded items as downloaded.
 */
package cn.renvofen.caeuicore.album.page.fragment

import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.page.DownloadInfo
import cn.renvofen.caeuicore.album.page.PageFragmentEvent
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageDelegate
import cn.renvofen.caeuicore.album.page.adapter.GroupAlbumAdapter
import cn.renvofen.caeuicore.album.page.adapter.RemoteAlbumPageAdapter
import cn.renvofen.caeuicore.album.page.preview.VideoPlayerActivity

open class RemoteAlbumPageFragment(
    private val delegate: RemoteAlbumPageDelegate,
    pageId: Int,
    event: PageFragmentEvent
) : AlbumPageFragment(
    delegate, pageId, event
), RemoteAlbumPageDelegate.Callback {

    /**
     * Created together with the fragment and handed to the base class through getAlbumPageAdapter
     * when the view is set up.
     */
    private val remoteAdapter = RemoteAlbumPageAdapter(delegate, this)

    protected open fun getRemoteAdapter(): RemoteAlbumPageAdapter {
        return remoteAdapter
    }

    override fun getAlbumPageAdapter(): GroupAlbumAdapter<*> {
        return getRemoteAdapter()
    }

    /**
     * Action 2 is handled here, and every other action falls through to the base share and delete
     * handling.
     */
    override fun onActionChange(action: Int) {
        when (action) {
            // download the selected items
            2 -> {
                download()
            }

            else -> super.onActionChange(action)
        }
    }

    override fun onDownloadCallback(
        path: List<String>,
        success: List<String>
    ) {
        onDownloadResponse(path, success)
    }

    /**
     * Each selected item becomes a DownloadInfo built from its URL and file name, with this
     * fragment receiving the result.
     */
    private fun download() {
        val list = adapter.selectedItems.map {
            DownloadInfo(it.mediaItemUrl, it.mediaItemFileName)
        }

        delegate.download(list, this)
    }

    private fun onDownloadResponse(path: List<String>, success: List<String>) {
        if (success.isNotEmpty())
            getRemoteAdapter().setDownloaded(success)
    }

    /**
     * Overrides the base click without calling super, so a video plays from the local file once
     * delegate.isDownloaded reports it, and otherwise streams from its URL. Images open the remote
     * preview instead of the base preview.
     */
    override fun onItemClick(position: Int, item: MediaItem) {
        event.onItemClick(position, item)

        if (item.isMediaItemVideo) {
            val path = if (delegate.isDownloaded(item.mediaItemFileName))
                delegate.getLocalPath(item.mediaItemFileName)
            else
                item.mediaItemUrl
            VideoPlayerActivity.openForResult(
                this,
                path,
                item
            )
        } else {
            RemoteAlbumPreviewFragment(
                delegate, adapter.itemList, position, this
            ).show(childFragmentManager, "preview")
        }
    }

}
