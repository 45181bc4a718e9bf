package com.callario.actioncam.widget;

/**
 * Media controls of the app's players: the player side that a control bar drives (the same
 * contract as the platform's MediaController.MediaPlayerControl).
 */
public class MediaController {

    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();
    }
}
