/*
 * Shared helpers: a lazy delegate with no locking, and a builder that turns every match of two
 * regex keywords into blue, clickable spans.
 */
package cn.renvofen.qscase

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import cn.renvofen.qscase.ui.widget.MyClickSpan

import java.util.regex.Pattern

/**
 * LazyThreadSafetyMode.NONE skips synchronization, so the value may be built twice if first read
 * from two threads at once.
 */
fun <T> lazyFast(block: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, block)

fun getTextHighLightWithClick(
    text: String,
    keyWord: String,
    listener: View.OnClickListener,
    keyWord1: String,
    listener1: View.OnClickListener,
): SpannableString {
    val string = SpannableString(text)
    // Both keywords are compiled as regular expressions, so characters such as "(" or "." keep
    // their regex meaning unless escaped.
    val pattern = Pattern.compile(keyWord)
    val pattern1 = Pattern.compile(keyWord1)
    val matcher = pattern.matcher(string)
    val matcher1 = pattern1.matcher(string)
    // Every match gets a click span and a blue colour span over the same range. For example, text
    // "Read Terms", keyWord "Terms" covers 5 to 10.
    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        val span = ForegroundColorSpan(Color.BLUE)
        string.setSpan(MyClickSpan(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // The second keyword is matched on its own, so overlapping matches of both patterns receive
    // both click spans.
    while (matcher1.find()) {
        val start = matcher1.start()
        val end = matcher1.end()
        val span = ForegroundColorSpan(Color.BLUE)
        string.setSpan(MyClickSpan(listener1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return string
}
