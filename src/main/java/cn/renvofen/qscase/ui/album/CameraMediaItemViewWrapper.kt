/*
 * Grid cell for camera album items that shows the size, shows the duration for videos only and
 * loads a cover image. Covers recognized as Icatch thumbnail URLs are loaded through Glide with an
 * IcatchThumbnailModel built from the parsed file id. Any other path goes through loadImage.
 */
package cn.renvofen.qscase.ui.album

import android.content.Context
import android.util.Log
import android.view.View

import cn.renvofen.caeuicore.GlideApp
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.widget.CameraMediaItemView
import cn.renvofen.caeuicore.formatTime2
import cn.renvofen.caeuicore.loadImage

import com.bumptech.glide.load.engine.DiskCacheStrategy

import m.mifan.acase.icatch.IcatchThumbnailModel
import m.mifan.acase.icatch.isIcatchThumbnailUrl
import m.mifan.acase.icatch.parseIcatchFileId

class CameraMediaItemViewWrapper(context: Context) : CameraMediaItemView(context) {
    override fun bindData(data: MediaItem) {
        Log.d("123->", "CameraMediaItemViewWrapper bindData  ${data.mediaItemCoverPath}")
        tvSize?.visibility = View.VISIBLE
        tvSize?.text = data.getSize(context)
        if (data.isMediaItemVideo) {
            tvDuration?.visibility = View.VISIBLE
            tvDuration?.text = formatTime2(data.mediaDuration)
        } else {
            // Cells are reused by the list, so the duration has to be hidden explicitly for
            // non-video items.
            tvDuration?.visibility = View.GONE
        }

        if (isIcatchThumbnailUrl(data.mediaItemCoverPath)) {
            //缩略图
            val model = IcatchThumbnailModel(parseIcatchFileId(data.mediaItemCoverPath))
            val request = GlideApp.with(context).load(model)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
            request.into(ivCover!!)
        } else {
            ivCover?.loadImage(data.mediaItemCoverPath)
        }
    }
}
