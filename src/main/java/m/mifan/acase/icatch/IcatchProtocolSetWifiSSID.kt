/*
 * Writes the camera Wi-Fi SSID string property when invoked, passing the stored text unchanged.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

class IcatchProtocolSetWifiSSID(private val owner:IcatchProtocol, private val ssid: String): suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            // 55356: camera property code used for the Wi-Fi SSID
            return owner.propertyClient.setStringPropertyValue(CAMERA_ESSID, ssid)
        } catch (e: Exception) {
            owner.log("=========safeAsync:" + e)
            e.printStackTrace()
            false
        }
    }
}
