/*
 * Defines the contract shared by the player types: a caller registers a listener, loads a path
 * with a media type, drives prepare, play, pause, stop and seek, and gets progress, buffering,
 * volume, error, state and seek-buffering news back through the nested listener.
 */
package com.callario.actioncam.selnelor.dv.player;

public interface HiDVPlayerInterface {
    enum HiDVPlayerStatus {
        PREPARED, /*准备就绪*/
        PLAYING, /*播放中*/
        PAUSED, /*暂停*/
        STOPED, /*停止*/
        RELEASE, /*释放了*/
        ERROR, /*错误*/
    }

    /**
     * Delivered through onSeekBufferringState; the remote player sends -1 as the percent for
     * SEEK_START and SEEK_END and a real percentage only with SEEK_MID.
     */
    enum HiDVPlayerSeekStatus {
        SEEK_START, /*Seek后开始缓冲*/
        SEEK_MID, /*Seek操作期间缓冲中*/
        SEEK_END, /*Seek操作结束*/
    }

    /**
     * Returned by getType so callers can tell implementations apart without instanceof checks.
     */
    enum HiDVPlayerType {
        LOCAL_FILE_PLAYER,
        REMOTE_FILE_PLAYER,
        DMR_PLAYER;
    }

    enum HiDVMediaType{
        PICTURE, /*图片*/
        VIDEO, /*视频*/
    }

    void registerListener(HiDVPlayerListener mPlayerListener);
    void unRegisterListener(HiDVPlayerListener mplayerlistener);
    HiDVPlayerStatus getStatus();
    boolean setDataSource(String mediaPath, HiDVMediaType mediatype);
    boolean prepare();
    boolean play();
    boolean pause();
    boolean stop();
    boolean seek(int msec);
    int getCurrentPosition(); /*播放器当前播放进度*/
    int getDuration(); /*媒体的总时间长度*/
    int getVideoWidth();
    int getVideoHeight();
    void release(); /*移除废弃的播放器对象*/
    boolean setVolume(int index);/*设置播放的音量*/
    HiDVPlayerType getType();


    interface HiDVPlayerListener {
        void onMediaChanged(String mediaPath);
        void onUpdateProgress(int current,int total);
        void onBufferring(int percent);
        void onUpdateVolume(int current);
        void onError(String msg);
        void onTransportStateChange(HiDVPlayerStatus status);
        void onSeekBufferringState(HiDVPlayerSeekStatus status , int seekpercent);
    }

}
