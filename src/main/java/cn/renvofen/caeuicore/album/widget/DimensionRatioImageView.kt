/*
 * Sizes an image view to a width/height ratio that subclasses supply through getDimensionRatio.
 * One exact side fixes the other, and any other case falls back to normal image measuring.
 */
package cn.renvofen.caeuicore.album.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt

/**
 * ImageView that derives its missing dimension from the exact one using
 * [getDimensionRatio] (width / height).
 */
open class DimensionRatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    protected open fun getDimensionRatio(): Float = 1f
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.EXACTLY) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // With a ratio of 1.5 and an exact width of 300, this gives a height of 200. Width is
            // checked first, so when both sides are exact, the height spec is overridden.
            val height = (width / getDimensionRatio()).roundToInt()
            setMeasuredDimension(width, height)
        } else if (heightMode == MeasureSpec.EXACTLY) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            val width = (height * getDimensionRatio()).roundToInt()
            setMeasuredDimension(width, height)
        } else {
            // When neither side is exact, the ratio is ignored.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
