package m.mifan.acase.core

import android.os.Handler
import android.os.Looper

/**
 * Counting-up timer on the main looper: every interval it adds one and hands the time to task,
 * until max is reached or stop is called.
 */
class Timer(private val task: (time: Int, isRec: Boolean) -> Unit, private val interval: Long) : Runnable {
    private val handler = Handler(Looper.getMainLooper())
    private var time = 0
    private var maxTime = Int.MAX_VALUE
    private var isRec = true
    private var starting = false

    override fun run() {
        task.invoke(time, isRec)
        if (time >= maxTime) {
            starting = false
            return
        }
        time++
        handler.postDelayed(this, interval)
    }

    fun start(from: Int, max: Int, isRec: Boolean = true) {
        handler.removeCallbacksAndMessages(null)
        time = from
        maxTime = max
        this.isRec = isRec
        starting = true
        run()
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        starting = false
        time = 0
        task.invoke(time, isRec)
    }

    fun isStarting(): Boolean = starting
}
