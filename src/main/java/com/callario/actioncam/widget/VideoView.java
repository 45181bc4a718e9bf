/*
 * Plays one path or URL at a time on a SurfaceView through an IjkMediaPlayer, building a new
 * player on every setVideoPath. The surface callbacks and openVideo share surfaceHolder, so the
 * display gets attached whether the surface or the player appears first. The prepared flag gates
 * every control and query: calls made before preparation are dropped or return defaults.
 * startWhenPrepared carries a start() request across the asynchronous preparation. release()
 * clears both the player and prepared, so after stopPlayback the view can take another
 * setVideoPath.
 */
package com.callario.actioncam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video surface playing a path or URL (file, http, rtsp) with an IjkMediaPlayer. The player is
 * made on setVideoPath and prepared at once; start() before onPrepared is remembered and honoured
 * once the player is ready.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {
    private IjkMediaPlayer player;
    private String path;
    /**
     * Only the current player's prepared listener sets this, and release() clears it, so it never
     * outlives the player it describes.
     */
    private boolean prepared;
    /**
     * openVideo's release() leaves this as it is, so a start() requested before a new path is set
     * still starts that video once it is prepared; only pause() and stopPlayback() clear it.
     */
    private boolean startWhenPrepared;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    private SurfaceHolder surfaceHolder;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registers this view for its own surface lifecycle, which is what fills surfaceHolder.
        getHolder().addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    public String getVideoPath() {
        return path;
    }

    private void openVideo() {
        // Drops any earlier player first, so at most one player is held; a null path stops here
        // and leaves no player.
        release();
        if (path == null) {
            return;
        }
        player = new IjkMediaPlayer();
        // Runs when prepareAsync finishes. The flag is set before the listener is called, so
        // queries made inside onPrepared, such as getDuration, already see a prepared player.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            if (startWhenPrepared) {
                mp.start();
            }
        });
        // If the surface already exists it is attached now; otherwise surfaceCreated attaches it
        // later.
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            // A data source that cannot be set leaves no player, so every later control call does
            // nothing.
            release();
            return;
        }
        player.prepareAsync();
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void start() {
        if (player != null && prepared) {
            player.start();
        }
        // Set even when nothing starts now, so a start() made before preparation takes effect in
        // the prepared listener.
        startWhenPrepared = true;
    }

    public void pause() {
        if (player != null && prepared) {
            player.pause();
        }
        startWhenPrepared = false;
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        release();
        startWhenPrepared = false;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public int getDuration() {
        // -1 stands for an unknown duration before preparation; canSeekForward treats anything not
        // above zero as unseekable.
        return player != null && prepared ? (int) player.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return player != null && prepared ? (int) player.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (player != null && prepared) {
            player.seekTo(msec);
        }
    }

    public boolean canSeekForward() {
        return player != null && prepared && getDuration() > 0;
    }

    public boolean canSeekBackward() {
        return canSeekForward();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Covers a player that was opened before the surface existed.
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // Detaches the display so the player stops drawing to a surface that is gone.
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
