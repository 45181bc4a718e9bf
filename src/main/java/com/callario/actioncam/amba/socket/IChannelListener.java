/*
 * Defines the integer event and error ids that the command, data and stream channels hand to one
 * callback, onChannelEvent, together with an optional payload object and string arguments. The ids
 * are grouped by range: command events and errors lie below 0x0100, data-channel events start at
 * 0x0200 and stream events start at 0x0400.
 */
package com.callario.actioncam.amba.socket;

public interface IChannelListener {
    int CMD_CHANNEL_MSG = 0x0000;

    int CMD_CHANNEL_EVENT_INIT = 0x0001;
    int CMD_CHANNEL_EVENT_SHUTDOWN = 0x0002;
    int CMD_CHANNEL_EVENT_LOG = 0x0003;
    int CMD_CHANNEL_EVENT_SHOW_ALERT = 0x0004; //显示提示信息
    int CMD_CHANNEL_EVENT_LS = 0x0005; // 列举文件列表
    int CMD_CHANNEL_EVENT_DEL = 0x0006;
    int CMD_CHANNEL_EVENT_GET_FILE = 0x0007;    // 获取文件
    int CMD_CHANNEL_EVENT_GET_INFO = 0x0008;
    int CMD_CHANNEL_EVENT_RESETVF = 0x0009;
    int CMD_CHANNEL_EVENT_GET_ALL_SETTINGS = 0x000A;
    int CMD_CHANNEL_EVENT_GET_OPTIONS = 0x000B;
    int CMD_CHANNEL_EVENT_SET_SETTING = 0x000C;
    int CMD_CHANNEL_EVENT_CONNECTED = 0x000D;
    // get space
    int CMD_CHANNEL_EVENT_GET_SPACE = 0x000F;
    int CMD_CHANNEL_EVENT_GET_NUM_FILES = 0x0010;
    int CMD_CHANNEL_EVENT_GET_DEVINFO = 0x0011;
    int CMD_CHANNEL_EVENT_FORMAT_SD = 0x0012;
    int CMD_CHANNEL_EVENT_PUT_FILE = 0x0013;
    int CMD_CHANNEL_EVENT_BATTERY_LEVEL = 0x0014;
    int CMD_CHANNEL_EVENT_RECORD_TIME = 0x0015;

    int CMD_CHANNEL_EVENT_STOP_VF = 0x0016;
    int CMD_CHANNEL_EVENT_START_SESSION = 0x0017;
    int CMD_CHANNEL_EVENT_STOP_SESSION = 0x0018;

    int CMD_CHANNEL_EVENT_START_CONNECT = 0x0020;
    int CMD_CHANNEL_EVENT_START_LS = 0x0021;
    /**
     * The list switches from hex to decimal here. 34 and 35 are 0x22 and 0x23, so the ids stay
     * consecutive after START_LS at 0x21, and SET_ATTRIBUTE below is 36.
     */
    int CMD_CHANNEL_EVENT_WAKEUP_START= 34;
    int CMD_CHANNEL_EVENT_WAKEUP_OK= 35;

    int CMD_CHANNEL_EVENT_SET_ATTRIBUTE = 0x0024;
    int CMD_CHANNEL_EVENT_GET_THUMB= 37;

    /**
     * These are declared out of order: SET_ZOOM is 38 and GET_ZOOM_INFO is 39, which continue
     * after GET_THUMB at 37.
     */
    int CMD_CHANNEL_EVENT_GET_ZOOM_INFO= 39;
    int CMD_CHANNEL_EVENT_SET_ZOOM= 38;

    int CMD_CHANNEL_EVENT_QUERY_SESSION_HOLDER= 40;
    int CMD_CHANNEL_EVENT_GET_WIFI_SETTING= 41;


    /**
     * The ids jump from 41 to 48, so 42 to 47 are not assigned in this interface.
     */
    int CMD_CHANNEL_EVENT_GET_ALL_WORK_MODE= 48;
    int CMD_CHANNEL_EVENT_GET_CUR_WORK_MODE= 49;
    int CMD_CHANNEL_EVENT_SET_CUR_WORK_MODE= 50;
    int CMD_CHANNEL_EVENT_TAKE_PHOTO= 51;
    int CMD_CHANNEL_EVENT_STOP_PHOTO= 52;
    int CMD_CHANNEL_EVENT_START_RECORD= 53;
    int CMD_CHANNEL_EVENT_STOP_RECORD= 54;

    int CMD_CHANNEL_EVENT_GET_SYSTEM_WORK_STATE= 55;
    int CMD_CHANNEL_EVENT_GET_BATTERY_INFO= 56;
    int CMD_CHANNEL_EVENT_GET_SD_STATE= 57;

    int CMD_CHANNEL_EVENT_GET_PRIMARY_MENU_ITEM= 58;

    int CMD_CHANNEL_EVENT_GET_FILE_COUNT= 59;

    int CMD_CHANNEL_EVENT_GET_FILE_LIST_INFO_IOS= 60;
    int CMD_CHANNEL_EVENT_SYNC_SYSTEM_TIME= 61;
    int CMD_CHANNEL_EVENT_DELETE_FILE= 62;
    int CMD_CHANNEL_EVENT_DELETE_ALL_TYPE_FILE= 63;

    int CMD_CHANNEL_EVENT_GET_SECOND_MENU_ITEM= 64;

    int CMD_CHANNEL_EVENT_SET_CUR_PARAMETER= 65;
    int CMD_CHANNEL_EVENT_RESET_FACTORY= 66;
    int CMD_CHANNEL_EVENT_QS_ADD_TIME= 67;
    int CMD_CHANNEL_EVENT_GET_FILE_LIST= 68;
    int CMD_CHANNEL_EVENT_GET_FILE_INFO= 69;




    //  connect callback
    int CMD_CHANNEL_ERROR_TIMEOUT = 128; //超时
    int CMD_CHANNEL_ERROR_INVALID_TOKEN = 129; //无效的token
    int CMD_CHANNEL_ERROR_BLE_INVALID_ADDR = 130; //bleaddr是无效的
    int CMD_CHANNEL_ERROR_BLE_DISABLED = 131;
    int CMD_CHANNEL_ERROR_BROKEN_CHANNEL = 132; //断开连接
    int CMD_CHANNEL_ERROR_WAKEUP = 133; //唤醒失败
    int CMD_CHANNEL_ERROR_CONNECT = 134; //连接失败
    int CMD_CHANNEL_ERROR_CONTENT = 135; //内容错误
    int CMD_CHANNEL_ERROR_UNKNOW = 136; //未知错误
    int CMD_CHANNEL_ERROR_LINK_REFUSE =137; //数据不可连接
    /**
     * ANDing an id with this mask clears its low eight bits and leaves its group. For example,
     * 0x0201 gives 0x0200 (DATA_CHANNEL_MSG), while 0x0015 and the error 133 both give 0
     * (CMD_CHANNEL_MSG).
     */
    int MSG_MASK = 0x7fffff00;


    // 数据通道的消息
    int DATA_CHANNEL_MSG = 0x0200;
    /**
     * This shares the value 0x0200 with DATA_CHANNEL_MSG, so the two cannot both be case labels in
     * one switch. The same holds for STREAM_CHANNEL_MSG and STREAM_CHANNEL_EVENT_BUFFERING.
     */
    int DATA_CHANNEL_EVENT_GET_START = 0x0200;
    int DATA_CHANNEL_EVENT_GET_PROGRESS = 0x0201;
    int DATA_CHANNEL_EVENT_GET_FINISH = 0x0202;
    int DATA_CHANNEL_EVENT_PUT_START = 0x0203;
    int DATA_CHANNEL_EVENT_PUT_PROGRESS = 0x0204;
    int DATA_CHANNEL_EVENT_PUT_FINISH = 0x0205;
    int DATA_CHANNEL_EVENT_PUT_MD5 = 0x0206; //计算MD5

    // 媒体流通道的消息
    int STREAM_CHANNEL_MSG = 0x0400;
    int STREAM_CHANNEL_EVENT_BUFFERING = 0x0400;
    int STREAM_CHANNEL_EVENT_PLAYING = 0x0401;
    int STREAM_CHANNEL_ERROR_PLAYING = 0x0402;
    int STREAM_CHANNEL_EVENT_PHOTOSTART = 0x0403; //进入拍照模式
    int STREAM_CHANNEL_EVENT_PHOTOEND = 0x0404; //退出拍照模式


    /**
     * What eventData and args hold depends on the id. For example, LanguageUtil reads a local file
     * path from eventData on DATA_CHANNEL_EVENT_GET_FINISH, and on CMD_CHANNEL_EVENT_GET_FILE it
     * reads the remote path from args[0] and its size, as a decimal string, from args[1].
     */
    void  onChannelEvent(int eventId, Object eventData, String... args);
}
