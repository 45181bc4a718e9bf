package m.mifan.acase.core

import android.util.Log

/** Base of the camera protocols. */
abstract class BaseProtocol {
    open fun release() {}

    fun log(msg: String) {
        Log.d(javaClass.simpleName, msg)
    }
}
