/*
 * Switches the preview to recording mode (code 2); an exception yields false.
 */
package m.mifan.acase.icatch

suspend fun IcatchProtocol.recodModeSafeAsync(): Boolean = try {
    //参数 2 为录像模式
    controlClient.changePreviewMode(2)
} catch (e: Exception) {
    log("=========safeAsync:$e")
    e.printStackTrace()
    false
}
