/*
 * AsyncTask that builds a list of AlbumNewItemModel for a directory and media type in the
 * background, then hands it to a CallBack on the UI thread. doInBackground goes through
 * getMediaDataFromDCIM2, which asks MediaRepository2 for images or videos and attaches their
 * content Uris. Other methods build lists from a directory listing, a MediaStore query or a
 * recursive walk. Set the callback with setResultCallback before the task finishes. release drops
 * the callback and cancels the task. A static refresh flag, shared by all instances, is raised by
 * refresh() and consumed by isRefresh().
 */
package com.callario.actioncam.ralrovo.newUi.album.Data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import cn.renvofen.caeuicore.album.MediaRepository2;

import com.callario.G;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.newUi.album.Utils.FileNewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MediaNewScanTask extends AsyncTask<Void, Void, List<AlbumNewItemModel>> {

    private Context mContext;
    private String mScanDir;
    private int mType;
    private CallBack mCallBack;
    /**
     * Static, so the counter and flag are shared by every task and caller in the process.
     */
    private static int sRefreshCount = 0;
    private static boolean sIsRefresh = false;
    private static final String TAG = "MediaNewScanTask";

    /**
     * Returns the flag and clears it once two calls have been counted. Example: refresh(), then
     * calls return true (count 1), true (count 2, reset), false. Calls made before refresh also
     * count: with count at 1, refresh is followed by only one true.
     */
    public static boolean isRefresh() {
        boolean result = sIsRefresh;
        sRefreshCount++;
        if (sRefreshCount >= 2) {
            sIsRefresh = false;
            sRefreshCount = 0;
        }
        return result;
    }

    public static void refresh() {
        sIsRefresh = true;
    }

    public MediaNewScanTask(Context context, String scanDir, int type) {
        this.mContext = context;
        this.mScanDir = scanDir;
        this.mType = type;
    }

    @Override
    protected void onPostExecute(List<AlbumNewItemModel> albumItemModels) {
        super.onPostExecute(albumItemModels);
        // Skips delivery when release has cleared the callback or the scan produced null. A
        // cancelled AsyncTask calls onCancelled instead of this method.
        if (mCallBack != null && albumItemModels != null) {
            mCallBack.onScanResultCallback(albumItemModels);
        }
    }

    @Override
    protected List<AlbumNewItemModel> doInBackground(Void... voids) {
        Log.d(TAG, "doInBackground:  -------------------   mType    " + mType);
        List<AlbumNewItemModel> albumItemModels = new ArrayList<>();
        if (albumItemModels.size() != 0) albumItemModels.clear();
        // The result depends only on mScanDir and mType; the list created above is never used.
        return getMediaDataFromDCIM2(mScanDir, mType);

    }

    /**
     * 如果目录下面的文件很多，扫描的速度会很慢
     * 根据遍历的方式获取媒体数据
     *
     * @param dir  视频目录：/mnt/extsd/DCIM/Camera
     * @param type VIDEO = 2, IMAGE = 1, HD_VIDEO = 3
     * @return 视频信息的列表
     */
    private List<AlbumNewItemModel> getMediaData(String dir, int type) {
        // Lists only the top level of dir and filters by lowercase suffix. Example: "clip1s.MP4"
        // counts as TYPE_VIDEO, while "clip1.mp4" counts as TYPE_HD_VIDEO. Returns null if dir is
        // missing or not a directory. Returns an empty list if nothing matches. addedDate is
        // lastModified divided by 1000, giving seconds.
        synchronized (this) {
            List<AlbumNewItemModel> list = new ArrayList<>();
            File fileAll = new File(dir);
            if (fileAll.exists() && fileAll.isDirectory()) {
                // 获取目录中所有的文件
                for (String filename : Objects.requireNonNull(fileAll.list())) {

                    AlbumNewItemModel bean;
                    String filepath;
                    // Avoids a double slash when dir already ends with a separator.
                    if (dir.endsWith("/")) {
                        filepath = dir + filename;
                    } else {
                        filepath = dir + "/" + filename;
                    }
                    File file = new File(filepath);
                    if (file.exists()) {
                        bean = null;
                        long addedDate = file.lastModified() / 1000;
                        if (type == AlbumNewItemModel.TYPE_IMAGE) {
                            //原照片
                            if (filename.toLowerCase().endsWith(".jpg")
                                    || filename.toLowerCase().endsWith(".dng") || filename.toLowerCase().endsWith(".png")) {
                                String path = file.getAbsolutePath();
                                bean = new AlbumNewItemModel(path, addedDate, type);
                            }
                        } else if (type == AlbumNewItemModel.TYPE_VIDEO) {
                            if (filename.toLowerCase().endsWith("s.mp4")) {
                                String path = file.getAbsolutePath();
                                bean = new AlbumNewItemModel(path, addedDate, type);
                            }
                        } else if (type == AlbumNewItemModel.TYPE_HD_VIDEO) {
                            //原视频
                            if (filename.toLowerCase().endsWith(".mp4") && !filename.toLowerCase().endsWith("s.mp4")) {
                                String path = file.getAbsolutePath();
                                bean = new AlbumNewItemModel(path, addedDate, type);
                            }
                        }

                        if (bean != null) {
                            bean.setSelect(false);
                            bean.setNeedShowSelect(false);
                            list.add(bean);
                        }
                    }
                }
                return list;
            }
            return null;
        }
    }

    //从媒体库获取
    private List<AlbumNewItemModel> getMediaData(Context context, String filepath, int type) {
        // Reads the path and date-added columns. The Images column constants are used for the
        // video query too, because both tables share the MediaColumns names.
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};

        Uri contentUri;
        if (type == AlbumNewItemModel.TYPE_IMAGE) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        try (Cursor cursor = context.getContentResolver()
                .query(contentUri, projection, MediaStore.Images.Media.DATA + " LIKE ?", new String[]{filepath + "%"}, MediaStore.Images.Media.DATE_ADDED + " desc")) {
            List<AlbumNewItemModel> list = new ArrayList<>();

            // A null cursor throws here; the catch below then makes the method return null.
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                Log.d(TAG, "getMediaData: " + path);
                AlbumNewItemModel bean = null;
                if (FileNewUtils.getInstance().isFileExist(path)) {

                    if (type == AlbumNewItemModel.TYPE_HD_VIDEO) {//原视频
                        // Unlike the file-listing method, this suffix test is case-sensitive, so
                        // "clip1s.mp4" would count as HD video.
                        if (!(path.endsWith("s.MP4"))) {
                            long addedDate = cursor.getLong(1);
                            bean = new AlbumNewItemModel(path, addedDate, type);
                        }
                    } else if (type != AlbumNewItemModel.TYPE_VIDEO) {//图片
                        long addedDate = cursor.getLong(1);
                        Log.d(TAG, "getMediaData: " + path);
                        bean = new AlbumNewItemModel(path, addedDate, type);
                    } else {
                        if (path.endsWith("s.MP4")) {//缩略视频
                            long addedDate = cursor.getLong(1);
                            bean = new AlbumNewItemModel(path, addedDate, type);
                        }
                    }

                    if (bean != null) {
                        bean.setSelect(false);
                        bean.setNeedShowSelect(false);
                        list.add(bean);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * TYPE_IMAGE uses getImages; both video types use getVideosInAllMedia, so they receive the
     * same items. getDate() is divided by 1000, the same scaling the file-based methods apply to
     * lastModified.
     */
    private List<AlbumNewItemModel> getMediaDataFromDCIM2(String filepath, int type) {
        //通过 MediaRepository2 获取媒体列表
        AlbumNewItemModel bean;
        Log.d(TAG, "getMediaDataFromDCIM2 scan: " + filepath);
        MediaRepository2 mediaRepository2 = new MediaRepository2(mContext);
        List<AlbumNewItemModel> list = new ArrayList<>();
        List<MediaRepository2.MediaItem> itemList;
        if (type == AlbumNewItemModel.TYPE_IMAGE) {
            itemList = mediaRepository2.getImages(filepath);
        } else {
            itemList = mediaRepository2.getVideosInAllMedia(filepath);
        }

        for (MediaRepository2.MediaItem mediaItem : itemList) {
            bean = new AlbumNewItemModel(mediaItem.getPath(), mediaItem.getDate() / 1000, type);
            bean.setNeedShowSelect(false);
            bean.setSelect(false);
            bean.setFileUri(mediaItem.getUri());
            Log.d(TAG, "getMediaDataFromDCIM2 setFileUri: " + mediaItem.getUri());
            list.add(bean);
        }
        return list;
    }


    /**
     * Walks filepath and all its subfolders. For non-image types it accepts .mp4, .wmv, .3gp, .mov
     * and .avi. Returns null when listFiles gives null, for example when the path is not a
     * directory. A null result from a subfolder is skipped.
     */
    private List<AlbumNewItemModel> getMediaDataFromDCIM(String filepath, int type) {
        //递归遍历全部文件
        List<AlbumNewItemModel> list = new ArrayList<>();
        File[] files = (new File(filepath)).listFiles();
        if (files == null) {
            return null;
        }
        AlbumNewItemModel bean;
        for (File f : files) {
            if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
                // For APP_XTU, the folder whose path string equals
                // G.localDCIMActionCamSDVideoDataPath is skipped with all its contents. The check
                // is an exact string match, so a differently written path is not skipped.
                if (TextUtils.equals(f.getPath(), G.localDCIMActionCamSDVideoDataPath.toString())) {
                    continue;
                }
            }
            if (f.isDirectory()) {
                List<AlbumNewItemModel> data = getMediaDataFromDCIM(f.getAbsolutePath(), type);
                if (data != null) {
                    list.addAll(data);
                }
            } else {
                String filename = f.getName();
                long addedDate = f.lastModified() / 1000;
                bean = null;
                if (type == AlbumNewItemModel.TYPE_IMAGE) {
                    //原照片
                    if (filename.toLowerCase().endsWith(".jpg")
                            || filename.toLowerCase().endsWith(".png") || filename.toLowerCase().endsWith(".dng")) {
                        String path = f.getAbsolutePath();
                        bean = new AlbumNewItemModel(path, addedDate, type);
                    }
                } else {
                    if (filename.toLowerCase().endsWith(".mp4")
                            || filename.toLowerCase().endsWith(".wmv") || filename.toLowerCase().endsWith(".3gp")
                            || filename.toLowerCase().endsWith(".mov") || filename.toLowerCase().endsWith(".avi")) {
                        String path = f.getAbsolutePath();
                        bean = new AlbumNewItemModel(path, addedDate, type);
                    }
                }

                if (bean != null) {
                    bean.setNeedShowSelect(false);
                    bean.setSelect(false);
                    list.add(bean);
                }
            }
        }
        return list;
    }


    /**
     * 如果目录下面的文件很多，扫描的速度会很慢
     * 根据遍历的方式获取媒体数据
     *
     * @param dir 视频目录：/mnt/extsd/DCIM/Camera
     * @return 视频信息的列表
     */
    private List<AlbumNewItemModel> getMediaData2(String dir) {
        File fileAll = new File(dir);
        if (fileAll.exists() && fileAll.isDirectory()) {
            // 获取目录中所有的文件
            File[] subs = fileAll.listFiles();
            if (subs != null && subs.length > 0) {
                Log.d(TAG, "getMediaData2");
                List<AlbumNewItemModel> list = new ArrayList<>();
                for (File file : subs) {
                    String filename = file.getName();
                    int index = filename.length() > 4 ? filename.length() - 4 : filename.length() - 1;
                    filename = filename.substring(0, index);
                    AlbumNewItemModel bean = new AlbumNewItemModel(filename, file.lastModified(), mType);
                    bean.setLength(file.length());
                    bean.setSelect(false);
                    bean.setNeedShowSelect(false);
                    list.add(bean);

                }
                return list;
            }
        }
        return null;
    }


    /**
     * 回收对象，设置为 null 释放资源
     */
    public void release() {
        // Clearing the callback first means a result that arrives during cancellation is not
        // delivered. cancel(true) may interrupt the worker thread.
        mCallBack = null;
        cancel(true);
    }

    public interface CallBack {
        void onScanResultCallback(List<AlbumNewItemModel> list);
    }

    /**
     * 设置扫描结果回调
     *
     * @param call 扫描结果回调
     */
    public void setResultCallback(CallBack call) {
        // A callback set after the task has finished never receives its result.
        mCallBack = call;
    }
}
