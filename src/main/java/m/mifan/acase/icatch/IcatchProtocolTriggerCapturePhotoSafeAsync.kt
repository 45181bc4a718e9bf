/*
 * Each access builds a suspend lambda that triggers a photo capture through controlClient, turning
 * any exception into a logged false.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

val IcatchProtocol.safeAsyncTriggerCapturePhoto: suspend CoroutineScope.() -> Boolean
    get() = {
        try {
            controlClient.triggerCapturePhoto()
        } catch (e: Exception) {
            log("=========safeAsync:$e")
            e.printStackTrace()
            false
        }
    }
