/*
 * Adds a download menu action to the album preview for remote items. When the action is chosen,
 * the item currently shown in the pager is either downloaded or, if the delegate already has it,
 * reported as complete with a toast. Download results are forwarded to the page's callback, so the
 * page can update its own download state.
 */
package cn.renvofen.caeuicore.album.page.fragment

import android.view.MenuItem
import android.widget.Toast

import cn.renvofen.caeuicore.R
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.page.DownloadInfo
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageDelegate
import cn.renvofen.caeuicore.album.page.preview.AlbumPreviewFragment

class RemoteAlbumPreviewFragment(
    private val delegate: RemoteAlbumPageDelegate,
    items: List<MediaItem>,
    selectedIndex: Int,
    private val callback: RemoteAlbumPageDelegate.Callback
) : AlbumPreviewFragment(
    delegate, items, selectedIndex, callback
), RemoteAlbumPageDelegate.Callback {

    /**
     * Kept as its own field so the menu handler can index into the same list the pager was built
     * from.
     */
    private val items = items

    override fun getActionToolbarMenu(): Int {
        return R.menu.menu_album_page_item_preview
    }

    override fun onActionToolbarMenuItemClick(menuItem: MenuItem) {
        // The base handler runs first, so its menu items still behave as before.
        super.onActionToolbarMenuItemClick(menuItem)
        when (menuItem.itemId) {
            R.id.menuDownload -> {
                // The pager's current position is used as the index into items, and both come from
                // the same list.
                val item = items[binding.viewPager2.currentItem]
                val path = item.mediaItemUrl
                val fileName = item.mediaItemFileName

                if (delegate.isDownloaded(fileName))
                    Toast.makeText(
                        requireContext(),
                        R.string.case_ui_core_downloader_complete_title,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                else
                    delegate.download(listOf(DownloadInfo(path, fileName)), this)
            }
        }

    }

    /**
     * Passes results on to the owning page's callback, which marks the succeeded items as
     * downloaded.
     */
    override fun onDownloadCallback(
        path: List<String>,
        success: List<String>
    ) {
        callback.onDownloadCallback(path, success)
    }

}
