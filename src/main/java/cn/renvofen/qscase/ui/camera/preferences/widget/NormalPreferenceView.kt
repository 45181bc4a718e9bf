/*
 * Shows one preference as a clickable row with a title, a summary, an arrow icon and a switch, and
 * opens a choice dialog for list preferences. updatePreference stores the preference and redraws
 * the row from it. Clicks go to the preference's onClick with this view. Because preference is
 * lateinit, updatePreference must run before the row is clicked or showDialog is called, or the
 * access throws.
 */
package cn.renvofen.qscase.ui.camera.preferences.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.renvofen.qscase.R
import cn.renvofen.qscase.databinding.ViewNormalPreferenceViewBinding
import m.mifan.acase.core.preferences.DialogPreference
import m.mifan.acase.core.preferences.ListPreference
import m.mifan.acase.core.preferences.Preference
import m.mifan.acase.core.preferences.PreferenceView
import m.mifan.acase.core.preferences.ResetPreference
import m.mifan.acase.core.preferences.SDCardPreference
import m.mifan.acase.core.preferences.SwitchPreference

class NormalPreferenceView(context: Context) : ConstraintLayout(context), PreferenceView {
    private lateinit var preference: Preference
    private lateinit var binding: ViewNormalPreferenceViewBinding

    init {
        // The two-argument inflate adds the layout's views directly into this ConstraintLayout.
        binding = ViewNormalPreferenceViewBinding.inflate(LayoutInflater.from(context), this)

        val paddingLR: Int
        val paddingTB: Int
        val array = context.theme.obtainStyledAttributes(
            intArrayOf(
                R.attr.selectableItemBackground,
                R.attr.prefItemLRPadding, R.attr.prefItemTBPadding,
                R.attr.prefItemBackgroundColor
            )
        )

        val fg: Drawable? = array.getDrawable(0)
        val bg = array.getDrawable(3)
        // The background color is the lower layer and the selectable-item drawable sits on top, so
        // touch feedback is drawn over the fill.
        background = LayerDrawable(arrayOf(bg, fg))

        paddingLR = array.getDimensionPixelSize(1, 0)
        paddingTB = array.getDimensionPixelSize(2, 0)
        array.recycle()
        setPadding(paddingLR, paddingTB, paddingLR, paddingTB)

        // The listener reads the preference only when clicked, so it always uses the preference
        // from the latest updatePreference call.
        setOnClickListener {
            preference.onClick(this@NormalPreferenceView)
        }
    }

    override fun updatePreference(preference: Preference) {
        this.preference = preference
        changeUI()
    }

    override fun getView(): View {
        return this
    }

    override fun showDialog() {
        if (preference is ListPreference) {
            // The view must be created with a FragmentActivity context, because any other context
            // makes this cast fail.
            val manager = (context as FragmentActivity).supportFragmentManager
            // The preference title also serves as the fragment tag.
            ListDialog((preference as ListPreference), this).show(manager, preference.title)
        } else if (preference is SDCardPreference) {
        }
    }

    private fun changeUI() {
        binding.viewTextTitle.text = preference.title
        // The arrow icon is shown only for these four preference kinds and hidden for all others.
        val visible = preference is ListPreference || preference is SDCardPreference ||
                preference is ResetPreference || preference is DialogPreference
        binding.viewIconMore.visibility = if (visible) VISIBLE else GONE
        val switchIsVisible = preference is SwitchPreference
        binding.viewIconSwitch.visibility = if (switchIsVisible) VISIBLE else GONE
        // Switch rows clear the summary and mirror the preference's checked state. Every other row
        // shows the preference's summary instead.
        if (switchIsVisible) {
            binding.viewTextSummary.text = ""
            binding.viewIconSwitch.isChecked = (preference as SwitchPreference).isChecked
        } else {
            binding.viewTextSummary.text = preference.summary
        }
    }
}
