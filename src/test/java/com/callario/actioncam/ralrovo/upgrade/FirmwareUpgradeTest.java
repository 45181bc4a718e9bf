package com.callario.actioncam.ralrovo.upgrade;

import static com.callario.actioncam.ralrovo.upgrade.UpgradeTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.TextView;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.ralrovo.upgrade.firm.Ui.UpgradeSendFirmActivity;
import com.callario.actioncam.ralrovo.upgrade.firm.Ui.UpgradeVersionReadyActivity;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.setting.SettingPreferActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import m.mifan.acase.core.CaseManager;
import m.mifan.acase.core.Chip;
import standin.amba.AmbaCamera;
import standin.camera.HiCamera;
import standin.update.UpdateServer;

/**
 * Camera firmware: the version query and download from the update server (stand-in), the ready screen,
 * and the send over the camera's TCP 8080 channel (HiSilicon stand-in camera).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FirmwareUpgradeTest {
    private static UpdateServer server;
    private Application app;
    /**
     * Compared byte for byte after both download and send, so any truncation or change fails the
     * test.
     */
    private final byte[] firmware = "firmware image 20240601".getBytes(StandardCharsets.UTF_8);

    @BeforeClass
    public static void startServer() {
        // The camera address is set once for the class, before any activity reads it.
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        server = UpdateServer.start();
        System.setProperty("xtugo.update.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        UpdateServer.stop();
        // HiCamera may still be running from the socket send test, so it is stopped here once all
        // tests are done.
        HiCamera.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server.reset();
        // The path is nulled first so initLocalAppDataPath starts from nothing for this test's
        // application.
        G.localAppDataPath = null;
        G.initLocalAppDataPath(app);
        CameraParameters.IsAmbaDevice = false;
        // no camera connected (other tests of the run may have left one)
        DV.cameraInfors = null;
        // Chip.None drops any chip case another test set, for example the one the iCatch test
        // connects.
        CaseManager.INSTANCE.setCaseInstance(Chip.None);
        // softVersion 20230101 sits between the two firmware dates used below: 20240601 is newer
        // and gets downloaded, while 20220101 is older and counts as already current.
        app.getSharedPreferences("modelNameAndSoftVersion", 0).edit()
                .putString("modelName", "XTUMax2").putString("softVersion", "V1.0.20230101").apply();
    }

    /** The settings screen's "update version" item (camera model and version from the saved preferences). */
    private static void clickUpdateVersion(SettingPreferActivity settings) {
        // The PreferenceFragment sits in android.R.id.content, and its click listener is called
        // directly instead of tapping a list row.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        Preference item = fragment.findPreference("update_version");
        item.getOnPreferenceClickListener().onPreferenceClick(item);
    }

    @Test
    public void checkDownloadsNewerFirmwareAndOpensReadyScreen() throws Exception {
        server.publish("XTUMax2", "XTUMax2_20240601.bin", firmware, "Better pictures");
        SettingPreferActivity settings = Robolectric.buildActivity(SettingPreferActivity.class).setup().get();
        clickUpdateVersion(settings);

        // peek first so the intent is still queued for getNextStartedActivity.
        assertTrue(await(() -> shadowOf(settings).peekNextStartedActivity() != null));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpgradeVersionReadyActivity.class.getName(), next.getComponent().getClassName());
        // The download is saved under the local data path in a folder named after the model.
        File local = new File(G.localAppDataPath, "XTUMax2/XTUMax2_20240601.bin");
        assertArrayEquals(firmware, Files.readAllBytes(local.toPath()));
        // UpdateFirmSource is the static field the send screen reads later, so the download must
        // leave its absolute path there.
        assertEquals(local.getAbsolutePath(), CameraParameters.UpdateFirmSource);
        // The query names the model taken from the saved preferences.
        assertTrue(server.requests().contains("GET /push/api/getNewestVersion?firmWareModel=XTUMax2"));

        // Built from the same intent, so the ready screen gets the extras the settings screen
        // passed.
        UpgradeVersionReadyActivity ready = Robolectric.buildActivity(UpgradeVersionReadyActivity.class, next).setup().get();
        String text = ((TextView) ready.findViewById(R.id.update_firm_version_text)).getText().toString();
        assertTrue(text, text.contains("XTUMax2_20240601.bin"));
    }

    @Test
    public void noFirmwareOnServerSaysSo() throws Exception {
        // After reset nothing is published, so the query finds no firmware and the network-failure
        // toast is expected.
        SettingPreferActivity settings = Robolectric.buildActivity(SettingPreferActivity.class).setup().get();
        clickUpdateVersion(settings);
        String expected = app.getString(R.string.get_server_info_fail_check_network);
        assertTrue(await(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void missingFirmwareFileIsNotKeptAsFirmware() throws Exception {
        // The version entry is published, but the null body leaves the file unserved, so only the
        // download step fails.
        server.publish("XTUMax2", "XTUMax2_20240601.bin", null, "Better pictures"); // the file itself answers 404
        SettingPreferActivity settings = Robolectric.buildActivity(SettingPreferActivity.class).setup().get();
        clickUpdateVersion(settings);
        String expected = app.getString(R.string.download_cancel);
        assertTrue(await(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
        // No file may remain under the firmware's name after the failed download, and no ready
        // screen may open.
        assertFalse(new File(G.localAppDataPath, "XTUMax2/XTUMax2_20240601.bin").exists());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void cameraAlreadyNewestDownloadsNothing() throws Exception {
        // A local copy of the old firmware is placed where a download would go; since 20220101 is
        // older than the saved 20230101, the screen reports the camera as current.
        File dir = new File(G.localAppDataPath, "XTUMax2");
        dir.mkdirs();
        Files.write(new File(dir, "XTUMax2_20220101.bin").toPath(), firmware);
        server.publish("XTUMax2", "XTUMax2_20220101.bin", firmware, "old");
        SettingPreferActivity settings = Robolectric.buildActivity(SettingPreferActivity.class).setup().get();
        clickUpdateVersion(settings);
        String expected = app.getString(R.string.CurrentIsLatest);
        assertTrue(await(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
        // requests() lists the request lines the server saw; the missing file GET shows nothing
        // was downloaded.
        assertFalse(server.requests().contains("GET /files/XTUMax2_20220101.bin"));
    }

    @Test
    public void sendsFirmwareOverTheCamerasSocket() throws Exception {
        // Left running after the test; stopServer stops it.
        HiCamera camera = HiCamera.start();
        File file = new File(app.getCacheDir(), "XTUMax2_20240601.bin");
        Files.write(file.toPath(), firmware);
        CameraParameters.UpdateFirmSource = file.getAbsolutePath();
        // The version name is set too, and the camera is expected to receive it as the firmware's
        // name.
        CameraParameters.UpdateFirmVersionName = file.getName();

        UpgradeSendFirmActivity send = Robolectric.buildActivity(UpgradeSendFirmActivity.class).setup().get();
        TextView state = send.findViewById(R.id.sending_text);
        String sent = app.getString(R.string.firm_sent);
        // Waiting for both the on-screen state and the camera's copy ties the UI result to the
        // bytes actually arriving.
        assertTrue(await(() -> sent.equals(state.getText().toString()) && camera.firmware() != null));
        assertArrayEquals(firmware, camera.firmware());
        assertEquals(file.getName(), camera.firmwareName());
    }

    @Test
    public void unreachableCameraShowsFailure() throws Exception {
        // Nothing listens on the camera port any more, so the send fails and the failure text is
        // expected.
        HiCamera.stop();
        File file = new File(app.getCacheDir(), "XTUMax2_20240601.bin");
        Files.write(file.toPath(), firmware);
        CameraParameters.UpdateFirmSource = file.getAbsolutePath();

        UpgradeSendFirmActivity send = Robolectric.buildActivity(UpgradeSendFirmActivity.class).setup().get();
        TextView state = send.findViewById(R.id.sending_text);
        String failed = app.getString(R.string.setting_updatefw_failed);
        assertTrue(await(() -> failed.equals(state.getText().toString())));
    }

    /** Closes the Amba channels (singletons that other tests of the run may have left open to another camera). */
    private static void closeAmbaChannels() {
        // Each channel is checked for null before disConnect.
        if (AmbaCmdModel.getInstance() != null) AmbaCmdModel.getInstance().disConnect();
        if (AmbaDataModel.getInstance() != null) AmbaDataModel.getInstance().disConnect();
    }

    @Test
    public void sendsFirmwareToAmbaCamera() throws Exception {
        closeAmbaChannels();
        AmbaCamera camera = AmbaCamera.start();
        // The static default IP and the Amba flag send the upload down the Amba path on the local
        // host; finally puts the flag back.
        G.DEFAULTE_IP = "127.0.0.1";
        CameraParameters.IsAmbaDevice = true;
        try {
            // connected as HomeActivity leaves the camera: a session on 7878 and the data channel on 8787
            CountDownLatch linked = new CountDownLatch(2);
            AmbaRequestCallback up = new AmbaRequestCallback() {
                @Override public void success() { linked.countDown(); }
                @Override public void failure() { }
            };
            AmbaCmdModel.getInstance(G.DEFAULTE_IP, 7878, null).startSession(up);
            AmbaDataModel.getInstance(G.DEFAULTE_IP, 8787, null).connect(up);
            // Both channels must be up before the send screen starts, matching the state the
            // comment above describes.
            assertTrue(linked.await(60, TimeUnit.SECONDS));
            File file = new File(app.getCacheDir(), "H75N_20240601.bin");
            Files.write(file.toPath(), firmware);
            CameraParameters.UpdateFirmSource = file.getAbsolutePath();
            CameraParameters.UpdateFirmVersionName = file.getName();

            UpgradeSendFirmActivity send = Robolectric.buildActivity(UpgradeSendFirmActivity.class).setup().get();
            TextView state = send.findViewById(R.id.sending_text);
            String sent = app.getString(R.string.firm_sent);
            assertTrue(await(() -> sent.equals(state.getText().toString())));
            // The upload is stored on the camera under /tmp/SD0/ with the file's own name, and its
            // bytes must match the source.
            assertArrayEquals(firmware, camera.storedFile("/tmp/SD0/H75N_20240601.bin"));
        } finally {
            // Restoring the flag and closing the channels here keeps this test's Amba connections
            // out of later tests.
            CameraParameters.IsAmbaDevice = false;
            closeAmbaChannels();
            AmbaCamera.stop();
        }
    }
}
