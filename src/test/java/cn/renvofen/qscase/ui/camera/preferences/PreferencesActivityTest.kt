/*
 * Robolectric tests that open the camera settings screen with a currentMode extra, tap a row by
 * its title and check the value the camera ends up holding. open builds the screen from an intent
 * that carries the mode. tapRow waits for the row with the given title and clicks it, and
 * pickInList then chooses an entry in the ListDialog that a list row opens. Any camera setup
 * happens before connect(), and the results are read back from the camera after the taps.
 */
package cn.renvofen.qscase.ui.camera.preferences

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.renvofen.qscase.R
import cn.renvofen.qscase.ui.camera.preferences.widget.ListDialog
import m.mifan.acase.icatch.Dashcam
import m.mifan.acase.icatch.DashcamTestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface

/** J2: the settings list of the camera's photo mode; a list choice is written to the camera. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DashcamTestApp::class)
class PreferencesActivityTest {
    private fun open(mode: Int): PreferencesActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), PreferencesActivity::class.java)
            .putExtra("currentMode", mode)
        return Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup().get()
    }

    private fun row(list: RecyclerView, title: String): android.view.View? {
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // A row either has a viewTextTitle child or is itself a TextView. Only rows currently
            // attached as children are searched, so a row that is not laid out is not found and
            // null is returned.
            val text = row.findViewById<TextView>(R.id.viewTextTitle)?.text ?: (row as? TextView)?.text
            if (text?.toString() == title) return row
        }
        return null
    }

    /** Waits for the row with this title in the settings list, then taps it. */
    private fun tapRow(activity: PreferencesActivity, titleId: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.viewRecyclerView)
        val title = activity.getString(titleId)
        // The list is laid out 4000 pixels tall on each pass so the RecyclerView attaches rows far
        // down the list, since row only searches attached children.
        Dashcam.waitFor { list.layout(0, 0, 1080, 4000); row(list, title) != null }
        row(list, title)!!.performClick()
    }

    /** Waits for the choice dialog, then picks its entry at this position. */
    private fun pickInList(activity: PreferencesActivity, position: Int) {
        Dashcam.waitFor { activity.supportFragmentManager.fragments.any { it is ListDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is ListDialog }
        // performItemClick needs no view here; both the position and the id are the entry's index.
        dialog.requireView().findViewById<ListView>(R.id.viewListView).performItemClick(null, position, position.toLong())
    }

    @Test
    fun captureDelayChoiceIsSentToTheCamera() {
        val cam = Dashcam.camera()
        cam.previewMode = 1
        Dashcam.connect()
        // Mode 3 opens the photo settings; entry 2 of the capture delay list must make the camera
        // hold 5000 in property 0x5012.
        val activity = open(3)
        tapRow(activity, R.string.pref_res_capture_delay)
        pickInList(activity, 2)
        Dashcam.waitFor { cam.intProps[0x5012] == 5000 }
        assertEquals(5000, cam.intProps[0x5012])
    }

    @Test
    fun videoFlipSwitchWritesTheVideoFlipProperty() {
        val cam = Dashcam.camera()
        // The camera is made to support property 55152 with values 0 and 1 and a current value of
        // 0, so tapping the switch row moves it to 1.
        cam.supported.add(55152)
        cam.intProps[55152] = 0
        cam.intValues[55152] = arrayListOf(0, 1)
        Dashcam.connect()
        val activity = open(42)
        tapRow(activity, R.string.pref_video_flip)
        Dashcam.waitFor { cam.intProps[55152] == 1 }
        // A null value for 55151 shows that the neighbouring property was never written.
        assertEquals(null, cam.intProps[55151])
    }

    @Test
    fun formatCardEmptiesTheCameraCard() {
        val cam = Dashcam.camera()
        cam.takePhoto()
        Dashcam.connect()
        val activity = open(3)
        tapRow(activity, R.string.pref_format)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button of the format confirmation must both send formatStorage and empty
        // the camera, which held one photo.
        Dashcam.waitFor { cam.files.isEmpty() }
        assertEquals(true, cam.received.contains("formatStorage"))
    }

    @Test
    fun whiteBalanceChoiceSendsTheCamerasOwnValue() {
        val cam = Dashcam.camera()
        Dashcam.connect()
        val activity = open(3)
        tapRow(activity, R.string.pref_res_white_balance)
        // the camera supports 1, 2, 3 and 4; the second choice is 2
        pickInList(activity, 1)
        Dashcam.waitFor(10000) { cam.intProps[0x5005] == 2 }
    }
}
