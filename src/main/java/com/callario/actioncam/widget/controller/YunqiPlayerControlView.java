/*
 * A bottom-anchored video control bar that drives a MediaController.MediaPlayerControl given
 * through setPlayer, with a play/pause button, a seek bar scaled to 0..1000 and a "current/total"
 * time label. show() makes the bar visible and refreshes it, starts a self-reposting progress loop
 * and schedules hideRunnable after a timeout unless alwaysShow is set. hide() cancels both
 * callbacks and sets the view GONE. Seek, play-state and visibility changes are forwarded to the
 * VideoControlStateListener stored by getYunqiMediaControlWrapper. The shared flags showing and
 * dragging decide whether the progress loop keeps running.
 */
package com.callario.actioncam.widget.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.callario.actioncam.widget.MediaController;
import com.callario.xtugo.R;

/**
 * 封装视频播放过程中控制UI，包括播放，暂停，进度拖动条等
 */
public class YunqiPlayerControlView extends LinearLayout {

    /**
     * Set only by getYunqiMediaControlWrapper. The seek bar and play button callbacks call it
     * directly, while show() and hide() check it for null first.
     */
    private VideoControlStateListener videoControlStateListener;
    private ViewHolder viewHolder;

    /**
     * Caches the four child views of the inflated layout. It must be built after inflate,
     * otherwise the findViewById lookups have nothing to find.
     */
    public static final class ViewHolder {
        private ImageView video_opera_play;
        private AppCompatSeekBar video_opera_seek;
        private TextView video_opera_time;
        private ImageView video_opera_orientation;

        public ViewHolder(View rootView) {
            video_opera_play = rootView.findViewById(R.id.video_opera_play);
            video_opera_seek = rootView.findViewById(R.id.video_opera_seek);
            video_opera_time = rootView.findViewById(R.id.video_opera_time);
            video_opera_orientation = rootView.findViewById(R.id.video_opera_orientation);
        }
    }

    /**
     * Reflects the last show() or hide() call. It is not read back from the view's visibility.
     */
    public boolean isShowing() {
        return showing;
    }

    public MediaController.MediaPlayerControl getPlayer() {
        return player;
    }

    public interface VideoControlStateListener{
        void onProgressChanged(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);

        void isControlShow(boolean show);

        void isPlaying(boolean playing);
    }

    /**
     * showing keeps the progress loop alive. dragging makes updateProgress skip its work so the
     * bar is not moved under the user's finger.
     */
    private boolean showing;
    private boolean dragging;
    private  MediaController.MediaPlayerControl player;

    public YunqiPlayerControlView(Context context){
        this(context, null);
    }

    public YunqiPlayerControlView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * Replaces any earlier listener and returns a new wrapper around this view on every call.
     */
    public YunqiMediaControllerWrapper getYunqiMediaControlWrapper(VideoControlStateListener videoControlStateListener){
        this.videoControlStateListener = videoControlStateListener;
        return new YunqiMediaControllerWrapper(this);
    }

    /**
     * Refreshes the play/pause icon straight away. With a null player the icon is left unchanged.
     */
    public void setPlayer(MediaController.MediaPlayerControl player){
        this.player = player;
        updatePausePlayImage();
    }

    /**
     * inflate adds layout_video_opera as children of this LinearLayout, which is why ViewHolder
     * can search this view itself.
     */
    public YunqiPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_video_opera, this);
        viewHolder = new ViewHolder(this);
        // In the layout editor the view is only inflated, and no listeners or seek range are set.
        if (isInEditMode())return;

        viewHolder.video_opera_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
                show(); // 显示 视频控制器
            }
        });
        // A max of 1000 gives per-mille resolution, independent of the video length.
        viewHolder.video_opera_seek.setMax(1000); //进度条
        viewHolder.video_opera_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                videoControlStateListener.onProgressChanged(seekBar);
                if (fromUser && player != null) {
                    // Example: duration 120000 ms and progress 250 give 120000*250/1000 = 30000
                    // ms. The long product avoids int overflow for long videos, such as 3000000 ms
                    // * 1000.
                    long newPosition = ((long) player.getDuration() * progress) / (1000L);
                    player.seekTo((int) newPosition);
                    updateTimeText();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the finger is down, both auto-hide and progress ticks are cancelled, so
                // the bar neither hides nor jumps back.
                show();
                dragging = true;
                removeCallbacks(hideRunnable);
                removeCallbacks(updateProgressRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                // show() restarts the hide timer, and the post restarts the progress loop
                // cancelled when tracking began.
                show();
                post(updateProgressRunnable);
                videoControlStateListener.onStopTrackingTouch(seekBar);
            }
        });
        viewHolder.video_opera_orientation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Default auto-hide delay in milliseconds, used by show().
     */
    private int showTimeoutMs = 3000;
    private Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself at the next whole second of playback: pos 2350 gives a delay of
            // 650 ms. The loop stops once the user is dragging, the bar is hidden, there is no
            // player, or playback is paused.
            int pos = updateProgress();
            if (!dragging && showing && player != null && player.isPlaying()) {
                postDelayed(updateProgressRunnable, 1000 - (pos % 1000));
            }
        }
    };

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    // 设置控制器是否常驻显示的Flag
    public boolean alwaysShow =  false;

    /**
     * Both pending callbacks are removed so a hidden bar neither ticks nor gets hidden again. GONE
     * also frees its layout space.
     */
    public void hide() {
        showing = false;
        // 删除进度条、及相关控制的消息
        removeCallbacks(hideRunnable);
        removeCallbacks(updateProgressRunnable);
        // 隐藏控制器的view
        setVisibility(GONE);
        if (videoControlStateListener != null){
            videoControlStateListener.isControlShow(false);
        }
    }

    public void attach(Activity activity) {
        // Attaches to the activity's content root, the parent of its set content view.
        attach((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public void attach(ViewGroup viewGroup) {
        // Removing first lets a repeat attach to the same group re-add the view rather than fail
        // on an existing parent.
        viewGroup.removeView(this);
        // Under a ConstraintLayout the bar is pinned to the parent's bottom. Otherwise FrameLayout
        // params with bottom gravity are used.
        if (viewGroup instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            viewGroup.addView(this, layoutParams);
        } else {
            viewGroup.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /**
     * 监听管理键
     * @param event 事件
     * @return 监听结果
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Without a player, keys are not handled here and go to normal dispatch.
        if (player == null) {
            return super.dispatchKeyEvent(event);
        }
        int repeatCount = event.getRepeatCount();
        // Only the first ACTION_DOWN acts, so key repeats and the matching ACTION_UP do not toggle
        // again. These keys are still consumed by returning true.
        final boolean uniqueDown = repeatCount == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                if (uniqueDown) {
                    doPauseResume();
                    show();
                    viewHolder.video_opera_play.requestFocus();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (uniqueDown && !player.isPlaying()) {
                    player.start();
                    show();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (uniqueDown && player.isPlaying()) {
                    player.pause();
                    show();
                }
                return true;
            // These keys pass through without showing the bar or restarting its timer.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_MENU:
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_BACK:
                // 常驻显示时不处理返回键
                if (alwaysShow) {
                    return super.dispatchKeyEvent(event);
                }
                if (uniqueDown) {
                    hide();
                }
                return true;
            default:
                break;
        }
        // Any other key shows the bar and restarts its hide timer before normal dispatch.
        show();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 删除被阻塞的消息，即上方定义的两个消息
        removeCallbacks(updateProgressRunnable);
        removeCallbacks(hideRunnable);
    }


    @Override
    public void setEnabled(boolean enabled) {
        viewHolder.video_opera_play.setEnabled(enabled);
        viewHolder.video_opera_seek.setEnabled(enabled);
        viewHolder.video_opera_time.setEnabled(enabled);
        viewHolder.video_opera_orientation.setEnabled(enabled);
        // Runs after the children are enabled, so setEnabled(true) cannot turn on controls the
        // player does not support.
        disableUnsupportedButtons(); // 播放器不支持暂停或拖动时禁用对应控件
        super.setEnabled(enabled);
    }

    /**
     * Shows the bar with the default 3000 ms timeout.
     */
    public void show(){
        show(showTimeoutMs);
    }

    /**
     * 显示视频控制器
     * @param timeOut 输入时间无操作就隐藏控制器
     */
    public void show(final int timeOut) {
        // Each call resets the hide timer, so every interaction keeps the bar visible for another
        // timeOut ms.
        showing = true;
        // 显示控制器
        setVisibility(VISIBLE);
        // 开始焦点Focus；控制器需要获取焦点，点击才能生效
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        requestFocus(); // 获取Focus
        updateProgress(); // 更新进度条
        // The container takes focus first, then hands it to the play button so key input lands
        // there.
        viewHolder.video_opera_play.requestFocus(); // 播放与暂停按钮获取焦点
        disableUnsupportedButtons(); // 播放器不支持暂停或拖动时禁用对应控件
        updatePausePlayImage(); // 更新播放与暂停图片，取决于播放器的当前状态
        // 清除和发布更新进度条消息
        removeCallbacks(updateProgressRunnable);
        // Removing before posting keeps a single progress chain, even when show() is called
        // repeatedly.
        post(updateProgressRunnable);
        // 清除和发布隐藏控制器消息
        removeCallbacks(hideRunnable);
        if (!alwaysShow) {
            postDelayed(hideRunnable, timeOut);
        }
        if (videoControlStateListener != null){
            videoControlStateListener.isControlShow(true);
        }
    }

    /**
     * 更新“暂停/播放”按钮的图片，取决于播放器是否正在播放。
     */
    private void updatePausePlayImage() {
        // Chooses the system pause icon while playing and the play icon otherwise.
        if (player == null) {
            return;
        }
        ImageView video_opera_play = viewHolder.video_opera_play;
        video_opera_play.setImageDrawable(getContext().getDrawable(player.isPlaying()? android.R.drawable.ic_media_pause: android.R.drawable.ic_media_play));
    }

    /**
     * Returns the current position in ms, or 0 while dragging or with no player. Example: position
     * 50000 of 200000 gives progress 250.
     */
    private int updateProgress() {
        if (dragging || player == null){
            return 0;
        }
        updatePausePlayImage();
        int position = getCurrentTime();
        int duration = getTotalTime();
        // An unknown or zero duration leaves the bar where it was, avoiding a division by zero.
        if (duration > 0) {
            // use long to avoid overflow
            long pos = 1000L * position / duration;
            viewHolder.video_opera_seek.setProgress((int) pos);
        }
        // 视频缓冲进度
        int percent = player.getBufferPercentage();
        // The buffer percentage (0..100) is multiplied by 10 to match the bar's 0..1000 range.
        viewHolder.video_opera_seek.setSecondaryProgress(percent * 10);
        updateTimeText();
        return position;
    }

    // 更新视频播放的时间
    private void updateTimeText() {
        if (viewHolder == null){
            return;
        }
        // Shows current and total time, for example "01:05/12:30".
        viewHolder.video_opera_time.setText(String.format("%s/%s", formatTime(getCurrentTime()), formatTime(getTotalTime())));
    }

    /**
     * @return 播放进度
     */
    private int getCurrentTime() {
        if (player == null){
            return 0;
        }
        return player.getCurrentPosition();
    }

    /**
     * @return 总进度
     */
    private int getTotalTime() {
        if (player == null){
            return 0;
        }
        return player.getDuration();
    }

    /**
     * 格式化播放时间显示，不足一小时格式00:00，超过一小时为H:00:00
     * @param time 时间
     * @return 格式化播放时间
     */
    private String formatTime(int time) {
        // Example: 3725000 ms gives 3725 s, so hour 1, minute 2, second 5, and the result is
        // "1:02:05". Values under one second, including negatives, give "00:00".
        if (time < 1000){
            return "00:00"; // 秒
        }
        StringBuilder t = new StringBuilder();
        int seconds = time / 1000;
        int hour = seconds / 3600;
        int minute = (seconds / 60) % 60;
        int second = seconds % 60;
        if (hour > 0) {
            t.append(hour).append(":");
        }
        if (minute >= 10) {
            t.append(minute).append(":");
        } else {
            t.append("0").append(minute).append(":");
        }
        if (second >= 10) {
            t.append(second);
        } else {
            t.append("0").append(second);
        }
        return t.toString();
    }

    // 执行暂停播放
    private void doPauseResume() {
        // Toggles playback, then reports the player's new state and refreshes the icon to match.
        if (player == null){
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        videoControlStateListener.isPlaying(player.isPlaying());
        updatePausePlayImage();
    }

    /**
     * 播放器不支持暂停时禁用播放/暂停按钮，不支持前后拖动时禁用进度条。
     */
    private void disableUnsupportedButtons() {
        // Only ever disables. The seek bar stays on if either seek direction is supported.
        if (player == null) return;

        if (!player.canPause()) {
            viewHolder.video_opera_play.setEnabled(false);
        }
        if (!player.canSeekBackward() && !player.canSeekForward()){
            viewHolder.video_opera_seek.setEnabled(false);
        }
    }

    /**
     * Takes effect at the next show(). A hide that is already scheduled still runs.
     */
    public void setAlwaysShow(boolean alwaysShow){
        this.alwaysShow = alwaysShow;
    }
}
