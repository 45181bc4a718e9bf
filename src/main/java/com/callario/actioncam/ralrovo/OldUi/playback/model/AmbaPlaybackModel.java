/*
 * Loads a camera's playback file list, thumbnails, file details and deletions through AmbaCmdModel
 * and AmbaDataModel, whose replies arrive later in onChannelEvent by event code. A list load goes
 * loadData, then a count request, then event 59 with the total, then selfGetFileInfoList paging 50
 * entries at a time; each page arrives as event 60 and is appended to the static lists in
 * PlaybackModelManage. Deletions set position and fileMap before sending so that event 62 can
 * report them, and the batch delete waits on resultCode between files. Results reach the callbacks
 * through mHandler, which is bound to the constructing thread's Looper.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.model;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.selnelor.dv.live.SyncStateMessageStr;
import com.callario.actioncam.ralrovo.Interface.ISSPlaybackModel;
import com.callario.actioncam.ralrovo.Interface.ISSPlaybackModelCallback;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.SSConstant;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.bean.SSRemoteFileInfo;
import com.callario.actioncam.ralrovo.bean.SSystemWorkState;
import com.callario.actioncam.ralrovo.util.DataCleanManager;
import com.callario.actioncam.ralrovo.util.SSFileUtil;
import com.callario.rxt.ThumbHelp;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Amba回放Model层实现
 */

public class AmbaPlaybackModel implements ISSPlaybackModel, IChannelListener {
    private static final String TAG = "AmbaPlaybackModel";
    /**
     * Bound to the Looper of the thread that runs the constructor, so that thread needs a Looper.
     * Callbacks raised by channel events are posted here rather than called on the thread that
     * delivered the event.
     */
    private final Handler mHandler;
    private ISSPlaybackModelCallback playbackModelCallback;
    private ISSPreviewModelCallback previewModelCallback;
    /**
     * Compared with "Video" and "Photo" when publishing cached lists and refreshing after event
     * 60. Any other value publishes no list.
     */
    private String requestType;

    /**
     * Static, so every instance shares it. Event 59 sets it when the camera reports files, and
     * stopData clears it; selfGetFileInfoList sends no further page while it is false.
     */
    private static boolean loadFileListWorking=false;
    /**
     * Static, and every constructor replaces it with a new cached pool. It is used only by event
     * 514 to move work off the delivering thread before posting to mHandler.
     */
    private static ExecutorService worker;

    /**
     * First index requested when paging starts. Nothing shown changes it, so each count event
     * pages from index 0.
     */
    private int curIndex = 0;
    /**
     * Set true by event 59 when it carries a count. It is cleared when paging runs past the end,
     * when a page fails, or when the count is 0.
     */
    public boolean isFileListLoading = false;
    /**
     * The total from event 59 (mFileCount) and the entries received so far in event 60 pages
     * (mCurLoadFileCount); comparing them marks the last page.
     */
    private int mFileCount = 0;
    private int mCurLoadFileCount = 0;
    private static final int PAGECOUNT = 50; // 获取文件列表一页的个数
    /**
     * Both maps are keyed by the short name of the remote thumbnail path. The first holds the view
     * to fill and the second the full remote path, and both are handed to loadThumbSuccess. A
     * later loadThumb with the same short name replaces the earlier view.
     */
    private ConcurrentHashMap<String,ImageView> imageViewHashMap = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String,String> positionHashMap = new ConcurrentHashMap<>();
    /**
     * Maps createTime to the remote path last requested under it. A new createTime, or one now
     * paired with another path, forces the thumbnail to be fetched again.
     */
    private HashMap thumbCacheMap = new HashMap();
    /**
     * Handshake between the delete thread and the delete results: -1 while a request is pending,
     * then 0 once event 62 or failure() arrives. It is volatile so the polling loop sees the
     * change.
     */
    private volatile int resultCode = -1;
    private int keyIndex=0;
    /**
     * Cleared by stopDelete. The loop checks it only before each file, so a request already sent
     * still runs to its result.
     */
    private boolean deleteWorking = false;
    /**
     * Key of the file being deleted. Event 62 reads it when its post runs to report which entry
     * went.
     */
    private int position;//位置
    /**
     * Number of delete results handled so far; countDeleteResult compares it with fileMap.size().
     */
    private volatile int resultNum=0;
    SSFileInfoBean fileInfo;
    private SSFileInfoBean originfileInfo;
    Map<Integer, SSFileInfoBean> fileMap;
    ArrayList<SSFileInfoBean> ssFileInfoBeans;

    /**
     * List sizes at the last updateData. Event 60 refreshes the view only when a shared list has
     * grown past these.
     */
    private int lastVideoSize = 0;
    private int lastImageSize = 0;

    /**
     * previewModelCallback may be null, and event 55 checks for that. playbackModelCallback is
     * called without a check, so it must be non-null.
     */
    public AmbaPlaybackModel(ISSPlaybackModelCallback playbackModelCallback, ISSPreviewModelCallback previewModelCallback){
        this.playbackModelCallback = playbackModelCallback;
        this.previewModelCallback = previewModelCallback;
        this.mHandler = new Handler(Looper.myLooper());
        worker = Executors.newCachedThreadPool();
    }

    /**
     * Synchronized because the delete thread (for null entries) and the handler thread (event 62)
     * both increment resultNum. It returns true only on the call that makes the count equal
     * fileMap.size(); for a 3-entry map that is the third call, and a fourth call returns false.
     */
    private synchronized boolean countDeleteResult() {
        resultNum++;
        return resultNum == fileMap.size();
    }

    /**
     * An inverted range calls failure() directly without sending anything. Otherwise the page
     * itself arrives later as event 60.
     */
    private void getFileInfoList(int start, int end,AmbaRequestCallback ambaRequestCallback){
        if(start > end){
            ambaRequestCallback.failure();
            return;
        }
        AmbaCmdModel.getInstance(this).getFileInfoList(start,end,ambaRequestCallback);
    }

    /**
     * Requests the list in pages of at most PAGECOUNT entries. Each page's success callback asks
     * for the next page, so pages go out one after another rather than all at once.
     */
    private void selfGetFileInfoList(int start, int end) {
        // Reached once start has passed end after the last page. Apart from a failed page, this is
        // the only place that clears isFileListLoading after paging.
        if (end - start < 0) {
            isFileListLoading = false;
            return;
        }

        // If stopData has cleared the flag, paging stops at this page boundary and
        // isFileListLoading stays true.
        if (!loadFileListWorking) return;
        // 根据场景确定是否需要切割一页的数量获取
        boolean needSplit = (end - start) > (PAGECOUNT - 1);
        Log.d(TAG, "获取文件列表selfGetFileInfoList start=" + start + "  loadFileListWorking=" + loadFileListWorking);
        Log.d(TAG, "获取文件列表selfGetFileInfoList end=" + end);
        getFileInfoList(start, needSplit ? (start + PAGECOUNT - 1) : end, new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.d(TAG, "获取文件列表 onSuccess: getFileInfoList");
                // 一页请求成功之后继续请求下一页，不需要切割的情况为最后一页
                selfGetFileInfoList(start + PAGECOUNT, end);
            }

            @Override
            public void failure() {
                Log.e(TAG, "获取文件列表 onFailure: getFileInfoList");
                isFileListLoading = false;
                // Posted so that loadDataError reaches the callback on the handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playbackModelCallback.loadDataError(new Exception());
                    }
                });
            }
        });
    }


    private void getFileCount(AmbaRequestCallback ambaRequestCallback){
        AmbaCmdModel.getInstance(this).getFileCount(ambaRequestCallback);
    }

    /**
     * Only sends the count request. The total arrives as event 59, which starts the paging, so the
     * callback here hears only about the count command.
     */
    public void pullRemoteList(AmbaRequestCallback ambaRequestCallback){

        getFileCount(ambaRequestCallback);
    }

    @Override
    public void loadData(String type) {
        this.requestType = type;
        if(PlaybackModelManage.imageThumbList == null)
            PlaybackModelManage.imageThumbList = new ArrayList<>();
        if(PlaybackModelManage.imageThumbList.size() == 0&&PlaybackModelManage.videoThumbList.size() == 0){
            playbackModelCallback.startLoadData();

                // success() is empty because the count comes back through event 59. Only a failed
                // count request reports loadDataError.
                pullRemoteList(new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                playbackModelCallback.loadDataError(new Exception());
                            }
                        });
                    }
                });

        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A type other than Video or Photo still gets loadDataFinish, but no
                    // updateData.
                    if(requestType.equals("Video")){
                        playbackModelCallback.updateData(PlaybackModelManage.videoThumbList);
                    } else if(requestType.equals("Photo")){
                        playbackModelCallback.updateData(PlaybackModelManage.imageThumbList);
                    }
                    playbackModelCallback.loadDataFinish();
                }
            });

        }
    }

    @Override
    public void stopData(){
        // Only stops further page requests. A page already requested can still arrive as event 60
        // and be appended.
        loadFileListWorking = false;
        Log.d(TAG, "获取文件列表 stopData  loadFileListWorking=" + loadFileListWorking);
    }

    @Override
    public void loadThumb(final String thumbSrcPath, String savePath, final String createTime, int position, ImageView imageView) {
        Log.d(TAG, "loadThumb");
        if(TextUtils.isEmpty(thumbSrcPath)) return;
        // Stored before the suffix check, so a path with an unsupported suffix still leaves
        // entries in both maps.
        imageViewHashMap.put(SSFileUtil.pathShortName(thumbSrcPath),imageView);
        positionHashMap.put(SSFileUtil.pathShortName(thumbSrcPath),thumbSrcPath);

        final String pathSuffix;
        // mp4 maps to "idr" and jpg to "thumb". pathSuffix is only tested for emptiness
        // afterwards, so it works as a filter: any other suffix, such as dng, gets no thumbnail.
        if(thumbSrcPath.toLowerCase().endsWith("mp4")){
            pathSuffix = "idr";
        } else if(thumbSrcPath.toLowerCase().endsWith("jpg")){
            pathSuffix = "thumb";
        } else {
            pathSuffix = "";
        }
        if(TextUtils.isEmpty(pathSuffix)) return;
        // Local cache location for this remote path. It may be null, in which case file is null
        // too.
        final String currentDownloadFileLocalPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(thumbSrcPath);
        File file;
        if(currentDownloadFileLocalPath == null){
            file = null;
        } else {
            file = new File(currentDownloadFileLocalPath);
        }
        long fileSize = 0;


        // On API 26 and up, the size is read through a FileChannel. An IOException, for example
        // from a missing file, is logged and leaves fileSize at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Path textFilePath = Paths.get(currentDownloadFileLocalPath);
            try (FileChannel fc = FileChannel.open(textFilePath)) {
                fileSize = fc.size();
            } catch (IOException e) {
                Log.e(TAG, "RuntimeException" + e);
            }
        } else {
            fileSize = file.length();
        }


        // The cached file is reused only when createTime already maps to this same remote path.
        // Otherwise the pair is recorded and fileSize is forced to 0, so the first request for a
        // createTime always fetches again.
        if(thumbCacheMap.containsKey(createTime) && thumbCacheMap.get(createTime).equals(thumbSrcPath)){
            // 缓存记录一致时沿用本地封面文件
        } else {
            thumbCacheMap.put(createTime,thumbSrcPath);
            fileSize = 0;
        }

        // A size of 0 covers a missing, empty or outdated file. The local file is handed to
        // DataCleanManager.deleteFilesByDirectory, and ThumbHelp fetches the thumbnail anew.
        if(fileSize == 0){
            DataCleanManager.deleteFilesByDirectory(file);
            ThumbHelp.getInstance(this).getThumb(thumbSrcPath,createTime);
        } else {
            // 判断本地封面文件是否存在
            if(file.exists()){
                Log.d(TAG, "封面本地文件存在");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up by the short name of the local path when the post runs. If no
                        // entry exists under that name, nothing is reported.
                        if(null != positionHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath))) {
                            playbackModelCallback.loadThumbSuccess(currentDownloadFileLocalPath,imageViewHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)),positionHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)));
                        }
                    }
                });
            } else {
                Log.d(TAG, "封面本地文件不存在");
                ThumbHelp.getInstance(this).getThumb(thumbSrcPath,createTime);
            }
        }
    }

    @Override
    public void loadFileInfo(SSFileInfoBean fileInfoBean) {
        // Kept so that event 69 can pair it with the parsed remote details. A second call before
        // the reply replaces it, and the reply arrives as event 69 rather than through the empty
        // callbacks.
        originfileInfo = fileInfoBean;
        String filePath = fileInfoBean.getOriginPath();
        AmbaCmdModel.getInstance(this).getFileInfo(filePath, new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {

            }
        });

    }
    /**
     * 删除文件
     *
     * @param fileInfoBean 文件信息
     * @param copyData     文件列表
     */
    @Override
    public void delFile(SSFileInfoBean fileInfoBean, ArrayList<SSFileInfoBean> copyData) {
        // Only the bean and the list are stored here. The result arrives as event 62, which
        // reports the position and fileMap fields set by the other overloads.
        this.fileInfo = fileInfoBean;
        this.ssFileInfoBeans = copyData;
        String filePath = fileInfoBean.getOriginPath();
        AmbaCmdModel.getInstance(this).deleteFile(filePath, new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {

            }
        });
    }

    /**
     * 删除文件
     */
    @Override
    public void delFile(int position, Map<Integer, SSFileInfoBean> fileMap) {
        // Both are set before sending so that event 62 reports this entry; fileMap.get(position)
        // must be non-null.
        this.position = position;
        this.fileMap = fileMap;
        String filePath = fileMap.get(position).getOriginPath();
        AmbaCmdModel.getInstance(this).deleteFile(filePath, new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {

            }
        });
    }

    /**
     * 删除 fileMap 中的所有文件
     */
    @Override
    public void delFile( Map<Integer, SSFileInfoBean> fileMap) {
        // Deletes the entries one at a time on a new thread. Each request is sent, then the thread
        // waits until resultCode leaves -1 (set by event 62 on success or by failure()) before
        // moving to the next key.
        this.fileMap = fileMap;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The keys are copied first, so the order follows the map's own key-set order.
                List keys = new ArrayList<Integer>();
                keys.addAll(fileMap.keySet());
                // These are reset on the new thread, so a stopDelete that runs before the thread
                // starts is overwritten by deleteWorking = true.
                keyIndex = 0;
                deleteWorking = true;
                // 记录已处理的删除请求个数
                resultNum=0;
                while (deleteWorking && keyIndex < keys.size()) {
                    resultCode = -1;
                    // A null entry still counts as handled, so resultNum can reach the map size
                    // even when some keys have no bean.
                    if (fileMap.get(keys.get(keyIndex)) == null) {
                        keyIndex++;
                        countDeleteResult();
                        continue;
                    }
                    // Set before sending so that event 62 can report which key was deleted.
                    position= (int) keys.get(keyIndex);
                    Log.d(TAG, "123->  send deleteFile position=" + position);
                    String filePath = fileMap.get(keys.get(keyIndex)).getOriginPath();
                    AmbaCmdModel.getInstance(AmbaPlaybackModel.this).deleteFile(filePath, new AmbaRequestCallback() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void failure() {
                            resultCode = 0;//请求删除文件，删除该文件失败，不阻塞删除下一个文件
                            // A failure on the last outstanding file still ends the batch with
                            // delFileSuccess(-100, fileMap), the same all-done signal that event
                            // 62 sends.
                            if (countDeleteResult()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        playbackModelCallback.delFileSuccess(-100, fileMap);
                                    }
                                });
                            }
                        }
                    });

                    // Waits for each result, polling every 20 ms, so that event 62 still finds this
                    // key in position.
                    while (resultCode == -1) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    keyIndex++;

                }
            }
        }).start();

    }

    @Override
    public void stopDelete() {

        // Stops the loop before its next file; the request already pending and its event still
        // complete.
        deleteWorking = false;
    }


    @Override
    public void startLoadThumb() {
        // Thumbnail work belongs to the ThumbHelp instance obtained with this model. This method
        // and the two after it only forward restart, stop and clear to it.
        ThumbHelp.getInstance(this).restart();
    }

    @Override
    public void stopLoadThumb() {
        ThumbHelp.getInstance(this).stop();
    }

    @Override
    public void clearThumb() {
        ThumbHelp.getInstance(this).clear();
    }

    @Override
    public void loadThumbRetry(String fileName) {

        // Retries with an empty createTime, so thumbCacheMap plays no part on this path.
        ThumbHelp.getInstance(this).getThumb(fileName,"");
    }

    /**
     * An empty name or a size of 0 or less is rejected through failure(). Otherwise the name and
     * size go to AmbaDataModel, and the callback is used only for that rejection.
     */
    private void getFileAsync(String fileName, long fileSize, AmbaRequestCallback ambaRequestCallback){
        if(TextUtils.isEmpty(fileName)|fileSize <= 0){
            ambaRequestCallback.failure();
            return;
        }
        AmbaDataModel.getInstance(this).getFileAsync(fileName,fileSize);
    }


    @Override
    public void onChannelEvent(int eventCode, Object param, String... msg) {
        Log.d("AmabaPalybackMode", "onChannelEvent-----type=" + eventCode+ " param=" +param);
        Log.d("AmabaPalybackMode", "onChannelEvent: " + msg);
        // Events that reach a callback do so through posts to mHandler. List parsing and page
        // counting for event 60 run on the thread that delivered the event.
        switch (eventCode){
            case 37: // 获取缩略图文件
                // msg[0] is the remote thumbnail path and msg[1] its size as decimal text;
                // parseInt throws NumberFormatException if the size is not numeric.
                final String fileName = msg[0];
                int fileSize = Integer.parseInt(msg[1]);
                Log.d(TAG, "onChannelEvent: ");
                final String localPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(fileName);
                getFileAsync(localPath,fileSize,new AmbaRequestCallback() {
                    @Override
                    public void success() {
                        Log.d(TAG, "get thumb:Success=");
                    }

                    @Override
                    public void failure() {
                        Log.d(TAG, "failure: get thumb failure");
                    }
                });

                break;
            case 514: // 缩略图文件获取完成
                // param is cast to the local path, and the view and remote path are looked up by
                // its short name when the post runs.
                worker.execute(new Runnable() {
                    @Override
                    public void run() {
                        final String path = (String) param;
                        Log.d(TAG, "DATA_CHANNEL_EVENT_GET_FINISH:path=" + path);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(null != positionHashMap.get(SSFileUtil.pathShortName(path))) {
                                    playbackModelCallback.loadThumbSuccess(path,imageViewHashMap.get(SSFileUtil.pathShortName(path)),positionHashMap.get(SSFileUtil.pathShortName(path)));
                                    Log.d(TAG, "这个回调走到SSPlaybackNewPresenter#内部类SSPlaybackModelBack#loadThumbSuccess");
                                }
                            }
                        });
                    }
                });
                break;
            case 59:
                // 获取文件总个数
                if(!TextUtils.isEmpty(msg[0])){
                    isFileListLoading = true;
                    int fileCount =Integer.parseInt(msg[0]);
                    Log.d(TAG, "onChannelEvent: fileCount: "+fileCount);
                    mFileCount = fileCount;
                    // Resetting the received count starts a fresh last-page check for this load.
                    mCurLoadFileCount =0;
                    // A negative count matches neither branch, so isFileListLoading stays true and
                    // no finish is posted.
                    if (fileCount > 0) {
                        loadFileListWorking=true;
                        //开启分页获取的过程
                        selfGetFileInfoList(curIndex, fileCount-1);
                    } else if (fileCount == 0) {
                        isFileListLoading = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                playbackModelCallback.loadDataFinish();
                            }
                        });
                    }
                }
                break;
            case 69:
                /**
                 * 根据文件名获取文件信息回调
                 */
                final String fileInfo = (String) param;
                // param is one string of ';'-separated fields: path, create time, time and size,
                // in that order. Fewer than four fields throws ArrayIndexOutOfBoundsException.
                String[] splitDatas = fileInfo.split(";");
                final SSRemoteFileInfo info = new SSRemoteFileInfo();
                info.setPath(splitDatas[0]);
                info.setCreateTime(splitDatas[1]);
                info.setTime(splitDatas[2]);
                info.setSize(splitDatas[3]);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // originfileInfo is read when the post runs, so it is the bean from the
                        // most recent loadFileInfo.
                        playbackModelCallback.loadFileInfoSuccess(originfileInfo,info);
                    }
                });
                Log.d(TAG, "onChannelEvent: GetFileInfo: " + fileInfo);

                break;
            case 60: // 分页文件列表
                Log.d(TAG, "onChannelEvent: requestType " + requestType);
                Log.d(TAG, "这个回调走到SSPlaybackNewPresenter#内部类SSPlaybackModelBack#updateData");
                JSONArray fileListJsonArray = (JSONArray) param;
                // Counts every entry in the page, including ones parseGetFileInfo skips, so
                // isLastPage follows the camera's count. For example, 120 files end on the third
                // page, when 50+50+20 reaches 120.
                mCurLoadFileCount +=fileListJsonArray.length();
                final boolean isLastPage = mCurLoadFileCount >= mFileCount;
                // Appends to the shared static lists on this thread before the post, so the post
                // sees the grown lists.
                parseGetFileInfo(fileListJsonArray);
                // The callbacks touch the views, so they run through mHandler like the other events.
                // The view is refreshed only when the list has grown since the last page.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(requestType.equals("Video")){
                            if(lastVideoSize< PlaybackModelManage.videoThumbList.size()){
                                // 可以去更新视图
                                lastVideoSize = PlaybackModelManage.videoThumbList.size();
                                playbackModelCallback.updateData(PlaybackModelManage.videoThumbList);
                                Log.d(TAG, "lastVideoSize: "+lastVideoSize);
                            }
                        } else if(requestType.equals("Photo")){
                            if(lastImageSize< PlaybackModelManage.imageThumbList.size()){
                                // 可以去更新视图
                                lastImageSize = PlaybackModelManage.imageThumbList.size();
                                playbackModelCallback.updateData(PlaybackModelManage.imageThumbList);
                                Log.d(TAG, "lastImageSize: "+lastImageSize);
                            }
                        }
                        // isLastPage uses >= so that a page larger than expected still ends the load.
                        if(isLastPage){
                            playbackModelCallback.loadDataFinish();
                        }
                    }
                });
                break;
            case 62: // 删除单个文件结果
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reports the single deletion first and counts it afterwards; position and
                        // fileMap are read when the post runs.
                        playbackModelCallback.delFileSuccess(position, fileMap);
                        Log.d(TAG, "123->  deleteFile result position=" + position + "   fileMap.size=" + fileMap.size());
                        resultCode = 0;//请求删除文件，删除该文件成功，开始删除下一个文件
                        boolean allDone = countDeleteResult();
                        if (allDone) {//删除所有文件完成，不传删除文件个数了
                            playbackModelCallback.delFileSuccess(-100, fileMap);
                        }
                    }
                });

                Log.d(TAG, "onChannelEvent: delete a file");
                break;
            case 63:
                Log.d(TAG, "onChannelEvent: delete all type file");
                break;
            case 55: // 系统工作状态
                // param must be a SyncStateMessageStr; its mode, state, event and pasttime are
                // copied into the bean posted to the preview callback.
                SyncStateMessageStr messageStr = (SyncStateMessageStr) param;
                Log.d(TAG, "onChannelEvent: 获取系统工作状态 (SyncStateMessageStr) param="+messageStr.toString());
                final SSystemWorkState sSystemWorkState = new SSystemWorkState(messageStr.mode, messageStr.state, messageStr.event, messageStr.pasttime);
                Log.d(TAG, "----------" + sSystemWorkState.toString());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (previewModelCallback != null) {
                            previewModelCallback.getSysWorkstateSuccess(sSystemWorkState);
                        }
                    }
                });
                break;
            default:
                break;

        }
    }


    private ArrayList<SSFileInfoBean> parseGetFileList(JSONArray info_list_json_array) {
        ArrayList<SSFileInfoBean> thumbList = new ArrayList<>();
        if (info_list_json_array != null) {
            for (int i = 0; i < info_list_json_array.length(); i++) {
                try {
                    JSONObject fileListObject = new JSONObject(info_list_json_array.get(i).toString());
                    String path = fileListObject.getString("fileName");
                    if (path == null || path.trim().equals("")) continue;
                    if (requestType.equals("Video") && Objects.requireNonNull(SSFileUtil.getPathSuffix(path)).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                        SSFileInfoBean fileInfoBean = new SSFileInfoBean(path);
                        fileInfoBean.setVideoTime(fileListObject.getString("fileTimeLong"));
                        fileInfoBean.setCreateTime(fileListObject.getString("fileCreateTime"));
                        fileInfoBean.setFileSize(fileListObject.getString("fileSize"));
                        // 无论4k还是H.264都是MP4，所以验证下载需要根据不同的名称进行下载验证
                        boolean isLocalExists = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPathLRV());
                        fileInfoBean.setDownloaded(isLocalExists);
                        thumbList.add(fileInfoBean);
                    } else if (requestType.equals("Photo") && (Objects.requireNonNull(SSFileUtil.getPathSuffix(path)).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name())) | (Objects.requireNonNull(SSFileUtil.getPathSuffix(path)).toLowerCase().equals(SSConstant.SSFileFormat.dng.name()))) {
                        SSFileInfoBean fileInfoBean = new SSFileInfoBean(path);
                        fileInfoBean.setCreateTime(fileListObject.getString("fileCreateTime"));
                        fileInfoBean.setFileSize(fileListObject.getString("fileSize"));
                        fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()));
                        thumbList.add(fileInfoBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            Log.d(TAG , "thumbList size: "+thumbList.size());
        }
        return thumbList;
    }

    /**
     * Sorts each page entry into the shared lists by suffix alone, whatever requestType is. mp4
     * entries go to videoThumbList with video time, create time and size; jpg entries go to
     * imageThumbList. Other suffixes, such as dng, are dropped.
     */
    private void parseGetFileInfo(JSONArray info_list_json_array) {
        if (info_list_json_array != null) {
            HashSet<String> cameraLrvFile = new HashSet<>();

            for (int i = 0; i < info_list_json_array.length(); i++) {
                try {
                    // Each element is reparsed from its string form. A malformed element or a
                    // missing key throws JSONException, which skips only that entry.
                    JSONObject fileListObject = new JSONObject(info_list_json_array.get(i).toString());
                    String path = fileListObject.getString("fileName");
                    SSFileInfoBean fileInfoBean = new SSFileInfoBean(path);
                    Log.d(TAG, "parseGetFileInfo: "+fileInfoBean.toString());
                    if (path == null || path.trim().equals("")) continue;
                    if (Objects.requireNonNull(SSFileUtil.getPathSuffix(path)).toLowerCase().equals(SSConstant.SSFileFormat.mp4.name())) {
                        fileInfoBean.setVideoTime(fileListObject.getString("fileTimeLong"));
                        fileInfoBean.setCreateTime(fileListObject.getString("fileCreateTime"));
                        fileInfoBean.setFileSize(fileListObject.getString("fileSize"));
                        // 无论4k还是H.264都是MP4，所以验证下载需要根据不同的名称进行下载验证
                        boolean isLocalExists = SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()) || SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPathLRV());
                        fileInfoBean.setDownloaded(isLocalExists);
                        PlaybackModelManage.videoThumbList.add(fileInfoBean);
                    }

                    // Checked separately from the mp4 branch. Since a suffix matches at most one
                    // of the two, each entry lands in at most one list.
                    if(Objects.requireNonNull(SSFileUtil.getPathSuffix(path)).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name())){
                        fileInfoBean.setCreateTime(fileListObject.getString("fileCreateTime"));
                        fileInfoBean.setFileSize(fileListObject.getString("fileSize"));
                        fileInfoBean.setDownloaded(SSFileUtil.isFileLocalExists(fileInfoBean.getLocalPath()));
                        PlaybackModelManage.imageThumbList.add(fileInfoBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            Log.d(TAG , "PlaybackModelManage.videoThumbList size: "+PlaybackModelManage.videoThumbList.size());
            Log.d(TAG , "PlaybackModelManage.imageThumbList size: "+PlaybackModelManage.imageThumbList.size());
        }
    }
}
