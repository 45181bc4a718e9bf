/*
 * Drives the settings screens with Robolectric against a HiCamera that CameraTestSupport starts
 * before each test and HiCamera.stop ends after it. A test builds an activity and clicks a view.
 * next then catches the intent that screen started and builds the target activity from it, so
 * screens chain from preview to mode settings, device settings and about. Rows are found by their
 * text with clickRow, choices are picked in the newest dialog, and each test ends by polling the
 * camera object with waitFor until it reports the value the app sent.
 */
package com.callario.actioncam.ralrovo;

import static com.callario.actioncam.ralrovo.CameraTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.activity.SSCameraAboutActivity;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.activity.SSDeviceSettingActivity;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.activity.SSModeSettingActivity;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.camera.HiCamera;

/**
 * Mode settings, device settings and the about screen, opened from the preview, against the
 * stand-in camera.
 */
@RunWith(RobolectricTestRunner.class)
public class SSSettingTest {
    /**
     * The camera object of the current test; the assertions read back from it what the app set.
     */
    private HiCamera cam;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own camera, started with the "SSC8838" model string, and tearDown
        // stops it afterwards.
        cam = CameraTestSupport.startCamera("SSC8838");
    }

    @After
    public void tearDown() {
        HiCamera.stop();
    }

    /**
     * Waits until from has started an activity and checks that the intent names the expected
     * class. It then builds that activity through setup with the same intent, so any extras the
     * caller added reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Peeking does not consume the intent; getNextStartedActivity below takes it once it
        // exists.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the row of a (dialog's or screen's) list whose text is the given one. */
    private static void clickRow(RecyclerView list, String text) {
        // A RecyclerView that has never been laid out has no child views. Measuring it 1080 wide
        // and up to 4000 tall, then laying it out, creates row views for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // Only rows created by that layout are searched; a matching row that falls beyond the
        // 4000-pixel height ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (contains(row, text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly;
     * contentEquals compares against the CharSequence directly.
     */
    private static boolean contains(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (contains(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Dialog latestDialog() throws InterruptedException {
        // The latest dialog counts only once it is showing, so a dialog that was created but not
        // yet shown is waited for; the assertion fails if none shows in time.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /** The mode settings list the mode's items, and a picked resolution is set on the camera. */
    @Test
    public void modeSettingSetsResolution() throws Exception {
        // The preview is opened without extras; 1080P30 appearing on its resolution label shows
        // that the camera's reply has arrived.
        ActionCameraPreviewActivity preview = Robolectric.buildActivity(ActionCameraPreviewActivity.class).setup().get();
        assertTrue(waitFor(() -> "1080P30".equals(((TextView) preview.findViewById(R.id.tvResolution)).getText().toString())));
        preview.findViewById(R.id.ivSettings).performClick();
        SSModeSettingActivity setting = next(preview, SSModeSettingActivity.class);
        RecyclerView list = setting.findViewById(R.id.ss_mode_setting_recycle);
        // The list for this mode must hold exactly two rows before the click.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        clickRow(list, "Resolution");
        Dialog dialog = latestDialog();
        // The dialog has its own RecyclerView of choices; picking 4K30 there should send that
        // value to the camera.
        clickRow(dialog.findViewById(R.id.ss_dialog_list_recycle), "4K30");
        // The camera is asked for Resolution under "Normal Video", so the value must have been set
        // for that work mode.
        assertTrue(waitFor(() -> "4K30".equals(cam.value("Normal Video", "Resolution"))));
    }

    /** Device settings change the camera's Wi-Fi name and password; the about screen shows the firmware. */
    @Test
    public void deviceSettingSetsWifiAndAboutShowsFirmware() throws Exception {
        // Starts at mode settings directly and passes the work mode in the extra that this screen
        // reads under TAG_MODE_SETTING_WORK_MODE.
        SSModeSettingActivity setting = Robolectric.buildActivity(SSModeSettingActivity.class,
                new Intent().putExtra(SSModeSettingActivity.TAG_MODE_SETTING_WORK_MODE, "Normal Video")).setup().get();
        setting.findViewById(R.id.enterDeviceSett).performClick();
        SSDeviceSettingActivity device = next(setting, SSDeviceSettingActivity.class);
        RecyclerView list = device.findViewById(R.id.ss_device_setting_recycle);
        // The adapter is attached after setup, so the wait checks for null first; eight rows are
        // expected for this camera.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8));
        clickRow(list, "Wi-Fi");
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.ss_dialog_wifi_ssid_edit)).setText("XTUNEW");
        ((EditText) dialog.findViewById(R.id.ss_dialog_wifi_password_edit)).setText("87654321");
        dialog.findViewById(R.id.ss_dialog_wifi_ok).performClick();
        // The expected name is the typed name plus an underscore suffix it did not have, so the
        // suffix of the camera's current name is kept; the key is set as typed.
        assertTrue(waitFor(() -> "XTUNEW_A1B2C3".equals(cam.wifiSsid()) && "87654321".equals(cam.wifiKey())));

        // The same device list is used again; Information opens the about screen rather than a
        // dialog.
        clickRow(list, "Information");
        SSCameraAboutActivity about = next(device, SSCameraAboutActivity.class);
        // Both labels are read right after setup with no wait, so the about screen must fill them
        // during creation.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.ss_about_camera_fw_version)).getText().toString());
        assertEquals("20230101", ((TextView) about.findViewById(R.id.ss_about_camera_version_date)).getText().toString());
    }

    /** A Wi-Fi name without an underscore is renamed whole. */
    @Test
    public void deviceSettingRenamesWifiWithoutUnderscore() throws Exception {
        // Before the app starts, a direct HTTP request to the camera renames its Wi-Fi to a name
        // without an underscore, so the dialog has no suffix to keep.
        new java.net.URL("http://127.0.0.1/cgi-bin/hi3510/setwifi.cgi?-wifissid=XTUCAM&-wifikey=12345678").openStream().close();
        SSModeSettingActivity setting = Robolectric.buildActivity(SSModeSettingActivity.class,
                new Intent().putExtra(SSModeSettingActivity.TAG_MODE_SETTING_WORK_MODE, "Normal Video")).setup().get();
        setting.findViewById(R.id.enterDeviceSett).performClick();
        RecyclerView list = next(setting, SSDeviceSettingActivity.class).findViewById(R.id.ss_device_setting_recycle);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8));
        clickRow(list, "Wi-Fi");
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.ss_dialog_wifi_ssid_edit)).setText("XTUNEW");
        // Only the name field is edited; the password field keeps whatever the dialog filled in.
        dialog.findViewById(R.id.ss_dialog_wifi_ok).performClick();
        // With no underscore in the old name, the camera takes the typed name as it is.
        assertTrue(waitFor(() -> "XTUNEW".equals(cam.wifiSsid())));
    }
}
