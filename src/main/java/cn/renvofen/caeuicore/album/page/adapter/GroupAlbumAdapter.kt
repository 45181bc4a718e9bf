/*
 * Groups media items into day sections using the yyyy/MM/dd form of mediaItemTime. It supplies the
 * hooks for the base group adapter. A header is needed when an item's day string differs from the
 * previous item's day string. The header is a GroupItem titled with that day, and any GroupItem
 * counts as a header. removeItem drops rows by file path and then refreshes the whole list.
 */
package cn.renvofen.caeuicore.album.page.adapter

import android.view.ViewGroup

import cn.renvofen.caeuicore.album.GroupItem
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.SelectionViewHolder
import cn.renvofen.caeuicore.album.widget.GroupItemView

import java.text.SimpleDateFormat

abstract class GroupAlbumAdapter<VH : SelectionViewHolder>(event: SelectionAdapter.Event<MediaItem>) :
    SelectionAdapter<MediaItem, VH>(event) {

    /**
     * Formats with the default locale and time zone. Days are compared as strings, so items at
     * 23:59 and at 00:01 the next day get separate headers.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd")

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        return SelectionViewHolder(GroupItemView(parent.context))
    }

    override fun isNeedAddGroupItem(item: MediaItem, preItem: MediaItem): Boolean {
        return dateFormat.format(item.mediaItemTime) !=
                dateFormat.format(preItem.mediaItemTime)
    }

    override fun getGroupTitle(item: MediaItem): String {
        return dateFormat.format(item.mediaItemTime)
    }

    override fun isGroupItem(item: MediaItem): Boolean {
        return item is GroupItem
    }

    override fun toGroupItem(item: MediaItem): MediaItem {
        return GroupItem(dateFormat.format(item.mediaItemTime))
    }


    /**
     * For each path, the scan restarts from index 0 and removes only the first item whose
     * mediaItemPath matches. Paths that are not found are skipped. A single full refresh follows
     * all removals.
     */
    fun removeItem(path: List<String>) {
        val removePos = arrayListOf<Int>()
        path.forEach {
            var pos = 0
            for(item in getItems()) {
                if(item.mediaItemPath == it) {
                    removeItem(pos)
                    break
                }
                pos++
            }
        }
        notifyDataSetChanged()
    }

}
