/*
 * Drives the camera's Wi-Fi screens under Robolectric against a HiCamera that setUp starts fresh
 * for each test and tearDown stops. Each test fills in a screen's fields or taps a row, then
 * waits, because the camera's reply arrives asynchronously. Afterwards it reads back what the
 * camera recorded through wifiSsid, wifiKey and oldSetting.
 */
package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.biz.HiWifiManager;
import com.callario.actioncam.selnelor.dv.setting.WifiChannelActivity;
import com.callario.actioncam.selnelor.dv.ui.ModifyWifiActivity;
import com.callario.xtugo.R;
import com.callario.xtugo.databinding.WifiDeviceListBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.camera.HiCamera;

/** The Wi-Fi screens change the camera's Wi-Fi name and key, its channel, and join it to a router. */
@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {
    /**
     * Each test gets its own camera from setUp; the asserts read the name, key and settings that
     * the screens sent to it.
     */
    private HiCamera cam;

    @Before
    public void setUp() throws Exception {
        cam = CameraSupport.startCamera(false);
    }

    /**
     * This runs after every test, even one that fails, so the next setUp always starts its camera
     * on a stopped one.
     */
    @After
    public void tearDown() {
        HiCamera.stop();
    }

    @Test
    public void applyRenamesTheCameraWifi() throws Exception {
        // setup() runs create, start and resume, so the screen's views exist before the fields are
        // filled in.
        ModifyWifiActivity activity = Robolectric.buildActivity(ModifyWifiActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSSID)).setText("XTU_NEW");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("87654321");
        activity.findViewById(R.id.btnDialogApply).performClick();

        // The screen finishing marks the end of apply; the camera's stored name and key are read
        // only after that.
        assertTrue(waitFor(activity::isFinishing));
        assertEquals("XTU_NEW", cam.wifiSsid());
        assertEquals("87654321", cam.wifiKey());
        // After a successful apply the screen starts HomeActivity, which is the next activity
        // Robolectric recorded.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyKeepsASpaceInTheWifiName() throws Exception {
        ModifyWifiActivity activity = Robolectric.buildActivity(ModifyWifiActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSSID)).setText("XTU NEW");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("8765 4321");
        activity.findViewById(R.id.btnDialogApply).performClick();

        assertTrue(waitFor(activity::isFinishing));
        assertEquals("XTU NEW", cam.wifiSsid());
        assertEquals("8765 4321", cam.wifiKey());
    }

    @Test
    public void channelScreenShowsAndSetsTheCameraChannel() throws Exception {
        WifiChannelActivity activity = Robolectric.buildActivity(WifiChannelActivity.class).setup().get();
        TextView shown = activity.findViewById(R.id.textWifiChannel);
        // The channel shown is whatever the camera reports after setUp, "6" here, so the test
        // waits until that text appears.
        assertTrue(waitFor(() -> "6".contentEquals(shown.getText())));

        ((EditText) activity.findViewById(R.id.editWifiChannel)).setText("11");
        activity.findViewById(R.id.btnSetWifiChannel).performClick();
        assertTrue(waitFor(() -> "11".contentEquals(shown.getText())));
        // The camera stores the new channel under "wifichannel"/"value", so the value is checked
        // there as well as on screen.
        assertEquals("11", cam.oldSetting("wifichannel", "value"));
    }

    @Test
    public void tapOnAScannedRouterPutsTheCameraOnIt() throws Exception {
        // A plain Activity is enough to host the inflated list; the scroll view gets its handler,
        // Wi-Fi manager and activity by hand.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WifiDeviceListBinding list = WifiDeviceListBinding.inflate(host.getLayoutInflater());
        list.wifiScrollView.setHandler(new Handler(Looper.getMainLooper()), new HiWifiManager(host));
        list.wifiScrollView.setActivity(host);
        ScanResult router = new ScanResult();
        router.SSID = "HomeNet";
        // The capabilities are only "[ESS]", with no WPA or WEP entry.
        router.capabilities = "[ESS]";
        router.level = -50;
        list.wifiScrollView.setListScanWifi(Collections.singletonList(router));

        LinearLayout rows = list.deviceColumn;
        // Each scanned router becomes one child row of deviceColumn; this check keeps the click
        // below from landing on a missing child.
        assertTrue(rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // the camera is told off the UI thread, so the tap returns before it answers
        assertTrue(waitFor(() -> "sta".equals(cam.oldSetting("wifimode", "mode"))));
        // The router's name goes into the same "wifimode" setting whose mode became "sta".
        assertEquals("HomeNet", cam.oldSetting("wifimode", "wifissid"));
    }
}
