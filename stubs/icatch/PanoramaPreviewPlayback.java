// Stand-in for the iCatch vendor sample helpers (icatch.*, native-backed, not served on Maven Central):
// plain replacement of the members the app calls, over the SDK stand-in (com.icatchtek.*).
package icatch;

import com.icatchtek.pancam.customer.ICatchIPancamPreview;
import com.icatchtek.pancam.customer.surface.ICatchSurfaceContext;
import com.icatchtek.reliant.customer.type.ICatchStreamParam;

/** Live view through the pancam preview stream (no GL rendering here). */
public class PanoramaPreviewPlayback {
    private final ICatchIPancamPreview preview;
    private ICatchSurfaceContext surface;
    private boolean render = true;

    public PanoramaPreviewPlayback(ICatchIPancamPreview preview) { this.preview = preview; }

    public void enableGLRender() { render = true; }

    public void disableRender() { render = false; }

    public void init(int type) { }

    public void setSurface(int type, ICatchSurfaceContext surface) { this.surface = surface; }

    public void enableCommonRender(ICatchSurfaceContext surface) { this.surface = surface; }

    /** 0 when started, -1 when there is no stream. */
    public int start(ICatchStreamParam param, boolean enableAudio) {
        if (preview == null) return -1;
        return preview.start() ? 0 : -1;
    }

    public Boolean stop() { return preview != null && preview.stop(); }

    public void removeSurface(int type, ICatchSurfaceContext surface) { this.surface = null; }
}
