/*
 * Bridges camera SDK events onto the Android message loop and forwards them to a Callback. run
 * creates an SDKEvent bound to this Handler and registers a fixed set of event ids.
 * addFwUpdateListener and delFwUpdateListener add or drop a second set, and need run to have
 * assigned sdkEvent first. handleMessage passes msg.what and a value to the callback, while
 * release drops pending messages and unregisters the first set.
 */
package m.mifan.acase.icatch

import android.os.Handler
import android.os.Message
import com.icatchtek.control.customer.ICatchCameraControl
import icatch.SDKEvent
import m.mifan.acase.core.logD

/**
 * The no-argument Handler constructor binds to the Looper of the constructing thread, so
 * handleMessage and the callback run on that thread.
 */
class IcathEventHandler(private val callback: Callback) : Handler() {


    /**
     * Assigned once by run; whether it is initialized is what marks the handler as started.
     */
    private lateinit var sdkEvent: SDKEvent

    fun release() {
        // Passing null removes every pending message and posted Runnable, so none reaches the
        // callback after release.
        removeCallbacksAndMessages(null)
        if (::sdkEvent.isInitialized) {
            delEvent()
        }
    }

    /**
     * Exceptions are printed and swallowed; if one removal throws, the removals after it are
     * skipped.
     */
    private fun delEvent() = try {
        sdkEvent.delEventListener(17)
        sdkEvent.delEventListener(36)
        sdkEvent.delEventListener(34)
        sdkEvent.delEventListener(33)
        sdkEvent.delEventListener(82)
        sdkEvent.delEventListener(35)
        sdkEvent.delEventListener(74)
        sdkEvent.delEventListener(81)
        sdkEvent.delEventListener(20)
        sdkEvent.delEventListener(19)
        sdkEvent.delEventListener(55)
    } catch (e: Exception) {
        e.printStackTrace()
    }


    fun run(catchCameraControl: ICatchCameraControl?) {
        // A null control makes this a silent no-op, leaving the handler unstarted.
        if (catchCameraControl == null) {
            return
        }
        // A second call throws, since sdkEvent stays assigned, even after release.
        if (::sdkEvent.isInitialized) {
            throw java.lang.IllegalStateException("IcathEventHandler is ready running")
        }
        sdkEvent = SDKEvent(this, catchCameraControl)

        // register the camera event ids this handler listens to
        sdkEvent.addEventListener(17)
        sdkEvent.addEventListener(19)
        sdkEvent.addEventListener(20)
        sdkEvent.addEventListener(36)
        sdkEvent.addEventListener(34)
        sdkEvent.addEventListener(33)
        sdkEvent.addEventListener(82)
        sdkEvent.addEventListener(35)
        sdkEvent.addEventListener(74)
        sdkEvent.addEventListener(81)
        sdkEvent.addEventListener(55)
    }


    /**
     * Calling this before run throws UninitializedPropertyAccessException from the lateinit field.
     */
    fun addFwUpdateListener() {
        sdkEvent.addEventListener(97);
        sdkEvent.addEventListener(98);
        sdkEvent.addEventListener(96);
        sdkEvent.addEventListener(99);
        sdkEvent.addEventListener(100);
    }

    fun delFwUpdateListener() {
        sdkEvent.delEventListener(97);
        sdkEvent.delEventListener(98);
        sdkEvent.delEventListener(96);
        sdkEvent.delEventListener(99);
        sdkEvent.delEventListener(100);
    }


    companion object {
        /**
         * Shared by all instances and cleared on every message handled, whatever its code.
         */
        var hasShowSDCardFull: Boolean = false
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        hasShowSDCardFull = false
        when (msg.what) {
            16 -> {
                callback.onEventCallback(16, -1)
                logD(" SDKEvent.EVENT_SDCARD_REMOVED")
            }
            17 -> {
                callback.onEventCallback(17, -1)
                logD(" SDKEvent.EVENT_SDCARD_INSERT")
            }
            18 -> {
                callback.onEventCallback(18, -1)
                logD(" SDKEvent.EVENT_FW_UPDATE_CHECK")
            }
            13 -> {
                callback.onEventCallback(13, -1)
                logD(" SDKEvent.EVENT_FW_UPDATE_COMPLETED")
            }
            14 -> {
                callback.onEventCallback(14, -1)
                logD(" SDKEvent.EVENT_FW_UPDATE_POWEROFF")
            }
            0 -> {
                // Only this case reads msg.obj; it must hold an Int, or the cast throws, and a
                // null obj also makes the cast throw.
                val powerLevel = msg.obj as Int
                callback.onEventCallback(0, powerLevel)
                logD(" SDKEvent.EVENT_BATTERY_ELETRIC_CHANGED")
            }
            5 -> {
                callback.onEventCallback(5, -1)
                logD(" SDKEvent.EVENT_VIDEO_OFF")
            }
            110 -> {
                callback.onEventCallback(110, -1)
                logD(" SDKEvent.EVENT_BURST_NUM_CHANGE")
            }
            20 -> {
                callback.onEventCallback(20, -1)
                logD(" SDKEvent.EVENT_FW_UPDATE_NG")
            }
            19 -> {
                callback.onEventCallback(19, -1)
                logD(" SDKEvent.EVENT_FW_UPDATE_CHKSUMERR")
            }
            4 -> {
                callback.onEventCallback(4, -1)
                logD(" SDKEvent.EVENT_SD_CARD_FULL")
            }
            1 -> {
                callback.onEventCallback(1, -1)
                logD(" SDKEvent.EVENT_CAPTURE_COMPLETED")
            }
            9 -> {
                callback.onEventCallback(9, -1)
                logD(" SDKEvent.EVENT_TIME_LAPSE_STOP")

            }
            else -> {
                // Codes without a case are only logged and never reach the callback.
                logD(" SDKEvent.EVENT =" + msg.what)
            }
        }
    }

    /**
     * event is the message code; value is the power level for code 0 and -1 for every other
     * forwarded code.
     */
    interface Callback {
        fun onEventCallback(event: Int, value: Int)
    }

}
