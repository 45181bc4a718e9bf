/*
 * Base activity with one loading dialog, created on its first use and shown or hidden by
 * showLoading.
 */
package cn.renvofen.qscase.ui

import androidx.appcompat.app.AppCompatActivity

import cn.renvofen.caeuicore.widget.LoadingDialog
import cn.renvofen.qscase.lazyFast

open class LoadingActivity : AppCompatActivity() {
    private val loadingDialog by lazyFast { LoadingDialog(this) }
    fun showLoading(work: Boolean) {
        if (work) {
            loadingDialog.show()
        } else {
            loadingDialog.hide()
        }
    }
}
