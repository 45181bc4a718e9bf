/*
 * Base for download backends. It tracks queued paths, passes the work to subclass hooks and sends
 * begin, progress and completion events to registered listeners. addWork skips paths already
 * queued before it calls internalAddWork. Subclasses report through workBegin, processing and
 * workComplete, which post to a Handler bound to the creating thread's Looper. The delegate must
 * therefore be built on a Looper thread, and listeners run there.
 */
package m.mifan.acase.core.downloader

import android.os.Handler
import kotlin.math.roundToInt

abstract class DownloaderDelegate {

    private val eventList = mutableListOf<Event>()
    /**
     * An insertion-ordered set, so indexOf gives the queue position; completed entries are
     * removed, which shifts later positions down.
     */
    private val workList = mutableSetOf<String>()
    val workCount: Int
        get() = workList.size
    /**
     * Set at workBegin from the path's position at that moment; it is -1 if the path is no longer
     * queued.
     */
    var currentWorkPosition = -1
        private set
    private var curProgress = 0
    /**
     * Starts at -1 so the first processing call of a download is always reported, even at 0%.
     */
    private var lastProgress = -1
    private val handler:Handler = Handler()

    fun addEvent(event: Event){
        eventList.add(event)
    }

    fun removeEvent(event: Event){
        eventList.remove(event)
    }

    open fun release(){
        workList.clear()
        eventList.clear()
    }

    fun addWork(path: String, fileName:String){
        if(workList.contains(path)) return
        workList.add(path)
        internalAddWork(path, fileName)
    }

    abstract fun internalAddWork(path: String, fileName:String)

    fun cancelWork(path: String){
        workList.remove(path)
        internalCancelWork(path)
        workComplete(path, "", true)
    }

    abstract fun internalCancelWork(path: String)

    fun cancelAll(){
        // Completions are posted, so each path leaves workList only when its task runs; the last
        // task reports a count of 0.
        workList.forEach {
            workComplete(it, "", true)
        }
        internalCancelAll()
    }

    abstract fun internalCancelAll()

    fun workBegin(path: String){
        // Reset on the caller's thread so the new download's first progress value is emitted.
        lastProgress = -1
        handler.post{
            currentWorkPosition = workList.indexOf(path)
            eventList.forEach {
                it.onDownloadBegin(path, currentWorkPosition)
            }
        }
    }

    fun workComplete(path: String, localPath: String, isCancel: Boolean = false, error: Exception? = null){
        handler.post {
            workList.remove(path)
            eventList.forEach {
                // The index is that of the most recently begun work, not a lookup of this path.
                it.onDownloadComplete(path, localPath, currentWorkPosition, isCancel, error, workList.size)
            }
        }
    }

    fun processing(path: String, receiveSize:Long, size:Long){
        // For example, 256 of 1024 bytes gives 25; a size of 0 or below (unknown length) gives 0.
        curProgress = if(size > 0) (100F * receiveSize / size).roundToInt() else 0
        if(curProgress != lastProgress) {
            lastProgress = curProgress
            // Copied into locals so the posted task reports the values from this call, not later
            // ones.
            val curIndex = currentWorkPosition
            val progress = curProgress
            handler.post{
                eventList.forEach {
                    it.onDownloading(path, curIndex, receiveSize, size, progress)
                }
            }
        }
    }
}
