package com.callario.actioncam.ralrovo.newUi.deviceFastSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.BaseApplication;
import com.callario.HomeActivity;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface.IsFastSettingModelCallBack;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.amba.AmbaCamera;

/**
 * Fast settings of an Amba camera (H75N), opened by HomeActivity's settings button: the sheet lists the
 * camera's system items it knows plus upgrade, time sync and live streaming; the time-sync tile sets the camera's clock (Amba stand-in on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FastSettingTest {

    @After
    public void tearDown() {
        // DV fields are static and outlive the test within the JVM, so they are cleared here even
        // when a test fails midway.
        DV.IsConnectCamera = false;
        DV.cameraInfors = null;
        AmbaCamera.stop();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 60 seconds of real time. Each round advances the paused main looper by
        // 50 ms so posted callbacks and delays run, then sleeps 20 ms so socket threads can
        // progress.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Returns the condition's final value, so a timeout reaches the caller's assertTrue as
        // false rather than as an exception.
        return done.getAsBoolean();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A list inside a dialog in this environment has no size, so
        // findViewHolderForAdapterPosition finds nothing until it is measured and laid out. The 0
        // specs are UNSPECIFIED, and the layout then fixes 1080 by 2000 pixel bounds.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /** Starts the Amba stand-in and opens the app's command session with it. */
    private static AmbaCamera startSession() throws Exception {
        AmbaCamera camera = AmbaCamera.start();
        // The latch holds the test thread until success() fires; failure() never counts down, so a
        // refused session surfaces as the 60-second await returning false.
        CountDownLatch session = new CountDownLatch(1);
        // The command channel is pointed at the local host and the camera's command port.
        AmbaCmdModel.getInstance("127.0.0.1", AmbaCamera.CMD_PORT, null).startSession(new AmbaRequestCallback() {
            @Override
            public void success() {
                session.countDown();
            }

            @Override
            public void failure() {
            }
        });
        assertTrue(session.await(60, TimeUnit.SECONDS));
        return camera;
    }

    @Test
    public void listsItemsAndSyncsCameraTime() throws Exception {
        // ButterKnife's @OnClick stays off after a click whose re-enable runnable never ran (an earlier test)
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The session is opened before the camera is marked connected and before any screen is
        // created.
        AmbaCamera camera = startSession();
        CameraInfors info = new CameraInfors();
        info.setName("XTUMax2");
        info.setType("H75N");
        CameraInforLocalDataUtils.getInstance().setCameraInfors(info);
        // The saved CameraInfors and DV's static copy get the same H75N info; tearDown clears the
        // DV copy and the connected flag again.
        DV.cameraInfors = info;
        DV.IsConnectCamera = true;

        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        // Camera and cloud addresses point at the local host. Port 9 is the discard service port,
        // where no HTTP server is expected to answer.
        System.setProperty("xtugo.cloud.url", "http://127.0.0.1:9");
        // the phone is on the camera's Wi-Fi (gateway 192.168.0.1); HomeActivity's settings button (kept
        // hidden by the code) opens the sheet
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = dhcp.gateway = 0x0100A8C0;
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setDhcpInfo(dhcp);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // performClick calls the listener directly, so it works on the hidden button as well.
        home.findViewById(R.id.ic_setting).performClick();
        Dialog sheet = null; // the sheet, under its own progress dialog
        // The progress dialog can be showing on top, so the loop picks the FastSettingDialog by
        // type instead of taking the latest dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof FastSettingDialog) sheet = shown;
        }
        assertTrue(sheet != null);
        RecyclerView tiles = sheet.findViewById(R.id.setting_recycle);
        // Four tiles are one item from the camera's system menu plus the sheet's own three; the
        // count only reaches four once the camera has answered, hence the wait.
        assertTrue(await(() -> tiles.getAdapter().getItemCount() == 4));

        // Auto Power Off from the camera's system menu, then the sheet's own upgrade, time sync and live tiles
        RecyclerView.ViewHolder sync = laidOut(tiles).findViewHolderForAdapterPosition(2);
        assertEquals(home.getString(R.string.synchronizationTime), ((TextView) sync.itemView.findViewById(R.id.item_desc)).getText().toString());
        sync.itemView.performClick();
        assertTrue(await(() -> camera.clockTime != null));
        // Java's \d matches only ASCII 0 to 9, so 14 such digits and nothing else must arrive; the
        // message argument prints the received value when the match fails.
        assertTrue(camera.clockTime, camera.clockTime.matches("\\d{14}"));
    }

    @Test
    public void phoneInArabicSendsTheCameraAsciiDigits() throws Exception {
        AmbaCamera camera = startSession();
        // A dynamic proxy answers every callback method with null, so the model has a listener to
        // report to while nothing is checked on it.
        IsFastSettingModelCallBack ignored = (IsFastSettingModelCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IsFastSettingModelCallBack.class}, (proxy, method, args) -> null);
        Locale phone = Locale.getDefault();
        // Under ar-EG, locale-aware number formatting yields Arabic-Indic digits, and those would
        // fail the ASCII-only match below.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            new AmbaFastSettingModel(ignored).syncSystemTime();
            assertTrue(await(() -> camera.clockTime != null));
        } finally {
            // The default locale is JVM-wide, so it is restored in finally even when the wait
            // throws.
            Locale.setDefault(phone);
        }
        assertTrue(camera.clockTime, camera.clockTime.matches("\\d{14}"));
    }
}
