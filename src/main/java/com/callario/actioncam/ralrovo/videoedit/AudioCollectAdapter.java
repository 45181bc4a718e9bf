/*
 * Lists audio entries and lets the user pick a range from one of them and cut it to a new file.
 * Tapping a row makes it the only selected one, and rebinding that row shows a range seek bar,
 * loads its file into the one shared MediaPlayer, and loops playback between the range bounds
 * while a marker slides across the track. The bounds live in the adapter-wide fields leftProgress
 * and rightProgress, which the seek bar listener, the marker animation, the 100 ms timer loop and
 * the use button all read or write. The use button runs an FFmpeg stream copy; on success the cut
 * is recorded and the activity closes with result 333. onPause clears selection and playback, and
 * onDestory must come last because it releases the player and cancels the timer.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.xtugo.R;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AudioCollectAdapter extends RecyclerView.Adapter {
    /**
     * Used as the toast context and as the activity that gets the result and is finished after a
     * successful cut.
     */
    private Activity activity;
    private ValueAnimator animator;
    /**
     * Range bounds in milliseconds; one pair for the whole adapter, so they only describe the
     * selected row.
     */
    private long leftProgress;
    private long rightProgress;
    /**
     * Pixels of track width per millisecond of audio, set on each bind of the selected row and
     * used to place the marker.
     */
    private float averagePxMs;
    private List<VideoEditInfo> videoEditInfos;
    /**
     * One player for all rows; every selection change resets it before the selected row loads its
     * own file.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private static final String TAG = "AudioCollectAdapter";
    /**
     * Single background thread for all progress polls; task is the current repeating poll,
     * cancelled by pauseVideo before another is scheduled.
     */
    private final Timer timer = new Timer();
    private TimerTask task = null;
    /**
     * Bound to the looper of the thread that creates the adapter, so timer callbacks posted here
     * touch the player and views on that thread.
     */
    Handler handler = new Handler(Looper.myLooper());


    public AudioCollectAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Resetting the player stops any current playback; the rebind that follows reloads the
     * selected row's file and starts it again.
     */
    public void addData(VideoEditInfo videoEditInfo) {
        if (videoEditInfos == null) {
            videoEditInfos = new ArrayList<>();
        }
        videoEditInfos.add(videoEditInfo);
        mediaPlayer.reset();
        notifyDataSetChanged();
    }

    /**
     * Appends without touching the player.
     */
    public void addAllData(List<VideoEditInfo> infos) {
        if (videoEditInfos == null) {
            videoEditInfos = new ArrayList<>();
        }
        videoEditInfos.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Stops playback, cancels the poll and clears every selection so no row restarts playback on
     * the rebind.
     */
    public void onPause() {
        mediaPlayer.pause();
        mediaPlayer.reset();
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (videoEditInfos != null) {
            for (VideoEditInfo videoEditInfo : videoEditInfos) {
                videoEditInfo.isSelect = false;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * After this the player is released and the Timer is cancelled, and Timer.schedule then throws
     * IllegalStateException, so no selected row may be bound afterwards.
     */
    public void onDestory() {
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.stop();
        mediaPlayer.release();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_collect, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        VideoEditInfo videoEditInfo = videoEditInfos.get(position);
        viewHolder.tv_name.setText(videoEditInfo.name);
        viewHolder.tv_time.setText(getGapTime(videoEditInfo.time));
        // Only the selected row shows the range controls and starts playback.
        if (videoEditInfo.isSelect) {
            viewHolder.fl_audio.setVisibility(View.VISIBLE);
            viewHolder.ll_audio.setVisibility(View.VISIBLE);
            RangeSeekBar rangeSeekBar;
            // The layout holds two children; the seek bar is added once as the third
            if (viewHolder.fl_audio.getChildCount() == 2) {
                // Range runs from 0 to the track length in milliseconds, and the two thumbs must
                // stay at least 1000 ms apart.
                rangeSeekBar = new RangeSeekBar(viewHolder.tv_name.getContext(), 0L, videoEditInfo.time);
                rangeSeekBar.setSelectedMinValue(0L);
                rangeSeekBar.setSelectedMaxValue(videoEditInfo.time);
                rangeSeekBar.setMin_cut_time(1000L);
                rangeSeekBar.setNotifyWhileDragging(true);
                rangeSeekBar.setOnRangeSeekBarChangeListener(null);
                viewHolder.fl_audio.addView(rangeSeekBar);
            } else {
                // A recycled holder keeps its seek bar at index 2; its selection is set back to
                // the full length.
                rangeSeekBar = (RangeSeekBar) viewHolder.fl_audio.getChildAt(2);
                rangeSeekBar.setSelectedMinValue(0L);
                rangeSeekBar.setSelectedMaxValue(videoEditInfo.time);
                rangeSeekBar.setMin_cut_time(1000L);
                rangeSeekBar.setNotifyWhileDragging(true);
                rangeSeekBar.setOnRangeSeekBarChangeListener(null);
            }
            // Playback starts only if the file prepared; on failure the toast is shown and the
            // range controls are hidden.
            boolean prepared = false;
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoEditInfo.path);
                mediaPlayer.prepare();
                prepared = true;
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "音频无法播放，请更换音频！", Toast.LENGTH_SHORT).show();
                viewHolder.fl_audio.setVisibility(View.GONE);
                viewHolder.ll_audio.setVisibility(View.GONE);
            }
            // Every bind resets the bounds to the full length.
            leftProgress = 0;
            rightProgress = videoEditInfo.time;
            // Label for the full range, e.g. time 65400 gives 65.4 which %.0f rounds to 65, shown
            // as "0.00s-65.00s".
            viewHolder.tv_collect_time.setText(0 + "." + 0 + "0s" + "-" + String.format("%.0f", rightProgress / 1000.0) + "." + 0 + "0s");
            // Track width is screen width minus 110 dp, spread over the full length: a 1080 px
            // screen at density 3 leaves 1080-330=750 px, over 60000 ms that is 0.0125 px/ms. The
            // scale stays fixed while the thumbs are dragged.
            averagePxMs = (UIUtils.getScreenWidth(viewHolder.tv_name.getContext()) - UIUtils.dp2px(viewHolder.tv_name.getContext(), 110)) * 1f / (rightProgress - leftProgress);
            if (prepared) {
                startVideo(viewHolder.positionIcon);
            }
            // Dragging pauses playback on press and restarts it from the new left bound on
            // release, with the marker animated over the new range.
            rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
                leftProgress = minValue;
                rightProgress = maxValue;
                // Integer seconds only, e.g. 1500 and 9800 show "1.00s - 9.00s".
                viewHolder.tv_collect_time.setText(leftProgress / 1000 + "." + 0 + "0s - " + rightProgress / 1000 + "." + 0 + "0s");
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        pauseVideo(viewHolder.positionIcon);
                        break;
                        case MotionEvent.ACTION_MOVE:

                            break;
                            case MotionEvent.ACTION_UP:
                                startVideo(viewHolder.positionIcon);
                                break;
                                default:
                                    break;
                    }
                }
            });
        } else {
            viewHolder.fl_audio.setVisibility(View.GONE);
            viewHolder.ll_audio.setVisibility(View.GONE);
        }
        // Tapping a row toggles its selection through selectData.
        viewHolder.rl_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectData(position);
            }
        });
        viewHolder.tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected row cuts its chosen range; any other row is used whole.
                if (!videoEditInfo.isSelect) {
                    leftProgress = 0;
                    rightProgress = videoEditInfo.time;
                }
                String source_path = videoEditInfo.path;
                // -vn drops any video stream, -acodec copy keeps the audio without re-encoding, -y
                // overwrites an existing output of the same name. Start and length go through
                // getGapTime, so they are whole seconds: left 1500 and right 9800 give -ss
                // 00:00:01 and -t 00:00:08.
                String[] commandLine = {"ffmpeg", "-y", "-i", source_path, "-vn", "-acodec", "copy", "-ss", getGapTime(leftProgress), "-t", getGapTime(rightProgress - leftProgress), createCutFilePath(viewHolder.tv_use.getContext()) + "/" + videoEditInfo.name};
                // The duration stored with the cut is the bound span in milliseconds, cut to whole
                // seconds like -t.
                executeCommand(commandLine, createCutFilePath(viewHolder.tv_use.getContext()) + "/" + videoEditInfo.name ,videoEditInfo.name,(rightProgress-leftProgress) / 1000 * 1000);
            }
        });
    }

    /**
     * Returns the audiocut folder under the base local path, creating it if absent; both calls per
     * click give the same path.
     */
    private String createCutFilePath(Context context) {
        String path = FilePathUtils.getBaseLocalPath(context);
        File baseFile = new File(path, "audiocut/");
        if (!baseFile.exists()) {
            baseFile.mkdirs();
        }
        return baseFile.getPath();
    }

    /**
     * Splits milliseconds into truncated hours, minutes and seconds, each padded to two digits:
     * 3723500 gives 1 h, 2 min, 3 s, returned as "01:02:03". Hours of 100 or more show three
     * digits.
     */
    public String getGapTime(long time) {
        long hours = time / (1000 * 60 * 60);
        long minutes = (time - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (time - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        String diffTime = "";
        if (hours < 10) {
            diffTime = "0" + hours + "";
        } else {
            diffTime = hours + "";
        }
        if (minutes < 10) {
            diffTime = diffTime + ":0" + minutes + "";
        } else {
            diffTime = diffTime + ":" + minutes + "";
        }
        if (seconds < 10) {
            diffTime = diffTime + ":0" + seconds;
        } else {
            diffTime = diffTime + ":" + seconds;
        }
        return diffTime;
    }

    /**
     * Runs FFmpeg asynchronously; the result arrives only through the subscriber callbacks.
     */
    private void executeCommand(String[] commandLine, String path, String name, long time) {
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commandLine).subscribe(new MyRxFFmpegSubscriber(path,name,time));
    }

    /**
     * Carries the output path, name and stored duration from the click to the success callback.
     */
    class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {
        private String path;
        private String name;
        private long time;

        public MyRxFFmpegSubscriber(String path, String name, long time) {
            this.path = path;
            this.name = name;
            this.time = time;
        }

        @Override
        public void onFinish() {
            Toast.makeText(activity, "音频裁剪成功！", Toast.LENGTH_SHORT).show();
            Log.d(TAG, "裁剪成功");
            AudioDbBean audioDbBean = new AudioDbBean();
            audioDbBean.setName(name);
            audioDbBean.setPath(path);
            audioDbBean.setTime(time);
            audioDbBean.saveOrUpdate("path=?",audioDbBean.getPath());
            activity.setResult(333);
            activity.finish();
        }

        @Override
        public void onProgress(int progress, long progressTime) {
        }

        @Override
        public void onCancel() {
        }

        /**
         * A failed cut only shows a toast and logs; the activity stays open so another audio can
         * be chosen.
         */
        @Override
        public void onError(String message) {
            Toast.makeText(activity, "音频有问题: " + message + "，请更换音频！", Toast.LENGTH_LONG).show();
            Log.d(TAG, "" + message);
        }
    }

    /**
     * Slides the marker from the left bound's pixel position to the right bound's over exactly the
     * range's duration, linearly, so it moves in step with playback. With left 0, right 60000,
     * 0.0125 px/ms and a 45 px (15 dp) offset it runs from 45 to 795 px over 60000 ms.
     */
    private void anim(final ImageView positionIcon) {
        positionIcon.clearAnimation();
        // A previous animator still running would keep overwriting leftMargin, so it is stopped
        // first.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // pauseVideo hides the marker; it is shown again for the new run.
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }

        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        int start = (int) (leftProgress * averagePxMs) + UIUtils.dp2px(positionIcon.getContext(), 15);
        int end = (int) (rightProgress * averagePxMs) + UIUtils.dp2px(positionIcon.getContext(), 15);

        animator = ValueAnimator.ofInt(start, end).setDuration(rightProgress - leftProgress);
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
     * Calls pauseVideo first so the old poll is cancelled and only one loop runs, then plays from
     * the left bound, restarts the marker and polls every 100 ms. Reaching the end of the file
     * also restarts from the left bound, which matters when the right bound is the full length.
     */
    private void startVideo(final ImageView positionIcon) {
        pauseVideo(positionIcon);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startVideo(positionIcon);
            }
        });
        mediaPlayer.seekTo((int) leftProgress);
        mediaPlayer.start();
        anim(positionIcon);
        // The task runs on the Timer thread, so it only posts the check to the handler.
        task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        videoProgressUpdate(positionIcon);
                    }
                });
            }
        };
        // First check at once, then every 100 ms.
        timer.schedule(task, 0, 100);

    }

    private void videoProgressUpdate(ImageView positionIcon) {
        // Any exception from the player, such as IllegalStateException from getCurrentPosition on
        // a reset player, is dropped and polling goes on.
        try {
            // Loop playback back to the left bound shortly before the right bound
            if (mediaPlayer.getCurrentPosition() >= (rightProgress - 200)) {
                // Posted rather than called directly; the restart cancels this poll and schedules
                // a fresh one.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startVideo(positionIcon);
                    }
                });
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Hides the marker and stops both the player and the poll, but leaves the bounds and the
     * loaded file in place.
     */
    private void pauseVideo(ImageView positionIcon) {
        positionIcon.setVisibility(View.GONE);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (task != null) {
            task.cancel();
            task = null;
        }

    }

    /**
     * Tapping the selected row deselects it; tapping another selects it and clears all others, so
     * at most one row is selected. The reset stops current playback, and the rebind loads and
     * plays the new selection.
     */
    private void selectData(int position) {
        mediaPlayer.reset();
        if (videoEditInfos != null) {
            if (videoEditInfos.get(position).isSelect) {
                videoEditInfos.get(position).isSelect = false;
            } else {
                for (VideoEditInfo videoEditInfo : videoEditInfos) {
                    videoEditInfo.isSelect = false;
                }
                videoEditInfos.get(position).isSelect = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoEditInfos == null ? 0 : videoEditInfos.size();
    }

    /**
     * fl_audio holds two layout children plus the seek bar added at index 2; positionIcon is the
     * marker moved by its left margin.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_use;
        public RelativeLayout rl_audio;
        public TextView tv_collect_time;
        public LinearLayout ll_audio;
        public FrameLayout fl_audio;
        public ImageView positionIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_use = itemView.findViewById(R.id.tv_use);
            rl_audio = itemView.findViewById(R.id.rl_audio);
            tv_collect_time = itemView.findViewById(R.id.tv_collect_time);
            ll_audio = itemView.findViewById(R.id.ll_audio);
            fl_audio = itemView.findViewById(R.id.fl_audio);
            positionIcon = itemView.findViewById(R.id.positionIcon);
        }
    }
}
