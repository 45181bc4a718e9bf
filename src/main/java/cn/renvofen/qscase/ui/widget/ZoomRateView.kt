/*
 * A horizontal row with subtract and add buttons and a seek bar for a zoom rate. The host sets the
 * range, attaches the listeners, and reads or writes the progress. The view applies no zoom
 * itself. It only exposes the controls from the inflated layout.
 */
package cn.renvofen.qscase.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import cn.renvofen.qscase.databinding.ZoomRateViewBinding

/**
 *     desc   : 倍率自定义控件
 */
class ZoomRateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ZoomRateViewBinding
    /**
     * initView runs during construction, so binding is assigned before any setter can be called.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as the parent attaches the layout's views directly inside this
        // LinearLayout.
        binding = ZoomRateViewBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setMaxProgress(max: Int) {
        // Call this before setProgress, because SeekBar clamps progress to 0..max, and a value
        // above the old max would be cut down.
        binding.seekZoomView.max = max
    }

    fun setProgress(progress: Int) {
        binding.seekZoomView.progress = progress
    }

    fun getProgress(): Int {
        return binding.seekZoomView.progress
    }

    fun setSubtractViewListener(listener: View.OnClickListener) {
        binding.zoomSubtractView.setOnClickListener(listener)
    }

    fun setAddViewListener(listener: View.OnClickListener) {
        binding.zoomAddView.setOnClickListener(listener)
    }

    fun setSeekBarListener(listener: SeekBar.OnSeekBarChangeListener) {
        binding.seekZoomView.setOnSeekBarChangeListener(listener)
    }
}
