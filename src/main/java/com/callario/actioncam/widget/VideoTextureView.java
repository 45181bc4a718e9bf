/*
 * Plays one URI at a time with an IjkMediaPlayer drawn onto this TextureView. setVideoPath sets
 * the rotation and opens a new player, replacing any old one; the player is tuned for low delay,
 * forwards its prepare, info, error and completion events to optional listeners, and prepares
 * asynchronously. start and pause act on the player only once it is prepared, but also record
 * whether playback should begin when preparation finishes. The Surface follows the texture's
 * lifecycle and is attached to the current player whenever both exist, so the path may be set
 * before or after the texture is available.
 */
package com.callario.actioncam.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A TextureView that plays one live stream or file through an IjkMediaPlayer (low-delay options for
 * the camera's RTSP stream). The flip value ("0°", "90°", "180°", "270°") rotates the picture.
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "VideoTextureView";

    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;

    private IjkMediaPlayer mMediaPlayer;
    private Uri mUri;
    private boolean mIsAmba;
    private Surface mSurface;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private int mVideoLayout = VIDEO_LAYOUT_SCALE;

    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;

    public VideoTextureView(Context context) {
        this(context, null);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setVideoPath(String path, boolean isAmba, String flipValue) {
        mIsAmba = isAmba;
        // Any string other than the three angle values, including null, gives 0 degrees, and the
        // rotation turns the whole view.
        setRotation(rotationOf(flipValue));
        mUri = Uri.parse(path);
        openVideo();
    }

    public Uri getUri() {
        return mUri;
    }

    public void setVideoLayout(int layout) {
        mVideoLayout = layout;
        requestLayout();
    }

    public int getVideoLayout() {
        return mVideoLayout;
    }

    private static float rotationOf(String flipValue) {
        if ("90°".equals(flipValue)) {
            return 90;
        } else if ("180°".equals(flipValue)) {
            return 180;
        } else if ("270°".equals(flipValue)) {
            return 270;
        }
        return 0;
    }

    private void openVideo() {
        if (mUri == null) {
            return;
        }
        // Releasing first keeps a single player: a second setVideoPath discards the previous
        // player and clears mPrepared.
        release();
        mMediaPlayer = new IjkMediaPlayer();
        // These options favour latency over smoothness: no input buffering, a small probe size, no
        // packet buffering, frame dropping allowed and the decoder's low-delay flag.
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "nobuffer");
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 4096);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L);
        mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "flags", "low_delay");
        // TCP transport for RTSP is set only when isAmba is true; otherwise no transport option is
        // given.
        if (mIsAmba) {
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        }
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            // This covers start() being called before preparation ended; playback then begins as
            // soon as the player is ready.
            if (mStartWhenPrepared) {
                mp.start();
            }
        });
        // With no info listener the event counts as handled (true); with no error listener an
        // error counts as unhandled (false).
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> mOnInfoListener == null || mOnInfoListener.onInfo(mp, what, extra));
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra));
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        try {
            // If the texture is not ready yet, the surface is attached later in
            // onSurfaceTextureAvailable.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setDataSource(mUri.toString());
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "openVideo: " + e);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
        // The flag is set even before preparation, so an early start is deferred rather than lost.
        mStartWhenPrepared = true;
    }

    public void pause() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.pause();
        }
        mStartWhenPrepared = false;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        release();
        // Clearing the flag after release means the next setVideoPath will not begin playing on
        // its own unless start is called again.
        mStartWhenPrepared = false;
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Each texture that becomes available gets a new Surface, which goes straight to the
        // current player if one exists.
        mSurface = new Surface(surfaceTexture);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the Surface is released, and returning true lets the
        // TextureView release the SurfaceTexture itself.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
