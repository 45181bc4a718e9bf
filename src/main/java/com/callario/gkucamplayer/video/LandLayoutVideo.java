/*
 * A black FrameLayout with a VideoTextureView centred in it and a title TextView at the top. setUp
 * only stores the URL and shows the title. startPlayLogic hands the URL to the video view and
 * starts it. Pause, resume and release map to pause, start and stopPlayback on that view. The
 * Wi-Fi tip flag is only stored and returned here.
 */
package com.callario.gkucamplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callario.actioncam.widget.VideoTextureView;

/**
 * The player view of the player screen: the video surface with the file's title over it.
 */
public class LandLayoutVideo extends FrameLayout {
    private final VideoTextureView videoView;
    private final TextView titleView;
    /**
     * Defaults to true; this class only stores and returns it.
     */
    private boolean needShowWifiTip = true;
    private String url;

    public LandLayoutVideo(Context context) {
        this(context, null);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoTextureView(context);
        // Full width with height taken from content, centred in the black frame.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setUp(String url, String title) {
        this.url = url;
        titleView.setText(title);
    }

    public String getUrl() {
        return url;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * Does nothing until setUp has supplied a URL; each call sets the path on the video view
     * again.
     */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        videoView.setVideoPath(url, false, "0°");
        videoView.start();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void onVideoPause() {
        videoView.pause();
    }

    public void onVideoResume() {
        // Resume uses the same start call as startPlayLogic but does not set the path again.
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
    }

    /** Whether to warn before streaming over a mobile network. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    public boolean isNeedShowWifiTip() {
        return needShowWifiTip;
    }
}
