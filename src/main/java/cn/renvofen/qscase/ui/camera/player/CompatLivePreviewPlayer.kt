/*
 * A FrameLayout that hosts one preview player view and ties its playback to the lifecycle of the
 * activity that owns it. setChip builds an ICatchPreviewPlayer, puts its view in place of any
 * existing children, and stores it; every other public method forwards to the stored player and
 * does nothing until setChip has run. When the context is a LifecycleOwner, resume refreshes the
 * case rotation and plays after 300 ms, pause cancels that pending play and stops, and destroy
 * releases the player. The screen is kept on while this view is shown.
 */
package cn.renvofen.qscase.ui.camera.player

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import m.mifan.acase.core.CaseManager
import m.mifan.acase.core.Chip
import m.mifan.acase.icatch.ICatchPlayerListener

/**
 * 兼容直播
 * 面加入了 生钩子函数中做的操作，该操作由lifecycle 管理
 */
class CompatLivePreviewPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    // Posted on ON_RESUME and removed on ON_PAUSE, so a pause within the delay keeps it from playing.
    private val playAfterResume = Runnable {
        Log.d("123->","=====player?.play()")
        player?.play()
    }

    /**
     * The observer is registered only when the context itself is a LifecycleOwner; with any other
     * context, playback must be driven through play, stop and pause by hand.
     */
    init {
        keepScreenOn = true
        //activity 引起的钩子函数，fragment里面会不准
        (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        CaseManager.activeCase.refreshRotate()
                        // Playback starts 300 ms after resume, so a pause that comes within that
                        // window removes the runnable and nothing plays.
                        postDelayed(playAfterResume, 300L)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        Log.d("123->","player?.stop()")
                        removeCallbacks(playAfterResume)
                        // Before setChip the player is null, so these lifecycle steps are no-ops.
                        player?.stop()
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        Log.d("123->","player?.onRelease()")
                        player?.onRelease()
                        // The observer unregisters itself after releasing, so a destroyed
                        // lifecycle no longer holds a reference to this view.
                        source.lifecycle.removeObserver(this)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * resume2 and pause2 default to no-ops, so an implementation may skip them; view is the child
     * the container adds and centres.
     */
    interface Player {
        fun setVideoUrl(url: String)
        fun setRotate(rotate: Float, measuredWidth: Int, measuredHeight: Int, isFull: Boolean)
        fun play()
        fun stop()
        fun resume2() {}
        fun pause2() {}
        fun onRelease()
        val view: View
    }

    private var player: Player? = null

    /**
     * The listener is passed on only if the current player is an ICatchPreviewPlayer; before
     * setChip it is dropped and not kept for a later player.
     */
    fun setOnPlayerListener(listener: ICatchPlayerListener) {
        (player as? ICatchPreviewPlayer)?.setOnPlayerListener(listener)
    }

    /**
     * Sizes the child to 16:9 from the parent width alone, e.g. width 1080 gives 1080x607 at 0 or
     * 180 degrees and 1920x1080 at 90 or 270; any other angle leaves the params as they were.
     */
    private fun updateParams(childView: View) {
        val params = childView.layoutParams as FrameLayout.LayoutParams
        val parentWidth = measuredWidth
        val parentHeight = measuredHeight
        //根据角度更改 view大小位置
        when (CaseManager.activeCase.getRotate()) {
            0 -> {
                params.width = parentWidth
                params.height = parentWidth * 9 / 16
            }
            90 -> {
                params.width = parentWidth * 16 / 9
                params.height = parentWidth
            }
            180 -> {
                params.width = parentWidth
                params.height = parentWidth * 9 / 16
            }
            270 -> {
                params.width = parentWidth * 16 / 9
                params.height = parentWidth
            }
        }
        childView.layoutParams = params
    }

    fun setChip(chip: Chip) {
        player = buildPlayer(chip)
    }

    private fun buildPlayer(chip: Chip):Player{
        return ICatchPreviewPlayer(context).also {
            // Clearing first keeps exactly one child, the one that getChildAt(0) reads.
            removeAllViews()
            addView(it.view,LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT).also { lp ->
                lp.gravity = Gravity.CENTER
            })
        }
    }

    fun setVideoSource(url: String) {
        player?.setVideoUrl(url)
    }

    fun resume() {
        player?.resume2()
    }

    fun pause() {
        player?.stop()
    }

    fun stop() {
        player?.stop()
    }

    fun play() {
        player?.play()
    }
    fun setRotate(rotate: Float,isFull:Boolean = false){
        val childView = getChildAt(0)
        // Measured sizes are 0 until the container has been laid out.
        player?.setRotate(rotate,measuredWidth,measuredHeight,isFull)
    }
}
