// Stand-in for the iCatch vendor sample helpers (icatch.*, native-backed, not served on Maven Central):
// plain replacement of the members the app calls, over the SDK stand-in (com.icatchtek.*).
package icatch;

import com.icatchtek.pancam.customer.ICatchIPancamVideoPlayback;

public class PanoramaVideoPlayback {
    final ICatchIPancamVideoPlayback playback;

    public ICatchIPancamVideoPlayback getPlayback() { return playback; }

    public PanoramaVideoPlayback(ICatchIPancamVideoPlayback playback) { this.playback = playback; }

    /** In 1/100 s. */
    public int getLength() { return playback == null ? 0 : playback.getLength(); }

    public boolean resumePlayback() { return playback != null && playback.resume(); }

    public boolean pausePlayback() { return playback != null && playback.pause(); }
}
