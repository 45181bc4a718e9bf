/*
 * Plays a video in a loop and lets the user pick a trim range with a two-thumb bar over a strip of
 * frame thumbnails, with an optional background track from a stored audio list. On confirm it runs
 * ffmpeg commands to cut the clip and, as needed, burn in a speed overlay, replace or mix audio,
 * then opens the share screen. initView reads the extras and media metadata before wiring views,
 * because the range bar needs the duration. addData needs those views and starts thumbnail
 * extraction, playback and a GPS read. leftProgress and rightProgress (ms) drive the playback
 * loop, the playhead animation and the cut, while two flags let a cut halt thumbnail extraction.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import android.widget.Toast;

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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

/**
 * Implements the audio list click callback only to show or hide the audio-cut button when the
 * selection changes.
 */
public class VideoEditActivity extends CameraBaseActivity implements AudioListAdapter.OnItemClickLis {

    /**
     * Intent extra keys written by start and read back in initView.
     */
    private static final String ARG_PATH = "videoPath";
    private static final String ARG_NAME = "videoName";

    private MyVideoView videoview;
    private ImageView positionIcon;
    private LinearLayout id_seekBarLayout;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private Button btn_cut;
    private Button btn_cancal;
    private RecyclerView video_thumb_listview;
    private TrimVideoAdapter trimVideoAdapter;
    private TextView tv_video_cut;
    private TextView tv_music;
    private TextView tv_audio_cut;
    private TextView tv_more_audio;
    private TextView tv_video_audio_open;
    private ConstraintLayout ll_audio;
    private LinearLayout ll_video;
    private RecyclerView rv_audio;
    private AudioListAdapter audioListAdapter;
    private LinearLayout ll_speed;
    private TextView tv_speed;
    private static final String TAG = "VideoEditActivity";
    /**
     * Selected trim range in milliseconds. rightProgress starts at videoTime, both are rewritten
     * by the range bar listener, and they are read by the playback loop, anim and cutVideo.
     */
    private long leftProgress, rightProgress;
    /**
     * One timer serves every polling task that startVideo schedules. onDestroy cancels it, and
     * after that it accepts no new tasks.
     */
    private final Timer timer = new Timer();
    /**
     * The current playback-polling task. pauseVideo cancels and clears it, so each startVideo
     * leaves at most one running.
     */
    private TimerTask task = null;
    private String videoPath;
    private String videoName;
    private int videoWidth;
    private int videoHeight;
    private ValueAnimator animator;
    /**
     * Set once at the end of initViewId, while the range still spans the whole clip.
     */
    private float averagePxMs; //一毫秒占屏幕的像素值
    /**
     * Built when the activity is constructed, so it posts to the main thread. Timer callbacks use
     * it to reach the views.
     */
    Handler handler = new Handler(Looper.myLooper());
    private RangeSeekBar rangeSeekBar;
    /**
     * Input frame rate for the speed image sequence in createGpsVideo. It is set together with
     * hasGsp.
     */
    private int gpsFrameRate;
    /**
     * Clip duration in milliseconds, read from metadata in getMediaInfo.
     */
    private long videoTime;
    /**
     * Set on the UI thread only after every speed image is saved. It makes editVideo take the
     * overlay path.
     */
    private boolean hasGsp;
    /**
     * Captured in onPrepared and null until then, so the mute toggle checks it before use.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * When true, cutVideo also adds -an so the cut has no original audio, and a chosen track then
     * replaces the audio rather than being mixed in.
     */
    private boolean isCloseVideoAudio; //视频原声是否关闭

    /**
     * Convenience launcher that packs the path and name under the keys that initView reads.
     */
    public static void start(Context context, String videoPath, String videoName) {
        Intent starter = new Intent(context, VideoEditActivity.class);
        starter.putExtra(ARG_PATH, videoPath);
        starter.putExtra(ARG_NAME, videoName);
        context.startActivity(starter);

    }


    /**
     * Raw METADATA_KEY_HAS_AUDIO string. cutVideo treats anything other than "yes", including
     * null, as a clip without sound.
     */
    private String has_audios;

    /**
     * Fills videoWidth, videoHeight, videoTime and has_audios from one retriever. A missing key
     * makes Integer.parseInt or Long.valueOf throw, which lands in the catch, shows a toast and
     * finishes the activity. Fields not reached keep their defaults.
     */
    private void getMediaInfo() {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(videoPath);
            videoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotationDegrees = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));


            has_audios = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            videoTime = Long.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // A 90° or 270° tag means the frames are stored sideways. The swap gives the shown width and
            // height, which adjustSurfaceSize and loadData rely on.
            if (rotationDegrees == 90 || rotationDegrees == 270) {
                //竖屏视频的宽高要变一下
                int temp = videoWidth;
                videoWidth = videoHeight;
                videoHeight = temp;
            }
        } catch (Exception e) {
            // The retriever is released in finally whether or not reading succeeded.
            Log.e(TAG, "getVideoWidthInfo: " + e);
            Toast.makeText(this, "获取视频宽度或高度失败，故此视频无法进行视频编辑！", Toast.LENGTH_SHORT).show();
            finish();
        } finally {
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                Log.e(TAG, "release: " + e);
            }
        }
    }

    /**
     * Fits the video view inside a square whose side is 4/5 of the screen width, keeping the
     * aspect ratio. On a 1080 px screen the side is 864. A 1920x1080 clip (ratio about 1.78) gets
     * 864x486, a 1080x1920 clip (0.5625) gets 486x864, and a square clip gets 864x864.
     */
    private void adjustSurfaceSize() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int containerWidth = dm.widthPixels * 4 / 5;//接下来我们要按视频的宽高比，调整视频的宽高
        float videoProportion = (float) videoWidth / (float) videoHeight;
        int finalWidth;
        int finalHeight;
        if (videoProportion < 1) {
            //竖视频
            finalHeight = containerWidth;
            finalWidth = (int) ((float) finalHeight * videoProportion);
        } else if (videoProportion > 1) {
            //横视频
            finalWidth = containerWidth;
            finalHeight = (int) ((float) finalWidth / videoProportion);
        } else {
            //1:1的视频
            finalWidth = containerWidth;
            finalHeight = containerWidth;
        }
        ViewGroup.LayoutParams layoutParams = videoview.getLayoutParams();
        layoutParams.height = finalHeight;
        layoutParams.width = finalWidth;
        videoview.setLayoutParams(layoutParams);
    }

    /**
     * 获取裁剪的文件夹路径
     */
    private String createCutFilePath() {
        File file = new File(FilePathUtils.getBaseLocalPath(this), "cut/");
        if (!file.exists())
            file.mkdirs();
        return file.getPath();
    }

    @SuppressLint({"WrongViewCast", "SetTextI18n"})
    private void initViewId() {
        rightProgress = videoTime;//视频播放的总长度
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
        //滑动条控件
        rangeSeekBar = new RangeSeekBar(this, 0L, videoTime);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(videoTime);
        // The two thumbs cannot come closer than 1000 ms.
        rangeSeekBar.setMin_cut_time(1 * 1000L);  //设置最小裁剪时间
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(null);
        id_seekBarLayout.addView(rangeSeekBar);
        // Horizontal scrolling is turned off, so the user cannot scroll the thumbnail strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        video_thumb_listview.setLayoutManager(linearLayoutManager);
        trimVideoAdapter = new TrimVideoAdapter(this, 100);
        video_thumb_listview.setAdapter(trimVideoAdapter);
        //音频列表相关
        rv_audio.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        audioListAdapter = new AudioListAdapter(this);
        rv_audio.setAdapter(audioListAdapter);
        // The initial end label rounds, while the listener below truncates. For a 12600 ms clip
        // this shows "13.00s", but after a drag to the same end it shows "12.00s".
        tv_end_time.setText(String.valueOf(String.format("%.0f", (double) rightProgress / 1000)) + ".00s");
        // Every change copies the range into leftProgress and rightProgress and refreshes the
        // labels. Touching a thumb pauses playback, and releasing it seeks to the new start and
        // restarts the loop.
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin,
                                                    RangeSeekBar.Thumb pressed_thumb) {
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
                    case MotionEvent.ACTION_MOVE:
                        Log.d(TAG, "-----ACTION_MOVE---->>>>>>");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                        videoview.seekTo((int) leftProgress);
                        startVideo();
                        break;
                }
            }
        });

        // The player object only exists after preparation, so the current mute choice is applied
        // here as well as in the toggle.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(TAG, "视频准备播放");
                mMediaPlayer = mp;
                if (isCloseVideoAudio) {
                    mMediaPlayer.setVolume(0, 0);
                } else {
                    mMediaPlayer.setVolume(1, 1);
                }

            }
        });
        // If playback reaches the real end before the polling catches it, it wraps back to the
        // range start.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoview.seekTo((int) leftProgress);
                startVideo();
            }
        });
        // The edit runs on its own thread because cutVideo sleeps and runs ffmpeg synchronously.
        // The dialog is shown first, and the result paths close it.
        btn_cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, getGapTime(leftProgress));
                Log.d(TAG, getGapTime(rightProgress));
                showProgressDialog(0);
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        editVideo();
                    }
                }).start();

            }
        });

        btn_cancal.setOnClickListener(new View.OnClickListener() {
              @Override
            public void onClick(View v) {
                VideoEditActivity.this.finish();

            }
        });
        // Shows the trim panel and swaps the tab text colours and icons to the selected state for
        // the trim tab.
        tv_video_cut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_video.setVisibility(View.VISIBLE);
                ll_audio.setVisibility(View.GONE);
                tv_video_cut.setTextColor(Color.parseColor("#d5d5d5"));
                Drawable img_off = getResources().getDrawable(R.drawable.bottom_cut_select);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                tv_video_cut.setCompoundDrawables(null, img_off, null, null);
                tv_music.setTextColor(Color.parseColor("#5b5b5b"));
                Drawable img_music = getResources().getDrawable(R.drawable.bottom_music_normal);
                img_music.setBounds(0, 0, img_music.getMinimumWidth(), img_music.getMinimumHeight());
                tv_music.setCompoundDrawables(null, img_music, null, null);

            }
        });

        // Mirror of the trim tab handler: shows the audio panel and marks the music tab as
        // selected.
        tv_music.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ll_video.setVisibility(View.GONE);
                ll_audio.setVisibility(View.VISIBLE);
                //底部选项字幕设置
                tv_video_cut.setTextColor(Color.parseColor("#5b5b5b"));
                Drawable img_off = getResources().getDrawable(R.drawable.bottom_cut_normal);
                img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                tv_video_cut.setCompoundDrawables(null, img_off, null, null);
                tv_music.setTextColor(Color.parseColor("#d5d5d5"));
                Drawable img_music = getResources().getDrawable(R.drawable.bottom_music_select);
                img_music.setBounds(0, 0, img_music.getMinimumWidth(), img_music.getMinimumHeight());
                tv_music.setCompoundDrawables(null, img_music, null, null);
            }
        });

        // Opens the audio collection screen. onActivityResult reloads the list when result code
        // 333 comes back.
        tv_more_audio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoEditActivity.this, AudioCollectActivity.class);
                startActivityIfNeeded(intent, 222);
            }
        });
        // Acts only when a track is selected. The panel is hidden and the list reset while the
        // trim dialog is open, and 500 ms after dismissal the list is reloaded from the database
        // and the panel shown again.
        tv_audio_cut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (audioListAdapter.getCurSelectAudio() != null) {
                    CutAudioDialog dialog = new CutAudioDialog(VideoEditActivity.this, audioListAdapter.getCurSelectAudio());
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Log.d(TAG, "对话框消失了");

                            ll_audio.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadAudioData();
                                    if (ll_audio != null)
                                        ll_audio.setVisibility(View.VISIBLE);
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

        // Flips the original-audio flag. It mutes or unmutes the live player if one is prepared,
        // otherwise onPrepared applies it later, and it updates the label and icon.
        tv_video_audio_open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isCloseVideoAudio = !isCloseVideoAudio;
                if (isCloseVideoAudio) {
                    tv_video_audio_open.setText(R.string.original_audio_off);
                    if (mMediaPlayer != null)
                        mMediaPlayer.setVolume(0, 0);
                    Drawable img_off = getResources().getDrawable(R.drawable.guanbishengyin);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    tv_video_audio_open.setCompoundDrawables(img_off, null, null, null);

                } else {
                    tv_video_audio_open.setText(R.string.original_audio_on);
                    if (mMediaPlayer != null)
                        mMediaPlayer.setVolume(1, 1);
                    Drawable img_off = getResources().getDrawable(R.drawable.dakaishengyin);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    tv_video_audio_open.setCompoundDrawables(img_off, null, null, null);
                }

            }
        });
        // Pixels per millisecond across the whole clip. Here leftProgress is 0 and rightProgress
        // is videoTime. If the screen is 1080 px wide and 110 dp come to 330 px, a 60000 ms clip
        // gives 750 / 60000 = 0.0125.
        averagePxMs = (UIUtils.getScreenWidth(this) - UIUtils.dp2px(this, 110)) * 1.0f / (rightProgress - leftProgress);
        loadAudioData();
    }

    /**
     * Hands every stored AudioDbBean row to the adapter. It is called at start, after the audio
     * trim dialog closes and on return from the collection screen.
     */
    private void loadAudioData() {
        List<AudioDbBean> all = LitePal.findAll(AudioDbBean.class);
        audioListAdapter.addAllData(all);
    }


    /**
     * Formats milliseconds as HH:MM:SS and drops the remainder. For example 3725000 gives 1 h, 2
     * min and 5 s, so "01:02:05", and 1500 gives "00:00:01". Because the ffmpeg -ss and -t values
     * come from here, the cut is whole-second.
     */
    public String getGapTime(long time) {
        long hours = time / (1000 * 60 * 60);
        long minutes = (time - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (time - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        String hou = "";
        String min = "";
        String sec = "";
        if (hours < 10) {
            hou = "0" + String.valueOf(hours);
        } else {
            hou = String.valueOf(hours);
        }
        if (minutes < 10) {
            min = hou + ":0" + minutes;
        } else {
            min = hou + ":" + minutes;
        }
        if (seconds < 10) {
            sec = min + ":0" + seconds;
        } else {
            sec = min + ":" + seconds;
        }
        return sec;
    }


    //缩略图加载状态
    private boolean isLoadingImage = false;
    /**
     * isLoadingImage is true while the thumbnail chain runs. cutVideo sets stopLoadingImage to
     * halt it, and onResume clears it to finish a partial strip.
     */
    private boolean stopLoadingImage = false;


    /**
     * Moves the playhead icon linearly from the left to the right thumb position over exactly the
     * selected duration. Any earlier animator is cancelled first so only one drives the margin.
     * With 0.0125 px/ms and a range of 0 to 60000, it slides from 0 to 750 px, plus the 15 dp
     * offset, over 60 s.
     */
    private void anim() {
        positionIcon.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        //先计算起末位置的像素
        int startX = (int) (leftProgress * averagePxMs);
        int endX = (int) (rightProgress * averagePxMs);
        startX += UIUtils.dp2px(this, 15);
        endX += UIUtils.dp2px(this, 15);
        animator = ValueAnimator
                .ofInt(startX, endX)
                .setDuration(rightProgress - leftProgress);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                params.leftMargin = (int) valueAnimator.getAnimatedValue();
                positionIcon.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Calls pauseVideo first so the old polling task is cancelled before a new one is scheduled.
     * Polling starts immediately and repeats every 500 ms. TimerTask runs on the timer thread, so
     * the check is posted to the handler.
     */
    private void startVideo() {
        pauseVideo();
        videoview.start();
        anim();
        task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoProgressUpdate();
                    }
                });
            }
        };
        timer.schedule(task, 0, 500);
    }

    /**
     * Hides the playhead, pauses the view and stops polling. The animator keeps running, but it
     * cannot be seen while the icon is hidden.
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
     * Restarts from the range start once the position is within 500 ms of the range end, matching
     * the polling period. For a right end of 10000 ms it fires at any position of 9500 or more.
     */
    private void videoProgressUpdate() {
        long cp = videoview.getCurrentPosition();
        Log.d(TAG, "----onProgressUpdate-cp---->>>>>>>" + cp);
        if (cp >= (rightProgress - 500)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    videoview.seekTo((int) leftProgress);
                    startVideo();
                }
            });
        }
    }

    /**
     * Thumbnails are spaced a tenth of the clip apart, 200 px wide, with height scaled by the
     * integer width ratio. For 1920x1080, 1920/200 = 9 and 1080/9 = 120, giving 200x120. The max
     * with 1 stops a division by zero for clips narrower than 200 px.
     */
    void loadData(int index) {
        //每张缩略图之间的时间间隔
        int oneTime = (int) (videoTime / 10.0);
        int w = 200;
        int h = Math.max(1, videoWidth / w);
        h = videoHeight / h;
        loadImage(videoPath, videoName, oneTime, w, h, index);
    }

    /**
     * Extracts one frame per call on a fresh thread, and each thread starts the next index.
     * Indices 0 to 6 are fetched, so the frames come from 0 %, 10 % and so on up to 60 % of the
     * clip. Reaching index 7 ends the chain and clears isLoadingImage. The command is split on
     * spaces, so each argument must be free of spaces. Frames land in the image folder that
     * initView creates.
     */
    void loadImage(final String videoPath, final String videoName, final int oneTime, final int width, final int hight, final int index) {
        try {
            if (index >= 7) {
                isLoadingImage = false;
                return;
            }
            isLoadingImage = true;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {//fmmpeg -ss 视频截取的开始时间 -i 视频路径 -s 图片宽*宽 -f image2 -q:v 2 -preset superfast -vframes 1 图片保存路径
                    //参数介绍：

                    //ffmpeg: linux下执行ffmpeg脚本的命令（这个可以忽略，主要是返回的有用的数据只有"-ss"后面的内容，"-ss"前的内容并不关键，即我们执行的命令脚本真正意义的实现只有后面"-ss"以后的内容）
                    //-ss:定位命令，放在-i前是根据时间定位/粗略定位,不太精确，放在-i后面则是精准定位
                    //00:00:50:hh:mm:ss.msec是时分秒毫秒格式，时分秒的分隔符：或.都可，即：20:10:30.12也可以
                    //-i:输入视频路径
                    //-s:截屏图片的大小宽*高
                    //-f:强制使用image2格式
                    //-q:v:输出每帧一个图像。
                    //-vframes 截屏的帧数。
                    int startTime = oneTime * index;
                    String time = getGapTime(startTime);
                    Log.d(TAG, "loadImage   index=" + index);
                    Log.d(TAG, "loadImage   oneTime=" + oneTime);
                    String savePath = FilePathUtils.getBaseLocalPath(VideoEditActivity.this) + "/image/" + videoName + "/img" + index + ".jpg";

                    String commands = "ffmpeg -y -ss " + time + " -i " + videoPath + " -s " + width + "*" + hight + " -f image2 -q:v 2 -preset superfast -vframes 1 " + savePath;
                    String[] split = commands.split(" ");
                    Log.d(TAG, "loadImage   commands=" + commands);
                    // The stop flag is checked before running ffmpeg and again before chaining, so
                    // a cut stops the chain at either point.
                    if (!stopLoadingImage) {
                        int result = RxFFmpegInvoke.getInstance().runFFmpegCmd(split);
                        if (result == 0) {
                            // Posting through a view gets the adapter update onto the UI thread.
                            rv_audio.post(new Runnable() {
                                @Override
                                public void run() {
                                    VideoEditInfo info = new VideoEditInfo();
                                    info.path = savePath;
                                    trimVideoAdapter.addItemVideoInfo(info);
                                }
                            });
                        }

                        Log.d(TAG, "loadImage   result=" + result);
                        // Any result moves on to the next index on a new thread; a failed one is
                        // skipped.
                        if (!stopLoadingImage)
                            loadImage(videoPath, videoName, oneTime, width, hight, index + 1);
                    }
                }
            });
            thread.start();

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * Both branches end in cutVideo. The overlay path first writes gpsVideoPath and then calls
     * cutVideo from its finish callback.
     */
    public void editVideo() {
        if (hasGsp) {
            createGpsVideo();
        } else {
            cutVideo();
        }
    }

    /**
     * On the first pass the thumbnail chain is assumed active: the stop flag is set, RxFFmpeg is
     * told to exit and the thread sleeps 400 ms. On the next pass isLoadingImage is false and
     * stopLoadingImage is true, so the cut runs. The sleep and the synchronous ffmpeg call require
     * a background thread.
     */
    private void cutVideo() {
        while (true) {
            if (isLoadingImage || !stopLoadingImage) {
                isLoadingImage = false;
                stopLoadingImage = true;
                RxFFmpegInvoke.getInstance().exit();
                try {
                    Thread.sleep(400);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                String en_audio = "";
                //如果关闭了原视频声音,则这里把原视频声音删除
                if (isCloseVideoAudio) {
                    en_audio = "-an ";
                }
                // Intermediate output. It becomes the final file only when no track is selected,
                // and otherwise it is the input for mixVoice or replaceAudio.
                String outpath = createCutFilePath() + "/" + videoName + "_1.mp4";
                // If an overlay video was made earlier, the cut is taken from it instead of the
                // original.
                String inputPath = gpsVideoPath == null ? videoPath : gpsVideoPath;
                // -ss comes after -i and -t is the length, with streams copied. For a range of
                // 2000 to 9500 ms this becomes "-ss 00:00:02 -t 00:00:07".
                String commands = "ffmpeg -y -i " + inputPath + " -ss " + getGapTime(leftProgress) + " -t " + (getGapTime(rightProgress - leftProgress)) +
                        " -vcodec copy -acodec copy " + en_audio + outpath;
                Log.d(TAG, "命令1=" + commands);
                int result = RxFFmpegInvoke.getInstance().runFFmpegCmd(commands.split(" "));
                Log.d(TAG, "命令1 结果=" + result);
                // A failed cut only closes the dialog. The loop is left with no share screen.
                if (result != 0) {
                    rv_audio.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                        }
                    });
                    break;
                }

                // With a track selected, the track replaces the audio when the original is muted
                // or missing. When both are present, the two are mixed.
                if (audioListAdapter.getCurSelectAudio() != null) {
                    //先判声音的几种情况1：原视频声音被删了   2：原视频声音有，新声音无  3：原视频无，新声音有  4：两个都有
                    if (isCloseVideoAudio) {
                        //原视频声音已删除
                        replaceAudio(outpath);
                    } else if (has_audios == null || !has_audios.equals("yes")) {
                        //同3 ，原视频无，新声音有
                        replaceAudio(outpath);

                    } else {
                        //两个都有,合并到一起
                        mixVoice(outpath);

                    }
                } else {
                    // No track, so the cut file itself is shared. Starting the activity and
                    // closing the dialog are posted to the UI thread.
                    rv_audio.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent share = new Intent(VideoEditActivity.this, VideoShareActivity.class);
                            share.putExtra("videoPath", outpath);
                            startActivity(share);
                            dismissProgressDialog();
                        }
                    });
                }
                break;
            }
        }


    }

    /**
     * 命令2
     * 作用：合成音频
     */
    private void mixVoice(String outpath) {
        String commands2 = "ffmpeg -y -i " + outpath + " -i " + audioListAdapter.getCurSelectAudio().getPath() + " " +
                "-filter_complex [0:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=1[a0];" +
                "[1:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=0.5[a1];" + "[a0][a1]amix=inputs=2:duration=first[aout] " +
                "-map [aout] -ac 2 -c:v copy -map 0:v:0 -preset superfast " + createCutFilePath() + "/" + videoName + ".mp4";
        Log.d(TAG, "命令2=" + commands2);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands2.split(" "))
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "命令2 结束");
                        Intent share = new Intent(VideoEditActivity.this, VideoShareActivity.class);
                        share.putExtra("videoPath", createCutFilePath() + "/" + videoName + ".mp4");
                        startActivity(share);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        Log.d(TAG, "命令2  onProgress=" + progress);
                    }

                    @Override
                    public void onError(String message) {
                        Log.d(TAG, "命令3  错误=" + message);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 命令3
     * 作用：替换背景音
     */
    private void replaceAudio(final String outpath) {
        // -stream_loop -1 repeats the selected audio input, and -shortest ends the output with the
        // video. The video stream is copied, not re-encoded.
        String commands3 = "ffmpeg -i " + outpath + " -stream_loop -1 -i " + audioListAdapter.getCurSelectAudio().getPath() +
                " -vcodec copy -shortest -y " + createCutFilePath() + "/" + videoName + ".mp4";
        Log.d(TAG, "命令3=" + commands3);
        // Same completion handling as mixVoice: on finish it shares videoName.mp4, and on error it
        // only closes the dialog.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands3.split(" "))
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "命令3 结束");
                        Intent share = new Intent(VideoEditActivity.this, VideoShareActivity.class);
                        share.putExtra("videoPath", createCutFilePath() + "/" + videoName + ".mp4");
                        startActivity(share);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        Log.d(TAG, "命令3  onProgress=" + progress);
                    }

                    @Override
                    public void onError(String message) {
                        Log.d(TAG, "命令3  错误=" + message);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Null until createGpsVideo runs. From then on cutVideo reads from this file instead of
     * videoPath.
     */
    private String gpsVideoPath;

    /**
     * Overlays the numbered speed images on the video at x = 60, 30 px above the bottom, feeding
     * them at gpsFrameRate images per second. Unlike the cut, this re-encodes with libx264 at 15
     * fps. Progress from 0 to 100 updates the dialog, and on finish cutVideo starts on a new
     * thread because it blocks.
     */
    private void createGpsVideo() {
        gpsVideoPath = createCutFilePath() + "/" + videoName + "_gps.mp4";
        // Uses the same videoName + "_gps" key that addData passes to saveBitmapFile, so the
        // folder matches the saved images.
        String saveGpsImagePath = FilePathUtils.getSaveGpsImagePath(getBaseContext(), videoName + "_gps");//根据视频名称获取对应的gps数据存放文件夹
        String commands = "ffmpeg -i " + videoPath + " -framerate " + gpsFrameRate + " -i " + saveGpsImagePath + "/img%3d.png" +
                " -filter_complex [0][1]overlay=60:main_h-overlay_h-30 -y -q:v 1" +
                " -max_muxing_queue_size 1080 -vcodec libx264 -acodec copy -crf 35 -preset ultrafast -r 15 -qp 20 -threads 10" +
                " " + gpsVideoPath;
        String[] split = commands.split(" ");
        Log.d(TAG, "命令为：" + commands);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(split)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish");
                        //裁剪视频
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                cutVideo();
                            }
                        }).start();
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        Log.d(TAG, "progress =" + progress);
                        if (progress >= 0 && progress <= 100)
                            showProgressDialog(progress);
                    }

                    @Override
                    public void onError(String message) {
                        Log.d(TAG, "onError message=" + message);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }


    @Override
    protected void bindToNetwork() {

    }

    @Override
    protected void onProgressCancelListener(DialogInterface dialog) {

    }

    /**
     * The position and bean are not used. Only the adapter's current selection decides whether the
     * audio-cut button shows.
     */
    @Override
    public void itemClick(int position, AudioDbBean dbBean) {
        tv_audio_cut.setVisibility(audioListAdapter.getCurSelectAudio() == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Order matters: the database is opened before any LitePal query, the thumbnail folder exists
     * before loadImage writes to it, and getMediaInfo runs before initViewId.
     */
    @Override
    public void initView() {
        LitePal.getDatabase();
        videoPath = getIntent().getStringExtra(ARG_PATH);
        videoName = getIntent().getStringExtra(ARG_NAME);
        File file = new File(FilePathUtils.getBaseLocalPath(this), "image/" + videoName);
        if (!file.exists())
            file.mkdirs();
        getMediaInfo();
        initViewId();
    }

    /**
     * Starts the thumbnail chain, sizes the view from the metadata and begins looped playback. It
     * then reads GPS samples on a worker thread. Any exception on the UI side shows a format
     * toast.
     */
    @Override
    public void addData() {
        try {

            loadData(0);
            adjustSurfaceSize();

            videoview.setVideoPath(videoPath);
            startVideo();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // GPS samples are read from the video as JSON and parsed with Gson. A null
                    // result or an empty list leaves hasGsp false, so editing does a plain cut.
                    GpsInfo gpsInfo = new GpsInfo();
                    String info = gpsInfo.getGpsInfo(videoPath);
                    Gson gson = new Gson();
                    GPSInfoBean infoBean = gson.fromJson(info, GPSInfoBean.class);
                    if (infoBean != null && infoBean.getGps() != null && infoBean.getGps().size() > 0) {
                        Log.d(TAG, "gps数据获取成功" + infoBean);
                        // The speed panel is a view, so it is set, drawn and saved on the UI
                        // thread; hasGsp is set there too, after the last image.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each sample is written into the speed panel, captured as a
                                // bitmap and saved with a three-digit index: sample 7 is
                                // img007.png, 42 is img042.png and 123 is img123.png.
                                // createGpsVideo reads this folder through its img%3d.png pattern.
                                for (int i = 0; i < infoBean.getGps().size(); i++) {
                                    GPSInfoBean.GpsBean gpsBean = infoBean.getGps().get(i);
                                    tv_speed.setText("速度\n" + gpsBean.getSpeed());
                                    Bitmap bitmap = FilePathUtils.viewToBitmap(ll_speed);
                                    if (i < 10) {
                                        FilePathUtils.saveBitmapFile(getBaseContext(), bitmap, videoName + "_gps", "img00" + i + ".png");
                                    } else if (i < 100) {
                                        FilePathUtils.saveBitmapFile(getBaseContext(), bitmap, videoName + "_gps", "img0" + i + ".png");
                                    } else {
                                        FilePathUtils.saveBitmapFile(getBaseContext(), bitmap, videoName + "_gps", "img" + i + ".png");
                                    }
                                }
                                hasGsp = true;
                                // This is samples per whole second of video, in integer math, and at least
                                // 1. For example, 120 samples over a 60000 ms clip give 2, so createGpsVideo
                                // shows each speed image for half a second.
                                gpsFrameRate = Math.max(1, (int) (infoBean.getGps().size() / Math.max(1, videoTime / 1000)));
                            }
                        });
                    } else {
                        Log.d(TAG, "此视频没有gps数据" + infoBean);
                    }
                }
            });
            thread.start();

        } catch (Exception e) {
            Toast.makeText(this, "不支持当前的视频格式", Toast.LENGTH_SHORT).show();
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Restarts the loop on return. If a cut halted the thumbnail chain early, extraction resumes
     * from the count already shown: with 4 items, loadData(4) fetches indices 4 to 6.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoview.resume();
        startVideo();
        if (trimVideoAdapter != null && stopLoadingImage) {
            Log.d("123->", " trimVideoAdapter getItemCount=" + trimVideoAdapter.getItemCount());
            if (trimVideoAdapter.getItemCount() < 7) {
                stopLoadingImage = false;
                loadData(trimVideoAdapter.getItemCount());
            }

        }

    }

    /**
     * Pauses the view and resets the audio list.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoview.pause();
        if (audioListAdapter != null)
            audioListAdapter.resetRv();
    }

    /**
     * Only result code 333 triggers a reload. The request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "收到了回调00");
        if (resultCode == 333) {
            Log.d(TAG, "收到了回调11");
            loadAudioData();
        }

    }

    /**
     * Cancels polling and the timer. The timer cannot be restarted afterward.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null)
            timer.cancel();
    }

    @Override
    public int setContentRes() {
        return R.layout.activity_cut;
    }
}
