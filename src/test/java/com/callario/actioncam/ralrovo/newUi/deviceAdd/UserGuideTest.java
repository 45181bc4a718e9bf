/*
 * Robolectric tests drive UserGuideActivity with the phone's Wi-Fi gateway faked through
 * phoneWifiGateway before each activity is built, since setup() alone is expected to react to it.
 * One test pages through the guide with the Next button and expects the Wi-Fi settings intent only
 * after the last page. The other two save camera info, use the camera's gateway and expect the
 * preview to open at once, but not again once the activity comes back to the front. Every click
 * goes through click so posted work runs, and clicksEnabled reopens ButterKnife's shared click
 * gate before each test.
 */
package com.callario.actioncam.ralrovo.newUi.deviceAdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.callario.BaseApplication;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.Activity.UserGuideActivity;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.xtugo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The user guide for joining the camera's Wi-Fi by hand: three photo pages, then the system Wi-Fi settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserGuideTest {

    @Before
    public void clicksEnabled() throws Exception {
        // ButterKnife's @OnClick ignores clicks until a runnable it posts has run; a test that clicked
        // without idling the looper leaves them off for every later test in the JVM.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // setAccessible lets the write through whatever access modifier the field carries.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Clicks, then drains the main looper so whatever the click posted, including ButterKnife's
     * re-enable runnable, has run before the next assertion or click.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesThroughThenOpensWifiSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // DhcpInfo holds the address in little-endian byte order, so 0x0101A8C0 read from its low
        // byte up is C0 A8 01 01. That is not the camera's gateway, so the guide is expected to
        // show its pages instead of leaving for the preview.
        phoneWifiGateway(0x0101A8C0); // home Wi-Fi, 192.168.1.1
        Intent intent = new Intent(app, UserGuideActivity.class).putExtra("deviceName", "XTUMax2_A1B2");
        // setup() runs create, start and resume, which is why the Wi-Fi state has to be in place
        // before the activity is built.
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, intent).setup().get();
        assertEquals("XTUMax2_A1B2", ((TextView) guide.findViewById(R.id.layout_title_user)).getText().toString());
        ViewPager pager = guide.findViewById(R.id.pv_pager);
        // Three pages, so two Next clicks reach the last one (index 2), where the title and the
        // button text change.
        assertEquals(3, pager.getAdapter().getCount());

        Button next = guide.findViewById(R.id.next_btn);
        click(next);
        click(next);
        assertEquals(app.getString(R.string.select_wifi), ((TextView) guide.findViewById(R.id.page_title)).getText().toString());
        assertEquals(app.getString(R.string.connect_camera), next.getText().toString());
        // On the last page the button has been relabelled but has not opened anything yet.
        assertNull(shadowOf(guide).getNextStartedActivity());

        // A third click on the last page cannot page further and opens the system Wi-Fi settings
        // instead.
        click(next);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
    }

    @Test
    public void backOnTheCamerasWifiOpensPreview() {
        Application app = RuntimeEnvironment.getApplication();
        CameraInfors info = new CameraInfors();
        info.setName("XTUMax2");
        info.setType("SSC8838");
        CameraInforLocalDataUtils.getInstance().setCameraInfors(info);
        // Differs from the home value only in the third byte (00 instead of 01); together with the
        // saved camera info this is the case where the guide hands off to the preview during
        // setup.
        phoneWifiGateway(0x0100A8C0); // 192.168.0.1, the camera's gateway
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        assertEquals(ActionCameraPreviewActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromPreviewStaysOnTheGuide() {
        CameraInfors info = new CameraInfors();
        info.setName("XTUMax2");
        info.setType("SSC8838");
        CameraInforLocalDataUtils.getInstance().setCameraInfors(info);
        phoneWifiGateway(0x0100A8C0); // 192.168.0.1, the camera's gateway
        // The controller is kept so the same activity instance can be sent through its lifecycle a
        // second time.
        ActivityController<UserGuideActivity> controller = Robolectric.buildActivity(UserGuideActivity.class).setup();
        UserGuideActivity guide = controller.get();
        assertEquals(ActionCameraPreviewActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // the user comes back from the preview with the back key
        controller.pause().stop().restart().start().resume();
        // The earlier getNextStartedActivity call consumed the first preview intent, so null here
        // means the return to the front did not start the preview again.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    /** The phone's Wi-Fi as Robolectric's Wi-Fi shadow reports it: the gateway of the joined network. */
    static void phoneWifiGateway(int address) {
        DhcpInfo dhcp = new DhcpInfo();
        // Both fields get the same value, so the result is the same whichever one the activity
        // reads.
        dhcp.serverAddress = address;
        dhcp.gateway = address;
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on as well, matching a phone that has actually joined a network.
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setDhcpInfo(dhcp);
    }
}
