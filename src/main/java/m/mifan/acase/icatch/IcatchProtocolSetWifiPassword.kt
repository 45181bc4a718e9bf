/*
 * Writes the camera Wi-Fi password string property when invoked, passing the stored text
 * unchanged.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

class IcatchProtocolSetWifiPassword(private val owner:IcatchProtocol, private val password: String): suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            // 55357: camera property code used for the Wi-Fi password
            return owner.propertyClient.setStringPropertyValue(CAMERA_PASSWORD, password)
        } catch (e: Exception) {
            owner.log("=========safeAsync:" + e)
            e.printStackTrace()
            false
        }
    }
}
