/*
 * Keeps one TCP connection to the camera and turns method calls into line-delimited JSON requests.
 * connect opens the socket and starts a daemon reader thread running readLoop. Each command method
 * goes through request, which writes under requestLock, records the expected msg_id in
 * pendingMsgId and waits on replyLock until readLoop stores the matching reply or the deadline
 * passes. readLoop sends lines without rval to dispatch, which reshapes param for each event id
 * and posts it to the listener. The token from the start-session reply goes with every later
 * request, and disConnect and stopSession reset it to 0.
 */
package com.callario.actioncam.amba.socket;

import android.util.Log;

import com.callario.actioncam.selnelor.dv.live.SyncStateMessageStr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Command channel over TCP (port 7878). The wire format is one JSON object per line:
 * <ul>
 * <li>request: {"msg_id":id,"token":t,"param":string|array|number}</li>
 * <li>reply: {"rval":0,"msg_id":id,"param":eventData,"args":[strings]}; rval &lt; 0 is an error</li>
 * <li>camera-initiated message: {"msg_id":id,"param":...,"args":[...]} (no "rval")</li>
 * </ul>
 * One request is in flight at a time. The reply's event is handed to the listener on the calling
 * thread before the command method returns true. Camera-initiated messages go to the listener from
 * the reader thread.
 */
public class CmdChannelWIFI extends CmdChannel {
    private static final String TAG = "CmdChannelWIFI";

    /** Commands that have no event id of their own. */
    public static final int MSG_SET_CLIENT_INFO = 0x0100;
    public static final int MSG_CANCEL_PUT_FILE = 0x0101;
    public static final int MSG_SET_WIFI_SETTING = 0x0102;

    /** rval values with a meaning of their own; any other negative rval is a content error. */
    public static final int RVAL_INVALID_TOKEN = -4;
    public static final int RVAL_LINK_REFUSE = -3;

    /**
     * Both in milliseconds: connect gives up after 3 s, and request stops waiting for a reply
     * after 10 s.
     */
    private static final int CONNECT_TIMEOUT = 3000;
    private static final int REPLY_TIMEOUT = 10000;

    private String host;
    private int port;

    private Socket socket;
    private OutputStream out;
    private Thread readerThread;
    /**
     * Volatile because request reads it outside the instance lock; it is 0 until the start-session
     * reply sets it.
     */
    private volatile int token;

    /** Serialises the requests: one in flight, its reply matched to it. */
    private final Object requestLock = new Object();
    /**
     * Guards pendingMsgId and pendingReply and is the monitor request waits on; readLoop and
     * disConnect both notify it.
     */
    private final Object replyLock = new Object();
    /**
     * -1 while no request is waiting for a reply.
     */
    private int pendingMsgId = -1;
    /**
     * Set by readLoop to the first matching reply, then taken and cleared by request.
     */
    private JSONObject pendingReply;

    public CmdChannelWIFI(IChannelListener listener) {
        super(listener);
    }

    public void setIP(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Synchronized so the socket field is read in step with connect and disConnect; request calls
     * it inside replyLock to stop waiting once the socket is gone.
     */
    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public synchronized boolean connect() {
        // Already connected: no new socket and no second reader thread.
        if (isConnected()) {
            return true;
        }
        // setIP must be called first; with no host, connect fails without trying.
        if (host == null) {
            return false;
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
            // The field is set only after connect succeeds, so a timed-out attempt leaves socket
            // null.
            socket = s;
            out = s.getOutputStream();
            final BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            // The reader gets this socket s, not the field, so readLoop can later tell whether it
            // still owns the current connection.
            readerThread = new Thread(() -> readLoop(s, in), "amba-cmd-reader");
            // Daemon, so a reader blocked in readLine does not keep the process alive.
            readerThread.setDaemon(true);
            readerThread.start();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "connect " + host + ":" + port + " failed: " + e);
            return false;
        }
    }

    public void disConnect() {
        Socket s;
        // The fields are cleared under the instance lock before the close, so readLoop then finds
        // socket != s and posts no error for this intended close.
        synchronized (this) {
            s = socket;
            socket = null;
            out = null;
            // The token belongs to the session on the socket being closed.
            token = 0;
        }
        if (s != null) {
            try {
                // Closing makes the reader's blocked readLine throw, which ends readLoop.
                s.close();
            } catch (IOException ignored) {
            }
        }
        // Wakes a request waiting for a reply; its loop sees isConnected false and returns without
        // a reply and without a timeout event.
        synchronized (replyLock) {
            replyLock.notifyAll();
        }
    }

    public void release() {
        disConnect();
        // Listeners are cleared after the disconnect, so events from a reader that is still
        // unwinding are dropped.
        mListener = null;
        errorListener = null;
    }

    /**
     * Drops the socket and opens a new session, off the caller's thread (the error dialog calls it
     * from the UI thread). The listener gets event 23 when the session is open again.
     */
    public void reConnect() {
        // Runs on its own thread because connect can block for up to the connect timeout and
        // startSession for up to the reply timeout.
        new Thread(() -> {
            disConnect();
            if (connect()) {
                startSession();
            }
        }, "amba-cmd-reconnect").start();
    }

    private void readLoop(Socket s, BufferedReader in) {
        try {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                JSONObject msg;
                try {
                    msg = new JSONObject(line);
                } catch (JSONException e) {
                    Log.e(TAG, "bad line: " + line);
                    continue;
                }
                // msg_id reads as -1 when it is missing.
                int msgId = msg.optInt("msg_id", -1);
                // Lines that carry rval are replies to a request; only the first reply matching
                // the waiting msg_id is kept.
                if (msg.has("rval")) {
                    synchronized (replyLock) {
                        // Example: request waits on 1, a reply with msg_id 1 arrives and is
                        // stored; a second reply for 1 that arrives before request takes the first
                        // fails pendingReply == null and is logged as unmatched.
                        if (msgId == pendingMsgId && pendingReply == null) {
                            pendingReply = msg;
                            replyLock.notifyAll();
                            continue;
                        }
                    }
                    Log.w(TAG, "reply with no request: " + line);
                } else {
                    // Camera-initiated messages reach the listener from this reader thread.
                    dispatch(msgId, msg);
                }
            }
        } catch (IOException e) {
            Log.d(TAG, "reader ended: " + e);
        }
        boolean broken;
        synchronized (this) {
            // True only if nobody cleared or replaced the socket, meaning the stream ended by
            // itself; after disConnect or a newer connect this is false and no error is posted.
            broken = socket == s;
            if (broken) {
                socket = null;
                out = null;
            }
        }
        // Wakes any waiting request so it does not sit out the full reply timeout.
        synchronized (replyLock) {
            replyLock.notifyAll();
        }
        if (broken) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            // The error listener hears only of breaks that nobody asked for.
            postError();
        }
    }

    /**
     * Sends one request and waits for its reply. On success the reply's event is dispatched (when
     * the command has one) before true is returned. Errors are dispatched as events 128, 129, 135
     * or 137 and give false.
     */
    private boolean request(int msgId, Object param, boolean dispatchReply) {
        // requestLock keeps one request in flight, so a single pending slot is enough; other
        // callers block here, each for up to a full reply timeout.
        synchronized (requestLock) {
            OutputStream o;
            synchronized (this) {
                // out is read under the instance lock so a disConnect that has just cleared it is
                // seen.
                o = out;
            }
            if (o == null) {
                return false;
            }
            JSONObject req = new JSONObject();
            JSONObject reply;
            try {
                req.put("msg_id", msgId);
                // Token is 0 before a session starts, so the start-session request itself carries
                // 0.
                req.put("token", token);
                if (param != null) {
                    req.put("param", param);
                }
                // The slot is armed before the write, so a reply that comes back quickly is not
                // taken for one with no request.
                synchronized (replyLock) {
                    pendingMsgId = msgId;
                    pendingReply = null;
                }
                o.write((req.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                o.flush();
                // The deadline is absolute, so spurious wakeups and notifies for other reasons do
                // not stretch the 10 s wait.
                long deadline = System.currentTimeMillis() + REPLY_TIMEOUT;
                synchronized (replyLock) {
                    // Stops once the reply has arrived, the socket has closed or the time has run
                    // out.
                    while (pendingReply == null && isConnected()) {
                        long left = deadline - System.currentTimeMillis();
                        if (left <= 0) {
                            break;
                        }
                        replyLock.wait(left);
                    }
                    // The slot is cleared in every case, so a late reply that arrives while no
                    // request waits is logged and dropped.
                    reply = pendingReply;
                    pendingReply = null;
                    pendingMsgId = -1;
                }
            } catch (JSONException e) {
                Log.e(TAG, "request " + msgId + ": " + e);
                return false;
            } catch (IOException e) {
                // A failed write means the socket is broken: drop it and tell the error listener.
                Log.e(TAG, "request " + msgId + " write failed: " + e);
                disConnect();
                postError();
                return false;
            } catch (InterruptedException e) {
                // On interrupt the slot is disarmed and the interrupt flag is restored for the
                // caller.
                synchronized (replyLock) {
                    pendingMsgId = -1;
                    pendingReply = null;
                }
                Thread.currentThread().interrupt();
                return false;
            }
            if (reply == null) {
                // The timeout event is posted only while still connected; a reply lost because the
                // socket closed is reported through postError, or not at all after disConnect.
                if (isConnected()) {
                    postEvent(IChannelListener.CMD_CHANNEL_ERROR_TIMEOUT, null);
                }
                return false;
            }
            int rval = reply.optInt("rval", 0);
            if (rval < 0) {
                String[] args = stringArgs(reply);
                // Example: rval -4 posts the invalid-token event with the reply's args, or with
                // "invalid token" when args is empty; -3 posts link-refuse; any other negative,
                // say -21, posts the content error with -21 as eventData.
                if (rval == RVAL_INVALID_TOKEN) {
                    postEvent(IChannelListener.CMD_CHANNEL_ERROR_INVALID_TOKEN, null,
                            args.length > 0 ? args : new String[]{"invalid token"});
                } else if (rval == RVAL_LINK_REFUSE) {
                    postEvent(IChannelListener.CMD_CHANNEL_ERROR_LINK_REFUSE, null, args);
                } else {
                    postEvent(IChannelListener.CMD_CHANNEL_ERROR_CONTENT, rval, args);
                }
                return false;
            }
            // The start-session reply's param is the new token; a missing or non-numeric param
            // gives 0.
            if (msgId == IChannelListener.CMD_CHANNEL_EVENT_START_SESSION) {
                token = reply.optInt("param", 0);
            }
            // Commands sent with dispatchReply false (stop session and the three MSG_ commands)
            // report only through the boolean result.
            if (dispatchReply) {
                dispatch(msgId, reply);
            }
            return true;
        }
    }

    /**
     * Missing args gives an empty array, never null; optString turns items that are not strings
     * into their string form.
     */
    private static String[] stringArgs(JSONObject msg) {
        JSONArray a = msg.optJSONArray("args");
        if (a == null) {
            return new String[0];
        }
        String[] args = new String[a.length()];
        for (int i = 0; i < a.length(); i++) {
            args[i] = a.optString(i);
        }
        return args;
    }

    /**
     * Turns a message's "param" into the eventData shape that the consumers of that event read.
     */
    private void dispatch(int msgId, JSONObject msg) {
        String[] args = stringArgs(msg);
        Object param = msg.opt("param");
        Object eventData;
        switch (msgId) {
            case IChannelListener.CMD_CHANNEL_EVENT_GET_DEVINFO:
                // A param of the wrong type gives null here, not a string.
                eventData = msg.optJSONObject("param");
                break;
            case IChannelListener.CMD_CHANNEL_EVENT_GET_FILE_LIST_INFO_IOS:
                eventData = msg.optJSONArray("param");
                break;
            case IChannelListener.CMD_CHANNEL_EVENT_GET_SECOND_MENU_ITEM: {
                JSONArray a = msg.optJSONArray("param");
                // A missing array gives a zero-length result, so the loop never touches a null
                // array.
                String[] options = new String[a == null ? 0 : a.length()];
                for (int i = 0; i < options.length; i++) {
                    options[i] = a.optString(i);
                }
                eventData = options;
                break;
            }
            case IChannelListener.CMD_CHANNEL_EVENT_GET_FILE_LIST: {
                JSONArray a = msg.optJSONArray("param");
                ArrayList<String> paths = new ArrayList<>();
                // A missing array gives an empty list.
                for (int i = 0; a != null && i < a.length(); i++) {
                    paths.add(a.optString(i));
                }
                eventData = paths;
                break;
            }
            case IChannelListener.CMD_CHANNEL_EVENT_DELETE_FILE:
            case IChannelListener.CMD_CHANNEL_EVENT_DELETE_ALL_TYPE_FILE:
            // A camera message with the content-error id also gets an int, the same shape request
            // posts with the rval.
            case IChannelListener.CMD_CHANNEL_ERROR_CONTENT:
                eventData = msg.optInt("param", 0);
                break;
            case IChannelListener.CMD_CHANNEL_EVENT_GET_SYSTEM_WORK_STATE: {
                JSONObject o = msg.optJSONObject("param");
                SyncStateMessageStr state = new SyncStateMessageStr();
                // A missing param leaves the state object with its default field values.
                if (o != null) {
                    state.mode = o.optString("mode");
                    state.state = o.optInt("state");
                    state.event = o.optLong("event");
                    state.pasttime = o.optInt("pasttime");
                }
                eventData = state;
                break;
            }
            default:
                // Any other param becomes its string form: for example the number 5 becomes "5"
                // and a JSON object becomes its JSON text; an absent or JSON-null param gives
                // null.
                eventData = (param == null || param == JSONObject.NULL) ? null : String.valueOf(param);
                break;
        }
        postEvent(msgId, eventData, args);
    }

    /**
     * Builds positional params, for example array(0, 19) is sent as [0,19].
     */
    private static JSONArray array(Object... items) {
        JSONArray a = new JSONArray();
        for (Object o : items) {
            a.put(o);
        }
        return a;
    }

    public boolean startSession() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_START_SESSION, null, true);
    }

    public boolean stopSession() {
        boolean ok = request(IChannelListener.CMD_CHANNEL_EVENT_STOP_SESSION, null, false);
        // The token is cleared even when the request fails, so later requests carry 0 until a new
        // session starts.
        token = 0;
        return ok;
    }

    public boolean getDeviceInfo() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_DEVINFO, null, true);
    }

    public boolean xtuGetAllWorkMode() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_ALL_WORK_MODE, null, true);
    }

    public boolean xtuGetCurWorkMode() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_CUR_WORK_MODE, null, true);
    }

    public boolean xtuSetCurWorkMode(String mode) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_SET_CUR_WORK_MODE, mode, true);
    }

    public boolean takePhoto() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_TAKE_PHOTO, null, true);
    }

    public boolean stopPhoto() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_STOP_PHOTO, null, true);
    }

    public boolean startRecord() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_START_RECORD, null, true);
    }

    public boolean stopRecord() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_STOP_RECORD, null, true);
    }

    public boolean xtuGetSystemWorkState() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_SYSTEM_WORK_STATE, null, true);
    }

    public boolean xtuGetBatteryInfo() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_BATTERY_INFO, null, true);
    }

    public boolean xtuGetSdState() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_SD_STATE, null, true);
    }

    public boolean xtuGetPrimaryMenuItem(String mode) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_PRIMARY_MENU_ITEM, mode, true);
    }

    public boolean xtuGetFileCount() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_FILE_COUNT, null, true);
    }

    public boolean xtuGetFileInfoList(int start, int end) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_FILE_LIST_INFO_IOS, array(start, end), true);
    }

    public boolean xtuGetFilePathList(int start, int end) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_FILE_LIST, array(start, end), true);
    }

    public boolean xtuGetFileInfo(String path) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_FILE_INFO, path, true);
    }

    public boolean xtuSyncSystemTime(String time) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_SYNC_SYSTEM_TIME, time, true);
    }

    public boolean xtuDeleteFile(String path) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_DELETE_FILE, path, true);
    }

    public boolean xtuDeleteAllTypeFile(int type) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_DELETE_ALL_TYPE_FILE, type, true);
    }

    public boolean xtuSyncGetSecondMenuItem(String mode, String item) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_SECOND_MENU_ITEM, array(mode, item), true);
    }

    public boolean xtuSetCurParameter(String mode, String item, String value) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_SET_CUR_PARAMETER, array(mode, item, value), true);
    }

    public boolean xtuResetFactory() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_RESET_FACTORY, null, true);
    }

    public boolean xtuQSAddTime() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_QS_ADD_TIME, null, true);
    }

    public boolean getFile(String remotePath) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_FILE, remotePath, true);
    }

    public boolean getThumb(String path, String type) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_THUMB, array(path, type), true);
    }

    public boolean setClntInfo(String type, String phoneIp) {
        return request(MSG_SET_CLIENT_INFO, array(type, phoneIp), false);
    }

    public boolean putFile(String to, String md5, long size) {
        // size stays a long, so the camera receives a JSON number, not a string.
        return request(IChannelListener.CMD_CHANNEL_EVENT_PUT_FILE, array(to, md5, size), true);
    }

    public boolean cancelPutFile(String path, int offset) {
        return request(MSG_CANCEL_PUT_FILE, array(path, offset), false);
    }

    public boolean formatSD(String drive) {
        return request(IChannelListener.CMD_CHANNEL_EVENT_FORMAT_SD, drive, true);
    }

    public boolean getAmbaWifiSettings() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_GET_WIFI_SETTING, null, true);
    }

    public boolean setWifiSettings(String ssid, String pwd) {
        return request(MSG_SET_WIFI_SETTING, array(ssid, pwd), false);
    }

    @Deprecated
    public boolean resetViewfinder() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_RESETVF, null, true);
    }

    @Deprecated
    public boolean stopViewfinder() {
        return request(IChannelListener.CMD_CHANNEL_EVENT_STOP_VF, null, true);
    }
}
