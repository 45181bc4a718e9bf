package cn.renvofen.caeuicore.album.page

/** What the album screen asks of its current page. Actions: 1 delete, 2 download, 3 share. */
interface PageFragmentController {
    fun onSelectViewChange(on: Boolean)
    fun onSelectedAll(yes: Boolean)
    fun getSelectedCount(): Int
    fun onActionChange(action: Int)
}
