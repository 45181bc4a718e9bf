/*
 * Lets the user trim a video to a time range, preview that range on a loop, optionally put music
 * under it, and export the result with FFmpeg. initView reads the path and name extras and the
 * video's metadata, and initViewId wires the views. addData then builds the thumbnail strip, sizes
 * the player and starts looped playback; on a background thread it also renders one speed image
 * per GPS sample. leftProgress and rightProgress, set by the range seek bar, are shared by the
 * playback loop, the position-icon animation and the cut command. Export runs off the UI thread as
 * a chain: createGpsVideo when GPS images exist, then cutVideo, then replaceAudio or mixVoice when
 * music is selected, ending in VideoShareActivity.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callario.actioncam.ralrovo.base.CameraBaseActivity;
import com.callario.gps.GPSInfoBean;
import com.callario.gps.GpsInfo;
import com.callario.xtugo.R;
import com.google.gson.Gson;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

/**
 * 对视频编辑
 */
public class CutActivity extends CameraBaseActivity implements AudioListAdapter.OnItemClickLis {
    private String TAG = "CutActivity";
    private TextView tv_video_cut, tv_music, tv_audio_cut; // 视频剪辑，音频，音频剪辑
    private TextView tv_video_audio_open; // 视频原声
    private Button btn_cut, btn_cancal; // 确定修剪、取消
    private TextView tv_speed; // 速度
    private ConstraintLayout ll_audio; // 音乐
    private LinearLayout ll_video, ll_speed; // 视频剪辑，gps
    private RecyclerView video_thumb_listview, rv_audio; // 视频缩略图，音频列表
    private LinearLayout id_seekBarLayout; // 裁剪框容器
    private RangeSeekBar rangeSeekBar; // 裁剪视频框
    private TextView tv_start_time, tv_end_time; // 开始时间，结束时间
    private TrimVideoAdapter trimVideoAdapter; // 视频片段
    private AudioListAdapter audioListAdapter; //音频片段
    private TextView tv_more_audio; // 更多音频
    private ImageView positionIcon;
    private MyVideoView videoview; // 视频播放
    /**
     * Selected range in milliseconds. leftProgress starts at 0 and initViewId sets rightProgress
     * to videoTime. The seek bar listener updates both, and playback, anim and cutVideo read them.
     */
    private long leftProgress, rightProgress; // 最小进度，最大进度
    /**
     * Duration in milliseconds from the metadata. It bounds the seek bar and sets the thumbnail
     * spacing and the GPS frame rate.
     */
    private long videoTime; // 视频总长度
    private String videoPath; // 视频路径
    /**
     * getMediaInfo swaps these when the rotation tag is 90, so they describe the picture as shown;
     * adjustSurfaceSize and the thumbnail size read them.
     */
    private int videoWidth, videoHeight; // 视频无旋转信息宽高
    /**
     * True means the original sound is off. The preview is muted, cutVideo adds -an, and selected
     * music replaces the sound rather than being mixed with it.
     */
    private boolean isCloseVideoAudio; // 原声开关
    /**
     * The running position-icon animation. anim cancels it before starting a new one, so only one
     * animation moves the icon at a time.
     */
    private ValueAnimator animator;
    /**
     * Pixels per millisecond for the position icon, computed once in initViewId over the full
     * range. With a 1080 px screen, dp2px(this, 110) giving 330 and a 60,000 ms video, (1080 -
     * 330) / 60,000 = 0.0125.
     */
    private float averagePxMs;
    /**
     * One Timer serves the whole activity. task is the current 500 ms poll: each startVideo
     * replaces it, and pauseVideo and onDestroy cancel it.
     */
    private final Timer timer = new Timer();
    private TimerTask task = null;
    /**
     * Bound to the main looper, since the activity is created on the main thread, so Runnables
     * posted from the timer thread run on the UI thread.
     */
    Handler handler = new Handler(Looper.myLooper());
    /**
     * Set in onPrepared and null until the player is ready, which is why the sound toggle checks
     * it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Raw metadata string; cutVideo treats only "yes" as having original sound.
     */
    private String has_audios; // 是否有音频
    private String videoName; // 视频名字
    /**
     * Set on the UI thread once every GPS image is saved. editVideo reads it to decide whether to
     * build the overlay video first.
     */
    private boolean hasGsp; // 是否有gps数据
    /**
     * Images per second for the GPS image input in createGpsVideo; it is set together with hasGsp.
     */
    private int gpsFrameRate;
    /**
     * Null until createGpsVideo sets it. After that, cutVideo trims the overlaid file instead of
     * the source.
     */
    private String gpsVideoPath;

    @Override
    public int setContentRes() {
        return R.layout.activity_cut;
    }


    /**
     * Opens the LitePal database before loadAudioData queries it, reads the path and name extras,
     * and makes the image/<videoName> folder that loadData scans and loadimage writes into.
     * getMediaInfo must run before initViewId, which takes rightProgress and the seek bar range
     * from videoTime.
     */
    @Override
    public void initView() {
        LitePal.getDatabase();
        videoPath = getIntent().getStringExtra("videopath"); // 视频路径
        videoName = getIntent().getStringExtra("videoname"); // 视频名字
        File imgPath = new File(FilePathUtils.getBaseLocalPath(this), "image/" + videoName);
        if (!imgPath.exists()) {
            imgPath.mkdirs();
        }
        getMediaInfo();
        initViewId();
    }

    /**
     * Order matters here. loadData needs the adapter made in initViewId, and adjustSurfaceSize
     * sets the view size before the path is given and the loop starts. The GPS parse runs on its
     * own thread. A null result, or a gps list that is absent or empty, only logs; hasGsp then
     * stays false and export takes the plain cut.
     */
    @Override
    public void addData() {
        loadData();
        adjustSurfaceSize();
        videoview.setVideoPath(videoPath);
        startVideo();
        // 解析gps数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                String mediaInfo = new GpsInfo().getGpsInfo(videoPath);
                Gson gson = new Gson();
                GPSInfoBean gpsInfoBean = gson.fromJson(mediaInfo, GPSInfoBean.class);
                if (gpsInfoBean != null && gpsInfoBean.getGps() != null && gpsInfoBean.getGps().size() > 0) {
                    Log.d(TAG, "gps数据获取成功" + gpsInfoBean);
                    // The speed panel is a view, so it is set, drawn and saved on the UI thread;
                    // hasGsp is set there too, after the last image.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each sample yields one image: the speed text is set, then the speed
                            // panel is drawn into a bitmap and saved in the <videoName>_gps
                            // folder.
                            for (int i = 0; i < gpsInfoBean.getGps().size(); i++) {
                                tv_speed.setText("速度\n" + gpsInfoBean.getGps().get(i).getSpeed());
                                // 保存对应的图片
                                Bitmap bt = FilePathUtils.viewToBitmap(ll_speed);
                                // Indices are zero-padded to three digits to match the img%3d.png
                                // input of createGpsVideo: 7 becomes img007.png, 42 becomes
                                // img042.png and 123 becomes img123.png.
                                if(i<10){
                                    FilePathUtils.saveBitmapFile(getBaseContext(), bt, videoName+"_gps", "img00"+i+".png");
                                }else if(i<100){
                                    FilePathUtils.saveBitmapFile(getBaseContext(), bt, videoName+"_gps", "img0"+i+".png");
                                }else{
                                    FilePathUtils.saveBitmapFile(getBaseContext(), bt, videoName+"_gps", "img"+i+".png");
                                }

                            }
                            hasGsp = true;
                            // Integer division on both steps, so the rate is GPS samples per whole second
                            // of video, and at least 1. For example, 120 samples in a 60,500 ms video
                            // gives 120 / 60 = 2, and that value becomes the -framerate of the image
                            // sequence in createGpsVideo.
                            gpsFrameRate = Math.max(1, (int) (gpsInfoBean.getGps().size() / Math.max(1, videoTime / 1000)));
                        }
                    });
                } else {
                    Log.d(TAG, "此视频没有gps数据" + gpsInfoBean);
                }
            }
        }).start();
    }

    /**
     * Nothing is done here when the progress dialog is cancelled.
     */
    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {
        // 取消进度弹窗的回调

    }

    /**
     * Reads size, rotation, the audio flag and duration from the file. If a numeric key has no
     * value, parseInt or valueOf throws NumberFormatException. Only a rotation of exactly 90 swaps
     * width and height; any other value keeps them as stored.
     */
    private void getMediaInfo() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int rotation = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        has_audios = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
        videoTime = Long.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        if (rotation == 90) {
            int swap = videoWidth;
            videoWidth = videoHeight;
            videoHeight = swap;
        }
    }

    /**
     * Fits the player in a square whose side is four fifths of the screen width, keeping the
     * aspect ratio. With a 1080 px screen the side is 864. A 1920x1080 video (ratio 1.78) gets
     * 864x486, a 1080x1920 one (ratio 0.5625) gets 486x864, and a square one gets 864x864.
     */
    private void adjustSurfaceSize() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int maxVideoWidth = metrics.widthPixels * 4 / 5;
        int maxVideoHeight = maxVideoWidth;
        int width = maxVideoWidth;
        int height;
        float aspectRatio = videoWidth / (float) videoHeight;
        if (aspectRatio < 1) {
            width = (int) (maxVideoHeight * aspectRatio);
            height = maxVideoHeight;
        } else if (aspectRatio > 1) {
            width = maxVideoWidth;
            height = (int) (maxVideoWidth / aspectRatio);
        } else {
            width = maxVideoWidth;
            height = maxVideoHeight;
        }
        ViewGroup.LayoutParams lp = videoview.getLayoutParams();
        lp.height = height;
        lp.width = width;
        videoview.setLayoutParams(lp);
    }

    /**
     * Returns the cut folder under the base path and creates it if absent; every export output
     * path is built from it.
     */
    private String createCutFilePath() {
        File file = new File(FilePathUtils.getBaseLocalPath(this), "cut/");
        if (!file.exists()) {
            //按照指定的路径创建文件夹
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * rightProgress is set first so the initial range covers the whole video and the end label
     * shows its full length.
     */
    private void initViewId() {
        rightProgress = videoTime;
        videoview = findViewById(R.id.videoview);
        video_thumb_listview = findViewById(R.id.video_thumb_listview);
        id_seekBarLayout = findViewById(R.id.id_seekBarLayout);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        positionIcon = findViewById(R.id.positionIcon);
        tv_video_cut = findViewById(R.id.tv_video_cut);
        tv_music = findViewById(R.id.tv_music);
        tv_audio_cut = findViewById(R.id.tv_audio_cut);
        tv_video_audio_open = findViewById(R.id.tv_video_audio_open);
        btn_cut = findViewById(R.id.btn_cut);
        btn_cancal = findViewById(R.id.btn_cancal);
        ll_audio = findViewById(R.id.ll_audio);
        ll_video = findViewById(R.id.ll_video);
        rv_audio = findViewById(R.id.rv_audio);
        tv_more_audio = findViewById(R.id.tv_more_audio);
        ll_speed = findViewById(R.id.ll_speed);
        tv_speed = findViewById(R.id.tv_speed);
        rangeSeekBar = new RangeSeekBar(this, 0L, videoTime);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(videoTime);
        rangeSeekBar.setMin_cut_time(3 * 1000);//设置最小裁剪时间
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(null);
        id_seekBarLayout.addView(rangeSeekBar);
        // 横向排列，禁止横向滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                //是否能横向滚动
                return false;
            }
        };
        video_thumb_listview.setLayoutManager(linearLayoutManager);
        trimVideoAdapter = new TrimVideoAdapter(this, 100);
        video_thumb_listview.setAdapter(trimVideoAdapter);

        rv_audio.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        audioListAdapter = new AudioListAdapter(this);
        rv_audio.setAdapter(audioListAdapter);

        // This label rounds to whole seconds, while the listener truncates. For 12,600 ms it shows
        // "13.00s" here but "12.00s" after a drag.
        tv_end_time.setText(String.format("%.0f", rightProgress / 1000.0) + ".00s");

        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
                Log.d(TAG, "-----minValue----->>>>>>" + minValue);
                Log.d(TAG, "-----maxValue----->>>>>>" + maxValue);
                leftProgress = minValue;
                rightProgress = maxValue;
                tv_start_time.setText(minValue / 1000 + ".00s");
                tv_end_time.setText(maxValue / 1000 + ".00s");

                Log.d(TAG, "-----leftProgress----->>>>>>" + leftProgress);
                Log.d(TAG, "-----rightProgress----->>>>>>" + rightProgress);
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d(TAG, "-----ACTION_DOWN---->>>>>>");
                        pauseVideo();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                        videoview.seekTo((int) leftProgress);
                        startVideo();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.d(TAG, "-----ACTION_MOVE---->>>>>>");
                        break;
                }
            }
        });
        // The mute state is applied whenever the player is prepared, so a toggle made before the
        // player existed still takes effect.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.d("videoview", "视频准备播放");
                mMediaPlayer = mediaPlayer;
                if (isCloseVideoAudio) { // 原声是否打开
                    mediaPlayer.setVolume(0F, 0F); // 原声关闭
                } else {
                    mediaPlayer.setVolume(1F, 1F);
                }
            }
        });
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // 播放完成
                videoview.seekTo((int) leftProgress);
                // Reaching the end of the file also restarts from the range start, so playback
                // keeps looping as it does from the poll in videoProgressUpdate.
                startVideo();
            }
        });
        btn_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定修剪
                Log.d(TAG, getGapTime(leftProgress));
                Log.d(TAG, getGapTime(rightProgress));
                // The dialog is shown here on the UI thread. editVideo runs on a worker because
                // cutVideo waits for runFFmpegCmd to return.
                showProgressDialog(0);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // ffmpge处理操作
                        editVideo();
                    }
                }).start();
            }
        });
        btn_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without exporting.
                finish();
            }
        });
        // 切换到视频
        tv_video_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two tabs swap which panel is visible and which tab has the light text and
                // selected icon. Bounds must be set before setCompoundDrawables can draw the
                // drawable.
                ll_video.setVisibility(View.VISIBLE);
                ll_audio.setVisibility(View.GONE);
                tv_video_cut.setTextColor(Color.parseColor("#d5d5d5"));  //设置字体颜色
                Drawable stateDrawable = getResources().getDrawable(R.drawable.bottom_cut_select);
                stateDrawable.setBounds(0, 0, stateDrawable.getMinimumWidth(), stateDrawable.getMinimumHeight());
                tv_video_cut.setCompoundDrawables(null, stateDrawable, null, null);
                tv_music.setTextColor(Color.parseColor("#5b5b5b"));  //设置灰色字体颜色
                Drawable stateDrawable1 = getResources().getDrawable(R.drawable.bottom_music_normal);
                stateDrawable1.setBounds(0, 0, stateDrawable1.getMinimumWidth(), stateDrawable1.getMinimumHeight());
                tv_music.setCompoundDrawables(null, stateDrawable1, null, null);
            }
        });
        // 切换到音乐
        tv_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_video.setVisibility(View.GONE);
                ll_audio.setVisibility(View.VISIBLE);
                tv_video_cut.setTextColor(Color.parseColor("#5b5b5b"));  //设置灰先字体颜色
                Drawable stateDrawable = getResources().getDrawable(R.drawable.bottom_cut_normal);
                stateDrawable.setBounds(0, 0, stateDrawable.getMinimumWidth(), stateDrawable.getMinimumHeight());
                tv_video_cut.setCompoundDrawables(null, stateDrawable, null, null);
                tv_music.setTextColor(Color.parseColor("#d5d5d5"));  //设置字体颜色
                Drawable stateDrawable2 = getResources().getDrawable(R.drawable.bottom_music_select);
                stateDrawable2.setBounds(0, 0, stateDrawable2.getMinimumWidth(), stateDrawable2.getMinimumHeight());
                tv_music.setCompoundDrawables(null, stateDrawable2, null, null);
            }
        });
        // 查看音频
        tv_more_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened with request code 222. onActivityResult reloads the list when the result
                // code is 333 and does not check the request code.
                Intent intent = new Intent(CutActivity.this, AudioCollectActivity.class);
                startActivityIfNeeded(intent, 222);
            }
        });
        // 剪辑音频
        tv_audio_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only when an audio is selected. The music panel is hidden while the dialog
                // is open; when the dialog is dismissed, the list is reloaded and the panel shown
                // again after 500 ms.
                if (audioListAdapter.getCurSelectAudio() != null) {
                    // 剪辑音频
                    CutAudioDialog dialog = new CutAudioDialog(CutActivity.this, audioListAdapter.getCurSelectAudio());
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            Log.d(TAG, "对话框消失了");
                            ll_audio.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadAudioData();
                                    if (ll_audio != null) {
                                        ll_audio.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, 500);
                        }
                    });
                    dialog.show();
                    ll_audio.setVisibility(View.GONE);
                    audioListAdapter.resetRv();
                }
            }
        });
        // 视频原声开关
        tv_video_audio_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag mutes or restores the player only if it is already prepared;
                // otherwise onPrepared applies it. cutVideo reads the flag at export.
                isCloseVideoAudio = !isCloseVideoAudio;
                if (isCloseVideoAudio) {
                    tv_video_audio_open.setText(R.string.original_audio_off);
                    if (mMediaPlayer != null)
                        mMediaPlayer.setVolume(0F, 0F);
                    Drawable stateDrawable2 = getResources().getDrawable(R.drawable.guanbishengyin);
                    stateDrawable2.setBounds(0, 0, stateDrawable2.getMinimumWidth(), stateDrawable2.getMinimumHeight());
                    tv_video_audio_open.setCompoundDrawables(stateDrawable2, null, null, null);
                } else {
                    tv_video_audio_open.setText(R.string.original_audio_on);
                    if (mMediaPlayer != null)
                        mMediaPlayer.setVolume(1F, 1F);
                    Drawable stateDrawable2 = getResources().getDrawable(R.drawable.dakaishengyin);
                    stateDrawable2.setBounds(0, 0, stateDrawable2.getMinimumWidth(), stateDrawable2.getMinimumHeight());
                    tv_video_audio_open.setCompoundDrawables(stateDrawable2, null, null, null);
                }
            }
        });
        // 计算小人移动速度
        averagePxMs = (UIUtils.getScreenWidth(this) - UIUtils.dp2px(this, 110) * 1.0f) / (rightProgress - leftProgress);
        // 加载音频数据
        loadAudioData();
    }

    // 加载音频数据
    private void loadAudioData() {
        // Loads every AudioDbBean row stored with LitePal into the list. It is called at start,
        // after the audio cut dialog closes, and when the collect screen returns 333.
        List<AudioDbBean> audioDbBeansList = LitePal.findAll(AudioDbBean.class);
        audioListAdapter.addAllData(audioDbBeansList);

    }

    /**
     * 将毫秒数换算成 时:分:秒 格式
     *
     * @param ms 毫秒数
     * @return 格式为 HH:mm:ss 的时间
     */
    public String getGapTime(long ms) {
        // Splits milliseconds into hours, minutes and seconds and drops the remainder. For
        // 3,725,500 ms: 1 h, then (3,725,500 - 3,600,000) / 60,000 = 2 min, then (125,500 -
        // 120,000) / 1,000 = 5 s, giving "01:02:05". Because of this, FFmpeg start and length
        // values are whole seconds. Each part below 10 gets a leading zero, and 100 or more hours
        // gives three hour digits.
        long hours = ms / (1000 * 60 * 60); // 小时
        long minutes = (ms - hours * 1000 * 60 * 60) / (1000 * 60); // 分
        long seconds = (ms - hours * 1000 * 60 * 60 - minutes * 1000 * 60) / 1000; // 秒
        String h;
        if (hours < 10) { // 如果小时数少于两位 拼接0
            h = "0" + hours;
        } else {
            h = "" + hours;
        }
        if (minutes < 10) { // 如果分钟数少于两位 拼接0
            h = h + ":0" + minutes;
        } else {
            h = h + ":" + minutes;
        }
        if (seconds < 10) { // 如果秒数少于两位 拼接0
            h = h + ":0" + seconds;
        } else {
            h = h + ":" + seconds;
        }
        return h;
    }

    /**
     * Slides positionIcon by its left margin, linearly, from the range start to the range end,
     * over as many milliseconds as the range lasts, so it keeps pace with playback. With
     * averagePxMs 0.0125 and a 10,000 to 20,000 ms range, the margin runs from 125 to 250 px, plus
     * a 15 dp offset, over 10 seconds. The same params object is changed on each frame.
     */
    private void anim() {
        // 视频控制条数值的改变
        positionIcon.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        animator = ValueAnimator.ofInt((int) (leftProgress * averagePxMs) + UIUtils.dp2px(this, 15), (int) (rightProgress * averagePxMs) + UIUtils.dp2px(this, 15))
                .setDuration(rightProgress - leftProgress);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.leftMargin = (int) animation.getAnimatedValue();
                positionIcon.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * pauseVideo comes first so the previous poll is cancelled and only one poll runs. A cancelled
     * TimerTask cannot be scheduled again, so a new one is built each time. The poll starts at
     * once and repeats every 500 ms, posting to handler so the view is read on the UI thread.
     */
    private void startVideo() {
        pauseVideo();
        videoview.start();
        anim();
        task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        videoProgressUpdate();
                    }
                });
            }
        };
        timer.schedule(task, 0, 500);


    }

    /**
     * Hides the icon (anim shows it again), pauses playback and drops the poll, so the poll cannot
     * restart playback while paused.
     */
    private void pauseVideo() {
        positionIcon.setVisibility(View.GONE);
        videoview.pause();
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Runs on the UI thread through handler. With rightProgress 20,000, a poll at 19,600 meets
     * 19,600 >= 19,500 and restarts from leftProgress; the 500 ms margin equals the poll period.
     * The restart is posted, and startVideo cancels the task that called this method.
     */
    private void videoProgressUpdate() {
        long cp = videoview.getCurrentPosition();
        Log.d(TAG, "----onProgressUpdate-cp---->>>>>>>" + cp);

        // 当前进度距结束时间不足0.5秒时从起点重新播放
        if (cp >= rightProgress - 500) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    videoview.seekTo((int) leftProgress);
                    startVideo();
                }
            });

        }

    }

    void loadData() {
        // 判断是否已有视频缩略图
        String savepath = FilePathUtils.getBaseLocalPath(this) + "/image/" + videoName + "/"; // 保存路径
        ArrayList<String> imgList = new ArrayList<>(); // 已存在的图片
        File dirFile = new File(savepath); //封装目录
        File[] files = dirFile.listFiles();
        if (files != null && files.length >= 6) {
            for (File file : files) {
                if (file.isFile()) {
                    imgList.add(file.getPath()); //遍历并添加到list中
                }
            }
            for (String img : imgList) {
                VideoEditInfo info = new VideoEditInfo();
                info.path = "file://" + img;
                trimVideoAdapter.addItemVideoInfo(info);

            }
            trimVideoAdapter.notifyDataSetChanged();

        } else {
            // Spacing is a tenth of the duration. A 60,000 ms video gives 6,000 ms, so frames are
            // taken at 0, 6, 12 and on up to 36 seconds for indices 0 to 6.
            int oneTime = (int) (videoTime / 10.0); // 每个图的间隔
            int lvWidth = 200;
            // This uses integer division. A 1920x1080 video gives 1920 / 200 = 9, then 1080 / 9 =
            // 120 px high; a video under 200 px wide divides by 1.
            int lvHight = videoHeight / Math.max(1, videoWidth / lvWidth);

            loadimage(videoPath, videoName, oneTime, lvWidth, lvHight, 0);

        }

    }

    /**
     * Extracts the thumbnail for index, then calls itself for index + 1 and stops before 7, so
     * indices 0 to 6 give img0.jpg to img6.jpg. The command seeks with -ss placed before -i and
     * writes a single frame.
     */
    void loadimage(String videoPath, String videoName, int oneTime, int lvWidth, int lvHight, int index) {
        if (index >= 7) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                // getGapTime truncates, so with oneTime 6,500, index 3 seeks to 19,500 ms, written
                // as 00:00:19.
                int startTime = index * oneTime;
                String startTimes = getGapTime(startTime);
                Log.d("loadimage", "loadimage   index=" + index);
                Log.d("loadimage", "loadimage   oneTime=" + oneTime);
                String savePath = FilePathUtils.getBaseLocalPath(CutActivity.this) + "/image/" + videoName + "/img" + index + ".jpg";
                String[] cmds = {"ffmpeg", "-y", "-ss", startTimes, "-i", videoPath, "-s", lvWidth + "*" + lvHight, "-f", "image2", "-q:v", "2", "-preset", "superfast", "-vframes", "1", savePath};
                String ffmpegcmd = TextUtils.join(" ", cmds);
                Log.d("loadimage", "loadimage   commands=" + ffmpegcmd);
                // runFFmpegCmd blocks this thread and returns a code; the code here treats 0 as
                // success.
                int result = RxFFmpegInvoke.getInstance().runFFmpegCmd(cmds);
                // The adapter is changed only on the UI thread. The item is added only when the
                // command wrote the frame.
                if (result == 0) {
                    rv_audio.post(new Runnable() {
                        @Override
                        public void run() {
                            VideoEditInfo info = new VideoEditInfo();
                            info.path = savePath;
                            trimVideoAdapter.addItemVideoInfo(info);
                        }
                    });
                }

                Log.d(TAG, "loadimage   result=" + result);
                // Any result moves on to the next index, so a frame that fails is skipped. Each
                // step starts a new thread only after the previous command returns, so the frames
                // are made one at a time, in order.
                loadimage(videoPath, videoName, oneTime, lvWidth, lvHight, index + 1);
            }
        }).start();


    }


    /**
     * Runs on the worker thread started by btn_cut. With GPS images, the overlay video is made
     * first and cutVideo follows from its onFinish; otherwise the cut runs at once.
     */
    public void editVideo() {
        if (hasGsp) createGpsVideo();
        else cutVideo();
    }

    /**
     * Trims the source, or the GPS overlay file once it exists, to the selected range and writes
     * <videoName>_1.mp4, copying both streams. For 12,800 and 40,300 ms it passes -ss 00:00:12 and
     * -t 00:00:27, because getGapTime drops the fraction of each value. -an drops the sound when
     * the original is switched off.
     */
    private void cutVideo() {
        String cutVideoPath = createCutFilePath() + "/" + videoName + "_1.mp4"; // 剪辑后的文件
        List<String> cmdList = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-i", (gpsVideoPath == null ? videoPath : gpsVideoPath), "-ss", getGapTime(leftProgress), "-t", getGapTime(rightProgress - leftProgress), "-vcodec", "copy", "-acodec", "copy"));
        if (isCloseVideoAudio) { // 原声是否打开
            cmdList.add("-an");
        }
        cmdList.add(cutVideoPath);
        String[] cmds = cmdList.toArray(new String[0]); // 命令1
        String ffmpegcmd = TextUtils.join(" ", cmds);
        Log.d(TAG, "命令1=" + ffmpegcmd);
        // Blocks until FFmpeg exits; a non-zero code closes the dialog and ends the export.
        int result = RxFFmpegInvoke.getInstance().runFFmpegCmd(cmds);
        Log.d(TAG, "命令1 结果=" + result);
        if (result != 0) { // 剪辑失败
            dismissProgressDialog();
            return;
        }
        // With music selected, a muted or silent clip has its audio replaced, while a clip with
        // sound has the music mixed in. Both paths write <videoName>.mp4.
        if (audioListAdapter.getCurSelectAudio() != null) {
            if (isCloseVideoAudio || has_audios == null || !has_audios.equals("yes")) { // 原声关闭或没有原声
                // 替换原声
                replaceAudio(cutVideoPath);
            } else {
                // 音频混音
                mixVoice(cutVideoPath);
            }
        } else {
            // Without music the cut file is the result, and the share screen is opened on the UI
            // thread through post.
            rv_audio.post(new Runnable() {
                @Override
                public void run() {
                    // 剪辑完成
                    Intent intent = new Intent(CutActivity.this, VideoShareActivity.class);
                    intent.putExtra("videoPath", cutVideoPath);
                    startActivity(intent);
                    dismissProgressDialog();
                }
            });
        }


    }

    // 音频混音
    private void mixVoice(String cutVideoPath) {
        // Both audio streams are converted to 44,100 Hz stereo float before amix. The clip keeps
        // full volume, the music is halved, and duration=first ends the mix with the clip's audio.
        // Video is copied from the cut file. This path is chosen only when the clip kept its sound
        // and has_audios is "yes", which is when [0:a] exists.
        String[] cmds = {"ffmpeg", "-y", "-i", cutVideoPath, "-i", audioListAdapter.getCurSelectAudio().getPath(), "-filter_complex", "[0:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=1[a0];[1:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=0.5[a1];[a0][a1]amix=inputs=2:duration=first[aout]", "-map", "[aout]", "-ac", "2", "-c:v", "copy", "-map", "0:v:0", "-preset", "superfast", createCutFilePath() + "/" + videoName + ".mp4"};
        String ffmpegcmd = TextUtils.join(" ", cmds);
        Log.d(TAG, "命令2=" + ffmpegcmd);
        // On success the share screen opens with the mixed file. On error the dialog closes and no
        // screen opens; cancel does nothing.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmds)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "命令2 结束");
                        // 合并音频完成
                        Intent intent = new Intent(CutActivity.this, VideoShareActivity.class);
                        intent.putExtra("videoPath", createCutFilePath() + "/" + videoName + ".mp4");
                        startActivity(intent);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        Log.d(TAG, "命令2  onProgress=" + progress);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String message) {
                        Log.d(TAG, "命令3  错误=" + message);
                        dismissProgressDialog();
                    }
                });
    }

    // 替换原声
    private void replaceAudio(String cutVideoPath) {
        // -stream_loop -1 applies to the music input and repeats it, so a short track keeps
        // playing through the clip, and -shortest ends the output with the video. Video is copied
        // from the cut file.
        String[] cmds = {"ffmpeg", "-i", cutVideoPath, "-stream_loop", "-1", "-i", audioListAdapter.getCurSelectAudio().getPath(), "-vcodec", "copy", "-shortest", "-y", createCutFilePath() + "/" + videoName + ".mp4"};
        // Without -map, FFmpeg picks the streams itself. This path runs only when the cut clip is
        // muted or has no sound, so the music is the only audio it can pick.
        String cmd = TextUtils.join(" ", cmds);
        Log.d(TAG, "命令3=" + cmd);
        // Ends the same way as mixVoice: the share screen opens on finish, and the dialog closes
        // on error.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmds)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "命令3 结束");
                        // 合并音频完成
                        Intent intent = new Intent(CutActivity.this, VideoShareActivity.class);
                        intent.putExtra("videoPath", createCutFilePath() + "/" + videoName + ".mp4");
                        startActivity(intent);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        Log.d(TAG, "命令3  onProgress=" + progress);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String message) {
                        Log.d(TAG, "命令3  错误=" + message);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * The audio cut button is shown only while the adapter reports a selection, whichever item was
     * clicked.
     */
    @Override
    public void itemClick(int position, AudioDbBean audioDbBean) {
        // 选中音频
        tv_audio_cut.setVisibility(audioListAdapter.getCurSelectAudio() == null ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the view and restarts playback with a new poll and icon animation.
        videoview.resume();
        startVideo();
    }

    @Override
    protected void onPause() {
        // Pauses playback and resets the audio list; the adapter check skips resetRv while no
        // adapter exists.
        super.onPause();
        videoview.pause();
        if(audioListAdapter!=null){
            audioListAdapter.resetRv();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "收到了回调00");
        // Only result code 333 reloads the audio list; other results are logged and ignored.
        if (resultCode == 333) {
            Log.d(TAG, "收到了回调11");
            loadAudioData();
        }
    }

    /**
     * Renders the saved GPS images over the source and re-encodes it into <videoName>_gps.mp4,
     * which cutVideo then trims. gpsVideoPath is set before the command runs so cutVideo picks it
     * up. The images are read at gpsFrameRate per second, so at a rate of 2, img005.png covers 2.5
     * to 3 seconds. The overlay sits 60 px from the left edge and 30 px above the bottom; audio is
     * copied.
     */
    private void createGpsVideo() {
        gpsVideoPath = createCutFilePath() + "/" + videoName + "_gps.mp4";
        String saveGpsImagePath = FilePathUtils.getSaveGpsImagePath(getBaseContext(),videoName+"_gps");
        String[] commandsgps = {"ffmpeg", "-i", videoPath, "-framerate", String.valueOf(gpsFrameRate), "-i", saveGpsImagePath + "/img%3d.png", "-filter_complex", "[0][1]overlay=60:main_h-overlay_h-30", "-y", "-q:v", "1", "-max_muxing_queue_size", "1080", "-vcodec", "libx264", "-acodec", "copy", "-crf", "35", "-preset", "ultrafast", "-r", "15", "-qp", "20", "-threads", "10", gpsVideoPath};


        String ffmpegcmdgps = TextUtils.join(" ", commandsgps);
        Log.d(TAG, "命令为：" + ffmpegcmdgps);
        // FFmpeg开始运行
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commandsgps)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish");
                        cutVideo();
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        Log.d(TAG, "progress =" + progress);
                        // Only values from 0 to 100 update the dialog.
                        if (progress >= 0 && progress <= 100)
                            showProgressDialog(progress);
                    }


                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String message) {
                        Log.d(TAG, "onError message=" + message);
                        dismissProgressDialog();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Cancels the poll and the timer, whose thread then stops; the timer cannot schedule tasks
        // after this.
        super.onDestroy();
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
