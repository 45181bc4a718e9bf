/*
 * Runs the protocol connection on the IO dispatcher and stores whether it succeeded in the shared
 * boolean reference.
 */
package m.mifan.acase.icatch

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在IO线程执行连接
 */
suspend fun IcatchCase.connectInBackground(ref: Ref.BooleanRef) {
    withContext(Dispatchers.IO){
        ref.element = protocol.connectTo()
    }
}
