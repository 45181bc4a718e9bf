/*
 * Builds a toolbar by inflating its layout under the theme style named by simpleToolbarStyle, then
 * sets the title, title color and an optional action icon from XML attributes. After construction,
 * the setters change the title and attach click handlers to the return and action views. Lambda
 * handlers are wrapped into view click listeners.
 */
package m.mifan.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper

import m.mifan.ui.widget.databinding.ViewSimpleToolbarBinding

class SimpleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    lateinit var viewBinding: ViewSimpleToolbarBinding

    init {
        val typedValue = TypedValue()
        // With resolveRefs true, references are followed, so resourceId holds the style to wrap
        // the context with.
        context.theme.resolveAttribute(R.attr.simpleToolbarStyle, typedValue, true)
        val contextThemeWrapper = ContextThemeWrapper(context, typedValue.resourceId)
        // Passing this as the parent adds the inflated views into this FrameLayout.
        viewBinding = ViewSimpleToolbarBinding.inflate(LayoutInflater.from(contextThemeWrapper), this)
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.SimpleToolbar, defStyleAttr, 0)
        viewBinding.viewTextTitle.text = styledAttrs.getString(R.styleable.SimpleToolbar_title)
        // Black is used when titleTextColor is not given.
        viewBinding.viewTextTitle.setTextColor(
            styledAttrs.getColor(
                R.styleable.SimpleToolbar_titleTextColor,
                Color.BLACK
            )
        )
        // The action view is made visible only when actionIcon is set in XML.
        if (styledAttrs.hasValue(R.styleable.SimpleToolbar_actionIcon)) {
            viewBinding.viewAction1.visibility = View.VISIBLE
            viewBinding.viewAction1.setImageDrawable(styledAttrs.getDrawable(R.styleable.SimpleToolbar_actionIcon))
        }
        // Recycled after the last attribute read; the array must not be read after this.
        styledAttrs.recycle()
    }

    fun setNavigationOnClickListener(onClickListener: OnClickListener) {
        viewBinding.viewActionReturn.setOnClickListener(onClickListener)
    }

    fun setAction1OnClickListener(onClickListener: (View) -> Unit) {
        viewBinding.viewAction1.setOnClickListener { onClickListener(it) }
    }

    fun setNavigationOnClickListener(onClickListener: (View) -> Unit) {
        viewBinding.viewActionReturn.setOnClickListener { onClickListener(it) }
    }

    fun setTitle(title: String) {
        viewBinding.viewTextTitle.text = title
    }

    /**
     * The Int is a string resource id, resolved by setText.
     */
    fun setTitle(title: Int) {
        viewBinding.viewTextTitle.setText(title)
    }

}
