/*
 * Builds a fixed-size byte packet from a command type, a length and a data string, with an
 * optional MD5 string after them, and exposes it through getBuf. Each constructor fills the buffer
 * once at construction, writing the integers little-endian. Bytes that are not written stay zero.
 */
package com.callario.actioncam.selnelor.dv.ui.data.model;

import java.io.Serializable;

public class RegisterDeviceToServer implements Serializable {
    public int cmd_type;
    public int length;
    String data;

    private byte[] buf;

    public RegisterDeviceToServer(int cmdType, int length, String data) {
        // This is 72 bytes: the command at 0 to 3, the length at 4 to 7, and up to 64 bytes of
        // data from offset 8. Longer data makes arraycopy throw.
        buf = new byte[9 + 63];
        this.cmd_type = cmdType;
        this.length = length;
        this.data = data;
        byte[] cmdTypeBytes = toLH(cmdType);
        System.arraycopy(cmdTypeBytes, 0, buf, 0, cmdTypeBytes.length);
        byte[] lengthBytes = toLH(length);
        System.arraycopy(lengthBytes, 0, buf, 4, lengthBytes.length);
        byte[] dataBytes = StringtoLH(data);
        System.arraycopy(dataBytes, 0, buf, 8, dataBytes.length);
    }

    public RegisterDeviceToServer(int cmdType, int length, String data, String MD5) {
        this.cmd_type = cmdType;
        this.length = length;
        this.data = data;
        // This is 200 bytes: the same 72-byte header and data area, then the MD5 string's bytes
        // from offset 72 in a 128-byte field.
        buf = new byte[72 + 128];
        byte[] cmdTypeBytes = toLH(cmdType);
        System.arraycopy(cmdTypeBytes, 0, buf, 0, cmdTypeBytes.length);
        byte[] lengthBytes = toLH(length);
        System.arraycopy(lengthBytes, 0, buf, 4, lengthBytes.length);
        byte[] dataBytes = StringtoLH(data);
        System.arraycopy(dataBytes, 0, buf, 8, dataBytes.length);
        byte[] md5Bytes = StringtoLH(MD5);
        System.arraycopy(md5Bytes, 0, buf, 72, md5Bytes.length);
    }

    private static byte[] toLH(int n) {
        byte[] b = new byte[4];
        // Least significant byte first, so 0x01020304 becomes 04 03 02 01.
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    private static byte[] toLH(short n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    private static byte[] StringtoLH(String str) {
        // Encodes with the platform default charset and appends no terminator byte.
        return str.getBytes();
    }

    public byte[] getBuf() {
        return buf;
    }

}
