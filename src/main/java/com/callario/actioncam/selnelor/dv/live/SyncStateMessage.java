package com.callario.actioncam.selnelor.dv.live;

/** State pushed by the camera (old API): numeric mode, state, event and seconds passed. */
public class SyncStateMessage {
    public int mode;
    public int state;
    public int event;
    public int pasttime;

    @Override
    public String toString() {
        return "{mode:" + mode + ", state:" + state + ", event:" + event + ", pasttime:" + pasttime + "}";
    }
}
