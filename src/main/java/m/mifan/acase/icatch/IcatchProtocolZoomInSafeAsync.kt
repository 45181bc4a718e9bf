/*
 * Each access builds a suspend lambda that calls controlClient.zoomIn, turning any exception into
 * a logged false.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

val IcatchProtocol.safeAsyncZoomIn: suspend CoroutineScope.() -> Boolean
    get() = {
        try {
            controlClient.zoomIn()
        } catch (e: Exception) {
            log("=========safeAsync:$e")
            e.printStackTrace()
            false
        }
    }
