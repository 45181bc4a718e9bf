package com.callario.gkucamplayer.utils;

import android.app.Activity;
import android.content.Intent;

import com.callario.gkucamplayer.GKUCamPlayer;

/**
 * Opens a player screen for one video (an http URL or a local path).
 */
public class JumpUtils {

    public static void gotoOnlinePlayback(Activity activity, Class<?> playerClass, String url, String title) {
        Intent intent = new Intent(activity, playerClass);
        intent.putExtra(GKUCamPlayer.KEY_PLAY_FILE_PATH, url);
        intent.putExtra(GKUCamPlayer.KEY_PLAY_FILE_TITLE, title);
        activity.startActivity(intent);
    }
}
