/*
 * Downloads files over HTTP through SSHttpClientUtil, and for a list of files drives them one at a
 * time while saving the list to SharedPreferences. singleDownload and singleSyncDownload fetch one
 * URL to one path. multipleSyncDownload checks free space, downloads the head of the list, removes
 * it and calls itself for the rest, until the list is empty or the cancel flag is set. Files of 2
 * GiB and up go to DownLoadFileUtils with progress callbacks; the rest use an OkHttp call held in
 * currentDownloadCall so it can be cancelled. After each success, saveClassify may copy the file
 * elsewhere, depending on the saved path setting.
 */
package com.ralrovo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.callario.xtugo.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnelor.dv.biz.ActionCamApp;
import com.selnelor.dv.localimage.utils.ToastUtils;
import com.selnelor.dv.ui.data.connect.DownLoadFileUtils;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.ui.playback.SSPlaybackNewPresenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SSDownloadUtil {
    private static final String TAG="SSDownloadUtil";
    private static SSDownloadUtil instance;
    /**
     * The running OkHttp call of the queued small-file download, or null between files; volatile
     * so a cancel from another thread sees the current value.
     */
    private volatile Call currentDownloadCall;
    /**
     * Read once in the constructor; saveClassify reads the same setting again instead of using
     * this copy.
     */
    String save_path;
    /**
     * Local path of the file multipleSyncDownload is working on. It is set from the head of the
     * list before each file and read by the callbacks and saveClassify, so only one queue can run
     * at a time without the paths getting mixed up.
     */
    String savePath ="";
    SharedPreferences sp;
    /**
     * Entries of the paths string array resource; saveClassify compares the save-path setting with
     * entries 1 and 2, so the array needs at least three items.
     */
    String[] paths;

    public static SSDownloadUtil getInstance() {
        if (instance == null) {
            synchronized (SSDownloadUtil.class) {
                if (instance == null) {
                    instance = new SSDownloadUtil();
                }
            }
        }
        return instance;
    }
    public SSDownloadUtil(){
        sp = ActionCamApp.getContext().getSharedPreferences("com.callario.xtugo_preferences", Context.MODE_PRIVATE);
        save_path = sp.getString("file_download_save_path", null);
        paths = ActionCamApp.getContext().getResources().getStringArray(R.array.paths);


    }
    /**
     * The Callback runs on OkHttp's thread. A failed request reports the exception message for
     * savePath, and any HTTP response, whatever its status, goes to HTTP_DOWNLOAD, which reports
     * through the same callback.
     */
    public void singleDownload(String downloadUrl, final String savePath, final SSHttpClientUtil.DownloadCallback asyncCallback) {
        Call downloadCall = SSHttpClientUtil.GET(downloadUrl);
        SSHttpClientUtil.ASYNC(downloadCall, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                asyncCallback.downloadTaskFailure(savePath, e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) {
                SSHttpClientUtil.HTTP_DOWNLOAD(response, savePath, asyncCallback);
            }
        });
    }
    /**
     * Same mapping as singleDownload, but the call is run through SSHttpClientUtil.SYNC and its
     * OkHttpCallback.
     */
    public void singleSyncDownload(String downloadUrl, final String savePath, final SSHttpClientUtil.DownloadCallback syncCallback) {
        Call downloadCall = SSHttpClientUtil.GET(downloadUrl);
        SSHttpClientUtil.SYNC(downloadCall, new SSHttpClientUtil.OkHttpCallback() {
            @Override
            public void onSuccess(Response response) {
                SSHttpClientUtil.HTTP_DOWNLOAD(response, savePath, syncCallback);
            }
            @Override
            public void onFailure(Exception e) {
                syncCallback.downloadTaskFailure(savePath, e.getMessage());
            }
        });
    }
    /**
     * Reset to false when multipleSyncDownload starts a file and checked after each file ends;
     * once it is true the recursion stops and the remaining entries stay in the list.
     */
    private volatile boolean isSyncMultipleDownloadTaskCancel = false;
    /**
     * Acts only on a tracked call that has started executing; the large-file path never stores a
     * call here, so there this method has nothing to cancel.
     */
    public void cancelHTTPSyncMultipleDownload(){
        Call call = currentDownloadCall;
        if(call!=null){
            if(call.isExecuted()){
                isSyncMultipleDownloadTaskCancel = true;
                call.cancel();
                currentDownloadCall = null;
            }

        }
    }
    /**
     * Each call handles only ssFileInfoBeans.get(0), removes it when it ends, and calls itself
     * with the same list, so the caller's list is consumed in place.
     */
    public void multipleSyncDownload(final ArrayList<SSFileInfoBean> ssFileInfoBeans, final SSHttpClientUtil.DownloadCallback syncCallback) {
        Log.e("55555","multipleSyncDownload 开始下载 ssFileInfoBeans.size="+ssFileInfoBeans.size());
        if(ssFileInfoBeans != null && ssFileInfoBeans.size() > 0){
            // A null size counts as "0", so the space check passes; only the head file's size is
            // compared with free space, not the size of the whole list.
            long fileLength = Long.parseLong(ssFileInfoBeans.get(0).getFileSize() != null ? ssFileInfoBeans.get(0).getFileSize() : "0");
            long phoneFreeSpace = getphonesize();
            if (phoneFreeSpace < fileLength) {
                syncCallback.notEnoughSpace();
                return;
            }

            isSyncMultipleDownloadTaskCancel = false;
            // Saves the remaining list, head included, before each file; the success paths read it
            // back once the in-memory list is empty.
            setFileListToCache(ssFileInfoBeans);
            savePath=ssFileInfoBeans.get(0).getLocalPath();
            // Files of 2 GB and more (except .LRV previews) go through DownLoadFileUtils
            if(fileLength >= 2 * 1024 * 1024 * 1024L && !ssFileInfoBeans.get(0).getRemotePath().contains(".LRV") ) {
                DownLoadFileUtils.getInstance(ActionCamApp.getContext())
                        .createConnection(ssFileInfoBeans.get(0).getRemotePath(), savePath);
                syncCallback.startDownload(savePath);
                DownLoadFileUtils.getInstance(ActionCamApp.getContext()).setDownloadProgressListener(new DownLoadFileUtils.OnDownloadProgressListener() {
                    @Override
                    public void onItemClick(float ratio, File file) {
                        if (file == null) return;
                        syncCallback.updateProgress(file.getPath(), ratio);
                        // Progress 100.0 means the file is complete and -1 means it failed; any
                        // other value is only passed on as progress.
                        if (ratio == 100.0f) {
                            syncCallback.downloadFinish(savePath);
                            saveClassify();
                            if(ssFileInfoBeans.size() > 0){
                                ssFileInfoBeans.remove(0);
                            }

                            // Normally the cache then holds only the file just finished, e.g. [B]
                            // after B completes, so its size is 1 and allTaskFinish fires. A
                            // longer cached list means the in-memory list was emptied elsewhere,
                            // so the rest of the cached list is restored.
                            if(ssFileInfoBeans.size() == 0){
                                ArrayList<SSFileInfoBean> list = getFileListFromCache();
                                if(list.size()>1){
                                    Log.e("55555", "onItemClick 出现了list被清空的情况11111111");
                                    ssFileInfoBeans.addAll(list);
                                    ssFileInfoBeans.remove(0);
                                }else {
                                    if(syncCallback!=null){
                                        syncCallback.allTaskFinish();
                                    }
                                }
                            }
                            Log.e("55555", "onItemClick onSuccess2222 isSyncMultipleDownloadTaskCancel="+isSyncMultipleDownloadTaskCancel);
                            if(!isSyncMultipleDownloadTaskCancel) {
                                multipleSyncDownload(ssFileInfoBeans, syncCallback);
                            }
                        }  else if (ratio == -1f) {
                            ToastUtils.show(ActionCamApp.getContext(),ssFileInfoBeans.get(0).getFileName()+"文件下载失败了");
                            if(syncCallback!=null){
                                syncCallback.downloadTaskFailure(savePath,"大文件下载失败了");
                            }
                            // Removes the partial file so a failed large download leaves nothing
                            // at savePath.
                            File partialFile = new File(savePath);
                            if (partialFile.exists()) {
                                if (partialFile.delete()) {
                                    Log.d("yunqi_debug", "onItemClick: delete fault file");
                                }
                            }
                            ssFileInfoBeans.remove(0);
                            currentDownloadCall = null;
                            Log.e("55555", "onItemClick onFailure222 ssFileInfoBeans.size="+ ssFileInfoBeans.size());
                            if(ssFileInfoBeans.size() == 0){
                                if(syncCallback!=null){
                                    syncCallback.allTaskFinish();
                                }
                            }
                            // If the list is now empty, the recursive call returns at the size
                            // check, so allTaskFinish above is the last event.
                            if(!isSyncMultipleDownloadTaskCancel) {
                                multipleSyncDownload(ssFileInfoBeans, syncCallback);
                            }

                        }
                    }
                });
            }else {
                // Small-file path: the call is stored before it runs so
                // cancelHTTPSyncMultipleDownload can reach it.
                Call downloadCall = SSHttpClientUtil.GET(ssFileInfoBeans.get(0).getRemotePath());
                currentDownloadCall = downloadCall;
                SSHttpClientUtil.SYNC(downloadCall, new SSHttpClientUtil.OkHttpCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        Log.e("55555", "multipleSyncDownload onSuccess ssFileInfoBeans.size="+ ssFileInfoBeans.size());
                        // The file is written before saveClassify runs, because saveClassify
                        // copies from savePath and may delete it.
                        SSHttpClientUtil.HTTP_DOWNLOAD(response, savePath, syncCallback);
                        saveClassify();
                        if(ssFileInfoBeans.size() > 0){
                            ssFileInfoBeans.remove(0);
                        }
                        currentDownloadCall = null;
                        // Same restore step as the large-file path: a cached list of one entry
                        // means the list is finished.
                        if(ssFileInfoBeans.size() == 0){
                            ArrayList<SSFileInfoBean> list = getFileListFromCache();
                            if(list.size()>1){
                                Log.e("55555", "multipleSyncDownload 出现了list被清空的情况11111111");
                                ssFileInfoBeans.addAll(list);
                                ssFileInfoBeans.remove(0);
                            }else {
                                syncCallback.allTaskFinish();
                            }
                        }
                        Log.e("55555", "multipleSyncDownload onSuccess2222 isSyncMultipleDownloadTaskCancel="+isSyncMultipleDownloadTaskCancel);
                        if(!isSyncMultipleDownloadTaskCancel) {
                            multipleSyncDownload(ssFileInfoBeans, syncCallback);
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        // Nothing is left to report when the list is already empty, so a late
                        // failure is ignored.
                        if(ssFileInfoBeans == null || ssFileInfoBeans.size()==0 ){
                            return;
                        }
                        ToastUtils.show(ActionCamApp.getContext(),ssFileInfoBeans.get(0).getFileName()+"文件下载失败了");
                        Log.e("55555", "multipleSyncDownload onFailure111 exception="+ e.getMessage());
                        Log.e("55555", "multipleSyncDownload onFailure111 ssFileInfoBeans.size="+ ssFileInfoBeans.size());
                        // A failed file is dropped from the list and not retried. Unlike the
                        // success path, allTaskFinish fires here without reading the cached list.
                        ssFileInfoBeans.remove(0);
                        currentDownloadCall = null;
                        Log.e("55555", "multipleSyncDownload onFailure222 ssFileInfoBeans.size="+ ssFileInfoBeans.size());
                        if(ssFileInfoBeans.size() == 0){
                            syncCallback.allTaskFinish();
                        }
                        Log.e("55555", "multipleSyncDownload onFailure2222 isSyncMultipleDownloadTaskCancel="+isSyncMultipleDownloadTaskCancel);
                        if(!isSyncMultipleDownloadTaskCancel) {
                            multipleSyncDownload(ssFileInfoBeans, syncCallback);
                        }
                    }
                });
            }
        }
    }
    /**
     * Reads the save-path setting again on each call, so a change made while the list runs applies
     * to the next file. A match on paths[1] copies savePath and then deletes the original; a match
     * on paths[2] copies it and keeps it; any other value leaves the file where it was written.
     */
    private void saveClassify() {
        sp = ActionCamApp.getContext().getSharedPreferences("com.callario.xtugo_preferences", Context.MODE_PRIVATE);
        String fileDownloadSavePath = sp.getString("file_download_save_path", null);
        if (paths[1].equals(fileDownloadSavePath)) {
            SSPlaybackNewPresenter.copyPrivateToDownload2(ActionCamApp.getContext(), savePath);
            File file = new File(savePath);
            if (file.exists()) {
                if (file.delete()) {
                    Log.d(TAG, "delete files in files");
                }
            }
        } else if (paths[2].equals(fileDownloadSavePath)) {
            SSPlaybackNewPresenter.copyPrivateToDownload2(ActionCamApp.getContext(), savePath);
        }

    }
    /**
     * Free bytes on the external storage volume: available blocks times block size, e.g. 1,000,000
     * blocks of 4,096 bytes give 4,096,000,000 bytes.
     */
    private long getphonesize() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long blockSize = statFs.getBlockSizeLong();
        long freeBlock = statFs.getAvailableBlocksLong();
        return freeBlock * blockSize;
    }
    /**
     * Returns null when no list has been saved; the TypeToken keeps the element type, so Gson
     * builds SSFileInfoBean items.
     */
    public ArrayList<SSFileInfoBean> getFileListFromCache(){
        SharedPreferences sp= ActionCamApp.getContext().getSharedPreferences("download_file_list", Context.MODE_PRIVATE);
        String strJson = sp.getString("file_list", null);
        if(strJson!=null){
            return new Gson().fromJson(strJson, new TypeToken<ArrayList<SSFileInfoBean>>(){}.getType());
        }
        return null;
    }
    /**
     * A null list leaves the previously saved list in place; commit writes to disk before
     * returning.
     */
    public void setFileListToCache(ArrayList<SSFileInfoBean> ssFileInfoBeans){
        SharedPreferences sp= ActionCamApp.getContext().getSharedPreferences("download_file_list", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (ssFileInfoBeans != null) {
            String strJson = new Gson().toJson(ssFileInfoBeans);
            editor.putString("file_list", strJson).commit();
        }
    }
}
