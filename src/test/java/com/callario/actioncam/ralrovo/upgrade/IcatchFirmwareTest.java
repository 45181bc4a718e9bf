/*
 * One Robolectric test packs a single SPHOST.BRN entry into a zip under the app's files directory,
 * points CameraParameters at it and opens UpgradeSendFirmActivity with the Dashcam camera
 * connected. It waits for the sent message and then checks which file IcatchCamera received,
 * expecting the unpacked entry rather than the zip. Afterwards the chip case is reset to Chip.None
 * so later tests are not routed to this camera.
 */
package com.callario.actioncam.ralrovo.upgrade;

import static com.callario.actioncam.ralrovo.upgrade.UpgradeTestSupport.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.callario.BaseApplication;
import com.callario.actioncam.ralrovo.upgrade.firm.Ui.UpgradeSendFirmActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import m.mifan.acase.core.CaseManager;
import m.mifan.acase.core.Chip;
import m.mifan.acase.icatch.Dashcam;
import standin.icatch.IcatchCamera;

/** Sending a firmware (a zip, unpacked beside itself) to the connected iCatch dash camera through IcatchCase.fwUpdate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class IcatchFirmwareTest {

    @Test
    public void sendsUnzippedFirmwareThroughTheCase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The camera object is taken before connect so firmwareFile can be read from it after the
        // send.
        IcatchCamera camera = Dashcam.INSTANCE.camera();
        Dashcam.INSTANCE.connect();
        try {
            File zip = new File(app.getFilesDir(), "fw/DashCam_20240601.zip");
            // FileOutputStream fails when the parent folder is missing, so fw/ is created first.
            zip.getParentFile().mkdirs();
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                out.putNextEntry(new ZipEntry("SPHOST.BRN"));
                // The content is 256 zero bytes; only the entry's name is checked.
                out.write(new byte[256]);
                out.closeEntry();
            }
            // IsAmbaDevice is static and may have been left true by another test, so it is cleared
            // to keep the send off the Amba path.
            CameraParameters.IsAmbaDevice = false;
            CameraParameters.UpdateFirmSource = zip.getAbsolutePath();

            UpgradeSendFirmActivity send = Robolectric.buildActivity(UpgradeSendFirmActivity.class).setup().get();
            TextView state = send.findViewById(R.id.sending_text);
            String sent = app.getString(R.string.firm_sent);
            assertTrue(await(() -> sent.equals(state.getText().toString())));
            // The received path must end with the entry name, showing that the archive was
            // unpacked and its entry sent.
            assertTrue(camera.firmwareFile, camera.firmwareFile.endsWith("SPHOST.BRN"));
        } finally {
            CaseManager.INSTANCE.setCaseInstance(Chip.None);
        }
    }
}
