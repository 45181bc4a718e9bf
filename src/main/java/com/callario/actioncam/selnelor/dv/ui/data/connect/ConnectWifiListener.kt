/*
 * Callback interface that reports a connection attempt's outcome and a later loss.
 */
package com.callario.actioncam.selnelor.dv.ui.data.connect

interface ConnectWifiListener {
    fun onConnectResult(result: Boolean)

    fun onConnectLost()
}
