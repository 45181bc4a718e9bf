package com.callario.actioncam.ralrovo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.callario.G;
import com.callario.actioncam.ralrovo.bluetooth.utils.PreferencesUtils;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;

import java.lang.reflect.Field;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.camera.HiCamera;

/**
 * Starts the stand-in camera (127.0.0.1) as an SS camera and stores its info the way the camera
 * page does after connecting; waits for replies while running the main looper.
 */
final class CameraTestSupport {
    private CameraTestSupport() {
    }

    static HiCamera startCamera(String type) throws Exception {
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        HiCamera cam = HiCamera.start();
        cam.setType(type);
        Context ctx = RuntimeEnvironment.getApplication();
        // a phone's shared storage is mounted (thumbnail cache, download folders) with 2 GB free
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        // HomeActivity sets the app's folders before any camera screen opens.
        G.initLocalAppDataPath(ctx);
        G.initLocalDCIMDataPath(ctx);
        CameraInfors infors = new CameraInfors("XTU-MAX", 20230101, type, 1,
                "1.0.20230101", "NewAPP", "2023-01-01", 3600, 0, 0);
        CameraInforLocalDataUtils.getInstance().setCameraInfors(infors);
        DV.cameraInfors = infors;
        ctx.getSharedPreferences("modelNameAndSoftVersion", Context.MODE_PRIVATE).edit()
                .putString("modelName", "XTU-MAX").putString("softVersion", "1.0.20230101").commit();
        PreferencesUtils.putBoolean(ctx, "needShowPreviewTips", false);
        PreferencesUtils.putBoolean(ctx, "needShowPlayerTips", false);
        return cam;
    }

    private static SSMessageService pushService;

    /**
     * The preview and the file list bind SSMessageService (BIND_AUTO_CREATE), the phone's side of the
     * camera's push channel on port 5678; Robolectric does not create bound services, so this does.
     */
    static void startPushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        pushService = Robolectric.buildService(SSMessageService.class).create().get();
        IBinder binder = pushService.onBind(new Intent(app, SSMessageService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SSMessageService.class), binder);
        // listening before the camera's first push
        long end = System.currentTimeMillis() + 60000;
        while (pushServer() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    private static ServerSocket pushServer() throws Exception {
        Field f = SSMessageService.class.getDeclaredField("receiverMessageServer");
        f.setAccessible(true);
        return (ServerSocket) f.get(pushService);
    }

    /** The service never closes its port itself: free it for the next test. */
    static void stopPushService() throws Exception {
        if (pushService == null) {
            return;
        }
        ServerSocket server = pushServer();
        if (server != null) {
            server.close();
        }
        pushService = null;
        // the closed port listens on until the service's accept thread returns
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            try (ServerSocket probe = new ServerSocket()) {
                probe.setReuseAddress(true);
                probe.bind(new InetSocketAddress(5678));
                return;
            } catch (IOException stillListening) {
            }
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; replies come from OkHttp's threads. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static boolean requested(HiCamera cam, String part) {
        for (String r : cam.requests()) {
            if (r.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
