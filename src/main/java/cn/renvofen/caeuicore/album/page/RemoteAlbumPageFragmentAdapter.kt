/*
 * Builds pager pages for remote albums. Each page is a RemoteAlbumPageFragment made from the
 * remote delegate, the title resource at that position and the shared event listener.
 */
package cn.renvofen.caeuicore.album.page

import androidx.fragment.app.Fragment

import cn.renvofen.caeuicore.album.page.fragment.RemoteAlbumPageFragment

open class RemoteAlbumPageFragmentAdapter(
    fragment: Fragment, title: IntArray,
    private val delegate: RemoteAlbumPageDelegate,
    private val event: PageFragmentEvent
) : AlbumPageFragmentAdapter(fragment, title, delegate, event) {
    override fun getItem(position: Int): Fragment {
        return RemoteAlbumPageFragment(delegate, getTitle()[position], event)
    }
}
