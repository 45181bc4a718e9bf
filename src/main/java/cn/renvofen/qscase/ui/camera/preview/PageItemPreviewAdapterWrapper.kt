/*
 * Binds each media item to a full-page cover image for the preview pager. A file already present
 * in MediaStorage under the item's file name is preferred. Otherwise a cover path recognized as an
 * icatch thumbnail URL is loaded through Glide, and any other cover path goes to loadImagePreview.
 */
package cn.renvofen.qscase.ui.camera.preview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.renvofen.caeuicore.GlideApp
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.MediaStorage
import cn.renvofen.caeuicore.loadImagePreview
import cn.renvofen.qscase.databinding.ViewAlbumPageItemPreviewWrapperBinding

import com.bumptech.glide.load.engine.DiskCacheStrategy

import m.mifan.acase.icatch.IcatchThumbnailModel
import m.mifan.acase.icatch.isIcatchThumbnailUrl
import m.mifan.acase.icatch.parseIcatchFileId

class PageItemPreviewAdapterWrapper(private val items: List<MediaItem>) : RecyclerView.Adapter<PageItemPreviewAdapterWrapper.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ViewAlbumPageItemPreviewWrapperBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Read live from the shared list, so it reflects removals made by the owning fragment.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ViewHolder(itemView: ViewAlbumPageItemPreviewWrapperBinding) : RecyclerView.ViewHolder(itemView.root) {
        private val viewCover = itemView.viewCoverView

        fun bind(item: MediaItem) {
            // Videos and images follow the same three-way choice; they differ only in how the
            // IcatchThumbnailModel is built.
            if (item.isMediaItemVideo) {
                if (MediaStorage.exists(item.mediaItemFileName)) {
                    viewCover.loadImagePreview(MediaStorage.getPath(item.mediaItemFileName))
                } else {
                    if (isIcatchThumbnailUrl(item.mediaItemCoverPath)) {
                        // Glide's disk cache is neither written nor read for these thumbnails.
                        GlideApp.with(itemView.context)
                            .load(IcatchThumbnailModel(parseIcatchFileId(item.mediaItemCoverPath)))
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(viewCover)
                    } else {
                        viewCover.loadImagePreview(item.mediaItemCoverPath)
                    }
                }
            } else {
                if (MediaStorage.exists(item.mediaItemFileName)) {
                    viewCover.loadImagePreview(MediaStorage.getPath(item.mediaItemFileName))
                } else {
                    if (isIcatchThumbnailUrl(item.mediaItemCoverPath)) {
                        // Same as the video branch, except that the model is built with a second
                        // argument of true.
                        GlideApp.with(itemView.context)
                            .load(IcatchThumbnailModel(parseIcatchFileId(item.mediaItemCoverPath), true))
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(viewCover)
                    } else {
                        viewCover.loadImagePreview(item.mediaItemCoverPath)
                    }
                }
            }
        }
    }
}
