// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.control.customer;

import com.icatchtek.reliant.customer.exception.IchInvalidSessionException;
import standin.icatch.IcatchCamera;

/**
 * The operation calls log their name on the session's in-memory camera, then check and change its
 * fields: preview mode 1 allows photos, mode 2 allows movie recording, and modes 3 and 4 allow
 * time-lapse. Mode changes are refused while recording or time-lapsing. Photo capture and
 * time-lapse stop raise their events on a new thread, the photo only after the capture delay, and
 * stopping a recording saves a video of at least one second.
 */
public class ICatchCameraControl {
    private final ICatchCameraSession session;

    ICatchCameraControl(ICatchCameraSession session) { this.session = session; }

    IcatchCamera cam(String call) throws IchInvalidSessionException {
        IcatchCamera c = session.camera();
        c.log(call);
        return c;
    }

    private static void later(IcatchCamera c, int event, int value) {
        new Thread(() -> c.raise(event, value)).start();
    }

    public boolean changePreviewMode(int mode) throws IchInvalidSessionException {
        IcatchCamera c = cam("changePreviewMode " + mode);
        if (mode < 1 || mode > 4 || c.recording || c.timeLapsing) return false;
        c.previewMode = mode;
        return true;
    }

    public boolean capturePhoto() throws IchInvalidSessionException { return triggerCapturePhoto(); }

    public boolean triggerCapturePhoto() throws IchInvalidSessionException {
        IcatchCamera c = cam("triggerCapturePhoto");
        if (!c.sdCard || c.freeImages <= 0 || c.previewMode != 1) return false;
        int burst = Math.max(1, c.intProps.getOrDefault(0x5018, 1));
        // the camera's capture delay (0x5012, ms): it shoots and reports capture-done once it has run out
        int delay = Math.max(0, c.intProps.getOrDefault(0x5012, 0));
        new Thread(() -> {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException ignored) {
                // shoot now
            }
            for (int i = 0; i < burst; i++) c.takePhoto();
            c.raise(IcatchCamera.EV_CAPTURE_DONE, 0);
        }).start();
        return true;
    }

    public boolean startMovieRecord() throws IchInvalidSessionException {
        IcatchCamera c = cam("startMovieRecord");
        if (!c.sdCard || c.recording || c.previewMode != 2 || c.remainRecordingSeconds <= 0) return false;
        c.recording = true;
        c.recordStart = System.currentTimeMillis();
        return true;
    }

    public boolean stopMovieRecord() throws IchInvalidSessionException {
        IcatchCamera c = cam("stopMovieRecord");
        if (!c.recording) return false;
        c.recording = false;
        c.saveVideo((int) Math.max(1000, System.currentTimeMillis() - c.recordStart));
        return true;
    }

    public boolean startTimeLapse() throws IchInvalidSessionException {
        IcatchCamera c = cam("startTimeLapse");
        if (!c.sdCard || c.timeLapsing || (c.previewMode != 3 && c.previewMode != 4)) return false;
        c.timeLapsing = true;
        c.recordStart = System.currentTimeMillis();
        return true;
    }

    public boolean stopTimeLapse() throws IchInvalidSessionException {
        IcatchCamera c = cam("stopTimeLapse");
        if (!c.timeLapsing) return false;
        c.timeLapsing = false;
        if (c.previewMode == 3) c.takePhoto(); else c.saveVideo(1000);
        later(c, IcatchCamera.EV_TIMELAPSE_STOP, 0);
        return true;
    }

    public boolean zoomIn() throws IchInvalidSessionException {
        IcatchCamera c = cam("zoomIn");
        if (c.zoom >= c.maxZoom) return false;
        c.zoom++;
        return true;
    }

    public boolean zoomOut() throws IchInvalidSessionException {
        IcatchCamera c = cam("zoomOut");
        if (c.zoom <= 10) return false;
        c.zoom--;
        return true;
    }

    public boolean formatStorage() throws IchInvalidSessionException {
        IcatchCamera c = cam("formatStorage");
        if (!c.sdCard) return false;
        synchronized (c) {
            c.files.clear();
            c.contents.clear();
        }
        return true;
    }

    public int getCurrentCameraMode() throws IchInvalidSessionException { return session.camera().cameraMode(); }

    public int getCurrentBatteryLevel() throws IchInvalidSessionException { return session.camera().battery; }

    public int getFreeSpaceInImages() throws IchInvalidSessionException {
        IcatchCamera c = session.camera();
        return c.sdCard ? c.freeImages : 0;
    }

    public int getRemainRecordingTime() throws IchInvalidSessionException {
        IcatchCamera c = session.camera();
        return c.sdCard ? c.remainRecordingSeconds : 0;
    }

    public boolean isSDCardExist() throws IchInvalidSessionException { return session.camera().sdCard; }

    ICatchCameraSession session() { return session; }
}
