/*
 * Robolectric tests of the camera album against a Dashcam camera that holds two photos and one
 * video. openAlbum fills the camera, connects it and builds the album. From there, photoPage and
 * grid reach the album fragment's resumed page and that page's RecyclerView. Each test first waits
 * until the grid shows the expected number of rows, then taps grid cells or toolbar menu items.
 * Results are read back from the camera's file list and received command names, from the download
 * folder, or from the screen's views.
 */
package cn.renvofen.qscase.ui.camera.album

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import cn.renvofen.qscase.App
import cn.renvofen.qscase.R
import cn.renvofen.caeuicore.album.widget.CameraMediaItemView
import cn.renvofen.caeuicore.album.widget.progressDialog
import cn.renvofen.qscase.ui.album.RemoteAlbumPageFragmentWrapper
import java.io.File
import m.mifan.acase.core.CaseManager
import m.mifan.acase.core.Chip
import m.mifan.acase.icatch.Dashcam
import m.mifan.acase.icatch.DashcamTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.icatch.IcatchCamera

/** J3-J5: the camera album lists the camera's files, downloads them and deletes from the preview. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DashcamTestApp::class)
class CameraAlbumActivityTest {
    /**
     * Both fields are set by openAlbum, so a test must call openAlbum or openPreview before using
     * them; paddedCellCoverFillsThePaddedSquare needs neither.
     */
    private lateinit var cam: IcatchCamera
    private lateinit var activity: CameraAlbumActivity

    private fun openAlbum() {
        cam = Dashcam.camera()
        // The files are made before connect(), so the album finds three: the photo tab shows the
        // two photos and the video tab shows the third.
        cam.takePhoto()
        cam.takePhoto()
        cam.saveVideo(3000)
        Dashcam.connect()
        activity = Robolectric.buildActivity(CameraAlbumActivity::class.java).setup().get()
    }

    private fun photoPage(): Fragment {
        val album = activity.supportFragmentManager.fragments.first { it is CameraAlbumFragment }
        // Only the resumed page fragment is taken, which is the tab in view; that is why grid()
        // returns the video grid once the pager moves to tab 1.
        return album.childFragmentManager.fragments.first { it is RemoteAlbumPageFragmentWrapper && it.isResumed }
    }

    private fun grid(): RecyclerView = photoPage().requireView().findViewById(R.id.viewRecyclerView)

    @Test
    fun photoTabListsTheCameraPhotos() {
        openAlbum()
        // grid() throws while the fragments, the view or the adapter are not there yet;
        // runCatching turns that into 0, so the wait goes on instead of failing.
        Dashcam.waitFor { runCatching { grid().adapter!!.itemCount }.getOrDefault(0) == 3 }
        // one date row and the two photos; the video is on the other tab
        assertEquals(3, grid().adapter!!.itemCount)
        val grid = grid()
        // the album's body fills the screen, so the grid has room for its cells
        Dashcam.waitFor { grid.height > 0 && grid.findViewHolderForAdapterPosition(1) != null }
        // the thumbnail comes from the camera through IcatchThumbnailLoader
        val cover = grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.widget.ImageView>(R.id.viewCover)
        // Waiting for a non-null drawable checks that the cell's cover was filled, not only laid
        // out.
        Dashcam.waitFor { cover.drawable != null }
    }

    @Test
    fun selectAllAndDownloadSavesThePhotos() {
        openAlbum()
        Dashcam.waitFor { runCatching { grid().adapter!!.itemCount }.getOrDefault(0) == 3 }
        // Selection mode is turned on from the main toolbar, and the action toolbar then offers
        // select-all and download.
        activity.findViewById<Toolbar>(R.id.viewToolbar).menu.performIdentifierAction(R.id.menuSelectViewOn, 0)
        val actions = activity.findViewById<Toolbar>(R.id.viewActionToolbar)
        actions.menu.performIdentifierAction(R.id.menuSelectAll, 0)
        Dashcam.waitFor { true }
        actions.menu.performIdentifierAction(R.id.menuDownload, 0)
        val folder = File(App.instance.getPhotoDirectory())
        // Only the two photos on this tab are selected, so two files land in the photo directory
        // and the camera receives exactly two download commands.
        Dashcam.waitFor { (folder.listFiles()?.size ?: 0) == 2 }
        assertTrue(cam.received.count { it.startsWith("downloadFile") } == 2)
    }

    /** Opens the album and taps its second photo, which opens the preview. */
    private fun openPreview(): DialogFragment {
        openAlbum()
        Dashcam.waitFor { runCatching { grid().adapter!!.itemCount }.getOrDefault(0) == 3 }
        val grid = grid()
        // Measuring and laying out the grid at 1080x1920 makes the RecyclerView attach and bind
        // its rows; without it, findViewHolderForAdapterPosition(1) would return null. The bare
        // ints are read as MeasureSpecs with mode UNSPECIFIED.
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The preview is a DialogFragment added with the tag preview to the page's child fragment
        // manager; the test waits for its view before looking up the toolbar inside it.
        Dashcam.waitFor { photoPage().childFragmentManager.findFragmentByTag("preview") != null }
        val preview = photoPage().childFragmentManager.findFragmentByTag("preview") as DialogFragment
        Dashcam.waitFor { preview.view != null }
        return preview
    }

    @Test
    fun previewDeleteRemovesTheFileFromTheCamera() {
        val preview = openPreview()
        val toolbar = preview.requireView().findViewById<Toolbar>(R.id.viewToolbarView)
        toolbar.menu.performIdentifierAction(R.id.menuDelete, 0)
        // Delete asks first. Pressing the positive button confirms it, and the camera's list drops
        // from three files to two.
        Dashcam.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Dashcam.waitFor { cam.files.size == 2 }
        assertTrue(cam.received.any { it.startsWith("deleteFile") })
    }

    @Test
    fun deleteInAPreviewEmptiedByDeletesDoesNothing() {
        val preview = openPreview()
        val toolbar = preview.requireView().findViewById<Toolbar>(R.id.viewToolbarView)
        val pages = preview.requireView().findViewById<ViewPager2>(R.id.viewPager2).adapter!!
        // both photos deleted one after the other, then delete once more on the empty preview
        for (left in intArrayOf(1, 0, 0)) {
            toolbar.menu.performIdentifierAction(R.id.menuDelete, 0)
            // Each pass also waits for the dialog to be showing, since the latest dialog can still
            // be the one from the previous pass.
            Dashcam.waitFor { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            Dashcam.waitFor { pages.itemCount == left }
        }
        assertEquals(0, pages.itemCount)
        assertEquals(1, cam.files.size) // the video stays on the camera
    }

    @Test
    fun backLeavesSelectionFirstThenClosesTheAlbum() {
        openAlbum()
        Dashcam.waitFor { runCatching { grid().adapter!!.itemCount }.getOrDefault(0) == 3 }
        activity.findViewById<Toolbar>(R.id.viewToolbar).menu.performIdentifierAction(R.id.menuSelectViewOn, 0)
        val actions = activity.findViewById<Toolbar>(R.id.viewActionToolbar)
        // With selection on, the first back only hides the action toolbar and the screen stays
        // open; the second back closes the album.
        assertEquals(android.view.View.VISIBLE, actions.visibility)
        activity.onBackPressed()
        assertEquals(android.view.View.GONE, actions.visibility)
        activity.onBackPressed()
        Dashcam.waitFor { activity.isFinishing }
    }

    /** A video tapped after the camera is gone leaves no progress dialog over the album. */
    @Test
    fun videoTapWithoutTheCameraLeavesTheAlbumUsable() {
        openAlbum()
        Dashcam.waitFor { runCatching { grid().adapter!!.itemCount }.getOrDefault(0) == 3 }
        // Moving the pager to tab 1 shows the video tab, whose grid has two rows, with the video
        // at position 1.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        Dashcam.waitFor { runCatching { grid().adapter!!.itemCount }.getOrDefault(0) == 2 }
        val grid = grid()
        grid.measure(1080, 1920)
        grid.layout(0, 0, 1080, 1920)
        // Chip.None is set after the grid is built; this is how the test leaves the album without
        // its camera before the tap.
        CaseManager.setCaseInstance(Chip.None)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Dashcam.waitFor { true }
        // progressDialog is a shared top-level value; the check passes whether it is null or
        // merely hidden.
        assertFalse(progressDialog?.isShowing == true)
    }

    /** A grid cell with padding gives its cover the whole padded square. */
    @Test
    fun paddedCellCoverFillsThePaddedSquare() {
        val cell = CameraMediaItemView(org.robolectric.RuntimeEnvironment.getApplication())
        cell.setPadding(10, 10, 10, 10)
        // The width is exactly 240 and the height spec is 0, which means UNSPECIFIED, so the cell
        // takes its size from its width: 240 minus 10 on each side gives a 220 by 220 cover.
        cell.measure(android.view.View.MeasureSpec.makeMeasureSpec(240, android.view.View.MeasureSpec.EXACTLY), 0)
        val cover = cell.findViewById<android.widget.ImageView>(R.id.viewCover)
        assertEquals(220, cover.measuredWidth)
        assertEquals(220, cover.measuredHeight)
    }
}
