/*
 * Takes one photo through controlClient and returns its result, or false if the call throws.
 */
package m.mifan.acase.icatch

suspend fun IcatchProtocol.captureSafeAsync(): Boolean {
    var r = false
    return try {
        r = controlClient.capturePhoto()
        r
    } catch (e: Exception) {
        log("=========safeAsync:$e")
        e.printStackTrace()
        false
    }
}
