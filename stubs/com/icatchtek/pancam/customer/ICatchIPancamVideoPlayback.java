// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.pancam.customer;

import com.icatchtek.reliant.customer.type.ICatchFile;
import standin.icatch.IcatchCamera;

/** Playback stream of a camera video. */
public class ICatchIPancamVideoPlayback {
    private ICatchFile file;
    private boolean paused;

    public boolean play(ICatchFile file) {
        IcatchCamera cam = IcatchCamera.get();
        cam.log("videoPlay " + file.getFileHandle());
        ICatchFile f = cam.find(file.getFileHandle());
        this.file = f;
        paused = false;
        return f != null;
    }

    public ICatchFile getFile() { return file; }

    /** Length in 1/100 s. */
    public int getLength() { return file == null ? 0 : file.getFileDuration() / 10; }

    public boolean pause() { if (file == null) return false; paused = true; return true; }

    public boolean resume() { if (file == null) return false; paused = false; return true; }

    public boolean stop() { file = null; return true; }

    public boolean isPaused() { return paused; }
}
