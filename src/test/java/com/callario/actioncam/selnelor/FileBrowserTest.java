package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.requested;
import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.filebrowser.Hi3518PriviewImageActivity;
import com.callario.actioncam.selnelor.dv.filebrowser.RefreshHeadView;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.camera.HiCamera;

/** J10: the file browser lists the camera's files (three of a kind on the stand-in's card). */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    private HiCamera cam;

    @Before
    public void setUp() throws Exception {
        cam = CameraSupport.startCamera(false);
        CameraSupport.joinCameraWifi("XTU_A1B2C3");
    }

    @After
    public void tearDown() {
        HiCamera.stop();
    }

    @Test
    public void listsTheCameraFiles() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Hi3518PriviewImageActivity.class)
                .putExtra("filebrowserType", HiDefine.FILEBROESER_TYPE_DV);
        Hi3518PriviewImageActivity activity = Robolectric.buildActivity(Hi3518PriviewImageActivity.class, intent).setup().get();
        GridView grid = ((RefreshHeadView) activity.findViewById(R.id.refresh_header_view)).getScrollView();

        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3));
        assertTrue(requested(cam, "getfilecount.cgi"));
        assertTrue(requested(cam, "getfilelist.cgi?-start=1&-end=6"));
    }
}
