/*
 * Splash screen that waits 500 ms on the main thread, then opens MainActivity and finishes itself.
 */
package cn.renvofen.qscase.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import cn.renvofen.caeuicore.pushActivity
import cn.renvofen.qscase.MainActivity

class LauncherActivity : AppCompatActivity() {
    private val handler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler.postDelayed({
            pushActivity(MainActivity::class.java)
            finish()
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending callbacks stops the delayed navigation from firing after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
