/*
 * Shows one shared, non-cancelable loading dialog with a timeout, kept in file-level state so a
 * later call can reuse it and dismissProgressDialog can close it from anywhere. Each show stamps
 * loadingTime and posts a timeout on a main-looper handler; dismissing zeroes loadingTime and
 * cancels that timeout, so the passed block runs only if the dialog outlives the duration.
 */
package cn.renvofen.caeuicore.album.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.renvofen.caeuicore.R

/**
 * Time of the last show, or 0 once the dialog is dismissed; the timeout callbacks and the destroy
 * observer test it for zero.
 */
var loadingTime: Long = 0

var loadingHandler: Handler? = null

var progressDialog: Dialog? = null

var messageView: TextView? = null

/**
 * Context the current dialog was built for; both reuse and destroy cleanup compare against it.
 */
var lastContext: Context? = null

fun showProgressDialog(
    context: Context,
    block: () -> Unit,
    @StringRes message: Int = R.string.text_loading,
    loadingDuration: Long = 30000,
    autoDismiss: Boolean = true
) {
    // Without a LifecycleOwner the destroy cleanup cannot be registered, so nothing is shown.
    if (context !is LifecycleOwner) {
        Log.e("123->", "Context must be LifecycleOwner")
        return
    }
    context.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    // Only the owner that built the current dialog clears the shared state.
                    if (source !== lastContext) return
                    if (loadingTime != 0L) {
                        dismissProgressDialog()
                    }
                    progressDialog = null
                    messageView = null
                    lastContext = null
                }
                else -> {}
            }
        }
    })

    // Drops an earlier call's pending timeout so it cannot dismiss this show or run its block.
    if (loadingHandler != null) {
        loadingHandler?.removeCallbacksAndMessages(null)
    } else {
        loadingHandler = Handler(Looper.getMainLooper())
    }
    // Same context with a live dialog: update the text and restart the timer instead of inflating
    // again.
    if (progressDialog != null && context == lastContext) {
        // A message of -1 shows empty text instead of a string resource.
        if (message == -1) {
            messageView?.text = ""
        } else {
            messageView?.text = context.resources.getString(message)
        }
        progressDialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                context.applicationContext.resources.getColor(
                    android.R.color.transparent
                )
            )
        )
        val lp = progressDialog?.window?.attributes
        lp?.alpha = .7f;
        progressDialog?.window?.attributes = lp;
        progressDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        loadingTime = System.currentTimeMillis()
        progressDialog?.show()
        // With the default 30000 ms, a dialog shown at t=0 and still up at 30 s is closed here
        // with a time-out toast; if it was dismissed earlier, loadingTime is 0 and nothing
        // happens.
        loadingHandler?.postDelayed({
            // 判断是否超时
            if (loadingTime != 0L) {
                if (autoDismiss) {
                    dismissProgressDialog() // 超时自动关闭
                    Toast.makeText(context, R.string.text_time_out, Toast.LENGTH_SHORT).show()
                }
                // Runs on timeout whether or not autoDismiss closed the dialog.
                block()
            }
        }, loadingDuration)
    } else {
        lastContext = context
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_progress, null)
        messageView = contentView.findViewById(R.id.dialogMessage)
        if (message == -1) {
            messageView?.text = ""
        } else {
            messageView?.text = context.resources.getString(message)
        }
        progressDialog = Dialog(context)
        progressDialog?.setContentView(contentView)
        // Touching outside and pressing back cannot close it; only dismiss calls do.
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setCancelable(false)
        progressDialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                context.applicationContext.resources.getColor(
                    android.R.color.transparent
                )
            )
        )
        val lp = progressDialog?.window?.attributes
        lp?.alpha = 0.7f; // 变暗
        progressDialog?.window?.attributes = lp;
        progressDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        progressDialog?.setOnDismissListener {
            // Ignores dismissal of a dialog that has already been replaced, so it cannot reset the
            // newer one's timer.
            if (progressDialog != null && progressDialog !== it) return@setOnDismissListener
            loadingTime = 0
            // 取消未响应的超时操作
            loadingHandler?.removeCallbacksAndMessages(null)
            // 在 dismiss 后把背景恢复
            progressDialog?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND
                        or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
        }
        loadingTime = System.currentTimeMillis()
        progressDialog?.show()
        loadingHandler?.postDelayed({
            // 判断是否超时
            if (loadingTime != 0L) {
                if (autoDismiss) {
                    dismissProgressDialog() // 超时自动关闭
                    Toast.makeText(context, R.string.text_time_out, Toast.LENGTH_SHORT).show()
                }
                block()
            }
        }, loadingDuration)
    }
}

fun dismissProgressDialog() {
    if (progressDialog != null) {
        progressDialog?.dismiss()
        // Clearing the reference makes the next call build a fresh dialog rather than reuse this
        // one.
        progressDialog = null
    }

}
