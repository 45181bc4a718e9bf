/*
 * Supplies one pager page per MediaItem, each showing a cover image. Every call reads the list
 * passed in, so removing an entry from that list outside and then notifying the adapter changes
 * the pages. Each ViewHolder looks up its ImageView once and reuses it across binds.
 */
package cn.renvofen.caeuicore.album.page.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.renvofen.caeuicore.R
import cn.renvofen.caeuicore.loadImagePreview
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.databinding.ViewAlbumPageItemPreviewBinding

class PageItemPreviewAdapter(private val items: List<MediaItem>) : RecyclerView.Adapter<PageItemPreviewAdapter.ViewHolder>() {
    /**
     * Holds only the most recently inflated page; each holder keeps its own view reference.
     */
    lateinit var binding: ViewAlbumPageItemPreviewBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ViewAlbumPageItemPreviewBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding.root)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewCover: ImageView = itemView.findViewById(R.id.viewCoverView)
        fun bind(item: MediaItem) {
            // Videos and images both load mediaItemCoverPath, so a video page shows a still cover,
            // not playback.
            if (item.isMediaItemVideo){
                viewCover.loadImagePreview(item.mediaItemCoverPath)
            }else{
                viewCover.loadImagePreview(item.mediaItemCoverPath)
            }
        }
    }
}
