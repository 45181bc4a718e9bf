package cn.renvofen.qscase.ui.album

import android.view.MenuItem

/** The actions of an album's selection toolbar: its menu and what a click on an item does. */
interface AlbumToolbarActionDelegate {
    fun onMenuItemClick(item: MenuItem)
    fun inflateMenu(): Int
}
