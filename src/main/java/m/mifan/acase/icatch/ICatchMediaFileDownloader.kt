/*
 * Queues downloads of camera files onto one worker thread, so only one file transfers at a time,
 * and tracks each by its save name in mapStatus. add records a pending task, raises taskCount and
 * starts a progress poller. The worker looks the file up on the active IcatchCase, downloads it to
 * "<saveFile>.mp4" in saveDirectory, then renames it to saveFile. While taskCount is above zero,
 * the poller reads the size of the file being written once a second and reports it through event.
 * cancel makes already-queued tasks exit early through isCancel and cancelGeneration, and it
 * clears the current-download fields.
 */
package m.mifan.acase.icatch

import android.util.Log
import m.mifan.acase.core.CaseManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.concurrent.thread

class ICatchMediaFileDownloader(private val saveDirectory: File) {
    /**
     * Callbacks run on the worker thread or the poller thread, never on the thread that called
     * add.
     */
    interface Event {
        fun onDownloadStart(url: String, size: Long)
        fun onDownloadProgress(url: String, size: Long, progress: Long)
        fun onDownloadCompleted(url: String, save: String, size: Long, progress: Long)
        fun onDownloadErrod(url: String, size: Long)
    }

    /**
     * Re-evaluated on every access, so it is null whenever the active case is not an IcatchCase.
     */
    private val case
        get() = CaseManager.activeCase as? IcatchCase

    /**
     * A single thread keeps downloads sequential, and the shared cur* fields below rely on that.
     */
    private val threadPool = Executors.newFixedThreadPool(1)
    /**
     * Keyed by the local save name passed to add, not by the remote path.
     */
    val mapStatus: MutableMap<String, Task> = ConcurrentHashMap()
    var event: Event? = null

    @Volatile
    private var isCancel = false

    /**
     * A later add sets isCancel back to false, but the generation still lets tasks queued before a
     * cancel recognize that they are stale.
     */
    @Volatile
    private var cancelGeneration = 0
    /**
     * Creates the entry on first use and overwrites only the fields passed as non-null. The lock
     * keeps the worker and the poller from both creating an entry for the same path.
     */
    @Synchronized
    private fun updateTask(
        path: String,
        state: Int? = null,
        sofar: Long? = null,
        total: Long? = null
    ) {
        val task = mapStatus.getOrElse(path) {
            Task().also {
                mapStatus[path] = it
            }
        }
        if (state != null) {
            task.status = state
        }
        if (sofar != null) {
            task.sofar = sofar
        }
        if (total != null) {
            task.total = total
        }
    }

    /**
     * Tasks already queued still run but return at once because isCancel is set or the cancel
     * generation they were queued under has passed.
     */
    fun cancel() {
        isCancel = true
        synchronized(this) { cancelGeneration++ }
        case?.cancelDownload()
        mapStatus.clear()
        curUrl = ""
        curpath = ""
        curSize = 0
        curSave = File(".")
    }

    /**
     * Returns false without queuing when no IcatchCase is active. Otherwise it returns true, even
     * if the download later fails.
     */
    fun add(remotePath: String, saveFile: String): Boolean {
        if (this.case == null) return false
        // Captured before the task is queued, so any cancel that happens before the worker reaches
        // this task invalidates it.
        val generation = cancelGeneration
        isCancel = false
        updateTask(saveFile, 1)
        // The count is raised before updateProgress, so the poller's first keepPolling check
        // already sees pending work.
        synchronized(this) { taskCount++ }
        updateProgress()
        threadPool.execute {
            // Every early exit still calls taskDone, so taskCount returns to zero and the poller
            // can stop.
            if (isCancel || generation != cancelGeneration) {
                taskDone()
                return@execute
            }
            val case = this.case
            if (case == null) {
                event?.onDownloadErrod(remotePath, 0)
                taskDone()
                return@execute
            }
            val media = case.parseIcatchFileForPath(remotePath)
            if (media == null) {
                event?.onDownloadErrod(remotePath, 0)
                taskDone()
                return@execute
            }
            updateTask(saveFile, total = media.fileSize)
            event?.onDownloadStart(remotePath, media.fileSize)
            curUrl = remotePath
            curpath = saveFile
            // Downloads under a temporary ".mp4" name. For example, saveFile "A001" is written as
            // A001.mp4, and receivedSuccess later renames it to A001.
            curSave = File(saveDirectory, "$saveFile.mp4")
            curSize = media.fileSize
            // Status 3 marks the task as downloading. The poller keeps reporting this path until
            // the status becomes -3.
            updateTask(saveFile, 3)
            // the active case is looked up again, it may have changed meanwhile
            if (this.case?.download(remotePath, curSave.absolutePath) == true) {
                Log.d("123->","onDownloadProgress  add=url:$curUrl, size:$curSize, progress:${media.fileSize}")
                // Reports the full file size as the final progress before the task is marked
                // completed.
                event?.onDownloadProgress(curUrl, curSize, media.fileSize)
                updateTask(curpath, sofar = media.fileSize)
                // Status -3 makes the poller clear curpath instead of writing further sizes into
                // this entry.
                updateTask(saveFile, -3)
                val localPath = curSave.receivedSuccess(saveFile).absolutePath
                event?.onDownloadCompleted(
                    remotePath,
                    localPath,
                    media.fileSize,
                    media.fileSize
                )
            } else {
                // Removes both the temporary ".mp4" file and any file already at the final name.
                curSave.delete()
                File(saveDirectory, saveFile).delete()
                updateTask(saveFile, -1)
                event?.onDownloadErrod(remotePath, media.fileSize)
            }
            curUrl = ""
            taskDone()
            // Holds the worker for half a second before the next queued download can start.
            Thread.sleep(500)
        }
        return true
    }

    /**
     * Counts downloads that are queued or running. It is changed only while holding the instance
     * lock.
     */
    @Volatile
    private var taskCount = 0
    /**
     * The cur* fields describe the download in progress. The worker writes them and the poller
     * thread reads them.
     */
    private var curUrl = ""
    private var curpath = ""
    private var curSize = 0L
    private var curSave = File(".")
    /**
     * True while a poller thread exists, so that at most one poller runs at a time.
     */
    private var updateProgressRunning = false

    private fun taskDone() {
        synchronized(this) { taskCount-- }
    }

    /**
     * Clears the running flag under the same lock as the count check. A concurrent add therefore
     * either finds the flag still set with the count already raised, or it starts a new poller.
     */
    private fun keepPolling(): Boolean = synchronized(this) {
        (taskCount > 0).also { if (!it) updateProgressRunning = false }
    }

    /**
     * Returns immediately if a poller is already running; otherwise it starts one thread that runs
     * until keepPolling returns false.
     */
    private fun updateProgress() {
        synchronized(this) {
            if (updateProgressRunning) {
                return
            }
            updateProgressRunning = true
        }
        thread {
            while (keepPolling()) {
                val task = mapStatus[curpath]
                // A completed task clears curpath and loops again at once, without sleeping.
                if (task?.status == -3) {
                    curpath = ""
                    continue
                }
                // Progress is the current on-disk byte length of the file being written, sampled
                // every second.
                val sofar = curSave.length()
                updateTask(curpath, sofar = sofar)
                Log.d("123->","onDownloadProgress  updateProgress=url:$curUrl, size:$curSize, progress:$sofar")
                event?.onDownloadProgress(curUrl, curSize, sofar)
                Thread.sleep(1000)
            }
        }
    }

    /**
     * Renames the downloaded file to name inside saveDirectory. The returned File is that target
     * whether or not renameTo succeeded.
     */
    private fun File.receivedSuccess(name: String): File {
        val file = File(saveDirectory, name)
        renameTo(file)
        return file
    }

    /**
     * Mutable per-file record. sofar holds the sampled byte length while downloading and the full
     * file size once the download is complete.
     */
    class Task {
        /**
         * 下载任务状态：pending(等待中)=1,downloading=3,completed(结束并将文件保存到目标目录)=-3,failed=-1
         */
        var status: Int = 0
        var sofar: Long = 0
        var total: Long = 0

        override fun toString(): String {
            return "Task[status=$status]"
        }
    }
}
