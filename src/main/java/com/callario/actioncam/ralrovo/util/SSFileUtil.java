/*
 * Static helpers for the app's local media files: they find .mp4 files in a folder and hash them,
 * classify a path as photo or video by its suffix, read a video's duration, and share a file
 * through the system chooser. Images are loaded into views with Glide, and caches are cleared on
 * request. The methods share no mutable state. They do depend on application-wide objects:
 * G.localAppDataPath as the scan root, BaseApplication's context for sharing, and FileUtils plus
 * DataCleanManager for the cache folder. allLocalVideoMD5 chains fileListScan and md5HashCode, and
 * shareMedia relies on the isLocal* checks to choose a MIME type.
 */
package com.callario.actioncam.ralrovo.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callario.BaseApplication;
import com.callario.G;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class SSFileUtil {
    public static final String TAG = "SSFileUtil";

    /**
     * 根据路径删除文件
     * @param path 文件地址
     */
    @Deprecated
    public static void deleteFileIfExits(String path) {
        // Deletion runs on a new thread, so the method returns before the file is gone, and the
        // outcome is only logged, never reported back.
        new Thread(()->{
            File dstFile = new File(path);
            if (dstFile.exists() && dstFile.delete()) {
                Log.d(TAG, "delete " + path);
            }
        }).start();
    }

    /**
     * 计算MD5
     * @param filePath 需要计算的文件地址
     * @return 如果存在则返回MD5，否则返回空字符串
     */
    @Deprecated
    public static String md5HashCode(String filePath) {
        // The file is read in 1024-byte chunks and fed into the digest. Any failure, such as a
        // missing file, is caught below and turned into an empty string.
        try (FileInputStream fis = new FileInputStream(filePath)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = fis.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, length);
            }

            byte[] md5Bytes = md.digest();
            // Signum 1 makes BigInteger treat the digest bytes as a positive number, and
            // toString(16) writes it in lowercase hexadecimal.
            BigInteger bigInt = new BigInteger(1, md5Bytes);
            return bigInt.toString(16);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Glide加载url到imageView设置
     * @param context
     * @param url   图片地址
     * @param view  视图
     */
    public static void loadImageIntoImageView(Context context, String url, ImageView view) {
        // A null view returns at once and nothing is requested.
        if (view == null) return;
        Glide.with(context)
                .load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                return false;
            }
            @Override
            public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, final DataSource dataSource, final boolean isFirstResource) {
                return false;
            }
        })
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)     //不使用磁盘缓存
                .placeholder(com.callario.xtugo.R.drawable.pic_default_img)      //加载中显示
                .error(com.callario.xtugo.R.drawable.pic_fail_img)               //失败显示
                .dontAnimate()
                .into(view);
    }


    /**
     * 获取本地视频文件的路径,并且计算MD5
     * @return localFiles
     */
    @Deprecated
    public static ArrayList<String> allLocalVideoMD5() {
        // Returns hashes only, not paths, in the order fileListScan gives. A file whose hash fails
        // adds an empty string, and a missing root folder gives an empty list.
        ArrayList<String> localFiles = new ArrayList<>();
        List<String> fileList = SSFileUtil.fileListScan(G.localAppDataPath.getAbsolutePath());//从本地的根目录下查找
        if (fileList == null) return localFiles;
        for (String path : fileList) {
            String md5 = SSFileUtil.md5HashCode(path);//计算MD5
            localFiles.add(md5);
        }
        return localFiles;
    }

    /**
     * 判断文件是否存在
     *
     * @param file 需要判断的文件
     */
    public static boolean isFileLocalExists(String file) {
        // Null and the empty string count as missing without touching the file system.
        if (file == null || file.equals(""))
            return false;
        else
            return new File(file).exists();
    }

    /**
     * 获取目标文件夹下所有的mp4 格式的文件的filePath
     * @param dirPath
     * @return
     */
    public static List<String> fileListScan(String dirPath) {
        File file = new File(dirPath);
        // Returns null, not an empty list, when the path is missing or is not a folder. A folder
        // with no .mp4 files gives an empty list.
        if ((!file.exists()) || (!file.isDirectory())) {
            return null;
        }
        List<String> filePaths = null;
        File filePath[] = file.listFiles();
        if (filePath == null)
            return null;

        filePaths = new ArrayList<>();
        for (File dd : filePath) {
            // Only direct children are checked, with no descent into subfolders. The suffix test
            // is case-insensitive and has no dot, so "clip.MP4" matches.
            if (dd.getName().toLowerCase().endsWith("mp4"))
                filePaths.add(dd.getAbsolutePath());
        }
        return filePaths;
    }

    /**
     * 获取文件名部分
     *
     * @param fileName 文件名
     */
    public static String pathShortName(String fileName) {
        if (fileName != null) {
            // With no slash, lastIndexOf gives -1 and the +1 makes it 0, so the whole string comes
            // back. For example, "a/b/c.mp4" gives "c.mp4".
            return fileName.substring(fileName.lastIndexOf("/") + 1);
        }
        return null;
    }

    /**
     * 获取文件后缀
     *
     * @param fileName 文件名
     */
    public static String getPathSuffix(String fileName) {
        if (TextUtils.isEmpty(fileName) || !fileName.contains(".")) return null;
        // Takes the text after the last dot, so "a.b.mp4" gives "mp4" and "x." gives an empty
        // string.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * 获取视频长度
     *
     * @param path 文件名
     */
    public static int getVideoTime(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // Any exception from setDataSource, and a NumberFormatException from parsing, reach
            // the caller. The finally block still releases the retriever.
            mediaMetadataRetriever.setDataSource(path);
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // METADATA_KEY_DURATION is in milliseconds, so a 2.5-second clip returns 2500.
            return Integer.parseInt(duration);
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是本地普通视频
     *
     * @param path 本地文件地址
     */
    public static boolean isLocalNormalVideo(String path) {
        // A null path throws NullPointerException here. "CLIP_S.MP4" counts as normal, while
        // "clip.mp4" does not.
        return path.toLowerCase().endsWith("s.mp4");
    }

    /**
     * 是本地高清视频
     *
     * @param path 本地文件地址
     */
    public static boolean isLocalHDVideo(String path) {
        // Anything ending in mp4 that is not an "s.mp4" counts as HD, so the two checks never both
        // hold for one path.
        return !isLocalNormalVideo(path) && path.toLowerCase().endsWith("mp4");
    }

    /**
     * 是本地图片
     *
     * @param path 本地文件地址
     */
    public static boolean isLocalPhoto(String path) {
        // The match ignores case and uses jpg, png or dng with no dot. The non-short-circuit |
        // evaluates every check.
        boolean isPhoto = path.toLowerCase().endsWith("jpg") | path.toLowerCase().endsWith("png");
        return isPhoto |= path.toLowerCase().endsWith("dng");
    }

    /**
     * 分享媒体文件（图片/视频）
     * @param path 本地文件地址
     */

    public static void shareMedia(String path) {
        if (TextUtils.isEmpty(path)) return;
        File shareFile = null;
        String type;
        // Paths that are neither photo nor video return without sharing anything.
        if (SSFileUtil.isLocalPhoto(path)) {
            type = "image/*";
        } else if (SSFileUtil.isLocalNormalVideo(path) | SSFileUtil.isLocalHDVideo(path)) {
            type = "video/*";
        } else return;
        Uri uri;
        shareFile = new File(path);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a file URI can't be handed to another app, so a FileProvider content URI is
        // used instead, with a read grant for the receiving app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(BaseApplication.getContext(), "com.callario.xtugo.fp.fileProvider", shareFile);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            uri = Uri.fromFile(shareFile);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        Intent chooserIntent = Intent.createChooser(shareIntent, "");
        // The chooser is started from the application context rather than an activity, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(chooserIntent);
    }

    /** 清理缓存*/
    public static boolean clearCache (){
        // The Glide clear runs as a task, so it may still be running on return. The result
        // reflects only the thumbnail folder.
        clearGlideCache();
        return clearThumbCache();
    }

    public static boolean clearThumbCache() {
        // If the folder is missing, it is created and the mkdirs result is returned. Otherwise
        // each child goes to DataCleanManager and the result is always true.
        File file = new File(FileUtils.getExternalCacheDirectory());
        if (!file.exists()) {
            Log.d(TAG, "clearThumbCache: unExists");
            return file.mkdirs();
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                DataCleanManager.deleteFilesByDirectory(f);
            }
        }
        return true;
    }

    public static void clearGlideCache(){
        new ClearGlideCacheTask().execute();
    }
}
