/*
 * Binds camera media rows and shows whether each file is already downloaded. Answers from
 * delegate.isDownloaded are cached in mapDownloaded, keyed by item URL. setDownloaded marks keys
 * as true and rebinds every row with the "downloaded" payload. SelectionAdapter routes that
 * payload to this adapter's onBindViewHolder for non-group rows only.
 */
package cn.renvofen.caeuicore.album.page.adapter

import android.util.Log
import android.view.ViewGroup

import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.RemoteAlbumViewHolder
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageDelegate
import cn.renvofen.caeuicore.album.widget.CameraMediaItemView

open class RemoteAlbumPageAdapter(private val delegate: RemoteAlbumPageDelegate, event: SelectionAdapter.Event<MediaItem>) : GroupAlbumAdapter<RemoteAlbumViewHolder>(event) {

    /**
     * Filled lazily on first bind. A stored true or false is reused until it is overwritten.
     */
    protected val mapDownloaded  = mutableMapOf<String, Boolean>()

    override fun onCreateSelectionViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RemoteAlbumViewHolder {
        return RemoteAlbumViewHolder(CameraMediaItemView(parent.context))
    }

    override fun onBindViewHolder(
        holder: RemoteAlbumViewHolder,
        position: Int,
        item: MediaItem,
        payload: String
    ) {
        val url = item.mediaItemUrl
        val fileName = item.mediaItemFileName
        var downloaded = mapDownloaded[url]
        // The delegate is asked only the first time a URL is bound. A file downloaded later shows
        // as downloaded only after setDownloaded changes the cached entry.
        if(downloaded == null) {
            downloaded = delegate.isDownloaded(fileName)
            mapDownloaded[url] = downloaded
        }
        holder.setDownloaded(downloaded)
    }

    open fun setDownloaded(path: List<String>) {
        Log.d("123->", "setDownloaded=$path")
        for(file in path) {
            mapDownloaded[file] = true
        }
        // The payload is not optSelect, so rows are rebound through the payload path and not with
        // a full bind.
        notifyItemRangeChanged(0, itemCount, "downloaded")
    }
}
