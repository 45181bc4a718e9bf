/*
 * Represents one camera reached over the network at the address in ip, and forwards nearly every
 * query or change to the static Setting, RemoteFileManager and Command helpers with that address.
 * Results are cached in public fields (prefer, modeConfig, deviceAttr, batteryInfo, sdCardInfo,
 * capability, Nomode/Strmode) that callers read afterwards. Much of the behaviour branches on the
 * static CameraParameters.IsNewAPP flag, which switches some calls to SetDataUtils or HttpProxy or
 * turns them into fixed answers. Call getDevCapabilities before supportWorkMode or
 * supportWakeSleep, and fill deviceAttr before loadRemoteWorkModeConfig, because those read the
 * cached values.
 */
package com.callario.actioncam.selnelor.dv.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.filebrowser.obj.MediaModel;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.net.HttpRequest;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.SetDataUtils;
import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.selnelor.dv.ui.model.CameraStatus;
import com.callario.actioncam.selnelor.dv.ui.model.SettingItemModel;
import com.callario.actioncam.selnelor.dv.wifi.WifiUtils;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DV {
    /**
     * Static, so it is shared by every DV instance; nothing in this class sets it, and
     * isLostConnectByBug reads it.
     */
    static public boolean IsConnectCamera=false;
    public static CameraInfors cameraInfors=null;
    public static int AMBA_SESSION_ID=0;
    /**
     * Every remote call passes this address; setIP retargets them all, while defaultIP keeps the
     * constructor's value.
     */
    public String ip;
    private String defaultIP;
    private static final String TAG = "DV";

    /**
     * Page size for getAllFileNames, which asks for at most this many entries per request.
     */
    private static final int MAX_GET_FILE_COUNT = 100;

    public boolean isDrive           = false; //是否行车产品
    public String mode           = "null"; //设备返回的 model 值
    /**
     * Set true only when the device-attribute reply has "timeout" equal to "1".
     */
    public boolean isDriveSupportBatch           = false;

    /**
     * Filled by curModeHasItem and read by getItemListName, so curModeHasItem must run first.
     */
    String CurItemValue="";
    /**
     * Only getItemListName sets this, always to true, and nothing in this class sets it back;
     * under IsNewAPP it alone decides supportWorkMode.
     */
    private boolean IsSouport;
    /**
     * Stays null until a caller assigns it; wakeup refuses to run while it is null.
     */
    public String macAddress;
    /**
     * 判断当前是否处于相机默认网关下，但尚未连接上相机
     *
     * @param context
     * @return 远端 IP 为默认网关且未连接相机时返回 true
     */
    public static boolean isLostConnectByBug(Context context) {
        return ("192.168.0.1".equals(WifiUtils.getInstance(context).getWifiRemoteIp()) && !IsConnectCamera);
    }

    /**
     * Both ip and defaultIP start as ipAdd, so getDefaultIP still returns the first address after
     * setIP changes ip. The other fields get starting values that hold until the matching remote
     * getter succeeds.
     */
    public DV(String ipAdd)
    {
        setIP(ipAdd);
        macAddress = null;
        defaultIP = ipAdd;
        // Defaults for the numeric and text work modes, kept until getWorkMode or
        // getWorkModeNewApp replaces them.
        Nomode=0;
        Strmode="NormalVideo";

        workState = 3;
        sdCardInfo = null;
        batteryInfo = null;
        deviceAttr = new Common.DeviceAttr();
        modeConfig = new WorkModeConfig();
        prefer = new Prefer();
        isSleeping = false;
        capability = "";

        cameraStatus = new CameraStatus();
    }

    /**
     * Volatile, so a write from one thread is seen by readers on other threads.
     */
    public volatile boolean isSleeping;
    public Common.SdCardInfo sdCardInfo;
    public Common.BatteryInfo batteryInfo;
    public int workState;
    public int workStateStr;
    public WorkModeConfig modeConfig;   //从设备拉取

    public CameraStatus cameraStatus;
    public Common.DeviceAttr deviceAttr;

    /**
     * Returns true only for "Big". A null or unknown value is rewritten to "Small" and reads as
     * false, so after one call prefer.downloadVideo always holds "Big" or "Small"; for example
     * "Medium" becomes "Small".
     */
    public boolean isDownloadBigVideo() {
        if (this.prefer.downloadVideo == null) {
            this.prefer.downloadVideo = "Small";
            return false;
        }
        if (this.prefer.downloadVideo.equals("Big")) {
            return true;
        } else if (this.prefer.downloadVideo.equals("Small")) {
            return false;
        } else {
            this.prefer.downloadVideo = "Small";
            return false;
        }
    }
    /**
     * Same normalisation as isDownloadBigVideo, for the preview setting that picks the stream path
     * in getVideoRtspURL and getVideoHttpURL.
     */
    public boolean isPreviewBigBitRate() {
        if (this.prefer.previewVideo == null) {
            this.prefer.previewVideo = "Small";
            return false;
        }
        if (this.prefer.previewVideo.equals("Big")) {
            return true;
        } else if (this.prefer.previewVideo.equals("Small")) {
            return false;
        } else {
            this.prefer.previewVideo = "Small";
            return false;
        }
    }
    public Prefer prefer;

    /**
     * Reads four values from the app's default SharedPreferences and uses the given defaults when
     * a key is missing. download_video is the key that setDownloadViewSize writes.
     */
    public void loadLocalPreferences(Context context) {
        SharedPreferences sharePref = PreferenceManager
                .getDefaultSharedPreferences(context);
        prefer.photoResolution = sharePref.getString(
                "photo_resolution",
                "1080P");
        prefer.downloadVideo = sharePref.getString(
                "download_video",
                "Small");
        prefer.previewVideo = sharePref.getString(
                "preview_video",
                "Small");
        prefer.soundPrompt = sharePref.getBoolean("sound_prompt", true);
    }

    /**
     * Static: it writes only the stored preference and leaves any instance's prefer alone, so the
     * new value shows up after the next loadLocalPreferences. commit writes synchronously before
     * returning.
     */
    public static void setDownloadViewSize(Context context, String mType) {
        SharedPreferences sharePref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharePref.edit();
        editor.putString("download_video", mType);
        editor.commit();
    }

    /**
     * Each pair loads the list of allowed values with getCapability and the current value with
     * getParameter for the same (mode, type). Under IsNewAPP these return null and "", so the
     * caller runs this only when IsNewAPP is off.
     */
    public void loadRemoteWorkModeConfig() {
        modeConfig.videoNormalResolutionValues      = getCapability(20, 0);
        modeConfig.videoNormalResolution            = getParameter(20, 0);

        modeConfig.videoLoopResolutionValues        = getCapability(21, 0);
        modeConfig.videoLoopResolution              = getParameter(21, 0);
        modeConfig.videoLoopTypeValues              = getCapability(21, 7);
        modeConfig.videoLoopType                    = getParameter(21, 7);

        modeConfig.videoTimelapseResolutionValues   = getCapability(22, 0);
        modeConfig.videoTimelapseResolution         = getParameter(22, 0);
        modeConfig.videoTimelapseIntervalValues     = getCapability(22, 1);
        modeConfig.videoTimelapseInterval           = getParameter(22, 1);

        // deviceAttr.name must already be set. Only one of the two field groups is refreshed, and
        // the other keeps whatever it held before.
        if (deviceAttr.name != null && deviceAttr.name.contains("3559")) {
            modeConfig.videoPhotoModeValues = getCapability(23, 6);
            modeConfig.videoPhotoMode = getParameter(23, 6);

            modeConfig.videoPhotoLapseInteralValues = getCapability(23, 1);
            modeConfig.videoPhotoLapseInteral = getParameter(23, 1);
        } else {
            modeConfig.videoPhotoVideoResolutionValues = getCapability(23, 5);
            modeConfig.videoPhotoVideoResolution = getParameter(23, 5);

            modeConfig.videoPhotoPhotoResolutionValues = getCapability(23, 4);
            modeConfig.videoPhotoPhotoResolution = getParameter(23, 4);

            modeConfig.videoPhotoSnapModeValues = getCapability(23, 2);
            modeConfig.videoPhotoSnapMode = getParameter(23, 2);

            modeConfig.videoPhotoSnapIntervalValues = getCapability(23, 3);
            modeConfig.videoPhotoSnapInterval = getParameter(23, 3);
        }
        modeConfig.videoSlowResolutionValues        = getCapability(24, 0);
        modeConfig.videoSlowResolution              = getParameter(24, 0);

        modeConfig.photoSingleResolutionValues      = getCapability(0, 0);
        modeConfig.photoSingleResolution            = getParameter(0, 0);
        modeConfig.photoSingleSceneValues           = getCapability(0, 2);
        modeConfig.photoSingleScene                 = getParameter(0, 2);

        modeConfig.photoTimerResolutionValues       = getCapability(1, 0);
        modeConfig.photoTimerResolution             = getParameter(1, 0);
        modeConfig.photoTimerSceneValues            = getCapability(1, 2);
        modeConfig.photoTimerScene                  = getParameter(1, 2);
        modeConfig.photoTimerTimeValues             = getCapability(1, 1);
        modeConfig.photoTimerTime                   = getParameter(1, 1);

        modeConfig.photoRawResolutionValues         = getCapability(2, 0);
        modeConfig.photoRawResolution               = getParameter(2, 0);

        modeConfig.multiBurstResolutionValues       = getCapability(10, 0);
        modeConfig.multiBurstResolution             = getParameter(10, 0);
        modeConfig.multiBurstRateValues             = getCapability(10, 1);
        modeConfig.multiBurstRate                   = getParameter(10, 1);

        Log.d(TAG, String.format("Burst Values:%s, value:%s", modeConfig.multiBurstRateValues, modeConfig.multiBurstRate));
        // Null becomes "" so that the equals and contains tests below cannot fail on null.
        if (null == modeConfig.multiBurstRateValues) {
            modeConfig.multiBurstRateValues = "";
        }
        if (null == modeConfig.multiBurstRate) {
            modeConfig.multiBurstRate = "";
        }
        // The value is corrected when the camera reports allowed values but the current one is
        // empty or not in the list. Example: values "3,5,10" and current "" split into
        // ["3","5","10"], and "3" is sent to the camera and cached.
        if(!"".equals(modeConfig.multiBurstRateValues) && (("".equals(modeConfig.multiBurstRate)) || !modeConfig.multiBurstRateValues.contains(modeConfig.multiBurstRate))) {
            String[] supportValues = modeConfig.multiBurstRateValues.split(",");
            // Under IsNewAPP the correction is skipped and the cached value stays as the camera
            // reported it.
            if ((null != supportValues) && (supportValues.length > 0) && !CameraParameters.IsNewAPP) {
                // 当前值不受支持时，改设为第一个支持的值
                setParameter(10, 1, supportValues[0]);
                modeConfig.multiBurstRate = supportValues[0];
            }
        }

        modeConfig.multiTimelapseResolutionValues   = getCapability(11, 0);
        modeConfig.multiTimelapseResolution         = getParameter(11, 0);
        modeConfig.multiTimelapseIntervalValues     = getCapability(11, 2);
        modeConfig.multiTimelapseInterval           = getParameter(11, 2);

        modeConfig.multiContinuousResolutionValues  = getCapability(12, 0);
        modeConfig.multiContinuousResolution        = getParameter(12, 0);
        modeConfig.multiContinuousRateValues        = getCapability(12, 3);
        modeConfig.multiContinuousRate              = getParameter(12, 3);
    }
    /**
     * getDevCapabilities runs first because supportWorkMode, checked below, reads the capability
     * it caches. Each later value is copied into prefer only when the getter returns a usable
     * result (non-null, >= 0 or > 0 as each test says); otherwise the earlier prefer value stays.
     * Under IsNewAPP only capabilities, work mode, record timelapse and the LED state are
     * refreshed.
     */
    public void loadRemotePreferences() {
        getDevCapabilities();
        if (CameraParameters.IsNewAPP){
            getWorkModeNewApp();
        } else {
            getWorkMode();
        }
        // Zero is accepted here, while timelapse and timer below need a value above zero.
        int recordTimelapse = getRecordTimelapseInfo();
        if (recordTimelapse >= 0) {
            prefer.recordTimelapse = recordTimelapse;
        }
        // Under IsNewAPP getLedState returns true without asking the camera, so ledFlicker becomes
        // true.
        Boolean ledFlicker = getLedState();
        if (null != ledFlicker) {
            prefer.ledFlicker = ledFlicker;
        }

        if (supportWorkMode()&&!CameraParameters.IsNewAPP) {
            loadRemoteWorkModeConfig();
        }

        if(!CameraParameters.IsNewAPP) {
            TreeMap<String, String> map = new TreeMap<String, String>();
            if (0 == getVideoInfo(map)) {
                String resolution = map.get("resolution");
                if (null != resolution) {
                    prefer.videoResolution = resolution;
                }

                String fps = map.get("fps");
                if (null != fps) {
                    prefer.frameRate = fps;
                }
            }

            int viewField = getViewField();
            // Only 170 and 150 are stored; any other reply, including a failure code, leaves
            // fieldOfView unchanged.
            if (viewField == 170 || viewField == 150) {
                prefer.fieldOfView = Integer.toString(viewField);
            }

            Boolean flip = getFlip();
            if (null != flip) {
                prefer.imageUpsidedown = flip;
            }

            int autoSleep = getScreenAutoSleep();
            if (autoSleep >= 0) {
                prefer.screenAutoSleep = autoSleep;
            }

            String workMode = getVideoMode();
            if (null != workMode) {
                prefer.videoMode = workMode;
            }

            String bootAction = getBootAction();
            if (null != bootAction) {
                prefer.bootAction = bootAction;
            }

            TreeMap<String, Integer> mapInt = new TreeMap<String, Integer>();
            int r;
            r = getBurstInfo(mapInt);
            if (0 == r) {
                // Time and count are stored only as a pair; if either key is missing, neither is
                // stored.
                Integer time = mapInt.get("time");
                Integer count = mapInt.get("count");
                if ((null != time) && (null != count)) {
                    prefer.burstTime = time;
                    prefer.burstCount = count;
                    Log.d(TAG, "loadRemotePreferences: ");
                }
            }

            // r is reused; zero or a negative reply keeps the previous interval.
            r = getTimelapseInfo();
            if (r > 0) {
                prefer.timelapseInterval = r;
            }

            r = getTimerInfo();
            if (r > 0) {
                prefer.timerCountDown = r;
            }

            int autoShutdown = getAutoShutdown();
            if (autoShutdown >= 0) {
                prefer.autoShutdown = Integer.toString(autoShutdown);
            }

            Boolean audioCodec = getAudioEncode();
            if (null != audioCodec) {
                prefer.audioCodec = audioCodec;
            }

            Boolean spotMetering = getSpotMeter();
            if (null != spotMetering) {
                prefer.spotMetering = spotMetering;
            }

            Boolean timeTag = getTimeOsd();
            if (null != timeTag) {
                prefer.timeTag = timeTag;
            }

            Boolean buzzerPrompt = getBuzzerState();
            if (null != buzzerPrompt) {
                prefer.buzzerPrompt = buzzerPrompt;
            }

            int screenBrightness = getScreenBrightness();
            if (screenBrightness > 0) {
                prefer.screenBrightness = screenBrightness;
            }

            int onmode = getPowerOnUiMode();
            // Accepts the same 0 to 4 range that setPowerOnUiMode checks before sending.
            if ((onmode >= 0) && (onmode <= 4)) {
                prefer.powerOnUiMode = onmode;
            }
        }
    }

    /**
     * Under IsNewAPP the mode comes as text from HttpProxy into Strmode, and Nomode is left
     * unchanged.
     */
    private void getWorkModeNewApp() {
        Strmode=HttpProxy.getCurrentWorkModel();
    }

    public String getVideoRtspURL() {
        StringBuilder sb = new StringBuilder("rtsp://");
        sb.append(ip).append(":554/livestream/");
        if (isPreviewBigBitRate()) {
            sb.append("11");
        } else {
            sb.append("12");
        }
        return sb.toString();
    }

    public String getVideoHttpURL() {
        StringBuilder sb = new StringBuilder("http://");
        sb.append(ip).append(":80/");
        if (isPreviewBigBitRate()) {
            sb.append("11?");
        } else {
            sb.append("12?");
        }
        sb.append("trans=tcp&action=play&media=video_data");
        return sb.toString();
    }

    public String getDownloadPath() {
        return "http://" + ip + "/";
    }

    /**
     * Under IsNewAPP, commands of 10 and above other than 10 itself are folded to 1 when even and
     * 0 when odd (12 becomes 1, 11 becomes 0). Commands below 10, and all commands when the flag
     * is off, pass through unchanged.
     */
    public Common.Result executeCommand( int command) {
        if(CameraParameters.IsNewAPP)
        {
            if(command >= 10)
            {
                if(command == 10)
                {
                   return Command.executeCommand(ip, command);
                }
                else {
                    if (command % 2 == 0) {
                        command = 1;
                    } else {
                        command = 0;
                    }
                }

            }

        }
        return Command.executeCommand(ip, command);
    }
    public int getFileList(int index, int count, ArrayList<MediaModel> list) {
        return RemoteFileManager.getFileList(ip, index, count, list);
    }

    public int getFileNameList(int index, int count, ArrayList<String> list) {
        return RemoteFileManager.getFileNameList(ip, index, count, list);
    }

    public int getFileCount() {
        return RemoteFileManager.getFileCount(ip);
    }

    /**
     * Returns -1 when the count query fails. Otherwise it walks in steps of 100 starting at 1,
     * passing i and i+99, and adds up each call's return value. Example: max 250 gives calls with
     * (1,100), (101,200) and (201,300); max 0 makes no call and returns 0.
     */
    public int getAllFileNames(ArrayList<MediaModel> list)
    {
        int max = RemoteFileManager.getFileCount(ip);
        if(max<0)
            return -1;
        int sum=0;
        for(int i=1;i<=max;i+=MAX_GET_FILE_COUNT)
        {
            sum += RemoteFileManager.getFileList(ip,i,i+MAX_GET_FILE_COUNT-1,list);
        }
        return sum;
    }

    public int getFileInfo(String filename, Map<String, String> map) {
        return RemoteFileManager.getFileInfo(ip, filename, map);
    }

    public int deleteFile(String filename) {
        return RemoteFileManager.deleteFile(ip, filename);
    }
    /**
     * Counts only deletions that return 0 and goes on past failures; an empty list gives 0.
     */
    public int deleteFiles(List<String> filenames) {
        int deletedcount = 0;
        for(String filename : filenames) {
            if(0 == RemoteFileManager.deleteFile(ip, filename) ) {
                deletedcount++;
            }
        }
        return deletedcount;
    }

    public int getVideoInfo(Map<String, String> map) {
        return Setting.getVideoInfo(ip, map);
    }

    public int setVideoInfo(String resolution, int fps) {
        return Setting.setVideoInfo(ip, resolution, fps);
    }


    /**
     * On failure the cached batteryInfo is cleared to null rather than left with an older reading.
     */
    public int getBatteryInfo()
    {
        Common.BatteryInfo tmp = Setting.getBatteryInfo(ip);
        if(null == tmp)
        {
            batteryInfo = null;
            return -1;
        }
        batteryInfo = tmp;
        return 0;
    }

    /**
     * Unlike the battery and SD card getters, a failed read leaves the previous workState in
     * place.
     */
    public int getWorkState()
    {
        int state = Setting.getWorkState(ip);
        if (state < 0)
        {
            return -1;
        }
        workState = state;
        return 0;
    }

    /**
     * On failure sdCardInfo is cleared to null, the same as batteryInfo.
     */
    public int getSdCardInfo()
    {
        Common.SdCardInfo tmp = Setting.getSdState(ip);
        if(null == tmp)
        {
            sdCardInfo = null;
            return -1;
        }
        sdCardInfo = tmp;
        return 0;
    }

    public String getIP() {
        return ip;
    }

    public void setIP(String ipAdd) {
        ip = ipAdd;
    }

    public int getViewField() {
        return Setting.getViewField(ip);
    }

    public int setViewField(int flag) {
        return Setting.setViewField(ip, flag);
    }

    public Boolean getLoopRecord() {
        return Setting.getLoopRecord(ip);
    }

    public int setLoopRecord(boolean enable) {
        return Setting.setLoopRecord(ip, enable);
    }

    public Boolean getFlip() {
        return Setting.getFlip(ip);
    }

    public int setFlip(boolean enable) {
        return Setting.setFlip(ip, enable);
    }

    public int getBurstInfo(Map<String, Integer> map) {
        return Setting.getBurstInfo(ip, map);
    }

    public int setBurstInfo(int time, int count) {
        return Setting.setBurstInfo(ip, time, count);
    }

    public int getTimelapseInfo() {
        return Setting.getTimelapseInfo(ip);
    }

    public int setTimelapseInfo(int count) {
        return Setting.setTimelapseInfo(ip, count);
    }

    public int getTimerInfo() {
        return Setting.getTimerInfo(ip);
    }

    public int setTimerInfo(int count) {
        return Setting.setTimerInfo(ip, count);
    }

    public int getRecordTimelapseInfo() {
        return Setting.getRecordTimelapseInfo(ip);
    }

    public int setRecordTimelapseInfo(int count) {
        return Setting.setRecordTimelapseInfo(ip, count);
    }

    public String getBootAction() {
        return Setting.getBootAction(ip);
    }

    public int setBootAction(String state) {
        return Setting.setBootAction(ip, state);
    }

    public Boolean getAudioEncode() {
        return Setting.getAudioEncode(ip);
    }

    public int setAudioEncode(boolean enable) {
        return Setting.setAudioEncode(ip, enable);
    }

    public String getVideoMode() {
        return Setting.getVideoMode(ip);
    }

    public int setVideoMode(String mode) {
        return Setting.setVideoMode(ip, mode);
    }

    /**
     * The parameter hides the field, so results go into the object the caller passes. mode,
     * isDrive and isDriveSupportBatch are set before the name check, so they change even when a
     * missing name makes this return -1. Optional attributes are overwritten only when present.
     */
    public int getDeviceAttr(Common.DeviceAttr deviceAttr) {
        Map<String, String> map = new TreeMap<String, String>();
        if(-1 == Setting.getDeviceAttr(ip, map)) {
            return -1;
        }
        mode = map.get("model");
        isDrive = TextUtils.equals(map.get("model"), "1");
        isDriveSupportBatch = TextUtils.equals(map.get("timeout"), "1");
        String name = map.get("name");
        if (null != name) {
            deviceAttr.name = name;
        } else {
            return -1;
        }
        String sn = map.get("serialnum");
        if (null != sn) {
            deviceAttr.serialNum = sn;
        }

        String softVersion = map.get("softversion");
        if (null != softVersion) {
            deviceAttr.softVersion = softVersion;
        }

        String hardVersion = map.get("hardversion");
        if (null != hardVersion) {
            deviceAttr.hardVersion = hardVersion;
        }

        String type = map.get("type");
        if (null != type) {
            deviceAttr.type = type;
        }
        return 0;
    }
    public int getNewDeviceAttr(Common.DeviceAttr deviceAttr) {
        String url = String.format("http://%s%s/", ip, "/cgi-bin/hi3510");
        HttpRequest request = new HttpRequest();
        HashMap<String, String> result = request.getDeviceAttrMap(url);
        if(null == result) {
            return -1;
        }
        mode=result.get("model");
        isDrive = TextUtils.equals(result.get("model"),"1");
        isDriveSupportBatch = TextUtils.equals(result.get("timeout"), "1");
        String name = result.get("name");
        if (null != name) {
            deviceAttr.name = name;
        } else {
            return -1;
        }
        String sn = result.get("serialnum");
        if (null != sn) {
            deviceAttr.serialNum = sn;
        }
        String softVersion = result.get("softversion");
        if (null != softVersion) {
            deviceAttr.softVersion = softVersion;
        }
        String hardVersion = result.get("hardversion");
        if (null != hardVersion) {
            deviceAttr.hardVersion = hardVersion;
        }
        String type = result.get("type");
        if (null != type) {
            deviceAttr.type = type;
        }
        return 0;
    }

    /**
     * A new GregorianCalendar holds the phone's current time in its default time zone, and that is
     * what is sent.
     */
    public int setPhoneTime2Camera() {
        GregorianCalendar gc = new GregorianCalendar();
        return Setting.setSystemTime(ip, gc);
    }

    public Boolean getSpotMeter() {
        return Setting.getSpotMeter(ip);
    }

    public int setSpotMeter(boolean enable) {
        return Setting.setSpotMeter(ip, enable);
    }

    public Boolean getTimeOsd() {
        return Setting.getTimeOsd(ip);
    }

    public int setTimeOsd(boolean enable) {
        return Setting.setTimeOsd(ip, enable);
    }

    public Boolean getLedState() {
        if(CameraParameters.IsNewAPP){
            return true;
        }
        return Setting.getLedState(ip);
    }

    public int setLedState(boolean enable) {
        return Setting.setLedState(ip, enable);
    }

    public Boolean getBuzzerState() {
        return Setting.getBuzzerState(ip);
    }

    public int setBuzzerState(boolean enable) {
        return Setting.setBuzzerState(ip, enable);
    }

    public int deleteAllFiles() {
        return RemoteFileManager.deleteAllFiles(ip);
    }

    public int upgrade() {
        return RemoteFileManager.upgrade(ip);
    }

    /**
     * A null map is replaced so the reply can still be read. The helper's return value is ignored,
     * and success depends only on the reply's "sdstatus" being "1"; any other or missing value
     * gives -1.
     */
    public int formatSdCard(Map<String, String> map) {
        if (null == map) {
            map = new TreeMap<String, String>();
        }
        RemoteFileManager.formatSdCard(ip, map);
        String formatResult = map.get("sdstatus");
        if ((null != formatResult) && (formatResult.equals("1"))) {
            return 0;
        }
        return -1;
    }

    public void restoreFactorySettings() {
        Setting.restoreFactorySettings(ip);
    }

    public void setWifiSsidPassword( String ssid,  String password) {
        Setting.setWifi(ip, ssid, password);
    }

    public int setWifiToSta(String ssid, String password) {
        return Setting.setWifiToSta(ip, ssid, password);
    }

    public int setWifiToAp() {
        return Setting.setWifiToAp(ip);
    }

    public int getAutoShutdown() {
        return Setting.getAutoShutdown(ip);
    }

    public int setAutoShutdown(int minutes) {
        return Setting.setAutoShutdown(ip, minutes);
    }

    public int getScreenAutoSleep() {
        return Setting.getScreenAutoSleep(ip);
    }

    public int setScreenAutoSleep(int minutes) {
        return Setting.setScreenAutoSleep(ip, minutes);
    }

    public int getScreenBrightness() {
        return Setting.getScreenBrightness(ip);
    }

    public int setScreenBrightness(int bright) {
        return Setting.setScreenBrightness(ip, bright);
    }

    public int getPowerOnUiMode() {
        return Setting.getPowerOnUiMode(ip);
    }

    /**
     * Values outside 0 to 4 are rejected before any request is sent.
     */
    public int setPowerOnUiMode(int onModeOn) {
        if((onModeOn < 0) || (onModeOn> 4)) {
            return -1;
        }
        return Setting.setPowerOnUiMode(ip, onModeOn);
    }

    public String getDefaultIP() {
        return defaultIP;
    }

    public int sleep() {
        return Setting.sleep(ip);
    }

    /**
     * The MAC text must convert to bytes, or the wake-up is aborted. It returns 0 once the wake-up
     * is sent and does not wait for the camera to answer.
     */
    public int wakeup() {
        if(null == macAddress){
            Log.d(TAG, "MAC address is null, wakeup failed");
            return -1;
        }
        byte[] mac = Setting.macAddres2ByteArray(macAddress);

        if(null == mac) {
            Log.d(TAG, "MAC address is invalid, wakeup aborted, MAC:" + macAddress);
            return -1;
        }
        Log.d(TAG, "wake up , MAC:" + macAddress);

        Setting.wakeupDevice(ip, mac);
        return 0;
    }

    public int setBitRate(int bitRate) {
        return Setting.setBitRate( ip, bitRate);
    }

    public int getBitRate() {
        return Setting.getBitRate(ip);
    }

    public int setWifiChannel(int channel) {
        return Setting.setWifiChannel( ip, channel);
    }

    public int getWifiChannel() {
        return Setting.getWifiChannel(ip);
    }

    public String capability;
    /**
     * The cached string feeds supportWakeSleep and supportWorkMode, so those reflect the most
     * recent call; before any call it is "" and both checks on it fail.
     */
    public String getDevCapabilities() {
        capability = Setting.getDevCapabilities(ip);
        return capability;
    }

    /**
     * True when the capability text contains "standby" or the cached device type is "117".
     */
    public boolean supportWakeSleep() {
        if((null != capability) && (capability.contains("standby"))) {
            return true;
        }

        return ((null != deviceAttr) && ("117".equals(deviceAttr.type)));
    }

    /**
     * Under IsNewAPP the answer is the IsSouport flag set by getItemListName; otherwise it is
     * whether the capability text contains "workmode".
     */
    public boolean supportWorkMode() {
        if(CameraParameters.IsNewAPP){
            if(IsSouport){
                return true;
            }
            return false;
        }else {
            return (null != capability) && (capability.contains("workmode"));
        }
    }

    public int Nomode;
    public String Strmode;

    /**
     * A missing or non-numeric "workmode" value makes parseInt throw; that is caught, -1 is
     * returned and Nomode keeps its old value.
     */
    public int getWorkMode() {
        Map<String, String> map = new TreeMap<String, String>();
        Setting.getWorkMode(ip, map);
        try
        {
            Nomode = Integer.parseInt(map.get("workmode"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    public int setWorkMode(int mode) {
        return Setting.setWorkMode( ip, mode);
    }

    /**
     * Under IsNewAPP this returns null while getParameter returns "", which is why
     * loadRemoteWorkModeConfig turns null into "".
     */
    public String getCapability( int mode, int type) {
        if(CameraParameters.IsNewAPP){
            return null;
        }
        return Setting.getCapability(ip, mode, type);
    }
    /**
     * Joins the supported values with commas, for example ["a","b"] gives "a,b"; a null array
     * gives "".
     */
    public String getNewAppCapability(String ItemName) {
        String result = "";
        String[] caps = SetDataUtils.getInstance().getModelSupportParms(ItemName);

        if (caps != null) {
            for (int i = 0; i < caps.length; i++) {
                if (i == 0) {
                    result += caps[i];
                } else {
                    result += "," + caps[i];
                }
            }

        }
        return result;
    }
    /**
     * Linear search that returns the current value of the first item whose name matches, or ""
     * when none does.
     */
    public String getCurrentItemValue(Context mContext,String ItemName) {
        String str="";
        ArrayList<SettingItemModel> data  =SetDataUtils.getInstance().getModelSetData(mContext);
        for (int i = 0; i <data.size() ; i++) {
            if(data.get(i).getItemName().equals(ItemName)){
                str=data.get(i).getCurrentValue();
                break;
            }
        }
        return str;
    }
    public boolean curModeHasItem() {
        CurItemValue = SetDataUtils.getInstance().getCurModeItemValue();
        return !CurItemValue.equals("");
    }
    /**
     * Stores the current mode's resolution value when the reply has a non-empty "item". If the
     * mode has an item, this sets IsSouport and the item name and returns that item's map;
     * otherwise it returns null and leaves IsSouport as it was. It writes through G.dv, not
     * through this object's own fields.
     */
    public TreeMap<String, String> getItemListName() {
       TreeMap<String, String> resolutionItem = SetDataUtils.getInstance().getCurModeResolution();
        if (resolutionItem != null && resolutionItem.containsKey("item")
                && !resolutionItem.get("item").equals("") ) {
                G.dv.modeConfig.GeneralPurposeResolution =resolutionItem.get("value");
        }
        if(curModeHasItem()){
            IsSouport=true;
            G.dv.modeConfig.GeneralPurposeItemName=CurItemValue;
            return  SetDataUtils.getInstance().getCurModeMap(CurItemValue);
        }
        return null;
    }

    /**
     * Only ever sets IsNewDevice to true; when SetDataUtils has no value the flag keeps its
     * previous state.
     */
    public void isNewAppDevice() {
        if(SetDataUtils.getInstance().hasValue()){
            CameraParameters.IsNewDevice=true;
        }
    }

    /**
     * Under IsNewAPP this returns "" without asking the camera.
     */
    public String getParameter(int mode, int type) {
        if(CameraParameters.IsNewAPP){
            return "";
        }
        return Setting.getParameter(ip, mode, type);
    }
    public int setParameter(int mode, int type, String value) {
        return Setting.setParameter(ip, mode, type, value);
    }

}
