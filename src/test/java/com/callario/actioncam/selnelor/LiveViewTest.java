package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.requested;
import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.Common;
import com.callario.actioncam.selnelor.dv.live.MainActivity;
import com.callario.actioncam.selnelor.dv.net.MessageService;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import standin.camera.HiCamera;

/**
 * J4: the live screen takes the camera's mode; the shutter records and takes photos, the mode list switches the
 * camera's mode, and the camera's pushes for a good recording or photo raise no error toast.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    private HiCamera cam;
    private ServiceController<MessageService> pushChannel;
    private ActivityController<MainActivity> live;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        cam = CameraSupport.startCamera(true);
        // the camera's push channel, which the live screen starts
        pushChannel = Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        try {
            // leaving the screen stops its state poll and receiver, as on a phone
            if (live != null) live.pause().stop().destroy();
        } finally {
            pushChannel.destroy();
            HiCamera.stop();
        }
    }

    private MainActivity openLiveView() throws Exception {
        // G.dv is shared: an earlier test leaves its mode there. The wait below is for this screen's own first state
        // from the camera, which closes an open menu (a mode list opened before it would never lay out its rows).
        G.dv.Strmode = "";
        MainActivity activity = (live = Robolectric.buildActivity(MainActivity.class).setup()).get();
        assertTrue(waitFor(() -> "Normal Video".equals(G.dv.Strmode) && G.dv.sdCardInfo != null));
        return activity;
    }

    /** The camera pushed an event (its code in the state text) and the live screen has handled it. */
    private boolean pushed(long event) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        synchronized (sent) { // a synchronized list that the push channel's threads add to
            for (Intent i : sent) {
                String data = i.getStringExtra("data");
                if (MessageService.MESSAGE_ACTION.equals(i.getAction()) && data != null && data.contains("\"event\":" + event)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void assertNoEventToast() {
        for (int i = 1; i < Common.aEventStringRes.length; i++) {
            assertFalse(ShadowToast.showedToast(app.getString(Common.aEventStringRes[i])));
        }
    }

    @Test
    public void shutterRecordsAndStopsWithoutAnErrorToast() throws Exception {
        MainActivity activity = openLiveView();
        View shutter = activity.findViewById(R.id.ivCommand);

        shutter.performClick();
        assertTrue(waitFor(() -> cam.isRecording() && pushed(11700001)));
        assertTrue(requested(cam, "record.cgi?-cmd=start"));
        assertTrue(waitFor(() -> G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_STR));

        shutter.performClick();
        assertTrue(waitFor(() -> !cam.isRecording() && pushed(11700002)));
        assertTrue(waitFor(() -> G.dv.workStateStr == CameraParameters.CAMERA_STATE_WORKING_END));
        assertEquals(4, cam.files().stream().filter(HiCamera.CamFile::isVideo).count());
        assertNoEventToast();
    }

    @Test
    public void modeListSwitchesToPhotoAndTheShutterTakesOne() throws Exception {
        MainActivity activity = openLiveView();

        activity.findViewById(R.id.layoutSetMode).performClick();
        PopupWindow modes = shadowOf(app).getLatestPopupWindow();
        modes.getContentView().findViewById(R.id.tvMasterModePhoto).performClick();
        RecyclerView rows = modes.getContentView().findViewById(R.id.item_recycler);
        assertTrue(waitFor(() -> rows.getChildCount() > 0));
        View normalPhoto = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.item_title);
            if ("Normal Photo".contentEquals(title.getText())) {
                normalPhoto = rows.getChildAt(i).findViewById(R.id.item_linear);
            }
        }
        normalPhoto.performClick();
        assertTrue(waitFor(() -> "Normal Photo".equals(G.dv.Strmode)));
        assertEquals("Normal Photo", cam.workMode());

        activity.findViewById(R.id.ivCommand).performClick();
        assertTrue(waitFor(() -> pushed(11700002)));
        assertTrue(requested(cam, "photo.cgi?-type=single&-cmd=start"));
        assertEquals(4, cam.files().stream().filter(f -> !f.isVideo()).count());
        assertNoEventToast();
    }

    @Test
    public void oldApiSingleAfterVideoTakesAPhoto() throws Exception {
        CameraParameters.IsNewAPP = false;
        cam.setHardVersion("V1");
        MainActivity activity = (live = Robolectric.buildActivity(MainActivity.class).setup()).get();
        assertTrue(waitFor(() -> G.dv.Nomode == 20 && G.dv.sdCardInfo != null));

        activity.findViewById(R.id.layoutSetMode).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.slaveModePhotoSingle).performClick();
        assertTrue(waitFor(() -> G.dv.Nomode == 0));

        activity.findViewById(R.id.ivCommand).performClick();
        assertTrue(waitFor(() -> cam.files().stream().filter(f -> !f.isVideo()).count() == 4));
        assertFalse(cam.isRecording());
    }
}
