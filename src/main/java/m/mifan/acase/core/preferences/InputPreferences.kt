/*
 * Edits a free-text value in a dialog holding an EditText. Clicking seeds the field from value and
 * applies maxLength and digits as limits. On confirm it stores the text, passes this preference to
 * the view, then notifies listeners. minLength gates the confirm button as the user types.
 */
package m.mifan.acase.core.preferences

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import m.mifan.acase.R

class InputPreferences(title: String, cmd: String, private var value: String) :
    Preference(title, cmd) {
    override val setValue: String
        get() = value

    override var summary: String = ""
        get() = value

    /**
     * -1 means no limit; with minLength at -1 any length passes, even empty.
     */
    var maxLength = -1
    var minLength = -1

    /**
     * When non-empty, only these characters can be typed.
     */
    var digits = ""


    override fun onClick(viewDelegate: PreferenceView) {
        val context = viewDelegate.getView().context
        val text = EditText(context)

        if (maxLength != -1) {
            text.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        if (digits.isNotEmpty()) {
            // The listener also reports a password text input type to the keyboard.
            text.keyListener = object : DigitsKeyListener() {
                override fun getInputType(): Int =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                override fun getAcceptedChars(): CharArray = digits.toCharArray()
            }
        }

        text.setText(value)
        text.gravity = Gravity.CENTER
        val preferences = this
        val dialog =
            AlertDialog.Builder(context, R.style.PreferenceDialogStyle).setView(text).setTitle(title)
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm) { _, _ ->
                    preferences.value = text.text.toString()
                    // Hands this preference to viewDelegate through the base onClick before
                    // listeners see the new value.
                    super.onClick(viewDelegate)
                    preferences.notifyChange()
                }
                .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)

        // 添加输入监听事件
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                // For example, with minLength 4, typing "abc" gives 3 >= 4, which is false, so
                // confirm is disabled and drawn at half opacity.
                val rq = (s?.length ?: 0) >= minLength
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                    isEnabled = rq
                    alpha = if (rq) 1.0f else 0.5f
                }
            }
        })
    }
}
