package com.callario.actioncam.amba.socket;

/**
 * Data channel to an Amba camera: raw file bytes, no framing. The size of a file comes from the
 * command reply (event 7 or 37) that announced it; uploads are announced by putFile (event 19).
 */
public abstract class DataChannel {

    /**
     * Called when a transfer breaks off (socket error or short read).
     */
    public interface DataChannelErrorListener {
        void onStreamError();
    }

    /**
     * Result of one getFileAsync: true when all announced bytes were written to the local file.
     */
    public interface GetFileResultListener {
        void onResult(boolean ok);
    }

    protected volatile IChannelListener mListener;
    protected volatile DataChannelErrorListener errorListener;

    public DataChannel(IChannelListener listener) {
        mListener = listener;
    }

    public void setmListener(IChannelListener listener) {
        mListener = listener;
    }

    public void setDataChannelErrorListener(DataChannelErrorListener listener) {
        errorListener = listener;
    }

    protected void postEvent(int eventId, Object eventData, String... args) {
        IChannelListener l = mListener;
        if (l != null) {
            l.onChannelEvent(eventId, eventData, args);
        }
    }

    protected void postError() {
        DataChannelErrorListener l = errorListener;
        if (l != null) {
            l.onStreamError();
        }
    }
}
