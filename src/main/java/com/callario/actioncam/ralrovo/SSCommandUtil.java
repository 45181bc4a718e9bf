/*
 * Builds the HTTP and RTSP URL strings sent to the camera; it sends nothing and holds no state.
 * Each request method hands an endpoint name to UNIVERSAL_PART, which joins the HTTP scheme,
 * SSConstant.SS_IP, /cgi-bin/hi3510/ and .cgi, then appends -key=value pairs from its arguments in
 * a fixed order. String arguments are appended as given, with no encoding or range checks.
 * previewLiveStream is the one method that builds an RTSP address instead.
 */
package com.callario.actioncam.ralrovo;

public class SSCommandUtil {
    private static final String SS_PROTOCOL_HTTP   = "http://";
    private static final String SS_PROTOCOL_RTSP   = "rtsp://";
    /**
     * The port is kept as text, and appending it yields the same digits an int would:
     * host:554/livestream/12.
     */
    private static final String SS_LIVE_STREAM_PORT   = "554";
    private static final String SS_CGI   = ".cgi";
    private static final String SS_LIVE_STREAM_PATH   = "/livestream/12";

    /**
     * The trailing slash lets UNIVERSAL_PART put the endpoint name straight after it, giving
     * <host>/cgi-bin/hi3510/getfiletypecount.cgi for getFileCount.
     */
    private static final String SS_BASE_PATH    = "/cgi-bin/hi3510/";
    /**
     * Endpoint names slot between the base path and .cgi. SS_RECORD and SS_QUICK_STORIES_ADD_TIME
     * hold the same name and are told apart only by the -cmd value their builders add.
     */
    private static final String SS_GET_DEVICE_ATTR  = "getdeviceattr";
    private static final String SS_GET_FILE_COUNT   = "getfiletypecount";
    private static final String SS_GET_FILE_LIST    = "getfilelist";
    private static final String SS_GET_FILE_LIST_IOS    = "getfilelistinfoios";
    private static final String SS_DELETE_FILE  = "deletefile";
    private static final String SS_GET_FILE_INFO    = "getfileinfo";
    private static final String SS_GET_ALL_WORK_MODE    = "getallworkmode";
    private static final String SS_GET_CUR_WORK_MODE    = "getcurworkmode";
    private static final String SS_SET_CUR_WORK_MODE    = "setcurworkmode";
    private static final String SS_GET_BATTERY_INFO    = "getbatterycapacity";
    private static final String SS_GET_SD_STATUS    = "getsdstate";
    private static final String SS_GET_PRIMARY_MENU_ITEM    = "getprimarymenuitem";
    private static final String SS_GET_SECOND_MENU_ITEM = "getsecondmenuitem";
    private static final String SS_GET_CUR_PARAM = "getcurparameter";
    private static final String SS_SET_CUR_PARAM = "setcurparameter";
    private static final String SS_GET_WIFI = "getwifi";
    private static final String SS_SET_WIFI = "setwifi";
    private static final String SS_FORMAT_SD    = "sdcommand";
    private static final String SS_REST    = "reset";
    private static final String SS_SET_SYSTEM_TIME    = "setsystime";
    private static final String SS_PHOTO = "photo";
    private static final String SS_RECORD = "record";
    private static final String SS_EXIT_QUICK_REC = "exitquickrec";
    private static final String SS_GET_CAMERA_STATUS = "getcamerastatus";
    private static final String SS_SET_CAMERA_STATUS = "setcamerastatus";
    private static final String SS_GET_CUR_ALL_INFO    = "getcurallinfo";
    private static final String SS_QUICK_STORIES_ADD_TIME    = "record";
    private static final String SS_GET_DIRNAME    = "getdirname";

    /**
     * Reads SS_IP each time, so a host set later applies to every URL built after it. The
     * synchronized callers already hold the class monitor, and this nested call re-enters it.
     */
    private static synchronized String UNIVERSAL_PART(String cmd) {
        StringBuilder sb = new StringBuilder();
        sb.append(SS_PROTOCOL_HTTP)
                .append(SSConstant.SS_IP)
                .append(SS_BASE_PATH)
                .append(cmd)
                .append(SS_CGI);

        return sb.toString();
    }

    /**
     * Joins the RTSP scheme, host, colon, port and /livestream/12 without UNIVERSAL_PART, so no
     * CGI path, .cgi suffix or query is added.
     */
    public static synchronized String previewLiveStream() {
        StringBuilder sb = new StringBuilder();
        sb.append(SS_PROTOCOL_RTSP)
                .append(SSConstant.SS_IP)
                .append(':')
                .append(SS_LIVE_STREAM_PORT)
                .append(SS_LIVE_STREAM_PATH);

        return sb.toString();
    }

    public static synchronized String getDeviceAttr() {
        return UNIVERSAL_PART(SS_GET_DEVICE_ATTR);
    }

    public static synchronized String getFileCount() {
        return UNIVERSAL_PART(SS_GET_FILE_COUNT);
    }

    public static synchronized String getDirname() {
        return UNIVERSAL_PART(SS_GET_DIRNAME);
    }

    /**
     * type 0 selects Photo, and every other value, negatives included, selects Video. Example:
     * getFileList(0, 9, 1) ends in ?-start=0&-end=9&-type=Video; with type 0 the last pair is
     * -type=Photo.
     */
    public static synchronized String getFileList(int start, int end, int type) {
        String typestr = "Video";
        if (type == 0) {
            typestr = "Photo";
        }
        return UNIVERSAL_PART(SS_GET_FILE_LIST) + "?-start=" + start + "&-end=" + end + "&-type=" + typestr;
    }

    /**
     * Builds the same query as the int overload, but the caller's folder string becomes the -type
     * value unchanged, so values other than Photo and Video can be sent.
     */
    public static synchronized String getFileList(int start, int end, String folder) {
        return UNIVERSAL_PART(SS_GET_FILE_LIST) + "?-start=" + start + "&-end=" + end + "&-type=" + folder;
    }

    public static synchronized String getFileListAndInfo(int start, int end) {
        return UNIVERSAL_PART(SS_GET_FILE_LIST_IOS) + "?-start=" + start + "&-end=" + end;
    }

    /**
     * fileName is appended without URL encoding, so callers pass it in the form the query needs.
     */
    public static synchronized String deleteFile(String fileName) {
        return UNIVERSAL_PART(SS_DELETE_FILE) + "?-name=" + fileName;
    }

    public static synchronized String getFileInfo(String fileName) {
        return UNIVERSAL_PART(SS_GET_FILE_INFO) + "?-name=" + fileName;
    }

    public static synchronized String getAllWorkMode() {
        return UNIVERSAL_PART(SS_GET_ALL_WORK_MODE);
    }

    public static synchronized String getCurWorkMode() {
        return UNIVERSAL_PART(SS_GET_CUR_WORK_MODE);
    }

    public static synchronized String setCurWorkMode(String workModeCode) {
        return UNIVERSAL_PART(SS_SET_CUR_WORK_MODE) + "?-workmode=" + workModeCode;
    }

    public static synchronized String getBatteryInfo() {
        return UNIVERSAL_PART(SS_GET_BATTERY_INFO);
    }

    public static synchronized String getSDStatus() {
        return UNIVERSAL_PART(SS_GET_SD_STATUS);
    }

    public static synchronized String getPrimaryMenuItem(String workModeCode) {
        return UNIVERSAL_PART(SS_GET_PRIMARY_MENU_ITEM) + "?-workmode=" + workModeCode;
    }

    public static synchronized String getSecondMenuItem(String workModeCode, String name) {
        return UNIVERSAL_PART(SS_GET_SECOND_MENU_ITEM) + "?-workmode=" + workModeCode + "&-name=" + name;
    }

    /**
     * name is appended as given, spaces included; nothing processes cmd before it is returned.
     */
    public static synchronized String getCurParam(String workModeCode, String name) {
        String cmd = UNIVERSAL_PART(SS_GET_CUR_PARAM) + "?-workmode=" + workModeCode + "&-name=" + name;

        return cmd;
    }

    /**
     * The three pairs keep a fixed order (-workmode, -name, -value), and none is encoded.
     */
    public static synchronized String setCurParam(String workModeCode, String propName, String propValue) {
        return UNIVERSAL_PART(SS_SET_CUR_PARAM) + "?-workmode=" + workModeCode +
                "&-name=" + propName +
                "&-value=" + propValue;
    }

    public static synchronized String getWiFi() {
        return UNIVERSAL_PART(SS_GET_WIFI);
    }

    public static synchronized String setWiFi(String wifiSsid, String WiFiKey) {
        return UNIVERSAL_PART(SS_SET_WIFI) +
                "?&-wifissid=" + wifiSsid +
                "&-wifikey=" + WiFiKey;
    }

    /**
     * The query is fixed, with the -format flag and -partition=1, so callers cannot pick another
     * partition.
     */
    public static synchronized String formatSD() {
        return UNIVERSAL_PART(SS_FORMAT_SD) + "?-format&-partition=1";
    }

    public static synchronized String reset() {
        return UNIVERSAL_PART(SS_REST);
    }

    public static synchronized String setSystemTime(String time) {
        return UNIVERSAL_PART(SS_SET_SYSTEM_TIME) +
                "?-time=" + time;
    }

    /**
     * Start and stop share the record endpoint and differ only in -cmd.
     */
    public static synchronized String startRecord() {
        return UNIVERSAL_PART(SS_RECORD) + "?-cmd=start";
    }

    public static synchronized String stopRecord() {
        return UNIVERSAL_PART(SS_RECORD) + "?-cmd=stop";
    }

    /**
     * PhotoMode fills -type ahead of -cmd, so startPhoto(x) ends in ?-type=x&-cmd=start.
     */
    public static synchronized String startPhoto(String PhotoMode) {
        return UNIVERSAL_PART(SS_PHOTO) + "?-type=" + PhotoMode + "&-cmd=start";
    }

    public static synchronized String stopPhoto(String PhotoMode) {
        return UNIVERSAL_PART(SS_PHOTO) + "?-type=" + PhotoMode + "&-cmd=stop";
    }

    public static synchronized String exitQuickRec() {
        return UNIVERSAL_PART(SS_EXIT_QUICK_REC);
    }


    public static synchronized String getCameraStatus() {
        return UNIVERSAL_PART(SS_GET_CAMERA_STATUS);
    }

    public static synchronized String setCameraStatus(String status) {
        return UNIVERSAL_PART(SS_SET_CAMERA_STATUS) + "?-status=" + status;
    }

    public static synchronized String getCurAllInfo() {
        return UNIVERSAL_PART(SS_GET_CUR_ALL_INFO);
    }

    /**
     * Uses the record endpoint with a fixed -cmd value that holds a space, appended unescaped.
     */
    public static synchronized String quickStoriesAddTime() {
        return UNIVERSAL_PART(SS_QUICK_STORIES_ADD_TIME) + "?-cmd=Quick Stories";
    }
}
