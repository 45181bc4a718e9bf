/*
 * Static helpers for local media files: finding app and cache directories, checking existence and
 * free space, copying and recursively deleting files, and keeping the system media index up to
 * date. delete and saveFileToDCIMCamera end by notifying MediaStore or the media scanner so
 * galleries see the change. saveFileToDCIMCamera inserts through MediaStore on Android 10 and
 * later and copies straight into DCIM on earlier versions, using isVideo to pick the video or
 * image collection.
 */
package com.callario.actioncam.ralrovo.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.callario.BaseApplication;
import com.callario.G;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;

public class FileUtils {

    public static final String MEDIA_DIR = "SportCam";

    public static String getMediaPath() {
        // File drops the appended trailing slash, so the returned path has none; the directory is
        // created on first use.
        String mediaPath = G.localAppDataPath.getAbsolutePath()+"/";
        File mediaDir = new File(mediaPath);
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
        Log.d("FileUtils", "getMediaPath: "+ mediaDir);
        return mediaDir.getAbsolutePath();
    }

    public static boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 获取给定路径所在存储的可用空间
     */
    public static long getFreeSize(String filePath) {
        // Free bytes = block size × available blocks, e.g. 4096 × 250000 = 1,024,000,000. Both
        // values are held as long before multiplying, so large volumes don't overflow int.
        StatFs stat = new StatFs(filePath);
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        return blockSize * availableBlocks;
    }

    public static void delete(String file, Context cotext, int fileType) {
        Uri uri;
        if (fileType != 1) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        File fileDele = new File(file);
        String name = fileDele.getName();
        // The file is removed first, then its path is rescanned so the media index drops the
        // entry.
        fileDele.delete();
        updateMediaStore(cotext, file);

    }

    public static void updateMediaStore(final Context context, final String filePath) {
        // From KitKat on, the path is scanned directly and the resulting content URI is broadcast
        // once the scan completes; older versions broadcast a media-mounted event for the parent
        // folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context,
                    new String[]{filePath},
                    null,

                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            File file = new File(filePath);
            String folder = file.getParent();
            file = new File(folder);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    static public String getExternalCacheDirectory() {
        File appCacheDir = null;
        // Fallback order: the app's external cache dir; if that is null,
        // Android/data/<package>/cache/ under the external storage root, created if missing; if
        // external storage isn't mounted, the internal cache dir.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            appCacheDir = BaseApplication.getContext().getExternalCacheDir();
            if (appCacheDir == null) {
                String cacheDirPath = "Android/data/"
                        + BaseApplication.getContext().getPackageName()
                        + "/cache/";
                appCacheDir = new File(Environment.getExternalStorageDirectory(), cacheDirPath);
            }
            if (appCacheDir != null && !appCacheDir.exists()) {
                appCacheDir.mkdirs();
            }
        }
        if (appCacheDir == null) {
            appCacheDir = BaseApplication.getContext().getCacheDir();
        }
        return appCacheDir.getAbsolutePath();
    }

    public static boolean isFileValid(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        // An existing but empty file counts as invalid here, unlike in isFileExist.
        return file.exists() && file.length() > 0;
    }

    /**
     * Returns null when the path is empty, missing or can't be opened; the caller owns the stream
     * and must close it.
     */
    public static InputStream path2InputStream(String path) {
        if (!isFileExist(path)) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * 获取media type
     */
    public static String getMimeType( File file) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // The type comes from the file name's extension alone, and an unknown extension yields
        // null.
        return fileNameMap.getContentTypeFor(file.getName());
    }

    /**
     * 保存文件到DCIM目录
     */
    public static void saveFileToDCIMCamera(Context context, File file) {
        String mimeType = getMimeType(file);
        // On Android 10 and later a MediaStore row is inserted first, with the name, MIME type and
        // DCIM as relative path, and the bytes are then copied into it through the resolver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String displayName = file.getName();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            ContentResolver resolver = context.getContentResolver();
            Uri insertUri = null;
            if (FileUtils.isVideo(file.getName())){
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                insertUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }else {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
                if (insertUri == null) {
                    Log.d("FileUtil", "图片保存失败");
                    return;
                }
                try (OutputStream outputStream = resolver.openOutputStream(insertUri);
                     FileInputStream inputStream = new FileInputStream(file)) {
                    android.os.FileUtils.copy(inputStream, outputStream);
                    Log.d("FileUtil", "图片保存成功");
                } catch (IOException e) {
                    e.printStackTrace();
                    // The inserted row is removed when copying fails, so no empty entry is left in
                    // the gallery.
                    resolver.delete(insertUri, null, null);
                }
        } else {
            // 存储路径：DCIM，若存在 DCIM/Camera 则保存到其中
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            Log.d("FileUtil", path);
            createDirIfNotExist(path);
            String newPrePath = path;
            File cameraDir = new File(newPrePath + "/Camera");
            Log.d("FileUtil", newPrePath + "/Camera");
            if (cameraDir.exists())
                newPrePath += "/Camera";
            File newFile = new File(newPrePath + "/" + file.getName());
            // Copy errors are only printed, so the scan below still runs.
            copyFile(file, newFile);
            // 最后通知图库更新
            MediaScannerConnection.scanFile(context, new String[]{newFile.getPath()}, null, null);

        }
    }

    public static boolean isVideo(String file) {
        file = file.toUpperCase();
        // Case-insensitive suffix check: "clip.mov" becomes "CLIP.MOV" and matches; every other
        // name counts as an image.
        if (file.endsWith(".MP4") || file.endsWith(".TS") || file.endsWith(".AVI") || file.endsWith(".MOV"))
            return true;
        return false;
    }

    /**
     * The argument is a directory path, and a failed mkdirs is silent.
     */
    public static void createDirIfNotExist(String sdStatus) {
        File file = new File(sdStatus);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void copyFile(File oldfile, File newFile) {
        String oldfilePath = oldfile.getAbsolutePath();
        String newFilePath = newFile.getAbsolutePath();
        // Returns early on the same path, because opening the output stream would truncate the
        // source before it is read.
        if (oldfilePath.equals(newFilePath))
            return;
        try (InputStream fosfrom = new FileInputStream(oldfile);
             FileOutputStream fosto = new FileOutputStream(newFile)) {
            byte bt[] = new byte[1024];
            int c;
            // read returns -1 at end of file and ends the loop; each write covers only the bytes
            // just read into the 1024-byte buffer.
            while ((c = fosfrom.read(bt)) >= 0) {
                fosto.write(bt, 0, c);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File f) {
        // Depth-first: files in a directory are deleted and subdirectories recursed into before
        // the directory itself. Returns false for null or missing paths, and as soon as any file
        // or subtree fails, leaving the rest in place; otherwise returns true.
        if (null != f && f.exists()) {
            if (f.isDirectory()) {
                File[] fileArray = f.listFiles();
                if (null != fileArray && fileArray.length > 0) {
                    for (int i = 0; i < fileArray.length; i++) {
                        if (fileArray[i].isFile()) {
                            boolean isOK = fileArray[i].delete();
                            if (!isOK) {
                                return false;
                            }
                        } else {
                            boolean isOK = deleteFile(fileArray[i]);
                            if (!isOK) {
                                return false;
                            }

                            fileArray[i].delete();
                        }
                    }
                }
            }

            f.delete();

            return true;
        } else {
            return false;
        }
    }


}
