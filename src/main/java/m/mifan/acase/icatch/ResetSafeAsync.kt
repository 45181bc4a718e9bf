/*
 * Restores defaults by writing 1 to SET_DEFAULT; an exception yields false.
 */
package m.mifan.acase.icatch

suspend fun IcatchProtocol.resetSafeAsync(): Boolean {
    return try {
        return propertyClient.setPropertyValue(SET_DEFAULT, 1) //重置
    } catch (e: Exception) {
        log("=========safeAsync:$e")
        e.printStackTrace()
        false
    }
}
