package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.requested;
import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertTrue;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.live.MainActivity;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.camera.HiCamera;

/** J4: the old live screen takes the camera's mode and starts recording with the shutter. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    private HiCamera cam;

    @Before
    public void setUp() throws Exception {
        cam = CameraSupport.startCamera(true);
    }

    @After
    public void tearDown() {
        HiCamera.stop();
    }

    @Test
    public void shutterStartsRecordingOnTheCamera() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> "Normal Video".equals(G.dv.Strmode) && G.dv.sdCardInfo != null));

        activity.findViewById(R.id.ivCommand).performClick();

        assertTrue(waitFor(() -> cam.isRecording()));
        assertTrue(requested(cam, "record.cgi?-cmd=start"));
    }
}
