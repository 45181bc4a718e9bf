/*
 * Bridges DownloaderDelegate's work queue to an ICatchMediaFileDownloader that saves into
 * saveDirectory. Requests arrive through the internal* overrides, and the downloader's callbacks
 * come back as workBegin, processing and workComplete calls, while mapCall records which paths are
 * still wanted.
 */
package m.mifan.acase.core.downloader

import java.io.File
import m.mifan.acase.icatch.ICatchMediaFileDownloader

class IcatchHttpDownloader(private val saveDirectory: File) : DownloaderDelegate(),
    ICatchMediaFileDownloader.Event {
    private var iCatchMediaFileDownloader: ICatchMediaFileDownloader = ICatchMediaFileDownloader(saveDirectory)

    private val mapCall = mutableMapOf<String, Pair<String, String>>()

    init {
        // Registering here means callbacks for any work added later reach this object.
        iCatchMediaFileDownloader.event = this
    }

    override fun internalAddWork(path: String, fileName: String) {
        mapCall[path] = path to fileName
        iCatchMediaFileDownloader.add(path, fileName)
    }

    override fun internalCancelWork(path: String) {
        mapCall.remove(path)
        iCatchMediaFileDownloader.cancel()
    }

    override fun internalCancelAll() {
        iCatchMediaFileDownloader.cancel()
    }

    override fun release() {
        super.release()
        iCatchMediaFileDownloader.cancel()
    }

    override fun onDownloadStart(url: String, size: Long) {
        workBegin(url)
    }

    override fun onDownloadProgress(url: String, size: Long, progress: Long) {
        processing(url, progress, size)
    }

    override fun onDownloadCompleted(url: String, save: String, size: Long, progress: Long) {
        // The third argument is true when the url is absent from mapCall, as after
        // internalCancelWork removed it.
        workComplete(url, save, mapCall.get(url) == null, null)
    }

    override fun onDownloadErrod(url: String, size: Long) {
        workComplete(url, "", false, Exception("download failed"))
    }
}
