// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.reliant.customer.exception;

public class IchInvalidSessionException extends Exception {
    public IchInvalidSessionException() { super("invalid session"); }
}
