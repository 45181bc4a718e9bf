/*
 * A confirm-only preference: clicking shows its message in a dialog, and pressing confirm just
 * fires notifyChange, since it holds no value of its own.
 */
package m.mifan.acase.core.preferences

import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import m.mifan.acase.R

open class DialogPreference(private val msg: String, title: String, key: String) :
    Preference(title, key) {
    override val setValue = ""
    override fun onClick(viewDelegate: PreferenceView) {
        // Clicks are ignored between beginSetting and completeSetting.
        if (setting) return
        val preference = this
        val dialog =
            AlertDialog.Builder(viewDelegate.getView().context, R.style.PreferenceDialogStyle)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm) { _, _ ->

                    preference.notifyChange()
                }
                .show()
        // getButton returns the buttons only once show() has run, so the colouring must follow it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
    }
}
