/*
 * Adapter for a remote album page that builds CameraMediaItemViewWrapper cells and marks each one
 * with its downloaded state. That state is cached in mapDownloaded, keyed by item URL. A cache
 * miss asks the delegate by file name, and setDownloaded marks the given URLs true and rebinds
 * every item with a "downloaded" payload.
 */
package cn.renvofen.qscase.ui.album

import android.util.Log
import android.view.View
import android.view.ViewGroup

import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.RemoteAlbumViewHolder
import cn.renvofen.caeuicore.album.page.RemoteAlbumPageDelegate
import cn.renvofen.caeuicore.album.page.adapter.RemoteAlbumPageAdapter
import cn.renvofen.caeuicore.album.page.adapter.SelectionAdapter
import cn.renvofen.qscase.ui.camera.album.CameraAlbumThumbnailViewModel

class RemoteAlbumPageAdapterWrapper(
    private val delegate: RemoteAlbumPageDelegate,
    event: SelectionAdapter.Event<MediaItem>,
) : RemoteAlbumPageAdapter(delegate, event) {
    private var viewModel: CameraAlbumThumbnailViewModel? = null

    fun setViewModel(viewModel: CameraAlbumThumbnailViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreateSelectionViewHolder(parent: ViewGroup, viewType: Int): RemoteAlbumViewHolder {
        val view: View = CameraMediaItemViewWrapper(parent.context)
        return RemoteAlbumViewHolder(view)
    }

    override fun onBindViewHolder(holder: RemoteAlbumViewHolder, position: Int, item: MediaItem, payload: String) {
        val mediaItemUrl = item.mediaItemUrl
        val mediaItemFileName = item.mediaItemFileName
        // The cache keeps the delegate from being queried on every bind. Once stored, true or
        // false is reused until setDownloaded changes it.
        var downloaded = mapDownloaded[mediaItemUrl]
        if (downloaded == null) {
            //本地查询下载状态
            downloaded = delegate.isDownloaded(mediaItemFileName)
            // A null answer from the delegate throws here.
            mapDownloaded[mediaItemUrl] = downloaded!!
        }

        holder.setDownloaded(downloaded)
    }

    override fun setDownloaded(path: List<String>) {
        Log.d("123->", "setDownloaded=${path}")
        // Keys are item URLs, so the paths passed in must match mediaItemUrl values to take
        // effect.
        path.forEach { mapDownloaded[it] = true }
        // The "downloaded" payload asks for a partial rebind of all rows instead of a full redraw.
        notifyItemRangeChanged(0, itemCount, "downloaded")
    }
}
