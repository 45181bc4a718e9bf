/*
 * Gives every cell the same inset on all four sides, so neighbouring cells end up 2 × space apart.
 */
package cn.renvofen.caeuicore.album

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even spacing around the album cells. */
class AlbumItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
