/*
 * Robolectric tests that build the camera control screen and check what its taps do to the camera
 * object from Dashcam.camera(). Most tests take that camera, set any fields they need, call
 * Dashcam.connect() and only then build the activity with setup(), so the screen starts against a
 * camera that is already prepared. Before tapping, they wait for the screen to look ready: the
 * resolution label is filled and the shutter is enabled. They then read the camera's files, its
 * received command names or its properties to see what the taps did. One test reaches the screen
 * from the home screen through a simulated Wi-Fi join.
 */
package cn.renvofen.qscase.ui.camera

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.view.View
import android.widget.ImageView
import com.callario.G
import com.callario.HomeActivity
import java.io.File
import m.mifan.acase.core.CaseManager
import m.mifan.acase.core.Chip
import m.mifan.acase.core.WifiObserver
import m.mifan.acase.icatch.IcatchLanguageUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetwork
import standin.camera.HiCamera
import cn.renvofen.qscase.R
import m.mifan.acase.icatch.Dashcam
import m.mifan.acase.icatch.DashcamTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import cn.renvofen.qscase.ui.camera.album.CameraAlbumActivity
import cn.renvofen.qscase.ui.camera.preferences.PreferencesActivity
import com.google.android.material.tabs.TabLayout

/** J1: the control screen, opened from the home on the dash camera's Wi-Fi, drives the camera: shutter, delayed photo, record, battery. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DashcamTestApp::class)
class ControlActivityTest {
    @Test
    fun photoShutterTakesAPictureOnTheCamera() {
        val cam = Dashcam.camera()
        // Preview mode 1 is the mode the Photo tab selects in
        // modeTabSwitchesTheCameraToItsPhotoMode, so here the resolution reads 4000x3000 and a
        // shutter tap saves a file of type 1.
        cam.previewMode = 1
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val shutter = activity.findViewById<View>(R.id.viewActionShutter)
        // The shutter is tapped only after the label has text and the shutter is enabled; the
        // other shutter tests use the same readiness check.
        Dashcam.waitFor { activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.isNotEmpty() && shutter.isEnabled }
        assertEquals("4000x3000", activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.toString())
        shutter.performClick()
        // The test waits for exactly one file, then checks its type and the capture command by
        // name, so a recording started by mistake would not pass.
        Dashcam.waitFor { cam.files.size == 1 }
        assertEquals(1, cam.files[0].fileType)
        assertTrue(cam.received.contains("triggerCapturePhoto"))
    }

    @Test
    @Config(application = com.callario.BaseApplication::class)
    fun onTheDashcamWifiHomeOpensTheControlScreenWithTheCamerasNames() {
        // Pointing the cloud address at a local port keeps the home screen's network calls on this
        // machine.
        System.setProperty("xtugo.cloud.url", "http://127.0.0.1:9")
        // the action camera's stand-in keeps 127.0.0.1:8080; the dash camera answers on its own address
        HiCamera.start("127.0.0.1", 80, 8080)
        try {
            // Only the first two English names, Drive and Snap, are checked at the end, as the
            // titles of the mode tabs, so those titles come from this table and not from app
            // resources.
            Dashcam.camera().language = "[{\"en\":\"Drive\"},{\"en\":\"Snap\"},{\"en\":\"Mode\"},{\"en\":\"Resolution\"}," +
                "{\"en\":\"1920x1080 30fps\"},{\"en\":\"1280x720 60fps\"},{\"en\":\"4000x3000\"},{\"en\":\"1920x1080\"}]"
            val app = RuntimeEnvironment.getApplication()
            G.initLocalAppDataPath(app)
            // Deleting ICatchParams.txt from the app data folder makes the run start without that
            // file.
            File(G.localAppDataPath, "ICatchParams.txt").delete()
            IcatchLanguageUtils.initLanguage("")
            CaseManager.setCaseInstance(Chip.None)
            // The home screen is built before Wi-Fi is turned on, so its network callbacks are
            // among those called below.
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifi.isWifiEnabled = true
            shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { gateway = 0x0101A8C0 }) // 192.168.1.1, the dash camera's gateway
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Calling onAvailable on each registered callback with a network of id 7 acts as the
            // phone joining the camera's Wi-Fi.
            shadowOf(cm).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(7)) }
            var next: Intent? = null
            // nextStartedActivity takes each intent off Robolectric's queue, so every pass looks
            // at a newer started screen until one is ControlActivity; that intent is kept in next,
            // and the control screen is built from it.
            Dashcam.waitFor { next = shadowOf(home).nextStartedActivity; next?.component?.className == ControlActivity::class.java.name }
            val activity = Robolectric.buildActivity(ControlActivity::class.java, next).setup().get()
            val tabs = activity.findViewById<TabLayout>(R.id.viewTabMode)
            assertEquals(listOf("Drive", "Snap"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })
        } finally {
            // HiCamera is stopped in finally, so it does not keep running when an assertion above
            // fails.
            HiCamera.stop()
        }
    }

    /** The zoom bar spans the camera's own zoom range (rates 10 up to its maximum). */
    @Test
    fun zoomBarReachesTheCamerasMaximum() {
        // With rates starting at 10 and maxZoom 25, the bar's maximum is 25 - 10 = 15, so its
        // positions 0 to 15 cover rates 10 to 25.
        Dashcam.camera().maxZoom = 25
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val seek = activity.findViewById<android.widget.SeekBar>(R.id.seekZoomView)
        Dashcam.waitFor { seek.max == 15 }
    }

    @Test
    fun delayedPhotoUnlocksTheShutterOnceTheCameraHasShot() {
        val cam = Dashcam.camera()
        cam.previewMode = 1
        // With 2000 in property 0x5012, the tap goes through a delay: the countdown appears while
        // the camera still has no file, and the photo is saved only later.
        cam.intProps[0x5012] = 2000
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val shutter = activity.findViewById<View>(R.id.viewActionShutter)
        Dashcam.waitFor { activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.isNotEmpty() && shutter.isEnabled }
        shutter.performClick()
        // At this point the countdown view shows and the camera must still hold no file.
        Dashcam.waitFor { activity.findViewById<View>(R.id.viewDelayNum).visibility == View.VISIBLE }
        assertEquals(0, cam.files.size)
        // After the shot, the shutter must be clickable and enabled again, album and settings must
        // show, and the countdown must be gone.
        Dashcam.waitFor { cam.files.size == 1 && activity.findViewById<View>(R.id.viewActionAlbum).visibility == View.VISIBLE }
        assertTrue(shutter.isClickable && shutter.isEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewActionSettings).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewDelayNum).visibility)
    }

    @Test
    fun batteryIconFollowsTheCamera() {
        val cam = Dashcam.camera()
        // At 80 the icon is top_icon_battery_1. Changing the battery to 12 after the screen is up
        // must switch it to top_icon_battery_3, which checks later readings as well as the first
        // one.
        cam.battery = 80
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val icon = activity.findViewById<ImageView>(R.id.viewIconBattery)
        Dashcam.waitFor { shadowOf(icon.drawable).createdFromResId == R.drawable.top_icon_battery_1 }
        cam.battery = 12
        Dashcam.waitFor { shadowOf(icon.drawable).createdFromResId == R.drawable.top_icon_battery_3 }
    }

    @Test
    fun recordStartsAndStopsAVideoOnTheCamera() {
        val cam = Dashcam.camera()
        // Preview mode 2 turns the shutter into a record button, and the file it leaves has type
        // 2.
        cam.previewMode = 2
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val shutter = activity.findViewById<cn.renvofen.caeuicore.widget.ShutterActionButton>(R.id.viewActionShutter)
        Dashcam.waitFor { activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.isNotEmpty() && shutter.isEnabled }
        // the camera supports voice recording, so video mode offers its button
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewVoiceRes).visibility)
        shutter.performClick()
        // Recording counts as started only when the camera's recording flag and the button's
        // isWorking state both hold and the button takes taps again.
        Dashcam.waitFor { cam.recording && shutter.isWorking && shutter.isEnabled }
        Thread.sleep(1100) // the screen ignores taps less than a second apart
        shutter.performClick()
        // The second tap stops the recording; only then does the camera hold the video file, and
        // its recording flag is off.
        Dashcam.waitFor { cam.files.size == 1 }
        assertEquals(2, cam.files[0].fileType)
        assertTrue(!cam.recording)
    }

    @Test
    fun withoutSdCardTheShutterDoesNotReachTheCamera() {
        val cam = Dashcam.camera()
        cam.previewMode = 1
        // With no SD card, the tap must stop before any capture command goes out, so the test
        // checks that triggerCapturePhoto was never received and that no file exists.
        cam.sdCard = false
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val shutter = activity.findViewById<View>(R.id.viewActionShutter)
        Dashcam.waitFor { activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.isNotEmpty() && shutter.isEnabled }
        shutter.performClick()
        Dashcam.waitFor { true }
        assertTrue(!cam.received.contains("triggerCapturePhoto"))
        assertEquals(0, cam.files.size)
    }

    @Test
    fun closesWhenTheCameraCannotBeRead() {
        Dashcam.camera()
        Dashcam.connect()
        // poweredOn is cleared after connect() but before the screen is built, so the screen's
        // first reads of the camera fail and the test waits for it to finish.
        standin.icatch.IcatchCamera.get().poweredOn = false
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        Dashcam.waitFor { activity.isFinishing }
    }

    /** A Wi-Fi watcher made while the screen already shows (as from a tap) hears the Wi-Fi go. */
    @Test
    fun wifiWatcherMadeOnAShowingScreenHearsTheWifiGo() {
        Dashcam.camera()
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        var lost: Boolean? = null
        // The observer is made after setup(), when the screen is already resumed, and it stores
        // the flag it is given in lost.
        WifiObserver(activity) { lost = it }
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // onLost on every registered callback with the same network id 7 acts as the Wi-Fi going;
        // lost turns true only if the observer made late registered its own callback.
        shadowOf(cm).networkCallbacks.forEach { it?.onLost(ShadowNetwork.newInstance(7)) }
        Dashcam.waitFor { lost == true }
    }

    @Test
    fun modeTabSwitchesTheCameraToItsPhotoMode() {
        val cam = Dashcam.camera()
        Dashcam.connect()
        // No previewMode is set before this screen starts, so the tab change below is what moves
        // the camera into photo mode.
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val shutter = activity.findViewById<View>(R.id.viewActionShutter)
        Dashcam.waitFor { activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.isNotEmpty() && shutter.isEnabled }
        val tabs = activity.findViewById<TabLayout>(R.id.viewTabMode)
        assertEquals("Photo", tabs.getTabAt(1)!!.text.toString())
        tabs.getTabAt(1)!!.select()
        // Selecting tab 1 must put the camera in preview mode 1 and set element 1 of the value
        // list for 0xD730 to 1; the label then shows the photo resolution.
        Dashcam.waitFor { cam.previewMode == 1 && cam.intValues[0xD730]!![1] == 1 }
        Dashcam.waitFor { activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.toString() == "4000x3000" }
    }

    @Test
    fun albumAndSettingsButtonsOpenTheirScreens() {
        val cam = Dashcam.camera()
        cam.previewMode = 1
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val shutter = activity.findViewById<View>(R.id.viewActionShutter)
        Dashcam.waitFor { activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.isNotEmpty() && shutter.isEnabled }
        activity.findViewById<View>(R.id.viewActionAlbum).performClick()
        // nextStartedActivity removes the album intent from the queue, so the next call returns
        // the settings intent.
        assertEquals(CameraAlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        Thread.sleep(1100) // the screen ignores taps less than a second apart
        activity.findViewById<View>(R.id.viewActionSettings).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(PreferencesActivity::class.java.name, settings.component!!.className)
        // With the camera in preview mode 1, the screen passes currentMode 3, the same value
        // PreferencesActivityTest uses to open photo settings.
        assertEquals(3, settings.getIntExtra("currentMode", -1))
    }

    /** Leaving the screen right after coming back to it leaves the live stream stopped. */
    @Test
    fun leavingRightAfterResumeKeepsThePreviewStopped() {
        Dashcam.camera()
        Dashcam.connect()
        // The controller is kept so the test can drive the lifecycle itself after setup(), which
        // ends in resume.
        val controller = Robolectric.buildActivity(ControlActivity::class.java).setup()
        val view = controller.get().findViewById<android.view.ViewGroup>(R.id.viewPlayer).getChildAt(0)
        // The player is read by reflection from the private ijkMediaPlayer field of the first
        // child of viewPlayer.
        val ijk = m.mifan.acase.player.IjkPreviewSurfaceView::class.java.getDeclaredField("ijkMediaPlayer")
            .apply { isAccessible = true }.get(view) as tv.danmaku.ijk.media.player.IjkMediaPlayer
        // Pausing at once and then running 500 ms of main-looper time must leave the player with
        // no data source, meaning no stream was started.
        controller.pause()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(null, ijk.dataSource)
    }

    /** The preview plays again after its box is taken off the screen and put back. */
    @Test
    fun previewPlaysAgainAfterItsBoxIsPutBack() {
        Dashcam.camera()
        Dashcam.connect()
        val controller = Robolectric.buildActivity(ControlActivity::class.java).setup()
        val box = controller.get().findViewById<android.view.ViewGroup>(R.id.viewPlayer)
        val ijk = m.mifan.acase.player.IjkPreviewSurfaceView::class.java.getDeclaredField("ijkMediaPlayer")
            .apply { isAccessible = true }.get(box.getChildAt(0)) as tv.danmaku.ijk.media.player.IjkMediaPlayer
        val parent = box.parent as android.view.ViewGroup
        val at = parent.indexOfChild(box)
        parent.removeView(box)
        parent.addView(box, at)
        controller.pause().resume()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertTrue(ijk.dataSource?.startsWith("rtsp://") == true)
    }
}
