/*
 * Stand-in for the vendor's native HiCamPlayer (libhi_camplayer_ffmpeg): the RTSP/HTTP player of
 * the camera's live view and remote files. It decodes nothing and draws nothing; it keeps the
 * player's state machine (data source, prepared, playing, paused, stopped, position by the clock)
 * and reports the state changes to its listeners, so the screens run.
 */
package com.callario.actioncam.selnelor.camplayer;

import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Tracks playback position by the uptime clock alone: while playing, getCurrentPosition adds the
 * time since start or the last seek to the saved offset, and pause freezes that sum. A seek
 * finishes within the call, reporting start, 100 percent and end in that order. Prepare, start,
 * pause and stop notify the state listener, but reset and release change the state without
 * notifying it.
 */
public class HiCamPlayer {

    public enum HiCamPlayerState {
        HICAMPLAYER_STATE_IDLE,
        HICAMPLAYER_STATE_INIT,
        HICAMPLAYER_STATE_PREPARED,
        HICAMPLAYER_STATE_PLAY,
        HICAMPLAYER_STATE_PAUSE,
        HICAMPLAYER_STATE_STOP,
        HICAMPLAYER_STATE_ERROR
    }

    public interface HiCamPlayerStateListener {
        void onStateChange(HiCamPlayer player, HiCamPlayerState state);

        void onASRChange(HiCamPlayer player);

        void onBufferingUpdate(HiCamPlayer player, int percent);

        void onFinish(HiCamPlayer player);

        void onError(HiCamPlayer player, String what, int extra);
    }

    public interface onSeekBufferingStateListener {
        void onSeekBufferingStart(HiCamPlayer player);

        void onSeekBufferingEnd(HiCamPlayer player);

        void onSeekBufferingLoadingPercent(HiCamPlayer player, int percent);
    }

    private HiCamPlayerState state = HiCamPlayerState.HICAMPLAYER_STATE_IDLE;
    private String source;
    private SurfaceHolder display;
    private HiCamPlayerStateListener listener;
    private onSeekBufferingStateListener seekListener;
    private long startedAt;
    private int position;

    public void setHiCamPlayerListener(HiCamPlayerStateListener l) {
        listener = l;
    }

    public void setOnSeekBufferingStateListener(onSeekBufferingStateListener l) {
        seekListener = l;
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("empty data source");
        }
        source = path;
        state = HiCamPlayerState.HICAMPLAYER_STATE_INIT;
    }

    public String getDataSource() {
        return source;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void prepare() throws IOException, IllegalStateException {
        if (source == null) {
            throw new IllegalStateException("no data source");
        }
        position = 0;
        change(HiCamPlayerState.HICAMPLAYER_STATE_PREPARED);
    }

    public void start() throws IllegalStateException {
        if (state == HiCamPlayerState.HICAMPLAYER_STATE_PLAY) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        change(HiCamPlayerState.HICAMPLAYER_STATE_PLAY);
    }

    public void pause() throws IllegalStateException {
        if (state == HiCamPlayerState.HICAMPLAYER_STATE_PLAY) {
            position = getCurrentPosition();
            change(HiCamPlayerState.HICAMPLAYER_STATE_PAUSE);
        }
    }

    public void stop() throws IllegalStateException {
        position = 0;
        change(HiCamPlayerState.HICAMPLAYER_STATE_STOP);
    }

    public void reset() {
        source = null;
        position = 0;
        state = HiCamPlayerState.HICAMPLAYER_STATE_IDLE;
    }

    public void release() {
        reset();
        listener = null;
        seekListener = null;
        display = null;
    }

    public void seekTo(int msec) throws IllegalStateException {
        if (seekListener != null) {
            seekListener.onSeekBufferingStart(this);
        }
        position = Math.max(0, msec);
        startedAt = SystemClock.uptimeMillis();
        if (seekListener != null) {
            seekListener.onSeekBufferingLoadingPercent(this, 100);
            seekListener.onSeekBufferingEnd(this);
        }
    }

    public boolean isPlaying() {
        return state == HiCamPlayerState.HICAMPLAYER_STATE_PLAY;
    }

    public int getCurrentPosition() {
        if (state == HiCamPlayerState.HICAMPLAYER_STATE_PLAY) {
            return position + (int) (SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    /** Unknown (0): nothing is decoded. */
    public int getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    private void change(HiCamPlayerState s) {
        state = s;
        if (listener != null) {
            listener.onStateChange(this, s);
        }
    }
}
