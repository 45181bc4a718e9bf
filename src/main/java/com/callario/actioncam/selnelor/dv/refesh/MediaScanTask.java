/*
 * Scans a folder on a background thread and hands a list of AlbumItemModel entries to a listener
 * on the main thread. The constructor fixes the folder and a kind code. For code 5, doInBackground
 * lists every file without filtering; for any other code it runs a filtered scan for images,
 * videos or HD videos. onPostExecute delivers the list only when a callback is set and the result
 * is not null. A pair of static fields forms a process-wide refresh flag, which other code raises
 * with refresh() and polls with isRefresh().
 */
package com.callario.actioncam.selnelor.dv.refesh;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import com.callario.actioncam.ralrovo.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描本地相册文件
 */
public class MediaScanTask extends AsyncTask<Void, Void, List<AlbumItemModel>> {
    /**
     * Shared by all instances; it is raised by refresh() and cleared by isRefresh() after two
     * reads.
     */
    private static boolean sIsRefresh;

    private static int sRefreshCount;

    // 返回刷新标志，每读取两次后复位
    public static boolean isRefresh() {
        boolean isRefresh = sIsRefresh;
        // The counter rises on every call, whether or not the flag is set. After refresh(), the
        // first call returns true with the count at 1, and the second returns true and resets both
        // fields. If one call already happened before refresh(), the very next call hits the
        // reset, so the flag is seen only once.
        if (++sRefreshCount > 1) {
            sIsRefresh = false;
            sRefreshCount = 0;
        }

        return isRefresh;
    }

    public static void refresh() {
        sIsRefresh = true;
    }

    private Context mContext;
    //文件夹路径
    private String mScanDir;
    /**
     * 扫描，获取的类型
     * 1、图片
     * 2、视频
     * 3、高清视频
     * 5、指定路径下的所有文件
     */
    private int mType;

    private CallBack mCallBack;

    public interface CallBack {
        /**
         * 返回扫描的结果
         *
         * @param result
         */
        void onScanResultCallback(List<AlbumItemModel> result);
    }

    public MediaScanTask(Context context, String scanDir, int data) {
        mContext = context;
        mScanDir = scanDir;
        mType = data;
    }

    @Override
    protected void onPostExecute(List<AlbumItemModel> albumItemModels) {
        super.onPostExecute(albumItemModels);
        // A null result (a missing, non-directory or empty folder) means the listener is never
        // called, but an empty list is still delivered.
        if (mCallBack != null && albumItemModels != null) {
            mCallBack.onScanResultCallback(albumItemModels);
        }
    }

    @Override
    protected List<AlbumItemModel> doInBackground(Void... voids) {

        Log.d("45613121", "doInBackground:  -------------------   getData    " + mType);
        List<AlbumItemModel> list = new ArrayList<>();
        if (list.size() != 0) {
            list.clear();
        }
        // Code 5 goes to the raw listing. Every other code, including ones that have no filter,
        // goes to the filtered scan, which then returns an empty list.
        if (mType == 5) {
            //扫描指定路径下的所有文件
            return getMediaData2(mScanDir);
        } else {
            Log.d("5656362", "doInBackground:  ---------11111-------------------   " + mType);
            //扫描指定路径下的图片，视频或高清视频
            return getMediaData(mScanDir, mType);
        }

    }

    /**
     * 根据指定的路径查看获取对应路径下的所有的文件
     *
     * @param path 文件路径
     */
    private List<AlbumItemModel> getMediaData2(String path) {
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return null;
        } else {
            File[] filepath = file.listFiles();

            if (filepath != null && filepath.length > 0) {
                List<AlbumItemModel> list = new ArrayList<>();
                for (File mediaFile : filepath) {
                    String s = mediaFile.getName();
                    // The path field holds the trimmed file name, not a full path. Names longer
                    // than four characters lose their last four ("CLIP0001.MP4" becomes
                    // "CLIP0001"); shorter names lose one ("abc" becomes "ab"). The time is
                    // lastModified in milliseconds, and the kind is the task's own code, here 5.
                    AlbumItemModel albumItemModel = new AlbumItemModel(s.substring(0, s.length() > 4 ? s.length() - 4 : s.length() - 1), mediaFile.lastModified(), mType);
                    albumItemModel.setLength(mediaFile.length());
                    albumItemModel.setSelect(false);
                    albumItemModel.setNeedShowSelect(false);
                    list.add(albumItemModel);
                }
                return list;
            }
            return null;

        }
    }


    /**
     * 是否是视频文件
     */
    private boolean isVideo(File file) {
        boolean matches = false;
        try {
            String fileName = file.getAbsolutePath().toLowerCase();
            if (fileName.endsWith("MP4") || fileName.endsWith("mp4")) {
                matches = true;
            }
        } catch (Exception e) {
        }
        return matches;
    }

    /**
     * 是否是图片文件
     */
    private boolean isImage(File file) {
        boolean matches = false;
        try {
            String fileName = file.getAbsolutePath().toLowerCase();
            if (fileName.endsWith("jpg") || fileName.endsWith("png") || fileName.endsWith("dng")) {
                matches = true;
            }
        } catch (Exception e) {
        }
        return matches;
    }

    /**
     * 是否是高清视频文件
     */
    private boolean isHDVideo(File file) {
        boolean matches = false;
        try {
            String fileName = file.getAbsolutePath().toLowerCase();
            if (fileName.endsWith("s.MP4")) {
                matches = true;
            }
        } catch (Exception ignored) {

        }
        return matches;
    }


    /***
     * 通过指定文件路径和文件类型，扫描出文件的位置
     * @param path 文件夹路径
     * @param type 需要扫描的文件类型
     */
    private List<AlbumItemModel> getMediaData(String path, int type) {
        // Locks on the task itself, so two calls on the same instance run one at a time; separate
        // tasks do not block each other.
        synchronized (this) {
            List<AlbumItemModel> list = new ArrayList<>();
            File file = new File(path);
            if (!file.exists() || !file.isDirectory()) {
                return null;
            }
            // File.list returns names in no set order, and the result keeps that order; it returns
            // null when the folder cannot be read.
            String[] filepath = file.list();
            if (filepath == null) {
                return null;
            }
            for (String name : filepath) {
                AlbumItemModel item = null;
                String filePath;
                // A separator is added only when the folder path lacks a trailing slash, so both
                // "/dcim" and "/dcim/" yield "/dcim/x.jpg".
                if (path.endsWith("/")) {
                    filePath = path + name;
                } else {
                    filePath = path + "/" + name;
                }
                File fi = new File(filePath);
                if (!fi.exists())
                    continue;
                // Stored in seconds, unlike the raw listing, which keeps milliseconds.
                long addedDate = fi.lastModified() / 1000;
                if (type == AlbumItemModel.TYPE_IMAGE) {
                    boolean matches = false;
                    matches |= name.toLowerCase().endsWith(".jpg");
                    matches |= name.toLowerCase().endsWith(".dng");
                    matches |= name.toLowerCase().endsWith(".png");
                    if (matches) {
                        String absolutePath = fi.getAbsolutePath();
                        item = new AlbumItemModel(absolutePath, addedDate, type);
                    }
                } else if (type == AlbumItemModel.TYPE_VIDEO) {
                    boolean matches = false;
                    // The plain video kind covers only names ending in "s.mp4", in any letter
                    // case, for example "MOV0001s.MP4".
                    matches |= name.toLowerCase().endsWith("s.mp4");
                    if (matches) {

                        String absolutePath = fi.getAbsolutePath();
                        item = new AlbumItemModel(absolutePath, addedDate, type);

                    }
                } else if (type == AlbumItemModel.TYPE_HD_VIDEO) {
                    boolean matches = false;

                    // The HD kind covers every other .mp4 file: "MOV0001.MP4" matches, while
                    // "MOV0001s.MP4" matches here and is then cleared by the next line.
                    matches |= name.toLowerCase().endsWith(".mp4");
                    matches &= !name.toLowerCase().endsWith("s.mp4");
                    if (matches) {

                        String absolutePath = fi.getAbsolutePath();
                        item = new AlbumItemModel(absolutePath, addedDate, type);
                    }
                }
                if (item != null) {
                    item.setSelect(false);
                    item.setNeedShowSelect(false);
                    list.add(item);
                }
            }

            return list;
        }
    }

    /***
     * 第二种方式扫描文件
     * @param context
     * @param path
     * @param type 文件的类型，如：1：图片   2：视频
     */
    private List<AlbumItemModel> getMediaData(Context context, String path, int type) {
        AlbumItemModel item;
        List<AlbumItemModel> list;
        Cursor cursor = null;
        try {
            String[] project = new String[]{
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DATE_ADDED,
            };

            // Images use the image table; every other code, HD video included, uses the video
            // table.
            Uri media = type == AlbumItemModel.TYPE_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            // Selects rows whose stored path starts with the folder path, newest first by date
            // added. Only the path and date columns are read, at indexes 0 and 1.
            cursor = context.getContentResolver().query(media, project, MediaStore.MediaColumns.DATA + " LIKE ?", new String[]{path + "%"}, MediaStore.MediaColumns.DATE_ADDED + " desc");

            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                String filePath = cursor.getString(0);
                Log.d("1231546456", "getMediaData:  ---------------------   " + filePath);
                if (!FileUtils.isFileExist(filePath)) {
                    continue;
                }
                item = null;

                if (type == AlbumItemModel.TYPE_HD_VIDEO) {
                    /*以s.MP4结尾的文件不算高清视频*/
                    boolean hasS = filePath.endsWith("s.MP4");
                    if (!hasS) {
                        long addedDate = cursor.getLong(1);
                        item = new AlbumItemModel(filePath, addedDate, type);
                    }
                } else if (type == AlbumItemModel.TYPE_VIDEO) {
                    // The suffix test here is case-sensitive: only an upper-case "s.MP4" ending
                    // marks the plain video kind, and every other path counts as HD.
                    boolean hasS = filePath.endsWith("s.MP4");
                    if (hasS) {
                        long addedDate = cursor.getLong(1);
                        item = new AlbumItemModel(filePath, addedDate, type);
                    }
                } else {
                    long addedDate = cursor.getLong(1);
                    Log.d("1231546456", "getMediaData:  ---------------------   " + filePath);
                    item = new AlbumItemModel(filePath, addedDate, type);

                }
                if (item != null) {
                    item.setSelect(false);
                    item.setNeedShowSelect(false);
                    list.add(item);
                }

            }
            return list;


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Clearing the listener first keeps a result from reaching it even if onPostExecute still
     * runs; cancel(true) may also interrupt the worker thread.
     */
    public void release() {
        mCallBack = null;
        cancel(true);
    }


    /**
     * The callback is read on the main thread in onPostExecute, so it must be set before the scan
     * can finish.
     */
    public void setResultCallback(CallBack callback) {
        mCallBack = callback;
    }
}
