/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the earlier
 * one. On a crash it hands the error to that handler, then kills its own process.
 */
package m.mifan.acase.core

import android.app.Application
import android.content.Context
import android.os.Process

class CachException : Thread.UncaughtExceptionHandler {
    var exceptionHandler: Thread.UncaughtExceptionHandler? = null
    private var context: Context? = null
    fun attach(application: Application) {
        context = application
        // Must be read before the replacement below; otherwise this handler would later delegate
        // to itself.
        exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // When no earlier handler was set, this is skipped and the process is simply killed.
        exceptionHandler?.uncaughtException(t, e)
        Process.killProcess(Process.myPid())
    }
}
