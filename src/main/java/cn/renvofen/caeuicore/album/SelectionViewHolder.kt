/*
 * Forwards binding and selection calls to the holder's item view when that view implements the
 * matching interface; for any other view the calls do nothing.
 */
package cn.renvofen.caeuicore.album

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds a SelectionItemView and hands it the data and selection state. */
open class SelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The cast is repeated on each access with as?, so a view that is not a SelectionItemView
     * yields null and the call is skipped.
     */
    @Suppress("UNCHECKED_CAST")
    private val itemViewOf: SelectionItemView<Any?>? get() = itemView as? SelectionItemView<Any?>

    fun bindData(item: Any?) {
        itemViewOf?.bindData(item)
    }

    fun onSelect(selected: Boolean) {
        itemViewOf?.onSelect(selected)
    }

    fun onSelectView(on: Boolean) {
        itemViewOf?.onSelectView(on)
    }
}

open class RemoteAlbumViewHolder(view: View) : SelectionViewHolder(view) {
    fun setDownloaded(downloaded: Boolean) {
        (itemView as? RemoteAlbumItemView<*>)?.setDownloaded(downloaded)
    }
}
