package cn.renvofen.caeuicore.album.fragment

import cn.renvofen.caeuicore.album.page.AlbumPageFragmentAdapter
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageDelegate
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageFragmentAdapter

/** An album on the camera: pages of camera files, which can also be downloaded. */
abstract class RemoteAlbumFragment : AlbumFragment() {
    abstract override fun getDelegate(): RemoteAlbumPageDelegate

    override fun getPageAdapter(): AlbumPageFragmentAdapter {
        return RemoteAlbumPageFragmentAdapter(this, getTitles(), getDelegate(), this)
    }

    /** Downloads the selected files of the current page (action 2). */
    fun callDownloadAction() {
        if (pageFragmentController?.getSelectedCount() == 0) {
            return
        }
        pageFragmentController?.onActionChange(2)
    }
}
