package com.callario.actioncam.ralrovo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.callario.G;
import com.callario.actioncam.ralrovo.bluetooth.utils.PreferencesUtils;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;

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

    /** Runs the main looper (and its clock) until the condition holds; replies come from OkHttp's threads. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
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
