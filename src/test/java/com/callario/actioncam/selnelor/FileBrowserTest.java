/*
 * Drives the DV file browser against a HiCamera on the old API. setUp opens the screen and waits
 * until its grid has three items and three laid-out cells. pickTwoAndConfirm enters download or
 * delete mode from the preview menu popup, picks the first two cells and confirms. run builds
 * whichever screen the browser started for a result, so that screen's flow can proceed. The delete
 * test passes the confirm screen's result back by hand, and the download test compares the saved
 * bytes with the camera's file data.
 */
package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.requested;
import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.dlg.ConfirmForActivity;
import com.callario.actioncam.selnelor.dv.dlg.DlgForDeleteProcessActivity;
import com.callario.actioncam.selnelor.dv.filebrowser.Hi3518PriviewImageActivity;
import com.callario.actioncam.selnelor.dv.filebrowser.RefreshHeadView;
import com.callario.actioncam.selnelor.dv.imagelookover.StorageValue;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.camera.HiCamera;

/**
 * J10-J12: the file browser lists the camera's files (three of a kind on the stand-in's card); in the menu's
 * download or delete mode two picked files are downloaded to the phone or deleted on the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    private HiCamera cam;
    private Hi3518PriviewImageActivity activity;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        // false selects the old API generation.
        cam = CameraSupport.startCamera(false);
        CameraSupport.joinCameraWifi("XTU_A1B2C3");
        // The filebrowserType extra makes the browser list the camera's DV files.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Hi3518PriviewImageActivity.class)
                .putExtra("filebrowserType", HiDefine.FILEBROESER_TYPE_DV);
        activity = Robolectric.buildActivity(Hi3518PriviewImageActivity.class, intent).setup().get();
        grid = ((RefreshHeadView) activity.findViewById(R.id.refresh_header_view)).getScrollView();
        // It also waits on the child count, because later taps use grid.getChildAt(i), which is
        // null until the cells are laid out.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3));
    }

    @After
    public void tearDown() {
        HiCamera.stop();
    }

    /** Menu entry (download or delete), a tap on the first two files, then the confirm button; returns their paths. */
    private List<String> pickTwoAndConfirm(int menuEntry) {
        activity.findViewById(R.id.ibPreviewMenu).performClick();
        // The latest popup is the menu the click just opened; menuEntry picks delete or download
        // mode from it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(menuEntry).performClick();
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            grid.performItemClick(grid.getChildAt(i), i, grid.getItemIdAtPosition(i));
            assertTrue(grid.getChildAt(i).findViewById(2).isShown()); // the cell shows it is picked
            // The path is read from StorageValue.pathConnectionArrayList at index i, so this
            // relies on that list's order matching the grid positions.
            picked.add(StorageValue.pathConnectionArrayList.get(i).strPath);
        }
        activity.findViewById(R.id.ibConfirm).performClick();
        return picked;
    }

    /** The screen the browser opened for a result, run. */
    private <T extends Activity> T run(Class<T> screen, ShadowActivity.IntentForResult started) {
        // The started intent must target the expected class, so an unexpected screen fails here
        // before it is built.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    @Test
    public void listsTheCameraFiles() throws Exception {
        assertTrue(requested(cam, "getfilecount.cgi"));
        // The match is on the exact query text, so any change to the requested range fails this
        // test.
        assertTrue(requested(cam, "getfilelist.cgi?-start=1&-end=6"));
    }

    @Test
    public void twoPickedFilesAreDeletedOnTheCamera() throws Exception {
        List<String> picked = pickTwoAndConfirm(R.id.ibdelete);

        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        ConfirmForActivity confirm = run(ConfirmForActivity.class, asked);
        confirm.findViewById(R.id.btnDialogOK).performClick();
        // Robolectric does not hand results between activities on its own. receiveResult gives the
        // browser the confirm screen's result code and intent, and the browser then starts the
        // delete progress screen.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        // Running the progress screen performs the deletes. The card holds six files, so deleting
        // two leaves four.
        run(DlgForDeleteProcessActivity.class, shadowOf(activity).getNextStartedActivityForResult());

        assertTrue(waitFor(() -> cam.files().size() == 4));
        for (String path : picked) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            // Camera files are compared only by the name after the last '/'.
            assertTrue(cam.files().stream().noneMatch(f -> f.name().equals(name)));
        }
    }

    @Test
    public void twoPickedFilesAreDownloadedToThePhone() throws Exception {
        List<String> picked = pickTwoAndConfirm(R.id.ibdownload);
        Dialog size = ShadowDialog.getLatestDialog(); // big or small copy of a video: the small one is preselected
        size.findViewById(R.id.tv_sure).performClick();
        // The progress screen started for a result is the one that carries out the downloads.
        run(DlgForDeleteProcessActivity.class, shadowOf(activity).getNextStartedActivityForResult());

        for (String path : picked) {
            // a video's small copy (X.LRV) is saved as Xs.MP4
            File saved = new File(G.localAppDataPath, path.substring(path.lastIndexOf('/') + 1).replace(".LRV", "s.MP4"));
            // The expected file name is the failure message, so a timeout shows which download
            // never arrived.
            assertTrue(saved.getName(), waitFor(saved::exists));
            // The camera file is found by the first whose path, up to and including its last dot,
            // occurs in the picked path. For example "A." matches ".../A.LRV". Its bytes must
            // equal the saved file exactly.
            assertTrue(Arrays.equals(cam.files().stream().filter(f -> path.contains(f.path.substring(0, f.path.lastIndexOf('.') + 1))).findFirst().get().data, Files.readAllBytes(saved.toPath())));
        }
    }
}
