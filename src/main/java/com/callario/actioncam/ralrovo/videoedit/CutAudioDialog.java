/*
 * Shows a full-width dialog at the bottom of the screen that loops an audio file between the two
 * handles of a RangeSeekBar and, on confirmation, cuts that range into a new file with ffmpeg.
 * initRangeSeekBar prepares the MediaPlayer and starts playback. The handles set audioLeftProgress
 * and audioRightProgress, which startVideo, the position-icon animation and the 100 ms polling
 * timer read to keep playback and the icon inside the range. pauseVideo is the stop step run
 * before every restart, cancel or confirm. On OK the span is copied without re-encoding into
 * audiocut/<name>.mp3, and a record is saved when ffmpeg finishes.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callario.xtugo.R;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CutAudioDialog extends Dialog {
    private static final String TAG = "CutAudioDialog";
    private Activity activity;
    private TextView tv_collect_time, tv_cut_ok, tv_cut_cancal;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * One timer runs every poll task startVideo schedules; pausing cancels only the task, and the
     * timer itself ends in onStop.
     */
    private final Timer timer = new Timer();
    private TimerTask task = null;
    Handler handler = new Handler(Looper.myLooper());
    /**
     * Selected range in milliseconds of the source; left starts at 0 and right becomes the full
     * length once the player is prepared.
     */
    private long audioLeftProgress, audioRightProgress;
    private ValueAnimator animator;
    /**
     * Pixels per millisecond of track along the bar (screen width minus 110 dp), used to place the
     * position icon.
     */
    private float averagePxMs;
    private FrameLayout fl_audio_play;
    private ImageView positionIcon_audio;
    private RangeSeekBar rangeSeekBar;
    private AudioDbBean audioDbBean;

    public CutAudioDialog(@NonNull Activity context, AudioDbBean audioDbBean) {
        super(context);
        this.activity = context;
        this.audioDbBean = audioDbBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cut_audio);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        dialogWindow.getDecorView().setBackgroundColor(Color.WHITE);
        dialogWindow.setWindowAnimations(R.style.dialogAnimBottomUp);  // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.0f;  // 去背景遮罩
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度为屏幕全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM; // 显示在底部
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        tv_collect_time = findViewById(R.id.tv_collect_time);
        tv_cut_ok = findViewById(R.id.tv_cut_ok);
        tv_cut_cancal = findViewById(R.id.tv_cut_cancal);
        fl_audio_play = findViewById(R.id.fl_audio_play);
        positionIcon_audio = findViewById(R.id.positionIcon_audio);
        tv_cut_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback stops before the dialog closes; the cut then runs on its own through
                // the subscriber.
                pauseVideo(positionIcon_audio);
                dismiss();
                String path = audioDbBean.getPath();
                // Both values are whole seconds because getGapTime drops milliseconds; e.g.
                // handles at 2500 and 9800 ms give -ss 00:00:02 and -t 00:00:07.
                String start = getGapTime(audioLeftProgress);
                String duration = getGapTime(audioRightProgress - audioLeftProgress);
                // Named after the source record; the -y flag lets ffmpeg overwrite an earlier cut
                // with the same name.
                String outPath = createCutFilePath(activity) + "/" + audioDbBean.getName() + ".mp3";
                // 提取音频
                String[] ffmpeg = {"ffmpeg", "-y", "-i", path, "-vn", "-acodec", "copy", "-ss", start, "-t", duration, outPath};
                // The saved length is the range rounded down to whole seconds, e.g. 7300 ms
                // becomes 7000 through integer division then multiplication.
                executeCommand(ffmpeg, outPath, audioDbBean.getName(), (audioRightProgress - audioLeftProgress) / 1000 * 1000);
            }
        });
        tv_cut_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pauseVideo(positionIcon_audio);
                dismiss();
            }
        });
        initRangeSeekBar();
    }

    private String createCutFilePath(Context context) {
        File file = new File(FilePathUtils.getBaseLocalPath(context), "audiocut/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * The outcome goes to a MyRxFFmpegSubscriber carrying the output path, name and length for the
     * saved record.
     */
    private void executeCommand(String[] command, String path, String name, long time) {
        //调用jni
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(new MyRxFFmpegSubscriber(path, name, time));
    }

    /**
     * Receives the ffmpeg outcome for one cut and holds the values written to the record when it
     * finishes.
     */
    class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private String path;
        private String name;
        private long time;

        public MyRxFFmpegSubscriber(String path, String name, long time){
            this.path = path;
            this.name = name;
            this.time = time;
        }

        @Override
        public void onFinish() {
            Log.d(TAG, "剪切成功");
            AudioDbBean audioDbBean = new AudioDbBean();
            audioDbBean.setName(name);
            audioDbBean.setPath(path);
            audioDbBean.setTime(time);
            // The record is matched on its output path through the path=? condition.
            audioDbBean.saveOrUpdate("path=?",audioDbBean.getPath());
            dismiss();
        }

        @Override
        public void onProgress(int progress, long progressTime) {
        }

        @Override
        public void onCancel() {
        }

        /**
         * On failure only the message is logged; no record is saved.
         */
        @Override
        public void onError(String message) {
            Log.d(TAG, "" + message);
        }
    }

    private void initRangeSeekBar() {
        // The bar spans 0 to the record's length in milliseconds and starts fully selected.
        rangeSeekBar = new RangeSeekBar(activity, 0L, audioDbBean.getTime());
        fl_audio_play.addView(rangeSeekBar);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(audioDbBean.getTime());
        rangeSeekBar.setMin_cut_time(3000L);  //设置最小裁剪间隔
        rangeSeekBar.setNotifyWhileDragging(true);
        // No listener is attached until the player is prepared, so handle moves cannot start an
        // unprepared player.
        rangeSeekBar.setOnRangeSeekBarChangeListener(null);
        // On IOException the trace is logged and playback is not set up.
        try {
            mediaPlayer.setDataSource(audioDbBean.getPath());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        audioRightProgress = audioDbBean.getTime();
        // The end is rounded to whole seconds, e.g. 65400 ms shows 0.00s-65.00s.
        tv_collect_time.setText("0.00s-" + String.format("%.0f", (audioRightProgress / 1000.0)) + ".00s");
        // Computed once over the full length while the left bound is still 0; e.g. 750 px of bar
        // for a 60000 ms track gives 0.0125 px per ms.
        averagePxMs = (UIUtils.getScreenWidth(activity) - UIUtils.dp2px(activity, 110)) * 1.0f / (audioRightProgress - audioLeftProgress);
        startVideo(positionIcon_audio);
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
                audioLeftProgress = minValue;
                audioRightProgress = maxValue;
                tv_collect_time.setText(minValue / 1000 + ".00s - " + maxValue / 1000 + ".00s");
                // Pressing a handle pauses and releasing restarts from the new left bound; moves
                // in between only update the range and label.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        pauseVideo(positionIcon_audio);
                        break;
                    case MotionEvent.ACTION_UP:
                        startVideo(positionIcon_audio);
                        break;
                }
            }
        });
    }

    /**
     * Slides the icon linearly from the left bound's pixel position to the right bound's over
     * exactly the range's duration, so it follows playback; both ends are shifted right by 15 dp.
     */
    private void anim(ImageView positionIcon) {
        positionIcon.clearAnimation();

        // Any earlier animation is cancelled so only one animator drives the icon's margin.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }

        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();

        long duration = audioRightProgress - audioLeftProgress;
        int leftstart = (int) (audioLeftProgress * averagePxMs);
        int rightend = (int) (audioRightProgress * averagePxMs);
        animator = ValueAnimator.ofInt(leftstart + UIUtils.dp2px(positionIcon.getContext(), 15), rightend + UIUtils.dp2px(positionIcon.getContext(), 15)).setDuration(duration);

        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.leftMargin = (Integer) animation.getAnimatedValue();
                positionIcon.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Pausing first cancels the previous poll task and queued posts, so restarts do not stack
     * timers.
     */
    private void startVideo(ImageView positionIcon) {
        pauseVideo(positionIcon);
        // If the file ends before the poll reaches the right bound, completion also loops back to
        // the left bound.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                startVideo(positionIcon);
            }
        });
        mediaPlayer.seekTo((int) audioLeftProgress);
        mediaPlayer.start();
        anim(positionIcon);
        task = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        videoProgressUpdate(positionIcon);
                    }
                });
            }
        };
        // Polls every 100 ms from the timer thread, and posts each check to handler so the player
        // is read on the handler's looper thread.
        timer.schedule(task, 0, 100);
    }

    private void videoProgressUpdate(ImageView positionIcon) {
        // With a 200 ms margin and 100 ms polling, a right bound of 9800 restarts once position
        // reaches 9600.
        int currentPosition = mediaPlayer.getCurrentPosition();
        // 播放到右边界附近时从左边界重新开始
        if (currentPosition >= audioRightProgress - 200) {
            // The restart is posted rather than run here; the pauseVideo inside it clears any
            // other queued checks.
            handler.post(new Runnable() {
                public void run() {
                    startVideo(positionIcon);
                }
            });
        }
    }

    private void pauseVideo(ImageView positionIcon) {
        // Hidden while paused; anim makes it visible again on the next start.
        positionIcon.setVisibility(View.GONE);

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        // Drops queued progress checks and restarts so none fires after the pause.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Stops playback and polling before the default back handling closes the dialog.
        pauseVideo(positionIcon_audio);
        super.onBackPressed();
    }

    /**
     * Every close (either button, back, or the finished cut) dismisses the dialog, and callers
     * make a new dialog each time, so the player and the polling timer end here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();
        mediaPlayer.release();
    }

    /**
     * Formats milliseconds as zero-padded hh:mm:ss, dropping the remainder under a second; e.g.
     * 61999 gives 00:01:01.
     */
    public String getGapTime(long ms) {
        String hour;
        String minute;
        String second;
        long msPerMinute = (1000 * 60);
        long msPerHour = (1000 * 60 * 60);
        long hours = ms / msPerHour;
        long minutes = (ms - hours * msPerHour) / msPerMinute;
        long seconds = (ms - hours * msPerHour - minutes * msPerMinute) / 1000;
        if (hours < 10) {
            hour = "0" + hours;
        } else {
            hour = hours + "";
        }
        if (minutes < 10) {
            minute = "0" + minutes;
        } else {
            minute = minutes + "";
        }
        if (seconds < 10) {
            second = "0" + seconds;
        } else {
            second = seconds + "";
        }
        return hour + ":" + minute + ":" + second;
    }
}
