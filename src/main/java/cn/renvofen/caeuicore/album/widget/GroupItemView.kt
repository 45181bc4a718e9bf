/*
 * Shows a group header as bold, black, padded text taken from the group's title. Both selection
 * callbacks are empty, so headers ignore selection mode and selected state.
 */
package cn.renvofen.caeuicore.album.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.renvofen.caeuicore.album.GroupItem
import cn.renvofen.caeuicore.album.SelectionItemView
import cn.renvofen.caeuicore.dp

class GroupItemView    @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), SelectionItemView<GroupItem> {


    init {
        val verticalPadding = dp(10)
        val horizontalPadding = dp(5)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setTextColor(Color.BLACK)
        // Fake bold makes the paint thicken its strokes, so the text looks bold without a bold
        // typeface.
        paint.isFakeBoldText = true
    }

    override fun onSelectView(on: Boolean) {
    }

    override fun onSelect(isSelected: Boolean) {
    }

    override fun bindData(data: GroupItem) {
        text = data?.title
    }
}
