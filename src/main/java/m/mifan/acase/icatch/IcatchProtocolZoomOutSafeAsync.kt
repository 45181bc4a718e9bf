/*
 * Each access builds a suspend lambda that calls controlClient.zoomOut, turning any exception into
 * a logged false.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

val IcatchProtocol.safeAsyncZoomOut: suspend CoroutineScope.() -> Boolean
    get() = {
        try {
            controlClient.zoomOut()
        } catch (e: Exception) {
            log("=========safeAsync:$e")
            e.printStackTrace()
            false
        }
    }
