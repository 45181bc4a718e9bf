/*
 * Robolectric tests for the SS camera's file screen, opened from the live preview against a
 * HiCamera typed SSC8838 on 127.0.0.1. They cover tap-to-play, deleting through the long-press
 * menu, an HD download, a download renamed around an existing copy, and playing after the screen
 * is recreated. openFilesFromPreview builds the preview, taps browse and builds SSPlaybackActivity
 * from the intent it started, then waits for the Video tab's three files. fileMenu opens a file's
 * menu and picks an entry. laidOut gives the file list a real size so its child views exist.
 */
package com.callario.actioncam.ralrovo;

import static com.callario.actioncam.ralrovo.CameraTestSupport.requested;
import static com.callario.actioncam.ralrovo.CameraTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.OldUi.playback.ui.activity.SSPlaybackActivity;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.gkucamplayer.GKUCamPlayer;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.camera.HiCamera;

/**
 * The camera's files, opened from the preview: list, play, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class SSPlaybackTest {
    private HiCamera cam;

    @Before
    public void setUp() throws Exception {
        cam = CameraTestSupport.startCamera("SSC8838");
        // Granted up front so the file screen's media permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
    }

    @After
    public void tearDown() {
        // Only the camera is stopped; these tests never start the push service.
        HiCamera.stop();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Exactly 1080 wide and at most 4000 high, then laid out, so getChildAt returns real item
        // views rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private org.robolectric.android.controller.ActivityController<SSPlaybackActivity> controller;
    private SSPlaybackActivity playback;
    private final RecyclerView[] grid = new RecyclerView[1];

    /** Opens the camera's files from the preview and waits for the Video tab's three files. */
    private void openFilesFromPreview() throws Exception {
        ActionCameraPreviewActivity preview = Robolectric.buildActivity(ActionCameraPreviewActivity.class).setup().get();
        // A non-empty storage text shows the preview has loaded the camera's status before browse
        // is tapped.
        assertTrue(waitFor(() -> ((android.widget.TextView) preview.findViewById(R.id.tvStorageAvailable)).getText().length() > 0));
        preview.findViewById(R.id.ivBrowseFile).performClick();
        // getNextStartedActivity removes the intent from the queue, and Robolectric does not start
        // it, so the test builds the screen itself.
        Intent intent = shadowOf(preview).getNextStartedActivity();
        assertEquals(SSPlaybackActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SSPlaybackActivity.class, intent).setup();
        playback = controller.get();
        assertTrue(waitFor(() -> {
            grid[0] = playback.findViewById(R.id.ss_remote_recycle);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() == 3;
        }));
    }

    /** Long-presses the first file and picks the n-th entry of its menu (delete, download, info). */
    private void fileMenu(int entry) throws Exception {
        laidOut(grid[0]).getChildAt(0).performLongClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog menu = ShadowDialog.getLatestDialog();
        laidOut(menu.findViewById(R.id.ss_dialog_list_recycle)).getChildAt(entry).performClick();
        // Compared by identity: the wait ends only when the entry's own dialog is showing, not the
        // menu.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void browsePlayAndDeleteCameraFiles() throws Exception {
        openFilesFromPreview();
        // The first page asks for entries 0 to 2 of type Video, which matches the three items
        // waited for.
        assertTrue(requested(cam, "getfilelist.cgi?-start=0&-end=2&-type=Video"));

        // a tap plays the video from the camera over HTTP
        laidOut(grid[0]).getChildAt(0).performClick();
        Intent play = shadowOf(playback).getNextStartedActivity();
        String url = play.getStringExtra(GKUCamPlayer.KEY_PLAY_FILE_PATH);
        assertTrue(url, url.startsWith("http://127.0.0.1/mnt/SD0/Normal/VID_") && url.endsWith("-s.MP4"));

        // a long press offers delete; confirming deletes the file on the camera
        fileMenu(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_confirm).performClick();
        // The camera's total falls to 5 after one deletion, and the list drops from 3 entries to
        // 2.
        assertTrue(waitFor(() -> cam.files().size() == 5));
        assertTrue(waitFor(() -> grid[0].getAdapter().getItemCount() == 2));
    }

    /** A file is downloaded in HD from the camera into the phone's action-camera folder. */
    @Test
    public void downloadCameraFileInHd() throws Exception {
        openFilesFromPreview();
        // The third file's length; the saved copy must end up exactly this size.
        int size = cam.files().get(2).data.length;
        fileMenu(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ss_dialog_video_quality_group_ok).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        File dir = com.callario.G.localDCIMActionCamVideoDataPath;
        assertTrue(waitFor(() -> {
            // Only the name's end is matched, so any prefix the app adds is accepted.
            File[] saved = dir.listFiles((d, name) -> name.endsWith("VID_0003.MP4"));
            return saved != null && saved.length == 1 && saved[0].length() == size;
        }));
        // the task's end closes its dialog: its thread is done before the next test's application
        assertTrue(waitFor(() -> !progress.isShowing()));
        // The HD download asks for the full-size file path.
        assertTrue(requested(cam, "GET /mnt/SD0/Normal/VID_0003.MP4"));
    }

    /** Downloading a file the phone already has, with "rename", keeps the whole name. */
    @Test
    public void downloadAgainRenamedKeepsName() throws Exception {
        openFilesFromPreview();
        int size = cam.files().get(2).data.length;
        // For a size n, an existing "n_VID_0003.MP4" forces the rename dialog, and the renamed
        // copy is expected as "1_n_VID_0003.MP4".
        File had = new File(com.callario.G.localDCIMActionCamVideoDataPath, size + "_VID_0003.MP4");
        File renamed = new File(had.getParent(), "1_" + had.getName());
        try {
            had.createNewFile();
            fileMenu(1);
            ShadowDialog.getLatestDialog().findViewById(R.id.ss_dialog_video_quality_group_ok).performClick();
            Dialog rename = ShadowDialog.getLatestDialog();
            ((android.widget.RadioGroup) rename.findViewById(R.id.ss_dialog_rename_group)).check(R.id.ss_dialog_rename_group_rename);
            rename.findViewById(R.id.ss_dialog_rename_group_ok).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(waitFor(() -> renamed.length() == size));
            assertTrue(waitFor(() -> !progress.isShowing()));
        } finally { // the next test's download finds no copy of its own
            had.delete();
            renamed.delete();
        }
    }

    /** After the files screen is recreated (a turn of the phone), a tap still plays the video. */
    @Test
    public void playAfterFilesScreenRecreated() throws Exception {
        openFilesFromPreview();
        // recreate() builds a new activity instance, so the test fetches it again and looks up the
        // list again before tapping.
        controller.recreate();
        playback = controller.get();
        assertTrue(waitFor(() -> {
            grid[0] = playback.findViewById(R.id.ss_remote_recycle);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() == 3;
        }));
        laidOut(grid[0]).getChildAt(0).performClick();
        Intent play = shadowOf(playback).getNextStartedActivity();
        assertTrue(play.getStringExtra(GKUCamPlayer.KEY_PLAY_FILE_PATH).startsWith("http://127.0.0.1/mnt/SD0/Normal/VID_"));
    }
}
