/*
 * Applies a light-frequency setting through the owner's property client when invoked; the client's
 * Boolean is returned, and any Exception is logged and reported as false.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

class IcatchProtocolSetLightFrequency(private val owner:IcatchProtocol, private val type: Int): suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            owner.propertyClient.setLightFrequency(type);
        } catch (e: Exception) {
            owner.log("=========safeAsync:" + e)
            e.printStackTrace()
            false
        }
    }
}
