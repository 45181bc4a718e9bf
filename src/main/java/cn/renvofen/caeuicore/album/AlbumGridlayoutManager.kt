package cn.renvofen.caeuicore.album

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import cn.renvofen.caeuicore.album.page.adapter.GroupAlbumAdapter

/** Album grid: group rows take the whole width, items one cell each. */
class AlbumGridlayoutManager(context: Context, adapter: GroupAlbumAdapter<*>) : GridLayoutManager(context, 4) {
    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (adapter.getItemViewType(position) == GroupAdapter.GROUP) spanCount else 1
        }
    }
}
