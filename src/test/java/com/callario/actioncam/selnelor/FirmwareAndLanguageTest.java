/*
 * Tests the firmware upgrade and language pack paths against a HiCamera on the old API. The upload
 * test fetches device attributes on a background thread, writes a 30000-byte firmware file into
 * the upgrade directory and taps the first row's upgrade button. It then waits for the camera to
 * report an upgrade with the same name and bytes. Other tests check three things: a missing file
 * sends no upgrade request, connecting fetches the language pack over TCP and uses it to
 * translate, and sending to a stopped camera reports failure through the listener.
 */
package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.requested;
import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.FileUtils;
import com.callario.actioncam.selnelor.dv.ui.data.FirmwareConnectUtils;
import com.callario.actioncam.selnelor.dv.ui.data.connect.ConnectDevice;
import com.callario.actioncam.selnelor.dv.ui.data.connect.FirmwareClientThread;
import com.callario.actioncam.selnelor.dv.updateapp.UpgradeFirmwareActivity;
import com.callario.actioncam.selnelor.dv.updateapp.UpgradeManager;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.camera.HiCamera;

/** J7: camera firmware upload from the upgrade screen, and the camera's language pack over TCP 8080. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareAndLanguageTest {
    private HiCamera cam;

    @Before
    public void setUp() throws Exception {
        cam = CameraSupport.startCamera(false);
        G.initLocalAppDataPath(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        HiCamera.stop();
    }

    @Test
    public void uploadSendsTheFirmwareAndStartsTheUpgrade() throws Exception {
        // getDeviceAttr runs off the main thread, and join waits for it, so deviceAttr is filled
        // before the upgrade screen is built.
        Thread attr = new Thread(() -> G.dv.getDeviceAttr(G.dv.deviceAttr));
        attr.start();
        attr.join();
        byte[] firmware = new byte[30000];
        for (int i = 0; i < firmware.length; i++) {
            // The product wraps when cast to byte, for example i = 37 gives 259, stored as 3. The
            // result is a varying pattern, so a reordered or truncated upload fails
            // assertArrayEquals.
            firmware[i] = (byte) (i * 7);
        }
        try (FileOutputStream out = new FileOutputStream(UpgradeManager.getUpgradePath(RuntimeEnvironment.getApplication()) + "XTU-MAX_1.1.sw")) {
            out.write(firmware);
        }

        UpgradeFirmwareActivity activity = Robolectric.buildActivity(UpgradeFirmwareActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listViewPackage);
        // Measuring and laying out the list gives it a size, so it creates row views; without
        // this, getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.btnUpgradeFirmware).performClick();

        assertTrue(waitFor(() -> cam.upgraded()));
        assertEquals("XTU-MAX_1.1.sw", cam.firmwareName());
        assertArrayEquals(firmware, cam.firmware());
    }

    @Test
    public void aMissingFirmwareFileDoesNotStartTheUpgrade() {
        // The 1.2 file is never written, so the path names no file.
        new UpgradeManager().uploadFirmware(G.dv.ip, UpgradeManager.getUpgradePath(RuntimeEnvironment.getApplication()) + "XTU-MAX_1.2.sw");
        assertFalse(requested(cam, "upgrade.cgi"));
    }

    @Test
    public void languagePackIsFetchedAndTranslatesModeNames() throws Exception {
        // VersionNo names the pack file, "<VersionNo>.txt". The old file is deleted first so
        // pack.length() > 0 only after a fresh fetch; File.length() is 0 for a missing file.
        CameraParameters.VersionNo = "1.0.20230101";
        File pack = new File(G.localAppDataPath, "1.0.20230101.txt");
        pack.delete();

        ConnectDevice.getInstance().connect(RuntimeEnvironment.getApplication());

        assertTrue(waitFor(() -> pack.length() > 0));
        assertTrue(requested(cam, "TCP 0 /mnt/language.xml"));
        assertEquals("普通录像", FileUtils.getInstance().getReplaceValue("Normal Video", "zh"));
    }

    @Test
    public void firmwareSendToAnUnreachableCameraReportsFailure() throws Exception {
        HiCamera.stop();
        AtomicBoolean failed = new AtomicBoolean();
        FirmwareClientThread.setSendFirmwareListener(sent -> failed.set(!sent));
        try {
            // The camera was stopped above, so the send cannot connect and the listener gets sent
            // = false. The finally block clears the static listener so it does not reach later
            // tests.
            FirmwareConnectUtils.getInstance().connect(RuntimeEnvironment.getApplication(), 3, new File(G.localAppDataPath, "XTU-MAX_1.1.sw"));
            assertTrue(waitFor(failed::get));
        } finally {
            FirmwareClientThread.setSendFirmwareListener(null);
        }
    }
}
