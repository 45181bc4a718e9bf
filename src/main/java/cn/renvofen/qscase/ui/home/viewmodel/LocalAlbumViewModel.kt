/*
 * Feeds the album page with local photos or videos and deletes them. loadAlbum reads the list on
 * the IO dispatcher through getMedias and hands it back with the requested page, which does not
 * affect the query. delete removes files by path, while delete2 removes by media URI and needs the
 * context to be a FragmentActivity.
 */
package cn.renvofen.qscase.ui.home.viewmodel

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import cn.renvofen.caeuicore.album.MediaItem
import cn.renvofen.caeuicore.album.MediaRepository
import cn.renvofen.caeuicore.album.MediaStorage
import cn.renvofen.caeuicore.album.page.AlbumPageDelegate
import cn.renvofen.qscase.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m.mifan.acase.core.viewmodel.ScopeViewModel

class LocalAlbumViewModel(lifecycleOwner: LifecycleOwner, context: Context) : ScopeViewModel(lifecycleOwner, context),
    AlbumPageDelegate {

    override fun loadAlbum(id: Int, page: Int, callback: AlbumPageDelegate.Callback) {
        scope.launch {
            delay(500)
            val result = withContext(Dispatchers.IO) {
                getMedias(id)
            }
            // The callback runs in scope's own context, not on the IO dispatcher.
            callback.onLoadAlbumCallback(result, page)
        }
    }

    override fun getFileCount(): Int {
        return 0
    }

    override fun delete(path: List<String>, callback: AlbumPageDelegate.Callback) {
        MediaStorage.deleteMediaFile(path)
        // Deletion runs on the calling thread, and the same list is reported as both arguments.
        callback.onDeleteCallback(path, path)
    }

    override fun delete2(path: List<MediaItem>, callback: AlbumPageDelegate.Callback) {
        scope.launch {
            // Items with a null mediaUri are left out of the removal request.
            val uris = path.filter { it.mediaUri != null }.map { it.mediaUri!! }
            // The callback fires only when remove2 returns true; otherwise nothing is reported.
            if (MediaStorage.remove2(context as FragmentActivity, uris)) {
                val list = path.map { it.mediaItemPath }
                callback.onDeleteCallback(list, list)
            }
        }
    }

    private fun getMedias(id: Int): List<LocalMedia> {
        // Before Android Q the media directory is listed directly; later versions go through MediaRepository.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Any id other than the photo string selects videos; matching ignores case, so IMG.JPG
            // passes.
            val end = if (id == R.string.cam_setting_photo) "jpg" else "mov"
            val files =
                MediaStorage.getMediaDirectory().listFiles { _, name -> name.endsWith(end, true) }
            val medias = mutableListOf<LocalMedia>()
            // listFiles yields null when the directory cannot be read, which leaves the list
            // empty.
            files?.forEach {
                medias.add(LocalMedia(it.absolutePath, null, it.lastModified()))
            }
            medias.sortDescending()
            return medias
        } else {
            val repository = MediaRepository(context, MediaStorage.getMediaDirectory().absolutePath)
            return if (id == R.string.cam_setting_photo) {
                repository.getImage {
                    LocalMedia(it.path, it.uri, it.date)
                }
            } else {
                repository.getVideo {
                    LocalMedia(it.path, it.uri, it.date)
                }
            }
        }
    }
}
