/*
 * A frame layout that shows and hides itself through its visibility, with an inner wrapper that
 * keeps the player control it drives and forwards show, hide and the showing check to the
 * enclosing view.
 */
package com.callario.actioncam.ralrovo.widget.controller;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.MediaController;

/**
 * The control bar of the remote video screen; its wrapper ties it to the player it drives.
 */
public class SSPlayerControlView extends FrameLayout {
    /**
     * Created with the view and handed out by getSSMediaControlWrapper, so every caller shares one
     * wrapper and one stored player.
     */
    private final SSMediaControlWrapper wrapper = new SSMediaControlWrapper();

    public SSPlayerControlView(Context context) {
        super(context);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public SSMediaControlWrapper getSSMediaControlWrapper() {
        return wrapper;
    }

    public class SSMediaControlWrapper {
        /**
         * Null until setMediaPlayer is called.
         */
        private MediaController.MediaPlayerControl player;

        public void setMediaPlayer(MediaController.MediaPlayerControl player) {
            this.player = player;
        }

        public MediaController.MediaPlayerControl getMediaPlayer() {
            return player;
        }

        public void show() {
            SSPlayerControlView.this.show();
        }

        public void hide() {
            SSPlayerControlView.this.hide();
        }

        public boolean isShowing() {
            // getVisibility resolves to the enclosing view, so this is true only while that view
            // is VISIBLE; after hide it is GONE and reads false.
            return getVisibility() == VISIBLE;
        }
    }
}
