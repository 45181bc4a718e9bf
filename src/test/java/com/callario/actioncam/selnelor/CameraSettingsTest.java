package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.selnelor.dv.ui.PreferDeviceActivityStr;
import com.callario.xtugo.R;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.camera.HiCamera;

/** J5 (new API): the camera's system menu is listed, and a switch row changes the camera's value. */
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
}
