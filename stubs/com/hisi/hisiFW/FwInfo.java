/*
 * Stand-in for the HiSilicon vendor library hisiFW (not served by any registry): FwInfo describes a firmware
 * file for the camera's TCP 8080 upload (com.callario.rxt.FwUpload2). getInfo() is the 200-byte frame the
 * camera reads first: 72-byte little-endian head (cmd 2, file length, file name at byte 8, 64 bytes) and the
 * file's MD5 as hex text in the next 128 bytes; the camera answers with the name, then reads the file.
 */
package com.hisi.hisiFW;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class FwInfo {
    private final String name;
    private final long length;
    private final String md5;

    public FwInfo(Context context, String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) throw new IOException("no firmware file " + path);
        name = file.getName();
        length = file.length();
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) digest.update(buf, 0, n);
            md5 = new BigInteger(1, digest.digest()).toString(16);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public String getName() {
        return name;
    }

    public String getMd5() {
        return md5;
    }

    public byte[] getInfo() {
        ByteBuffer frame = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(2).putInt((int) length);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        frame.put(n, 0, Math.min(63, n.length));
        frame.position(72);
        byte[] m = md5.getBytes(StandardCharsets.US_ASCII);
        frame.put(m, 0, Math.min(127, m.length));
        return frame.array();
    }
}
