/*
 * Exercises the app's Amba socket models directly, without screens, against an AmbaCamera server
 * on loopback ports. AmbaCmdModel opens a session and sends commands; call() turns each request's
 * AmbaRequestCallback into a boolean, and event() picks the reply's payload by id from the events
 * the shared listener queues. AmbaDataModel carries file bytes over the second port, which the
 * tests compare with what the camera object holds. freshCamera, also used by AmbaCameraTest,
 * releases what earlier tests left in the app's singletons and starts a new camera; tearDown
 * disconnects both models and stops it.
 */
package com.callario.actioncam.amba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.callario.G;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.socket.bean.CameraInfoBean;
import com.callario.actioncam.amba.ui.AmbaFWUtil;
import com.callario.actioncam.amba.ui.LanguageUtil;
import com.callario.actioncam.ralrovo.Interface.ISSPlaybackModelCallback;
import com.callario.actioncam.ralrovo.OldUi.playback.model.AmbaPlaybackModel;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.live.SyncStateMessageStr;
import com.callario.rxt.ThumbHelp;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.amba.AmbaCamera;

/**
 * AmbaCmdModel and AmbaDataModel against the stand-in Amba camera (127.0.0.1:7878/8787).
 */
@RunWith(RobolectricTestRunner.class)
public class AmbaChannelTest {
    /** Releases what an earlier test left of the app's Amba state (HomeActivity's teardown releases the same) and starts a new stand-in camera. */
    static AmbaCamera freshCamera() {
        if (LanguageUtil.getLanguageInstance() != null) LanguageUtil.getLanguageInstance().release();
        if (AmbaCmdModel.getInstance() != null) AmbaCmdModel.getInstance().disConnect();
        if (AmbaDataModel.getInstance() != null) AmbaDataModel.getInstance().disConnect();
        if (ThumbHelp.getInstance() != null) ThumbHelp.getInstance().clear();
        // The previous camera is stopped before a new one starts, so only one runs at a time.
        AmbaCamera.stop();
        return AmbaCamera.start();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Field initializers run before setUp, so this takes a value given on the command line, else
     * 127.0.0.1.
     */
    private final String ip = System.getProperty("xtugo.camera.ip", "127.0.0.1");
    private AmbaCamera camera;
    /** Events as they reach the listener: id, eventData, args. */
    private final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
    /**
     * Every event is queued, including ones a test doesn't ask for, so event() has to skip them.
     */
    private final IChannelListener listener = (id, data, args) -> events.add(new Object[]{id, data, args});

    @Before
    public void setUp() {
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        camera = freshCamera();
    }

    @After
    public void tearDown() {
        if (AmbaCmdModel.getInstance() != null) AmbaCmdModel.getInstance().disConnect();
        if (AmbaDataModel.getInstance() != null) AmbaDataModel.getInstance().disConnect();
        AmbaCamera.stop();
    }

    /** Runs one model call and waits for its callback; true on success. */
    interface Call {
        void run(AmbaRequestCallback cb);
    }

    /**
     * Each call gets its own queue, so a late callback of an earlier call cannot answer this one.
     * Waits up to 60 s; no callback fails the test with "no callback" instead of returning.
     */
    private static boolean call(Call c) throws InterruptedException {
        LinkedBlockingQueue<Boolean> r = new LinkedBlockingQueue<>();
        c.run(new AmbaRequestCallback() {
            @Override
            public void success() {
                r.add(true);
            }

            @Override
            public void failure() {
                r.add(false);
            }
        });
        Boolean ok = r.poll(60, TimeUnit.SECONDS);
        assertNotNull("no callback", ok);
        return ok;
    }

    /**
     * Events with other ids are taken and dropped, so a test must ask for events in the order they
     * come; one consumed while looking for a later id is gone. Gives up after 60 s in total.
     */
    private Object[] event(int id) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            Object[] e = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            if (e != null && (int) e[0] == id) return e;
        }
        throw new AssertionError("no event " + id);
    }

    /**
     * The start-session event is consumed here so later event() calls begin after it.
     */
    private AmbaCmdModel session() throws InterruptedException {
        AmbaCmdModel cmd = AmbaCmdModel.getInstance(ip, AmbaConstant.AMBA_CMD_PORT, listener);
        assertTrue(call(cmd::startSession));
        event(IChannelListener.CMD_CHANNEL_EVENT_START_SESSION);
        return cmd;
    }

    @Test
    public void connectReadsDeviceInfoFlipAndLanguagePack() throws Exception {
        AmbaCmdModel cmd = session();
        assertTrue(call(cmd::getDeviceInfo));
        // Event 17 carries the device info as a JSON object in its data slot.
        JSONObject info = (JSONObject) event(17)[1];
        CameraInfoBean bean = new Gson().fromJson(info.toString(), CameraInfoBean.class);
        assertEquals("XTUMax2", bean.getName());
        assertEquals(20240101, Integer.parseInt(bean.getSerialnum()));

        assertTrue(call(cb -> cmd.getSecondMenuItem("System", "FLIP", cb)));
        // For event 64, args[0] is the item's current value and the data slot holds its list of
        // options.
        Object[] flip = event(64);
        assertEquals("0°", ((String[]) flip[2])[0]);
        assertTrue(Arrays.asList((String[]) flip[1]).contains("180°"));

        // the language pack, as HomeActivity pulls it: LanguageUtil takes the events, fetches
        // language.json over the data channel and then translates the camera's labels
        G.DEFAULTE_IP = ip;
        G.localAppDataPath = tmp.getRoot();
        assertTrue(call(AmbaDataModel.getInstance(ip, AmbaConstant.AMBA_DATA_PORT, listener)::connect));
        LanguageUtil language = LanguageUtil.getInstance();
        assertTrue(call(language::pullLanguageFile));
        long end = System.currentTimeMillis() + 60000;
        while (language.getLanguageBeans() == null && System.currentTimeMillis() < end) Thread.sleep(20);
        Locale before = Locale.getDefault();
        try {
            // The same key gives a different translation per default locale.
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            assertEquals("分辨率", language.replaceLocaleString("Resolution"));
            Locale.setDefault(Locale.GERMANY);
            assertEquals("Auflösung", language.replaceLocaleString("Resolution"));
        } finally {
            Locale.setDefault(before);
            // Released in finally so the language singleton doesn't carry into the next test.
            language.release();
        }
    }

    @Test
    public void recordPhotoAndFileListFollowTheCameraState() throws Exception {
        AmbaCmdModel cmd = session();
        assertTrue(call(cmd::getFileCount));
        // Event 59 gives the file count as a string in args[0].
        int before = Integer.parseInt(((String[]) event(59)[2])[0]);
        assertTrue(call(cmd::record_start));
        assertEquals(20, ((SyncStateMessageStr) event(55)[1]).state);
        assertTrue(call(cmd::record_stop));
        SyncStateMessageStr stopped = (SyncStateMessageStr) event(55)[1];
        // 21 is the stopped state and the event field carries the stop's code.
        assertEquals(21, stopped.state);
        assertEquals(0x10050002L, stopped.event);
        assertTrue(call(cb -> cmd.setCurWorkMode("Normal Photo", cb)));
        assertEquals("Normal Photo", ((String[]) event(50)[2])[0]);
        assertTrue(call(cmd::takePhoto));
        String photo = ((String[]) event(51)[2])[0];
        assertTrue(call(cb -> cmd.getFileInfoList(0, 25, cb)));
        JSONArray list = (JSONArray) event(60)[1];
        // The recording and the photo each add one file, so with before = 3 the list holds 5;
        // asking for 0 to 25 gets all of them while the camera holds at most 25.
        assertEquals(before + 2, list.length());
        // The new photo is last, and its name is what takePhoto reported.
        assertEquals(photo, list.getJSONObject(list.length() - 1).getString("fileName"));
        assertTrue(call(cb -> cmd.deleteFile(photo, cb)));
        assertEquals(0, (int) (Integer) event(62)[1]);
        // Only the photo is deleted, so the recording keeps the count at before + 1.
        assertEquals(before + 1, camera.files.size());
    }

    @Test
    public void replyEventReachesTheListenerBeforeSuccess() throws Exception {
        // Listener and callback may run on other threads, so the list is synchronized.
        List<String> order = Collections.synchronizedList(new ArrayList<>());
        AmbaCmdModel cmd = session();
        // Replacing the listener also stops events reaching the queue for the rest of this test.
        cmd.setChannelListener((id, data, args) -> order.add("event " + id));
        CountDownLatch done = new CountDownLatch(1);
        cmd.getSecondMenuItem("Normal Video", "Resolution", new AmbaRequestCallback() {
            @Override
            public void success() {
                order.add("success");
                done.countDown();
            }

            @Override
            public void failure() {
                done.countDown();
            }
        });
        assertTrue(done.await(60, TimeUnit.SECONDS));
        // The reply's event reaches the listener before success, so a success callback can use
        // what the listener stored.
        assertEquals(Arrays.asList("event 64", "success"), order);
    }

    @Test
    public void concurrentCommandsGetTheirOwnReplies() throws Exception {
        AmbaCmdModel cmd = session();
        List<String> asked = new ArrayList<>();
        List<String> answered = Collections.synchronizedList(new ArrayList<>());
        cmd.setChannelListener((id, data, args) -> {
            if (id == 64) answered.add(args[0]);
        });
        CountDownLatch done = new CountDownLatch(8);
        int[] ok = new int[1];
        // Four queries sent twice each, all eight outstanding at once without waiting for replies.
        String[][] q = {{"Normal Video", "Resolution"}, {"System", "FLIP"}, {"Normal Photo", "Resolution"}, {"System", "Beep"}};
        for (int i = 0; i < 8; i++) {
            String[] item = q[i % q.length];
            // The expected value is read from the camera before the request goes out.
            asked.add(camera.setting(item[0], item[1]));
            cmd.getSecondMenuItem(item[0], item[1], new AmbaRequestCallback() {
                @Override
                public void success() {
                    // Callbacks may run on several threads, so the count is guarded by the array's
                    // own monitor.
                    synchronized (ok) { ok[0]++; }
                    done.countDown();
                }

                @Override
                public void failure() {
                    done.countDown();
                }
            });
        }
        assertTrue(done.await(60, TimeUnit.SECONDS));
        assertEquals(8, ok[0]);
        // Replies can come in any order, so both lists are sorted and compared as multisets; two
        // asks for Normal Video Resolution must yield 1080P 60fps twice.
        Collections.sort(asked);
        List<String> got = new ArrayList<>(answered);
        Collections.sort(got);
        assertEquals(asked, got);
    }

    @Test
    public void filesArriveWholeOneAfterAnother() throws Exception {
        // AmbaDataModel runs each read on its own pooled thread, so the test asks for the next file once the last is in
        AmbaCmdModel cmd = session();
        AmbaDataModel data = AmbaDataModel.getInstance(ip, AmbaConstant.AMBA_DATA_PORT, listener);
        assertTrue(call(data::connect));
        assertTrue(call(cb -> cmd.setClientInfo("127.0.0.1", cb)));
        LinkedBlockingQueue<File> locals = new LinkedBlockingQueue<>();
        cmd.setChannelListener((id, d, args) -> {
            // Event 7 gives the camera path in args[0] and the size in args[1]; the local name is
            // the last path segment, so "/tmp/SD0/DCIM/MEDIA/AMBA0001.MP4" becomes AMBA0001.MP4 in
            // the temporary folder.
            if (id == 7) {
                File f = new File(tmp.getRoot(), args[0].substring(args[0].lastIndexOf('/') + 1));
                // The local file is queued whatever the result; the byte comparison below catches
                // a failed read.
                data.getFileAsync(f.getPath(), Long.parseLong(args[1]), r -> locals.add(f));
            }
        });
        String[] paths = {"/tmp/SD0/DCIM/MEDIA/AMBA0001.MP4", "/tmp/SD0/DCIM/MEDIA/AMBA0002.JPG", "/tmp/FL0/language.json"};
        for (String p : paths) {
            assertTrue(call(cb -> cmd.getFile(p, cb)));
            File local = locals.poll(60, TimeUnit.SECONDS);
            assertNotNull(local);
            // The language pack comes from the camera's stored files, the media from its file
            // list.
            byte[] expected = p.startsWith("/tmp/FL0") ? camera.storedFile(p) : camera.findFile(p).data;
            assertArrayEquals(expected, Files.readAllBytes(local.toPath()));
        }
    }

    @Test
    public void aCancelledDownloadLeavesNoFile() throws Exception {
        AmbaDataModel data = AmbaDataModel.getInstance(ip, AmbaConstant.AMBA_DATA_PORT, listener);
        assertTrue(call(data::connect));
        File local = new File(tmp.getRoot(), "AMBA0001.MP4");
        LinkedBlockingQueue<Boolean> result = new LinkedBlockingQueue<>();
        data.getFileAsync(local.getPath(), 1000, result::add);
        long end = System.currentTimeMillis() + 60000;
        while (!local.exists() && System.currentTimeMillis() < end) Thread.sleep(20);
        data.cancelGetFile();
        // A cancelled read reports false and removes its partial file.
        assertEquals(false, result.poll(60, TimeUnit.SECONDS));
        assertTrue(!local.exists());
    }

    @Test
    public void errorsFailTheCallAndReachTheListener() throws Exception {
        AmbaCmdModel cmd = AmbaCmdModel.getInstance(ip, AmbaConstant.AMBA_CMD_PORT, listener);
        // a command before the session: refused as a bad token
        assertTrue(call(cmd::startSession));
        // The pause lets the stop reach the camera and its events arrive, which clear() then drops
        // so event() sees only later ones.
        cmd.stopSession(null);
        Thread.sleep(300);
        events.clear();
        assertTrue(!call(cmd::getDeviceInfo));
        assertNotNull(((String[]) event(IChannelListener.CMD_CHANNEL_ERROR_INVALID_TOKEN)[2])[0]);

        assertTrue(call(cmd::startSession));
        // A value the camera doesn't offer is refused with content error -34 and its setting stays
        // unchanged.
        assertTrue(!call(cb -> cmd.setCurParameter("Normal Video", "Resolution", "8K 240fps", cb)));
        assertEquals(-34, (int) (Integer) event(IChannelListener.CMD_CHANNEL_ERROR_CONTENT)[1]);
        assertEquals("1080P 60fps", camera.setting("Normal Video", "Resolution"));

        // Without a card the photo is refused with -33.
        camera.sdInserted = false;
        assertTrue(!call(cmd::takePhoto));
        assertEquals(-33, (int) (Integer) event(IChannelListener.CMD_CHANNEL_ERROR_CONTENT)[1]);
    }

    @Test
    public void aLostCameraCallsTheErrorListenerAndFailsLaterCommands() throws Exception {
        AmbaCmdModel cmd = session();
        CountDownLatch lost = new CountDownLatch(1);
        cmd.setErrorListener(lost::countDown);
        // Stopping the camera closes the connection, which must reach the error listener;
        // afterwards commands fail rather than hang.
        AmbaCamera.stop();
        assertTrue(lost.await(60, TimeUnit.SECONDS));
        assertTrue(!call(cmd::getBatteryInfo));
    }

    /** Deleting the files picked at grid positions 1 and 2 reports each file by its own position. */
    @Test
    public void aBatchDeleteReportsEachFileByItsPosition() throws Exception {
        session();
        List<Object> reported = Collections.synchronizedList(new ArrayList<>());
        // A dynamic proxy implements the callback interface without writing each method; only
        // delFileSuccess's first argument is recorded.
        ISSPlaybackModelCallback back = (ISSPlaybackModelCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISSPlaybackModelCallback.class}, (p, m, a) -> {
                    if (m.getName().equals("delFileSuccess")) reported.add(a[0]);
                    return null;
                });
        // Keys are grid positions, values the camera's first and third files.
        Map<Integer, SSFileInfoBean> picked = new HashMap<>();
        picked.put(1, new SSFileInfoBean(camera.files.get(0).path));
        picked.put(2, new SSFileInfoBean(camera.files.get(2).path));
        new AmbaPlaybackModel(back, null).delFile(picked);
        long end = System.currentTimeMillis() + 60000;
        // The main looper is idled so reports posted to it are delivered; -100 is reported last
        // and ends the wait.
        while (!reported.contains(-100) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Positions come in the order picked, followed by -100.
        assertEquals(Arrays.asList(1, 2, -100), reported);
    }

    /** HomeActivity's teardown releases the model while a screen still holds it: its commands fail. */
    @Test
    public void aCommandAfterReleaseFails() throws Exception {
        AmbaCmdModel cmd = session();
        cmd.release();
        assertTrue(!call(cmd::getDeviceInfo));
    }

    @Test
    public void firmwareUploadIsStoredAndConfirmed() throws Exception {
        G.DEFAULTE_IP = ip;
        File fw = tmp.newFile("AMBA_FW_1.0.4.bin");
        // 70000 bytes from a fixed seed, so the upload's content is the same on every run.
        byte[] bytes = new byte[70000];
        new java.util.Random(7).nextBytes(bytes);
        Files.write(fw.toPath(), bytes);
        CameraParameters.UpdateFirmSource = fw.getPath();
        AmbaFWUtil util = new AmbaFWUtil(listener);
        // Constructing AmbaFWUtil leads to a start-session event, awaited before the put command
        // is sent.
        event(IChannelListener.CMD_CHANNEL_EVENT_START_SESSION);
        Context ctx = RuntimeEnvironment.getApplication();
        // The put command announces the target path, the file's MD5 and its size before any bytes
        // are sent.
        assertTrue(call(cb -> util.putFileCmd("/tmp/SD0/AMBA_FW_1.0.4.bin", AmbaFWUtil.md5sum(ctx, fw.getPath()), AmbaFWUtil.getSize(fw.getPath()), cb)));
        event(IChannelListener.CMD_CHANNEL_EVENT_PUT_FILE);
        util.putFirmware(ctx);
        // The data channel's finish comes first, then the camera's alert confirms completion, and
        // the stored bytes must match the upload.
        event(IChannelListener.DATA_CHANNEL_EVENT_PUT_FINISH);
        assertEquals("put_file_complete", event(IChannelListener.CMD_CHANNEL_EVENT_SHOW_ALERT)[1]);
        assertArrayEquals(bytes, camera.storedFile("/tmp/SD0/AMBA_FW_1.0.4.bin"));
    }
}
