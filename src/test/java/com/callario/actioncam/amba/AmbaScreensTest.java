package com.callario.actioncam.amba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.actioncam.amba.base.IjkBaseActivity;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.ui.playback.AmbaDlgOrDeleteActivity;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackActivity;
import com.callario.actioncam.amba.ui.preview.AmbaPreviewActivity;
import com.callario.actioncam.amba.ui.setting.device_setting.AmbaDeviceSettingActivity;
import com.callario.actioncam.selnelor.dv.dlg.DlgForDeleteProcessActivity;
import com.callario.actioncam.widget.VideoView;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.amba.AmbaCamera;

/**
 * The Amba screens of package amba.ui against the stand-in Amba camera.
 */
@RunWith(RobolectricTestRunner.class)
public class AmbaScreensTest {
    /**
     * Each test gets a new empty root, which setUp makes G.localAppDataPath, so files a download
     * saves (such as AMBA0003s.MP4) are read back from here and removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * A new camera per test from AmbaChannelTest.freshCamera(); the tests read its files,
     * workState, wifiSsid and received fields directly.
     */
    private AmbaCamera camera;

    @Before
    public void setUp() throws Exception {
        // Set before the camera is made and copied into G.DEFAULTE_IP below, so the app's models
        // connect to the same 127.0.0.1.
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        camera = AmbaChannelTest.freshCamera();
        G.DEFAULTE_IP = System.getProperty("xtugo.camera.ip");
        G.localAppDataPath = tmp.getRoot();
        // made when HomeActivity connects, before any camera screen (it takes the channel's listener when made)
        LanguageUtil.getInstance();
        Context ctx = RuntimeEnvironment.getApplication();
        ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // the phone's shutter and record sounds, which the preview plays from the system's media folder
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * The null checks cover tests that never created a model, such as the progress-dialog test;
     * both models are disconnected before AmbaCamera.stop().
     */
    @After
    public void tearDown() {
        if (AmbaCmdModel.getInstance() != null) AmbaCmdModel.getInstance().disConnect();
        if (AmbaDataModel.getInstance() != null) AmbaDataModel.getInstance().disConnect();
        AmbaCamera.stop();
    }

    /**
     * Each pass runs whatever is queued on the main looper with idle(), then tests the condition,
     * then sleeps 20 ms. It returns false after 60 seconds so the caller's assertTrue fails
     * instead of hanging. Unlike CameraTestSupport.waitFor it does not advance the looper's clock.
     */
    private static boolean waitFor(BooleanSupplier c) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (c.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * A message matches when it starts with the id and a space, so msgId 257 matches "257 ..." but
     * not "2570 ...". The list is locked during the scan.
     */
    private boolean received(int msgId) {
        synchronized (camera.received) {
            for (String r : camera.received) if (r.startsWith(msgId + " ")) return true;
        }
        return false;
    }

    /** The session the preview page opened before the other screens are used. */
    private void openSession() throws InterruptedException {
        // Only success() counts down; a failure leaves the latch at 1, so await times out after 60
        // seconds and the assertion fails.
        CountDownLatch done = new CountDownLatch(1);
        // Creates the command-model singleton for port 7878 with a listener that ignores
        // everything; tearDown later reaches it through getInstance().
        AmbaCmdModel.getInstance(G.DEFAULTE_IP, 7878, (id, d, a) -> { }).startSession(new AmbaRequestCallback() {
            @Override public void success() { done.countDown(); }
            @Override public void failure() { }
        });
        assertTrue(done.await(60, TimeUnit.SECONDS));
    }

    @Test
    public void previewShowsTheCameraStateAndRecords() throws Exception {
        AmbaPreviewActivity a = Robolectric.buildActivity(AmbaPreviewActivity.class).setup().get();
        TextView resolution = a.findViewById(R.id.tvResolution);
        // getText() returns a CharSequence, hence contentEquals rather than equals.
        assertTrue(waitFor(() -> "1080P 60fps".contentEquals(resolution.getText())));
        TextView storage = a.findViewById(R.id.tvStorageAvailable);
        // Only the total after the slash is fixed; the free part before it is not checked.
        assertTrue(waitFor(() -> storage.getText().toString().endsWith("/29.8G")));
        // The count is taken before the first click, so the second click must leave exactly one
        // more file.
        int files = camera.files.size();
        a.findViewById(R.id.ivCommand).performClick();
        // The first click must move the camera's workState to 20 and also switch the activity's
        // ivCommandRes to the stop selector.
        assertTrue(waitFor(() -> camera.workState == 20 && a.ivCommandRes == R.drawable.selector_record_stop));
        a.findViewById(R.id.ivCommand).performClick();
        assertTrue(waitFor(() -> camera.workState == 21 && camera.files.size() == files + 1));
    }

    @Test
    public void previewStreamPlaysAgainWhenTheAppComesBack() throws Exception {
        ActivityController<AmbaPreviewActivity> screen = Robolectric.buildActivity(AmbaPreviewActivity.class).setup();
        VideoView video = screen.get().findViewById(R.id.ijkplayer_video);
        assertTrue(waitFor(video::isPlaying));
        // Checked right after pause and stop with no wait, so playback must stop within those
        // lifecycle calls.
        screen.pause().stop();
        assertFalse(video.isPlaying());
        screen.restart().resume();
        assertTrue(waitFor(video::isPlaying));
    }

    @Test
    public void progressDialogShownAndClosedByACameraThreadCloses() throws Exception {
        IjkBaseActivity a = Robolectric.buildActivity(IjkBaseActivity.class).setup().get();
        // Show and dismiss both run on a background thread. After the join, idle() runs whatever
        // they posted to the main thread, and the last dialog must end up hidden.
        Thread callback = new Thread(() -> { a.showProgressDialog(); a.dismissProgressDialog(); });
        callback.start();
        callback.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deletingSeveralFilesDeletesEachBeforeClosing() throws Exception {
        openSession();
        ArrayList<String> list = new ArrayList<>(Arrays.asList(AmbaCamera.MEDIA_DIR + "AMBA0001.MP4", AmbaCamera.MEDIA_DIR + "AMBA0003.MP4"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AmbaDlgOrDeleteActivity.class)
                .putExtra(AmbaDlgOrDeleteActivity.DIALOG_TYPE, AmbaDlgOrDeleteActivity.DIALOG_DELETE_TYPE_NORMAL)
                .putStringArrayListExtra(AmbaDlgOrDeleteActivity.DIALOG_FILE_LIST, list);
        // setup() alone starts the deletion; the test only waits for the activity to finish.
        AmbaDlgOrDeleteActivity a = Robolectric.buildActivity(AmbaDlgOrDeleteActivity.class, i).setup().get();
        assertTrue(waitFor(a::isFinishing));
        assertNull(camera.findFile(AmbaCamera.MEDIA_DIR + "AMBA0001.MP4"));
        assertNull(camera.findFile(AmbaCamera.MEDIA_DIR + "AMBA0003.MP4"));
        // 0 is the result extra the activity sets; -1 would mean the extra is missing.
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra(AmbaDlgOrDeleteActivity.AMBA_DLG_RESULT, -1));
    }

    /** The grid menu's delete or download (menuItem), then the first two files picked and confirmed. */
    private static void pickTwoAndConfirm(AmbaPlaybackActivity a, GridView grid, int menuItem) {
        // Opens the menu popup, taps menuItem, marks grid positions 0 and 1, then confirms.
        a.findViewById(R.id.ibPreviewMenu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(menuItem).performClick();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        a.findViewById(R.id.ibConfirm).performClick();
    }

    @Test
    public void fileGridStaysOpenAfterDeletingTwoFiles() throws Exception {
        openSession();
        camera.addFile("AMBA0004.MP4", 3);
        camera.addFile("AMBA0005.MP4", 4);
        AmbaPlaybackActivity a = Robolectric.buildActivity(AmbaPlaybackActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.ibImgGridView);
        // The grid's count and the activity's pb_visibleItemCount must both reach 4: the two added
        // files plus the two the camera starts with, which menuDownloadSavesTwoCameraFiles sees as
        // 2.
        assertTrue(waitFor(() -> grid.getCount() == 4 && a.pb_visibleItemCount == 4));
        pickTwoAndConfirm(a, grid, R.id.ibdelete);
        // Robolectric only records the started activity, so the delete dialog is built by hand
        // from that intent.
        Intent delete = shadowOf(a).getNextStartedActivityForResult().intent;
        AmbaDlgOrDeleteActivity d = Robolectric.buildActivity(AmbaDlgOrDeleteActivity.class, delete).setup().get();
        assertTrue(waitFor(d::isFinishing));
        assertEquals(3, camera.files.size());
        // Hands the dialog's result back to the grid by hand. The grid must then reload to 2
        // entries and stay open.
        shadowOf(a).receiveResult(delete, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertTrue(waitFor(() -> grid.getCount() == 2));
        assertFalse(a.isFinishing());
    }

    @Test
    public void hdDownloadSavesTheCameraFile() throws Exception {
        openSession();
        ArrayList<String> list = new ArrayList<>(Arrays.asList(AmbaCamera.MEDIA_DIR + "AMBA0003.MP4"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AmbaDlgOrDeleteActivity.class)
                .putExtra(AmbaDlgOrDeleteActivity.DIALOG_TYPE, AmbaDlgOrDeleteActivity.DIALOG_DOWNLOAD_TYPE_HD)
                .putStringArrayListExtra(AmbaDlgOrDeleteActivity.DIALOG_FILE_LIST, list);
        AmbaDlgOrDeleteActivity a = Robolectric.buildActivity(AmbaDlgOrDeleteActivity.class, i).setup().get();
        assertTrue(waitFor(a::isFinishing));
        // The saved copy keeps the camera's name with "s" added before the extension.
        File local = new File(tmp.getRoot(), "AMBA0003s.MP4");
        assertTrue(Arrays.equals(camera.findFile(AmbaCamera.MEDIA_DIR + "AMBA0003.MP4").data, Files.readAllBytes(local.toPath())));
    }

    /** The menu's download of two picked videos (small copies) through the HiSilicon download screen. */
    @Test
    public void menuDownloadSavesTwoCameraFiles() throws Exception {
        openSession();
        // Download to the phone goes ahead only with external storage mounted and StatFs stats
        // registered for it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        AmbaPlaybackActivity a = Robolectric.buildActivity(AmbaPlaybackActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.ibImgGridView);
        assertTrue(waitFor(() -> grid.getCount() == 2 && a.pb_visibleItemCount == 2));
        pickTwoAndConfirm(a, grid, R.id.ibdownload);
        // Confirms the dialog that appears after the download choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The intent the grid started is built into DlgForDeleteProcessActivity, which runs the
        // two downloads.
        Robolectric.buildActivity(DlgForDeleteProcessActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).setup();
        for (String name : new String[] {"AMBA0001", "AMBA0003"}) {
            File saved = new File(tmp.getRoot(), name + "s.MP4");
            assertTrue(name, waitFor(saved::exists));
            // The expected bytes are fetched straight from the camera's HTTP server: the .LRV copy
            // of each picked video, saved locally as name plus "s.MP4".
            try (InputStream in = new URL("http://127.0.0.1/DCIM/MEDIA/" + name + ".LRV").openStream()) {
                assertTrue(Arrays.equals(in.readAllBytes(), Files.readAllBytes(saved.toPath())));
            }
        }
    }

    /** Opens the device settings and taps their Wi-Fi row, which opens the Wi-Fi dialog. */
    private android.app.Dialog openWifiDialog() throws Exception {
        // Needs the session, then waits for all 8 setting rows.
        openSession();
        AmbaDeviceSettingActivity a = Robolectric.buildActivity(AmbaDeviceSettingActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.amba_system_recy_model);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8));
        // Without a measure and a layout the RecyclerView has no view holders, so
        // findViewHolderForAdapterPosition(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_real_dv).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deviceSettingsWifiDialogShowsTheCameraNetworkAndRenamesIt() throws Exception {
        android.app.Dialog d = openWifiDialog();
        EditText ssid = d.findViewById(R.id.etSSID);
        // The dialog shows "XTUMax2" while the camera's own SSID ends in "_8A3F", so the suffix is
        // not shown.
        assertEquals("XTUMax2", ssid.getText().toString());
        assertEquals("1234567890", ((EditText) d.findViewById(R.id.etPassword)).getText().toString());
        ssid.setText("RideCam");
        d.findViewById(R.id.btnDialogApply).performClick();
        // Typing "RideCam" on that camera gives "RideCam_8A3F": applying puts the hidden suffix
        // back.
        assertTrue(waitFor(() -> "RideCam_8A3F".equals(camera.wifiSsid)));
    }

    @Test
    public void deviceSettingsWifiDialogRenamesANetworkWithoutSuffix() throws Exception {
        // With an SSID that has no suffix, the same rename gives plain "RideCam".
        camera.wifiSsid = "XTUMax2";
        android.app.Dialog d = openWifiDialog();
        ((EditText) d.findViewById(R.id.etSSID)).setText("RideCam");
        d.findViewById(R.id.btnDialogApply).performClick();
        assertTrue(waitFor(() -> "RideCam".equals(camera.wifiSsid)));
    }
}
