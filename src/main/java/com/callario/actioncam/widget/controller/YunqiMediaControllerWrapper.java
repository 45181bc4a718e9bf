package com.callario.actioncam.widget.controller;

import com.callario.actioncam.widget.MediaController;

/**
 * Hands a YunqiPlayerControlView to a player as its media controller: the player attaches itself
 * and shows or hides the bar through this.
 */
public class YunqiMediaControllerWrapper {
    private final YunqiPlayerControlView controlView;

    public YunqiMediaControllerWrapper(YunqiPlayerControlView controlView) {
        this.controlView = controlView;
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        controlView.setPlayer(player);
    }

    public void show() {
        controlView.show();
    }

    public void show(int timeout) {
        controlView.show(timeout);
    }

    public void hide() {
        controlView.hide();
    }

    public boolean isShowing() {
        return controlView.isShowing();
    }
}
