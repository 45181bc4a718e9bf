/*
 * Binds local media rows with LocalMediaItemView holders. The grouping, selection and click
 * handling come from GroupAlbumAdapter and SelectionAdapter.
 */
package cn.renvofen.caeuicore.album.page.adapter

import android.view.ViewGroup

import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.SelectionViewHolder
import cn.renvofen.caeuicore.album.widget.LocalMediaItemView

class AlbumPageAdapter(
    event: SelectionAdapter.Event<MediaItem>
    ) : GroupAlbumAdapter<SelectionViewHolder>(event) {

    override fun onCreateSelectionViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        return SelectionViewHolder(LocalMediaItemView(parent.context))
    }

    override fun onBindViewHolder(
        holder: SelectionViewHolder,
        position: Int,
        item: MediaItem,
        payload: String
    ) {
        // This runs before the base adapter's matching check, because the base calls this bind
        // first. With 20 items in idle state (-1), binding position 19 sets the status to 0 and
        // fires loadMoreEvent once. The base check then sees 0 and does not fire again.
        if (loadStatus == -1 && position >= itemCount - loadMoreTriggerSize && itemCount >= loadMoreTriggerSize) {
            loadStatus = 0
            loadMoreEvent?.invoke()
        }
    }
}
