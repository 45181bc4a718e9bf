package com.callario.loginmodule.ui.model;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * One tile of the feedback media list: type 0 hint row, 1 image, 2 video, 3 the add tile (others
 * as PictureMimeType.getMimeType gives them). The picked file itself is the LocalMedia part.
 */
public class ReportFeedBackItem extends LocalMedia {
    private final int type;
    private final long videoTime;
    private final String text;
    private final int drawableId;

    public ReportFeedBackItem(int type, String path, long videoTime, String text, int drawableId) {
        this.type = type;
        this.videoTime = videoTime;
        this.text = text;
        this.drawableId = drawableId;
        setPath(path);
        setDuration(videoTime);
    }

    public int getType() {
        return type;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public String getText() {
        return text;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
