/*
 * Runs a String-producing block inside coroutineScope and returns its value; any exception the
 * block throws is logged and becomes an empty string.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun IcatchProtocol.safeAsyncString(block: suspend CoroutineScope.() -> String): String =
    coroutineScope {
        try {
            block()
        } catch (e: Exception) {
            //出错时返回空字符串
            log("=========safeAsync:$e")
            e.printStackTrace()
            ""
        }
    }
