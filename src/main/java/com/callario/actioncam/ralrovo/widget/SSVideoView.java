/*
 * Draws an IjkMediaPlayer's video onto this view's surface and exposes the player through the
 * MediaController.MediaPlayerControl calls, each of which does nothing or returns 0 or false while
 * no player exists. setVideoPath releases any previous player and prepares a new one
 * asynchronously. The surface callbacks attach and detach the display as the surface comes and
 * goes, and detaching the view from its window releases the player.
 */
package com.callario.actioncam.ralrovo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.callario.actioncam.ralrovo.widget.controller.SSPlayerControlView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A SurfaceView that plays one camera video through an IjkMediaPlayer.
 */
public class SSVideoView extends SurfaceView implements MediaController.MediaPlayerControl, SurfaceHolder.Callback {
    private static final String TAG = "SSVideoView";
    private IjkMediaPlayer mediaPlayer;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private SSPlayerControlView.SSMediaControlWrapper mediaController;

    public SSVideoView(Context context) {
        this(context, null);
    }

    public SSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setVideoPath(String path) {
        // Releasing first means each call replaces the player, so two paths never play at the same
        // time.
        release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            // The listener field is read when preparation finishes, so it can be set before or
            // after setVideoPath.
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
        });
        try {
            // The holder is attached even if its surface doesn't exist yet; surfaceCreated
            // attaches it again once it does.
            mediaPlayer.setDisplay(getHolder());
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure in setDataSource or prepareAsync is only logged: the player stays assigned
            // but never prepares, so onPrepared is not called.
            Log.e(TAG, "setVideoPath: " + e);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setMediaController(SSPlayerControlView.SSMediaControlWrapper controller) {
        this.mediaController = controller;
        if (controller != null) {
            // The controller is pointed back at this view so that its controls drive start, pause
            // and seek here.
            controller.setMediaPlayer(this);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        // Player times are long milliseconds, cast to int for the MediaPlayerControl interface.
        return mediaPlayer == null ? 0 : (int) mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : (int) mediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // The display is cleared when the surface goes away so the player stops drawing into
            // it; the player itself stays and can be attached again in surfaceCreated.
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
