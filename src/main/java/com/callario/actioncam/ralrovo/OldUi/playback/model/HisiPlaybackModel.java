/*
 * Loads a camera's media list over HTTP in pages of 50, fetches or reuses cached thumbnails, and
 * sends delete and file-info requests, reporting results through the playback callback given at
 * construction. loadData first asks for the file count, then loadFilePageData walks the list page
 * by page. For each page, parseGetFileInfo appends the parsed entries to the static video or image
 * list in PlaybackModelManage, and that list is then handed to updateData. Those static lists
 * double as a cache: while either holds entries, loadData skips the network and replays them.
 * Requests go through the shared HttpRequestUtils instance, and runnables posted through mHandler
 * run on the looper of the thread that built the model.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.selnelor.dv.net.StringParser;
import com.callario.actioncam.ralrovo.HaisiCommandUtil;
import com.callario.actioncam.ralrovo.Interface.ISSPlaybackModel;
import com.callario.actioncam.ralrovo.Interface.ISSPlaybackModelCallback;
import com.callario.actioncam.ralrovo.SSConstant;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.bean.SSRemoteFileInfo;
import com.callario.actioncam.ralrovo.data.SSResponseParse;
import com.callario.actioncam.ralrovo.util.HttpRequestUtils;
import com.callario.actioncam.ralrovo.util.SSDownloadUtil;
import com.callario.actioncam.ralrovo.util.SSFileUtil;
import com.callario.actioncam.ralrovo.util.SSHttpClientUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HisiPlaybackModel implements ISSPlaybackModel {
    private static final String TAG = "HisiPlaybackModel";
    private ISSPlaybackModelCallback playbackModelCallback;
    /**
     * 1-based start index of the next page request; it lives on the instance, and only
     * loadFilePageData changes it, by adding the entry count of each full page.
     */
    private int curIndex = 1;
    /**
     * Page size: a page that returns at least this many entries triggers a request for the next
     * one.
     */
    private static final int PAGECOUNT = 50;
    /**
     * Created with Looper.myLooper() in the constructor, so posted runnables run on the looper of
     * whichever thread built the model.
     */
    private final Handler mHandler;
    /**
     * Maps a thumbnail's short file name to the ImageView that asked for it; a second request for
     * the same name replaces the earlier view.
     */
    private ConcurrentHashMap<String, ImageView> imageViewHashMap = new ConcurrentHashMap<>();
    /**
     * Despite its name, maps the same short name to the full remote thumbnail path, which
     * loadThumbSuccess receives as its third argument for cached thumbnails.
     */
    private ConcurrentHashMap<String, String> positionHashMap = new ConcurrentHashMap<>();

    public HisiPlaybackModel(ISSPlaybackModelCallback playbackModelCallback) {
        this.playbackModelCallback = playbackModelCallback;
        mHandler = new Handler(Looper.myLooper());
    }

    @Override
    public void loadData(final String type) {
        // Both shared lists empty means nothing has been fetched yet, so the camera is queried; a
        // non-empty list of either kind is enough to take the cached branch below, whichever type
        // is asked for.
        if (PlaybackModelManage.imageThumbList.size() == 0 && PlaybackModelManage.videoThumbList.size() == 0) {//只有当没有已经加载过此页面就进入，有就不加载
            HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getFileCount(), new HttpRequestUtils.StringCallBack() {
                @Override
                public void onSuccess(String response) {
                    try {
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        // Parses the key/value reply into the tree map; a missing "count" key
                        // makes Integer.parseInt receive null and throw NumberFormatException,
                        // which ends the load through the catch below.
                        StringParser.getKeyValueMap(response, treeMap);
                        int count = Integer.parseInt(treeMap.get("count"));
                        // A camera with no files finishes at once without any page request.
                        if (count == 0) {
                            playbackModelCallback.loadDataFinish();
                            return;
                        }
                        Log.d("info---", "获取数据总数" + count);
                        Log.d(TAG, "curIndex: " + curIndex);
                        // Hands off to the paging loop, which starts at the current curIndex.
                        loadFilePageData(count, type);
                    } catch (NullPointerException | NumberFormatException e) {
                        e.printStackTrace();
                        playbackModelCallback.loadDataFinish();
                    }
                }

                @Override
                public void onError(Exception e) {
                    playbackModelCallback.loadDataError(e);
                }

                @Override
                public void onBefore() {
                    // startLoadData fires before the count request, and loadFilePageData fires it
                    // again before every page request.
                    super.onBefore();
                    playbackModelCallback.startLoadData();
                }
            });
        } else {
            // The cached branch still posts through mHandler, so updateData and loadDataFinish
            // arrive asynchronously, as they do after a network load; a type other than "Video" or
            // "Photo" only gets loadDataFinish.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (type.equals("Video")) {
                        playbackModelCallback.updateData(PlaybackModelManage.videoThumbList);
                    } else if (type.equals("Photo")) {
                        playbackModelCallback.updateData(PlaybackModelManage.imageThumbList);
                    }
                    Log.e(TAG, "这个回调走到SSPlaybackNewPresenter#内部类SSPlaybackModelBack#updateData");
                    playbackModelCallback.loadDataFinish();
                }
            });
        }
    }

    @Override
    public void stopData() {
        // Delegates to the shared HttpRequestUtils instance, which every request in this class
        // also goes through.
        HttpRequestUtils.getInstance().cancelRequest();
    }

    @Override
    public void clearThumb() {

    }

    @Override
    public void loadThumb(String thumbPath, final String savePath, final String createTime, int position, final ImageView view) {
        Log.d(TAG, "loadThumb");
        if (TextUtils.isEmpty(thumbPath)) {
            return;
        }

        // Both maps are keyed by the short name of the remote thumb path; an empty or null path
        // has already returned above, before anything is stored.
        imageViewHashMap.put(SSFileUtil.pathShortName(thumbPath), view);
        positionHashMap.put(SSFileUtil.pathShortName(thumbPath), thumbPath);

        // Converts the remote path to its local cache location; if a file already sits there, no
        // download is made.
        final String currentDownloadFileLocalPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(thumbPath);
        File file2 = new File(currentDownloadFileLocalPath);
        if (file2.exists()) {
            Log.d(TAG, "封面本地文件存在");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The lookup key here is the short name of the local cache path, so the
                    // callback fires only when that name matches a key stored above; the values
                    // are read when the runnable runs, so a newer loadThumb for the same name
                    // supplies its view.
                    if (positionHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)) != null) {
                        playbackModelCallback.loadThumbSuccess(currentDownloadFileLocalPath, imageViewHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)), positionHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)));

                    }
                }
            });
        } else {
            // Cache miss: download to the local cache path. On success the callback gets the
            // downloader's save path together with the view and path passed into this call, not
            // the map entries; the other download events are ignored.
            SSDownloadUtil.getInstance().singleSyncDownload(thumbPath, currentDownloadFileLocalPath,
                    new SSHttpClientUtil.DownloadCallback() {

                        @Override
                        public void downloadFinish(String savePath) {
                            playbackModelCallback.loadThumbSuccess(savePath, view, thumbPath);
                        }

                        @Override
                        public void allTaskFinish() {

                        }

                        @Override
                        public void downloadTaskFailure(String currentPath, String msg) {

                        }

                        @Override
                        public void notEnoughSpace() {

                        }

                        @Override
                        public void startDownload(String path) {

                        }

                        @Override
                        public void updateProgress(String savePath, float total) {

                        }
                    });
        }

        return;
    }

    @Override
    public void loadFileInfo(final SSFileInfoBean fileInfo) {
        // Asks the camera for one file's details by its origin path and hands the parsed reply to
        // loadFileInfoSuccess with the original bean; on error the message is only logged and the
        // callback hears nothing.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getFileInfo(fileInfo.getOriginPath()), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                SSRemoteFileInfo remoteFileInfo = SSResponseParse.parseGetFileInfo(response);
                playbackModelCallback.loadFileInfoSuccess(fileInfo, remoteFileInfo);
            }

            @Override
            public void onError(Exception e) {
                Log.e("info", String.valueOf(e.getMessage()));
            }
        });
    }

    @Override
    public void loadThumbRetry(String thumbPath) {

    }

    @Override
    public void startLoadThumb() {

    }

    @Override
    public void stopLoadThumb() {

    }

    @Override
    public void delFile(final SSFileInfoBean fileInfo, final ArrayList<SSFileInfoBean> fileList) {
        // Single delete; the bean and list pass through untouched so the callback can update its
        // own list.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.deleteFile(fileInfo.getOriginPath()), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                playbackModelCallback.delFileSuccess(fileInfo, fileList);
            }

            @Override
            public void onError(Exception e) {
                playbackModelCallback.delFileError(fileInfo, fileList);
            }
        });
    }

    @Override
    public void delFile(final int position, final Map<Integer, SSFileInfoBean> fileMap) {
        // fileMap.get(position) is read before the request is made, so a position with no entry
        // throws NullPointerException here instead of reaching delFileError.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.deleteFile(fileMap.get(position).getOriginPath()), new HttpRequestUtils.StringCallBack() {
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
    public void stopDelete() {

    }

    @Override
    public void delFile(final Map<Integer, SSFileInfoBean> fileMap) {
        // Sends one independent delete request per key; each reply reports only its own key along
        // with the whole map, and no combined completion callback exists, so callers that need to
        // know when all are done must count the replies.
        for (Integer i : fileMap.keySet()) {
            final int finalI = i;
            HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.deleteFile(fileMap.get(i).getOriginPath()), new HttpRequestUtils.StringCallBack() {
                @Override
                public void onSuccess(String response) {
                    playbackModelCallback.delFileSuccess(finalI, fileMap);
                }

                @Override
                public void onError(Exception e) {
                    playbackModelCallback.delFileError(finalI, fileMap);
                }
            });
        }
    }


    /**
     * Splits a semicolon-separated path list and builds beans for entries whose suffix matches the
     * type. "count" holds the number of split pieces, inner blanks included (for example "a;;b"
     * gives 3), while "data" holds only the accepted beans.
     */
    private HashMap<String, Object> parseGetFileList(String content, String type) {
        HashMap<String, Object> result = new HashMap<>();
        ArrayList<SSFileInfoBean> infoBeanArrayList = new ArrayList<>();
        try {
            String[] fileList = content.split(";");
            result.put("count", fileList.length);
            for (String temp : fileList) {
                if (temp == null || temp.trim().equals("")) continue;
                if (type.equals("Video") && SSFileUtil.getPathSuffix(temp).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                    SSFileInfoBean infoBean = new SSFileInfoBean(temp);
                    infoBean.setDownloaded(SSFileUtil.isFileLocalExists(infoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(infoBean.getLocalPathLRV()));
                    infoBeanArrayList.add(infoBean);
                } else if (type.equals("Photo") && SSFileUtil.getPathSuffix(temp).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name())
                        | SSFileUtil.getPathSuffix(temp).toLowerCase().equals(SSConstant.SSFileFormat.dng.name())) {
                    SSFileInfoBean infoBean = new SSFileInfoBean(temp);
                    infoBean.setDownloaded(SSFileUtil.isFileLocalExists(infoBean.getLocalPath()));
                    infoBeanArrayList.add(infoBean);
                }

            }
            result.put("data", infoBeanArrayList);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    //type为传过来的Photo或者Video
    private void loadFilePageData(final int total, final String type) {
        // Passes curIndex as the start and curIndex+PAGECOUNT, capped at total, as the end. With
        // total 120, the first call asks for 1..51; if 50 entries come back, curIndex moves to 51
        // and the next call asks for 51..101, then 101..120.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getFileListAndInfo(curIndex, curIndex + PAGECOUNT > total ? total : curIndex + PAGECOUNT), new HttpRequestUtils.StringCallBack() {

            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "HisionSuccess: " + response);
                // parseGetFileInfo appends this page's entries to the shared lists and reports the
                // raw array length as "count"; a parse failure leaves "count" out, which the null
                // check turns into 0, ending the paging.
                HashMap<String, Object> map = parseGetFileInfo(response, type);
                Integer pageCount = (Integer) map.get("count");
                int count = pageCount == null ? 0 : pageCount;
                // The whole accumulated list, not just this page, is sent on every page.
                if (type.equals("Video")) {
                    playbackModelCallback.updateData(PlaybackModelManage.videoThumbList);
                } else if (type.equals("Photo")) {
                    playbackModelCallback.updateData(PlaybackModelManage.imageThumbList);
                }
                Log.d("info---", "加载列表数据成功" + count);
                // A full page requests the next page recursively; a shorter page ends the chain
                // with loadDataFinish.
                if (count >= PAGECOUNT) {
                    curIndex += count;
                    loadFilePageData(total, type);
                } else {
                    playbackModelCallback.loadDataFinish();
                }

            }

            @Override
            public void onError(Exception e) {
                // A failed page stops the chain; entries from earlier pages stay in the shared
                // lists.
                playbackModelCallback.loadDataError(e);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                playbackModelCallback.startLoadData();
            }
        });
    }

    /**
     * Parses a JSON array of objects with path, time, size and create fields into beans. The file
     * suffix alone picks the target: mp4 goes to the shared video list, jpg or dng to the image
     * list, and anything else is dropped. A missing field or non-object element throws into the
     * catch, so entries parsed before it stay in the lists but "count" is never set.
     */
    private HashMap<String, Object> parseGetFileInfo(String content, String type) {
        HashMap<String, Object> result = new HashMap<>();
        try {
            JSONArray jsonArray = new JSONArray(content);
            Set<String> fileList = new HashSet<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                String path = jsonObject.getString("path");
                int videoTime = jsonObject.getInt("time");
                long fileSize = jsonObject.getLong("size");
                SSFileInfoBean infoBean = new SSFileInfoBean(path);
                infoBean.setCreateTime(jsonObject.getString("create"));
                infoBean.setVideoTime(videoTime + "");
                infoBean.setFileSize(fileSize + "");
                if (SSFileUtil.getPathSuffix(path).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                    // A video counts as downloaded if either its regular local copy or its LRV
                    // copy exists.
                    infoBean.setDownloaded(SSFileUtil.isFileLocalExists(infoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(infoBean.getLocalPathLRV()));
                    PlaybackModelManage.videoThumbList.add(infoBean);
                }
                if (SSFileUtil.getPathSuffix(path).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name())
                        | SSFileUtil.getPathSuffix(path).toLowerCase().equals(SSConstant.SSFileFormat.dng.name())) {
                    infoBean.setDownloaded(SSFileUtil.isFileLocalExists(infoBean.getLocalPath()));
                    PlaybackModelManage.imageThumbList.add(infoBean);

                }
            }
            result.put("count", jsonArray.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds beans for one type from the same JSON shape without touching the shared lists.
     * "count" is the array length and is set only when the whole array parses, while "data" is set
     * even after a JSON error, holding whatever was accepted before it.
     */
    private HashMap<String, Object> parseGetFileListAndInfo(String content, String type) {
        HashMap<String, Object> result = new HashMap<>();
        ArrayList<SSFileInfoBean> infoBeanArrayList = new ArrayList<>();
        try {
            try {
                JSONArray jsonArray = new JSONArray(content);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String path = jsonObject.getString("path");
                    String createTime = jsonObject.getString("create");
                    int videoTime = jsonObject.getInt("time");
                    long fileSize = jsonObject.getLong("size");
                    if (jsonObject != null) {
                        if (type.equals("Video") && SSFileUtil.getPathSuffix(path).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                            SSFileInfoBean infoBean = new SSFileInfoBean(path);
                            infoBean.setDownloaded(SSFileUtil.isFileLocalExists(infoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(infoBean.getLocalPathLRV()));
                            infoBean.setCreateTime(createTime);
                            infoBean.setVideoTime(videoTime + "");
                            infoBean.setFileSize(fileSize + "");
                            infoBeanArrayList.add(infoBean);
                        } else if (type.equals("Photo") && SSFileUtil.getPathSuffix(path).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name())
                                | SSFileUtil.getPathSuffix(path).toLowerCase().equals(SSConstant.SSFileFormat.dng.name())) {
                            SSFileInfoBean infoBean = new SSFileInfoBean(path);
                            infoBean.setDownloaded(SSFileUtil.isFileLocalExists(infoBean.getLocalPath()));
                            infoBean.setCreateTime(createTime);
                            infoBean.setVideoTime(videoTime + "");
                            infoBean.setFileSize(fileSize + "");
                            infoBeanArrayList.add(infoBean);
                        }
                    }

                }
                result.put("count", jsonArray.length());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result.put("data", infoBeanArrayList);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }
}
