/*
 * Copies one file to another path by streaming it through an 8 KB buffer, first creating any
 * missing folders of the destination, and turns any failure into a -1 return value instead of an
 * exception.
 */
package com.callario.actioncam.ralrovo.videoedit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy for the music collection.
 */
public class FileUtils {
    /** Copies src to dst (making dst's folder); 0 when copied, -1 otherwise. */
    public static int copySdcardFile(String src, String dst) {
        File parent = new File(dst).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes both streams even when a read or write throws; a missing
        // source, or a destination that can't be opened, ends in the catch and returns -1.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream and never 0 for a non-empty buffer, so this
            // condition ends the loop only at the end of the file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
