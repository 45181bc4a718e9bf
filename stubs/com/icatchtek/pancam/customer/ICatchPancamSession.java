// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.pancam.customer;

import com.icatchtek.pancam.customer.type.ICatchGLColor;
import com.icatchtek.pancam.customer.type.ICatchGLDisplayPPI;
import com.icatchtek.reliant.customer.transport.ICatchINETTransport;
import standin.icatch.IcatchCamera;

public class ICatchPancamSession {
    private boolean prepared;

    public static ICatchPancamSession createSession() { return new ICatchPancamSession(); }

    public boolean prepareSession(ICatchINETTransport transport, ICatchGLColor color, ICatchGLDisplayPPI ppi) {
        IcatchCamera cam = IcatchCamera.get();
        cam.log("preparePancamSession");
        prepared = transport != null && transport.isPrepared() && cam.poweredOn;
        return prepared;
    }

    public boolean destroySession() { prepared = false; return true; }

    public ICatchIPancamControl getControl() { return new ICatchIPancamControl(); }

    public ICatchIPancamPreview getPreview() { return new ICatchIPancamPreview(); }

    public ICatchIPancamVideoPlayback getVideoPlayback() { return new ICatchIPancamVideoPlayback(); }
}
