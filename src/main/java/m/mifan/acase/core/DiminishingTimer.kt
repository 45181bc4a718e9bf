/*
 * Runs task once per interval on the Handler of the constructing thread. start(max) counts down
 * from max and holds at 0, start() repeats the current value, and stop() reports 0 and cancels.
 */
package m.mifan.acase.core

import android.os.Handler

class DiminishingTimer(private val task: (time: Int) -> Unit, private val interval: Long) : Runnable {

    private val handler = Handler()
    private var time = 0
    private var maxTime = -1
    private var count = false

    override fun run() {
        if (count) --time
        // For example, start(3) reports 2, 1, 0, and then 0 on every later tick until stop.
        if (maxTime > 0 && time <= 0) {
            time = 0
        }
        task.invoke(time)
        // Clearing before reposting leaves at most one run pending after each tick.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(this, interval)
    }

    fun start(max: Int = -1) {
        maxTime = max
        count = max > 0
        if (max > 0) time = max
        handler.postDelayed(this, interval)
    }

    fun stop() {
        time = 0
        task.invoke(time)
        count = false
        handler.removeCallbacksAndMessages(null)
    }
}
