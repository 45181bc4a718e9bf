/*
 * Static helpers send HTTP GET requests to a camera and turn the replies into codes, values, model
 * objects or shared state. doHttpGetForContent executes every request through one shared client
 * with a 20-second connect timeout, and the other request methods call it directly or through
 * doForSuccess and doForStringByKey. Most of them then require status 200 and parse the body into
 * a TreeMap through StringParser. Results come back as 0/-1 codes, Booleans, nulls or objects, as
 * writes to static fields on G.dv and CameraParameters, or as a broadcast. setCurrentWorkModel
 * stores the context it is given so the main-thread handler can show a failure toast, and only
 * doForSetCameraStatus starts its own thread.
 */
package com.callario.actioncam.selnelor.dv.net;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.live.mode.CameraStatusCallback;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.selnelor.dv.ui.model.CameraStatus;
import com.callario.xtugo.R;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpProxy {
    private static final String TAG = "HttpProxy";
    /**
     * One client is shared by every request in this class, and the string passed to
     * AndroidHttpClient.newInstance is its user-agent.
     */
    private static HttpClient httpClient = AndroidHttpClient.newInstance("HiCamera");
    /**
     * Only setCurrentWorkModel sets this, and the handler reads it when it builds its failure
     * toast.
     */
    private static Context mContext;

    static {
        // 请求超时
        httpClient.getParams().setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
    }

    public static HttpResult doHttpGetForContent(String url) {
        // Spaces are removed, not encoded, so "a b" becomes "ab"; the setters below turn spaces
        // into %20 before calling so their values survive.
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "");
        }
        HttpResult result = new HttpResult();
        HttpGet getRequest = new HttpGet(url);
        try {
            Log.i("HttpProxy", url);
            HttpResponse getResponse = httpClient.execute(getRequest);
            HttpEntity contentEntity = getResponse.getEntity();
            // The status is recorded as-is, and a non-200 reply still has its body read into
            // content.
            result.statusCode = getResponse.getStatusLine().getStatusCode();
            result.content = EntityUtils.toString(contentEntity);
            // The entity is consumed after its body is read, which releases the connection held by
            // the shared client.
            contentEntity.consumeContent();
            if (url.indexOf("getbatterycapacity") == -1 && url.indexOf("getsdstate") == -1) {
                Log.d(TAG, "doHttpGetForContent>>>:url: " + url);
                Log.d(TAG, "doHttpGetForContent>>>:" + "content: " + result.content);
            }
            Log.d(TAG, "doHttpGetForContent>>>:url: " + url);
            Log.d(TAG, "doHttpGetForContent>>>:" + "content: " + result.content);
        } catch (Exception e) {
            // Any exception gives statusCode -1, which never equals HTTP_OK, so callers treat it
            // like a failed reply; content then holds the exception text.
            result.statusCode = HttpResult.HTTP_EXCEPTION;
            result.content = e.toString();
            e.printStackTrace();
            Log.d(TAG, "doHttpGetForContent>>>:url: " + url);
            Log.d(TAG, "doHttpGetForContent>>>:" + "content: " + result.content);
        }
        return result;
    }

    /**
     * Only the status decides: a camera that replies 200 with an error message in the body still
     * yields 0.
     */
    public static int doForSuccess(String url) {
        Log.d(TAG, "doForSuccess = " + url);
        HttpResult result = doHttpGetForContent(url);
        if (result.statusCode == HttpResult.HTTP_OK)
            return 0;
        else
            return -1;
    }

    /**
     * The result has three states: "1" gives true and "0" gives false, while a failed request, a
     * missing key or any other value gives null, so callers must check for null before unboxing.
     */
    public static Boolean doForBoolean(String url) {
        String enable = doForStringByKey(url, "enable");
        Log.d("tagying", "doForBoolean:  ---------------------   " + enable);
        if (enable == null)
            return null;
        if (enable.equals("1"))
            return true;
        else if (enable.equals("0"))
            return false;
        else
            return null;
    }

    /**
     * The caller's map receives the parsed pairs; -1 is returned for a non-200 status or when the
     * parser returns zero or less, otherwise 0.
     */
    public static int doForMap(String url, Map<String, String> params) {
        HttpResult result = doHttpGetForContent(url);
        Log.d("789789", "doForMap:  -------------------   " + result.content + "    " + result.statusCode);
        if (result.statusCode != HttpResult.HTTP_OK)
            return -1;
        if (StringParser.getKeyValueMap(result.content, params) <= 0)
            return -1;
        return 0;
    }

    /**
     * -1 stands for failure, so a negative number from the camera, such as "-5", also returns -1
     * and cannot be told apart from an error.
     */
    public static int doForIntByKey(String url, String key) {
        String number = doForStringByKey(url, key);
        if (number == null)
            return -1;
        try {
            int i = Integer.parseInt(number);
            if (i < 0)
                return -1;
            return i;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A failed request and an absent key both return null; each call parses into a fresh map.
     */
    public static String doForStringByKey(String url, String key) {
        HttpResult result = doHttpGetForContent(url);
        if (result.statusCode != HttpResult.HTTP_OK)
            return null;
        TreeMap<String, String> params = new TreeMap<String, String>();
        StringParser.getKeyValueMap(result.content, params);
        return params.get(key);
    }

    public static CameraStatus doForGetCameraStatus() {
        String url = "http://" + G.dv.ip
                + "/cgi-bin/hi3510/getcamerastatus.cgi";
        HttpResult result = doHttpGetForContent(url);
        if (result.statusCode != HttpResult.HTTP_OK)
            return null;
        String content = result.content;
        try {
            // Splitting on ';', newline and "var" (either case) leaves each item starting with its
            // key. Quotes are stripped from values, so count="2" gives 2.
            String[] array = content.split(";|\n|[Vv]ar");
            // -1 marks a key not yet seen, and if either key is still -1 after the loop the method
            // returns null.
            int count = -1, status = -1;
            for (String item : array) {
                item = item.trim();
                if (item.startsWith("count")) {
                    count = Integer.parseInt(item.split("=")[1].replace("\"",
                            ""));
                } else if (item.startsWith("status")) {
                    status = Integer.parseInt(item.split("=")[1].replace("\"",
                            ""));
                }
            }
            if (count == -1 | status == -1)
                return null;
            CameraStatus cs = new CameraStatus();
            cs.setCount(count);
            cs.setStatus(status);
            return cs;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void doForSetCameraStatus(final int status,
            final CameraStatusCallback cb) {
        // Runs on a new thread, so the callbacks run on that worker thread, not the main thread. A
        // non-200 response calls failure.
        new Thread(() -> {
            String url = "http://" + G.dv.ip
                    + "/cgi-bin/hi3510/setcamerastatus.cgi" + "?-status="
                    + status;
            Log.d("yunqi_debug", "doForSetCameraStatus: " + url);
            HttpResult result = doHttpGetForContent(url);
            if (result.statusCode != HttpResult.HTTP_OK) {
                cb.failure();
                return;
            }
            String content = result.content;
            Log.d("yunqi_debug", "doForSetCameraStatus: " + content);
            // The body has to contain "Success"; a 200 status alone is not taken as acceptance.
            if (content.contains("Success")) {
                // The status is re-read before cb.success(), so the callback sees the new state.
                // A failed re-read keeps the old status.
                CameraStatus cameraStatus = doForGetCameraStatus();
                if (cameraStatus != null)
                    G.dv.cameraStatus = cameraStatus;
                cb.success();
            } else {
                cb.failure();
            }
        }).start();
    }

    // 获取摄像机信息
    public static CameraInfors doForGetDeviceInfor(String url) {
        HttpResult result = doHttpGetForContent(url);
        if (result.statusCode != HttpResult.HTTP_OK){
            Log.d("1231546456", "doForGetDeviceInfor:  ---------------------------   检查 ？？？？   " + result.statusCode + "       " + result.content);
            return null;
        }

        // Each field below defaults to "" or 0 when its key is missing or empty. A value that is
        // not a number for serialnum, networkstatus, runtimes, model or timeout throws
        // NumberFormatException to the caller, because nothing here catches it.
        TreeMap<String, String> map = new TreeMap<String, String>();
        StringParser.getMap(result.content, map);
        Log.d("4564132131", "doForGetDeviceInfor:  ---------------  " + map.toString());

/*********************************  APP型号 **************************************/
        String name = "";
        if (map.containsKey("name") && !map.get("name").equals("")) {
            name = map.get("name");
        }

        /***********************       序列号          **********************/
        int serialnum = 0;
        if (map.containsKey("serialnum") && !map.get("serialnum").equals("")) {
            serialnum = Integer.parseInt(map.get("serialnum"));
        }
        /************************* 原厂型号      *******************/
        String type = "";
        if (map.containsKey("type") && !map.get("type").equals("")) {
            type = map.get("type");
        }
        /************************    连接状态       ***************************/
        int networkstatus = 0;
        if (map.containsKey("networkstatus") && !map.get("networkstatus").equals("")) {
            networkstatus = Integer.parseInt(map.get("networkstatus"));
        }
        /*************************  软件版本       SoftVersion****************************/
        String softversion = "";
        if (map.containsKey("softversion") && !map.get("softversion").equals("")) {
            softversion = map.get("softversion");
        }

        String hardversion = "";
        if (map.containsKey("hardversion") && !map.get("hardversion").equals("")) {
            hardversion = map.get("hardversion");
        }

        String startdate = "";
        if (map.containsKey("startdate") && !map.get("startdate").equals("")) {
            startdate = map.get("startdate");
        }
        long runtimes = 0;
        if (map.containsKey("runtimes") && !map.get("runtimes").equals("")) {
            runtimes = Long.parseLong(map.get("runtimes"));
        }
        int model = 0;
        if (map.containsKey("model") && !map.get("model").equals("")) {
            model = Integer.parseInt(map.get("model"));
        }
        int timeout = 0;
        if (map.containsKey("timeout") && !map.get("timeout").equals("")) {
            timeout = Integer.parseInt(map.get("timeout"));
        }

        CameraInfors cinfor = new CameraInfors(name, serialnum, type,
                networkstatus, softversion, hardversion, startdate, runtimes,
                model, timeout);

        return cinfor;
    }

    public static void getAllWorkModelNewAPP() {
        try {
            HttpResult result = doHttpGetForContent(CameraParameters.BaseUrl + "getallworkmode.cgi");
            if (result.statusCode != HttpResult.HTTP_OK)
                return;
            TreeMap<String, String> map = new TreeMap<String, String>();
            StringParser.getMap2(result.content, map);
            Log.d("4531231", "getAllWorkModelNewAPP:  ----------------   " + map.toString());
            // The values are comma-separated, so "a,b" becomes {"a","b"}. A non-200 reply or an
            // exception leaves both arrays unchanged without any notice, but a reply without
            // "video" throws only after PhotoModel has already been replaced.
            CameraParameters.PhotoModel = map.get("photo").split(",");
            Log.d("4531231", "getAllWorkModelNewAPP:  -------------------   " + map.get("video"));
            CameraParameters.VideoModel = map.get("video").split(",");
        } catch (Exception e) {
        }
    }

    // 获取摄像机 当前的工作模式
    public static String getCurrentWorkModel() {
        String url = CameraParameters.BaseUrl + "getcurworkmode.cgi";
        HttpResult result = doHttpGetForContent(url);
        // A failed request returns "", but a reply without "workmode" returns null, so callers can
        // see two different empty results.
        if (result.statusCode != HttpResult.HTTP_OK)
            return "";
        TreeMap<String, String> map = new TreeMap<String, String>();
        StringParser.getMap(result.content, map);
        return map.get("workmode");
    }

    // 设置摄像机 工作模式
    public static boolean setCurrentWorkModel(String SelectModel, Context mcontext) {
        boolean accepted = true;
        mContext = mcontext;
        String url = CameraParameters.BaseUrl + "setcurworkmode.cgi?-workmode=" + SelectModel;
        // Spaces become %20 here, so the mode name survives doHttpGetForContent, which removes raw
        // spaces.
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "%20");
        }
        Log.d("456465312", "setCurrentWorkModel:  -----------------  " + url);
        // On success the mode is cached in G.dv.Strmode, which setModelPamarsStr uses when TYPE is
        // 0. The handler acts only on message 1, so message 0 has no visible effect.
        if (HttpProxy.doForSuccess(url) == 0) {
            G.dv.Strmode = SelectModel;
            Log.d("453425421", "onClick:  ------------- 成功");
            handler.sendEmptyMessage(0);
        } else {
            accepted = false;
            Log.d("453425421", "onClick:  ------------- 失败");
            handler.sendEmptyMessage(1);
        }
        return accepted;
    }

    // 设置摄像机 参数
    public static boolean setModelPamarsStr(String value, String itemName, int TYPE) {
        // TYPE 0 targets the cached current work mode, and any other TYPE targets "System".
        String url = CameraParameters.BaseUrl + "setcurparameter.cgi?-workmode=" + (TYPE == 0 ? G.dv.Strmode : "System") + "&-name=" + itemName + "&-value=" + value;
        if (url.contains(" ")) {
            url = url.replaceAll(" ", "%20");
        }
        Log.d("avbngscvx", "setModelPamarsStr:  ---------11----------------   " + url);
        return doForSuccess(url) == 0;
    }

    // 设置摄像机 参数
    public static boolean setDevicePamarsStr(String value, String itemName) {
        // Only strings containing a space are encoded, and the second argument of Uri.encode lists
        // characters to leave unencoded, here the letters u, t and f, the hyphen and the digit 8.
        if (itemName.contains(" "))
            itemName = Uri.encode(itemName, "utf-8");
        if (value.contains(" "))
            value = Uri.encode(value, "utf-8");
        String url = CameraParameters.BaseUrl + "setcurparameter.cgi?" + "-workmode=System" + "&-name=" + itemName + "&-value=" + value;
        return doForSuccess(url) == 0;
    }

    // 设置摄像机 系统 参数
    public static boolean setDevicePamarsStrNoValue(int type) {
        String path = "";
        // Type 1 sends the phone's local time as fourteen digits, 2 requests a reset and 3 formats
        // partition 1; any other type leaves path empty, so the bare BaseUrl is requested.
        switch (type) {
            case 1:
                path = "setsystime.cgi?-time=" + new SimpleDateFormat("yyyyMMddHHmmss").format(Long.valueOf(System.currentTimeMillis()));
                break;
            case 2:
                path = path + "reset.cgi";
                break;
            case 3:
                path = path + "sdcommand.cgi?-format&-partition=1";
                break;
        }
        String url = CameraParameters.BaseUrl + path;
        return doForSuccess(url) == 0;
    }

    // 设置摄像机 定时拍照 参数
    public static boolean setTimePhoto(int time) {
        String url = CameraParameters.BaseUrl + "settimerinfo.cgi?&-time=" + time;
        // The reply body is ignored, so only the status code decides the result.
        return doHttpGetForContent(url).statusCode == HttpResult.HTTP_OK;
    }

    // 设置摄像机 延时摄影 参数
    public static boolean setTimelapseInfo(int time) {
        String url = CameraParameters.BaseUrl + "settimelapseinfo.cgi?-time=" + time;
        Log.d("4564513213333", "setModelPamarsStr:  ---------------   " + url);
        return doHttpGetForContent(url).statusCode == HttpResult.HTTP_OK;
    }

    //获取 当前模式 已录制时间
    public static void getCameraCurrentInfor(Context mContext, int VERSION) {
        String url = "";
        // VERSION 1 asks for getcurallinfo.cgi and any other VERSION asks for getallinfo.cgi, but
        // only VERSION 2 maps the mode below.
        if (VERSION == 1) {
            url = CameraParameters.BaseUrl + "getcurallinfo.cgi";
        } else {
            url = CameraParameters.BaseUrl + "getallinfo.cgi";
        }
        HttpResult result = doHttpGetForContent(url);
        if (result.statusCode != HttpResult.HTTP_OK)
            return;
        TreeMap<String, String> map = new TreeMap<String, String>();
        StringParser.getMap(result.content, map);
        String mode = map.get("mode");
        // With VERSION 2, the camera's numeric mode is mapped to a name by replaceMode, so "mode"
        // must parse as an integer. Other versions, and a reply without "mode", pass the value
        // through unchanged.
        String data = "{\"mode\":\"" + (VERSION == 2 && mode != null ? replaceMode(Integer.parseInt(mode)) : mode) + "\";" +
                "\"state\":\"" + map.get("state") + "\";" +
                "\"event\":\"" + map.get("event") + "\";" +
                "\"pasttime\":\"" + map.get("pasttime") + "\"}";
        Intent intent = new Intent("com.callario.xtugo.MESSAGE_ACTION");
        intent.putExtra("data", data);
        mContext.sendBroadcast(intent);
    }

    /**
     * Both 1 and 11 give TimerPhoto, and an unlisted number such as 2 gives "".
     */
    public static String replaceMode(int value) {
        switch (value) {
            case 0:
                return CameraParameters.NormalPhoto;
            case 1:
                return CameraParameters.TimerPhoto;
            case 10:
                return CameraParameters.Burst;
            case 11:
                return CameraParameters.TimerPhoto;
            case 20:
                return CameraParameters.NormalVideo;
            case 21:
                return CameraParameters.CarMode;
            case 22:
                return CameraParameters.VideoLapse;
            case 23:
                return CameraParameters.VideoPhoto;
            case 24:
                return CameraParameters.SlowRec;
        }
        return "";
    }

    //提示修改 失败
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
            }
        }
    };

}
