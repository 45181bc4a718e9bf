/*
 * Lists three encryption cases for a Wi-Fi hotspot, including an open one.
 */
package com.callario.actioncam.selnelor.dv.ui.data.connect

/**
 * WIFI的热点的加密类型
 */
enum class WifiCapability() {
    WIFI_CIPHER_WEP,
    WIFI_CIPHER_WPA,
    WIFI_CIPHER_NO_PASS
}
