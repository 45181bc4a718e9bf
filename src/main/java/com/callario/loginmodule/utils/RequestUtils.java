/*
 * Turns form fields and files into OkHttp RequestBody objects. A map of strings becomes a map of
 * multipart/form-data parts under the same keys, and a file becomes a single
 * application/octet-stream body.
 */
package com.callario.loginmodule.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestUtils {

    public static Map<String, RequestBody> generateRequestBody(Map<String, String> requestDataMap) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : requestDataMap.keySet()) {
            // A null value becomes an empty part instead of being passed to RequestBody.create, so
            // the key still appears in the result.
            RequestBody nodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), requestDataMap.get(key) == null ? "" : requestDataMap.get(key));
            requestBodyMap.put(key, nodeBody);
        }

        return requestBodyMap;
    }

    public static RequestBody generateRequestBody(File file) {
        return RequestBody.create(MediaType.parse("application/octet-stream"), file);
    }

    /**
     * Reads the first four bytes as a big-endian int and compares them with the ZIP local file
     * header signature. If the file is shorter than four bytes or cannot be opened, an IOException
     * is thrown, printed, and the method returns false.
     */
    private static boolean isZipFile(File file) {
        try (RandomAccessFile rf = new RandomAccessFile(file, "r")) {
            int flag = rf.readInt();
            return flag == 0x504B0304;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
