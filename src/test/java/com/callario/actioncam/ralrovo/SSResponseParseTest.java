/*
 * Checks SSResponseParse against camera replies given as text: "var key=\"value\";" lines ended by
 * CRLF, JSON objects, and a bare refusal code. Each test passes one reply to a parse method and
 * asserts the fields of the bean it returns. One test sends its reply through a loopback socket,
 * so SSHttpClientUtil.SOCKET_READ is part of the path. Another round-trips SSTFCardInfo through a
 * Parcel. setUp runs before every test and registers camera info and the local folders first.
 */
package com.callario.actioncam.ralrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.callario.G;
import com.callario.actioncam.ralrovo.OldUi.setting.ui.adapter.SettingRecycleAdapter;
import com.callario.actioncam.ralrovo.bean.SSBatteryInfo;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.bean.SSTFCardInfo;
import com.callario.actioncam.ralrovo.bean.SSettingItemBean;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.data.SSResponseParse;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;
import com.callario.actioncam.ralrovo.util.SSHttpClientUtil;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The camera reply rules the SS screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SSResponseParseTest {

    @Before
    public void setUp() {
        // Every test starts with the same record in the CameraInforLocalDataUtils singleton, so
        // whatever another test left there does not carry over.
        CameraInforLocalDataUtils.getInstance().setCameraInfors(new CameraInfors("XTU-MAX", 20230101, "SSC8838", 1,
                "1.0.20230101", "NewAPP", "2023-01-01", 3600, 0, 0));
        // HomeActivity sets the app's folders before any camera screen opens.
        G.initLocalAppDataPath(RuntimeEnvironment.getApplication());
        G.initLocalDCIMDataPath(RuntimeEnvironment.getApplication());
    }

    /** The Event tab (getdirname "Normal,Event,Photo") counts and keeps the camera's event videos. */
    @Test
    public void eventTabReadsEventCountAndVideos() {
        String counts = "var videocount=\"3\";\r\nvar eventcount=\"2\";\r\nvar imagecount=\"5\";\r\n";
        // The reply holds three counts, and only eventcount (2) belongs to the "Event" tab; a
        // result of 3 or 5 would mean the wrong key was read.
        assertEquals(2, SSResponseParse.parseGetFileCount(counts, "Event"));
        ArrayList<SSFileInfoBean> list = SSResponseParse.parseGetFileListAndInfo(
                "[{\"path\":\"/mnt/SD0/Event/E1.MP4\",\"time\":\"5\",\"size\":\"100\",\"create\":\"2023-01-01 10:00:00\"},"
                        + "{\"path\":\"/mnt/SD0/Event/E1.JPG\",\"time\":\"0\",\"size\":\"10\",\"create\":\"2023-01-01 10:00:00\"}]", "Event");
        // Both entries sit under the Event folder, yet only one is kept: the .JPG entry with time
        // 0 is dropped and the .MP4 remains.
        assertEquals(1, list.size());
    }

    /** A key/value push read from the push socket still parses (line ends are kept). */
    @Test
    public void keyValuePushFromSocketParses() throws Exception {
        // Port 0 lets the system pick a free port, a backlog of 1 serves the single client, and
        // binding to loopback keeps the socket local.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // This thread plays the camera: it connects, writes four CRLF-ended lines and closes
            // the socket, which ends the stream the reader sees.
            Thread camera = new Thread(() -> {
                try (Socket s = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
                    OutputStream out = s.getOutputStream();
                    out.write("var mode=\"Normal Video\";\r\nvar state=\"20\";\r\nvar event=\"1\";\r\nvar pasttime=\"7\";\r\n"
                            .getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            });
            camera.start();
            // The thread is started before accept, so accept does not wait for a client that never
            // comes.
            try (Socket accepted = server.accept()) {
                // SOCKET_READ's text goes straight into parseGetAllInfo; if the line ends were
                // dropped, the keys would run together and mode, state and pasttime would not
                // parse.
                SSystemWorkState state = SSResponseParse.parseGetAllInfo(SSHttpClientUtil.SOCKET_READ(accepted));
                assertEquals("Normal Video", state.getWorkMode());
                assertEquals(20, state.getState());
                assertEquals(7, state.getPastTime());
            }
            // The join comes after the assertions, so the writer thread does not outlive the test.
            camera.join();
        }
    }

    /** JSON pushes parse too; a reply carrying -222 means no state. */
    @Test
    public void allInfoJsonAndRefusal() {
        // These are the same fields as in the key/value form, but state and event are JSON numbers
        // here, not quoted strings.
        SSystemWorkState s = SSResponseParse.parseGetAllInfo("{\"mode\":\"Normal Photo\",\"state\":21,\"event\":4,\"pasttime\":0}");
        assertEquals("Normal Photo", s.getWorkMode());
        assertEquals(21, s.getState());
        // A bare "-222" returns null, not an empty state, so callers must check for null.
        assertNull(SSResponseParse.parseGetAllInfo("-222"));
    }

    /** Rows: ON/OFF are switches, empty values click rows, others select rows; more values than items fail. */
    @Test
    public void primaryMenuRowTypes() {
        // item and cur are parallel comma lists: Wi-Fi pairs with the empty value before the first
        // comma, Beep with ON and Language with English.
        ArrayList<SSettingItemBean> rows = SSResponseParse.parseGetPrimaryMenuItem(
                "var item=\"Wi-Fi,Beep,Language\";\r\nvar cur=\",ON,English\";\r\n");
        assertEquals(SettingRecycleAdapter.SettingItemType.CLICK, rows.get(0).getType());
        assertEquals(SettingRecycleAdapter.SettingItemType.SWITCH, rows.get(1).getType());
        assertEquals(SettingRecycleAdapter.SettingItemType.SELECT, rows.get(2).getType());
        assertEquals("English", rows.get(2).getItemValue());
        // One item against two values returns null as a whole, not a shortened list.
        assertNull(SSResponseParse.parseGetPrimaryMenuItem("var item=\"A\";\r\nvar cur=\"1,2\";\r\n"));
    }

    /** The SD state survives the round trip through the preview's saved state (settings / files and back). */
    @Test
    public void sdStateSurvivesParcel() {
        SSTFCardInfo info = SSResponseParse.parseGetSdCardInfo(
                "var sdstatus=\"3\";\r\nvar sdtotalspace=\"30000 MB\";\r\nvar sdfreespace=\"0 MB\";\r\n");
        // sdstatus 3 maps to FULL, which matches the free space of 0 MB.
        assertEquals(SSTFCardInfo.TFCardState.FULL, info.sdState);
        // The " MB" suffixes are stripped to numbers; with nothing free, used comes out as the
        // whole 30000.
        assertEquals(30000, info.used);
        Parcel p = Parcel.obtain();
        info.writeToParcel(p, 0);
        // The position is rewound before reading; otherwise createFromParcel would start after the
        // written data.
        p.setDataPosition(0);
        SSTFCardInfo back = SSTFCardInfo.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals(SSTFCardInfo.TFCardState.FULL, back.sdState);
        // total is checked as well as sdState, so more than one written field must be read back in
        // order.
        assertEquals(30000, back.total);
    }

    /** The battery reply's charge key says whether it charges; the capacity is only the level. */
    @Test
    public void batteryChargingComesFromChargeKey() {
        // The capacity 85 comes through unchanged as the level, and charge "1" sets bCharging.
        SSBatteryInfo charging = SSResponseParse.parseGetBatteryInfo("var capacity=\"85\";\r\nvar ac=\"1\";\r\nvar charge=\"1\";\r\n");
        assertEquals(85, charging.capacity);
        assertTrue(charging.bCharging);
        // With charge "0", bCharging is false, whatever the capacity.
        assertFalse(SSResponseParse.parseGetBatteryInfo("var capacity=\"1\";\r\nvar ac=\"0\";\r\nvar charge=\"0\";\r\n").bCharging);
    }
}
