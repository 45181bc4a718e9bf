package com.callario.actioncam.amba.socket;

/**
 * Command channel to an Amba camera: holds the single event listener and the error listener.
 * The transport (CmdChannelWIFI) sends one request at a time and hands every reply and every
 * camera-initiated message to the listener as an IChannelListener event.
 */
public abstract class CmdChannel {

    /**
     * Called when the command socket breaks (read or write fails on a connected channel).
     */
    public interface CmdChannelErrorListener {
        void onCmdChannelError();
    }

    protected volatile IChannelListener mListener;
    protected volatile CmdChannelErrorListener errorListener;

    public CmdChannel(IChannelListener listener) {
        mListener = listener;
    }

    /**
     * One listener at a time: the latest caller's listener replaces the previous one.
     */
    public void setmListener(IChannelListener listener) {
        mListener = listener;
    }

    public void setErrorListener(CmdChannelErrorListener listener) {
        errorListener = listener;
    }

    protected void postEvent(int eventId, Object eventData, String... args) {
        IChannelListener l = mListener;
        if (l != null) {
            l.onChannelEvent(eventId, eventData, args);
        }
    }

    protected void postError() {
        CmdChannelErrorListener l = errorListener;
        if (l != null) {
            l.onCmdChannelError();
        }
    }
}
