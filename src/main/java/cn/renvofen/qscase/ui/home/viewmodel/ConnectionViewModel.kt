/*
 * Runs one connection attempt: it picks the chip matching the current Wi-Fi, makes it the active
 * case, then connects and syncs time in a coroutine, reporting each stage through the Event
 * listener set by init.
 */
package cn.renvofen.qscase.ui.home.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import m.mifan.acase.core.Chip
import m.mifan.acase.core.DeviceInfo
import m.mifan.acase.core.viewmodel.CaseViewModel

class ConnectionViewModel(lifecycleOwner: LifecycleOwner, context: Context) : CaseViewModel(lifecycleOwner, context) {

    interface Event {
        fun onShowLoading(loading: Boolean)
        fun onNotConnectionTargetWifi()
        fun onConnectionFailed()
        fun onConnectionSuccess(info: DeviceInfo)
    }

    private var event: Event? = null

    /**
     * Call this before connection(); while event is null every callback is silently skipped.
     */
    fun init(event: Event) {
        this.event = event
    }

    fun connection() {
        event?.onShowLoading(true)
        val result = isConnectionTargetWifi()
        if (result == Chip.None) {
            event?.onShowLoading(false)
            event?.onNotConnectionTargetWifi()
            return
        }
        setActiveCase(result)
        scope.launch {
            val info = case.connectTo()
            case.syncTime()
            delay(1000)
            event?.onShowLoading(false)
            // Success needs a non-null info; the time sync still runs when connectTo returned
            // null.
            if (info != null) event?.onConnectionSuccess(info)
            else event?.onConnectionFailed()
        }
    }

}
