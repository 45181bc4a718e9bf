/*
 * Checks the camera calls the other screens rely on, directly against a HiCamera from
 * CameraSupport that is restarted for every test. Commands, formatting and the full file list go
 * through G.dv, and their results are read back from the camera. HttpProxy status calls are
 * checked by their return value, by the broadcasts they leave, or by a failure callback awaited
 * with waitFor. The last two tests load the video list through FileListManager, as the file
 * browser does.
 */
package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.requested;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.FileListManager;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.filebrowser.obj.MediaModel;
import com.callario.actioncam.selnelor.dv.live.mode.CameraStatusCallback;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.ui.model.CameraStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.camera.HiCamera;

/** The rules the camera jobs rest on: command numbers, format result, status reply, file paging. */
@RunWith(RobolectricTestRunner.class)
public class CameraRulesTest {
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
    public void newApiCollapsesVideoCommandsToRecordStartAndStop() {
        assertEquals(0, G.dv.executeCommand(13).returnCode); // loop start -> record start
        assertTrue(cam.isRecording());
        assertEquals(0, G.dv.executeCommand(12).returnCode); // lock stop -> record stop
        assertTrue(requested(cam, "record.cgi?-cmd=stop"));
        // Four videos after one recording on a new camera means the card starts with three, and
        // the last test builds on that count.
        assertEquals(4, cam.files().stream().filter(HiCamera.CamFile::isVideo).count());
    }

    @Test
    public void formatFailsWithoutACard() {
        cam.setSdInserted(false);
        // A null argument is accepted here; -1 means no card and 0 means success, after which the
        // card holds no files.
        assertEquals(-1, G.dv.formatSdCard(null));
        cam.setSdInserted(true);
        assertEquals(0, G.dv.formatSdCard(null));
        assertEquals(0, cam.files().size());
    }

    @Test
    public void cameraStatusIsReadFromTheVarReply() {
        // The status is set by a direct GET on setcamerastatus.cgi, so only the reading side,
        // doForGetCameraStatus, is under test.
        HttpProxy.doHttpGetForContent("http://127.0.0.1/cgi-bin/hi3510/setcamerastatus.cgi?-status=3");
        CameraStatus status = HttpProxy.doForGetCameraStatus();
        assertNotNull(status);
        assertEquals(6, status.getCount());
        assertEquals(3, status.getStatus());
    }

    @Test
    public void unreachableCameraSendsNoState() {
        HiCamera.stop();
        Application app = RuntimeEnvironment.getApplication();
        // Nothing answers with the camera stopped, and the broadcasts are checked as soon as the
        // call returns: none was sent.
        HttpProxy.getCameraCurrentInfor(app, 2);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void statusChangeOnAnUnreachableCameraFails() throws Exception {
        HiCamera.stop();
        AtomicBoolean failed = new AtomicBoolean();
        // The failure comes through the callback, which may run on another thread, so the flag it
        // sets is polled with waitFor.
        HttpProxy.doForSetCameraStatus(3, new CameraStatusCallback() {
            @Override
            public void success() {
            }

            @Override
            public void failure() {
                failed.set(true);
            }
        });
        assertTrue(CameraSupport.waitFor(failed::get));
    }

    @Test
    public void allFileNamesArePagedFromOne() {
        ArrayList<MediaModel> list = new ArrayList<>();
        // Returns the count and fills the list newest first: IMG_0006.JPG at index 0 and
        // VID_0001.MP4 at index 5.
        assertEquals(6, G.dv.getAllFileNames(list));
        assertEquals("/DCIM/100MEDIA/IMG_0006.JPG", list.get(0).getPath());
        assertEquals("/DCIM/100MEDIA/VID_0001.MP4", list.get(5).getPath());
    }

    /** The file browser's camera list (videos), loaded as the browser loads it. */
    private FileListManager loadVideos() throws Exception {
        FileListManager files = new FileListManager();
        AtomicBoolean loaded = new AtomicBoolean();
        // loadDone is the only sign that mstrDVListFile is filled, so the flag it sets is polled
        // before the list is read.
        files.getDVImageUrl(false, new FileListManager.LoadFileCallback() {
            @Override
            public void startLoad() {
            }

            @Override
            public void loadDone() {
                loaded.set(true);
            }
        });
        assertTrue(CameraSupport.waitFor(loaded::get));
        return files;
    }

    @Test
    public void aListedFileIsRemovedByItsId() throws Exception {
        FileListManager files = loadVideos();
        HiDefine.PathConnection newest = files.mstrDVListFile.get(0);
        // The entry is deleted by its nPathID, not by the object, and must then be gone from the
        // list.
        files.deleteDVFileList(newest.nPathID);
        assertFalse(files.mstrDVListFile.contains(newest));
    }

    @Test
    public void videosPastTheFirstBatchAreListed() throws Exception {
        // Each start and stop pair adds one video: the three on a new card plus 47 gives the 50
        // expected.
        for (int i = 0; i < 47; i++) {
            G.dv.executeCommand(13);
            G.dv.executeCommand(12);
        }
        assertEquals(50, loadVideos().mstrDVListFile.size());
    }
}
