/*
 * Fetches the camera's playback files over HTTP and reports each step to an
 * ISSPlaybackModelCallback. A load first asks for the file count of a type, then pulls the list in
 * pages of up to fifty. Each page request starts from the previous page's success handler until
 * the count is reached or a short page arrives. Thumbnail downloads, file detail and delete are
 * single requests whose results go to the same callback. The cursor curIndex is shared by all
 * pages of a load and reset by loadData.
 */
package com.ralrovo.ui.playback;

import android.util.Log;
import android.widget.ImageView;

import com.callario.xtugo.R;
import com.selnelor.dv.biz.ActionCamApp;
import com.selnelor.dv.ui.model.CameraInfors;
import com.luck.picture.lib.utils.ToastUtils;
import com.ralrovo.Interface.ISSPlaybackModel;
import com.ralrovo.Interface.ISSPlaybackModelCallback;
import com.ralrovo.SSCommandUtil;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.bean.SSRemoteFileInfo;
import com.ralrovo.data.SSResponseParse;
import com.ralrovo.util.CameraInforLocalDataUtils;
import com.ralrovo.util.HttpRequestUtils;
import com.ralrovo.util.SSDownloadUtil;
import com.ralrovo.util.SSHttpClientUtil;

import java.util.ArrayList;

public class SigmastartPlaybackModel implements ISSPlaybackModel {
    private final ISSPlaybackModelCallback playbackModelCallback;
    /**
     * Zero-based index of the first file of the next page request; advanced by the size of each
     * full page.
     */
    private int curIndex = 0;
    /**
     * Page size; also the threshold below which a returned page is taken as the last one.
     */
    private static final int PAGECOUNT = 50;
    public SigmastartPlaybackModel(ISSPlaybackModelCallback playbackModelCallback) {
        this.playbackModelCallback = playbackModelCallback;
    }

    @Override
    public void loadData(String type) {
        curIndex = 0;
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getFileCount(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                int fileNum = SSResponseParse.parseGetFileCount(result, type);
                // A count of zero ends the load at once, without any list request.
                if (fileNum == 0) {
                    playbackModelCallback.loadDataFinish();
                } else {
                    Log.e("info---","获取数据总数"+fileNum);
                    loadFilePageData(fileNum, type);
                }
            }

            @Override
            public void onError(Exception e) {
                playbackModelCallback.loadDataError(e);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                // startLoadData is raised here for the count request and again from each page
                // request's onBefore, so the callback can see it several times in one load.
                playbackModelCallback.startLoadData();
            }
        });
    }

    @Override
    public void loadThumb(String thumbPath, String savePath, int position, ImageView imageView) {
        SSDownloadUtil.getInstance().singleSyncDownload(thumbPath, savePath, new SSHttpClientUtil.DownloadCallback() {
            @Override
            public void startDownload(String currentPath) {

            }

            @Override
            public void notEnoughSpace() {

            }

            @Override
            public void downloadTaskFailure(String originPath, String msg) {

            }

            @Override
            public void downloadFinish(String originPath) {
                // Only a finished download is forwarded, with the originating path, the target
                // view and the requested thumb path; start, progress, failure and low-space events
                // are dropped.
                playbackModelCallback.loadThumbSucc(originPath, imageView, thumbPath);
            }

            @Override
            public void updateProgress(String savePath, float currentProgress) {

            }

            @Override
            public void allTaskFinish() {

            }
        });
    }

    @Override
    public void loadFileInfo(SSFileInfoBean ssFileInfoBean) {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.getFileInfo(ssFileInfoBean.getOriginPath()), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                SSRemoteFileInfo remoteFileInfo = SSResponseParse.parseGetFileInfo(result);
                playbackModelCallback.loadFileInfoSucc(ssFileInfoBean, remoteFileInfo);
            }

            @Override
            public void onError(Exception e) {
                // A failed detail request is only logged and toasted; the callback is not told.
                Log.e("info", e.getMessage());
                ToastUtils.showToast(ActionCamApp.getContext(), ActionCamApp.getContext().getString(R.string.operation_failed));
            }
        });
    }

    @Override
    public void delFile(SSFileInfoBean ssFileInfoBean, ArrayList<SSFileInfoBean> getSelectIteamList) {
        HttpRequestUtils.getInstance().doRequest(SSCommandUtil.deleteFile(ssFileInfoBean.getOriginPath()), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                // Both outcomes hand back the same bean and the caller's selection list unchanged,
                // so the callback can tell which item finished.
                playbackModelCallback.delFileSucc(ssFileInfoBean, getSelectIteamList);
            }

            @Override
            public void onError(Exception e) {
                playbackModelCallback.delFileError(ssFileInfoBean, getSelectIteamList);
            }
        });
    }
    private void loadFilePageData(int fileNum, String type) {
        String fileListStr = null;
        // End indices are inclusive. With 120 files the pages request 0-49 and 50-99, and then,
        // since 100 + 50 exceeds 120, 100-119.
        if (curIndex + PAGECOUNT > fileNum) {
            fileListStr = SSCommandUtil.getFileList(curIndex, fileNum - 1, type);
        } else {
            fileListStr = SSCommandUtil.getFileList(curIndex, curIndex + PAGECOUNT - 1, type);
        }
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();

        // For these camera types the range is recomputed with the same rule; a type not listed
        // keeps the range computed above.
        if (cameraInfors.getType().equals("SSC8838") || cameraInfors.getType().equals("SSC8826")||cameraInfors.getType().equals("SSC8838C")) {
            if (curIndex + PAGECOUNT > fileNum) {
                fileListStr = SSCommandUtil.getFileList(curIndex, fileNum - 1, type);
            } else {
                fileListStr = SSCommandUtil.getFileList(curIndex, curIndex + PAGECOUNT - 1, type);
            }
        } else if (cameraInfors.getType().equals("H75N")) {
            if (curIndex + PAGECOUNT > fileNum) {
                // For this type a single-file list asks for range 0 to 1 rather than 0 to 0;
                // larger counts use fileNum - 1 as the other types do.
                if (fileNum - 1 == 0) {
                    fileListStr = SSCommandUtil.getFileList(curIndex, fileNum, type);
                } else {
                    fileListStr = SSCommandUtil.getFileList(curIndex, fileNum - 1, type);
                }
            } else {
                fileListStr = SSCommandUtil.getFileList(curIndex, curIndex + PAGECOUNT - 1, type);
            }
        }
        HttpRequestUtils.getInstance().doRequest(fileListStr, new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String result) {
                ArrayList<SSFileInfoBean> list = SSResponseParse.parseGetFileListAndInfo(result, type);
                // Each page goes to the callback as soon as it is parsed, before deciding whether
                // another page is needed.
                playbackModelCallback.updateData(list);
                Log.e("info---","加载列表数据成功"+list.size());
                // Continues only after a full page that still leaves files. With 120 files, two
                // pages of 50 move curIndex to 100 and the page of 20 ends the load; with exactly
                // 100, the second page makes curIndex + 50 equal 100 and ends it.
                if (list.size() >= PAGECOUNT && curIndex + list.size() < fileNum) {
                        curIndex += list.size();
                        loadFilePageData(fileNum, type);
                } else {
                    playbackModelCallback.loadDataFinish();
                }
            }

            @Override
            public void onError(Exception e) {
                // An error on any page stops the remaining pages and reports the error; pages
                // already delivered stay with the callback.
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
