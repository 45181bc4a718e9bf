/*
 * An activity whose whole content is a LandLayoutVideo built in code; it gives that view the path
 * and title from the launching intent and starts playback at once. Pause and resume pass through
 * to the player's pause and resume, and onDestroy releases it.
 */
package com.callario.gkucamplayer;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.callario.gkucamplayer.video.LandLayoutVideo;
import com.callario.xtugo.R;

/**
 * Player screen: plays the video named by the extra kPlayFilePath (an http URL or a local path)
 * in a LandLayoutVideo with the id detail_player.
 */
public class GKUCamPlayer extends AppCompatActivity {
    /**
     * JumpUtils.gotoOnlinePlayback sets these extra keys; either one may be absent from the
     * intent.
     */
    public static final String KEY_PLAY_FILE_PATH = "kPlayFilePath";
    public static final String KEY_PLAY_FILE_TITLE = "kPlayFileTitle";

    protected LandLayoutVideo detailPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailPlayer = new LandLayoutVideo(this);
        // The framework saves and restores a view's state only if the view has an id.
        detailPlayer.setId(R.id.detail_player);
        setContentView(detailPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String path = getIntent().getStringExtra(KEY_PLAY_FILE_PATH);
        String title = getIntent().getStringExtra(KEY_PLAY_FILE_TITLE);
        // A missing path extra gives null, and startPlayLogic then plays nothing.
        detailPlayer.setUp(path, title);
        detailPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        detailPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        detailPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detailPlayer.release();
    }
}
