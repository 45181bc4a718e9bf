/*
 * Plays a list of video paths passed in the launching intent, one at a time, on a SurfaceView with
 * an overlay of back, play/pause, previous and next controls and a seek bar. The actual player
 * runs on PlayControlThread: the UI sends it numeric command codes through mPlayControlHandler,
 * and it reports status codes back to PlayStateChangedHandler on the main thread. EventHandler,
 * also on the main thread, hides the overlay 8 seconds after the last interaction and polls the
 * playback position every 500 ms while playing. The player is started when the surface is created,
 * and the surface is resized whenever the orientation or the known video size changes.
 */
package com.callario.actioncam.selnelor.dv.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.wifi.WifiDisconnectReceiver;
import com.callario.xtugo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 视频播放界面。包含3部分：TitleBar、Bottom toolbar、VideoView
 *  顶部标题栏： 标题
 *  底部工具条： ＜＜ （上一曲） | >/|| （播放/暂停） |  >> （下一曲）
 *  中间为视频View。
 *  中间的VideoView，旋转手机时，要根据屏幕方向对它的尺寸进行调整。
 */
public class VideoControlActivity extends Activity {
    private final static String TAG = "VideoControlActivity";
    /**
     * Extra key for the ArrayList<String> of video paths, read in onCreate with
     * getStringArrayListExtra.
     */
    public final static String INTENT_FLAG_LIST = "list";
    /**
     * Extra key for the starting position in that list; a value at or past the list size is reset
     * to 0.
     */
    public final static String INTENT_FLAG_START_INDEX = "start";

    /**
     * These three codes are used only on mEventHandler and are separate from the numeric codes
     * exchanged with PlayControlThread.
     */
    private final static int MSG_REFRESH_PROGRESS = 1;
    private final static int MSG_SHOW_OVERLAY = 2;
    private final static int MSG_HIDE_OVERLAY = 3;

    private WifiDisconnectReceiver disconnectReceiver; //wifi连接断开广播
    private TextView txtDialog;
    private ImageView imageLine;

    private ImageView ivBack    = null; //返回
    private ImageView ivPlay    = null; //播放/暂停
    private ImageView ivNext    = null; //下一个
    private ImageView ivPrev    = null; //上一个
    private RelativeLayout layoutOverlay = null; //包括3个按钮：后退，播放/暂停，前进。
    private TextView tvCurrentPosition  = null;
    private TextView tvDuration         = null;
    private TextView tvTitle            = null;
    private SeekBar seekBar             = null;
    private SurfaceView surface         = null;

    /**
     * True while the user drags the seek bar with a known duration; it stops both the polling loop
     * and refreshProgress so the thumb is not moved under the finger, and it is cleared on release
     * or on status code 23.
     */
    private boolean bSeeking = false; //是否正在调节进度。
    private int mCurrentPosition; //单位：秒
    private Dialog mLoadingDialog;
    private View vDialog;
    /**
     * Last portrait surface height computed from the video's aspect ratio, reused by
     * resizeSurfaceView when the thread reports no video size.
     */
    private int srcVideoHeight = 0;
    private ArrayList<String> mAllURIs       = null;
    /**
     * Index into mAllURIs of the current video; the prev/next listener only moves it within 0 to
     * size-1.
     */
    private int playingIndex    = 0;
    /**
     * Bound to the play thread's looper, so every message sent here is handled on that thread, not
     * on the UI thread.
     */
    private Handler mPlayControlHandler;//消息处理句柄
    /**
     * Set only in onDestroy; checked before touching the dialog or refreshing progress.
     */
    private boolean isDestory = false;  //Activity是否销毁
    private boolean isPause = false;
    /**
     * Drives the play button's meaning and the polling loop; refreshViewStatus in onCreate sets it
     * to false before any playback starts.
     */
    private boolean isPlaying = true; //播放状态
    /**
     * True once the current path has been sent with code 12; while false, the play button sends
     * the path again instead of resume code 13. Failure codes reset it.
     */
    private boolean isClickPlay = false; //是否开始播放
    private int screenWidth;
    private int screenHeight;
    private float density;

    /**
     * Mirrors layoutOverlay's visibility so show and hide messages do nothing when the overlay is
     * already in that state.
     */
    private boolean isShowOverlay = true;

    /**
     * Total length in seconds; 0 means unknown, and seeking is disabled in that case.
     */
    private int mDuration = 0;
    private PlayControlThread mPlayControlThread = null;
    static {
        G.loadLibrarys();
    }


    //region ============ Callbacks & Listener

    //控制器
    private Handler mPlayStateChangedHandler = new PlayStateChangedHandler();
    private Handler mEventHandler = new EventHandler(this);

    /**
     * Views must be found and the play thread started before setCallbacks, because the surface
     * callback and the button listeners use both.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmc_video_control);
        Log.d(TAG, "onCreate");
        // do(1)  首先初始化页面控件
        findAllViews();

        // do(2)  根据手机获得手机屏幕的宽和高
        updateScreenWidthHeight();

        // do(3)  获取路径
        Intent intent = getIntent();
        // Without the list extra, mAllURIs stays null and playingIndex stays 0, so the title bar
        // and prev/next do nothing.
        if (intent != null) {
            mAllURIs = intent.getStringArrayListExtra(INTENT_FLAG_LIST);
            if(mAllURIs!=null) {
                playingIndex = intent.getIntExtra(INTENT_FLAG_START_INDEX, 0); //获得开始索引
                if (playingIndex >= mAllURIs.size()) {
                    playingIndex = 0;
                }
            }
            isDestory = false;
        } else {
            finish();
        }

        // do(4)  开始
        startPlayControlHandler();

        // do(5)  callbacks to the buttons of this page.
        setCallbacks();

        // do(6)  refresh play view and titlebar
        refreshViewStatus();
        refreshTitleBar();

        // Starts the first 8-second auto-hide of the overlay.
        mEventHandler.sendEmptyMessageDelayed(MSG_HIDE_OVERLAY, 8000);

        //获取总时长信息
        new Handler(Looper.myLooper()).postDelayed(() -> VideoControlActivity.this.runOnUiThread(() ->
        {
            // Reads the duration in milliseconds 500 ms after creation and keeps whole seconds,
            // e.g. 125400 ms becomes 125.
            VideoControlActivity.this.mDuration = mPlayControlThread.getDuration() / 1000;
        }), 500);
    }

    //启动播放控制线程
    private void startPlayControlHandler() {

            // A new thread is created only when none is alive, so repeated calls reuse the running
            // one. The handler uses the thread object as its Handler.Callback, so
            // PlayControlThread itself handles every command code.
            if (mPlayControlThread == null || !this.mPlayControlThread.isAlive()) {
                mPlayControlThread = new PlayControlThread(("PlayControlThread"),
                        mPlayStateChangedHandler,
                        this);
                this.mPlayControlThread.start();
                mPlayControlHandler = new Handler(mPlayControlThread.getLooper(), mPlayControlThread);

            }
    }

    /**
     * 停止 PlayControlThread
     */
    private void stopMessageHandler() {
        // Ends the play thread's looper; onDestroy clears its queued messages first.
        mPlayControlThread.quit();
    }



    /**
     * Runs on the main thread and turns PlayControlThread status codes into UI state. For codes
     * 26, 22 and 21, arg1 == 100 counts as success.
     */
    private class PlayStateChangedHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "msg.what = " + msg.what);
            switch (msg.what) {
                // Code 300 shows the loading dialog and switches the button to its play icon.
                case 300:
                    showLoadingDialog(true);
                    isPlaying = false;
                    ivPlay.setImageResource(R.drawable.selector_button_play);
                    break;
                // Code 301 writes arg1 as a percentage over the dialog text, e.g. 42 becomes
                // "42%".
                case 301: //加载进度
                    txtDialog.setText(msg.arg1 + "%");
                    break;

                // On success the video size and duration may now be known, so the surface is
                // resized, the duration is read again and polling starts. On failure the path has
                // to be pushed again on the next press.
                case 26: //设置路径情况
                    showLoadingDialog(false);
                    if (msg.arg1 == 100 ) {
                        isPlaying = true;
                        mEventHandler.sendEmptyMessage(MSG_REFRESH_PROGRESS);
                        resizeSurfaceView(getResources().getConfiguration());
                        ivPlay.setImageResource(R.drawable.selector_button_pause);
                        mDuration = mPlayControlThread.getDuration() / 1000;
                        Log.e("yunqi_duration", "LOCAL_PLAY_SET_URI_RESULT: " + mDuration);
                    } else {
                        isClickPlay = false;
                        ToastManager.displayToast(VideoControlActivity.this, R.string.video_play_fail);
                    }
                    break;
                // Code 400 closes the dialog and returns the view to its initial state.
                case 400:
                    showLoadingDialog(false);
                    isClickPlay = false;
                    refreshViewStatus();
                    break;

                case 302:
                    showLoadingDialog(false);
                    ivPlay.setImageResource(R.drawable.selector_button_pause);
                    isPlaying = true;
                    mEventHandler.sendEmptyMessage(MSG_REFRESH_PROGRESS);
                    break;
                // refreshViewStatus writes "00:00:00" to the duration, so the old value is saved
                // first and restored when it was known.
                case 106: //播放停止
                    Log.d("575421546","handleMessage:  --------------  播放停止   复位页面");
                    showLoadingDialog(false);
                    int oldDuration = mDuration;
                    refreshViewStatus();
                    if (oldDuration > 0) {
                        tvDuration.setText(seconds2String(oldDuration));
                    }
                    Log.d("575421546","handleMessage:  -------------------------  播放 stop");
                    break;
                case 203:
                    //按钮暂停图片
                    ivPlay.setImageResource(R.drawable.selector_button_pause);
                    isPlaying = true;
                    mEventHandler.sendEmptyMessage(MSG_REFRESH_PROGRESS);

                    break;
                case 22:
                    showLoadingDialog(false);
                    if (msg.arg1 == 100) {
                        isPlaying = true;
                        ivPlay.setImageResource(R.drawable.selector_button_pause);
                    }
                    break;
                case 204:
                    //显示播放图标
                    isPlaying = false;
                    ivPlay.setImageResource(R.drawable.selector_button_play);
                    break;
                case 21:
                    showLoadingDialog(false);
                    if (msg.arg1 == 100) {
                        isPlaying = false;
                        ivPlay.setImageResource(R.drawable.selector_button_play);
                    }
                    break;
                // Codes 205 and 206 share this branch and answer the thread with command 14.
                case 205:
                case 206: //播放出错
                    showLoadingDialog(false);
                    isClickPlay = false;
                    isPlaying = false;
                    mPlayControlHandler.sendEmptyMessage(14);
                    break;

                // In code 201, arg1 is the duration and arg2 the position, both in seconds. The
                // position is applied only when it does not exceed the duration, e.g. arg2 30 of
                // arg1 120 sets progress 30 * 100 / 120 = 25.
                case 201: //更新进度
                        showLoadingDialog(false);
                        mDuration = msg.arg1;
                    Log.e("yunqi_duration", "UPDATE_POSITION: " + mDuration);
                        if (mDuration > 0) {
                            tvDuration.setText(seconds2String(mDuration));
                        }
                        if (msg.arg2 <= msg.arg1) {
                            //更新参数
                            mCurrentPosition = msg.arg2;
                            tvCurrentPosition.setText(seconds2String(mCurrentPosition));
                            int progress = mDuration > 0 ? mCurrentPosition * 100 / mDuration:0;
                            seekBar.setProgress(progress);
                        }

                            Log.i(TAG, "duration=" + mDuration);
                            Log.i(TAG, "current position=" + mCurrentPosition);
                    break;

                // Code 23 ends seeking and restarts the polling loop, which bSeeking had stopped.
                case 23: //拖动完成
                    showLoadingDialog(false);
                    bSeeking = false;
                    mEventHandler.sendEmptyMessage(MSG_REFRESH_PROGRESS);
                    break;

                default:
                    showLoadingDialog(false);
                    break;
            }

            super.handleMessage(msg);
        }
    }

    /**
     * Static, holding the activity only weakly, so the delayed hide and refresh messages do not
     * keep a finished activity reachable. Once the activity is collected, they are dropped.
     */
    private static class EventHandler extends Handler {
        private WeakReference<VideoControlActivity> activity = null;

        public EventHandler(VideoControlActivity anActivity) {
            super();
            activity = new WeakReference<VideoControlActivity>(anActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoControlActivity dlna = activity.get();
            if (dlna == null) {
                Log.d(TAG, "WeakReference Outer Activity is NULL");
                return;
            }
            switch (msg.what) {
                case MSG_HIDE_OVERLAY:
                    Log.d(TAG, "MSG_HIDE_OVERLAY");

                    if (dlna.isShowOverlay) {
                        dlna.isShowOverlay = false;
                        dlna.layoutOverlay.setVisibility(View.GONE);
                    }
                    break;

                case MSG_SHOW_OVERLAY:
                    Log.d(TAG, "MSG_SHOW_OVERLAY");
                    if (!dlna.isShowOverlay) {
                        dlna.isShowOverlay = true;
                        dlna.layoutOverlay.setVisibility(View.VISIBLE);
                        // Removing any pending hide first means the overlay stays 8 seconds after
                        // the most recent show, not after an earlier one.
                        removeMessages(MSG_HIDE_OVERLAY);
                        sendEmptyMessageDelayed(MSG_HIDE_OVERLAY, 8000);
                    }
                    break;

                case MSG_REFRESH_PROGRESS:
                    Log.d(TAG, "isDestory=" + dlna.isDestory + " bSeeking=" + dlna.bSeeking);

                    // A self-rescheduling loop: each run posts the next one 500 ms later. It stops
                    // when the activity is destroyed, during seeking or when not playing. It
                    // restarts when a single MSG_REFRESH_PROGRESS arrives, which the status
                    // handler sends on codes 26, 302, 203 and 23.
                    if (!dlna.isDestory && !dlna.bSeeking
                            && dlna.isPlaying //一次post进消息，后面循环出消息。
                            )
                    {
                        dlna.refreshProgress();
                        //重复刷新进度
                        sendEmptyMessageDelayed(MSG_REFRESH_PROGRESS, 500);
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    }
    /**
     * SeekBar progress change listener
     */
    private class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // With an unknown duration, a drag never enters the seeking state.
            if (mDuration == 0)
                return;
            bSeeking = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (mDuration == 0)
                return;
            // Previews the target time while dragging, e.g. duration 200, progress 30 and max 100
            // give 60 seconds, shown as "00:01:00".
            tvCurrentPosition.setText(seconds2String(mDuration * seekBar.getProgress() / seekBar.getMax()));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // With an unknown duration the thumb snaps back to 0 and nothing is sent.
            if(mDuration == 0){
                seekBar.setProgress(0);
                return ;
            }
            bSeeking = false;
            showLoadingDialog(true);
            Message m = mPlayControlHandler.obtainMessage();
            m.what = 16;
            // obj carries the boxed product of the duration in seconds and the raw progress, e.g.
            // 200 × 30 = 6000, which the thread reads under code 16.
            m.obj = mDuration * seekBar.getProgress();
            Log.d(TAG, "setSeekP=" + mDuration * seekBar.getProgress() / seekBar.getMax());
            mPlayControlHandler.sendMessage(m);
        }
    }

    /**
     * Each time the surface is created, the player gets the new holder and the current path is
     * pushed, so playback starts again, for example after returning from the background.
     */
    private class SurfaceHolderCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d("575421546", "surfaceCreated()");
            mPlayControlThread.startPlayer(holder);

            Log.d("575421546","surfaceCreated:  ------------------- 3");
            videoPushDmr(null);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, String.format("surfaceChanged(), [%d,%d], format:%d", width, height, format));
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceDestroyed()");
            // Drops queued commands so none run against the player that is stopped next.
            mPlayControlHandler.removeCallbacksAndMessages(null);
            if (mPlayControlThread != null) {
                mPlayControlThread.stopPlayer();
            }
        }
    }


    /**
     * Holding a control cancels the auto-hide and releasing it starts a new 8-second delay.
     * Returning false lets the click or seek handling still receive the event.
     */
    private class setOntouchListen implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
             switch (event.getAction()){
                 case MotionEvent.ACTION_DOWN:
                     mEventHandler.removeMessages(MSG_HIDE_OVERLAY);
                     break;
                 case MotionEvent.ACTION_UP:
                     mEventHandler.sendEmptyMessageDelayed(MSG_HIDE_OVERLAY, 8000);
                     break;
             }
            return false;
        }
    }

    /**
     * False between ACTION_DOWN and ACTION_UP on the activity's own touch handling.
     */
    private boolean mTouchHandUp = true; //触屏是否抬起

    /**
     * Runs 350 ms after a press and toggles the overlay only if the finger has already lifted, so
     * a long press does not toggle it.
     */
    Runnable runOnclick = new Runnable() {
        @Override
        public void run() {
            if(mTouchHandUp){
                if (isShowOverlay) {
                    mEventHandler.sendEmptyMessage(MSG_HIDE_OVERLAY);
                } else {
                    mEventHandler.sendEmptyMessage(MSG_SHOW_OVERLAY);
                }
            }
        }
    };

    /**
     * Receives touches that no child view consumed. A tap (down, then up within 350 ms) toggles
     * the overlay, and every release also schedules a hide 8 seconds later.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "ACTION_DOWN MSG_REFRESH_PROGRESS");
                    mEventHandler.removeMessages(MSG_HIDE_OVERLAY);
                    mTouchHandUp = false;
                    mEventHandler.postDelayed(runOnclick, 350);
                    break;
                case MotionEvent.ACTION_UP:
                    mTouchHandUp = true;
                    mEventHandler.sendEmptyMessageDelayed(MSG_HIDE_OVERLAY, 8000);
                    break;

            }
        return super.onTouchEvent(event);

    }

    //endregion


    //region ============ UI Settings

    /**
     * 设置按钮的回调
     */
    private void setCallbacks() {
        //设置surface callback 变更
        surface.getHolder().addCallback(new SurfaceHolderCallback());

        //播放Controller progress change callback
            seekBar.setOnSeekBarChangeListener(new SeekListener());
        //Play Button
        ivPlay.setOnClickListener(v -> {
            // While playing, the button sends pause code 15. Otherwise it pushes the path if none
            // has been pushed yet, or sends resume code 13.
            if (isPlaying) {
                showLoadingDialog(true);
                Log.i(TAG, "Pause");
                mPlayControlHandler.sendEmptyMessage(15);
            } else {
                //local PLay  点击播放执行 本地播放
                if(!isClickPlay) {
                    Log.d("575421546","onClick:  -------------------   1");
                    videoPushDmr(v);
                }else {
                    showLoadingDialog(true);
                    Log.i(TAG, "Play");
                    mPlayControlHandler.sendEmptyMessage(13);
                }
            }
        });
        //Prev & Next Button
        View.OnClickListener navigationListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At either end of the list the press returns without any change. Otherwise the
                // new path is pushed, the title updated and the progress display reset.
                if (mAllURIs != null && mAllURIs.size() > 0) {
                    if (v == ivPrev && playingIndex > 0) {
                        playingIndex--;
                        Log.d(TAG, "Prev");
                    } else if (v == ivNext && playingIndex < mAllURIs.size()-1){
                        playingIndex++;
                        Log.d(TAG, "Next");
                    } else {
                        return;
                    }

                    Log.d("575421546","onClick: ------------------------2");

                    videoPushDmr(null);
                    refreshTitleBar();
                    refreshViewStatus();
                }
            }
        };
        ivPrev.setOnClickListener(navigationListener);
        ivNext.setOnClickListener(navigationListener);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoControlActivity.this.finish();
            }
        });
    }

    /**
     * Shows the dialog and sends code 12 with the current path as obj. isClickPlay is set even
     * when no thread exists.
     */
    private void videoPushDmr(View v) {
        showLoadingDialog(true);
        if (mPlayControlThread != null) {
            Log.d("575421546","videoPushDmr:  ---------------------   23333");
            Message m = mPlayControlHandler.obtainMessage();
            m.what = 12;
            m.obj = mAllURIs.get(playingIndex);
            Log.d("575421546","videoPushDmr:  ---------------------   2444444");
            mPlayControlHandler.sendMessage(m);
        }
        isClickPlay = true;
        Log.d("575421546","videoPushDmr:  ---------------------   66666");
    }

    /**
     * The title is the text after the last '/' plus the position, e.g. "/DCIM/a.mp4" at index 1 of
     * 3 gives "a.mp4 (2/3)". With no slash, lastIndexOf returns -1 and the whole path is used.
     */
    private void refreshTitleBar() {
        if(mAllURIs != null) {
            String extra = String.format(" (%d/%d)", playingIndex + 1, mAllURIs.size());
            String incomingPath = mAllURIs.get(playingIndex); //【新视频，新路径】
            Log.d("45615312","refreshTitleBar:  ------------------   "+incomingPath);
            int lastSlash = incomingPath.lastIndexOf('/');
            String filename = incomingPath.substring(lastSlash+1);
            tvTitle.setText(filename + extra);
        }
    }

    /**
     * 恢复播放状态信息为起始状态。
     * ivPlay, tvDuration, tvCurrentPosition, mCurrentPosition, seekBar
     */
    private void refreshViewStatus() {
        // Also clears isPlaying, which ends the polling loop at its next check.
        mCurrentPosition = 0;
        seekBar.setProgress(0);
        isPlaying = false;
        ivPlay.setImageResource(R.drawable.selector_button_play);
        tvDuration.setText("00:00:00");
        tvCurrentPosition.setText("00:00:00");
        surface.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the position in milliseconds from the thread. Progress is a percentage in integer
     * steps, e.g. 45000 ms with mDuration 180 gives 45000 * 100 / 180 / 1000 = 25. A zero duration
     * skips the update, which prevents division by zero.
     */
    private void refreshProgress(){
        // 该活动是否销毁
        if (!isDestory && mDuration != 0 && !bSeeking) {
            //更新总进度情况
            tvDuration.setText(seconds2String(mDuration));

                //更新当前进度条情况
                int position = mPlayControlThread.getCurrentPosition();
                //更新参数
                mCurrentPosition = position / 1000;

            Log.d(TAG, "position=" + position + " mDuration=" + mDuration);

            seekBar.setProgress(position*100/mDuration/1000);
            tvCurrentPosition.setText(seconds2String(mCurrentPosition));
        }
    }

    //endregion


    //region ============ Fundamental Methods.
    private boolean isAutoBrightness(){
        // Returns false when the brightness mode setting cannot be found.
        boolean automicBrightness = false;
        try{
            automicBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        }catch (Settings.SettingNotFoundException e){
            e.printStackTrace();
        }
        return automicBrightness;
    }

    /**
     * 根据手机获得手机屏幕的宽和高
     */
    private void updateScreenWidthHeight() {
        // Called again on every resize, because rotation swaps the width and height.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
    /**
     * The dialog content is inflated once here and reused by the single lazily built
     * mLoadingDialog. txtDialog lives inside that dialog view, not in the activity layout.
     */
    private void findAllViews() {
        // 初始化surface（SurfaceView:surface)
        surface = findViewById(cn.renvofen.qscase.R.id.surfaceView);

        layoutOverlay = findViewById(R.id.layoutOverlay);
        // 初始化按钮：back, play, next, prev（Controller Panel）
        ivBack = findViewById(R.id.ivBack);
        ivPlay =findViewById(R.id.ivPlay);
        ivNext = findViewById(R.id.ivNext);
        ivPrev = findViewById(R.id.ivPrev);
        // 当前位置，持续时间，标题
        tvCurrentPosition = findViewById(R.id.tvCurrentPosition);
        tvDuration =  findViewById(R.id.tvDuration);
        tvTitle =  findViewById(R.id.tvTitle);
        // 设置进度条buttonSeekBar
        seekBar =  findViewById(R.id.sbProgress);


        //   布局加载器
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        vDialog = inflater.inflate(R.layout.dmc_control_loading_dialog, null, true);
        txtDialog = vDialog.findViewById(R.id.txtDialog);

        //设置已登陆时先显示上面的标志
        imageLine = findViewById(R.id.imageLine);


        //touch listen
        this.ivPlay.setOnTouchListener(new setOntouchListen());
        this.ivNext.setOnTouchListener(new setOntouchListen());
        this.ivPrev.setOnTouchListener(new setOntouchListen());
        this.seekBar.setOnTouchListener(new setOntouchListen());

    }

    /**
     * Ignores requests while paused or destroyed, so no dialog is shown on a window that is not
     * visible. Cancelling the dialog, e.g. with back, finishes the activity. Showing it resets the
     * text, which code 301 then overwrites with percentages.
     */
    private void showLoadingDialog(boolean bShow) {
        // 该活动没被销毁，且没被暂停。
        if (!(isDestory||isPause)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new Dialog(VideoControlActivity.this, R.style.ott_process_dialog);
                mLoadingDialog.setContentView(vDialog);
                mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        VideoControlActivity.this.finish();
                    }
                });
            }
            if (bShow) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.setCanceledOnTouchOutside(false);
                    txtDialog.setText(R.string.push_waiting);
                    mLoadingDialog.show();
                }
            } else {
                if (mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();
            }
        }else {
            Log.d("575421546","showLoadingDialog:  --------------  复位直接结束？");
        }
    }

    /**
     * Splits seconds into h:m:s, e.g. 3725 gives 1 hour, and the remaining 125 gives 2 minutes 5
     * seconds, "01:02:05". Hours are not capped, so 360000 gives "100:00:00".
     */
    private String seconds2String(int seconds) {
        int hour = seconds / 3600;
        int nomova = seconds % 3600;
        int minute = nomova / 60;
        int second = nomova % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }
    /**
     * Landscape fills the whole screen. Portrait uses the full width with a height taken from the
     * video's aspect ratio, e.g. screen width 1080 and a 1920x1080 video give 1080 * 1080 / 1920 =
     * 607 pixels. It falls back to the saved height, then to the dimen value.
     */
    private void resizeSurfaceView(Configuration config) {
        //update the screen width & height
        updateScreenWidthHeight();

        //config
        if (config == null) {
            config = getResources().getConfiguration();
        }
        //布局参数
        ViewGroup.LayoutParams lp = surface.getLayoutParams();

        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            //横屏参数width，height全屏
            lp.width = screenWidth;
            lp.height = screenHeight;
            surface.setLayoutParams(lp);
        } else {//竖屏（横竖会调）

            // surface 默认大小：width = screenWidth, height = dimension in dimens.xml ;
            lp.width = screenWidth;
            // Fallback height used until the video size is known: the dimen resource value in
            // pixels.
            int viewHeight = (int)(getResources().getDimension(R.dimen.video_default_height));
            lp.height = viewHeight;

            // 最好做法是从视频获得高宽数据
            int videoHeight = this.mPlayControlThread.getVideoHeight();
            int videoWidth = this.mPlayControlThread.getVideoWidth();
            if (videoWidth > 0 && videoHeight > 0) { //按屏幕宽等比变化高，设置给layout view。
                viewHeight = (int)(screenWidth * videoHeight * 1.0f / videoWidth);
                lp.height = viewHeight;
                srcVideoHeight = viewHeight;
                Log.d(TAG, String.format("Screen:[%d,%d], Video:[%d,%d], Set Surface:[%d,%d]",
                        screenWidth, screenHeight,
                        videoWidth, videoHeight,
                        screenWidth, viewHeight));
            } else {
                //各属性参数恢复保存的状态信息
                if (srcVideoHeight > 0) { lp.height = srcVideoHeight; }
            }
            surface.setLayoutParams(lp);
        }
    }

    //endregion


    //region ============ Overrides



    @Override protected void onResume() {
        Log.d("4564654654654654654","onResume");
        // Clearing isPause lets showLoadingDialog work again.
        this.isPause = false;
        //如果连接上文件来源显示上面的标题
        if (!G.dv.ip.equals(G.DEFAULTE_IP)){
            imageLine.setVisibility(View.VISIBLE);
        }else {
            imageLine.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override protected void onStop() {
        Log.d(TAG, "onStop");
        // Releases and unregisters the receiver only if one was set, then clears it so it is not
        // unregistered twice.
        if(disconnectReceiver !=null) {
            disconnectReceiver.release();
            unregisterReceiver(disconnectReceiver);
            disconnectReceiver = null;
        }
        super.onStop();
    }

    @Override protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Set first so late messages stop touching the dialog and progress. Both queues are
        // cleared before the thread's looper is ended.
        isDestory = true;
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        //清除Handler中挂载的消息
        mEventHandler.removeCallbacksAndMessages(null);
        mPlayControlHandler.removeCallbacksAndMessages(null);
        stopMessageHandler();
        super.onDestroy();
    }

    @Override protected void onPause() {
        // While paused, showLoadingDialog ignores all requests.
        isPause = true;
        super.onPause();
    }

    /**
     * 适用于设备自动旋转或者切换不同的布局环境
     * @param newConfig
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged()");
        // Resizes the surface for the new orientation before passing the change on.
        resizeSurfaceView(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    //endregion

}
