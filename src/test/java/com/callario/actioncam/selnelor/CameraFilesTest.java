package com.callario.actioncam.selnelor;

import static com.callario.actioncam.selnelor.CameraSupport.requested;
import static com.callario.actioncam.selnelor.CameraSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.dlg.DlgForDeleteProcessActivity;
import com.callario.actioncam.selnelor.dv.dlg.DlgForProcessActivity;
import com.callario.actioncam.selnelor.dv.filebrowser.obj.MediaModel;
import com.callario.actioncam.selnelor.dv.imagelookover.StorageValue;
import com.callario.actioncam.selnelor.dv.ui.data.connect.DownLoadFileUtils;
import com.callario.xtugo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import standin.camera.HiCamera;

/** J11/J12: the progress screen deletes a picked file on the camera, and downloads one to the phone. */
@RunWith(RobolectricTestRunner.class)
public class CameraFilesTest {
    /**
     * Camera for the current test, created in setUp and stopped in tearDown, so no test sees
     * another's changes.
     */
    private HiCamera cam;

    @Before
    public void setUp() throws Exception {
        cam = CameraSupport.startCamera(false);
        G.initLocalAppDataPath(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        HiCamera.stop();
    }

    /**
     * Starts the progress screen for one path: progressType 1 deletes and 2 downloads, as the two
     * callers below show. The static path list is replaced, not appended to, so a path picked by
     * an earlier test cannot join this job.
     */
    private void run(int progressType, String path) {
        StorageValue.choiceDeleteOrDownloadPathList = new ArrayList<>();
        StorageValue.choiceDeleteOrDownloadPathList.add(path);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DlgForDeleteProcessActivity.class)
                .putExtra("progressType", progressType)
                .putExtra("option", 1)
                .putExtra("SSID", "XTU_A1B2C3")
                .putIntegerArrayListExtra("nTaskIDArray", new ArrayList<>());
        // setup() alone starts the job; the activity is not kept, and the tests judge it by the
        // camera's card and the phone's files.
        Robolectric.buildActivity(DlgForDeleteProcessActivity.class, intent).setup();
    }

    @Test
    public void deleteRemovesTheFileFromTheCard() throws Exception {
        // The picked path is the LRV file, yet the camera is asked to delete the MP4 of the same
        // name, so the screen maps the one to the other.
        run(1, G.dv.getDownloadPath() + "/DCIM/100MEDIA/VID_0001.LRV");

        assertTrue(waitFor(() -> cam.files().size() == 5));
        assertTrue(requested(cam, "deletefile.cgi?-name=/DCIM/100MEDIA/VID_0001.MP4"));
    }

    @Test
    public void downloadSavesTheFileOnThePhone() throws Exception {
        File saved = new File(G.localAppDataPath, "IMG_0004.JPG");
        // A copy left by an earlier run is removed first, or the exists check could pass at once.
        saved.delete();
        run(2, G.dv.getDownloadPath() + "/DCIM/100MEDIA/IMG_0004.JPG");

        assertTrue(waitFor(saved::exists));
        // Matching the length of the camera's fourth file shows that the whole file arrived, not
        // just its start.
        assertEquals(cam.files().get(3).data.length, saved.length());
    }

    @Test
    public void aFileOf2GBOrMoreIsNotReportedAsDownloaded() throws Exception {
        HiDefine.PathConnection big = new HiDefine.PathConnection();
        // 3L << 30 is 3,221,225,472 bytes (3 GiB), above Integer.MAX_VALUE of 2,147,483,647, so
        // the size cannot be held in an int; the long shift keeps it intact.
        big.mediaModel = new MediaModel(G.dv.getDownloadPath() + "/DCIM/100MEDIA/VID_0001.MP4", "2024/01/01 00:00:00", 5, 3L << 30);
        ArrayList<HiDefine.PathConnection> list = new ArrayList<>();
        list.add(big);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DlgForProcessActivity.class)
                .putExtra("progressType", 2)
                .putExtra("SSID", "XTU_A1B2C3")
                .putParcelableArrayListExtra("selectList", list);
        Robolectric.buildActivity(DlgForProcessActivity.class, intent).setup();

        String failed = RuntimeEnvironment.getApplication().getString(R.string.download_finish_failed);
        // The download must end in the failed toast, and polling the latest toast's text allows
        // for it appearing after setup returns.
        assertTrue(waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aLargeDownloadStartedWhenTheLastOneEndsIsNotCutOff() throws Exception {
        HiCamera.stop(); // in its place a camera whose second reply pauses halfway
        CountDownLatch firstEnded = new CountDownLatch(1);
        try (ServerSocket camera = new ServerSocket(8080, 50, InetAddress.getByName("127.0.0.1"))) {
            Thread server = new Thread(() -> {
                // Serves exactly two connections. Each reads the 72-byte request and answers with
                // a 72-byte little-endian header whose second int, 20000, equals the two
                // 10000-byte halves sent after it.
                for (int n = 0; n < 2; n++) {
                    try (Socket c = camera.accept()) {
                        new DataInputStream(c.getInputStream()).readFully(new byte[72]);
                        OutputStream out = c.getOutputStream();
                        out.write(ByteBuffer.allocate(72).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(20000).array());
                        out.write(new byte[10000]);
                        out.flush();
                        // Only the second reply pauses after its first half, until the listener
                        // signals that the first download's thread has ended.
                        if (n == 1) {
                            firstEnded.await();
                        }
                        out.write(new byte[10000]);
                    } catch (Exception ignored) {
                    }
                }
            });
            // The thread is a daemon so that, if it is still blocked in accept or await, it cannot
            // keep the test JVM alive.
            server.setDaemon(true);
            server.start();

            DownLoadFileUtils utils = DownLoadFileUtils.getInstance(RuntimeEnvironment.getApplication());
            Thread[] first = new Thread[1];
            List<Float> second = new CopyOnWriteArrayList<>();
            // The listener runs on the download threads. The first 100 it sees records that thread
            // and starts the second file from inside the callback, and later calls from that
            // thread are ignored.
            utils.setDownloadProgressListener((progress, file) -> {
                if (first[0] == null && progress == 100) { // as the callers do: the next file starts from here
                    first[0] = Thread.currentThread();
                    utils.createConnection("http://127.0.0.1/DCIM/100MEDIA/VID_0002.MP4", new File(G.localAppDataPath, "VID_0002.MP4").getPath());
                } else if (first[0] != null && first[0] != Thread.currentThread()) {
                    try {
                        first[0].join();
                    } catch (InterruptedException ignored) {
                    }
                    firstEnded.countDown();
                    second.add(progress);
                }
            });
            utils.createConnection("http://127.0.0.1/DCIM/100MEDIA/VID_0001.MP4", new File(G.localAppDataPath, "VID_0001.MP4").getPath());

            // The wait ends on either 100 or -1, and only 100 passes.
            assertTrue(waitFor(() -> second.contains(100f) || second.contains(-1f)));
            assertFalse(second.contains(-1f));
        }
    }
}
