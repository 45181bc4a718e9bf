/*
 * Sets the time-lapse duration through the owner's property client when invoked; any thrown
 * Exception is logged with a stack trace and yields false.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

class IcatchProtocolSetTimeLapseDuration(private val owner:IcatchProtocol, private val type: Int): suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            owner.propertyClient.setTimeLapseDuration(type)
        } catch (e: Exception) {
            owner.log("=========safeAsync:" + e)
            e.printStackTrace()
            false
        }
    }
}
