/*
 * Fetches a device attribute page from a camera over HTTP and parses its body, made of lines like
 * var key="value";, into a string map. The map is either returned as is or turned into a
 * CameraInfors. Each call builds its own OkHttpClient with 5-second timeouts and blocks in
 * execute(), so callers must run off the main thread. Any exception, including unparseable
 * numbers, ends the call with null.
 */
package com.callario.actioncam.selnelor.dv.net

import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 *
 * @desc 网络请求工具类
 *
 */
class HttpRequest {
    /***
     * 查询记录仪属性
     *
     */
    private val getDeviceAttrCGI = "getdeviceattr.cgi"

    /**
     * 获取记录仪属性
     * 参数：baseIp 摄像头地址
     */
    fun getDeviceAttrCameraInfo(baseIp: String): CameraInfors? {
        // Retries on connection failure are off here but on in getDeviceAttrMap.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build()
        try {
            // The file name is appended with no separator, so baseIp must already end with one.
            val url = baseIp.plus(getDeviceAttrCGI)
            val request: Request = Request.Builder().url(url).get().build()
            val body: ResponseBody? = okHttpClient.newCall(request).execute().body()
            // A missing body becomes "", which parses to an empty map, so the method returns null.
            val reply: String = body?.string() ?: ""
            val map: HashMap<String, String> = getMap(reply)
            if (map.size == 0) {
                return null
            }
            val name: String = map["name"] ?: ""
            // A missing or empty value gives 0. Non-numeric text throws NumberFormatException,
            // which is caught below, so the whole call returns null.
            val serialNum: Int = if (map.containsKey("serialnum") && ("" != map["serialnum"])) map["serialnum"]?.toInt() ?: 0 else 0
            val type: String = map["type"] ?: ""
            val networkStatus: Int = if (map.containsKey("networkstatus") && ("" != map["networkstatus"])) map["networkstatus"]?.toInt() ?: 0 else 0
            val softVersion: String = map["softversion"] ?: ""
            val hardVersion: String = map["hardversion"] ?: ""
            val startDate: String = map["startdate"] ?: ""
            val runTimes: Long =
                    if (map.containsKey("runtimes") && ("" != map["runtimes"])) map["runtimes"]?.toLong()
                            ?: 0 else 0
            val model: Int = if (map.containsKey("model") && ("" != map["model"])) map["model"]?.toInt() ?: 0 else 0
            val timeout: Int = if (map.containsKey("timeout") && ("" != map["timeout"])) map["timeout"]?.toInt() ?: 0 else 0
            return CameraInfors(name, serialNum, type,
                    networkStatus, softVersion, hardVersion,
                    startDate, runTimes, model, timeout)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 获取记录仪属性 map
     * 参数：baseIp 摄像头地址
     */
    fun getDeviceAttrMap(baseIp: String): HashMap<String, String>? {
        try {
            val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build()
            val url = baseIp.plus(getDeviceAttrCGI)
            val request: Request = Request.Builder().url(url).get().build()
            val body: ResponseBody? = okHttpClient.newCall(request).execute().body()
            val reply: String = body?.string() ?: ""
            // Unlike getDeviceAttrCameraInfo, an empty map is returned here rather than null. Null
            // means only that an exception occurred.
            return getMap(reply)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    // 解析形如 var key="value";\r\n 的响应内容
    private fun getMap(s: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        var start = 0
        var tmpStart = s.indexOf("var ")
        var tmpEqualPos = s.indexOf("=\"", tmpStart)
        var tmpEndPos = s.indexOf("\";\r\n", tmpStart)
        // The loop continues only while "var " is found and its =" sits between it and the "; CR
        // LF terminator. The first malformed entry ends the parsing. For example, with s = var
        // name="cam"; followed by CR LF: tmpStart=0, tmpEqualPos=8, tmpEndPos=13,
        // prop=substring(4,8)="name", value=substring(10,13)="cam".
        while (tmpStart >= 0 && tmpEqualPos in tmpStart + 1..<tmpEndPos) {
            val prop: String = s.substring(tmpStart + 4, tmpEqualPos).trim()
            val value: String = s.substring(tmpEqualPos + 2, tmpEndPos).trim()
            // If a key repeats, the later value overwrites the earlier one.
            map[prop] = value
            // Skipping the 4-character terminator starts the next search just past the current
            // entry.
            start = tmpEndPos + 4
            tmpStart = s.indexOf("var ", start)
            tmpEqualPos = s.indexOf("=\"", tmpStart)
            tmpEndPos = s.indexOf("\";\r\n", tmpStart)
        }
        return map
    }

}
