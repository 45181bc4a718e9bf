/*
 * Manages the phone's Wi-Fi link to camera access points and remembers each camera's SSID and
 * password in the default SharedPreferences. One shared instance is reached through getInstance,
 * which must run first because it sets the static WifiManager and Context that every other method
 * reads. Stored data takes three shapes: a list of known SSIDs with each entry ending in a
 * semicolon, one password entry keyed by each SSID itself, and a few keys. Those keys record the
 * last camera and the Wi-Fi state found before the app turned Wi-Fi on, which removeEnableState
 * later restores. Before Android Q, connecting goes through WifiConfiguration; from Q on, it uses
 * network suggestions plus a NetworkRequest.
 */
package com.callario.actioncam.selnelor.dv.wifi;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.NetworkSpecifier;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.PatternMatcher;
import android.preference.PreferenceManager;
import android.util.Log;

import com.callario.BaseApplication;
import com.callario.actioncam.ralrovo.bluetooth.utils.WIFIUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiUtils {
    /**
     * Preference key holding every saved camera SSID as one string, each entry followed by ";",
     * e.g. "camA;camB;".
     */
    private final static String ALL_SSID = "all_dv_device_ssid_list";
    /**
     * Key for the SSID most recently passed to saveDeviceInfo; it is cleared when that SSID is
     * removed.
     */
    private final static String WIFI_LAST_CONNECT_SSID = "wifi_last_Connected_SSID";
    private final static String TAG = "WifiUtils";
    private boolean mBEnable = false;
    /**
     * Key holding "true" or "false": whether Wi-Fi was already on the first time openWifi ran.
     * setEnableState writes it once, and removeEnableState consumes and removes it.
     */
    private final static String WIFI_ENABLE = "dv_device_wifi_enable";
    /**
     * Key for the SSID the phone was on when openWifi found Wi-Fi already enabled, so
     * removeEnableState and connectStartInternet can reconnect to it.
     */
    private final static String WIFI_CONNECT_SSID = "start_wifi_ssid";
    private static Context mConext;
    /**
     * Both statics are set on every getInstance call and shared by all methods; a later call's
     * context replaces the earlier one.
     */
    private static WifiManager mWifiManager;
    /**
     * Latest scan list, refreshed by startScan and findScanResult; indexes returned by
     * findScanResult point into it.
     */
    private List<ScanResult> mListScanResult;
    /**
     * Callback of the outstanding request made by the WIFIUtils.Callback overload of
     * connectWifiAfterQ, kept so the next request can unregister it.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    /**
     * Refreshes the shared WifiManager and Context, then returns the single instance, which
     * SingleHolder creates on first access.
     */
    public static WifiUtils getInstance(Context context) {
        Context pAppContext = context.getApplicationContext();
        mWifiManager = (WifiManager) pAppContext.getSystemService(Context.WIFI_SERVICE);
        mConext = context;
        return SingleHolder.instance;
    }

    /**
     * Returns the Wi-Fi peer's address as dotted text, or "" when Wi-Fi is off. It prefers the
     * DHCP server address and falls back to the gateway when that is 0.
     */
    public String getWifiRemoteIp() {
        if (!mWifiManager.isWifiEnabled()) {
            return "";
        }
        DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();
        int serverAddress = dhcpInfo.serverAddress;
        if (serverAddress == 0) {
            serverAddress = dhcpInfo.gateway;
        }

        return intIPToIp(serverAddress).trim();
    }

    public static String intIPToIp(int i) {
        return ((i) & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }


    /**
     * Puts Wi-Fi back to the state openWifi recorded: off if it was off, otherwise on and
     * reconnected to the SSID saved then. Does nothing when no state was recorded.
     */
    public void removeEnableState() {
        String strSSID = null;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mConext);
        String strEnableState = sharedPreferences.getString(WIFI_ENABLE, null);
        if (strEnableState == null) {
            return;
        }
        if (strEnableState.equals("false")) {
            closeWifi();
        } else {
            openWifi();
            strSSID = sharedPreferences.getString(WIFI_CONNECT_SSID, null);
            Log.e("WifiUtils", "openWifi strSSID:" + strSSID);
            if (strSSID != null) {
                enableNetwork(strSSID);
            }
        }
        // Removing both keys lets the next openWifi record a fresh starting state.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(WIFI_ENABLE);
        editor.remove(WIFI_CONNECT_SSID);
        editor.commit();
    }

    /**
     * Returns "" when no camera has been saved.
     */
    public String getLastConnectDeviceInfo() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mConext);
        String strSSID = sharedPreferences.getString(WIFI_LAST_CONNECT_SSID, "");
        Log.e("WifiUtils", "getLastConnectDeviceInfo ssid:" + strSSID);
        return strSSID;
    }

    /**
     * Drops a camera's SSID from the list, its password entry, and the last-connected key if it
     * points to this SSID; null or "" is ignored.
     */
    public void removeDeviceInfo(String strSSID) {
        if (strSSID == null) {
            return;
        }
        if (strSSID.equals("")) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mConext);
        SharedPreferences.Editor editor = sp.edit();
        String strAllSSID = sp.getString(ALL_SSID, "");
        String strRevAllSSID = strAllSSID;
        if (!strAllSSID.equals("")) {
            if (strAllSSID.contains(strSSID)) {
                // Prefixing ";" lets the first entry match like the others. Example: "camA;camB;"
                // minus camB becomes ";camA;camB;", then ";camA;", then "camA;". If the SSID only
                // occurs inside a longer entry, the replace finds nothing and the list is written
                // back unchanged.
                strRevAllSSID = (";" + strAllSSID).replace(";" + strSSID + ";", ";").substring(1);
                editor.putString(ALL_SSID, strRevAllSSID);
            }
        }
        editor.remove(strSSID);
        String strLastConnectSSID = getLastConnectDeviceInfo();
        if (strSSID.equals(strLastConnectSSID)) {
            editor.remove(WIFI_LAST_CONNECT_SSID);
        }
        editor.commit();
    }


    /**
     * With newSSID null, only the password of oldSSID is replaced. Otherwise the password stored
     * for oldSSID moves to newSSID and NewPassword is not used. If oldSSID has no stored password,
     * the old entry is still removed but saveDeviceInfo returns early, so newSSID is not saved.
     */
    public void updateDeviceInfo(String oldSSID, String newSSID, String NewPassword) {
        if (newSSID == null) {
            saveDeviceInfo(oldSSID, NewPassword);
            return;
        }
        String strPassWord = getDevicePassword(oldSSID);
        removeDeviceInfo(oldSSID);
        saveDeviceInfo(newSSID, strPassWord);
    }

    /**
     * Adds the SSID to the list once, stores the password with the SSID as key, and marks it as
     * last connected. A null or empty SSID or a null password writes nothing; an empty password is
     * stored.
     */
    public void saveDeviceInfo(String strSSID, String strPassWord) {
        if (strSSID == null) {
            return;
        }
        if (strSSID.equals("")) {
            return;
        }
        if (strPassWord == null) {
            return;
        }
        Log.e(TAG, "saveDeviceInfo:" + strSSID);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mConext);
        SharedPreferences.Editor editor = sp.edit();
        String strAllSSID = sp.getString(ALL_SSID, "");
        Log.e(TAG, "allSSID:" + strAllSSID);
        // Entries are stored as "ssid;" pairs, e.g. "camA;camB;". The check matches whole
        // entries, so only an SSID already stored is not appended.
        if ((";" + strAllSSID).contains(";" + strSSID + ";") == false) {
            strAllSSID += strSSID;
            strAllSSID += ";";
            editor.putString(ALL_SSID, strAllSSID);
        }
        editor.putString(strSSID, strPassWord);
        editor.putString(WIFI_LAST_CONNECT_SSID, strSSID);
        // apply writes in the background, unlike the commit used by the other writers.
        editor.apply();
    }

    /**
     * Returns null, not an empty array, when nothing is saved. split drops the trailing empty
     * piece, so "camA;camB;" gives {"camA", "camB"}.
     */
    public String[] getAllSSID() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mConext);
        String strSSID = sharedPreferences.getString(ALL_SSID, "");
        if (strSSID.equals("")) {
            return null;
        }
        String strItemSSID[] = strSSID.split(";");
        return strItemSSID;
    }

    /**
     * Null means the SSID is not a saved camera; callers pass the SSID without quotes, matching
     * how saveDeviceInfo stores it.
     */
    public String getDevicePassword(String strSSID) {
        if (strSSID == null) {
            return null;
        }
        if (strSSID.equals("")) {
            return null;
        }
        Log.e(TAG, "getDevicePassword SSID:" + strSSID);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mConext);
        String strPassWord = sharedPreferences.getString(strSSID, null);
        Log.e(TAG, "getDevicePassword found:" + (strPassWord != null));
        return strPassWord;
    }

    public WifiInfo getConnectWifiInfo() {
        return mWifiManager.getConnectionInfo();
    }


    /**
     * Records the starting state before turning Wi-Fi on: true, with the current SSID, if already
     * on, or false if this call has to enable it. Returns true when Wi-Fi is already on, else the
     * result of setWifiEnabled.
     */
    public boolean openWifi() {
        if (mWifiManager.isWifiEnabled()) {
            setEnableState(true);
            return true;
        }
        setEnableState(false);
        return mWifiManager.setWifiEnabled(true);
    }

    public boolean isWifiEnabled() {
        return mWifiManager.isWifiEnabled();
    }

    public void closeWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            return;
        }
        mWifiManager.setWifiEnabled(false);
    }

    /**
     * True while Wi-Fi is enabling or enabled; it does not check for a connection.
     */
    public boolean isWifiConnectState() {
        int status = mWifiManager.getWifiState();
        if (status == WifiManager.WIFI_STATE_ENABLING || status == WifiManager.WIFI_STATE_ENABLED) {
            return true;
        }
        return false;
    }

    /**
     * Writes only when no state is stored yet, so repeated openWifi calls keep the state from
     * before the first one until removeEnableState clears it.
     */
    private void setEnableState(boolean bEnable) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mConext);
        String strEnableState = sharedPreferences.getString(WIFI_ENABLE, null);
        if (strEnableState == null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(WIFI_ENABLE, "" + bEnable);
            if (true == bEnable) {
                String strSSID = getConnectWifiName();
                Log.e(TAG, "strSSID:" + strSSID);
                if (strSSID != null) {
                    editor.putString(WIFI_CONNECT_SSID, strSSID);
                }
            }
            editor.commit();
        }
    }

    /**
     * Uses the given context rather than the stored one; a missing Wi-Fi NetworkInfo counts as not
     * connected.
     */
    public boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info == null) {
            return false;
        }
        return info.isConnected();
    }

    /**
     * A network counts as a camera when a password is stored under the current SSID, with
     * surrounding quotes removed first.
     */
    public boolean isDVDevice() {
        String devicePassword;
        String strSSID = getConnectWifiName();
        if (strSSID == null) {
            return false;
        }
        if (strSSID.endsWith("\"") && strSSID.startsWith("\"")) {
            devicePassword = getDevicePassword(strSSID.substring(1, strSSID.length() - 1));
        } else {
            devicePassword = getDevicePassword(strSSID);
        }

        if (devicePassword == null) {
            return false;
        }
        return true;
    }

    /**
     * Only API 27 (O_MR1) falls outside this condition. There the name comes from the active
     * network's extra info, and "unknown ssid" is returned when no connected network supplies one.
     * All quote marks are stripped on both paths.
     */
    public String getConnectWifiName() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WifiInfo info = mWifiManager.getConnectionInfo();
            return info.getSSID().replace("\"", "");
        }

        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        if (active != null && active.isConnected() && active.getExtraInfo() != null) {
            return active.getExtraInfo().replace("\"", "");
        } else {
            return "unknown ssid";
        }
    }

    /**
     * startScan only starts an asynchronous scan, so the list read right after holds the results
     * the system already had.
     */
    public void startScan() {
        mWifiManager.startScan();
        mListScanResult = mWifiManager.getScanResults();
    }

    public List<ScanResult> getWifiScanResult() {
        return mListScanResult;
    }

    /**
     * Returns the SSID's index in the fresh scan list. It returns WIFI_NO_SCAN for null or empty
     * input or an empty scan, and WIFI_NO_SSID when the SSID is absent. Quotes are stripped first
     * because ScanResult.SSID is unquoted, so "\"camA\"" is compared as camA.
     */
    public int findScanResult(String strSSID) {
        if (null == strSSID) {
            return WIFI_NO_SCAN;
        }
        if (strSSID.equals("")) {
            return WIFI_NO_SCAN;
        }
        Log.e(TAG, strSSID);
        mWifiManager.startScan();
        mListScanResult = mWifiManager.getScanResults();
        if (mListScanResult == null) {
            return WIFI_NO_SCAN;
        }
        if (0 == mListScanResult.size()) {
            return WIFI_NO_SCAN;
        }
        int i;
        String strTempSSID;
        if (strSSID.startsWith("\"")) {
            strTempSSID = strSSID.substring(1);
        } else {
            strTempSSID = strSSID;
        }
        if (strTempSSID.endsWith("\"")) {
            strTempSSID = strTempSSID.substring(0, strTempSSID.length() - 1);
        }            // strip surrounding quotes
        for (i = 0; i < mListScanResult.size(); i++) {
            if (strTempSSID.equals(mListScanResult.get(i).SSID)) {
                return i;
            }
        }
        return WIFI_NO_SSID;
    }

    /**
     * Matches WifiConfiguration.SSID exactly, so the caller passes the quoted form, e.g.
     * "\"camA\"". Returns null when the list is unavailable or no entry matches.
     */
    public WifiConfiguration findConfiguration(String strSSID) {
        List<WifiConfiguration> wifiConfigList = mWifiManager.getConfiguredNetworks();
        if (wifiConfigList == null) {
            Log.e(TAG, "findConfiguration:null");
            return null;
        }
        Log.e(TAG, "wifiConfig.size = " + wifiConfigList.size());
        for (int i = 0; i < wifiConfigList.size(); i++) {
            if (strSSID.equals(wifiConfigList.get(i).SSID)) {
                return wifiConfigList.get(i);
            }
        }
        Log.e(TAG, "find device configuration failed! " + strSSID);
        return null;
    }


    /**
     * Reconnects to the network that was active before openWifi, using the stored SSID without
     * clearing it.
     */
    public void connectStartInternet() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mConext);
        String strSSID = sharedPreferences.getString(WIFI_CONNECT_SSID, null);

        Log.e(TAG, "strSSID = " + strSSID);
        if (strSSID == null) {
            return;
        }
        enableNetwork(strSSID);
    }

    /**
     * Reconnects to a saved system configuration; nothing happens if the system has none for this
     * SSID.
     */
    private void enableNetwork(String strSSID) {
        String quotedSsid = "\"" + strSSID + "\"";
        WifiConfiguration wifiConfig = findConfiguration(quotedSsid);
        if (wifiConfig != null) {
            Log.e(TAG, "wifiConfig.SSID:" + wifiConfig.SSID);
            mWifiManager.enableNetwork(wifiConfig.networkId, true);
        }
    }


    /**
     * Connects through the legacy WifiConfiguration API (Android Q and lower).
     */
    public int connectWifiBeforeQ(String strSSID, String strPassword) {
        // Returns the enabled network id or a negative code: WIFI_NO_CONFIG when the list is
        // unavailable, or findScanResult's code when the SSID is not in range. Both values are
        // quoted first, so an empty password becomes "\"\"" and selects an open network with
        // KeyMgmt.NONE. Any other password sets up WPA-PSK through setConfigInfo.
        int nResult;
        WifiConfiguration wifiConfig;
        List<WifiConfiguration> wifiConfigList = mWifiManager.getConfiguredNetworks();
        if (wifiConfigList == null) {
            return WIFI_NO_CONFIG;
        }
        if (wifiConfigList.size() > 0) {
            Log.e(TAG, strSSID);
        }
        if (!strSSID.startsWith("\"")) {
            strSSID = "\"" + strSSID + "\"";
        }
        if (!strPassword.startsWith("\"")) {
            strPassword = "\"" + strPassword + "\"";
        }
        nResult = findScanResult(strSSID);
        if (nResult < 0) {
            return nResult;
        }
        wifiConfig = findConfiguration(strSSID);
        int static_netID = -1;
        // With no saved configuration, a new one is added and enabled only if addNetwork returned
        // a valid id. Otherwise the existing one is updated and enabled through its own networkId.
        if (wifiConfig == null) {
            wifiConfig = new WifiConfiguration();
            wifiConfig.SSID = strSSID;
            if (strPassword.equals("\"\"")) {
                wifiConfig.allowedKeyManagement.clear();
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                wifiConfig.preSharedKey = strPassword;
                setConfigInfo(wifiConfig);
            }
            static_netID = mWifiManager.addNetwork(wifiConfig);
            if (static_netID != -1) {
                mWifiManager.enableNetwork(static_netID, true);
            }
            Log.e(TAG, "netID = " + static_netID + ":wifiConfig.networkId" + wifiConfig.networkId);
        } else {
            if (strPassword.equals("\"\"")) {
                wifiConfig.wepKeys[0] = "";
                wifiConfig.allowedKeyManagement.clear();
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                wifiConfig.preSharedKey = strPassword;
                setConfigInfo(wifiConfig);
            }
            mWifiManager.updateNetwork(wifiConfig);
            nResult = wifiConfig.networkId;
            static_netID = nResult;
            if (nResult >= 0)
                mWifiManager.enableNetwork(static_netID, true);
        }

        Log.e(TAG, "connectNetwork:" + static_netID);
        return static_netID;
    }

    /**
     * Requests the network through a suggestion and a NetworkRequest matching any SSID that starts
     * with strSSID, e.g. "cam" also matches "cam123". Nothing is requested unless the suggestion
     * is accepted with plain success and connectivityManager is non-null. The result reaches
     * connectCallback, which may be null, through onAvailable or onUnavailable.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public void connectWifiAfterQ(String strSSID, String strPassword, final ConnectivityManager connectivityManager, ConnectCallback connectCallback) {
        final ConnectCallback callback = connectCallback;
        List<WifiNetworkSuggestion> list = new ArrayList<>();
        WifiNetworkSuggestion suggestion1 =
                new WifiNetworkSuggestion.Builder()
                        .setSsid(strSSID)
                        .setWpa2Passphrase(strPassword)
                        .build();
        list.add(suggestion1);

        final int suggestionsStatus = mWifiManager.addNetworkSuggestions(list);
        if (suggestionsStatus == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
            NetworkSpecifier specifier;
            specifier = new WifiNetworkSpecifier.Builder()
                    .setSsidPattern(new PatternMatcher(strSSID, PatternMatcher.PATTERN_PREFIX))
                    .setWpa2Passphrase(strPassword)
                    .build();
            final NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                    .setNetworkSpecifier(specifier)
                    .build();
            ConnectivityManager.NetworkCallback networkCallback =
                    new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            if (callback != null) {
                                callback.onSuccess(network);
                            }
                        }

                        @Override
                        public void onUnavailable() {
                            if (callback != null) {
                                callback.onFail();
                            }
                        }
                    };
            if (connectivityManager != null) {
                connectivityManager.requestNetwork(request, networkCallback);
            }
        }
    }

    /**
     * Works like the other overload but matches strSSID exactly, also proceeds when the suggestion
     * was already added, and reports a boolean to callback, which must not be null. Only one
     * request stays outstanding: the previous callback is unregistered before the new one is
     * stored and requested.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public void connectWifiAfterQ(String strSSID, String strPassword, WIFIUtils.Callback callback) {
        WifiNetworkSuggestion suggestion1 =
                new WifiNetworkSuggestion.Builder()
                        .setSsid(strSSID)
                        .setWpa2Passphrase(strPassword)
                        .build();
        List<WifiNetworkSuggestion> list = new ArrayList<>();
        list.add(suggestion1);
        WifiManager wifiMgr = (WifiManager) mConext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final int suggestionsStatus = wifiMgr.addNetworkSuggestions(list);
        if (suggestionsStatus == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS
                || suggestionsStatus == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE) {
            ConnectivityManager manager = (ConnectivityManager) mConext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                    .setSsid(strSSID)
                    .setWpa2Passphrase(strPassword)
                    .build();
            final NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                    .setNetworkSpecifier(specifier)
                    .build();
            ConnectivityManager.NetworkCallback networkCallback =
                    new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            callback.onResult(true);
                        }

                        @Override
                        public void onUnavailable() {
                            // The identity check keeps a newer request's callback in the field
                            // when an older request fails late.
                            if (mNetworkCallback == this) {
                                mNetworkCallback = null;
                            }
                            callback.onResult(false);
                        }
                    };
            if (mNetworkCallback != null) {
                manager.unregisterNetworkCallback(mNetworkCallback);
            }
            mNetworkCallback = networkCallback;
            manager.requestNetwork(request, networkCallback);
        }
    }

    /**
     * Resets every allowed set first, so a setting from an earlier config such as KeyMgmt.NONE
     * does not remain. It then allows WPA-PSK with TKIP and CCMP as group and pairwise ciphers.
     * hiddenSSID makes the system probe for the SSID even when it is not broadcast.
     */
    private void setConfigInfo(WifiConfiguration wifiConfig) {
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();
        wifiConfig.hiddenSSID = true;
        wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.status = WifiConfiguration.Status.ENABLED;
    }


    /**
     * Disables and removes the current network, disconnects, and turns Wi-Fi off. Each call runs
     * because its result is stored before the OR, and the method returns true if any of them
     * reported success.
     */
    public boolean disconnectWifi() {
        Log.e(TAG, "disconnectWifi");
        getConnectWifiName();
        int wifiID =
                mWifiManager.getConnectionInfo().getNetworkId();
        boolean disabled = mWifiManager.disableNetwork(wifiID);
        boolean removed = mWifiManager.removeNetwork(wifiID);
        boolean disconnected = mWifiManager.disconnect();
        boolean wifiOff = mWifiManager.setWifiEnabled(false);
        return disabled || removed || disconnected ||wifiOff;
    }

    /**
     * Removes the given network id from the system and then disconnects; does nothing before
     * getInstance has set the manager.
     */
    public void disconnectCurWifi(int nID) {
        if (mWifiManager == null) {
            return;
        }
        mWifiManager.removeNetwork(nID);
        mWifiManager.disconnect();
    }

    /**
     * Removes the system configuration for an SSID, given with or without quotes, only when a
     * password is also stored for it, so networks the app never saved stay in place.
     */
    public void clearConfigure(String strSSID) {
        String value = null;
        WifiConfiguration wifiConfig = null;
        List<WifiConfiguration> wifiConfigList;

        wifiConfigList = mWifiManager.getConfiguredNetworks();

        if (wifiConfigList == null) {
            Log.e(TAG, "clearConfigure wifiConfigList is null");
            return;
        }
        if (strSSID == null) {
            Log.e(TAG, "clearConfigure SSID is null");
            return;
        }
        if (strSSID.endsWith("\"") && strSSID.startsWith("\"")) {
            wifiConfig = findConfiguration(strSSID);
            strSSID = strSSID.substring(1, strSSID.length() - 1);
        } else {
            wifiConfig = findConfiguration("\"" + strSSID + "\"");
        }
        if (wifiConfig == null) {
            Log.e(TAG, "clearConfigure disconnect failed! " + strSSID);
            return;
        }
        value = getDevicePassword(strSSID);
        if (value == null) {
            return;
        }
        Log.e(TAG, "clearConfigure wifiConfig.networkId =  " + wifiConfig.networkId);
        mWifiManager.removeNetwork(wifiConfig.networkId);
    }


    /**
     * Holder class: the JVM creates instance once, on first use of getInstance, with no extra
     * locking.
     */
    private static class SingleHolder {
        private static final WifiUtils instance = new WifiUtils();
    }

    private WifiUtils() {

    }

    /**
     * Negative codes returned by findScanResult and connectWifiBeforeQ, so any non-negative result
     * from them is a scan index or a network id.
     */
    private static final int WIFI_NO_ERROR = 0;
    private static final int WIFI_NO_CONFIG = -1;
    private static final int WIFI_NO_SCAN = -2;
    private static final int WIFI_NO_SSID = -3;


    /**
     * Receives the outcome of the ConnectivityManager overload of connectWifiAfterQ: onSuccess
     * with the Network from onAvailable, onFail from onUnavailable.
     */
    public interface ConnectCallback {
        void onSuccess(Network network);

        void onFail();
    }

}
