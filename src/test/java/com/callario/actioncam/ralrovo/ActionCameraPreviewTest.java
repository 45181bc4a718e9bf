package com.callario.actioncam.ralrovo;

import static com.callario.actioncam.ralrovo.CameraTestSupport.requested;
import static com.callario.actioncam.ralrovo.CameraTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSPreviewSaveInfo;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.camera.HiCamera;

/**
 * The live preview of an SS camera against the stand-in camera: status bar, capture, mode picker
 * and the camera's event pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionCameraPreviewTest {
    private HiCamera cam;
    private ActivityController<ActionCameraPreviewActivity> controller;
    private ActionCameraPreviewActivity activity;

    @Before
    public void setUp() throws Exception {
        cam = CameraTestSupport.startCamera("SSC8838");
        CameraTestSupport.startPushService();
        controller = Robolectric.buildActivity(ActionCameraPreviewActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        try {
            controller.pause().stop().destroy();
        } finally { // the camera's ports and the push channel's 5678 are freed even when the screen fails
            HiCamera.stop();
            CameraTestSupport.stopPushService();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) throws InterruptedException {
        waitFor(() -> true);
        activity.findViewById(id).performClick();
    }

    /** Resolution, SD space, battery and time sync come from the camera. */
    @Test
    public void previewShowsCameraStatus() throws Exception {
        assertTrue(waitFor(() -> "1080P30".equals(text(R.id.tvResolution))));
        assertTrue(waitFor(() -> text(R.id.tvStorageAvailable).endsWith("/29.3G")));
        assertTrue(requested(cam, "getbatterycapacity.cgi"));
        assertTrue(requested(cam, "setsystime.cgi"));
        assertTrue(cam.systemTime().matches("\\d{14}"));
    }

    /** The shutter starts and stops recording in Normal Video. */
    @Test
    public void shutterStartsAndStopsRecording() throws Exception {
        // the resolution is asked for once the camera's work state is known
        assertTrue(waitFor(() -> "1080P30".equals(text(R.id.tvResolution)) && text(R.id.tvStorageAvailable).contains("G")));
        click(R.id.ivCommand);
        assertTrue(waitFor(() -> cam.isRecording()));
        // the record timer shows once the preview knows the camera is recording
        assertTrue(waitFor(() -> activity.findViewById(R.id.layoutRecordTimeBar).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.ivCommand).isEnabled()));
        click(R.id.ivCommand);
        assertTrue(waitFor(() -> !cam.isRecording()));
    }

    /** The mode picker sets the camera's work mode; the shutter then takes a photo. */
    @Test
    public void modePickerChangesWorkModeThenShutterTakesPhoto() throws Exception {
        assertTrue(waitFor(() -> "1080P30".equals(text(R.id.tvResolution)) && text(R.id.tvStorageAvailable).contains("G")));
        click(R.id.layoutSetMode);
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.findViewById(R.id.layout_ss_mode_select_popup_photo).performClick();
        RecyclerView list = content.findViewById(R.id.layout_ss_mode_select_popup_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(waitFor(() -> "Normal Photo".equals(cam.workMode())));
        assertTrue(waitFor(() -> activity.findViewById(R.id.ivCommand).isEnabled()));
        click(R.id.ivCommand);
        assertTrue(waitFor(() -> requested(cam, "photo.cgi")));
    }

    /** In Burst Photo the quick-setting popup sets the burst count on the camera and shows it. */
    @Test
    public void fastSettingSetsBurstCount() throws Exception {
        controller.pause().stop().destroy();
        // the camera was left in Burst Photo on the device itself
        new java.net.URL("http://127.0.0.1/cgi-bin/hi3510/setcurworkmode.cgi?-workmode=Burst%20Photo").openStream().close();
        controller = Robolectric.buildActivity(ActionCameraPreviewActivity.class).setup();
        activity = controller.get();
        assertTrue(waitFor(() -> "3P/1S".equals(text(R.id.tvCaptureInfo))));
        click(R.id.layoutSetCapture);
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ss_fast_setting_popup_recycle);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(waitFor(() -> "10P/1S".equals(cam.value("Burst Photo", "Number"))));
        assertTrue(waitFor(() -> "10P/1S".equals(text(R.id.tvCaptureInfo))));
    }

    /** An SD-card-out push from the camera reaches the preview through the bound SSMessageService. */
    @Test
    public void cameraPushReachesPreview() throws Exception {
        assertTrue(waitFor(() -> text(R.id.tvStorageAvailable).contains("G")));
        Thread.sleep(300);
        cam.setSdInserted(false);
        String sdOut = activity.getString(R.string.ss_sd_out);
        assertTrue(waitFor(() -> sdOut.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivCommand).getVisibility());
    }

    /** On a HiSilicon camera, its own CGI replies (StringParser keys) fill the status bar. */
    @Test
    public void hisiliconPreviewShowsCameraStatus() throws Exception {
        controller.pause().stop().destroy();
        cam = CameraTestSupport.startCamera("Hi3559V200");
        controller = Robolectric.buildActivity(ActionCameraPreviewActivity.class).setup();
        activity = controller.get();
        assertTrue(waitFor(() -> "1080P30".equals(text(R.id.tvResolution))));
        assertTrue(waitFor(() -> text(R.id.tvStorageAvailable).endsWith("/29.3G")));
        assertTrue(requested(cam, "getsdstate.cgi"));
    }

    /** On a HiSilicon camera with the phone set to Persian, the clock is sent in plain digits. */
    @Test
    public void hisiliconClockSetFromPersianPhone() throws Exception {
        controller.pause().stop().destroy();
        cam = CameraTestSupport.startCamera("Hi3559V200");
        java.util.Locale was = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("fa"));
        try {
            controller = Robolectric.buildActivity(ActionCameraPreviewActivity.class).setup();
            activity = controller.get();
            assertTrue(waitFor(() -> requested(cam, "setsystime.cgi")));
            assertTrue(cam.requests().stream().anyMatch(r -> r.matches(".*setsystime\\.cgi\\?-time=\\d{14}")));
        } finally {
            java.util.Locale.setDefault(was);
        }
    }

    /** Back from the settings, the level read when they opened (90%) gives way to the camera's 85%. */
    @Test
    public void batteryLevelFollowsCameraAfterSettings() throws Exception {
        ImageView battery = activity.findViewById(R.id.ivBatteryCapacity);
        assertTrue(waitFor(() -> battery.getDrawable() != null && battery.getDrawable().getLevel() == 85));
        assertTrue(waitFor(() -> "1080P30".equals(text(R.id.tvResolution)))); // the work mode is known
        click(R.id.ivSettings); // the settings open once the camera's info is loaded
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        SSPreviewSaveInfo saved = settings.intent.getParcelableExtra(ActionCameraPreviewActivity.TAG_SS_PREVIEW_SAVE);
        saved.setBatteryInfo(new SSBatteryInfo(90, false, false));
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK,
                new Intent().putExtra(ActionCameraPreviewActivity.TAG_SS_PREVIEW_SAVE, saved));
        assertEquals(90, battery.getDrawable().getLevel());
        assertTrue(waitFor(() -> battery.getDrawable().getLevel() == 85));
    }
}
