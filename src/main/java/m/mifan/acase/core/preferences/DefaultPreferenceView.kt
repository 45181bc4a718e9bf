/*
 * A minimal PreferenceView that keeps the last Preference passed to updatePreference and can show
 * a single-choice dialog for it.
 */
package m.mifan.acase.core.preferences

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import m.mifan.acase.R

class DefaultPreferenceView(context: Context) : View(context), PreferenceView {
    private lateinit var preference: Preference
    override fun updatePreference(preference: Preference) {
        this.preference = preference
    }

    override fun getView() = this

    override fun showDialog() {
        TODO("Not yet implemented")
    }

    /**
     * Requires updatePreference to have received a ListPreference first; picking row which stores
     * entries[which].value as the new entryValue, notifies listeners and closes the dialog.
     */
    fun showDialog(items: Array<String>, index: Int) {
        val rq = preference as ListPreference
        AlertDialog.Builder(context).setTitle(preference.title)
            .setNegativeButton(R.string.cancel, null)
            .setSingleChoiceItems(items, index) { dialog, which ->
                rq.entryValue = rq.entries[which].value
                updatePreference(rq)
                rq.notifyChange()
                dialog.cancel()
            }.show()
    }
}
