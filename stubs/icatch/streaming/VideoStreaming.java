// Stand-in for the iCatch vendor sample helpers (icatch.*, native-backed, not served on Maven Central):
// plain replacement of the members the app calls, over the SDK stand-in (com.icatchtek.*).
package icatch.streaming;

import android.view.SurfaceHolder;

import com.icatchtek.pancam.customer.exception.IchGLFormatNotSupportedException;
import com.icatchtek.reliant.customer.type.ICatchFile;

import icatch.PanoramaVideoPlayback;

/** Plays a camera video file through the pancam playback stream. */
public class VideoStreaming {
    public interface OnFramePtsChangedListener { void onFramePtsChanged(double pts); }

    private final PanoramaVideoPlayback playback;
    private OnFramePtsChangedListener listener;
    private int width, height;
    private boolean playing;

    public VideoStreaming(PanoramaVideoPlayback playback) { this.playback = playback; }

    public void setDrawingArea(int w, int h) { width = w; height = h; }

    public void initSurface(boolean enableRender, SurfaceHolder holder, int w, int h) { width = w; height = h; }

    public void setViewParam(int w, int h) { width = w; height = h; }

    public void setSurfaceViewArea() { }

    public void setFramePtsChangedListener(OnFramePtsChangedListener l) { listener = l; }

    public boolean play(ICatchFile file, boolean enableAudio, boolean isRemote) throws IchGLFormatNotSupportedException {
        playing = playback != null && playback.getPlayback() != null && playback.getPlayback().play(file);
        if (playing && listener != null) listener.onFramePtsChanged(0.0);
        return playing;
    }

    public boolean videoSeek(int seconds) {
        if (!playing) return false;
        if (listener != null) listener.onFramePtsChanged(seconds);
        return true;
    }

    public void resumePlayback() { if (playback != null) playback.resumePlayback(); }

    public boolean stop() { boolean was = playing; playing = false; if (playback != null && playback.getPlayback() != null) playback.getPlayback().stop(); return was; }

    public boolean compelStop() { return stop() || true; }
}
