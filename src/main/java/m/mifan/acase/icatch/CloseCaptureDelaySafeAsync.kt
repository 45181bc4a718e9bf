/*
 * Turns off the capture timer by setting its delay to 0; an exception is logged and yields false.
 */
package m.mifan.acase.icatch

/**
 * 关闭定时拍照，0为关闭
 */
suspend fun IcatchProtocol.closeCaptureDelaySafeAsync() : Boolean {
    var r = false
    return try {
        r = propertyClient.setCaptureDelay(0)
        r
    } catch (e:Exception) {
        log("=========safeAsync:$e")
        e.printStackTrace()
        r
    }
}
