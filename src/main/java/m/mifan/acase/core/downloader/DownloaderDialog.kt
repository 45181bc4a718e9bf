/*
 * A progress dialog that drives a Downloader whose delegate writes into saveDirectory. It listens
 * to that downloader, queues every DownloadInfo, shows a count in the title and the progress in
 * the bar, and turns the button into confirm once no work remains. On dismissal it detaches, calls
 * downloader.remove() and media-scans the successful files. It then passes their source URLs to
 * the outer Event and finally calls onComplete.
 */
package m.mifan.acase.core.downloader

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.media.MediaScannerConnection
import android.widget.TextView
import cn.renvofen.caeuicore.album.page.DownloadInfo
import java.io.File
import m.mifan.acase.R

class DownloaderDialog(context: Context, saveDirectory: File) : ProgressDialog(context), m.mifan.acase.core.downloader.Event {

    private val downloader = Downloader()
    private var button:TextView? = null
    var event: DownloaderDialog.Event? = null
    /**
     * Holds a source URL and local path for each successful download; cleared at each show(paths,
     * event).
     */
    private val complete = mutableListOf<Pair<String, String>>()
    private var first = true

    init {
        downloader.setDelegate(IcatchHttpDownloader(saveDirectory))
        setProgressStyle(STYLE_HORIZONTAL)
        // Runs on every dismissal, including the negative button. Scanning comes before
        // onComplete, so onDownloadSuccess arrives first, and clearing event stops later callbacks
        // from reaching anyone.
        setOnDismissListener {
            downloader.removeEvent(this)
            downloader.remove()
            scan()
            event?.onComplete()
            event = null
        }
        // The handler is empty because a dialog button dismisses by default, and the dismiss
        // listener does the cleanup.
        setButton(DialogInterface.BUTTON_NEGATIVE, context.resources.getString(R.string.cancel)){ dia, which -> }
    }

    override fun show() {
        super.show()
        // button2 is the negative button, which exists only after show builds the layout; it is
        // kept so the label can later change to confirm.
        button = (findViewById<TextView>(android.R.id.button2))
        button?.setText(R.string.cancel)
    }

    fun release() { downloader.release() }

    @SuppressLint("SetTextI18n")
    fun show(paths: List<DownloadInfo>, event: DownloaderDialog.Event) {

        this.event = event
        this.first = true
        complete.clear()
        setCancelable(false)

        // Removing first keeps a repeated show(paths, event) from registering this listener twice.
        downloader.removeEvent(this)
        downloader.addEvent(this)
        paths.forEach {
            downloader.add(it.url, it.fileName)
        }
        // The trailing dots stay until onDownloadBegin replaces the title.
        setTitle(context.resources.getString(R.string.case_ui_core_downloader_title) + "...")
        show()
    }

    private fun scan(){
        // If nothing succeeded, nothing is scanned and onDownloadSuccess is not called.
        if(complete.isEmpty()) return

        val list = arrayOfNulls<String>(complete.size)
        // The scanner gets the local paths, while the callback below gets the first element of
        // each pair, the source URLs.
        for(i in list.indices) list[i] = complete[i].second
        println("============scan:" + list.joinToString() + " ${event}")
        MediaScannerConnection.scanFile(context, list, null, null)
        // 回调下载成功的原始地址
        event?.onDownloadSuccess(complete.map { it.first })
    }

    @SuppressLint("SetTextI18n")
    override fun onDownloadBegin(path: String, index: Int) {
        if(downloader.count <= 1) {
            setTitle(context.resources.getString(R.string.case_ui_core_downloader_title))
        }else{
            // For example, index 1 with a count of 3 shows the title followed by ":2/3".
            setTitle(context.resources.getString(R.string.case_ui_core_downloader_title) + ":" + (index + 1) + "/" + downloader.count)
        }
    }

    override fun onDownloadComplete(path: String, localPath: String, index: Int, isCancel: Boolean, error:Exception?, workCount:Int) {

        println("======onDownloadComplete:$path , $localPath,$isCancel ,$error")
        // workCount is counted after this path's removal, so 0 means the queue is finished; only
        // then can the dialog be cancelled.
        if(workCount == 0) {
            setTitle(context.resources.getString(R.string.case_ui_core_downloader_complete_title))
            button?.setText(R.string.confirm)
            setCancelable(true)
        }
        // Cancelled and failed works are not collected, yet they still switch the dialog to its
        // finished state when they end the queue.
        if(!isCancel && error == null){
            complete.add(path to localPath)
        }
    }

    override fun onDownloading(path: String, index: Int, receiveSize: Long, size: Long, progress: Int) {
        setProgress(progress)
    }

    interface Event {
        fun onDownloadSuccess(path: List<String>)
        fun onComplete()
    }

}
