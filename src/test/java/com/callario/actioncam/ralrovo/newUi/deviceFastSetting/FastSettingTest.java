package com.callario.actioncam.ralrovo.newUi.deviceFastSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.BaseApplication;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.amba.AmbaCamera;

/**
 * Fast settings of an Amba camera (H75N): the sheet lists the camera's system items it knows plus upgrade,
 * time sync and live streaming; the time-sync tile sets the camera's clock (Amba stand-in on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FastSettingTest {

    @After
    public void tearDown() {
        DV.IsConnectCamera = false;
        AmbaCamera.stop();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void listsItemsAndSyncsCameraTime() throws Exception {
        AmbaCamera camera = AmbaCamera.start();
        CountDownLatch session = new CountDownLatch(1);
        AmbaCmdModel.getInstance("127.0.0.1", AmbaCamera.CMD_PORT, null).startSession(new AmbaRequestCallback() {
            @Override
            public void success() {
                session.countDown();
            }

            @Override
            public void failure() {
            }
        });
        assertTrue(session.await(5, TimeUnit.SECONDS));
        CameraInfors info = new CameraInfors();
        info.setName("XTUMax2");
        info.setType("H75N");
        CameraInforLocalDataUtils.getInstance().setCameraInfors(info);
        DV.IsConnectCamera = true;

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FastSettingDialog sheet = new FastSettingDialog(home);
        sheet.show();
        RecyclerView tiles = sheet.findViewById(R.id.setting_recycle);
        assertTrue(await(() -> tiles.getAdapter().getItemCount() == 4));

        // Auto Power Off from the camera's system menu, then the sheet's own upgrade, time sync and live tiles
        RecyclerView.ViewHolder sync = laidOut(tiles).findViewHolderForAdapterPosition(2);
        assertEquals(home.getString(R.string.synchronizationTime), ((TextView) sync.itemView.findViewById(R.id.item_desc)).getText().toString());
        sync.itemView.performClick();
        assertTrue(await(() -> camera.clockTime != null));
        assertTrue(camera.clockTime, camera.clockTime.matches("\\d{14}"));
    }
}
