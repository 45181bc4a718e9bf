// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.pancam.customer.exception;

public class IchGLSurfaceNotSetException extends Exception {
    public IchGLSurfaceNotSetException(String msg) { super(msg); }
}
