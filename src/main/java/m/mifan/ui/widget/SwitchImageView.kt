/*
 * Mirrors isChecked into both the selected state and an added state_checked drawable state, so a
 * selector drawable can react to either one. Setting isChecked refreshes the drawable state.
 * onCreateDrawableState asks for one extra slot, so mergeDrawableStates has room for
 * state_checked. Setting isSelected directly does not change isChecked.
 */
package m.mifan.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An on/off image: shows the drawable's checked state. */
open class SwitchImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var isChecked: Boolean = false
        set(value) {
            field = value
            isSelected = value
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        return state
    }
}
