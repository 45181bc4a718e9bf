/*
 * A dialog holding only a spinner on a transparent window; neither back nor an outside touch
 * dismisses it, so the caller must call dismiss.
 */
package cn.renvofen.caeuicore.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** A modal spinner shown while the camera works. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
