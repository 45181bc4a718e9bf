/*
 * Keeps update files for the app and a camera. It lists firmware images ending in ".sw" in the
 * app's upgrade directory and streams a chosen image to the camera as a hand-built HTTP multipart
 * POST over a socket. It also fetches server files into that same directory through the system
 * DownloadManager. The static helpers share the directory through getUpgradePath and the server
 * location through SERVER_BASE_URL, and the id returned by download is what getDownloadProgress
 * and cancelDownload take. The instance state is used only by uploadFirmware: a listener for its
 * callbacks and a cancel flag that stopUpload sets while the send loop runs.
 */
package com.callario.actioncam.selnelor.dv.updateapp;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import java.io.OutputStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeManager {
    private static final String TAG = "UpgradeManager";

    // Firmware update
    private UploadListener mUploadListener;
    /**
     * Reset to false at the start of each uploadFirmware call and checked before each 1024-byte
     * chunk is sent, so a stop only takes effect between chunks.
     */
    private boolean bCancelUpload = false;

    public interface UploadListener {
        void onUploading(int total, int progress);
        void onUploadSuccess();
        void onUploadFailed();
        void onUploadCanceled();
    }

    public void setUploadListener(UploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    /**
     * Meant to be called from another thread while uploadFirmware is running; the send loop stops
     * and the method returns without calling onUploadFailed.
     */
    public void stopUpload() {
        bCancelUpload = true;
    }

    // Firmware
    public static String[] getLocalAllFirmware(Context context) {
        // File.list returns null when the directory cannot be read, so callers get null rather
        // than an empty array; getMatchedFirmware turns that null into an empty array.
        String path = getUpgradePath(context);

        File dir = new File(path);
        String[] sFirmwareEntries = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename.endsWith(".sw"))
                    return true;
                else
                    return false;
            }
        });

        return sFirmwareEntries;
    }

    public static String[] getLocalFirmwareByChip(Context context, final String chip) {
        String path = getUpgradePath(context);

        File dir = new File(path);
        String[] sFirmwareEntries = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // The chip text may appear anywhere in the file name, not only at its start.
                if (filename.endsWith(".sw") && filename.contains(chip))
                    return true;
                else
                    return false;
            }
        });

        return sFirmwareEntries;
    }

    public static String[] getLocalFirmwareByPrefix(Context context, final String prefix) {
        String path = getUpgradePath(context);

        File dir = new File(path);
        String[] sFirmwareEntries = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // For example, prefix "cam_" accepts "cam_v2.sw" but not "x_cam_v2.sw".
                if (filename.startsWith(prefix) && filename.endsWith(".sw"))
                    return true;
                else
                    return false;
            }
        });

        return sFirmwareEntries;
    }

    public static String getUpgradePath(Context context) {
        File sensorPath = Utility.getLocalAppDataPath(context);
        // The returned path ends with a slash, so exists and download build full paths by
        // appending a bare file name to it.
        String path = sensorPath.getAbsolutePath() + "/upgrade/";

        File pathFile = new File(path);
        // The directory is created on first use, so the listing methods find an existing, possibly
        // empty directory.
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        return path;
    }

    public static boolean exists(Context context, String name) {
        String pathname = getUpgradePath(context) + name;

        File file = new File(pathname);
        return file.exists();
    }

    // APK
    public static boolean serverHaveLatestAPK(Context context, String name) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            String appDate = pi.versionName;
            String sDate = "";
            // Only a version name with a dash after its first character yields a date; the last
            // eight characters are parsed as yyyyMMdd.
            if (appDate.indexOf('-') > 0) {
                sDate = appDate.substring(appDate.length() - 8);
            }

            ApkInfo apkInfo = ApkInfo.getApkInfoFromName(name);
            String serverDate = apkInfo.buildDate;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // When the version name has no usable dash, sDate stays empty and parse throws, so the
            // catch below returns true; any parse failure on either date does the same.
            Date localDate = sdf.parse(sDate);
            Date remoteDate = sdf.parse(serverDate);

            // Only a strictly later server date returns true; an equal date returns false.
            if (remoteDate.after(localDate)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static String[] getMatchedFirmware(Context context, Common.DeviceAttr attr) {
        String[] sFirmware;

        if (attr.softVersion.startsWith("HiCam")) {
            // Takes the four characters right after "HiCam"; for example, "HiCam3516x" gives
            // "3516", and any .sw file whose name contains that text matches.
            sFirmware = getLocalFirmwareByChip(context, attr.softVersion.substring(5, 9));
        } else if (attr.name.startsWith("himc")) {
            sFirmware = getLocalFirmwareByPrefix(context, G.dv.deviceAttr.name + "_");
        } else {
            sFirmware = getLocalAllFirmware(context);
        }

        if (sFirmware == null) {
            sFirmware = new String[0];
        }
        // Sorted in natural String order, so names compare character by character rather than by
        // any number inside them.
        Arrays.sort(sFirmware);

        return sFirmware;
    }

    public void uploadFirmware(String ip, String pathname) {
        bCancelUpload = false;

        FileInputStream in = null;
        Socket socket = null;
        OutputStream out = null;
        BufferedInputStream input = null;
        long hasRead = 0;
        long totalFileLength = 0;
        boolean bReplyOk = false;
        boolean bFailReported = false;

        try {
            File file = new File(pathname);
            // An unusable file is reported once here; bFailReported stops the finally block from
            // reporting a second failure.
            if (!file.exists() || !file.isFile() || !file.canRead()) {
                Log.d(TAG, "uploadFirmware() file is wrong");

                if (mUploadListener != null) {
                    mUploadListener.onUploadFailed();
                }
                bFailReported = true;
                return;
            }

            Log.d(TAG, "upload file " + pathname);
            totalFileLength = file.length();

            // This opens a blocking connection to port 80 of the given address, so the method must
            // run off the Android main thread.
            socket = new Socket(ip, 80);

            in = new FileInputStream(file);
            // Each blocking read waits at most six seconds; a timeout while reading the reply
            // lands in the catch block below.
            socket.setSoTimeout(1000*6);
            out = socket.getOutputStream();

            // 生成分隔符
            String boundary = UUID.randomUUID().toString();

            // 生成头数据
            StringBuilder header = new StringBuilder();
            header.append("POST /cgi-bin/hi3510/fileupload.cgi HTTP/1.1\r\n");
            header.append("Charset: utf-8\r\n");
            header.append("connection: keep-alive\r\n");
            header.append("Content-Type: multipart/form-data;boundary="
                    + boundary + "\r\n");
            header.append("User-Agent: " + Build.MODEL + "\r\n");
            header.append("Host: " + G.dv.ip + "\r\n");
            header.append("Accept-Encoding: gzip\r\n");

            // 写输出流
            StringBuilder sb = new StringBuilder();
            sb.append("name=\"sd\"; filename=\"" + file.getName() + "\"\r\n");
            sb.append("--" + boundary + "\r\n\r\n");

            StringBuilder sbEnd = new StringBuilder();
            sbEnd.append("\r\n--" + boundary + "--\r\n");

            // Content-Length adds the character counts of the two text parts to the file size in
            // bytes.
            header.append("Content-Length:" + (sb.length() + totalFileLength + sbEnd.length()) + "\r\n\r\n");
            header.append(sb);

            out.write(header.toString().getBytes());

            int numRead = 0;
            byte[] buffer = new byte[1024];
            hasRead = 0;
            while (!bCancelUpload) {
                numRead = in.read(buffer);
                if (numRead == -1) {
                    break;
                }
                out.write(buffer, 0, numRead);
                hasRead += numRead;

                if (mUploadListener != null) {
                    // Progress is reported once per chunk read, with both byte counts cast to int.
                    mUploadListener.onUploading((int)totalFileLength, (int)hasRead);
                }
            }

            // A cancel skips the closing boundary and the reply, and the finally block then makes
            // no listener call.
            if (bCancelUpload) {
                return;
            }

            out.write(sbEnd.toString().getBytes());

            input = new BufferedInputStream(socket.getInputStream());
            int numReply;
            // Reads until the camera closes the connection or the timeout fires; any received
            // chunk that begins with a 2xx status line sets bReplyOk, and that flag survives the
            // timeout exception.
            while ((numReply = input.read(buffer)) != -1) {
                String reply = new String(buffer, 0, numReply);
                Log.d(TAG, reply);
                if (reply.startsWith("HTTP/1.1 2") || reply.startsWith("HTTP/1.0 2")) {
                    bReplyOk = true;
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "uploadFirmware() failed: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // The reply stream is closed first and the socket last; an IOException here is only
            // logged and does not change the outcome below.
            try {
                if (input != null) {
                    input.close();
                }

                if (out != null) {
                    out.close();
                }

                if (in != null) {
                    in.close();
                }

                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Success requires both a 2xx reply and every byte of the file sent; after
            // onUploadSuccess, the upgrade call follows.
            if (bReplyOk && hasRead == totalFileLength) {
                if (mUploadListener != null)
                    mUploadListener.onUploadSuccess();

                // upgrade firmware
                G.dv.upgrade();
            } else if (!bCancelUpload && !bFailReported) {
                if (mUploadListener != null)
                    mUploadListener.onUploadFailed();
            }
        }
    }

    /**
     * The system property "xtugo.update.url" replaces the default host when it is set;
     * "/firmware/" is appended in either case, and server file names are appended to this base.
     */
    private static final String SERVER_BASE_URL = System.getProperty("xtugo.update.url", "http://203.0.113.10:8041") + "/firmware/";
    private static final String SERVER_INFO_FILE = "info.json";

    public static final String getServerInfo() {
        String url = SERVER_BASE_URL + SERVER_INFO_FILE;
        HttpResult result = HttpProxy.doHttpGetForContent(url);
        // Only HTTP_OK returns the body; any other status returns null, which callers must check
        // before passing it to parseServerFileList.
        if (result.statusCode == HttpResult.HTTP_OK) {
            return result.content;
        } else {
            Log.d(TAG, "getServerInfo() failed");
            return null;
        }
    }

    public static List<String> parseServerFileList(String jsonContent) {
        List<String> fileList = new ArrayList<>();

        try {
            // Expects a JSON array of objects, each with a "name" string.
            JSONArray jsonArray = new JSONArray(jsonContent);

            if (jsonArray.length() <= 0) {
                return fileList;
            }

            for (int i=0; i<jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String pathname = jsonObject.getString("name");
                if (pathname != null) {
                    fileList.add(pathname);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fileList;
    }

    public static long download(Context context, String filename) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String url = SERVER_BASE_URL + filename;

        Log.d(TAG, "download() from " + url);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        String path = getUpgradePath(context) + filename;
        File file = new File(path);

        Log.d(TAG, "download() to " + path);
        // Any earlier copy at the destination is deleted before the request is queued.
        if (file.exists()) {
            file.delete();
        }

        request.setDestinationUri(Uri.fromFile(file));

        // The download runs in the system service after this returns; the id is the handle for
        // progress queries and cancellation.
        long downloadId = downloadManager.enqueue(request);
        Log.d(TAG, "download() id: " + downloadId);

        return downloadId;
    }

    public static int[] getDownloadProgress(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        int[] progress = new int[2];
        // These defaults of 0 of 100 are returned when no row exists for the id.
        progress[0] = 0;
        progress[1] = 100;

        Cursor c = null;
        try {
            c = dm.query(query);
            if (c != null && c.moveToFirst()) {
                progress[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                progress[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return progress;
    }

    public static int cancelDownload(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns the number of downloads removed, so 0 means the id matched nothing.
        return dm.remove(downloadId);
    }

    public static void installAPK(Context context, Uri pathname) {
        // Anything whose path does not end in ".apk" is silently ignored.
        if (pathname.getEncodedPath().endsWith(".apk")) {
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setDataAndType(pathname, "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK lets the installer be started from a context that is not an
            // Activity.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(it);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
