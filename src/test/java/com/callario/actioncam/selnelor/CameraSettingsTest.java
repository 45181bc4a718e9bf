/*
 * Drives the camera's settings screens against a HiCamera from CameraSupport and checks each
 * change by reading the camera's own value back. New-API tests use the rows of
 * PreferDeviceActivityStr's RecyclerView. Old-API tests clear CameraParameters.IsNewAPP, open
 * MainActivity and follow its settings button into PreferActivity. There they pick entries from
 * list preferences through the tap and choose helpers. Loads and saves finish after the clicks
 * return, so most checks poll with waitFor, and the main looper is idled where the screen posts
 * its update.
 */
package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.biz.HiWifiManager;
import com.callario.actioncam.selnelor.dv.live.MainActivity;
import com.callario.actioncam.selnelor.dv.setting.PreferActivity;
import com.callario.actioncam.selnelor.dv.ui.PreferDeviceActivityStr;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.G;
import com.callario.xtugo.R;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.camera.HiCamera;

/**
 * J5: new API, the camera's system menu is listed and a switch row changes the camera's value; old API, the live
 * view's settings open and two list settings change on the camera, and a work-mode screen opens with its title and
 * changes a mode's value.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    private HiCamera cam;
    /**
     * Set only by openOldApiSettings, so it stays null, and tearDown skips it, in the new-API
     * tests.
     */
    private ActivityController<MainActivity> live;

    @Before
    public void setUp() throws Exception {
        cam = CameraSupport.startCamera(true);
    }

    @After
    public void tearDown() {
        // The finally stops the camera even if taking the live view down throws.
        try {
            // leaving the live view stops its state poll, as on a phone
            if (live != null) live.pause().stop().destroy();
        } finally {
            HiCamera.stop();
        }
    }

    @Test
    public void switchRowTurnsTheCameraSettingOff() throws Exception {
        PreferDeviceActivityStr activity = Robolectric.buildActivity(PreferDeviceActivityStr.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recy_device);
        // The rows arrive from the camera after setup, so the test waits until the adapter is set
        // and more than one row is laid out.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 1));

        SwitchButton sw = deviceRow(rows, "Beep").findViewById(R.id.item_wechat_switch_dv);
        // Beep starts on, so switching it off is a real change the camera must record.
        assertTrue(sw.isChecked());
        sw.setChecked(false);

        assertTrue(waitFor(() -> "OFF".equals(cam.value("System", "Beep"))));
        assertEquals("OFF", cam.value("System", "Beep"));
    }

    @Test
    public void confirmedFactoryResetForgetsTheCameraAndGoesHome() throws Exception {
        PreferDeviceActivityStr activity = Robolectric.buildActivity(PreferDeviceActivityStr.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recy_device);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 1));
        HiWifiManager wifi = new HiWifiManager(activity);
        // A saved camera is stored first so that its removal after the reset can be seen.
        wifi.saveDeviceInfo("XTU_A1B2C3", "12345678");

        deviceRow(rows, "Factory Reset").findViewById(R.id.item_real_dv).performClick();
        // The row opens a confirmation dialog, and its OK button starts the reset.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogOK01).performClick();

        // peek leaves the intent in place for the get on the next line.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", wifi.getLastConnectDeviceInfo());
    }

    /** The row with the given title in the device settings list, or null. */
    private static View deviceRow(RecyclerView rows, String title) {
        // Only rows the RecyclerView has laid out are searched; with several matches the last one
        // wins, and with none the result is null.
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.item_title_dv);
            if (text != null && title.contentEquals(text.getText())) {
                row = rows.getChildAt(i);
            }
        }
        return row;
    }

    /** Taps the row of the preference with the given key in a settings list; returns the dialog it opens. */
    private static Dialog tap(ListView list, String key) {
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i) instanceof Preference && key.equals(((Preference) items.getItem(i)).getKey())) {
                // Every matching row is clicked. The dialog returned is simply the latest one
                // shown, which is an earlier dialog if the click opened none.
                list.performItemClick(null, i, i);
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Picks an entry of the list preference with the given key, as a user taps it and its choice. */
    private static void choose(ListView list, String key, String entry) {
        // The picker dialog holds its choices in ListView01. A row is picked when its string form
        // contains ItemTitle=<entry>.
        ListView rows = tap(list, key).findViewById(R.id.ListView01);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i).toString().contains("ItemTitle=" + entry)) {
                rows.performItemClick(null, i, i);
            }
        }
    }

    /** Old API: opens the camera's settings with the live view's settings button. */
    private PreferActivity openOldApiSettings() throws Exception {
        // IsNewAPP is a static flag; clearing it and setting the hard version to V1 puts the app
        // and the camera on the old API before the live view starts.
        CameraParameters.IsNewAPP = false;
        cam.setHardVersion("V1");
        live = Robolectric.buildActivity(MainActivity.class).setup();
        // The live view counts as ready once it holds the SD card info and the NTSC video mode
        // read from the camera.
        assertTrue(waitFor(() -> G.dv.sdCardInfo != null && "NTSC".equals(G.dv.prefer.videoMode)));
        live.get().findViewById(R.id.ivSettings).performClick();
        Intent settings = shadowOf(live.get()).getNextStartedActivity();
        assertEquals(PreferActivity.class.getName(), settings.getComponent().getClassName());
        // Robolectric only records the settings intent, so PreferActivity is built by hand from
        // it.
        PreferActivity activity = Robolectric.buildActivity(PreferActivity.class, settings).setup().get();
        // the screen's load of the camera's values ends in a refresh, which is let through before the test goes on
        assertTrue(waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "getPreferenceThread".equals(t.getName()))));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void oldApiSettingsOpenFromTheLiveViewAndChangeTheCamera() throws Exception {
        PreferActivity activity = openOldApiSettings();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Never is the summary the loaded camera value gives before any change.
        assertEquals("Never", fragment.findPreference("screen_auto_sleep").getSummary().toString());

        ListView list = activity.findViewById(android.R.id.list);
        choose(list, "boot_action", "Start recording");
        // Entry titles and stored values differ: Start recording is saved as Record, and 3 minutes
        // is saved as 3.
        assertTrue(waitFor(() -> "Record".equals(cam.oldSetting("bootaction", "value"))));
        choose(list, "screen_auto_sleep", "3 minutes");
        assertTrue(waitFor(() -> "3".equals(cam.oldSetting("screenautosleep", "value"))));
        // The summary follows the camera's answer, so it is polled too; by then boot_action's
        // summary is already set.
        assertTrue(waitFor(() -> "3 minutes".contentEquals(fragment.findPreference("screen_auto_sleep").getSummary())));
        assertEquals("Start recording", fragment.findPreference("boot_action").getSummary().toString());
    }

    @Test
    public void oldApiRestoreReloadsTheRestoredValues() throws Exception {
        PreferActivity activity = openOldApiSettings();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        ListView list = activity.findViewById(android.R.id.list);
        // 3 minutes is set first so that the restore has a change to undo, which the poll below
        // sees as the summary going back to Never.
        choose(list, "screen_auto_sleep", "3 minutes");
        assertTrue(waitFor(() -> "3 minutes".contentEquals(fragment.findPreference("screen_auto_sleep").getSummary())));
        tap(list, "restore_settings").findViewById(R.id.btnDialogOK01).performClick();
        // the screen takes the restore's answer a second after the camera's
        assertTrue(waitFor(() -> {
            // Each poll moves the paused main looper 100 ms forward, so the one-second delayed
            // update runs after about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "Never".contentEquals(fragment.findPreference("screen_auto_sleep").getSummary());
        }));
    }

    @Test
    public void oldApiModeScreenOpensWithItsTitleAndChangesAWorkModeValue() throws Exception {
        PreferActivity activity = openOldApiSettings();
        // The group preference opens a dialog titled Videos in its tv view, which holds its own
        // preference list.
        Dialog videos = tap(activity.findViewById(android.R.id.list), "key_master_mode_video_group");
        assertEquals("Videos", ((TextView) videos.findViewById(R.id.tv)).getText().toString());
        choose(videos.findViewById(android.R.id.list), "key_mode_video_normal_resolution", "4K30");
        // The new value is read back through G.dv and polled, since it lands after the pick
        // returns.
        assertTrue(waitFor(() -> "4K30".equals(G.dv.getParameter(20, 0))));
    }
}
