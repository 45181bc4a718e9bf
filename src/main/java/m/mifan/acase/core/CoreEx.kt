package m.mifan.acase.core

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale

fun logD(msg: String) {
    Log.d("case", msg)
}

fun logE(t: Throwable) {
    Log.e("case", t.message, t)
}

/** Parses the text with the pattern; 0 when it does not parse. */
fun String.toTimestamp(pattern: String): Long {
    return try {
        SimpleDateFormat(pattern, Locale.US).parse(this)?.time ?: 0L
    } catch (e: Exception) {
        0L
    }
}

/** The Wi-Fi gateway's address ("192.168.1.1" on the camera's network), null without Wi-Fi. */
fun Context.getWifiRouteAddress(): String? {
    val wifi = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
    val gateway = wifi.dhcpInfo?.gateway ?: return null
    if (gateway == 0) return null
    return "${gateway and 0xFF}.${gateway shr 8 and 0xFF}.${gateway shr 16 and 0xFF}.${gateway shr 24 and 0xFF}"
}
