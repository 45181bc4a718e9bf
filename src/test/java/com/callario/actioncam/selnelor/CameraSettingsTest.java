package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import standin.camera.HiCamera;

/**
 * J5: new API, the camera's system menu is listed and a switch row changes the camera's value; old API, the live
 * view's settings open and two list settings change on the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    private HiCamera cam;

    @Before
    public void setUp() throws Exception {
        cam = CameraSupport.startCamera(true);
    }

    @After
    public void tearDown() {
        HiCamera.stop();
    }

    @Test
    public void switchRowTurnsTheCameraSettingOff() throws Exception {
        PreferDeviceActivityStr activity = Robolectric.buildActivity(PreferDeviceActivityStr.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recy_device);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 1));

        View beep = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.item_title_dv);
            if (title != null && "Beep".contentEquals(title.getText())) {
                beep = rows.getChildAt(i);
            }
        }
        SwitchButton sw = beep.findViewById(R.id.item_wechat_switch_dv);
        assertTrue(sw.isChecked());
        sw.setChecked(false);

        assertTrue(waitFor(() -> "OFF".equals(cam.value("System", "Beep"))));
        assertEquals("OFF", cam.value("System", "Beep"));
    }

    /** Picks an entry of the settings' list preference with the given key, as a user taps it and its choice. */
    private static void choose(PreferActivity activity, String key, String entry) {
        ListView list = activity.findViewById(android.R.id.list);
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i) instanceof Preference && key.equals(((Preference) items.getItem(i)).getKey())) {
                list.performItemClick(null, i, i);
            }
        }
        Dialog choices = ShadowDialog.getLatestDialog();
        ListView rows = choices.findViewById(R.id.ListView01);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i).toString().contains("ItemTitle=" + entry)) {
                rows.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void oldApiSettingsOpenFromTheLiveViewAndChangeTheCamera() throws Exception {
        CameraParameters.IsNewAPP = false;
        cam.setHardVersion("V1");
        MainActivity live = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> G.dv.sdCardInfo != null && "NTSC".equals(G.dv.prefer.videoMode)));
        live.findViewById(R.id.ivSettings).performClick();
        Intent settings = shadowOf(live).getNextStartedActivity();
        assertEquals(PreferActivity.class.getName(), settings.getComponent().getClassName());

        PreferActivity activity = Robolectric.buildActivity(PreferActivity.class, settings).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Never", fragment.findPreference("screen_auto_sleep").getSummary().toString());

        choose(activity, "boot_action", "Start recording");
        assertTrue(waitFor(() -> "Record".equals(cam.oldSetting("bootaction", "value"))));
        choose(activity, "screen_auto_sleep", "3 minutes");
        assertTrue(waitFor(() -> "3".equals(cam.oldSetting("screenautosleep", "value"))));
        assertTrue(waitFor(() -> "3 minutes".contentEquals(fragment.findPreference("screen_auto_sleep").getSummary())));
        assertEquals("Start recording", fragment.findPreference("boot_action").getSummary().toString());
    }
}
