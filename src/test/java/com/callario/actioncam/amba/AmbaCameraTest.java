/*
 * Drives the app's real activities under Robolectric against an AmbaCamera server on loopback,
 * started anew before each test. joinCameraWifi sets up a Wi-Fi gateway and fires the network
 * callbacks, enterCamera builds on it to open the preview, and browse builds on that to open the
 * file grid; tests chain these helpers and then poll both the camera object and the views through
 * waitFor. setUp prepares properties, mounted storage, media permissions and preferences. tearDown
 * destroys the playback page and calls the home screen's checkConnectionDevice, then in a finally
 * block disconnects both Amba model singletons, stops the camera and clears the static connection
 * flag, so no state reaches the next test.
 */
package com.callario.actioncam.amba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.HomeActivity;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.activity.SSPlaybackActivity;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.activity.SSModeSettingActivity;
import com.callario.actioncam.ralrovo.bluetooth.utils.PreferencesUtils;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.fragment.FragmentConnectedCamera;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import standin.amba.AmbaCamera;

/**
 * The action-camera screens against the stand-in Amba camera: HomeActivity connects it when the HTTP
 * query fails, then the action-camera screens run on it through the ralrovo Amba models.
 */
@RunWith(RobolectricTestRunner.class)
public class AmbaCameraTest {
    /**
     * The camera for this test; its files, workState, sdInserted and settings are read directly to
     * check what the app made it do.
     */
    private AmbaCamera camera;
    /**
     * Set by joinCameraWifi before any wait, so tearDown can reach the screen even when the join
     * times out.
     */
    private HomeActivity home;
    /**
     * Set only by browse; null in tests that never open the file grid, which tearDown checks.
     */
    private ActivityController<SSPlaybackActivity> playbackPage;

    @Before
    public void setUp() {
        // Set before any activity is built, so code reading these properties at startup sees
        // loopback addresses.
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        System.setProperty("xtugo.cloud.url", "http://127.0.0.1:9");
        camera = AmbaChannelTest.freshCamera();
        Context app = RuntimeEnvironment.getApplication();
        // Mounted storage and registered StatFs figures (1,000,000 blocks, 500,000 free and
        // available) let the screens' storage checks find a card with space.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        // Granted up front so the screens don't stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        PreferencesUtils.putBoolean(app, "needShowPreviewTips", false);
        PreferencesUtils.putBoolean(app, "needShowPlayerTips", false);
    }

    @After
    public void tearDown() {
        try {
            if (playbackPage != null) {
                playbackPage.pause().stop().destroy(); // its file lists are static until then
            }
            if (home != null) {
                home.checkConnectionDevice(true, null);
            }
        } finally { // the camera's ports are freed even when a screen fails
            if (AmbaCmdModel.getInstance() != null) AmbaCmdModel.getInstance().disConnect();
            if (AmbaDataModel.getInstance() != null) AmbaDataModel.getInstance().disConnect();
            AmbaCamera.stop();
            // A static flag that joinCameraWifi's wait condition reads; left true, the next test's
            // wait could pass before its own connection.
            DV.IsConnectCamera = false;
        }
    }

    /**
     * Polls a condition for up to 60 seconds of wall time. Each round first runs main-looper work
     * due in the next 20 ms of Robolectric's clock, so results posted from the camera's socket
     * threads get delivered, then checks, then sleeps 20 ms of real time so those threads
     * progress. Returns false on timeout; callers wrap it in assertTrue.
     */
    private static boolean waitFor(BooleanSupplier c) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (c.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** The phone joins the camera's Wi-Fi (gateway 192.168.0.1); the HiSilicon CGI query there fails (404). */
    private HomeActivity joinCameraWifi() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WifiManager wifi = (WifiManager) home.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi state and DHCP gateway are set before the callbacks fire, so whatever HomeActivity
        // reads when a network becomes available already sees them.
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100A8C0;
        shadowOf(wifi).setDhcpInfo(dhcp);
        Network network = ShadowNetwork.newInstance(7);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The callbacks were registered during setup(), so this must follow buildActivity; each
        // one is told the same network is available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        // Both parts mark a finished connection: the pager's second page switched to the
        // connected-camera fragment and the static flag was set.
        assertTrue(waitFor(() -> home.pagerFragmentNewAdapter.getItem(1) instanceof FragmentConnectedCamera && DV.IsConnectCamera));
        return home;
    }

    /** Connects, then opens the camera page's preview and waits for the mode's resolution. */
    private ActivityController<ActionCameraPreviewActivity> enterCamera() throws InterruptedException {
        joinCameraWifi();
        home.findViewById(R.id.enter_camera_btn).performClick();
        // peekNextStartedActivity only looks, so the following getNextStartedActivity still takes
        // the intent that the click started.
        assertTrue(waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActionCameraPreviewActivity.class.getName(), open.getComponent().getClassName());
        // The preview is built from the very intent HomeActivity started, so it gets the extras
        // the app put there.
        ActivityController<ActionCameraPreviewActivity> previewPage = Robolectric.buildActivity(ActionCameraPreviewActivity.class, open).setup();
        TextView resolution = previewPage.get().findViewById(R.id.tvResolution);
        // 1080P 60fps is the camera's starting Normal Video resolution; seeing it on the label
        // means the preview has read the mode's settings over the command channel.
        assertTrue(waitFor(() -> "1080P 60fps".contentEquals(resolution.getText())));
        return previewPage;
    }

    /** Opens the camera's files from the preview and waits for the Video tab's grid of n files. */
    private RecyclerView browse(ActivityController<ActionCameraPreviewActivity> previewPage, int n) throws InterruptedException {
        // The started intent is checked before the preview is paused and stopped, as Android would
        // when a new activity covers it; it is not destroyed, so the controller stays usable.
        previewPage.get().findViewById(R.id.ivBrowseFile).performClick();
        Intent browse = shadowOf(previewPage.get()).getNextStartedActivity();
        assertEquals(SSPlaybackActivity.class.getName(), browse.getComponent().getClassName());
        previewPage.pause().stop();
        playbackPage = Robolectric.buildActivity(SSPlaybackActivity.class, browse).setup();
        SSPlaybackActivity playback = playbackPage.get();
        // A one-element array lets the lambda hand back the grid, since captured locals must be
        // effectively final.
        RecyclerView[] grid = new RecyclerView[1];
        assertTrue(waitFor(() -> {
            // Looked up on every round because the grid and its adapter may appear only after the
            // file list arrives; count n confirms the list is complete.
            grid[0] = playback.findViewById(R.id.ss_remote_recycle);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() == n;
        }));
        return grid[0];
    }

    /** Session, device info, flip and the language pack, used for the camera's labels. */
    @Test
    public void homeConnectsTheAmbaCameraAndUsesItsLanguagePack() throws Exception {
        HomeActivity home = joinCameraWifi();
        assertEquals("H75N", DV.cameraInfors.getType());
        assertEquals(20240101, DV.cameraInfors.getSerialnum());
        assertTrue(home.getSharedPreferences("modelNameAndSoftVersion", Context.MODE_PRIVATE).getBoolean("isAmba", false));
        // The flip value arrives later than the connection, so it is polled rather than read once.
        assertTrue(waitFor(() -> "0°".equals(home.previewFlipValue)));
        assertEquals(home.getString(R.string.camera_max2), ((TextView) home.findViewById(R.id.camera_name)).getText().toString());

        File pack = new File(LanguageUtil.languageLocalPath());
        byte[] sent = camera.storedFile(AmbaCamera.LANGUAGE_PATH);
        // Waiting for the full length before comparing bytes keeps the check from reading a
        // half-written file.
        assertTrue(waitFor(() -> pack.length() == sent.length));
        assertTrue(Arrays.equals(sent, Files.readAllBytes(pack.toPath())));
        Locale before = Locale.getDefault();
        try {
            // replaceLocaleString picks its translation by the default locale; the finally block
            // restores it so later tests keep theirs.
            Locale.setDefault(Locale.GERMANY);
            assertTrue(waitFor(() -> "Auflösung".equals(LanguageUtil.getInstance().replaceLocaleString("Resolution"))));
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The camera page's preview shows the Amba camera's state, records, and lists its files with thumbnails. */
    @Test
    public void actionCameraScreensRunOnTheAmbaCamera() throws Exception {
        ActivityController<ActionCameraPreviewActivity> previewPage = enterCamera();
        ActionCameraPreviewActivity preview = previewPage.get();
        TextView storage = preview.findViewById(R.id.tvStorageAvailable);
        // The storage label is filled from a later camera reply; its total part must end with the
        // camera's 29.8G.
        assertTrue(waitFor(() -> storage.getText().toString().endsWith("/29.8G")));

        // Taken before recording so the stop can be checked to add exactly one file.
        int files = camera.files.size();
        View shutter = preview.findViewById(R.id.ivCommand);
        shutter.performClick();
        // workState 20 is the camera's recording state, and the shutter's tag names the action of
        // its next click.
        assertTrue(waitFor(() -> camera.workState == 20 && "Stop Record".equals(shutter.getTag())));
        shutter.performClick();
        assertTrue(waitFor(() -> camera.files.size() == files + 1 && "Start Record".equals(shutter.getTag())));

        // The Video tab lists three files: the camera's two starting videos plus the new
        // recording.
        browse(previewPage, 3);
        // each video's thumbnail comes over the data channel into the camera's cache folder
        for (AmbaCamera.MediaFile f : camera.files) {
            if (f.path.endsWith(".MP4")) {
                // Each video's camera path maps to one local cache file; a length above zero shows
                // the thumbnail arrived.
                File thumb = new File(AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(f.path));
                assertTrue(f.path, waitFor(() -> thumb.length() > 0));
            }
        }
    }

    /** Settings: the mode's items show the camera's values (event 58), and a picked resolution is set on it. */
    @Test
    public void modeSettingsShowTheCameraValuesAndSetOne() throws Exception {
        ActivityController<ActionCameraPreviewActivity> previewPage = enterCamera();
        previewPage.get().findViewById(R.id.ivSettings).performClick();
        Intent settings = shadowOf(previewPage.get()).getNextStartedActivity();
        assertEquals(SSModeSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The preview is paused and stopped as when the settings screen covers it.
        previewPage.pause().stop();
        SSModeSettingActivity setting = Robolectric.buildActivity(SSModeSettingActivity.class, settings).setup().get();
        RecyclerView list = setting.findViewById(R.id.ss_mode_setting_recycle);
        // The Normal Video mode shows three setting items once the camera's reply arrives.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        View resolution = row(list, "Resolution");
        assertTrue(shows(resolution, "1080P 60fps"));
        resolution.performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        row(ShadowDialog.getLatestDialog().findViewById(R.id.ss_dialog_list_recycle), "4K 30fps").performClick();
        // Checked on the camera, not on the screen, so the value must really have been sent and
        // accepted.
        assertTrue(waitFor(() -> "4K 30fps".equals(camera.setting("Normal Video", "Resolution"))));
    }

    /** The row of a laid-out list that shows the given text. */
    private static View row(RecyclerView list, String text) {
        // A RecyclerView creates its rows only when laid out, so it is measured 1080 wide and up
        // to 4000 high first; only rows that fit in those 4000 pixels can be found. No row with
        // the text throws AssertionError.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * True when any TextView in the subtree shows exactly this text; visibility is not checked.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Files: a video is downloaded in HD from the camera over HTTP, then deleted on the camera. */
    @Test
    public void cameraFilesDownloadAndDelete() throws Exception {
        // Two files on the Video tab: the camera holds three files, one of them not a video.
        RecyclerView grid = browse(enterCamera(), 2);
        // Entry 1 of the file menu is download.
        fileMenu(grid, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ss_dialog_video_quality_group_ok).performClick();
        File dir = com.callario.G.localDCIMActionCamVideoDataPath;
        assertTrue(waitFor(() -> {
            File[] saved = dir.listFiles((d, name) -> name.endsWith(".MP4"));
            if (saved == null || saved.length != 1) return false;
            // Everything after the first '_' of the saved name is taken as the camera's file name,
            // so "abc_AMBA0001.MP4" maps to MEDIA_DIR + "AMBA0001.MP4"; equal lengths show the
            // download is complete.
            AmbaCamera.MediaFile f = camera.findFile(AmbaCamera.MEDIA_DIR + saved[0].getName().substring(saved[0].getName().indexOf('_') + 1));
            return f != null && saved[0].length() == f.data.length;
        }));

        // Entry 0 is delete; the dialog that follows asks for confirmation.
        fileMenu(grid, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_confirm).performClick();
        // One deleted file leaves two of the camera's three, and the grid drops from two rows to
        // one.
        assertTrue(waitFor(() -> camera.files.size() == 2));
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 1));
    }

    /** Long-presses the first file and picks the n-th entry of its menu (delete, download, info). */
    private static void fileMenu(RecyclerView grid, int entry) throws InterruptedException {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 4000);
        grid.getChildAt(0).performLongClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView entries = menu.findViewById(R.id.ss_dialog_list_recycle);
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        entries.layout(0, 0, 1080, 4000);
        entries.getChildAt(entry).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != menu && ShadowDialog.getLatestDialog().isShowing()));
    }
}
