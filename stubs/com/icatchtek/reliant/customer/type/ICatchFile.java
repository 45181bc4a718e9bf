// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.reliant.customer.type;

public class ICatchFile {
    private final int handle;
    private int type = 0, duration, width, height;
    private String path = "", name = "", date = "";
    private long size;

    public ICatchFile(int handle) { this.handle = handle; }

    public ICatchFile(int handle, int type, String path, String name, long size, String date) {
        this.handle = handle; this.type = type; this.path = path; this.name = name; this.size = size; this.date = date;
    }

    public int getFileHandle() { return handle; }
    public int getFileType() { return type; }
    public String getFileName() { return name; }
    public long getFileSize() { return size; }
    public String getFilePath() { return path; }
    public String getFileDate() { return date; }
    public int getFileDuration() { return duration; }
    public void setFileDuration(int ms) { duration = ms; }
    public int getFileWidth() { return width; }
    public int getFileHeight() { return height; }

    @Override public String toString() { return "ICatchFile(" + handle + " " + name + ")"; }
}
