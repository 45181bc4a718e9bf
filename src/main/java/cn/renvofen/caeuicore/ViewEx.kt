/*
 * Extension helpers for views and contexts: dp to pixel conversion, toasts, a click throttle held
 * in a global map keyed by view id, an enable flag that also dims the view, Glide image loading, a
 * menu item toggle with a tinted icon, a centred Snackbar of up to four lines, and drawable
 * tinting.
 */
package cn.renvofen.caeuicore

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.MediaStoreSignature
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import java.util.HashMap

/**
 * preInt 单位 dp
 */
@SuppressLint("WrongConstant")
fun Context.dp(value: Int): Int {
    // applyDimension scales by the screen density, and toInt truncates the result; at density
    // 2.75, 3 dp gives 8.25, which becomes 8 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(), resources.displayMetrics
    ).toInt()
}

/**
 * preInt 单位 dp
 */
fun View.dp(value: Int): Int = dp(value.toFloat()).toInt()

/**
 * preFloat 单位 dp
 */
fun View.dp(value: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value,
    resources.displayMetrics
)

/**
 * Toast
 */
fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Toast
 */
fun Context.toast(msg: Int) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Toast
 */
fun View.toast(msg: Int) {
    context.toast(msg)
}

/**
 * One map is shared by all views, keyed only by view id, so views with the same id throttle one
 * another.
 */
val fastClickArray = HashMap<Int, Long>()

/**
 * 解决连续点击
 */
fun View.unFastClick(intervalTime: Long = 800, block: () -> Unit) {
    // The first click seen for an id always runs and records its time.
    if (fastClickArray.containsKey(id)) {
        val preTime = fastClickArray[id] ?: 0L
        val nowTime = System.currentTimeMillis()

        // Runs only when more than intervalTime ms have passed; with the 800 default, a click at
        // 1000 after one at 0 runs, and one at 700 is dropped without updating the stored time. A
        // clock that went backwards also lets the click through.
        if (nowTime - preTime > intervalTime || nowTime < preTime) {
            fastClickArray[id] = System.currentTimeMillis()
            block()
        }
    } else {
        fastClickArray[id] = System.currentTimeMillis()
        block()
    }
}

/**
 * 设置点击状态
 */
var View.enable
    get() = isEnabled
    set(value) {
        isEnabled = value;
        // A disabled view is drawn at half opacity and an enabled one fully opaque.
        alpha = when (value) {
            true -> 1.0F
            false -> 0.5F
        }
    }

/**
 * 设置 LayoutParams
 */
inline fun View.updateLayoutParams(block: ViewGroup.LayoutParams.() -> Unit) {
    // Assigning layoutParams back, rather than only changing it in place, makes the view apply the
    // changes.
    this.layoutParams = layoutParams.apply { block() }
}


/**
 * 加载图片
 */
fun ImageView.loadImage(path: String) {
    // The signature uses the current time, so each call gets a new cache key and does not reuse an
    // earlier memory-cached result; with disk caching off, the image is loaded from path again.
    GlideApp.with(this.context)
        .load(path)
        .centerCrop()
        .signature(
            MediaStoreSignature(
                "*/*",
                System.currentTimeMillis(),
                0
            )
        )
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .dontAnimate()
        .into(this)
}

fun ImageView.loadImagePreview(path: String) {
    // Keeps the decoded resource in the disk cache, so repeated previews of the same path can
    // reuse it.
    GlideApp.with(this)
        .load(path)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(this)
}

/**
 * 设置checked 以及 图标
 */
fun MenuItem.checked(
    color: Int,
    @DrawableRes check: Int,
    @DrawableRes normal: Int,
) {
    // The checked state is flipped first, so the icon chosen below matches the new state.
    this.isChecked = !this.isChecked
    this.setIcon(
        when (this.isChecked) {
            true -> check
            else -> normal
        }
    )
    // mutate stops the tint from reaching other drawables that share this resource's state.
    this.icon?.mutate()?.let { icon ->
        DrawableCompat.setTint(icon, color)
    }
}

/**
 * 消息提示 最大四行
 */
fun View.snack2(msg: String, duration: Int = Snackbar.LENGTH_LONG) {
    val snackbar = Snackbar.make(this, msg, duration)
    val lp = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
    (snackbar.view as Snackbar.SnackbarLayout).getChildAt(0).let { child ->
        (child as SnackbarContentLayout).messageView.let { msg ->
            msg.setPadding(8, 0, 8, 0)
            // The Snackbar gets wrap-content params with centre gravity, so it shrinks to fit its
            // text and sits centred instead of spanning the bottom edge.
            lp.gravity = Gravity.CENTER
            snackbar.view.layoutParams = lp
            snackbar.view.setBackgroundResource(R.drawable.shape_snack_bar_bg)
            // Wraps the message up to four lines.
            msg.maxLines = 4
            msg.setTextColor(Color.BLACK)
        }
    }
    snackbar.show()
}

/**
 * 消息提示 最大四行
 */
fun View.snack2(msg: Int, duration: Int = Snackbar.LENGTH_LONG) {
    // Same layout as the String overload, but the message comes from a string resource.
    val snackbar = Snackbar.make(this, msg, duration)
    val lp = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
    (snackbar.view as Snackbar.SnackbarLayout).getChildAt(0).let { child ->
        (child as SnackbarContentLayout).messageView.let { msg ->
            msg.setPadding(8, 0, 8, 0)
            lp.gravity = Gravity.CENTER
            snackbar.view.layoutParams = lp
            snackbar.view.setBackgroundResource(R.drawable.shape_snack_bar_bg)
            msg.maxLines = 4
            msg.setTextColor(Color.BLACK)
        }
    }
    snackbar.show()
}

fun ImageView.setTintColor(@ColorRes colorId: Int) {
    val originalDrawable = drawable
    val drawableColor = ContextCompat.getColor(context, colorId)
    // The wrapped drawable is set back on the view so that the tint is applied to what is shown.
    val wrappedDrawable = DrawableCompat.wrap(originalDrawable)
    DrawableCompat.setTint(wrappedDrawable, drawableColor)
    setImageDrawable(wrappedDrawable)
}

fun ImageView.clearTint() {
    // Clears the tint on whatever drawable is set now, including one that setTintColor wrapped.
    DrawableCompat.setTintList(drawable, null)
}
