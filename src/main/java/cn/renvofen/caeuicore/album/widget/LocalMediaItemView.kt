/*
 * Shows a local album media entry as a square tile with a cover image and a selection checkbox.
 * Unlike the camera tile, it has no size, duration or download indicator. Selection mode decides
 * whether the checkbox is visible, and onSelect sets whether it is checked.
 */
package cn.renvofen.caeuicore.album.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.view.isVisible
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.SelectionItemView
import cn.renvofen.caeuicore.databinding.ViewLocalAlbumItemBinding
import cn.renvofen.caeuicore.loadImage

class LocalMediaItemView(context: Context) : DimensionRatioFrameLayout(context),
    SelectionItemView<MediaItem> {

    override fun bindData(data: MediaItem) {
        binding.viewCover.loadImage(data.mediaItemCoverPath)
    }

    override fun onSelectView(on: Boolean) {
        // The checkbox is hidden outside selection mode, but its checked state is kept until
        // onSelect changes it.
        binding.viewCheckbox.isVisible = on
    }

    override fun onSelect(isSelected: Boolean) {
        binding.viewCheckbox.isChecked = isSelected
    }

    private lateinit var binding: ViewLocalAlbumItemBinding

    init {
        // Inflating into this makes the layout the frame's children, which the parent's onMeasure
        // sizes within the padded square.
        binding = ViewLocalAlbumItemBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(Color.parseColor("#10000000"))
    }

    /**
     * A ratio of 1 gives a square tile, so an exact width of 240 measures as 240 by 240.
     */
    override fun getDimensionRatio(): Float {
        return 1f
    }

}
