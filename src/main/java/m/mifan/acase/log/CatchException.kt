/*
 * Records a crash and then ends the process, once attach installs it as the default uncaught
 * exception handler: the stack trace goes to logcat and is appended with a timestamp to the
 * untagged LogEx file when the matching LogEx flags are on, then the earlier handler runs, then
 * the process is killed.
 */
package m.mifan.acase.log

import android.app.Application
import android.content.Context
import android.util.Log
import cn.renvofen.caeuicore.ex.BaseApplication
import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset

class CatchException :Thread.UncaughtExceptionHandler {
    private var context: Context? = null
    var exceptionHandler: Thread.UncaughtExceptionHandler? = null

    fun attach(application: Application) {
        context = application
        // Saved before replacing so the crash still reaches the earlier handler.
        exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            val sw = StringWriter()
            e.printStackTrace(PrintWriter(sw))
            val result = sw.toString()
            if (LogEx.isPrintLog)
                Log.i(LogEx.logTag  +"->", result)
            if (LogEx.isSaveLogLocal) {
                run {
                    // Written synchronously, not through the LogEx pool, so the record is on disk
                    // before the process is killed.
                    val logFile = File(BaseApplication.get().cacheDir.absolutePath, LogEx.logTag + "_log.txt")
                    if (!logFile.exists()) {
                        logFile.createNewFile()
                    }
                    val log =
                        LogEx.dateFormat.format(System.currentTimeMillis()) + " " + result + "\r\n"
                    logFile.appendText(log, Charset.defaultCharset())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (exceptionHandler != null) {
            exceptionHandler!!.uncaughtException(t, e)
        }
        // 退出程序
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
