@file:JvmName("IcatchThumbnailLoaderKt")

package m.mifan.acase.icatch

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.icatchLoadTumbnail(url: String?, placeholder: Int, error: Int) {
    url.let {
        // Drops the first six characters without checking them, so "icatch42" gives fid 42;
        // null, shorter or non-numeric text shows the error image.
        val fid = it?.takeIf { it.length >= 7 }?.substring(6)?.toIntOrNull()
        Glide.with(context)
            .load(fid?.let { id -> IcatchThumbnailModel(id) })
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }

}

/**
 * 解析 icatch 格式 URL 中 "icatch" 之后的文件ID
 * @param url icatch 格式的URL
 * @return 文件ID，解析失败返回 -1
 */
fun parseIcatchFileId(url: String?): Int {
    // Returns -1 on failure, the same value the loader rejects.
    return url?.takeIf { it.length >= 7 }?.substring(6)?.toIntOrNull() ?: -1
}

/**
 * 判断URL是否为 icatch thumbnail 格式
 * @param url 远程缩略图地址
 */
fun isIcatchThumbnailUrl(url: String?): Boolean {
    return !url.isNullOrEmpty() && url.startsWith("icatch")
}
