package com.callario.actioncam.selnelor.dv.ui.data.connect;

import android.net.ConnectivityManager;

public class WifiTools1 {
	/**
	 * Holds a connectivity NetworkCallback; null until one is assigned.
	 */
	private ConnectivityManager.NetworkCallback autoConnectWifiNetworkListener = null;
}
