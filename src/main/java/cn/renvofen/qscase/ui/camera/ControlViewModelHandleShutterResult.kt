/*
 * Reports a shutter result to the UI on the main thread, first stopping the running record timer
 * when the result's action is 2.
 */
package cn.renvofen.qscase.ui.camera

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import m.mifan.acase.core.Case

internal suspend fun ControlViewModel.handleShutterResult(result: Case.ShutterResult) {
    withContext(Dispatchers.Main) {
        if (result.action == 2 && recTimer.isStarting()) {
            recTimer.stop()
        }

        event.onShutterResult(result)
        event.onShowLoading(false)
        event.onShutter(false)
        // Only failed results post a message, after the loading and shutter flags are cleared.
        if (!result.success) {
            postMessage(result)
        }
    }
}
