package com.callario.actioncam.ralrovo.videoedit;

import org.litepal.LitePalSupport;

/**
 * A collected music track (LitePal model, see assets/litepal.xml): its file path, name and
 * length in ms; select marks the track picked in the list.
 */
public class AudioDbBean extends LitePalSupport {
    private String path;
    private String name;
    private long time;
    private boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
