/*
 * Shows a ListPreference's entries in a dialog fragment as a single-choice list and writes the
 * picked entry back. onCreateView inflates the binding, and onViewCreated fills the list and
 * checks the current value. A row click stores the chosen value, refreshes the PreferenceView that
 * opened the dialog, notifies the preference's listeners and closes the dialog.
 */
package cn.renvofen.qscase.ui.camera.preferences.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import cn.renvofen.qscase.R
import cn.renvofen.qscase.databinding.DialogPrefListBinding
import m.mifan.acase.core.preferences.ListPreference
import m.mifan.acase.core.preferences.PreferenceView

class ListDialog(private val listPreference: ListPreference, private val preferenceView: PreferenceView) : DialogFragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: DialogPrefListBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.PrefListDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPrefListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemLayout = R.layout.item_preference_list_item
        // The display names are indexed like entries, so a list position maps straight back to the
        // entry: row 2 is entries[2], which the click handler relies on.
        val valueNames = arrayOfNulls<String>(listPreference.entries.size)

        for (i in valueNames.indices) {
            valueNames[i] = listPreference.entries[i].name
        }
        val adapter = ArrayAdapter(
            requireContext(), itemLayout,
            R.id.viewTextTitle, valueNames
        )
        binding.viewToolbar.setNavigationOnClickListener { dismiss() }
        binding.viewToolbar.setTitle(listPreference.title)
        // This is the position of the stored value among the entries. A negative result means the
        // value matches no entry, so no row is checked.
        val selection = listPreference.findIndexOfValue(listPreference.entryValue)
        binding.viewListView.divider = null
        binding.viewListView.adapter = adapter
        // Single-choice mode makes the ListView keep one checked position and pass that state to
        // rows that implement Checkable.
        binding.viewListView.choiceMode = ListView.CHOICE_MODE_SINGLE
        if (selection >= 0) {
            binding.viewListView.setItemChecked(selection, true)
        }
        binding.viewListView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                listPreference.entryValue = listPreference.entries[position].value
                // The opening row is refreshed with the new title and value first, then listeners
                // are notified, and only then is the dialog dismissed.
                preferenceView.updatePreference(listPreference)
                listPreference.notifyChange()
                dismiss()
            }
    }
}
