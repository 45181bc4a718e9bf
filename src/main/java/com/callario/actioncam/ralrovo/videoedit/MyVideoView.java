package com.callario.actioncam.ralrovo.videoedit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The edit screens' video player: a VideoView declared in their layouts (activity_cut, activity_video_share).
 */
public class MyVideoView extends VideoView {
    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
