package com.callario.actioncam.selnelor.dv.ui.data.model;

import java.io.Serializable;

/**
 * Builds a fixed byte frame. Bytes 0-3 hold cmdType and bytes 4-7 hold length, both little-endian.
 * The data bytes start at offset 8.
 */
public class RegisterDeviceToServer implements Serializable {
    public int cmd_type;
    public int length;
    String data;

    private byte[] buf;

    public RegisterDeviceToServer(int cmdType, int length, String data) {
        // 72 bytes leaves 64 for data. Longer data makes arraycopy throw. length is stored as
        // given and is not checked against data.
        buf = new byte[9 + 63];
        this.cmd_type = cmdType;
        this.length = length;
        this.data = data;
        byte[] buf1 = toLH(cmdType);
        System.arraycopy(buf1, 0, buf, 0, buf1.length);
        byte[] buf2 = toLH(length);
        System.arraycopy(buf2, 0, buf, 4, buf2.length);
        byte[] buf3 = StringtoLH(data);
        System.arraycopy(buf3, 0, buf, 8, buf3.length);
    }

    public RegisterDeviceToServer(int cmdType, int length, String data, String MD5) {
        this.cmd_type = cmdType;
        this.length = length;
        this.data = data;
        // The MD5 text starts at offset 72. Data longer than 64 bytes reaches that region, and MD5
        // can take up to 128 bytes.
        buf = new byte[72 + 128];
        byte[] buf1 = toLH(cmdType);
        System.arraycopy(buf1, 0, buf, 0, buf1.length);
        byte[] buf2 = toLH(length);
        System.arraycopy(buf2, 0, buf, 4, buf2.length);
        byte[] buf3 = StringtoLH(data);
        System.arraycopy(buf3, 0, buf, 8, buf3.length);
        byte[] buf4 = StringtoLH(MD5);
        System.arraycopy(buf4, 0, buf, 72, buf4.length);
    }

    /**
     * Puts the least significant byte first: 0x01020304 gives 04 03 02 01.
     */
    private static byte[] toLH(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    /**
     * The short is sign-extended, so -1 gives ff ff ff ff.
     */
    private static byte[] toLH(short n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    /**
     * Encodes with the platform default charset. A null string throws NullPointerException.
     */
    private static byte[] StringtoLH(String str) {
        return str.getBytes();
    }

    public byte[] getBuf() {
        return buf;
    }

}
