/*
 * Loads the camera's media list over HTTP for one media type, and also fetches thumbnails,
 * per-file details and deletions, reporting results through the callback given to the constructor.
 * loadData first asks for the total file count. When that count is nonzero it hands it to
 * loadFilePageData, which requests the list in pages of PAGECOUNT entries and calls itself again
 * from its own success callback until a short page arrives. The shared curIndex field holds the
 * start of the next page, so one listing at a time is expected, and loadData resets it. Each
 * page's JSON becomes SSFileInfoBean objects through parseGetFileListAndInfo, which keeps only
 * files matching the requested type.
 */
package com.ralrovo.ui.playback;

import android.util.Log;
import android.widget.ImageView;

import com.selnelor.dv.net.StringParser;
import com.ralrovo.HaisiCommandUtil;
import com.ralrovo.Interface.ISSPlaybackModel;
import com.ralrovo.Interface.ISSPlaybackModelCallback;
import com.ralrovo.SSConstant;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.bean.SSRemoteFileInfo;
import com.ralrovo.data.SSResponseParse;
import com.ralrovo.util.HttpRequestUtils;
import com.ralrovo.util.SSDownloadUtil;
import com.ralrovo.util.SSFileUtil;
import com.ralrovo.util.SSHttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HisiPlaybackModel implements ISSPlaybackModel {

    /**
     * Receives the outcome of the requests; it is used without a null check, so the constructor
     * needs a non-null callback.
     */
    private ISSPlaybackModelCallback playbackModelCallback;
    /***
     * 加载文件列表的分页大小
     */
    private static final int PAGECOUNT = 50;
    /**
     * Start index of the next page request. loadFilePageData is only reached through loadData,
     * which sets this to 0, so the initial value of 1 is always overwritten before use.
     */
    private int curIndex = 1;

    public HisiPlaybackModel(ISSPlaybackModelCallback callback) {
        playbackModelCallback = callback;
    }


    @Override
    public void loadData(String type) {
        // Restart paging from the first entry so a repeated load does not continue from where the
        // previous one stopped.
        curIndex = 0;
        // This first request only asks for the total count; onBefore reports startLoadData before
        // it is sent.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getFileCount(), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                try{
                    Log.d("info","parseGetFileCount: "+response);
                    TreeMap<String,String> map = new TreeMap<>();
                    StringParser.getKeyValueMap(response,map);
                    // A missing "count" entry makes parseInt receive null and throw
                    // NumberFormatException. That case, like a null response, ends the load
                    // through loadDataFinish rather than loadDataError.
                    int count = Integer.parseInt(map.get("count"));
                    // Zero files leaves nothing to page through, so the load finishes at once
                    // without any updateData call.
                    if (count != 0){
                        Log.e("info---","获取数据总数"+count);
                        loadFilePageData(count,type);
                    }else {
                        playbackModelCallback.loadDataFinish();
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                    playbackModelCallback.loadDataFinish();
                }catch (NumberFormatException e){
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
                super.onBefore();
                playbackModelCallback.startLoadData();
            }
        });
    }

    /**
     * 加载视频缩略图
     * @param url
     * @param format
     * @param position
     * @param imageView
     */
    @Override
    public void loadThumb(String url, final String format, int position, final ImageView imageView) {
        // Only a finished download is reported, passing the local path along with the original
        // ImageView and url so the callback can match the result to the view that asked for it.
        // The start, progress, failure and space callbacks are empty, so a failed thumbnail
        // produces no callback.
        SSDownloadUtil.getInstance().singleSyncDownload(url, format, new SSHttpClientUtil.DownloadCallback() {

            @Override
            public void startDownload(String path) {

            }

            @Override
            public void updateProgress(String path, float progress) {

            }

            @Override
            public void downloadFinish(String path) {
                playbackModelCallback.loadThumbSucc(path, imageView, url);
            }

            @Override
            public void downloadTaskFailure(String path, String failMsg) {

            }

            @Override
            public void allTaskFinish() {

            }

            @Override
            public void notEnoughSpace() {

            }
        });
    }

    @Override
    public void loadFileInfo(SSFileInfoBean ssFileInfoBean) {
        // Looks up one file by its path on the camera and hands the parsed SSRemoteFileInfo back
        // together with the bean it belongs to.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getFileInfo(ssFileInfoBean.getOriginPath()), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                SSRemoteFileInfo ssRemoteFileInfo = SSResponseParse.parseGetFileInfo(response);
                playbackModelCallback.loadFileInfoSucc(ssFileInfoBean,ssRemoteFileInfo);
            }

            @Override
            public void onError(Exception e) {
                // A failure is only logged; the callback is not told.
                Log.e("info",e.getMessage());
            }
        });
    }

    @Override
    public void delFile(SSFileInfoBean fileInfoBean, ArrayList<SSFileInfoBean> fileInfoBeans) {

        // Deletes by the camera-side path. Both outcomes return the bean and the caller's list
        // untouched, leaving any removal from the list to the callback.
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.deleteFile(fileInfoBean.getOriginPath()), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                playbackModelCallback.delFileSucc(fileInfoBean,fileInfoBeans);
            }

            @Override
            public void onError(Exception e) {
                playbackModelCallback.delFileError(fileInfoBean,fileInfoBeans);
            }
        });
    }




    private HashMap<String, Object> parseGetFileList(String response,String type) {
        HashMap<String, Object> map = new HashMap<>();
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        try {
            String arr[] = response.split(";");
            map.put("count", arr.length);

            for (String data : arr) {
                if (data != null && !data.trim().equals("")) {
                    if (type.equals("Video")){
                        if (Objects.requireNonNull(SSFileUtil.getPathSuffix(data)).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                            SSFileInfoBean fileInfoBean = new SSFileInfoBean(data);
                            boolean isDownload = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPathLRV());
                            fileInfoBean.setDownloaded(isDownload);
                            list.add(fileInfoBean);
                        }
                    }

                    if (type.equals("Photo")){
                        if (Objects.requireNonNull(SSFileUtil.getPathSuffix(data)).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name())
                                |Objects.requireNonNull(SSFileUtil.getPathSuffix(data)).toLowerCase().equals(SSConstant.SSFileFormat.dng.name())) {
                            SSFileInfoBean fileInfoBean = new SSFileInfoBean(data);
                            fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()));
                            list.add(fileInfoBean);
                        }
                    }
                }
            }
            map.put("data", list);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Parses one page, a JSON array of objects with path, create, time and size, into beans of the
     * requested type. "count" is the number of array entries before filtering and is written only
     * after the whole array parses. A JSONException, from bad JSON or a missing field, leaves
     * "count" absent but "data" holding what was gathered so far. A NullPointerException, such as
     * a path with no suffix, leaves both absent. In either case the caller treats the missing
     * count as a parse failure.
     */
    private HashMap<String, Object> parseGetFileListAndInfo(String response,String type) {
        HashMap<String, Object> map = new HashMap<>();
        ArrayList<SSFileInfoBean> list = new ArrayList<>();
        try {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = (JSONObject) array.get(i);
                    String data = jsonObject.getString("path");
                    String create = jsonObject.getString("create");
                    int videoTime = jsonObject.getInt("time");
                    long fileSize = jsonObject.getLong("size");
                    if (jsonObject != null) {
                        // A type other than "Video" or "Photo" matches nothing, giving an empty
                        // list while count still reflects the whole page.
                        if (type.equals("Video")){
                            // Suffixes are lower-cased and compared with the enum constant names.
                            // Videos count as downloaded if either the full file or its LRV copy
                            // already exists locally.
                            if (Objects.requireNonNull(SSFileUtil.getPathSuffix(data)).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                                SSFileInfoBean fileInfoBean = new SSFileInfoBean(data);
                                boolean isDownload = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPathLRV());
                                fileInfoBean.setDownloaded(isDownload);
                                // Duration and size are stored on the bean as strings.
                                fileInfoBean.setCreateTime(create);
                                fileInfoBean.setVideoTime(""+videoTime);
                                fileInfoBean.setFileSize(""+fileSize);
                                list.add(fileInfoBean);
                            }
                        }

                        if (type.equals("Photo")){
                            // Photos accept jpg or dng suffixes, and only the main local path is
                            // checked to decide whether one is downloaded.
                            if (Objects.requireNonNull(SSFileUtil.getPathSuffix(data)).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name())
                                    |Objects.requireNonNull(SSFileUtil.getPathSuffix(data)).toLowerCase().equals(SSConstant.SSFileFormat.dng.name())) {
                                SSFileInfoBean fileInfoBean = new SSFileInfoBean(data);
                                fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()));
                                fileInfoBean.setCreateTime(create);
                                fileInfoBean.setVideoTime(""+videoTime);
                                fileInfoBean.setFileSize(""+fileSize);
                                list.add(fileInfoBean);
                            }
                        }

                    }
                }
                map.put("count", array.length());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("data", list);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Fetches one page and, on success, either requests the next page or finishes. Each page
     * delivers its filtered beans through its own updateData call, so the callback receives the
     * list in several parts, and startLoadData fires again before every page.
     */
    private void loadFilePageData(final int dataCount, final String type) {
        // End of the range, capped at dataCount. With 120 files the pages asked for are 0-50 and
        // 50-100; each returns 50 entries, moving curIndex to 50 and then 100. The third page asks
        // for 100-120, gets 20 entries and finishes.
        int endIndex = (curIndex + PAGECOUNT) > dataCount ? dataCount : curIndex + PAGECOUNT;
        HttpRequestUtils.getInstance().doRequest(HaisiCommandUtil.getFileListAndInfo(curIndex, endIndex), new HttpRequestUtils.StringCallBack() {
            @Override
            public void onSuccess(String response) {
                HashMap<String, Object> map = parseGetFileListAndInfo(response,type);
                ArrayList<SSFileInfoBean> dataList = (ArrayList<SSFileInfoBean>) map.get("data");
                Object countValue = map.get("count");
                // A missing count means the page failed to parse, so paging stops with an error
                // instead of casting null.
                if (countValue == null) {
                    playbackModelCallback.loadDataError(new Exception("file list parse failed"));
                    return;
                }
                int fileCount = (int) countValue;
                playbackModelCallback.updateData(dataList);
                Log.e("info---", "加载列表数据成功" +dataList.size()+"fileCount="+fileCount);
                // A page of at least PAGECOUNT entries is taken as full, so the next one is
                // requested. curIndex advances by the unfiltered entry count, not by how many
                // beans matched the type. With exactly 100 files, a third request for 100-100 is
                // sent, and its result decides when loading finishes.
                if (fileCount >= PAGECOUNT) {
                    curIndex += fileCount;
                    loadFilePageData(dataCount,type);
                } else {
                    playbackModelCallback.loadDataFinish();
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
