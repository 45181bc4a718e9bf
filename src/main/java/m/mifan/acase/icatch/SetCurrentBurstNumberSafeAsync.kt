/*
 * Sets the burst photo count to num; an exception is logged and yields false.
 */
package m.mifan.acase.icatch

suspend fun IcatchProtocol.setCurrentBurstNumberSafeAsync(num:Int): Boolean {
    var r = false
    return try {
        r = propertyClient.setBurstNumber(num)//连拍张数
        r
    } catch (e:Exception) {
        log("=========safeAsync:$e")
        e.printStackTrace()
        r
    }
}
