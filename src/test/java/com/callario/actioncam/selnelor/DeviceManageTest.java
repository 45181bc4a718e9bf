package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.widget.GridView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.devicemanage.DeviceManageActivity;
import com.callario.actioncam.selnelor.dv.live.MainActivity;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.camera.HiCamera;

/**
 * J9: the device list shows the camera network the phone is on; a tap checks the camera (at the address the
 * xtugo.camera.ip setting names, not the Wi-Fi's DHCP server) and opens the live view.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManageTest {
    private HiCamera cam;
    private ActivityController<DeviceManageActivity> screen;

    @Before
    public void setUp() throws Exception {
        cam = CameraSupport.startCamera(true);
        CameraSupport.joinCameraWifi("XTU_A1B2C3");
        // the camera's Wi-Fi hands out addresses from the camera's own address, as a real camera does
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = dhcp.gateway = 0x0100A8C0; // 192.168.0.1, little-endian
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    @After
    public void tearDown() {
        try {
            // leaving the screen stops its Wi-Fi scan loop and receivers, as on a phone
            if (screen != null) screen.pause().stop().destroy();
        } finally {
            HiCamera.stop();
        }
    }

    @Test
    public void tapOnTheCameraOpensTheLiveView() throws Exception {
        DeviceManageActivity activity = (screen = Robolectric.buildActivity(DeviceManageActivity.class).setup()).get();
        GridView grid = activity.findViewById(R.id.gvDeviceList);
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);

        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(CameraSupport.requested(cam, "getdeviceattr.cgi"));
        assertEquals("127.0.0.1", G.dv.ip);
    }
}
