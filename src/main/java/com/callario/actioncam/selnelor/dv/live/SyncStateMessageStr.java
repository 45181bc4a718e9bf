package com.callario.actioncam.selnelor.dv.live;

/** State pushed by the camera (new API): mode name, state, event and seconds passed. */
public class SyncStateMessageStr {
    public String mode;
    public int state;
    public long event;
    public int pasttime;

    @Override
    public String toString() {
        return "{mode:" + mode + ", state:" + state + ", event:" + event + ", pasttime:" + pasttime + "}";
    }
}
