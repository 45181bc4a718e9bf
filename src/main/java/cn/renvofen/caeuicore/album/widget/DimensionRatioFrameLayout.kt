package cn.renvofen.caeuicore.album.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * FrameLayout that derives its missing dimension from the exact one using
 * [getDimensionRatio] (width / height), and measures children within the padded area.
 */
open class DimensionRatioFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    protected open fun getDimensionRatio(): Float = 1f
    /**
     * An exact width wins over an exact height. If neither is exact, normal FrameLayout measuring
     * applies and the ratio is ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.EXACTLY) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Ratio is width / height, so width 300 with ratio 1.5 gives height 200.
            val height = (width / getDimensionRatio()).roundToInt()
            // measureChildren takes off the padding itself, so match_parent children get exactly
            // the padded inner size and wrap_content children at most that.
            setMeasuredDimension(width, height)
            measureChildren(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else if (heightMode == MeasureSpec.EXACTLY) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            // Height 200 with ratio 1.5 gives width 300.
            val width = (height * getDimensionRatio()).roundToInt()
            setMeasuredDimension(width, height)
            measureChildren(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
