/*
 * Holds a one-shot result callback: onActivityResult passes the request code, result code and data
 * to callback, then clears it, so each assigned callback runs at most once.
 */
package cn.renvofen.caeuicore.album

import android.content.Intent
import androidx.fragment.app.Fragment

class ActivityResultFragment:Fragment() {
    companion object{
        internal const val NAME = "ActivityResultFragment_op"
        internal const  val REQUEST_CODE = 18745
    }

    var callback: ((Int, Int, Intent?) -> Unit)? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callback?.invoke(requestCode, resultCode, data)
        callback = null
    }
}
