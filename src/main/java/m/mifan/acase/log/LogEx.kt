/*
 * Central logging helper: each call writes to logcat when printing is enabled, and when saving is
 * enabled it queues a timestamped line onto a three-thread pool that appends it to a text file in
 * the app cache directory. File names come from the tag plus an optional save tag. The same naming
 * rule is used for reading, sizing, Base64 export, clearing and displaying logs, so a file written
 * by logTag with a given save tag is found by those calls with the same tag. Call initLog first;
 * until then the tag is XTUGO and both flags are on.
 */
package m.mifan.acase.log

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Base64
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import cn.renvofen.caeuicore.ex.BaseApplication
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.concurrent.ScheduledThreadPoolExecutor

object LogEx {
    /**
     * Changing this through initLog also changes which files every later call reads and writes;
     * files written under an old tag are no longer found.
     */
    private var log_tag = "XTUGO"
    /**
     * A new formatter is built on every access, so pool threads formatting at the same time never
     * share one SimpleDateFormat instance, which is not thread-safe.
     */
    val dateFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Three worker threads run queued file writes; tasks are submitted with execute, so an
     * exception thrown inside a task stays in the executor's future and is not reported.
     */
    val threadPool = ScheduledThreadPoolExecutor(3)

    private var logSaveLocal = true
    private var printLog = true


    /**
     * 初始化标识
     * @param logTag 日志标识
     * @param isSaveLogLocal 是否保存到本地
     * @param isPrintLog 是否打印日志
     */
    fun initLog(logTag: String, isSaveLogLocal: Boolean, isPrintLog: Boolean) {
        LogEx.logSaveLocal = isSaveLogLocal
        log_tag = logTag
        LogEx.printLog = isPrintLog
    }

    fun saveLocal(isSave: Boolean) {
        logSaveLocal = isSave
    }

    @get:JvmName("isSaveLogLocal")
    val isSaveLogLocal: Boolean
        get() = logSaveLocal

    @get:JvmName("isPrintLog")
    val isPrintLog: Boolean
        get() = printLog

    //获取标识
    val logTag: String
        get() = log_tag

    /**
     * 获取日志文件大小
     */
    fun getLogSize(saveTag: String? = null): String {
        // Example: tag XTUGO with no save tag gives XTUGO_log.txt, and with save tag net gives
        // XTUGO_log_net.txt.
        val logFileName: String = if (saveTag == null) {
            "${log_tag}_log.txt"
        } else {
            "${log_tag}_log_$saveTag.txt"
        }
        val logFile = File(BaseApplication.get().cacheDir.absolutePath, logFileName)
        // Returned unchanged when the file is missing; otherwise the platform formatter renders
        // the byte count as a locale-aware size string.
        var size = "0KB"
        if (logFile.exists()) {
            size = Formatter.formatFileSize(BaseApplication.get(), logFile.length())
        }
        return size
    }

    /**
     * 获取日志文件
     */
    fun getLogFile(saveTag: String? = null): File {
        val logFileName: String = if (saveTag == null) {
            "${log_tag}_log.txt"
        } else {
            "${log_tag}_log_$saveTag.txt"
        }
        // The file is not created here, so callers may get a path that does not exist yet.
        val logFile = File(BaseApplication.get().cacheDir.absolutePath, logFileName)
        return logFile
    }

    /**
     * 获取日志文件 base64编码后
     */
    @Throws(IOException::class)
    fun getEncryptedLogFile(saveTag: String? = null): File {
        val logFileName: String = if (saveTag == null) {
            "${log_tag}_log.txt"
        } else {
            "${log_tag}_log_$saveTag.txt"
        }
        val logFile = File(BaseApplication.get().cacheDir.absolutePath, logFileName)
        // Only a non-empty log is encoded; a missing or empty log makes the method return the
        // plain log File itself, which may not exist.
        if (logFile.exists()&&logFile.length()>0)
        {
            // Fixed share name, independent of tag and save tag, so each export overwrites the
            // previous one.
            val shareFile = File(BaseApplication.get().cacheDir.absolutePath, "DashCamPlayer_log_share.txt")
            val logContent = logFile.readText()
            val bAllLog = logContent.toByteArray(StandardCharsets.UTF_8)
            // Base64.DEFAULT wraps the output with line breaks, so the share file holds multi-line
            // Base64 text of the UTF-8 bytes.
            val logContentEncoder=  Base64.encodeToString(bAllLog,Base64.DEFAULT)
            // An existing share file is truncated and a missing one is created; writeText below
            // replaces the content in either case.
            if (shareFile.exists())
            {
                try
                {
                    val writer = FileWriter(shareFile)
                    writer.write("")
                    writer.close()
                }
                catch (e: IOException)
                {
                    e.printStackTrace()
                }
            }
            else
            {
                shareFile.createNewFile()
            }
            shareFile.writeText(logContentEncoder)
            return shareFile
        }
        return logFile
    }


    /**
     * 清除日志
     */
    fun clearLog(saveTag: String? = null) {
        val logFileName: String = if (saveTag == null) {
            "${log_tag}_log.txt"
        } else {
            "${log_tag}_log_$saveTag.txt"
        }
        val logFile = File(BaseApplication.get().cacheDir.absolutePath, logFileName)
        // delete returns false without throwing when the file is missing; the next write recreates
        // it.
        logFile.delete()
    }

    /**
     * 数日日志
     * @param message 日志内容
     * @param isSave 是否保存 默认否 跟随配置
     */
    fun logD(message: String, isSave: Boolean = false) {
        if (printLog) {
            Log.d("$log_tag->", message)
        }
        // isSave true forces a file write even when saving is disabled, while false leaves it to
        // the logSaveLocal setting; both branches append to the untagged file.
        if (isSave) {
            threadPool.execute {
                try {
                    val logFile = File(BaseApplication.get().cacheDir.absolutePath, "${log_tag}_log.txt")
                    if (!logFile.exists()) {
                        logFile.createNewFile()
                    }
                    // Each record is one timestamp, a space, the text and CRLF; appendText opens
                    // and closes the file per record.
                    val log = dateFormat.format(System.currentTimeMillis()) + " " + message + "\r\n"
                    logFile.appendText(log, Charset.defaultCharset())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (logSaveLocal) {
            threadPool.execute {
                try {
                    val logFile = File(BaseApplication.get().cacheDir.absolutePath, "${log_tag}_log.txt")
                    if (!logFile.exists()) {
                        logFile.createNewFile()
                    }
                    val log = dateFormat.format(System.currentTimeMillis()) + " " + message + "\r\n"
                    logFile.appendText(log, Charset.defaultCharset())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * 数日日志
     * @param exception 异常信息
     */
    fun logD(exception: Exception) {
        // printStackTrace into a StringWriter gives the full trace text, including causes, as one
        // multi-line entry.
        val sw = StringWriter()
        exception.printStackTrace(PrintWriter(sw))
        val result = sw.toString()
        if (printLog) {
            Log.d("$log_tag->", result)
        }
        if (logSaveLocal) {
            threadPool.execute {
                try {
                    val logFile = File(BaseApplication.get().cacheDir.absolutePath, "${log_tag}_log.txt")
                    if (!logFile.exists()) {
                        logFile.createNewFile()
                    }
                    val log = dateFormat.format(System.currentTimeMillis()) + " " + result + "\r\n"
                    logFile.appendText(log, Charset.defaultCharset())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 数日日志
     * @param message 日志内容
     */
    fun logE(message: String) {
        if (printLog) {
            Log.e("$log_tag->", message)
        }
        if (logSaveLocal) {
            threadPool.execute {
                // Unlike the logD variants, there is no catch here, so a create or append failure
                // ends only this task.
                val logFile = File(BaseApplication.get().cacheDir.absolutePath, "${log_tag}_log.txt")
                if (!logFile.exists()) {
                    logFile.createNewFile()
                }
                val log = dateFormat.format(System.currentTimeMillis()) + " " + message + "\r\n"
                logFile.appendText(log, Charset.defaultCharset())
            }
        }
    }

    /**
     * 数日日志
     * @param throwable 异常信息
     */
    fun logE(throwable: Throwable) {
        val sw = StringWriter()
        throwable.printStackTrace(PrintWriter(sw))
        val result = sw.buffer.toString()
        if (printLog) {
            Log.e("$log_tag->", result)
        }
        if (logSaveLocal) {
            threadPool.execute {
                val logFile = File(BaseApplication.get().cacheDir.absolutePath, "${log_tag}_log.txt")
                if (!logFile.exists()) {
                    logFile.createNewFile()
                }
                val log = dateFormat.format(System.currentTimeMillis()) + " " + result + "\r\n"
                logFile.appendText(log, Charset.defaultCharset())
            }
        }
    }

    /**
     * 数日日志，会写文件
     * @param message 日志内容
     * @param saveTag 日志标识，对外保存可以增加区分标识 默认区分标识为空
     */
    fun logTag(message: String, saveTag: String? = null) {
        if (printLog) {
            // The save tag prefixes the logcat line, but the file line holds only the message,
            // since the tag is reflected in the file name instead; a null tag prints a leading
            // space.
            Log.i("$log_tag->", "${if (saveTag == null) "" else saveTag} $message")
        }
        if (logSaveLocal) {
            // The file name is resolved inside the task, so it uses log_tag as it is when the task
            // runs.
            threadPool.execute {
                val logFileName: String = if (saveTag == null) {
                    "${log_tag}_log.txt"
                } else {
                    "${log_tag}_log_$saveTag.txt"
                }
                val logFile = File(BaseApplication.get().cacheDir.absolutePath, logFileName)
                if (!logFile.exists()) {
                    logFile.createNewFile()
                }
                val log = dateFormat.format(System.currentTimeMillis()) + " " + message + "\r\n"
                logFile.appendText(log, Charset.defaultCharset())
            }
        }
    }

    /**
     * 显示日志对话框
     */
    fun showLogDialog(context: Context, saveTag: String? = null) {
        // The file is read on a pool thread and the dialog is built on the main looper, so this
        // may be called from any thread; the context must be able to show an AppCompat dialog.
        threadPool.execute {
            val sb = StringBuilder("")
            val logFileName: String
            if (saveTag == null) {
                logFileName = "${log_tag}_log.txt"
            } else {
                logFileName = "${log_tag}_log_$saveTag.txt"
            }
            try {
                // Reads from the given context's cache directory while the writers use
                // BaseApplication's; both resolve to the application's cache directory.
                val logFile = File(context.cacheDir.absolutePath, logFileName)
                if (logFile.exists()) {
                    val reader = BufferedReader(InputStreamReader(FileInputStream(logFile), "UTF-8"))
                    var line: String?
                    while (((reader.readLine()).also { line = it }) != null) {
                        // Each line is prefixed with the separator, so the text starts with a
                        // blank line; a missing file leaves the dialog empty.
                        sb.append(System.lineSeparator() + line)
                    }
                    reader.close()
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
            Handler(Looper.getMainLooper()).post {
                val frameLayout = FrameLayout(context)
                frameLayout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                val scrollView = NestedScrollView(context)
                scrollView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                val textView = TextView(context)
                textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                scrollView.addView(textView)
                frameLayout.addView(scrollView)
                textView.text = sb.toString()
                // Close only dismisses; Clear deletes the same file that was read without
                // refreshing the shown text, and the next write starts the file anew.
                AlertDialog.Builder(context)
                    .setView(frameLayout)
                    .setPositiveButton("关闭") { _, _ -> }
                    .setNegativeButton("清除") { _, _ ->
                        val logFile = File(context.cacheDir.absolutePath, logFileName)
                        if (logFile.exists()) {
                            logFile.delete()
                        }
                    }
                    .show()
            }
        }
    }
}
