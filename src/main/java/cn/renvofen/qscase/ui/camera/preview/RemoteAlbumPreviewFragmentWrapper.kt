/*
 * Extends the album preview for remote media by using a menu with a download action and by passing
 * download results on to the outer callback. Share and delete are still handled by the base class,
 * so only other menu items reach the click handler here.
 */
package cn.renvofen.qscase.ui.camera.preview

import android.view.MenuItem
import android.widget.Toast

import cn.renvofen.caeuicore.R
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.page.DownloadInfo
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageDelegate

class RemoteAlbumPreviewFragmentWrapper(
    private val delegate: RemoteAlbumPageDelegate,
    private val items: List<MediaItem>,
    selectedIndex: Int,
    private val callback: RemoteAlbumPageDelegate.Callback
) : AlbumPreviewFragmentWrapper(delegate, items, selectedIndex, callback), RemoteAlbumPageDelegate.Callback {

    override fun getActionToolbarMenu() = R.menu.menu_album_page_item_preview

    override fun onActionToolbarMenuItemClick(menuItem: MenuItem) {
        super.onActionToolbarMenuItemClick(menuItem)
        // If the delegate already reports this file name as downloaded, only a toast is shown.
        // Otherwise the current page's path and name are sent as a single download, with this
        // fragment as the callback.
        if (menuItem.itemId == R.id.menuDownload) {
            val item = items[binding.viewPager2.currentItem]
            val path = item.mediaItemPath
            val name = item.mediaItemFileName

            if (delegate.isDownloaded(name)) {
                Toast.makeText(
                    requireContext(),
                    R.string.case_ui_core_downloader_complete_title,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                delegate.download(
                    listOf(DownloadInfo(path, name)),
                    this
                )
            }
        }
    }

    override fun onDownloadCallback(path: List<String>, success: List<String>) {
        // A download changes no local state; the result is passed straight through.
        callback.onDownloadCallback(path, success)
    }
}
