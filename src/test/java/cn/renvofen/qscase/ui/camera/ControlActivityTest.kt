package cn.renvofen.qscase.ui.camera

import android.view.View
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

/** J1: the control screen drives the camera: shutter in photo mode, record start/stop in video mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DashcamTestApp::class)
class ControlActivityTest {
    @Test
    fun photoShutterTakesAPictureOnTheCamera() {
        val cam = Dashcam.camera()
        cam.previewMode = 1
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val shutter = activity.findViewById<View>(R.id.viewActionShutter)
        Dashcam.waitFor { activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.isNotEmpty() && shutter.isEnabled }
        assertEquals("4000x3000", activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.toString())
        shutter.performClick()
        Dashcam.waitFor { cam.files.size == 1 }
        assertEquals(1, cam.files[0].fileType)
        assertTrue(cam.received.contains("triggerCapturePhoto"))
    }

    @Test
    fun recordStartsAndStopsAVideoOnTheCamera() {
        val cam = Dashcam.camera()
        cam.previewMode = 2
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val shutter = activity.findViewById<cn.renvofen.caeuicore.widget.ShutterActionButton>(R.id.viewActionShutter)
        Dashcam.waitFor { activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.isNotEmpty() && shutter.isEnabled }
        shutter.performClick()
        Dashcam.waitFor { cam.recording && shutter.isWorking && shutter.isEnabled }
        Thread.sleep(1100) // the screen ignores taps less than a second apart
        shutter.performClick()
        Dashcam.waitFor { cam.files.size == 1 }
        assertEquals(2, cam.files[0].fileType)
        assertTrue(!cam.recording)
    }

    @Test
    fun withoutSdCardTheShutterDoesNotReachTheCamera() {
        val cam = Dashcam.camera()
        cam.previewMode = 1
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
        standin.icatch.IcatchCamera.get().poweredOn = false
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        Dashcam.waitFor { activity.isFinishing }
    }

    @Test
    fun modeTabSwitchesTheCameraToItsPhotoMode() {
        val cam = Dashcam.camera()
        Dashcam.connect()
        val activity = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        val shutter = activity.findViewById<View>(R.id.viewActionShutter)
        Dashcam.waitFor { activity.findViewById<android.widget.TextView>(R.id.viewTextRes).text.isNotEmpty() && shutter.isEnabled }
        val tabs = activity.findViewById<TabLayout>(R.id.viewTabMode)
        assertEquals("Photo", tabs.getTabAt(1)!!.text.toString())
        tabs.getTabAt(1)!!.select()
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
        assertEquals(CameraAlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        Thread.sleep(1100) // the screen ignores taps less than a second apart
        activity.findViewById<View>(R.id.viewActionSettings).performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(PreferencesActivity::class.java.name, settings.component!!.className)
        assertEquals(3, settings.getIntExtra("currentMode", -1))
    }
}
