/*
 * Runs a single date-stamp setting change on the camera's property client when invoked, turning
 * any thrown Exception into a logged false result.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

class IcatchProtocolSetDateStampSafeAsync(private val owner:IcatchProtocol, private val type: Int): suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            owner.propertyClient.setDateStamp(type)
        } catch (e: Exception) {
            owner.log("=========safeAsync:" + e)
            e.printStackTrace()
            false
        }
    }
}
