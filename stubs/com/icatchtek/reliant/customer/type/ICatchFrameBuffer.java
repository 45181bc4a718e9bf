// Stand-in for the iCatch vendor SDK (native, not served on Maven Central): plain replacement of the
// members the app calls, working on the in-memory camera standin.icatch.IcatchCamera.
package com.icatchtek.reliant.customer.type;

public class ICatchFrameBuffer {
    private final byte[] buffer;

    public ICatchFrameBuffer(byte[] buffer) { this.buffer = buffer; }

    public byte[] getBuffer() { return buffer; }

    public int getFrameSize() { return buffer.length; }
}
