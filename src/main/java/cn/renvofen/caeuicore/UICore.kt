/*
 * Android helpers: a dialog that can open the system Wi-Fi settings, two ways to start an activity
 * by class, and two lifecycle hooks. Each hook adds an observer that removes itself on ON_DESTROY,
 * so its callback stops once the owner is destroyed.
 */
package cn.renvofen.caeuicore

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 当前连接的wifi不是目标wifi
 */
fun showNotConnectedTargetWifiDialog(context: Context) {
    AlertDialog.Builder(context)
        .setMessage(R.string.case_ui_core_check_wifi)
        .setPositiveButton(R.string.confirm) { _, _ ->
            context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/**
 * 页面跳转
 */
fun Context.pushActivity(cls: Class<*>) {
    startActivity(
        Intent(this, cls)
    )
}

/**
 * 页面跳转
 */
fun Context.pushActivity(cls: Class<*>, block: (intent: Intent) -> Unit) {
    val intent = Intent(this, cls)
    // Lets the caller add extras or flags to the intent before it is started.
    block(intent)
    startActivity(intent)
}


/**
 * 页面销毁
 */
fun Lifecycle.onDestroy(block: () -> Unit) {
    addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                block()
                // Removing the observer after the block runs makes the block fire once and frees
                // the observer.
                this@onDestroy.removeObserver(this)
            }
        }
    })
}

/**
 * 生命周期监听
 */
fun LifecycleOwner.observe(
    observeEvent: Lifecycle.Event?,
    block: (event: Lifecycle.Event) -> Unit
) {
    this.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The observer is removed before the callback, but a matching ON_DESTROY is still
                // passed to block below.
                source.lifecycle.removeObserver(this)
            }
            // A null observeEvent forwards every event to block.
            if (observeEvent == null || event == observeEvent) {
                block(event)
            }
        }
    })
}
