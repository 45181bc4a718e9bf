/*
 * Adapts HiCamPlayer to HiDVPlayerInterface for remote video. The constructor builds the player,
 * binds it to a surface and subscribes this object to its state and seek-buffering callbacks.
 * After that, each control call forwards to the player and reports failure as false, while each
 * player callback is turned into a call on the one registered HiDVPlayerListener. If setup throws,
 * player stays null and the player-backed methods return false, 0 or nothing. Volume goes through
 * the system music stream, not through the player.
 */
package com.callario.actioncam.selnelor.dv.player;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.SurfaceHolder;

import com.callario.actioncam.selnelor.camplayer.HiCamPlayer;

import java.io.IOException;

public class HiDVRemoteFilePlayer implements HiDVPlayerInterface,
        HiCamPlayer.HiCamPlayerStateListener, HiCamPlayer.onSeekBufferingStateListener {
    private String TAG = "HiDVRemoteFilePlayer";
    private HiCamPlayer player;
    /**
     * Holds at most one listener: registering replaces any earlier one. Callbacks copy it into a
     * local first, so the null check and the call use the same reference even if another thread
     * changes the field in between.
     */
    private HiDVPlayerListener mPlayerListeners;
    private AudioManager audioManager;

    /**
     * If setup throws IllegalStateException, player is nulled and the constructor returns before
     * any listener is attached, which leaves the instance inert.
     */
    public HiDVRemoteFilePlayer(Context mContext, SurfaceHolder mSurfaceHolder) {
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        try {
            player = new HiCamPlayer();
            player.setDisplay(mSurfaceHolder);
            player.reset();

        } catch (IllegalStateException e) {
            e.printStackTrace();
            player = null;
            return;
        }

        // Reached only after setup succeeded, so callbacks are wired only to a usable player.
        player.setHiCamPlayerListener(this);
        player.setOnSeekBufferingStateListener(this);
    }

    @Override
    public void registerListener(HiDVPlayerListener mPlayerListeners) {
        // Uses the same lock as unRegisterListener so the two never interleave.
        synchronized (this) {
            this.mPlayerListeners = mPlayerListeners;
        }
    }

    @Override
    public void unRegisterListener(HiDVPlayerListener mplayerlistener) {
        synchronized (this) {
            // Clears the field only when the given listener equals the registered one, so a caller
            // holding an old listener cannot remove a newer one.
            if (mplayerlistener.equals(mPlayerListeners)) {

                Log.d("575421546", "unRegisterListener: --------------------  播放器的  mPlayerListeners  置空");
                mPlayerListeners = null;
            } else {
                Log.d("575421546", "unRegisterListener: --------------------  播放器的  listener.equals(mPlayerListeners) 为false ");

            }
        }
    }

    @Override
    public HiDVPlayerStatus getStatus() {
        return null;
    }

    @Override
    public boolean setDataSource(String mediaPath, HiDVMediaType mediatype) {
        if (player == null) {
            return false;
        }
        if (mediatype == HiDVMediaType.VIDEO) {
            try {
                player.setDataSource(mediaPath);
                return true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.e(TAG, "reason=" + e.getMessage());
                return false;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Log.e(TAG, "reason=" + e.getMessage());
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "reason=" + e.getMessage());
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean prepare() {
        if (player == null) {
            return false;
        }
        try {
            player.prepare();
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.e(TAG, "reason=" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "reason=" + e.getMessage());
        }
        return false;
    }

    @Override
    public boolean play() {

        if (player == null) {
            return false;
        }
        // Any Exception is caught, so true means only that start returned without throwing;
        // PLAYING reaches the listener later through onStateChange.
        try {
            player.start();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "reason=" + e.getMessage());
        }
        return false;
    }

    @Override
    public boolean pause() {
        if (player == null) {
            return false;
        }
        try {
            player.pause();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "reason=" + e.getMessage());
        }
        return false;
    }

    @Override
    public boolean stop() {
        if (player == null) {
            return false;
        }
        try {
            player.stop();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "reason=" + e.getMessage());
        }
        return false;
    }

    @Override
    public boolean seek(int msec) {
        if (player == null) {
            return false;
        }
        // Unlike the other controls, this call has no try block, so any exception from seekTo
        // reaches the caller. Seek progress comes back through the onSeekBuffering callbacks.
        player.seekTo(msec);
        return true;
    }

    @Override
    public int getCurrentPosition() {
        // A 0 here covers failed construction as well as the very start of the media; the same
        // holds for the duration and size getters below.
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    @Override
    public int getVideoWidth() {
        if (player == null) {
            return 0;
        }
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        if (player == null) {
            return 0;
        }
        return player.getVideoHeight();
    }

    @Override
    public void release() {
        if (player == null) {
            return;
        }
        // Exceptions are logged and swallowed so teardown does not throw into the caller.
        try {
            player.release();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "reason=" + e.getMessage());
        }
    }

    @Override
    public boolean setVolume(int index) {
        if (audioManager == null) {
            return false;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        return true;
    }

    @Override
    public HiDVPlayerType getType() {
        return HiDVPlayerType.REMOTE_FILE_PLAYER;
    }

    @Override
    public void onError(HiCamPlayer mplayer, String what, int extra) {
        HiDVPlayerListener listener = mPlayerListeners;
        if (listener != null) {
            Log.i(TAG, "onError=" + what);
            listener.onError(what);
        }
    }

    @Override
    public void onFinish(HiCamPlayer mplayer) {
        HiDVPlayerListener listener = mPlayerListeners;
        if (listener != null) {
            listener.onTransportStateChange(HiDVPlayerStatus.STOPED);
        }
    }

    @Override
    public void onStateChange(HiCamPlayer mplayer, HiCamPlayer.HiCamPlayerState hiCamPlayerState) {
        HiDVPlayerListener listener = mPlayerListeners;
        // Only PREPARED, PLAY and PAUSE are mapped, and any other HiCamPlayerState is ignored. The
        // ERROR and RELEASE statuses are never emitted by this player; errors go through onError
        // instead.
        switch (hiCamPlayerState) {
            case HICAMPLAYER_STATE_PREPARED: {
                if (listener != null) {
                    listener.onTransportStateChange(HiDVPlayerStatus.PREPARED);
                }
                break;
            }
            case HICAMPLAYER_STATE_PLAY: {
                if (listener != null) {
                    listener.onTransportStateChange(HiDVPlayerStatus.PLAYING);
                }
                break;
            }
            case HICAMPLAYER_STATE_PAUSE: {
                if (listener != null) {
                    listener.onTransportStateChange(HiDVPlayerStatus.PAUSED);
                }
                break;
            }
        }
    }

    @Override
    public void onBufferingUpdate(HiCamPlayer mplayer, int percent) {

    }

    @Override
    public void onASRChange(HiCamPlayer mplayer) {

    }

    @Override
    public void onSeekBufferingStart(HiCamPlayer mplayer) {
        HiDVPlayerListener listener = mPlayerListeners;
        if (listener != null) {
            // -1 means no percentage applies at seek start or end; only SEEK_MID carries a real
            // value.
            listener.onSeekBufferringState(HiDVPlayerSeekStatus.SEEK_START, -1);
        }
    }

    @Override
    public void onSeekBufferingEnd(HiCamPlayer mplayer) {
        HiDVPlayerListener listener = mPlayerListeners;
        if (listener != null) {
            listener.onSeekBufferringState(HiDVPlayerSeekStatus.SEEK_END, -1);
        }
    }

    @Override
    public void onSeekBufferingLoadingPercent(HiCamPlayer mplayer, int percent) {
        HiDVPlayerListener listener = mPlayerListeners;
        if (listener != null) {
            // Logged only when a listener is registered, since the log sits inside the null check.
            Log.i(TAG, "bufferingpercent=" + percent);
            listener.onSeekBufferringState(HiDVPlayerSeekStatus.SEEK_MID, percent);
        }
    }
}
