// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.reliant.customer.transport;

import com.icatchtek.reliant.customer.exception.IchSocketException;
import standin.icatch.IcatchCamera;

public class ICatchINETTransport {
    private final String ip;
    private boolean prepared;

    public ICatchINETTransport(String ip, String ip2) { this.ip = ip; }

    /** Reaches the camera at the given address; fails when no camera answers there. */
    public void prepareTransport() throws IchSocketException {
        IcatchCamera cam = IcatchCamera.get();
        cam.log("prepareTransport " + ip);
        if (!cam.poweredOn || !cam.address.equals(ip)) throw new IchSocketException("no camera at " + ip);
        prepared = true;
    }

    public boolean isPrepared() { return prepared; }

    public void destroyTransport() {
        IcatchCamera.get().log("destroyTransport " + ip);
        prepared = false;
    }

    public String getIp() { return ip; }
}
