/*
 * Connects a playback screen to the camera's command and data channels and turns each asynchronous
 * channel event back into a callback on ISSPlaybackModelCallback. Listing is a chain: loadData
 * asks for the file count, event 59 starts paged list requests, and each event 60 page is filtered
 * by requestType and handed to updateData. Thumbnails go from loadThumb to event 37, which fetches
 * the file, and then to event 514, which delivers it. The single-value fields (requestType,
 * originfileInfo, fileInfo, ssFileInfoBeans) each hold only the context of the latest request of
 * their kind.
 */
package com.ralrovo.ui.playback;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.ralvelix.model.AmbaCmdModel;
import com.ralvelix.model.AmbaDataModel;
import com.ralvelix.socket.AmbaRequestCallback;
import com.ralvelix.socket.IChannelListener;
import com.ralvelix.ui.playback.AmbaPlaybackUtil;
import com.selnelor.dv.biz.HiDefine;
import com.selnelor.dv.filebrowser.obj.MediaModel;
import com.selnelor.dv.imagelookover.StorageValue;
import com.selnelor.dv.live.SyncStateMessageStr;
import com.ralrovo.Interface.ISSPlaybackModel;
import com.ralrovo.Interface.ISSPlaybackModelCallback;
import com.ralrovo.SSConstant;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.bean.SSRemoteFileInfo;
import com.ralrovo.util.SSFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Playback model for the Amba camera protocol. Requests go out through AmbaCmdModel and
 * AmbaDataModel, and their results arrive later in onChannelEvent, keyed by eventId. Every UI
 * callback is posted through mHandler.
 */
public class AmbaPlaybackModel implements ISSPlaybackModel, IChannelListener {
    private static final String TAG_DEBUG = "yunqi_debug";
    /**
     * Page size for list requests: each request covers at most 25 indices, so its inclusive end
     * index is nStart + 24.
     */
    private final int fileInfoLoopSize = 25;
    private static final int PAGECOUNT = 100;
    private String requestType;
    public boolean isFileListLoading = false;
    private int curIndex = 0;
    /**
     * Keyed by the short name of a remote path passed to loadThumb, holding the view that should
     * receive its thumbnail. A later loadThumb with the same short name replaces the entry.
     */
    private HashMap<String, ImageView> imageViewHashMap = new HashMap<>();
    /**
     * Same key as imageViewHashMap, but the value is the full remote path. Every thumbnail-ready
     * branch checks for a non-null entry here before it calls loadThumbSucc.
     */
    private HashMap<String, String> positionHashMap = new HashMap<>();
    private ISSPlaybackModelCallback playbackModelCallback;
    private int pathId = 0;
    /**
     * Bean from the latest loadFileInfo call. Event 69 reports its answer against this bean, so
     * overlapping calls all report against the last one.
     */
    private SSFileInfoBean originfileInfo;
    /**
     * Total set by event 59; event 60 compares the running mCurLoadFileCount against it to detect
     * the last page.
     */
    private int mFileCount = 0;
    private int mCurLoadFileCount = 0;
    private Handler mHandler;
    /**
     * Saved by delFile and passed back unchanged to delFileSucc when event 62 arrives.
     */
    ArrayList<SSFileInfoBean> ssFileInfoBeans;
    SSFileInfoBean fileInfo;
    /**
     * getInstance(this) registers this instance as the channel listener, and the data connection
     * is opened; the connect outcome is only logged. The no-argument Handler binds to the
     * constructing thread's Looper, so callbacks run on that thread, and the thread must have a
     * Looper (the main thread does).
     */
    public AmbaPlaybackModel(ISSPlaybackModelCallback playbackModelCallback) {
        this.playbackModelCallback = playbackModelCallback;
        AmbaDataModel ambaDataModel = AmbaDataModel.getInstance(this);
        ambaDataModel.connect(new AmbaRequestCallback() {
            @Override
            public void success() {
                Log.e("ambaDataModel", "connect succ");
            }

            @Override
            public void failure() {
                Log.e("ambaDataModel", "connect failure");
            }
        });
        mHandler = new Handler();
    }

    /**
     * selfGetFileInfoList passes an inclusive end index as count, so this guard fails only when
     * the start lies past that end. The page itself arrives later as event 60.
     */
    private void getFileInfoList(int nStart, int count, final AmbaRequestCallback ambaRequestCallback) {
        if (nStart > count) {
            ambaRequestCallback.failure();
            return;
        }
        AmbaCmdModel ambaCmdModel = AmbaCmdModel.getInstance(this);
        ambaCmdModel.getFileInfoList(nStart, count, ambaRequestCallback);
    }

    /**
     * Requests the list one page at a time by recursing from each success. For example, 60 files
     * give (0,59), which requests 0..24, then (25,59) requests 25..49, then (50,59) requests
     * 50..59. The next call is (75,59), whose negative len clears isFileListLoading and ends the
     * chain.
     */
    private void selfGetFileInfoList(final int nStart, final int stop) {
        final int len = stop - nStart;
        if (len < 0) {
            this.isFileListLoading = false;
            return;
        }
        // len is the remaining count minus one, so paging starts when more than 25 indices remain;
        // the end index is then capped at nStart + 24.
        boolean needPaging = (len > fileInfoLoopSize - 1) ? true : false;
        Log.e("ambaPlayback", "获取文件列表selfGetFileInfoList"
                + " start=" + nStart + "  1111111111");
        getFileInfoList(nStart, needPaging ? (nStart + fileInfoLoopSize - 1) : stop,
                new AmbaRequestCallback() {
                    @Override
                    public void success() {
                        Log.d(TAG_DEBUG, "onSuccess: getFileInfoList");

                        // Advances by a full page even after the last short request, which makes
                        // len negative on the next call. A failure instead stops the chain and
                        // posts loadDataError.
                        selfGetFileInfoList(nStart + fileInfoLoopSize, stop);
                    }

                    @Override
                    public void failure() {
                        Log.d(TAG_DEBUG, "onFailure: getFileInfoList");
                        isFileListLoading = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                playbackModelCallback.loadDataError(new Exception());
                            }
                        });
                    }
                }
        );
    }


    private void getFileCount(final AmbaRequestCallback ambaRequestCallback) {
        Log.e("ambaPlayback", "获取文件个数getFileCount" + "000000");
        AmbaCmdModel ambaCmdModel = AmbaCmdModel.getInstance(this);
        ambaCmdModel.getFileCount(ambaRequestCallback);
    }

    public void pullRemoteList(AmbaRequestCallback ambaRequestCallback) {
        getFileCount(ambaRequestCallback);
    }

    /**
     * startLoadData runs synchronously on the caller's thread. The count comes back as event 59,
     * so the success callback has nothing to do. requestType must be set here before any event 60
     * arrives, because the page filter calls equals on it.
     */
    @Override
    public void loadData(String type) {
        requestType = type;
        curIndex = 0;
        playbackModelCallback.startLoadData();
        this.pullRemoteList(new AmbaRequestCallback() {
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
    }

    @Override
    public void loadThumb(String filePath, String saveFilePath, int viewPosition, ImageView view) {
        //存放ImageViewHolder
        if (TextUtils.isEmpty(filePath))
            return;
        // Both maps are filled before the suffix check, so a path that is neither mp4 nor jpg is
        // still recorded although no request is sent.
        imageViewHashMap.put(SSFileUtil.pathShortName(filePath), view);
        positionHashMap.put(SSFileUtil.pathShortName(filePath), filePath);
        String ambaCmdMode = "";
        // The suffix test is case-insensitive, so "A.MP4" also gets the idr mode. A dng or any
        // other suffix leaves the mode empty and returns.
        if (filePath.toLowerCase().endsWith("mp4")) {
            ambaCmdMode = "idr";
        } else if (filePath.toLowerCase().endsWith("jpg")) {
            ambaCmdMode = "thumb";
        }
        if (TextUtils.isEmpty(ambaCmdMode))
            return;
        final String currentDownloadFileLocalPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(filePath);
        File file = new File(currentDownloadFileLocalPath);
        // A cached copy skips the camera. The lookup uses the short name of the local cache path,
        // so it finds the entry only when that name equals the remote path's short name.
        if (file.exists()) {
            Log.e("ambaPlayback", "文件存在111");
            //主动通知UI更新
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (positionHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)) != null)
                        playbackModelCallback.loadThumbSucc(currentDownloadFileLocalPath, imageViewHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)), positionHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)));

                }
            });
        } else {
            // The thumbnail does not come through this callback: the camera answers with event 37,
            // which starts the data transfer, and case 514 hands the finished file to the UI.
            AmbaCmdModel model = AmbaCmdModel.getInstance(this);
            model.getThumb(filePath, ambaCmdMode, new AmbaRequestCallback() {
                @Override
                public void success() {
                    Log.e("AmabaPalybackMode", "getThumb:success");
                }

                @Override
                public void failure() {
                    Log.e("AmabaPalybackMode", "getThumb:failure");
                }
            });
        }
    }

    @Override
    public void loadFileInfo(SSFileInfoBean fileInfoBean) {
        originfileInfo = fileInfoBean;
        AmbaCmdModel model = AmbaCmdModel.getInstance(this);
        model.getFileInfo(fileInfoBean.getOriginPath(), new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {

            }
        });

    }

    @Override
    public void delFile(SSFileInfoBean ssFileInfoBean, ArrayList<SSFileInfoBean> beans) {
        // Both values are kept for event 62, which passes them to delFileSucc. A second delFile
        // before that event overwrites them.
        fileInfo = ssFileInfoBean;
        ssFileInfoBeans = beans;
        AmbaCmdModel model = AmbaCmdModel.getInstance(this);
        model.deleteFile(ssFileInfoBean.getOriginPath(), new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {

            }
        });
    }

    // 从摄像机获取附件
    private void getFileAsync(String filePath, long offSet, final AmbaRequestCallback ambaRequestCallback) {
        // An empty path or a non-positive offset is rejected through the callback. Otherwise the
        // request goes to the data channel, and case 514 handles its completion.
        if (TextUtils.isEmpty(filePath) | offSet <= 0) {
            ambaRequestCallback.failure();
            return;
        }
        AmbaDataModel.getInstance(this).getFileAsync(filePath, offSet);
    }


    @Override
    public void onChannelEvent(int eventId, Object message, String... arg) {
        Log.e("AmabaPalybackMode", "onChannelEvent-----type=" + eventId + " param=" + message);
        // Case 55 only casts the message and case 63 only logs; neither changes state or notifies
        // the UI.
        switch (eventId) {
            case 55:
                SyncStateMessageStr syncStateMessageStr = (SyncStateMessageStr) message;

                break;
            case 59: // file count
                // arg[0] carries the count as text. An empty string leaves all state unchanged,
                // and non-numeric text makes parseInt throw.
                String strFileCount = arg[0];
                if (!TextUtils.isEmpty(strFileCount)) {
                    isFileListLoading = true;
                    mFileCount = Integer.parseInt(strFileCount);
                    mCurLoadFileCount = 0;

                    int nFileCount = mFileCount;
                    if (nFileCount > 0) {
                        // Indices are zero-based and the end is inclusive, so N files request
                        // 0..N-1.
                        selfGetFileInfoList(0, nFileCount - 1);
                    } else if (nFileCount == 0) {
                        isFileListLoading = false;
                        // Zero files finish the load at once, with no updateData call.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                playbackModelCallback.loadDataFinish();
                            }
                        });

                    }
                }

                break;
            case 60: // file info list page
                final JSONArray fileInfos = (JSONArray) message;
                // Every entry in the page is counted, including those the type filter drops below,
                // so the total can still reach mFileCount. For example, 60 files in pages of 25,
                // 25 and 10 reach 60 only on the third page, and only then is loadDataFinish
                // posted.
                mCurLoadFileCount += fileInfos.length();
                final boolean isLastPage = mCurLoadFileCount == mFileCount;
                ArrayList<SSFileInfoBean> beanArrayList = new ArrayList<>();
                if (fileInfos != null) {
                    for (int i = 0; i < fileInfos.length(); i++) {
                        try {
                            // Each element is reparsed from its string form. An element missing
                            // any key read below throws JSONException, and only that element is
                            // skipped.
                            JSONObject jsonObject = new JSONObject(fileInfos.get(i).toString());
                            String path = jsonObject.getString("fileName");
                            if (path == null || path.trim().equals("")) continue;
                            // Video keeps only mp4 entries and reads video time, creation time and
                            // size. An entry counts as downloaded if a local copy exists at either
                            // getLocalPath or getLocalPathLRV.
                            if (requestType.equals("Video") && SSFileUtil.getPathSuffix(path).toLowerCase()
                                    .equals(SSConstant.SSFileFormat.mp4.name())) {
                                SSFileInfoBean bean = new SSFileInfoBean(path);
                                bean.setVideoTime(jsonObject.getString("fileTimeLong"));
                                bean.setCreateTime(jsonObject.getString("fileCreateTime"));
                                bean.setFileSize(jsonObject.getString("fileSize"));
                                bean.setDownloaded(SSFileUtil.isFileLocalExists(bean.getLocalPath()) ||
                                        SSFileUtil.isFileLocalExists(bean.getLocalPathLRV()));
                                beanArrayList.add(bean);
                            }

                            // Photo keeps jpg and dng entries and reads no other fields, so only
                            // fileName must be present.
                            if (requestType.equals("Photo") &&
                                    (SSFileUtil.getPathSuffix(path).toLowerCase().equals(SSConstant.SSFileFormat.jpg.name()) |
                                    SSFileUtil.getPathSuffix(path).toLowerCase().equals(SSConstant.SSFileFormat.dng.name()))) {
                                SSFileInfoBean bean = new SSFileInfoBean(path);
                                bean.setDownloaded(SSFileUtil.isFileLocalExists(bean.getLocalPath()));
                                beanArrayList.add(bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // Each page is posted separately, even when filtering left it empty, so one
                    // load produces several updateData calls.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            playbackModelCallback.updateData(beanArrayList);
                            if (isLastPage) {
                                playbackModelCallback.loadDataFinish();
                            }
                        }
                    });
                }

                break;
            case 37: // get file: remote path and size
                final String availableFileId = arg[0];
                // arg[1] is parsed and passed to getFileAsync as the offset, which rejects values
                // below 1.
                int ID = Integer.parseInt(arg[1]);
                final String currentDownloadFileLocalPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(availableFileId);
                File file = new File(currentDownloadFileLocalPath);
                // A cached file is delivered at once, using the same short-name lookup as
                // loadThumb.
                if (file.exists()) {
                    Log.e("ambaPlayback", "文件存在333");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (positionHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)) != null)
                                playbackModelCallback.loadThumbSucc(currentDownloadFileLocalPath, imageViewHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)), positionHashMap.get(SSFileUtil.pathShortName(currentDownloadFileLocalPath)));
                        }
                    });
                } else {
                    Log.e("ambaPlayback", "文件不存在222");
                    getFileAsync(currentDownloadFileLocalPath, ID, new AmbaRequestCallback() {

                        @Override
                        public void success() {
                            Log.e("AmbaPlaybackModel", "get thumb:Success=");
                        }

                        @Override
                        public void failure() {

                            Log.d("AmbaPlaybackModel", "failure: get thumb failure");
                        }
                    });
                }

                break;
            case 514: // file download finished
                final String path = (String) message;
                Log.e("AmbaPlaybackModel", "DATA_CHANNEL_EVENT_GET_FINISH:path=" + path);
                Log.d(TAG_DEBUG, "onChannelEvent: DATA_CHANNEL_EVENT_GET_FINISH:" + path);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A path whose short name loadThumb never registered is ignored.
                        if (positionHashMap.get(SSFileUtil.pathShortName(path)) != null)
                            playbackModelCallback.loadThumbSucc(path, imageViewHashMap.get(SSFileUtil.pathShortName(path)), positionHashMap.get(SSFileUtil.pathShortName(path)));
                    }
                });
                break;
            case 69://查询文件信息
                final SSRemoteFileInfo ssRemoteFileInfo = new SSRemoteFileInfo();
                // The message is a ';'-separated record read as path, creation time, time and
                // size. For example, "a;b;c;d" fills all four fields; fewer than four fields
                // throws ArrayIndexOutOfBoundsException.
                String[] strings = ((String) message).split(";");
                ssRemoteFileInfo.setPath(strings[0]);
                ssRemoteFileInfo.setCreateTime(strings[1]);
                ssRemoteFileInfo.setTime(strings[2]);
                ssRemoteFileInfo.setSize(strings[3]);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playbackModelCallback.loadFileInfoSucc(originfileInfo, ssRemoteFileInfo);
                    }
                });
                Log.d(TAG_DEBUG, "onChannelEvent: GetFileInfo: " + message);
                break;
            case 62://删除一个文件
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        playbackModelCallback.delFileSucc(fileInfo, ssFileInfoBeans);
                    }
                });
                Log.d(TAG_DEBUG, "onChannelEvent: delete a file");
                break;
            case 63: //删除所有文件
                Log.d(TAG_DEBUG, "onChannelEvent: delete all type file");
                break;
            case 68: // all file paths
                // Each path is appended to the static StorageValue.pathConnectionArrayList, which
                // is not cleared here, so a repeated event adds the paths again.
                ArrayList<String> list = (ArrayList<String>) message;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        MediaModel mediaModel = new MediaModel();
                        mediaModel.setPath(list.get(i));
                        HiDefine.PathConnection connection = new HiDefine.PathConnection();
                        connection.strPath = list.get(i);
                        connection.mediaModel = mediaModel;
                        StorageValue.pathConnectionArrayList.add(connection);
                    }
                }
                break;
        }
    }
}
