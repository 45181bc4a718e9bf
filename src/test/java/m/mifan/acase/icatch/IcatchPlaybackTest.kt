/*
 * Plays a camera video and a video on the phone. For the camera, VideoPbActivity gets the
 * pipe-separated file string and starts IcatchVideoPlayerActivity, which must send videoPlay to
 * the camera once its surface exists. For the phone, VideoPlayerActivity's PlayerView must load
 * the file into its IjkMediaPlayer, which is read by reflection. A pause must hold when the
 * surface is destroyed and created again.
 */
package m.mifan.acase.icatch

import android.content.Intent
import android.widget.TextView
import cn.renvofen.caeuicore.album.page.preview.VideoPlayerActivity
import cn.renvofen.qscase.App
import com.example.icatchplayerlibrary.VideoPbActivity
import java.io.File
import m.mifan.player.PlayerView
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import m.mifan.acase.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J6: a camera video plays in the app's iCatch player (through VideoPbActivity), a downloaded one in VideoPlayerActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DashcamTestApp::class)
class IcatchPlaybackTest {
    @Test
    fun cameraVideoPlaysInTheIcatchPlayer() {
        val cam = Dashcam.camera()
        val file = cam.saveVideo(4000)
        Dashcam.connect()
        // Same pipe-separated layout as the downloader entries, here with 2 in the third field.
        val path = "|${file.fileHandle}|2|${file.fileName}|${file.fileSize}|${file.filePath}"
        val pb = Robolectric.buildActivity(VideoPbActivity::class.java, Intent().putExtra("path", path)).setup().get()
        // The intent that VideoPbActivity started is reused as is to build the player activity.
        val next = shadowOf(pb).nextStartedActivity
        assertEquals(IcatchVideoPlayerActivity::class.java.name, next.component!!.className)
        val player = Robolectric.buildActivity(IcatchVideoPlayerActivity::class.java, next).setup().get()
        assertEquals(file.fileName, player.findViewById<TextView>(R.id.viewTitle).text.toString())
        val surface = player.findViewById<IcatchVideoView>(R.id.viewSurface)
        // Robolectric's fake holder never calls its callbacks by itself, so the test fires
        // surfaceCreated, after which the camera must receive videoPlay.
        for (callback in shadowOf(surface).fakeSurfaceHolder.callbacks) callback.surfaceCreated(surface.holder)
        Dashcam.waitFor { cam.received.contains("videoPlay ${file.fileHandle}") }
        // saveVideo(4000) gives a 4 s clip, shown as 00:04 at the end of the text.
        assertTrue(player.findViewById<TextView>(R.id.viewDuration).text.toString().endsWith("00:04"))
    }

    /** Writes a video file and opens it in the album's video player; returns the player's view. */
    private fun openVideo(file: File): PlayerView {
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(16))
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent().putExtra("path", file.path)).setup().get()
        return activity.findViewById(cn.renvofen.caeuicore.R.id.viewPlayer)
    }

    /**
     * Reads the IjkMediaPlayer held in PlayerView's declared field player.
     */
    private fun playerOf(view: PlayerView) =
        PlayerView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(view) as IjkMediaPlayer

    @Test
    fun downloadedVideoPlaysInTheVideoPlayer() {
        val file = File(App.instance.getVideoDirectory(), "20240101_120000_1.MP4")
        assertEquals(file.path, playerOf(openVideo(file)).dataSource)
    }

    @Test
    fun pausedVideoStaysPausedWhenItsSurfaceComesBack() {
        val view = openVideo(File(App.instance.getVideoDirectory(), "20240101_120000_2.MP4"))
        val player = playerOf(view)
        // Idling runs the posted start, so the player is playing before the pause.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(player.isPlaying)
        view.findViewById<android.view.View>(m.mifan.ijklibrary.R.id.pauseButton).performClick()
        val surface = view.findViewById<android.view.SurfaceView>(m.mifan.ijklibrary.R.id.surfaceView)
        // Destroy then create mimics the surface going away and returning; each loop runs over a
        // copy of the callback list.
        for (callback in shadowOf(surface).fakeSurfaceHolder.callbacks.toList()) callback.surfaceDestroyed(surface.holder)
        for (callback in shadowOf(surface).fakeSurfaceHolder.callbacks.toList()) callback.surfaceCreated(surface.holder)
        assertFalse(player.isPlaying)
    }
}
