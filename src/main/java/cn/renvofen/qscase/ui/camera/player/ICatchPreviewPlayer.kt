/*
 * Adapts an IjkPreviewSurfaceView to the Player interface, with the surface view itself serving as
 * the view the container hosts. play opens an RTSP stream to a host read from a system property
 * with a built-in default, while rotation, listener, stop and release calls pass straight to the
 * surface view.
 */
package cn.renvofen.qscase.ui.camera.player

import android.content.Context
import android.view.View
import m.mifan.acase.icatch.ICatchPlayerListener
import m.mifan.acase.player.IjkPreviewSurfaceView

class ICatchPreviewPlayer(context: Context) : CompatLivePreviewPlayer.Player {
    private val player: IjkPreviewSurfaceView = IjkPreviewSurfaceView(context)
    override fun setVideoUrl(url: String) {
    }

    override fun pause2() {
    }

    override fun resume2() {
    }
    fun setOnPlayerListener(listener: ICatchPlayerListener) {
        player.setOnPlayerListener(listener)
    }
    override fun setRotate(rotate: Float, measuredWidth: Int, measuredHeight: Int,isFull:Boolean) {
        println("  ===============  ICatchPreviewPlayer  setRotate  $rotate")
        player.rotateAndResize(rotate,measuredWidth,measuredHeight,isFull)
    }

    override fun play() {
        // The host is read on every call, so a change to the property takes effect at the next
        // play.
        player.play("rtsp://" + System.getProperty("xtugo.dashcam.ip", "192.168.1.1"))
    }

    override fun stop() {
        player.stop()
    }

    /**
     * Release stops the stream and frees the native player. The surface view stays a child of the
     * container.
     */
    override fun onRelease() {
        player.stop()
        player.release()
    }

    /**
     * Always the same surface instance, so the view the container shows is the one that onRelease
     * frees.
     */
    override val view: View
        get() = player
}
