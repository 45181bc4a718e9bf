/*
 * Each access builds a suspend lambda that asks controlClient for preview mode 3, turning any
 * exception into a logged false.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

val IcatchProtocol.safeAsyncTimeLapseImageMode: suspend CoroutineScope.() -> Boolean
    get() = {
        try {
            controlClient.changePreviewMode(3)
        } catch (e: Exception) {
            log("=========safeAsync:$e")
            e.printStackTrace()
            false
        }
    }
