/*
 * Lets a list row take part in ListView choice modes by implementing Checkable. The checked state
 * is kept in the inflated checkbox, not in a field, so reading and setting the row's state both go
 * through that checkbox.
 */
package cn.renvofen.qscase.ui.camera.preferences.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import cn.renvofen.qscase.databinding.ViewPreferenceLisItemBinding

class ListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {
    private lateinit var binding: ViewPreferenceLisItemBinding

    init {
        binding = ViewPreferenceLisItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun isChecked(): Boolean {
        return binding.viewIconCheckbox.isChecked
    }

    override fun toggle() {
        // Uses the isChecked and setChecked overrides below, so it flips the checkbox.
        isChecked = !isChecked
    }

    override fun setChecked(checked: Boolean) {
        binding.viewIconCheckbox.isChecked = checked
    }
}
