/*
 * Downloads camera files over HTTP to local paths, either one at a time or as a queue. The queue
 * is processed by a recursive multipleSyncDownload. Each call takes the head of the list, checks
 * free space, and saves the list to SharedPreferences. It then downloads the head through
 * DownLoadFileUtils for files of 2 GiB or more, or through OkHttp otherwise. On completion or
 * failure it removes the head and calls itself again. A shared cancel flag, the in-flight OkHttp
 * Call and the current savePath are fields of the singleton, read and written by these callbacks.
 */
package com.callario.actioncam.ralrovo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.ui.data.connect.DownLoadFileUtils;
import com.callario.actioncam.ralrovo.OldUi.playback.presenter.SSPlaybackNewPresenter;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.xtugo.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SSDownloadUtil {
    private static final String TAG = "SSDownloadUtil";
    /**
     * Lazily created single instance returned by getInstance.
     */
    private static SSDownloadUtil SSDownloadUtil_2;
    /**
     * Read by saveClassify to find which save location the user chose.
     */
    private final SharedPreferences sp = BaseApplication.getContext().getSharedPreferences("com.callario.xtugo_preferences", Context.MODE_PRIVATE);
    private final String[] paths = BaseApplication.getContext().getResources().getStringArray(R.array.paths);
    /**
     * Double-checked locking under the class lock creates one instance; construction reads the
     * application context, so BaseApplication must be initialized first.
     */
    public static SSDownloadUtil getInstance(){
        if(SSDownloadUtil_2==null){
            synchronized (SSDownloadUtil.class){
                if(SSDownloadUtil_2==null){
                    SSDownloadUtil_2=new SSDownloadUtil();
                }
            }
        }
        return SSDownloadUtil_2;
    }

    /**
     * Asynchronous single download; a network failure reports savePath with the exception message,
     * and any response goes to HTTP_DOWNLOAD, which writes it and reports through the same
     * callback.
     */
    public void singleDownload(String httpUrl, final String savePath, final SSHttpClientUtil.DownloadCallback downloadCallback){
        SSHttpClientUtil.ASYNC(SSHttpClientUtil.GET(httpUrl), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadCallback.downloadTaskFailure(savePath,e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response){
                SSHttpClientUtil.HTTP_DOWNLOAD(response,savePath,downloadCallback);
            }
        });
    }

    /**
     * Same as singleDownload but runs the request through SSHttpClientUtil.SYNC with its
     * OkHttpCallback interface.
     */
    public void singleSyncDownload(String httpUrl, final String savePath, final SSHttpClientUtil.DownloadCallback downloadCallback){
        SSHttpClientUtil.SYNC(SSHttpClientUtil.GET(httpUrl), new SSHttpClientUtil.OkHttpCallback() {
            @Override
            public void onSuccess(Response response) {
                SSHttpClientUtil.HTTP_DOWNLOAD(response,savePath,downloadCallback);
            }
            @Override
            public void onFailure(Exception e) {
                downloadCallback.downloadTaskFailure(savePath,e.getMessage());
            }
        });
    }

    /**
     * Checked after each file finishes; once set, the queue stops recursing, and it is cleared
     * only by the next top-level multipleSyncDownload call.
     */
    private volatile boolean isSyncMultipleDownloadTaskCancel=false;
    /**
     * Only the OkHttp path stores its call here, so cancelling aborts a small-file transfer in
     * flight, while a large-file transfer is stopped only through the flag.
     */
    private volatile Call currentDownloadCall;
    public void cancelHTTPSyncMultipleDownload(){
        isSyncMultipleDownloadTaskCancel =true;
        Call call = currentDownloadCall;
        // A call that has not started is left alone; the flag alone then prevents the next file.
        if (call != null && call.isExecuted()) {
            call.cancel();
            currentDownloadCall = null;
        }
    }

    /**
     * Local path of the file currently at the head of the queue, shared by the progress callbacks
     * and saveClassify.
     */
    private String savePath;
    /**
     * Processes only the head of the list per call and relies on callbacks to remove it and
     * recurse, so the list shrinks one item per file until empty.
     */
    public void multipleSyncDownload(final ArrayList<SSFileInfoBean> ssFileInfoBeans, boolean isAmba, final SSHttpClientUtil.DownloadCallback downloadCallback){
        Log.d(TAG, "multipleSyncDownload 开始下载 ssFileInfoBeans.size="+ssFileInfoBeans.size());
        if(ssFileInfoBeans!=null && ssFileInfoBeans.size()>0){
            // A missing size is read as 0, which always passes the space check.
            long headFileSize = Long.parseLong(ssFileInfoBeans.get(0).getFileSize() != null ? ssFileInfoBeans.get(0).getFileSize() : "0");
            // Free space is compared only against the head file, and the check repeats on each
            // recursive call, so each file is checked just before it starts.
            if(getphonesize()<headFileSize){
                downloadCallback.notEnoughSpace();
                return;
            }
            isSyncMultipleDownloadTaskCancel =false;
            // Saves the queue, head included, so the callbacks can rebuild it if the list object
            // is emptied elsewhere.
            setFileListToCache(ssFileInfoBeans);
            savePath = ssFileInfoBeans.get(0).getLocalPath();
            // 2L << 30 is 2147483648 bytes (2 GiB); paths containing ".LRV" use the OkHttp branch
            // whatever their size.
            if (headFileSize >= (2L << 30) && !ssFileInfoBeans.get(0).getRemotePath().contains(".LRV")) {//大于2G的文件用另一种方式下载
                Log.d(TAG, "multipleSyncDownload 开始下载 大于2G  ssFileInfoBeans.get(0).getRemotePath()=" + ssFileInfoBeans.get(0).getRemotePath()+"  savePath="+savePath);
                DownLoadFileUtils.getInstance(BaseApplication.getContext()).createConnection(ssFileInfoBeans.get(0).getRemotePath(),savePath);
                downloadCallback.startDownload(savePath);
                // The listener reports percent and file; 100 marks completion and -1 marks
                // failure, and other values only update progress.
                DownLoadFileUtils.getInstance(BaseApplication.getContext()).setDownloadProgressListener(new DownLoadFileUtils.OnDownloadProgressListener() {
                    @Override
                    public void onItemClick(float download_percent, File file) {
                        if (file == null) {
                            return;
                        }
                        downloadCallback.updateProgress(file.getPath(), download_percent);
                        if(download_percent == 100){
                            downloadCallback.downloadFinish(savePath);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                SSPlaybackNewPresenter.downloadToDcimNoLessThan29(BaseApplication.getContext(), savePath, "ActionCam");
                            }else {
                                SSPlaybackNewPresenter.downloadToDcimNoMoreThan28(BaseApplication.getContext(), savePath, "ActionCam");
                            }
                            // The size check keeps remove(0) from throwing if the list was already
                            // emptied.
                            if (ssFileInfoBeans.size() > 0) {
                                ssFileInfoBeans.remove(0);
                            }
                            if(ssFileInfoBeans.size()==0){ // 跨界面执行下载的问题可能导致ssFileInfoBeans被清空
                                ArrayList<SSFileInfoBean> fileListFromCache = getFileListFromCache();
                                // The cache still holds the head just finished, so size > 1 means
                                // work remains: e.g. cached [A,B,C] is re-added, A is removed, and
                                // [B,C] continues.
                                if (fileListFromCache.size() > 1) {
                                    Log.d(TAG, "onItemClick 出现了list被清空的情况");
                                    ssFileInfoBeans.addAll(fileListFromCache);
                                    ssFileInfoBeans.remove(0);
                                } else {
                                    if (downloadCallback!=null) downloadCallback.allTaskFinish();
                                }
                            }

                            Log.d(TAG, "onItemClick onSuccess isSyncMultipleDownloadTaskCancel="+ isSyncMultipleDownloadTaskCancel);
                            // Recursion starts the next file; with an empty list the call only
                            // logs and returns.
                            if(!isSyncMultipleDownloadTaskCancel) multipleSyncDownload(ssFileInfoBeans, isAmba, downloadCallback);
                        } else if (download_percent == -1) {
                            if (ssFileInfoBeans.size() > 0) ToastUtils.show(BaseApplication.getContext(), ssFileInfoBeans.get(0).getFileName() + "文件下载失败了");
                            if (downloadCallback!=null) downloadCallback.downloadTaskFailure(savePath, "大文件下载失败了");
                            // A partially written file is deleted so a failed large download
                            // leaves nothing at savePath.
                            File partialFile = new File(savePath);
                            if (partialFile.exists()){
                                if (partialFile.delete()){
                                    Log.d(TAG, "onItemClick: delete fault file");
                                }
                            }
                            if (ssFileInfoBeans.size() > 0) ssFileInfoBeans.remove(0);
                            currentDownloadCall = null;
                            Log.d(TAG, "onItemClick onFailure222 ssFileInfoBeans.size="+ssFileInfoBeans.size());
                            // Unlike the success path, failure does not consult the cache before
                            // reporting that all tasks are finished.
                            if(ssFileInfoBeans.size()==0) if (downloadCallback!=null) downloadCallback.allTaskFinish();
                            if(!isSyncMultipleDownloadTaskCancel) multipleSyncDownload(ssFileInfoBeans, isAmba, downloadCallback);
                        }
                    }
                });
            } else { //小于2G的文件用另一种方式下载
                Log.d(TAG, "multipleSyncDownload 开始下载 小于2G");
                // Stored before SYNC so cancelHTTPSyncMultipleDownload can reach this call while
                // it runs.
                currentDownloadCall=SSHttpClientUtil.GET(ssFileInfoBeans.get(0).getRemotePath());
                SSHttpClientUtil.SYNC(currentDownloadCall, new SSHttpClientUtil.OkHttpCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        Log.d(TAG, "multipleSyncDownload onSuccess ssFileInfoBeans.size="+ssFileInfoBeans.size());
                        // After HTTP_DOWNLOAD handles the response, the file is copied to DCIM
                        // under "ActionCam", using the API 29+ or pre-29 routine.
                        SSHttpClientUtil.HTTP_DOWNLOAD(response, savePath, downloadCallback);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            SSPlaybackNewPresenter.downloadToDcimNoLessThan29(BaseApplication.getContext(), savePath, "ActionCam");
                        }else {
                            SSPlaybackNewPresenter.downloadToDcimNoMoreThan28(BaseApplication.getContext(), savePath, "ActionCam");
                        }
                        if (ssFileInfoBeans.size() > 0) {
                            ssFileInfoBeans.remove(0);
                        }
                        currentDownloadCall = null;
                        // Same cache-based recovery as the large-file branch.
                        if(ssFileInfoBeans.size()==0){ // 跨界面执行下载的问题可能导致ssFileInfoBeans被清空
                            ArrayList<SSFileInfoBean> fileListFromCache = getFileListFromCache();
                            if (fileListFromCache.size() > 1) {
                                Log.d(TAG, "multipleSyncDownload 出现了list被清空的情况");
                                ssFileInfoBeans.addAll(fileListFromCache);
                                ssFileInfoBeans.remove(0);
                            } else downloadCallback.allTaskFinish();
                        }

                        Log.d(TAG, "multipleSyncDownload onSuccess isSyncMultipleDownloadTaskCancel="+ isSyncMultipleDownloadTaskCancel);
                        if(!isSyncMultipleDownloadTaskCancel) multipleSyncDownload(ssFileInfoBeans, isAmba, downloadCallback);
                    }
                    @Override
                    public void onFailure(Exception e) {
                        // With nothing queued, failure returns silently without calling
                        // allTaskFinish.
                        if (ssFileInfoBeans == null || ssFileInfoBeans.size() == 0) return;
                        ToastUtils.show(BaseApplication.getContext(), ssFileInfoBeans.get(0).getFileName() + "文件下载失败了");
                        Log.d(TAG, "multipleSyncDownload onFailure111 exception="+e.getMessage());
                        Log.d(TAG, "multipleSyncDownload onFailure111 ssFileInfoBeans.size="+ssFileInfoBeans.size());
                        ssFileInfoBeans.remove(0);
                        currentDownloadCall = null;
                        Log.d(TAG, "multipleSyncDownload onFailure222 ssFileInfoBeans.size="+ssFileInfoBeans.size());
                        if(ssFileInfoBeans.size()==0) downloadCallback.allTaskFinish();
                        Log.d(TAG, "multipleSyncDownload onFailure isSyncMultipleDownloadTaskCancel="+ isSyncMultipleDownloadTaskCancel);
                        if(!isSyncMultipleDownloadTaskCancel) multipleSyncDownload(ssFileInfoBeans, isAmba, downloadCallback);
                    }
                });
            }
        }
    }

    /**
     * Uses the saved preference to pick the action: paths[1] copies savePath to Downloads and
     * deletes the local file, paths[2] copies and keeps it, and any other value does nothing.
     */
    private void saveClassify() {
        String string = sp.getString("file_download_save_path", null);
        if (paths[1].equals(string)){
            SSPlaybackNewPresenter.copyPrivateToDownload2(BaseApplication.getContext(), savePath);
            File file = new File(savePath);
            if (file.exists()){
                if (file.delete()){
                    Log.d(TAG, "delete files in files");
                }
            }
        } else if (paths[2].equals(string)) {
            SSPlaybackNewPresenter.copyPrivateToDownload2(BaseApplication.getContext(), savePath);
        }
    }

    private long getphonesize(){
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Free bytes are available blocks times block size, e.g. 1000 blocks of 4096 bytes give
        // 4,096,000.
        return fs.getAvailableBlocksLong()*fs.getBlockSizeLong();
    }

    /**
     * Reads the JSON list saved by setFileListToCache from the "download_file_list" preferences
     * through Gson.
     */
    public ArrayList<SSFileInfoBean> getFileListFromCache(){
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("download_file_list", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("file_list", null);
        if (string != null){
            ArrayList<SSFileInfoBean> list;
            Gson gson = new Gson();
            list = gson.fromJson(string, new TypeToken<ArrayList<SSFileInfoBean>>() {}.getType());
            return list;
        }
        // Returns null if no list has ever been saved.
        return null;
    }

    /**
     * A null list leaves the previously cached list in place.
     */
    public void setFileListToCache(ArrayList<SSFileInfoBean> remoteFileList){
        SharedPreferences.Editor editor = BaseApplication.getContext().getSharedPreferences("download_file_list", Context.MODE_PRIVATE).edit();
        String json;
        Gson gson = new Gson();
        if (remoteFileList != null){
            json = gson.toJson(remoteFileList);
            // commit writes synchronously, so the list is on disk before the download begins.
            editor.putString("file_list", json).commit();
        }
    }
}
