/*
 * Runs player commands on this background HandlerThread and reports the outcomes to a UI Handler.
 * Messages reach handleMessage, which drives the HiDVPlayerInterface under mPlayLock and posts
 * back a result message whose arg1 is CONTROL_SUCCESS or CONTROL_FAIL. The player's listener
 * callbacks forward state, progress, volume, errors and seek buffering to the same UI handler.
 * Call startPlayer first, because VIDEO_PULL builds the player on the stored surface holder.
 * stopPlayer sets the quit flag so that queued commands are dropped, then releases the player.
 */
package com.callario.actioncam.selnelor.dv.player;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

public class PlayControlThread extends HandlerThread implements
        Handler.Callback, HiDVPlayerInterface.HiDVPlayerListener {

    /**
     * Command codes that handleMessage reads from msg.what.
     */
    public static final int VIDEO_PULL = 12;
    public static final int VIDEO_PLAY = 13;
    public static final int VIDEO_STOP = 14;
    public static final int VIDEO_PAUSE = 15;
    public static final int VIDEO_SEEK = 16;
    public static final int SET_VOLUME = 17;
    public static final int IMAGE_PLAY = 103;

    /**
     * Codes sent to the UI handler in what; for command results, arg1 carries CONTROL_SUCCESS or
     * CONTROL_FAIL.
     */
    public static final int VIDEO_PAUSE_RESULT = 21;
    public static final int VIDEO_PLAY_RESULT = 22;
    public static final int VIDEO_SEEK_RESULT = 23;
    public static final int SET_VOLUME_RESULT = 24;
    public static final int IMAGE_PLAY_RESULT = 104;
    public static final int IMAGE_STOP_RESULT = 105;
    public static final int VIDEO_STOP_RESULT = 106;
    public static final int LOCAL_PLAY_SET_URI_RESULT = 26;
    public static final int CONTROL_SUCCESS = 100;
    public static final int CONTROL_FAIL = 101;
    public static final int UPDATE_POSITION = 201;
    public static final int UPDATE_VOLUME = 202;
    public static final int UPDATE_PLAY_STATE_PLAYING = 203;
    public static final int UPDATE_PLAY_STATE_PAUSED = 204;
    public static final int UPDATE_PLAY_STATE_STOPPED = 205;
    public static final int UPDATE_PLAY_STATE_NO_MEDIA_PRESENT = 206;
    public static final int UNSUPPORT_OPERATE = 200;
    public static final int PLAY_ERROR =  400;
    /**
     * Divisor that VIDEO_SEEK applies to the scaled position.
     */
    public static final int SEEKBAR_MAX = 100;
    public static final int SEEK_BUFFERRING_START = 300;
    public static final int SEEK_BUFFERRING_LOAD = 301;
    public static final int SEEK_BUFFERRING_END = 302;

    private static final String TAG = "PlayControlThread";

    /**
     * Null until VIDEO_PULL creates it, and null again after VIDEO_STOP or stopPlayer; every
     * access to it is made under mPlayLock.
     */
    private HiDVPlayerInterface mPlayer;

    /**
     * Written by handleMessage and by the listener callbacks, which hold no lock, so it is
     * volatile; while false, onUpdateProgress drops progress updates.
     */
    private volatile boolean bPlaying = false;
    private final Object mPlayLock = new Object();
    private Handler mUIHandler;
    private SurfaceHolder videoSurfaceHolder;
    private Context mContext;
    /**
     * Once set, handleMessage returns without acting or replying until startPlayer clears it.
     */
    private volatile boolean mBquit = false;
    public PlayControlThread(String name, Handler uiHandler) {
        this(name, uiHandler, null);
    }

    public  PlayControlThread(String name, Handler uiHandler, Context context) {
        super(name);
        mUIHandler = uiHandler;
        mContext = context;
    }

    public void stopPlayer() {
        // The flag is set before taking the lock, so a handleMessage already holding the lock
        // skips its reply, and any later one returns at once.
        mBquit =  true;
        // Clears replies and updates already posted to the UI handler, so none arrive after
        // stopping.
        mUIHandler.removeCallbacksAndMessages(null);
        synchronized (mPlayLock) {
            if (null != mPlayer) {
                mPlayer.stop();
                mPlayer.unRegisterListener(this);
                mPlayer.release();
                mPlayer = null;
            }
        }
    }

    public void startPlayer(SurfaceHolder holder) {
        // Used only by the next VIDEO_PULL; changing it does not affect a player that already
        // exists.
        videoSurfaceHolder = holder;
        mBquit =  false;
    }

    @Override
    public synchronized void start() {
        super.start();
    }

    @Override
    public boolean quit() {
        // Runs before the looper quits; the method it calls is currently empty.
        unRegisterDeviceListener();
       return super.quit();
    }

    public void unRegisterDeviceListener() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = false;
        Log.d("575421546", "handleMessage:  --------1-----------   开始播放");
        // The reply defaults to UNSUPPORT_OPERATE with ret false, so a command whose player is
        // null is reported as UNSUPPORT_OPERATE with arg1 CONTROL_FAIL.
        Message retMsg =  mUIHandler.obtainMessage();
        retMsg.what = UNSUPPORT_OPERATE;
        synchronized (mPlayLock) {
            if(mBquit) {
                // Consumes the message without replying; retMsg is obtained but never sent.
                return true;
            }
            switch (msg.what) {
                case IMAGE_PLAY:
                    Log.d("575421546", "handleMessage:  -------------------   IMAGE_PLAY");
                    if (null != mPlayer) {
                        ret = mPlayer.play();
                        retMsg.what = IMAGE_PLAY_RESULT;
                    }
                    break;
                case VIDEO_PULL:
                    // Replaces any existing player. The reply's what stays UNSUPPORT_OPERATE, and
                    // arg1 reflects the combined result of the setup steps.
                    if (null != mPlayer) {
                        mPlayer.unRegisterListener(this);
                        mPlayer.stop();
                        mPlayer.release();
                    }
                    mPlayer = new HiDVRemoteFilePlayer(mContext,videoSurfaceHolder);
                    mPlayer.registerListener(this);
                    Log.i(TAG, "REMOTE DataSource=" + msg.obj);
                    // msg.obj must be non-null here, or toString throws.
                    String dataUri = msg.obj.toString();
                    // HTTP sources are played from the .LRV file instead of the .MP4
                    if(dataUri.startsWith("http://")) {
                        dataUri = dataUri.replace(".MP4", ".LRV");
                    }
                    ret = mPlayer.setDataSource(dataUri, HiDVPlayerInterface.HiDVMediaType.VIDEO);
                    // &= does not short-circuit, so prepare and play still run after an earlier
                    // step fails, and a single failure leaves ret false.
                    ret &= mPlayer.prepare();

                    try {
                        // The sleep holds mPlayLock for a second, so the getters on other threads
                        // block meanwhile; if interrupted, play is skipped and bPlaying keeps its
                        // old value.
                        Thread.sleep(1000);
                        ret &= mPlayer.play();
                        Log.d("575421546", "handleMessage:  -------------------   VIDEO_PULL");
                        bPlaying = ret;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
                case VIDEO_PLAY:
                    Log.d("575421546", "handleMessage:  -------------------   VIDEO_PLAY");
                    if (null != mPlayer) {
                        try {
                         // Same one-second wait under the lock; on interruption, ret stays false
                         // and the reply is UNSUPPORT_OPERATE with CONTROL_FAIL.
                         Thread.sleep(1000);
                         ret = mPlayer.play();
                         bPlaying = ret;
                         retMsg.what = VIDEO_PLAY_RESULT;
                       } catch (InterruptedException e) {
                          e.printStackTrace();
                       }

                    }
                    break;
                case VIDEO_STOP:
                    Log.d("575421546", "handleMessage:  -------------------   VIDEO_STOP");
                    if (null != mPlayer) {
                        Log.d("575421546", "handleMessage:  -------------------   VIDEO_STOP    mPlayer!=null ");
                        // The listener is removed before stop, so the STOPED callback that stop
                        // may trigger does not reach the UI handler.
                        mPlayer.unRegisterListener(this);
                        Log.d("575421546", "handleMessage:  -----------------   播放器的监听已经移除 ");
                        ret = mPlayer.stop();
                        Log.d("575421546", "handleMessage:  -----------------   播放器已经stop ");
                        Log.d("575421546", "handleMessage:  -------------------   VIDEO_STOP   发出去了");
                        Log.d("575421546", "handleMessage:  -----------------   播放器准备释放 ");
                        mPlayer.release();
                        mPlayer = null;
                        Log.d("575421546", "handleMessage:  -----------------   播放器已经置空 ");
                        // bPlaying becomes false only when stop reported success.
                        bPlaying = !ret;
                        Log.d("575421546", "handleMessage:  -----------------   准备发送消息出去 ");
                        retMsg.what = VIDEO_STOP_RESULT;
                    } else {
                        Log.d("575421546", "handleMessage:  -------------------   VIDEO_STOP    mPlayer==null ");
                    }
                    break;
                case VIDEO_PAUSE:
                    Log.d("575421546", "handleMessage:  -------------------   VIDEO_PAUSE");
                    if (null != mPlayer) {
                        ret = mPlayer.pause();
                        // A successful pause clears bPlaying; a failed pause leaves it true.
                        bPlaying = !ret;
                        retMsg.what = VIDEO_PAUSE_RESULT;
                    }
                    break;
                case VIDEO_SEEK:
                    Log.d("575421546", "handleMessage:  -------------------   VIDEO_SEEK");
                    if (null != mPlayer) {
                        // the remote file player gets the position scaled by 1000
                        int pos = ((Integer)msg.obj) * (mPlayer.getType() == HiDVPlayerInterface.HiDVPlayerType.REMOTE_FILE_PLAYER ? 1000 : 1);
                        ret = mPlayer.seek(pos/SEEKBAR_MAX);
                        retMsg.what = VIDEO_SEEK_RESULT;
                    }
                    break;
                case SET_VOLUME:
                    Log.d("575421546", "handleMessage:  -------------------   SET_VOLUME");
                    if (null != mPlayer) {
                        // msg.obj must be an Integer. The reply below is SET_VOLUME_RESULT even
                        // with no player, and in that case arg1 is CONTROL_FAIL.
                        ret = mPlayer.setVolume((Integer) msg.obj);
                    }
                    retMsg.what = SET_VOLUME_RESULT;
                    break;
                default:
                    retMsg.what = UNSUPPORT_OPERATE;
                    ret = false;
                    break;
            }
            Log.i(TAG, "operate:" + msg.what + (ret ? " success" : " failed"));
            retMsg.arg1 = ret ? CONTROL_SUCCESS : CONTROL_FAIL;
            // No reply is sent if stopPlayer ran while this command was in progress.
            if(!mBquit) {
                mUIHandler.sendMessage(retMsg);
            }
        }
        return true;
    }

    /**
     * Like the other getters, returns 0 without a player, and waits for any command in
     * handleMessage, including its sleeps.
     */
    public int getVideoHeight() {
        int height = 0;
        synchronized (mPlayLock) {
           if (null != mPlayer) {
               height = mPlayer.getVideoHeight();
           }
        }
        return height;
    }

    public int getVideoWidth() {
        int width = 0;
        synchronized (mPlayLock) {
            if (null != mPlayer) {
                width = mPlayer.getVideoWidth();
            }
        }
        return width;
    }

    public int getDuration() {
        int duration = 0;
        synchronized (mPlayLock) {
            if (null != mPlayer) {
                duration = mPlayer.getDuration();
            }
        }
        return duration;
    }

    public int getCurrentPosition() {
        int pos = 0;
        synchronized (mPlayLock) {
            if (null != mPlayer) {
                pos = mPlayer.getCurrentPosition();
            }
        }
        return pos;
    }



    /**
     * Detaches this object under the lock without stopping or releasing the player.
     */
    public void unRegisterPlayListener() {
        synchronized (mPlayLock) {
            if (null != mPlayer) {
                Log.d("575421546", "unRegisterPlayListener:  ---------------  去除注册监听");
                mPlayer.unRegisterListener(this);
            } else {
                Log.d("575421546", "unRegisterPlayListener:  ---------------  mPlayer==null");
            }
        }
    }

    //播放状态切换
    @Override
    public void onTransportStateChange(
            HiDVPlayerInterface.HiDVPlayerStatus currentStatus) {
        // Called by the player outside mPlayLock; it updates only bPlaying and posts an empty
        // state message. Other states are ignored.
        Log.d(TAG, "currentStatus=" + currentStatus.toString());
        switch(currentStatus) {
            case STOPED:
                bPlaying = false;
                mUIHandler.sendEmptyMessage(UPDATE_PLAY_STATE_STOPPED);
                Log.i(TAG, "onTransportStateChange: Stoped");
                break;
            case PAUSED:
                bPlaying = false;
                mUIHandler.sendEmptyMessage(UPDATE_PLAY_STATE_PAUSED);
                Log.i(TAG, "onTransportStateChange: Paused");
                break;
            case PLAYING:
                bPlaying = true;
                mUIHandler.sendEmptyMessage(UPDATE_PLAY_STATE_PLAYING);
                Log.i(TAG, "onTransportStateChange: Playing");
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msgCode) {
        // The error code string reaches the UI as obj with what PLAY_ERROR.
        bPlaying =  false;
        Message msg = mUIHandler.obtainMessage();
        msg.what = PLAY_ERROR;
        msg.obj = msgCode;
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void onUpdateProgress(int duration, int currentPostion) {
        // Example: between SEEK_START and SEEK_END, or after a successful pause, bPlaying is false
        // and updates are dropped.
        if (bPlaying) {
            Message msg = mUIHandler.obtainMessage();
            msg.what = UPDATE_POSITION;
            msg.arg1 = duration;
            msg.arg2 = currentPostion;
            mUIHandler.sendMessage(msg);
        }
    }

    /**
     * 音量
     */
    @Override
    public void onUpdateVolume(int vol) {
        // Forwarded without checking bPlaying, with the volume in arg1.
        Message msg = mUIHandler.obtainMessage();
        msg.what = UPDATE_VOLUME;
        msg.arg1 = vol;
        mUIHandler.sendMessage(msg);
    }
    @Override
    public void onMediaChanged(String currentURI) {

    }
    @Override
    public void onBufferring(int percent) {
    }
    @Override
    public void onSeekBufferringState(HiDVPlayerInterface.HiDVPlayerSeekStatus state, int percent) {
        // For any state not listed below, this message is still sent, with what left at 0.
        Message msg = mUIHandler.obtainMessage();
        switch (state) {
            case SEEK_START:
                // Clears bPlaying so progress is suppressed during seek buffering; SEEK_END sets
                // it true again even if playback was paused before the seek.
                bPlaying = false;
                msg.what = SEEK_BUFFERRING_START;
                break;
            case SEEK_MID:
                msg.what = SEEK_BUFFERRING_LOAD;
                msg.arg1 = percent;
                break;
            case SEEK_END:
                bPlaying = true;
                msg.what = SEEK_BUFFERRING_END;
                break;

            default:
                break;

        }
        mUIHandler.sendMessage(msg);
    }
}
