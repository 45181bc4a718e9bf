// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.control.customer.exception;

public class IchCameraModeException extends Exception {
    public IchCameraModeException(String msg) { super(msg); }
}
