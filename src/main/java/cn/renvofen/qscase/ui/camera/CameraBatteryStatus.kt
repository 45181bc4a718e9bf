/*
 * Polls the active case's battery level every 3 seconds and passes each level to the callback.
 * start sets running and launches one read in scope; after reporting, the read posts runnable to
 * the main handler, and runnable calls start again. stop clears running and removes the pending
 * runnable. A read already in flight still reports once but does not reschedule.
 */
package cn.renvofen.qscase.ui.camera

import android.os.Handler
import android.os.Looper
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import m.mifan.acase.core.CaseManager

class CameraBatteryStatus(private val scope: CoroutineScope, private val callback: (Int) -> Unit) {

    private val handler = Handler(Looper.getMainLooper())
    private val runnable: Runnable = Runnable { start() }

    /**
     * Written by start and stop, and read inside the coroutine.
     */
    @Volatile
    private var running = false

    private suspend fun working() {
        val case = CaseManager.activeCase
        val status = case.getBatteryStatus()
        Log.d("123->", "CameraBatteryStatus:level:$status")
        callback(status)
        if (!running) return
        // Clearing first keeps at most one poll pending.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 3000)
    }


    fun start() {
        Log.d("123->", "CameraBatteryStatus:running")
        running = true
        scope.launch {
            working()
        }
    }

    fun stop() {
        Log.d("123->", "CameraBatteryStatus:stop")
        running = false
        handler.removeCallbacks(runnable)
    }
}
