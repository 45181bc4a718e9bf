/*
 * Keeps one shared helper for Android Wi-Fi work: repeated scanning, joining a network by SSID and
 * WPA2 passphrase, releasing it, and binding the process to a transport. init must run before
 * anything else, because wifiManager and context are lateinit. autoConnectWifi suspends on a
 * CompletableDeferred: below Q it is completed by connectByConfig through saved WifiConfiguration
 * entries, and from Q on by a NetworkRequest callback or a 40-second timeout. The scan loop and
 * the connect timeout share one main-thread Handler, so every removeCallbacksAndMessages(null) in
 * the class clears both. Named listeners in the maps are told about results and losses by the two
 * shared NetworkCallback objects.
 */
package com.callario.actioncam.selnelor.dv.ui.data.connect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import java.util.HashMap

class WifiTools {
    /**
     * Tasks posted here run on the main thread. Scan retries and the connect timeout are both
     * queued on it, so clearing it with null stops both at once.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Set only by init. Any call that touches it first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var wifiManager: WifiManager
    private lateinit var context: Context

    // 函数：wifi列表刷新回调
    private var wifiResultBack: ((List<ScanResult>) -> Unit) = {}

    /**
     * Gates delivery of scan results. While it is false, wifiScanReceiver only logs the results
     * and wifiResultBack is not called.
     */
    private var hasRegister = false

    /**
     * Holds the callback from the latest autoConnectWifi request on Q and above. The next call
     * unregisters it before making a new one, so at most one such request stays registered through
     * this field.
     */
    private var autoConnectWifiNetworkListener: ConnectivityManager.NetworkCallback? = null

    /**
     * Holds the receiver most recently registered by disconnectBySug, so the next call can
     * unregister it before registering a replacement.
     */
    private var suggestionReceiver: BroadcastReceiver? = null

    // 连接监听
    private var listenerMap: HashMap<String, ConnectWifiListener> = HashMap()

    companion object {
        // The lazy in SYNCHRONIZED mode builds exactly one instance, even on first access from
        // several threads.
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WifiTools() }
        const val TAG = "wifi操作"
    }

    /**
     * The context is stored as given and later used to register receivers and look up
     * ConnectivityManager. The WifiManager is taken from the application context.
     */
    fun init(context: Context) {
        this.context = context
        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    // wifi搜索
    private val searchRunnable: Runnable = Runnable {
        searchWifiJob()
    }

    /**
     * On success, any pending scan is removed and one is queued 6 s later unless scanOnce is set.
     * On failure, a retry is queued 3 s later even when scanOnce is true. For example,
     * searchWifiJob(true) with startScan returning false queues searchRunnable, which calls with
     * the default false, so single-scan mode turns into the repeating loop.
     */
    private fun searchWifiJob(scanOnce:Boolean = false) {
        val bool = wifiManager.startScan()
        if (bool) {
            // 扫描成功：单次扫描时不再重复
            mHandler.removeCallbacks(searchRunnable)
            if (!scanOnce){
                mHandler.postDelayed(searchRunnable, 6000)
            }
        } else {
            mHandler.postDelayed(searchRunnable, 3000)
        }
    }


    //  wifi扫描广播接收
    private val wifiScanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Results are read from wifiManager when the broadcast arrives, not taken from the
            // intent.
            val list = wifiManager.scanResults
            Log.d(TAG, "Wifi扫描完成$list")
            if (hasRegister) {
                Log.d(TAG, "Wifi扫描完成 返回结果")
                wifiResultBack.invoke(list)
            }
        }
    }

    /**
     * Forwards network events to every ConnectWifiListener in listenerMap: onAvailable reports
     * true, onUnavailable reports false. On Q and above, onLost first unregisters
     * connectByP2PNetworkCallback through disconnectP2PNetwork, then calls onConnectLost. Below Q,
     * onLost only logs.
     */
    private val connectByP2PNetworkListener = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            println(
                "123-> connectByP2P " + " onCapabilitiesChanged" + "  r1=" + networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_TRUSTED
                ) + "  r2=" + networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                )
            )
        }

        override fun onAvailable(network: Network) {
            println("123-> connectByP2P " + " onAvailable")
            // Each key is looked up again. An entry removed during the loop reads as null and is
            // skipped by the safe call.
            listenerMap.keys.forEach {
                listenerMap[it]?.onConnectResult(true)
            }
        }

        override fun onLost(network: Network) {
            println("123-> connectByP2P " + " onLost")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                disconnectP2PNetwork()
                listenerMap.keys.forEach {
                    listenerMap[it]?.onConnectLost()
                }
            }
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            println("123-> connectByP2P " + " maxMsToLive=" + maxMsToLive + " ")
        }

        override fun onUnavailable() {
            println("123-> connectByP2P " + " onUnavailable")
            listenerMap.keys.forEach {
                listenerMap[it]?.onConnectResult(false)
            }
        }
    }

    /**
     * Named result callbacks invoked by connectByP2PNetworkCallback: true on onAvailable, false on
     * onUnavailable.
     */
    private val connectByP2PCallBackMap: HashMap<String, (Boolean) -> Unit> = HashMap()

    /**
     * Named loss callbacks, invoked only on Q and above when connectByP2PNetworkCallback reports
     * onLost.
     */
    private val connectByP2PCallLostBackMap: HashMap<String, () -> Unit> = HashMap()

    private val connectByP2PNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            println(
                "123-> connectByP2P " + " onCapabilitiesChanged" + "  r1=" + networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_TRUSTED
                ) + "  r2=" + networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                )
            )
        }

        override fun onAvailable(network: Network) {
            println("123-> connectByP2P " + " onAvailable")
            connectByP2PCallBackMap.keys.forEach {
                connectByP2PCallBackMap[it]?.invoke(true)
            }
        }

        override fun onLost(network: Network) {
            println("123-> connectByP2P " + " onLost")
            // This callback unregisters itself through disconnectP2PNetwork before the loss
            // callbacks run. Below Q, the loss only logs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                disconnectP2PNetwork()
                connectByP2PCallLostBackMap.keys.forEach {
                    connectByP2PCallLostBackMap[it]?.invoke()
                }
            }

        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            println("123-> connectByP2P " + " maxMsToLive=" + maxMsToLive + " ")
        }

        override fun onUnavailable() {
            println("123-> connectByP2P " + " onUnavailable")
            connectByP2PCallBackMap.keys.forEach {
                connectByP2PCallBackMap[it]?.invoke(false)
            }
        }
    }

    /**
     * Unregistering connectByP2PNetworkCallback withdraws whatever request it was registered with.
     * If that throws, the code falls back to removing a network suggestion for the current SSID
     * from getWifiName, with a fixed passphrase.
     */
    fun disconnectP2PNetwork() {
        try {
            val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as (ConnectivityManager)
            manager.unregisterNetworkCallback(connectByP2PNetworkCallback)

        } catch (e: Exception) {
            e.printStackTrace()
            disconnectBySug(getWifiName(), "12345678")
        }
    }


    /**
     * Builds a WPA2 suggestion from ssid and password and asks WifiManager to remove it, logging
     * only the returned status code. It then registers a receiver that logs post-connection
     * suggestion broadcasts. WifiNetworkSuggestion needs API 29.
     */
    fun disconnectBySug(ssid: String, password: String) {
        val suggestion = WifiNetworkSuggestion.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .setIsAppInteractionRequired(true)
            .build()
        // status is one of WifiManager's STATUS_NETWORK_SUGGESTIONS_* codes, where 0 means success.
        val status = wifiManager.removeNetworkSuggestions(listOf(suggestion))
        Log.d(TAG, "$status")

        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION) return
                Log.d(TAG, intent.action.toString())
            }
        }
        //注册广播接收   自定义的广播接收器，IntentFilter
        val intentFilter =
            IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)

        // Unregistering the previous receiver first keeps a single registration across repeated
        // calls. The exception from a receiver that is already gone is swallowed.
        suggestionReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        suggestionReceiver = broadcastReceiver

        // From Android 13 the overload with an export flag is used, and the receiver is marked
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    /**
     * Returns true once the requested network is available, and false on unavailable, loss,
     * timeout or exception. The first completion wins: complete on a finished deferred changes
     * nothing, so an onLost after onAvailable does not alter the result. Below Q, connectByConfig
     * calls back synchronously, so the deferred is already complete when await runs.
     */
    suspend fun autoConnectWifi(ssid: String, password: String): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.connectByConfig(
                ssid,
                password,
                { deferred.complete(it) }
            )
        } else {
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password)
                .build()

            // A NetworkRequest normally asks for internet capability. Removing it lets an access
            // point with no internet satisfy the request, while trusted and not-restricted are
            // still required.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .setNetworkSpecifier(specifier)
                .build()
            val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as (ConnectivityManager)
            try {
                // 先注销上一次的监听，再为本次请求创建新的监听
                autoConnectWifiNetworkListener?.let {
                    try {
                        manager.unregisterNetworkCallback(it)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                autoConnectWifiNetworkListener = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        // This clears the 40 s timeout, but also any pending scan loop queued on
                        // the same handler.
                        mHandler.removeCallbacksAndMessages(null)
                        deferred.complete(true)
                        println("dsjfhksdfsdkfsdjf " + " onAvailable")
                    }

                    override fun onUnavailable() {
                        super.onUnavailable()
                        mHandler.removeCallbacksAndMessages(null)
                        deferred.complete(false)
                        println("dsjfhksdfsdkfsdjf " + " onUnavailable")
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        mHandler.removeCallbacksAndMessages(null)
                        deferred.complete(false)
                        println("dsjfhksdfsdkfsdjf " + " onLost")
                    }
                }
                // A local copy lets the timeout unregister this request's callback even if a later
                // call has replaced the field by then.
                val listener = autoConnectWifiNetworkListener!!
                manager.requestNetwork(request, listener)
                // After 40000 ms without a result, the request is failed and its callback
                // unregistered. On success the callback stays registered, so the request persists
                // until the next call or until the timeout would have fired. The check on
                // isCompleted makes the timeout a no-op once any callback answered.
                mHandler.postDelayed({
                    try {
                        if (!(deferred.isCompleted)) {
                            deferred.complete(false)
                            println("==============  connectivityManager.unregisterNetworkCallback")
                            manager.unregisterNetworkCallback(listener)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 40000)
            } catch (e: Exception) {
                e.printStackTrace()
                mHandler.removeCallbacksAndMessages(null)
                deferred.complete(false)
            }


        }

        return deferred.await()
    }

    /**
     * Drops every pending task on the shared handler, meaning both the connect timeout and the
     * repeating scan.
     */
    fun cancelTimeOut() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The pre-Q path uses deprecated WifiConfiguration APIs and always configures WPA.
     * singleOrNull returns null for zero matches and also for several entries with the same SSID,
     * so duplicates take the add-new branch.
     */
    fun connectByConfig(
        ssid: String,
        password: String,
        callBack: (Boolean) -> Unit,
    ) {
        val config = wifiManager.configuredNetworks.singleOrNull {
            // Saved SSIDs are stored in quotes, so quotes are stripped before comparing with the
            // plain ssid.
            it.SSID.replace("\"","")==ssid
        }
        if (config!=null){
            // createWifiConfig also deletes the saved entry with the quoted SSID as a side effect,
            // so config.networkId may refer to a removed network by the time it is used below.
            val con = createWifiConfig(
                ssid,
                password,
                WifiCapability.WIFI_CIPHER_WPA
            )
             val newID = wifiManager.updateNetwork(con)
            println("123->  connectByConfig newID=$newID")
            // updateNetwork returns -1 on failure. For example, newID -1 makes this enable the id
            // found before createWifiConfig ran.
            val enabled = wifiManager.enableNetwork(if (newID==-1) config.networkId else newID, true)
            println("123->  connectByConfig r=$enabled")
            // Retry path: remove the old id, add a freshly built configuration and enable it. The
            // callback receives the retry's result instead of the first attempt's.
            if (!enabled) {
                wifiManager.removeNetwork(config.networkId)
                val configuration = createWifiConfig(
                    ssid,
                    password,
                    WifiCapability.WIFI_CIPHER_WPA
                )
                val newID = wifiManager.addNetwork(configuration)
                val retryEnabled = wifiManager.enableNetwork(newID, true)
                println("123->  connectByConfig  removeNetwork createWifiConfig r=$retryEnabled")
                callBack.invoke(retryEnabled)
                return
            }
            callBack.invoke(enabled)
        }else{
            println("123->  config=null")
            // With no single saved match, a new configuration is added and enabled, and the enable
            // result is reported.
            val config = createWifiConfig(
                ssid,
                password,
                WifiCapability.WIFI_CIPHER_WPA
            )
            val newID = wifiManager.addNetwork(config)
            val enabled = wifiManager.enableNetwork(newID, true)
            println("123->  connectByConfig createWifiConfig  r=$enabled")
            callBack.invoke(enabled)
        }
    }

    /**
     * Returns a configuration with the SSID wrapped in quotes. For example, Cam1 becomes "Cam1".
     * As a side effect it removes any saved network with that exact quoted SSID and saves the
     * configuration list. The key settings depend on type, and WEP and WPA are both marked as
     * hidden SSIDs.
     */
    @Suppress("DEPRECATION")
    private fun createWifiConfig(ssid: String, password: String, type: WifiCapability): WifiConfiguration {
        val configuration = WifiConfiguration()
        configuration.allowedAuthAlgorithms.clear()
        configuration.allowedGroupCiphers.clear()
        configuration.allowedKeyManagement.clear()
        configuration.allowedPairwiseCiphers.clear()
        configuration.allowedProtocols.clear()
        configuration.SSID = "\"" + ssid + "\""

        // 删除已保存的同名配置
        val tempConfig = wifiManager.configuredNetworks.singleOrNull {
            it.SSID == "\"" + ssid + "\""
        }
        if (tempConfig != null) {
            wifiManager.removeNetwork(tempConfig.networkId)
            wifiManager.saveConfiguration()
        }

        if (type == WifiCapability.WIFI_CIPHER_NO_PASS) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        } else if (type == WifiCapability.WIFI_CIPHER_WEP) {
            configuration.hiddenSSID = true
            // Only key slot 0 is filled, matching wepTxKeyIndex 0 below. The quotes mark the key
            // as ASCII text.
            configuration.wepKeys[0] = "\"" + password + "\""
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            configuration.wepTxKeyIndex = 0
        } else if (type == WifiCapability.WIFI_CIPHER_WPA) {
            // A quoted preSharedKey is read as an ASCII passphrase rather than a hex key.
            configuration.preSharedKey = "\"" + password + "\""
            configuration.hiddenSSID = true
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            // Both TKIP and CCMP are allowed as group and pairwise ciphers, so access points using
            // either cipher can match.
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            configuration.status = WifiConfiguration.Status.ENABLED
        }
        return configuration
    }

    /**
     * Reads the current SSID. If it is empty or contains unknown, it falls back to the saved
     * configuration whose networkId matches the connection; the last match wins, and the result is
     * empty if none match. All double quotes are stripped from the result.
     */
    @Suppress("DEPRECATION")
    fun getWifiName(): String {
        val connectionInfo = wifiManager.connectionInfo
        Log.d("123->", "wifiName=" + connectionInfo.ssid)
        var wifiSSID = connectionInfo.ssid
        // SSID 为空或未知时，从已保存的配置中按 networkId 查找
        if (wifiSSID.isEmpty() || wifiSSID.contains("unknown")) {
            val networkId = connectionInfo.networkId
            val configuredNetworks = wifiManager.configuredNetworks
            wifiSSID = ""
            for (configuration in configuredNetworks) {
                if (configuration.networkId == networkId) {
                    wifiSSID = configuration.SSID
                }
            }
        }
        Log.d("123->", "wifiName=$wifiSSID")
        return wifiSSID.replace("\"", "").replace("\"", "")
    }

    /**
     * Callback from the latest changeNetWorkBind request, kept so the next call can unregister it.
     */
    private var networkCallback1: ConnectivityManager.NetworkCallback? = null
    /**
     * For cellular, the process is first unbound from any network. The previous transport request
     * is then dropped, and a new request for the given transport is made. Once that network
     * becomes available, the process is bound to it. For other transports, any existing binding
     * stays until the new network arrives. Exceptions are printed and swallowed.
     */
    fun changeNetWorkBind(typeNetworkCapabilities: Int) {
        try {
            val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as (ConnectivityManager)
            if (typeNetworkCapabilities == NetworkCapabilities.TRANSPORT_CELLULAR && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                manager.bindProcessToNetwork(null)

            val oldCallback = networkCallback1
            if (oldCallback != null && oldCallback != null) {
                try {
                    manager.unregisterNetworkCallback(oldCallback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            networkCallback1 = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // 将进程绑定到请求到的网络
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        manager.bindProcessToNetwork(network)
                    }
                }
            }
            val networkRequest = NetworkRequest.Builder()
                .addTransportType(typeNetworkCapabilities)
                .build()

            networkCallback1?.let {
                manager.requestNetwork(
                    networkRequest,
                    it
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
