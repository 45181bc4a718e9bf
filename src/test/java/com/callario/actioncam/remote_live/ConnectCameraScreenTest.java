/*
 * Drives ConnectCameraActivity under Robolectric and clicks its one button three times. The
 * activity gets a CameraInfor as the "camerainfor" extra. The camera_name view first shows the
 * camera's name, then the open_wifi string, then the select_wifi string, so that view is also the
 * page's instruction line. The third click leaves the guide by starting the system Wi-Fi settings
 * action.
 */
package com.callario.actioncam.remote_live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import com.callario.actioncam.selnelor.dv.ui.model.CameraInfor;
import com.callario.xtugo.R;
import com.selnelor.dv.ui.ConnectCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The other-version connect guide (nothing in the app opens it): three pages, then the phone's
 * Wi-Fi settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectCameraScreenTest {

    @Test
    public void guideStepsThroughItsPagesToTheWifiSettings() {
        CameraInfor infor = new CameraInfor();
        infor.setCameraName("XTU X2");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConnectCameraActivity.class).putExtra("camerainfor", infor);
        // setup() runs create, start and resume, so the first page is laid out before any view is
        // looked up.
        ConnectCameraActivity a = Robolectric.buildActivity(ConnectCameraActivity.class, i).setup().get();
        TextView name = a.findViewById(R.id.camera_name);
        Button next = a.findViewById(R.id.connect_camera_btn);
        assertEquals("XTU X2", name.getText().toString());
        next.performClick();
        assertEquals(a.getString(R.string.open_wifi), name.getText().toString());
        next.performClick();
        assertEquals(a.getString(R.string.select_wifi), name.getText().toString());
        next.performClick();
        // Robolectric records started activities instead of launching them, so the settings intent
        // is read back from the shadow.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }
}
