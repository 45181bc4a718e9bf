/*
 * Each access builds a suspend lambda that asks controlClient for preview mode 4, turning any
 * exception into a logged false.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

val IcatchProtocol.safeAsyncTimeLapseVideoMode: suspend CoroutineScope.() -> Boolean
    get() = {
        try {
            controlClient.changePreviewMode(4)
        } catch (e: Exception) {
            log("=========safeAsync:$e")
            e.printStackTrace()
            false
        }
    }
