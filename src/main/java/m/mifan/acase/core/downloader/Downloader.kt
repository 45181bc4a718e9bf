package m.mifan.acase.core.downloader

/** What a download reports, on the main thread. */
interface Event {
    fun onDownloadBegin(path: String, index: Int)
    fun onDownloadComplete(path: String, localPath: String, index: Int, isCancel: Boolean, error: Exception?, workCount: Int)
    fun onDownloading(path: String, index: Int, receiveSize: Long, size: Long, progress: Int)
}

/** Queues downloads on a delegate (the transport) and counts the files of the current batch. */
class Downloader {
    private var delegate: DownloaderDelegate? = null

    /** Files added since the last remove. */
    var count = 0
        private set

    fun setDelegate(delegate: DownloaderDelegate) {
        this.delegate?.release()
        this.delegate = delegate
    }

    fun addEvent(event: Event) {
        delegate?.addEvent(event)
    }

    fun removeEvent(event: Event) {
        delegate?.removeEvent(event)
    }

    fun add(url: String, fileName: String) {
        val d = delegate ?: return
        count++
        d.addWork(url, fileName)
    }

    /** Cancels what is still queued and starts a new batch. */
    fun remove() {
        delegate?.cancelAll()
        count = 0
    }

    fun release() {
        delegate?.release()
        count = 0
    }
}
