package com.callario.actioncam.ralrovo.videoedit;

/**
 * One item of the edit lists: a thumbnail or audio file path, its name, its length in ms, and
 * whether it is the selected one.
 */
public class VideoEditInfo {
    public String path;
    public String name;
    public long time;
    public boolean isSelect;
}
