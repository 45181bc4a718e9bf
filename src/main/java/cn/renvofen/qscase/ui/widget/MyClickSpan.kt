/*
 * Sends clicks on a span of text to a supplied listener and draws that text blue with no
 * underline.
 */
package cn.renvofen.qscase.ui.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class MyClickSpan(// 需要设置一个Click事件
        private val mClickListener: View.OnClickListener) : ClickableSpan() {
    private val mHighLightColor = Color.BLUE
    private val mUnderLine = false

    // 设置点击事件触发的操作
    override fun onClick(widget: View) {
        mClickListener.onClick(widget)
    }

    // 设置文字的颜色和状态
    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so these two values fully replace ClickableSpan's default link
        // color and underline.
        ds.color = mHighLightColor // 高亮文字颜色
        ds.isUnderlineText = mUnderLine // 是否显示下划线
    }
}
