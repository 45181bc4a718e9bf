/*
 * Runs an Int-producing block inside coroutineScope and returns its value; any exception the block
 * throws is logged and becomes -1.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun IcatchProtocol.safeAsyncInteger(block: suspend CoroutineScope.() -> Int): Int =
    coroutineScope {
        try {
            block()
        } catch (e: Exception) {
            //出错时返回 -1
            log("=========safeAsync:$e")
            e.printStackTrace()
            -1
        }
    }
