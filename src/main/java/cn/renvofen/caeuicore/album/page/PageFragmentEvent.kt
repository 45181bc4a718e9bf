package cn.renvofen.caeuicore.album.page

import cn.renvofen.caeuicore.album.MediaItem

/** What a page tells the album screen. */
interface PageFragmentEvent {
    fun onSetPageFragmentController(pageFragmentController: PageFragmentController)
    fun onItemClick(position: Int, item: MediaItem)
    fun onItemSelectedChange(selectedCount: Int)
}
