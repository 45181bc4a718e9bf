/*
 * Collects static helpers for the app's local media files: a base data folder, frame thumbnails
 * saved under image/<name> in it, rendering a view to a bitmap, and registering images and videos
 * with the system media store. loadFfmpegImage decodes seven frames through MediaDecoder on
 * separate threads and writes each one through saveBitmapFile, and getSaveGpsImagePath returns
 * that same image/<name> folder. The album methods insert a MediaStore row built by the
 * ContentValues helpers. On Android 10 and up, when the app targets it, they copy the file's bytes
 * through the new Uri with copyFile, and they then broadcast a media scan for the file.
 */
package com.callario.actioncam.ralrovo.videoedit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

public class FilePathUtils {

    private static final String TAG = "FilePathUtils";


    /**
     * 外部存储可用时保存在应用的外部 files 目录下，否则保存在内部 files 目录下
     */
    public static String getBaseLocalPath(Context context) {
        // The folder is chosen on each call, so paths built from it change if the storage state
        // changes between calls; only the external folder is created here.
        File path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = context.getExternalFilesDir("");
            if (!path.exists()) {
                path.mkdirs();
            }
        } else {
            path = context.getFilesDir();
        }
        return path.getPath();
    }


    /**
     * 使用 MediaDecoder 截取视频的7张图片
     */
    public static void loadFfmpegImage(Context context, String videoPath, String videoName) {
        // Reads width, height, rotation and duration, where a missing key makes the parse throw,
        // and swaps the sides for 90 or 270 degrees. It then requests seven frames at tenths 0
        // through 6 of the duration, each on its own thread, all sharing one decoder.
        String path = getBaseLocalPath(context);
        String imagePath = "image/" + videoName;
        File file = new File(path, imagePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        //获取视频宽高，根据视频宽高比例定图片大小
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        int videoWidth = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int videoHeight = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        //视频旋转方向
        int videoRotation = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        //视频时长 ms
        long videoDuration = Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (videoRotation == 90 || videoRotation == 270) {
            int temp = videoHeight;
            videoHeight = videoWidth;
            videoWidth = temp;
        }
        int oneTime = (int) (videoDuration / 10.0);
        int width = 200;
        // Width is fixed at 200, and the height is divided by the integer ratio: 1280x720 gives
        // 1280/200 = 6 and 720/6 = 120, so thumbnails are 200x120. Videos narrower than 200 keep
        // their full height.
        int hight = videoHeight / Math.max(1, videoWidth / width);

        MediaDecoder decoder = new MediaDecoder(videoPath);
        CountDownLatch downLatch = new CountDownLatch(7);

        //此处循环截取7张图片
        for (int i = 0; i < 7; i++) {
            int finalI = i;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    decoder.decodeFrame(oneTime * finalI, width, hight, new MediaDecoder.OnGetBitmapListener() {
                        @Override
                        public void getBitmap(Bitmap bitmap, long presentationTimeUs) {
                            // Truncating division maps a frame at oneTime*i back to index i; two
                            // frames that fall in one slot write the same file.
                            int index = (int) (presentationTimeUs / oneTime);
                            saveBitmapFile(context, bitmap, videoName, "image_" + index + ".jpg");
                            Log.d("getBitmap", "获取成功" + presentationTimeUs + "  bitmap  getWidth=" + bitmap.getWidth() + "getHeight=" + bitmap.getHeight());
                            // The latch counts only delivered frames, so await below returns only
                            // after seven frames have been saved, and a request that yields no
                            // frame keeps it waiting.
                            downLatch.countDown();
                        }
                    });
                }
            };
            new Thread(task).start();
        }

        try {
            downLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Every save happens before its count-down, so all seven files are written by the time the
        // decoder is released.
        decoder.release();
    }

    /**
     * 把bitmap转换成图片,并存储SD卡
     */
    public static void saveBitmapFile(Context context, Bitmap bitmap, String dirName, String fileName) {
        // Encodes with PNG, for which the quality of 100 has no effect, whatever extension
        // fileName carries, and replaces any existing file of that name; an I/O error is only
        // printed.
        String path = FilePathUtils.getBaseLocalPath(context);
        String imagePath = "/image/" + dirName;
        String dirPath = path + imagePath;

        File dirFile = new File(dirPath);
        try {
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            File file = new File(dirFile, fileName);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            try {
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取带gps信息水印的图片的保存地址
     * */
    public static String getSaveGpsImagePath(Context context, String dirName) {
        // Builds the same <base>/image/<dirName> path that saveBitmapFile writes into, without
        // creating the folder.
        String path = FilePathUtils.getBaseLocalPath(context);
        String imagePath = "/image/" + dirName;
        return path + imagePath;
    }


    /**
     * The view must already have a non-zero size, because createBitmap throws for a zero width or
     * height. layout(0, 0, width, height) moves the view to its parent's origin before drawing,
     * and the view keeps that position until the next layout pass.
     */
    public static Bitmap viewToBitmap(View view) {
        // 获取 view 的宽度和高度
        int width = view.getWidth();
        int height = view.getHeight();
        Log.d(TAG, "width=" + width + "   height=" + height);
        // 创建一个和 view 大小相同的 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建一个 Canvas，将 view 绘制到 Bitmap 上
        Canvas canvas = new Canvas(bitmap);
        // 布局 view
        view.layout(0, 0, width, height);
        // 把 view 画到 canvas 上
        view.draw(canvas);
        // 返回生成的 Bitmap
        return bitmap;
    }


    /**
     * The keys are MediaStore column names. All three date columns take time unchanged, and
     * _data points the row at the existing file instead of copying it.
     */
    public static ContentValues getImageContentValues(File file, long time) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        contentValues.put("mime_type", "image/jpeg");
        contentValues.put("datetaken", Long.valueOf(time));
        contentValues.put("date_modified", Long.valueOf(time));
        contentValues.put("date_added", Long.valueOf(time));
        contentValues.put("orientation", Integer.valueOf(0));
        contentValues.put("_data", file.getAbsolutePath());
        // The size is read at call time, so the file must already be fully written.
        contentValues.put("_size", Long.valueOf(file.length()));
        return contentValues;
    }

    /**
     * 保存图片到系统相册
     */
    public static boolean saveImgToSystemAlbum(String filepath, Context context) {
        // Any exception during the insert, the copy or the broadcast is printed and reported as
        // false. On older releases or lower targets, only the row insert and the scan broadcast
        // run, and the _data column locates the file.
        try {
            ContentResolver contentResolver = context.getContentResolver();
            //第一步，添加到媒体库
            ContentValues contentValues = getImageContentValues(new File(filepath), System.currentTimeMillis());
            // On API 29 and up, when targeting 29 or higher, the file's bytes are copied through
            // the returned Uri, and a failed copy returns false.
            Uri insertedUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q
                    && !copyFile(filepath, contentResolver.openOutputStream(insertedUri))) {
                return false;
            }

            //第二步，扫描文件
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri uri = Uri.fromFile(new File(filepath));
            intent.setData(uri);
            context.sendBroadcast(intent);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Holds the same columns as the image variant except orientation, with mime type video/mp4
     * whatever the file's container. _size is read now, so the file must be complete.
     */
    public static ContentValues getVideoContentValues(File file, long time) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        contentValues.put("mime_type", "video/mp4");
        contentValues.put("datetaken", Long.valueOf(time));
        contentValues.put("date_modified", Long.valueOf(time));
        contentValues.put("date_added", Long.valueOf(time));
        contentValues.put("_data", file.getAbsolutePath());
        contentValues.put("_size", Long.valueOf(file.length()));
        return contentValues;
    }

    /**
     * 保存视频到系统相册
     */
    public static boolean saveVideoToSystemAlbum(String filepath, Context context) {
        // Follows the same insert, copy and scan order as saveImgToSystemAlbum. It returns false
        // when copyFile fails or when anything outside the inner try throws.
        try {
            ContentResolver contentResolver = context.getContentResolver();
            //第一步，添加到媒体库
            ContentValues contentValues = getVideoContentValues(new File(filepath), System.currentTimeMillis());
            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                //Android 10 及以上，通过 ContentResolver 写入文件内容
                OutputStream out;
                try {
                    out = context.getContentResolver().openOutputStream(uri);
                    if (!copyFile(filepath, out)) {
                        return false;
                    }
                } catch (IOException e) {
                    // A failure to open the stream is only logged, and the method still returns true.
                    e.printStackTrace();
                }
            }

            //第二步，扫描文件
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(filepath)));
            context.sendBroadcast(intent);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false when the source is missing or the copy throws. out is always closed, so
     * callers must not reuse it afterwards.
     */
    public static boolean copyFile(String sourcePath, OutputStream out) {
        // Copies in 1444-byte chunks until read returns -1. The input stream is closed in its own
        // finally even when a write throws. out is closed on success and again in the outer
        // finally, and an error from that second close is only printed.
        try {
            File oldFile = new File(sourcePath);
            if (oldFile.exists()) {
                InputStream inStream = new FileInputStream(sourcePath);
                try {
                    byte[] buffer = new byte[1444];
                    int length;
                    while ((length = inStream.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                } finally {
                    inStream.close();
                }
                out.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
