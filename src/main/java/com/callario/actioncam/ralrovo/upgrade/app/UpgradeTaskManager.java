/*
 * Keeps firmware and app updates for a device reached by IP. It lists the .sw firmware images
 * stored in an app-private upgrade directory and fetches a JSON file list from an update server.
 * Chosen files are downloaded into that directory through the system DownloadManager, and an image
 * is sent to the device as a hand-built multipart HTTP POST over a raw socket. Download helpers
 * are static and track each transfer by the id DownloadManager returns. Upload is an instance
 * method that reports progress and outcome to the registered UploadListener and stops early once
 * stopUpload is called on the same instance.
 */
package com.callario.actioncam.ralrovo.upgrade.app;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.biz.Common;
import com.callario.actioncam.selnelor.dv.biz.Utility;
import com.callario.actioncam.selnelor.dv.net.HttpProxy;
import com.callario.actioncam.selnelor.dv.net.HttpResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class UpgradeTaskManager {
    private static final String TAG = "UpgradeManager";

    /**
     * Callbacks run on the thread that calls uploadFirmware. onUploading receives the file size
     * and the bytes sent so far after each 1024-byte chunk.
     */
    public interface UploadListener {
        public void onUploading(int totalBytes, int uploadedBytes);
        public void onUploadSuccess();
        public void onUploadFailed();
        public void onUploadCanceled();
    }

    /**
     * The server root comes from the xtugo.update.url system property, with a built-in default.
     * The info file and every download name are appended to this value, which ends in /firmware/.
     */
    private static final String SERVER_BASE_URL = System.getProperty("xtugo.update.url", "http://203.0.113.1:8041") + "/firmware/";
    private static final String SERVER_INFO_FILE = "info.json";

    /**
     * Reset to false at the start of each upload and checked before each chunk is read. The
     * finally block also uses it to tell a cancel apart from a failure.
     */
    private boolean bCancelUpload = false;
    private UploadListener mUploadListener;

    public void setUploadListener(UploadListener listener) {
        mUploadListener = listener;
    }

    public void stopUpload() {
        bCancelUpload = true;
    }

    /**
     * Returns only the bare names of the .sw files in the upgrade directory, so callers prepend
     * getUpgradePath to open them.
     */
    public static String[] getLocalAllFirmware(Context context) {
        String flashPath = getUpgradePath(context);
        File flashDir = new File(flashPath);
        String[] files = flashDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".sw")) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        return files;
    }

    /**
     * The chip string may appear anywhere in the name, not only at the start.
     */
    public static String[] getLocalFirmwareByChip(Context context, final String chip) {
        String flashPath = getUpgradePath(context);
        File flashDir = new File(flashPath);
        String[] files = flashDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".sw") && filename.contains(chip);
            }
        });

        return files;
    }

    /**
     * Matches names that begin with the prefix and end in .sw.
     */
    public static String[] getLocalFirmwareByPrefix(Context context, final String prefix) {
        String flashPath = getUpgradePath(context);
        File flashDir = new File(flashPath);
        String[] files = flashDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith(prefix) && filename.endsWith(".sw");
            }
        });

        return files;
    }

    /**
     * Creates the directory on first use. The result ends in a slash, so callers can append a file
     * name directly.
     */
    public static String getUpgradePath(Context context) {
        String flashPath = Utility.getLocalAppDataPath(context).getAbsolutePath() + "/upgrade/";
        File file = new File(flashPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return flashPath;
    }

    public static boolean exists(Context context, String filename) {
        String path = getUpgradePath(context) + filename;
        File file = new File(path);
        return file.exists();
    }

    /**
     * Returns true when the server build is newer, and also when anything goes wrong along the
     * way.
     */
    public static boolean serverHaveLatestAPK(Context context, String serverAPKName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            String buildDate = "";

            // Only version names holding a dash after the first character are read. Their last
            // eight characters are taken as a yyyyMMdd date. Without a dash, buildDate stays
            // empty, the parse below throws, and the catch returns true.
            if (versionName.indexOf('-') > 0) {
                buildDate = versionName.substring(versionName.length()-8);
            }

            ApkInfo serverApkInfo = ApkInfo.getApkInfoFromName(serverAPKName);
            String serverBuildDate = serverApkInfo.buildDate;

            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
            Date localDate = fmt.parse(buildDate);
            Date serverDate = fmt.parse(serverBuildDate);
            if (serverDate.after(localDate)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return false;
    }

    /**
     * Picks the firmware candidates from the device attributes and sorts them by name, so the last
     * entry sorts highest.
     */
    public static String[] getMatchedFirmware(Context context, final Common.DeviceAttr deviceAttr) {
        String[] files;

        if (deviceAttr.softVersion.startsWith("HiCam")) {
            // Takes the four characters at index 5 through 8, just after "HiCam". For example,
            // "HiCamAB12x" yields "AB12".
            String chip = deviceAttr.softVersion.substring(5, 9);
            files = getLocalFirmwareByChip(context, chip);
        } else if (deviceAttr.name.startsWith("himc")) {    // 设备名称以himc开头的按前缀获取
            files = getLocalFirmwareByPrefix(context, G.dv.deviceAttr.name + "_");
        } else {
            files = getLocalAllFirmware(context);
        }

        Arrays.sort(files);
        return files;
    }

    /**
     * Blocks until the file is sent and the response is drained, so it should run off the UI
     * thread.
     */
    public void uploadFirmware(String ip, final String path) {
        bCancelUpload = false;
        Socket socket = null;
        FileInputStream fis = null;
        InputStream in = null;
        OutputStream out = null;
        File file;
        long totalLen = 0L;
        long uploadLen = 0L;
        boolean sent = false;

        try {
            file = new File(path);
            // Rejects a missing, non-regular or unreadable file before any socket is opened.
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                Log.d(TAG, "uploadFirmware() file is wrong");
                if (mUploadListener != null) {
                    mUploadListener.onUploadFailed();
                }
                return;
            }

            Log.d(TAG, "upload file " + path);

            totalLen = file.length();
            socket = new Socket(ip, 80);
            fis = new FileInputStream(file);
            // Reads from the device time out after 6000 ms. A timeout while draining the response
            // happens after sent is set, so it still counts as success.
            socket.setSoTimeout(6000);
            out = socket.getOutputStream();

            String BOUNDARY = UUID.randomUUID().toString();

            StringBuilder bodyText = new StringBuilder("POST /cgi-bin/hi3510/fileupload.cgi HTTP/1.1\r\n");
            bodyText.append("Charset: utf-8\r\n");
            bodyText.append("connection: keep-alive\r\n");
            bodyText.append("Content-Type: multipart/form-data;boundary=" + BOUNDARY + "\r\n");
            bodyText.append("User-Agent: " + Build.MODEL + "\r\n");
            bodyText.append("Host: " + G.dv.ip + "\r\n");
            bodyText.append("Accept-Encoding: gzip\r\n");

            StringBuilder bodyText1 = new StringBuilder();
            // This part is written before the file bytes. The closing boundary in bodyText2 goes
            // after them.
            bodyText1.append("name=\"sd\"; filename=\"" + file.getName() + "\"\r\n");
            bodyText1.append("--" + BOUNDARY + "\r\n\r\n");

            StringBuilder bodyText2 = new StringBuilder();
            bodyText2.append("\r\n--" + BOUNDARY + "--\r\n");

            // Content-Length covers the part header, the file and the trailer. For a 1000-byte
            // file with a 60-char header and a 42-char trailer, this gives 1102.
            bodyText.append("Content-Length:" + (bodyText1.length() + totalLen + bodyText2.length()) + "\r\n\r\n");
            bodyText.append(bodyText1);

            out.write(bodyText.toString().getBytes());

            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            // Cancel is checked before every read, so a stop takes effect within one 1024-byte
            // chunk.
            while (!bCancelUpload && (bytesRead = fis.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
                uploadLen += bytesRead;

                if (mUploadListener != null) {
                    mUploadListener.onUploading((int)totalLen, (int)uploadLen);
                }
            }
            // Returning here skips the trailer, so sent stays false and the finally block reports
            // a cancel.
            if (bCancelUpload) {
                return;
            }

            // sent is set only after the trailer is written, so a failure before this point
            // reports onUploadFailed.
            out.write(bodyText2.toString().getBytes());
            sent = true;

            in = new BufferedInputStream(socket.getInputStream());
            while (in.read(buffer)!=-1) {
                Log.d(TAG, buffer.toString());
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            // Streams close before the socket, and all closing is done before any listener is
            // called.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
                if (fis != null) {
                    fis.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Success needs both the trailer written and every file byte counted. Only on success
            // is G.dv.upgrade() called.
            if (sent && uploadLen == totalLen) {
                if (mUploadListener != null) {
                    mUploadListener.onUploadSuccess();
                }
                G.dv.upgrade();
            } else {
                if (!bCancelUpload) {
                    if (mUploadListener != null) {
                        mUploadListener.onUploadFailed();
                    }
                } else if (mUploadListener != null) {
                    mUploadListener.onUploadCanceled();
                }
            }
        }
    }

    /**
     * Returns the raw body of info.json on HTTP 200, and null for any other status.
     */
    public static final String getServerInfo() {
        String url = SERVER_BASE_URL + SERVER_INFO_FILE;
        HttpResult result = HttpProxy.doHttpGetForContent(url);
        if (result.statusCode == HttpURLConnection.HTTP_OK) {
            return result.content;
        } else {
            Log.d(TAG, "getServerInfo() failed");
        }

        return null;
    }

    /**
     * Expects a JSON array of objects, each with a "name" string. On a JSONException, it returns
     * the names collected before the error, or an empty list.
     */
    public static List<String> parseServerFileList(String info) {
        List<String> fileList = new ArrayList<String>();
        JSONArray jFileList;

        try {
            jFileList = new JSONArray(info);
            if (jFileList.length() <= 0) {
                return fileList;
            }

            for (int i=0; i<jFileList.length(); i++) {
                String name = jFileList.getJSONObject(i).getString("name");
                if (name != null) {
                    fileList.add(name);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fileList;
    }

    /**
     * Returns the DownloadManager id, or -1 when the name would resolve outside the upgrade
     * directory, for example "../x.sw".
     */
    public static long download(Context context, String fileName) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String url = SERVER_BASE_URL + fileName;
        Log.d(TAG, "download() from " + url);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        String path = getUpgradePath(context) + fileName;
        File file = new File(path);
        Log.d(TAG, "download() to " + path);
        if (!isInsideUpgradePath(context, file)) {
            Log.d(TAG, "download() invalid file name " + fileName);
            return -1L;
        }
        // Any older copy is deleted first, so the download takes the exact name instead of a
        // renamed one.
        if (file.exists()) {
            file.delete();
        }
        request.setDestinationUri(Uri.fromFile(file));
        long id = downloadManager.enqueue(request);
        Log.d(TAG, "download() id: " + id);
        return id;
    }

    /**
     * <pre>
     * 返回值为长度为2的整型数组
     * <font color="#FFFF00">
     * all[0] for downloading bytes so far,
     * all[1] for total bytes.
     * </font>
     * </pre>
     */
    public static int[] getDownloadProgress(Context context, long id) {
        // Pass the id from download. The progress values are read as ints.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        // bytes so far, total bytes, status (failed when the download is not known)
        int[] all = new int[]{0, 100, DownloadManager.STATUS_FAILED};

        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            // When the id is unknown, no row is returned and the defaults stay, reading as 0 of
            // 100 with a failed status.
            if (cursor != null && cursor.moveToFirst()) {
                all[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                all[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                all[2] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return all;
    }

    private static boolean isInsideUpgradePath(Context context, File file) {
        try {
            // The trailing separator stops a sibling such as "upgrade2" from passing the prefix
            // test. Canonical paths resolve ".." and links before the comparison.
            String base = new File(getUpgradePath(context)).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside, so download refuses it.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the number of downloads that DownloadManager removed, 0 when the id is unknown.
     */
    public static int cancelDownload(Context context, long id) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.remove(id);
    }

    public static void installAPK(Context context, Uri path) {
        String url = path.getEncodedPath();
        // Proceeds for any content URI or any path ending in .apk. A file URI to "a.txt" returns
        // without doing anything.
        if (!"content".equals(path.getScheme()) && !url.endsWith(".apk")) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer. The read grant lets the
        // installer open a content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
