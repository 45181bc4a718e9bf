/*
 * Helpers for the album's media files: locating the app media and cache folders, checking paths,
 * deleting media, and copying files into the public DCIM folder. Deletion first finds the file's
 * MediaStore row and removes both the file and the row. When the system refuses with a
 * SecurityException on Android 11 and later, it hands the row to a system delete request that the
 * user confirms. Saving goes through a MediaStore insert on Android 10 and later, and through a
 * direct file copy followed by a media scan before that. One shared instance is reached through
 * getInstance.
 */
package com.callario.actioncam.ralrovo.newUi.album.Utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.callario.actioncam.ralrovo.newUi.album.Data.AlbumNewItemModel;
import com.callario.BaseApplication;
import com.callario.G;
import com.callario.xtugo.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class FileNewUtils {
    private static final String TAG = "FileNewUtils";

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and the JVM's
     * class initialisation makes that creation happen once across threads.
     */
    private static class singleInstance {
        private static FileNewUtils instance = new FileNewUtils();
    }
    private FileNewUtils(){}
    public static FileNewUtils getInstance(){
        return singleInstance.instance;
    }

    /**
     * Creates the media folder on first use. The returned path has no trailing slash because File
     * normalises away the one appended here.
     */
    public String getMediaPath() {
        String fileMediaPath = G.localAppDataPath.getAbsolutePath() + "/";
        File file = new File(fileMediaPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.d(TAG, "getMediaPath: " + file);
        return file.getAbsolutePath();
    }

    public boolean isFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Free bytes are the block size times the available block count, so 4096-byte blocks with 1000
     * free give 4,096,000. StatFs needs a path on a mounted file system.
     */
    public long getFreeSize(String filePath) {
        StatFs statFs = new StatFs(filePath);
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /**
     * Removes only the file on disk. The context and type are not consulted, the MediaStore is not
     * told, and the result of delete is discarded.
     */
    public void delete(String filePath, Context mContext, int TYPE){
        File file = new File(filePath);
        file.delete();
    }


    /**
     * Asks the media scanner to index one path. When the scan finishes, the content URI it
     * produced is broadcast as a scan-file intent.
     */
    public void updateMediaStore(final Context context, final String imgPath) {
        MediaScannerConnection.scanFile(context, new String[]{imgPath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        context.sendBroadcast(mediaScanIntent);
                    }
                });
    }


    /**
     * Finds the MediaStore id whose DATA column equals filePath in the table chosen by TYPE, then
     * deletes the file and that row. If no row matches, a failure toast is shown.
     */
    public void deleteMediaFromDCIM(String filePath, Activity mActivity, Handler mHandler, int TYPE) {
        ContentResolver mContentResolver = mActivity.getContentResolver();
        Cursor cursor = null;
        Uri deleteUri = null;
        // Any type other than TYPE_IMAGE is looked up in the video table.
        if (TYPE != AlbumNewItemModel.TYPE_IMAGE) {
            cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?",
                    new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long videoId = cursor.getLong(0);
                deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
            }
        } else {
            cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?",
                    new String[]{filePath}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long imageId = cursor.getLong(0);
                deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
            }
        }
        // The cursor is closed before any deletion, whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
        try {
            // The file is removed directly first, then its row. Exactly one deleted row is logged
            // as success.
            new File(filePath).delete();
            if (deleteUri != null) {
                int deletedRows = mContentResolver.delete(deleteUri, null, null);
                boolean deleted = deletedRows == 1;
                Log.d(TAG, "deleteMediaFromDCIM No Exception: " + deleted);
            } else {
                // The toast is posted through the handler, so this method can run off the UI
                // thread as long as the handler belongs to a looper that can show toasts.
                mHandler.post(() -> {
                    Toast.makeText(mActivity, R.string.deletionFailure, Toast.LENGTH_SHORT).show();
                });
            }
        } catch (SecurityException e) {
            // On Android 11 and later, a refused delete is turned into a user-confirmed system
            // delete request for the same URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                List<Uri> deleteUriList = new ArrayList<>();
                deleteUriList.add(deleteUri);
                deleteFileList(mActivity, deleteUriList);
            } else {
                mHandler.post(() -> {
                    Toast.makeText(mActivity, R.string.deletionFailure, Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

    /**
     * On Android 11 and later, createDeleteRequest builds a system confirmation dialog for all the
     * URIs. The user's answer reaches the activity's onActivityResult with request code 666. On
     * older versions nothing happens, and a failed launch is only printed.
     */
    public void deleteFileList(final Activity activity, final List<Uri> uris) {
        final ContentResolver mContentResolver = activity.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(mContentResolver, uris);
            try {
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                        666,
                        null,
                        0,
                        0,
                        0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefers the app's external cache folder and falls back to Android/data/<package>/cache under
     * external storage. It returns null when storage is not mounted, and otherwise creates the
     * folder if it is missing.
     */
    public String getExternalCacheDirectory() {
        File dir = null;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            dir = BaseApplication.getContext().getExternalCacheDir();
            if (dir == null) {
                dir = new File(Environment.getExternalStorageDirectory(),
                        "Android/data/" + BaseApplication.getContext().getPackageName() + "/cache/");
            }

            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * Stricter than isFileExist, because a zero-length file also counts as invalid.
     */
    public boolean isFileValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    /**
     * Returns null for an empty or missing path or when opening fails. The caller owns the stream
     * and must close it.
     */
    public InputStream path2InputStream(String path) {
        boolean fileExist = isFileExist(path);
        if (!fileExist) {
            return null;
        }

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileInputStream;
    }


    /**
     * Looks the MIME type up from the file name's extension through the JDK file-name map. The
     * result can be null for an extension that map does not know.
     */
    public String getMimeType(File file) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        return fileNameMap.getContentTypeFor(file.getName());
    }

    public void saveFileToDCIMCamera(Context context, File sourceFile) {
        String mimeType = getMimeType(sourceFile);
        // From Android 10, the file is written through a new MediaStore row under DCIM rather than
        // through a direct path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String displayName = sourceFile.getName();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            ContentResolver contentResolver = context.getContentResolver();
            Uri mediaUri;
            // Both branches put the row in DCIM. Only the table differs: video or image, as
            // decided by isVideo.
            if (isVideo(sourceFile.getName())) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                mediaUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                mediaUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            // If the insert returns no URI there is nowhere to write, so the method stops.
            if (mediaUri == null) {
                Log.d("FileUtil", "图片保存失败");
                return;
            }
            try (OutputStream outputStream = contentResolver.openOutputStream(mediaUri);
                 FileInputStream fileInputStream = new FileInputStream(sourceFile)) {
                FileUtils.copy(fileInputStream, outputStream);
                Log.d("FileUtil", "图片保存成功");
            } catch (IOException e) {
                e.printStackTrace();
                // If the copy fails, the row just inserted is deleted so that no empty entry is
                // left in the gallery.
                contentResolver.delete(mediaUri, null, null);
            }
        } else {
            //WRITE TO EXTERNAL PATH
            String dcimPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getAbsolutePath();
            Log.d("FileUtil", dcimPath);
            String targetDir = dcimPath;
            // Before Android 10, the DCIM folder is created if needed, and the file goes into
            // DCIM/Camera only when that folder already exists.
            createDirIfNotExist(targetDir);
            String cameraDirectory = dcimPath + "/Camera";
            Log.d("FileUtil", cameraDirectory);
            File cameraDir = new File(cameraDirectory);
            if (cameraDir.exists()) {
                targetDir = cameraDirectory;
            }

            // save to Camera
            String targetPath = targetDir + "/" + sourceFile.getName();
            File targetFile = new File(targetPath);
            copyFile(sourceFile, targetFile);

            // notify changes
            String[] paths = {targetFile.getPath()};
            // The scan makes the copied file visible to gallery apps.
            MediaScannerConnection.scanFile(context, paths, null, null);
        }
    }


    /**
     * The suffix check ignores case, so clip.mov becomes CLIP.MOV and matches. fileName must not
     * be null.
     */
    public boolean isVideo(String fileName) {
        fileName = fileName.toUpperCase();
        return fileName.endsWith(".MP4") || fileName.endsWith(".TS") || fileName.endsWith(".AVI") || fileName.endsWith(".MOV");
    }

    public void createDirIfNotExist(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            try {
                //按照指定的路径创建文件夹
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void copyFile(File sourceFile, File targetFile) {
        // Copying a file onto itself would truncate it when the output stream opens, before
        // anything is read, so the copy is skipped.
        if (sourceFile.getAbsolutePath().equals(targetFile.getAbsolutePath())) {
            return;
        }
        try (FileInputStream in = new FileInputStream(sourceFile);
             FileOutputStream out = new FileOutputStream(targetFile)) {
            byte[] buffer = new byte[1024];
            int i = -1;
            // Copies 1024 bytes at a time until read returns -1 at end of file. Failures are only
            // printed, which can leave a partial target.
            while ((i = in.read(buffer)) >= 0) {
                out.write(buffer, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



}
