/*
 * Pager adapter for the remote album that creates one RemoteAlbumPageFragmentWrapper per page.
 * Each page gets the shared delegate, the event callback and the title entry at its own position.
 */
package cn.renvofen.qscase.ui.album

import androidx.fragment.app.Fragment

import cn.renvofen.caeuicore.album.page.PageFragmentEvent
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageDelegate
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageFragmentAdapter

class RemoteAlbumPageFragmentAdapterWrapper(
    fragment: Fragment,
    title: IntArray,
    private val delegate: RemoteAlbumPageDelegate,
    private val event: PageFragmentEvent,
) : RemoteAlbumPageFragmentAdapter(fragment, title, delegate, event) {
    override fun getItem(position: Int): Fragment {
        return RemoteAlbumPageFragmentWrapper(delegate, title.get(position), event)
    }
}
