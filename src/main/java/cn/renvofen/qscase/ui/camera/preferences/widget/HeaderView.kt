/*
 * Shows a preference's title as a section heading in the preference list, through the
 * PreferenceView interface. The init block reads the text color, text size and padding from the
 * theme once, at construction. updatePreference only replaces the text, and showDialog does
 * nothing for a heading.
 */
package cn.renvofen.qscase.ui.camera.preferences.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.renvofen.qscase.R
import m.mifan.acase.core.preferences.Preference
import m.mifan.acase.core.preferences.PreferenceView

/**
 * Simple class for heading.
 */
class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), PreferenceView {
    init {
        val color: Int
        val textSize: Float
        val tbPadding: Int
        val lrPadding: Int
        // The index arguments in the reads below follow this array's order, so reordering the
        // attributes means changing those indices too.
        val array = context.theme.obtainStyledAttributes(
            intArrayOf(
                R.attr.prefHeaderTextColor, R.attr.prefHeaderTextSize,
                R.attr.prefItemTBPadding, R.attr.prefItemLRPadding
            )
        )
        color = array.getColor(0, Color.BLACK)
        // getDimension returns pixels, so the 14f fallback means 14 px, not 14 sp.
        textSize = array.getDimension(1, 14f)
        tbPadding = array.getDimensionPixelSize(2, 0)
        lrPadding = array.getDimensionPixelSize(3, 0)
        array.recycle()

        setTextColor(color)
        // The pixel unit stops the already converted dimension from being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // Left and right share one value, and top and bottom share the other.
        setPadding(lrPadding, tbPadding, lrPadding, tbPadding)
    }

    override fun updatePreference(preference: Preference) {
        setText(preference.title)
    }

    override fun getView(): View {
        return this
    }

    override fun showDialog() {}
}
