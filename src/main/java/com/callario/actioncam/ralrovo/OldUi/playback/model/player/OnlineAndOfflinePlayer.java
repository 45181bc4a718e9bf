/*
 * Video player screen built on GKUCamPlayer. When the intent's "kPlayFilePath" begins with http:
 * it shows a tip dialog until the user picks "not again". It also turns off the player's wifi tip
 * and lays a back button over the window that is shown in portrait and hidden in landscape.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.model.player;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.renvofen.qscase.R;

import com.callario.actioncam.ralrovo.bluetooth.utils.PreferencesUtils;
import com.callario.gkucamplayer.GKUCamPlayer;
import com.callario.gkucamplayer.video.LandLayoutVideo;

public class OnlineAndOfflinePlayer extends GKUCamPlayer {


    /**
     * Created in onCreate and shown or hidden in onConfigurationChanged by orientation.
     */
    ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("HYH","fkdyghudfgyhud ");
        // The extra must be present, since toLowerCase is called on it directly; lowering makes
        // the scheme check case-insensitive.
        if (getIntent().getStringExtra("kPlayFilePath").toLowerCase().startsWith("http:")) {
            // The default of true shows the tip until the negative button stores false.
            if (PreferencesUtils.getBoolean(this, "needShowPlayerTips", true)) {
                AlertDialog alert = new AlertDialog.Builder(this)
                        .setMessage(com.callario.xtugo.R.string.text_player_tips)
                        .setPositiveButton(com.callario.xtugo.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .setNegativeButton(com.callario.xtugo.R.string.text_not_again, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                PreferencesUtils.putBoolean(OnlineAndOfflinePlayer.this, "needShowPlayerTips", false);
                            }
                        })
                        .show();
                // getButton is called after show() because AlertDialog creates its buttons only
                // when shown.
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.red_text));
            }
        }
        // detail_player must exist in the layout set up by super.onCreate.
        LandLayoutVideo landLayoutVideo = findViewById(com.callario.xtugo.R.id.detail_player);
        landLayoutVideo.setNeedShowWifiTip(false);

        backButton = new ImageButton(this);
        backButton.setImageResource(com.callario.xtugo.R.drawable.ic_back);
        backButton.setBackgroundColor(Color.TRANSPARENT);
        backButton.setOnClickListener((view -> {
            finish();
        }));
        // LayoutParams margins are in pixels, so 70 and 30 are not scaled for screen density.
        FrameLayout.LayoutParams layoutParamsButtonFinish = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsButtonFinish.gravity = Gravity.START | Gravity.TOP;
        layoutParamsButtonFinish.topMargin =  70;
        layoutParamsButtonFinish.leftMargin =  30;

        // The decor view is cast to FrameLayout so the button sits above all window content.
        FrameLayout decorView  = (FrameLayout) getWindow().getDecorView();
        decorView.addView(backButton,layoutParamsButtonFinish);
        // Covers starting in landscape; later rotations are handled in onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            backButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An undefined orientation leaves the button's visibility as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("Screen", "横屏模式");
            backButton.setVisibility(View.GONE);
        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.d("Screen", "竖屏模式");
            backButton.setVisibility(View.VISIBLE);
        }

    }


}
