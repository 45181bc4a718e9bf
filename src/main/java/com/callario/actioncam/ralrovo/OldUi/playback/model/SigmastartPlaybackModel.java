/*
 * Lists a camera's files over HTTP in pages, fetches thumbnails from a local cache or by download,
 * asks for file details and deletes files, and reports every outcome through the callback given to
 * the constructor. loadData first asks for the total count and resets curIndex. loadFilePageData
 * then requests consecutive index ranges of up to PAGECOUNT entries, calling itself from each
 * success handler while pages come back full. The counter is shared by all those nested callbacks,
 * so a second loadData started mid-listing restarts the same counter. loadThumb records the
 * ImageView and remote path per short file name in two maps, which a posted runnable reads later.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.callario.BaseApplication;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.ralrovo.Interface.ISSPlaybackModel;
import com.callario.actioncam.ralrovo.Interface.ISSPlaybackModelCallback;
import com.callario.actioncam.ralrovo.SSCommandUtil;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.bean.SSRemoteFileInfo;
import com.callario.actioncam.ralrovo.data.SSResponseParse;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;
import com.callario.actioncam.ralrovo.util.SSDownloadUtil;
import com.callario.actioncam.ralrovo.util.SSFileUtil;
import com.callario.actioncam.ralrovo.util.SSHttpClientUtil;
import com.callario.xtugo.R;
import com.luck.picture.lib.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SigmastartPlaybackModel implements ISSPlaybackModel {
    private static final String TAG = "SigmastartPlaybackModel";
    /**
     * Entries asked for per list request; a page holding at least this many entries is taken to
     * mean more may follow.
     */
    private final static int PAGECOUNT = 50;

    /**
     * Start index of the next page request; set to 0 in loadData and advanced by the size of each
     * full page.
     */
    private int curIndex = 0;

    private ISSPlaybackModelCallback playbackModelCallback;

    /**
     * Keyed by SSFileUtil.pathShortName of the remote path; a later loadThumb for the same short
     * name replaces the earlier view.
     */
    private ConcurrentHashMap<String, ImageView> imageViewHashMap = new ConcurrentHashMap<>();
    /**
     * Same key as imageViewHashMap; the value is the full remote path, passed back as the last
     * argument of loadThumbSuccess.
     */
    private ConcurrentHashMap<String, String> positionHashMap = new ConcurrentHashMap<>();

    /**
     * Bound to the looper of the thread that builds the model, so cache-hit thumbnails are
     * delivered on that thread.
     */
    private final Handler mHandler;

    public SigmastartPlaybackModel(ISSPlaybackModelCallback modelCallback) {
        this.playbackModelCallback = modelCallback;
        mHandler = new Handler(Looper.myLooper());
    }

    @Override
    public void loadData(final String type) {
        // Two steps: the count request below, then the paged list requests started from its
        // success handler.
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getFileCount(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "parseGetFileCount: "+response);
                int count = SSResponseParse.parseGetFileCount(response, type);
                Log.d(TAG, "获取数据总数"+count);
                // Each load pages from the first file again.
                curIndex = 0;
                loadFilePageData(count, type);
            }

            @Override
            public void onError(Exception e) {
                playbackModelCallback.loadDataError(e);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // startLoadData is sent here and again before every page request, so one load can
                // report it several times.
                playbackModelCallback.startLoadData();
            }
        });
    }

    @Override
    public void loadThumb(String path, String filePath, String thumbnailName, final int position, final ImageView imageView) {
        Log.d(TAG, "loadThumb");
        // An empty path stores nothing and produces no callback.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Registered before the cache check because the posted runnable looks the view and path up
        // by name when it runs.
        imageViewHashMap.put(SSFileUtil.pathShortName(path), imageView);
        positionHashMap.put(SSFileUtil.pathShortName(path), path);

        // Whether this local copy exists decides between reporting the cached file and downloading
        // it.
        final String currentDownloadFileLocalPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(path);
        final File f = new File(currentDownloadFileLocalPath);
        if(f.exists()){
            Log.d(TAG,  "封面本地文件存在");
            // The callback runs only if the short name of the local path matches a key stored
            // above; otherwise nothing is reported.
            mHandler.post(new Runnable()
            {
                @Override
                public void run() {
                    if (positionHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)) != null) {
                        playbackModelCallback.loadThumbSuccess(currentDownloadFileLocalPath, imageViewHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)), positionHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)));
                    }
                }
            });
        }else{
            Log.d(TAG, "封面本地文件不存在");
            // The download result uses the imageView and path captured from this call rather than
            // the maps; failure and the other events are ignored, so a failed download gives no
            // callback.
            SSDownloadUtil.getInstance().singleSyncDownload(path, currentDownloadFileLocalPath, new SSHttpClientUtil.DownloadCallback() {
                @Override
                public void downloadFinish(String localPath) {
                    playbackModelCallback.loadThumbSuccess(localPath, imageView, path);
                }

                @Override
                public void updateProgress(String localPath, float progress) {

                }

                @Override
                public void startDownload(String localPath) {

                }

                @Override
                public void allTaskFinish() {

                }

                @Override
                public void downloadTaskFailure(String localPath, String error) {

                }

                @Override
                public void notEnoughSpace() {

                }
            });
        }
    }

    @Override
    public void loadThumbRetry(String path) {

    }

    @Override
    public void loadFileInfo(final SSFileInfoBean fileInfo) {
        // On error the user sees a toast, and loadFileInfoSuccess is not called; the callback gets
        // no failure notice.
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getFileInfo(fileInfo.getOriginPath()), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                SSRemoteFileInfo remoteFileInfo = SSResponseParse.parseGetFileInfo(response);
                playbackModelCallback.loadFileInfoSuccess(fileInfo, remoteFileInfo);

            }

            @Override
            public void onError(Exception e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
                ToastUtils.showToast(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.operation_failed));
            }
        });
    }

    @Override
    public void delFile(final SSFileInfoBean fileInfo, final ArrayList<SSFileInfoBean> ssFileInfoBeans) {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.deleteFile(fileInfo.getOriginPath()), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                playbackModelCallback.delFileSuccess(fileInfo, ssFileInfoBeans);
            }

            @Override
            public void onError(Exception e) {
                playbackModelCallback.delFileError(fileInfo, ssFileInfoBeans);
            }
        });
    }

    @Override
    public void delFile(final int position, final Map<Integer, SSFileInfoBean> fileMap) {
        // fileMap must hold an entry for position, because its origin path is read before the
        // request is sent.
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.deleteFile(fileMap.get(position).getOriginPath()), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                playbackModelCallback.delFileSuccess(position, fileMap);
            }

            @Override
            public void onError(Exception e) {
                playbackModelCallback.delFileError(position, fileMap);
            }
        });
    }

    @Override
    public void delFile(final Map<Integer, SSFileInfoBean> fileMap) {
        // Sends one request per key, and each reports separately with its own position and the
        // whole map. The caller therefore gets one success or error call per file.
        for(final int position : fileMap.keySet()) {
            HttpRequestUtils.getInstance().doRequest(SSCommandUtil.deleteFile(fileMap.get(position).getOriginPath()), new HttpRequestUtils.StringCallBack() {
                @Override
                public void onSuccess(String response) {
                    playbackModelCallback.delFileSuccess(position, fileMap);
                }

                @Override
                public void onError(Exception e) {
                    playbackModelCallback.delFileError(position, fileMap);
                }
            });
        }
    }

    @Override
    public void startLoadThumb() {

    }

    @Override
    public void stopLoadThumb() {

    }

    @Override
    public void stopDelete() {

    }

    @Override
    public void stopData() {
        // Stops requests through HttpRequestUtils.cancelRequest; the thumbnail downloads run
        // through SSDownloadUtil instead.
        HttpRequestUtils.getInstance().cancelRequest();
    }

    @Override
    public void clearThumb() {

    }


    /**
     * Requests the inclusive index range curIndex to toIndex of the given type and advances page
     * by page until a short page or an empty range ends the load.
     */
    private void loadFilePageData(final int count, final String type) {
        int toIndex = 0;

        // When fewer than a page remain, curIndex + count - curIndex - 1 reduces to count - 1. For
        // example, count 120 and curIndex 100 give toIndex 119; otherwise curIndex 0 gives 49.
        // Count 0 gives -1.
        if(curIndex + PAGECOUNT > count  ){
            toIndex = curIndex + count - curIndex - 1;
        }else{
            toIndex = curIndex + PAGECOUNT - 1;
        }
        // Reached when count is 0, or when the previous full page ended exactly at count. The list
        // is empty, so the size checks below always end in loadDataFinish.
        if(toIndex == -1 || curIndex == count){
            ArrayList<SSFileInfoBean> ssFileInfoBeans = new ArrayList<>();
            playbackModelCallback.updateData(ssFileInfoBeans);
            Log.d(TAG, "加载列表数据成功"+ssFileInfoBeans.size());
            if (ssFileInfoBeans.size() >= PAGECOUNT) {
                //表示需要继续加载数据
                curIndex = curIndex + ssFileInfoBeans.size();
                loadFilePageData(count, type);
            } else if (curIndex == 0 && ssFileInfoBeans.size() == 0) {
                //并没有数据
                playbackModelCallback.loadDataFinish();
            } else {
                //已经加载完所有数据
                playbackModelCallback.loadDataFinish();
            }

            return;
        }

        // The end index is inclusive, so 0 to 49 asks for 50 entries.
        String url = SSCommandUtil.getFileList(curIndex, toIndex, type);
        HttpRequestUtils.getInstance().doRequest(url, new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                // When parsing returns null, the load is reported through loadDataError.
                ArrayList<SSFileInfoBean> ssFileInfoBeans = SSResponseParse.parseGetFileListAndInfo(response, type);
                if (ssFileInfoBeans != null) {
                    playbackModelCallback.updateData(ssFileInfoBeans);
                    Log.d(TAG, "加载列表数据成功"+ssFileInfoBeans.size());
                    // For count 120 the pages are 0–49, 50–99 and 100–119, and the 20-entry page
                    // ends the load. For count 100, curIndex reaches 100 after the second page and
                    // the empty-range branch finishes. The next request is sent only after this
                    // response is handled.
                    if (ssFileInfoBeans.size() >= PAGECOUNT) {
                        //表示需要继续加载数据
                        curIndex = curIndex + ssFileInfoBeans.size();
                        loadFilePageData(count, type);
                    } else {
                        //已经加载完所有数据
                        playbackModelCallback.loadDataFinish();
                    }
                } else {
                    playbackModelCallback.loadDataError(new Exception("file list response could not be parsed"));
                }
            }

            @Override
            public void onError(Exception e) {
                playbackModelCallback.loadDataError(e);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                playbackModelCallback.startLoadData();
            }
        });
    }
}
