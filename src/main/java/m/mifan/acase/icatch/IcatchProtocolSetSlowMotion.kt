/*
 * Sends a slow-motion property write with two integer values to the camera when invoked, returning
 * the client's Boolean result or false after logging an Exception.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

class IcatchProtocolSetSlowMotion(private val owner:IcatchProtocol, private val v1: Int, private val v2: Int): suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            // 55142: camera property code used for slow motion
            owner.propertyClient.setPropertyValue(NEW_SLOW_MOTION, v1, v2)
        } catch (e: Exception) {
            owner.log("=========safeAsync:" + e)
            e.printStackTrace()
            false
        }
    }
}
