package com.callario.actioncam.ralrovo.videoedit;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Takes frames out of one video file, scaled to the asked size.
 */
public class MediaDecoder {
    public interface OnGetBitmapListener {
        void getBitmap(Bitmap bitmap, long presentationTimeUs);
    }

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public MediaDecoder(String path) {
        retriever.setDataSource(path);
    }

    /** Decodes the frame at timeMs (ms) and hands it, with that time, to the listener. */
    public void decodeFrame(long timeMs, int width, int height, OnGetBitmapListener listener) {
        Bitmap frame;
        synchronized (retriever) {
            frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        }
        if (frame != null) {
            listener.getBitmap(Bitmap.createScaledBitmap(frame, width, height, true), timeMs);
        }
    }

    /** Frees the native resources held for the video; call once this decoder is no longer needed. */
    public void release() {
        synchronized (retriever) {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing more can be freed
            }
        }
    }
}
