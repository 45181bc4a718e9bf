/*
 * Renders one remote-album media entry as a square tile, showing a size label, a cover image and a
 * duration label that appears only for videos. The selection-mode callback shows or hides the
 * checkbox, while onSelect sets its checked state, and setDownloaded toggles the downloaded icon.
 * The init block inflates the binding, which every callback reads. It also looks up three public
 * views by the same ids the binding exposes.
 */
package cn.renvofen.caeuicore.album.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import cn.renvofen.caeuicore.R
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.RemoteAlbumItemView
import cn.renvofen.caeuicore.databinding.ViewCameraMediaItemBinding
import cn.renvofen.caeuicore.formatTime2
import cn.renvofen.caeuicore.loadImage

open class CameraMediaItemView(context: Context) : DimensionRatioFrameLayout(context),
    RemoteAlbumItemView<MediaItem> {

    override fun bindData(data: MediaItem) {
        binding.viewSize.text = data.getSize(context)
        binding.viewCover.loadImage(data.mediaItemCoverPath)
        // Duration label is only shown for videos with a known length
        if (data.isMediaItemVideo && data.mediaDuration > 0) {
            binding.viewDuration.visibility = VISIBLE
            binding.viewDuration.text = formatTime2(data.mediaDuration)
        } else {
            binding.viewDuration.visibility = GONE
        }
    }

    override fun onSelectView(on: Boolean) {
        binding.viewCheckbox.isVisible = on
        println("====view onSelectView=${on}")
    }

    override fun setDownloaded(downloaded: Boolean) {
        binding.viewDownloadedIcon.isVisible = downloaded
    }

    override fun onSelect(isSelected: Boolean) {
        binding.viewCheckbox.isChecked = isSelected
    }

    private lateinit var binding: ViewCameraMediaItemBinding

    var tvSize: TextView
    var ivCover: ImageView
    var tvDuration: TextView

    init {
        // The binding is lateinit and every callback uses it, so it must be assigned here during
        // construction, before any bind call can reach it.
        binding = ViewCameraMediaItemBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(Color.parseColor("#10000000"))
        tvSize = findViewById(R.id.viewSize)
        ivCover = findViewById(R.id.viewCover)
        tvDuration = findViewById(R.id.viewDuration)
    }

    /**
     * A ratio of 1 makes the tile square, so an exact width of 360 gives a height of 360.
     */
    override fun getDimensionRatio(): Float {
        return 1f
    }
}
