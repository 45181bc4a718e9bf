/*
 * Writes a white-balance value through the owner's property client when invoked, returning its
 * Boolean result or false after logging any thrown Exception.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

class IcatchProtocolSetWhiteBalance(private val owner:IcatchProtocol, private val whiteBalance: Int): suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            owner.propertyClient.setWhiteBalance(whiteBalance)
        } catch (e: Exception) {
            owner.log("=========safeAsync:" + e)
            e.printStackTrace()
            false
        }
    }
}
