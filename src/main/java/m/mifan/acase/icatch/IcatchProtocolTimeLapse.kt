/*
 * Starts or stops camera time-lapse capture through the owner's control client, chosen by the
 * stored flag, and returns the client's Boolean result.
 */
package m.mifan.acase.icatch

import kotlinx.coroutines.CoroutineScope

class IcatchProtocolTimeLapse(private val owner:IcatchProtocol, private val work: Boolean): suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            // true starts capture and false stops it; each path logs its action before the call.
            if (work) {
                owner.log("123-> startTimeLapse()")
                owner.controlClient.startTimeLapse()
            } else {
                owner.log("123-> stopTimeLapse()")
                owner.controlClient.stopTimeLapse()
            }
        } catch (e: Exception) {
            owner.log("=========safeAsync:" + e)
            e.printStackTrace()
            false
        }
    }
}
