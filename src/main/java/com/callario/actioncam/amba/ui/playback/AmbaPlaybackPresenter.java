/*
 * Loads the camera's remote media list and thumbnails for the playback screen, and reacts to
 * storage events. It talks to the camera through singleton command and data channel models, and
 * the replies come back through onChannelEvent rather than through the request callbacks. Results
 * go into both the activity's pathConnectionArrayList and StorageValue.pathConnectionArrayList.
 * For the list, pullRemoteList clears state and asks for the file count, and the count reply
 * starts selfGetFileInfoList, which requests file info in chunks until an END message on
 * updateHandler reverses the lists and refreshes the screen. For thumbnails, downloadThumb
 * registers the phone's WiFi address and then works through downloadArray one head at a time: a
 * thumb request on the command channel, a file fetch on the data channel, then decoding into the
 * LRU cache.
 */
package com.callario.actioncam.amba.ui.playback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.Toast;

import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.playback.remote.photo.AmbaRemotePhotoActivity;
import com.callario.actioncam.amba.ui.playback.remote.video.AmbaRemoteVideoActivity;
import com.callario.actioncam.selnelor.dv.biz.HiDefine;
import com.callario.actioncam.selnelor.dv.filebrowser.obj.MediaModel;
import com.callario.actioncam.selnelor.dv.imagelookover.StorageValue;
import com.callario.actioncam.selnelor.dv.live.SyncStateMessageStr;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the channel listener of both models, so every reply and camera event arrives in
 * onChannelEvent; most request callbacks passed from here are empty.
 */
public class AmbaPlaybackPresenter implements IChannelListener {
    /**
     * Message codes posted to updateHandler around a chunked file-info load; only the END code
     * triggers work, and the START code is only logged.
     */
    public static final int GET_FILE_INFO_LIST_START_HANDLER_WHAT = 10210;
    public static final int GET_FILE_INFO_LIST_END_HANDLER_WHAT = 10211;

    private AmbaPlaybackActivity ambaPlaybackActivity;

    private AmbaCmdModel ambaCmdModel;
    private AmbaDataModel ambaDataModel;

    /**
     * Set to true only when a storage-mounted event starts a reload; nothing shown here resets it.
     */
    public boolean isDetectSDMount = false;
    /**
     * Stays null until initBitmapCache runs, and until then add, remove and get on the cache do
     * nothing or return null.
     */
    private LruCache<String, Bitmap> bitmapLruCache;
    /**
     * Queue of remote paths whose thumbnails are still pending; index 0 is the one being fetched,
     * and each completion event removes it.
     */
    private ArrayList<String> downloadArray = new ArrayList<>();
    /**
     * Mirrors downloadArray.size() after each change.
     */
    private int downloadCount = 0;
    /**
     * Running id given to each entry built from a file-info reply.
     */
    private int pathId = 0;

    public AmbaPlaybackPresenter(AmbaPlaybackActivity ambaPlaybackActivity) {
        this.ambaPlaybackActivity = ambaPlaybackActivity;
        // Both models use the same address on different ports and get this presenter as their
        // listener.
        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, this);
        ambaDataModel = AmbaDataModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_DATA_PORT, this);
        ambaDataModel.setChannelListener(this);
        // Only the data channel is connected here, and its result callbacks are empty, so a failed
        // connect goes unreported.
        if (!ambaDataModel.isConnected()) {
            ambaDataModel.connect(new AmbaRequestCallback() {
                @Override
                public void success() {

                }

                @Override
                public void failure() {

                }
            });
        }
    }

    /**
     * Bound to the looper of the thread that constructs the presenter, so START and END handling
     * runs on that thread no matter which thread posts them.
     */
    public Handler updateHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case GET_FILE_INFO_LIST_START_HANDLER_WHAT:
                    Log.d("yunqi_debug", "get file info list start");
                    break;

                case GET_FILE_INFO_LIST_END_HANDLER_WHAT:
                    try {
                        // Reverses the order in which the chunks appended entries; this is done
                        // once, after the last chunk, so both lists end up in the same order.
                        Collections.reverse(ambaPlaybackActivity.pathConnectionArrayList);
                        Collections.reverse(StorageValue.pathConnectionArrayList);
                    } catch (ConcurrentModificationException e) {
                        e.printStackTrace();
                    }
                    Log.d("yunqi_debug", "get file info list end");
                    ambaPlaybackActivity.dismissProgressDialog();
                    // The list is redrawn before thumbnail loading starts, so the thumbnails have
                    // rows to attach to.
                    ambaPlaybackActivity.updateAllInfoList(false);
                    ambaPlaybackActivity.startLoadThumb();
                    break;
            }
        }
    };

    /**
     * Span added to a chunk's start index; because the end index is inclusive, each request covers
     * 26 entries.
     */
    private final int fileInfoLoopSize = 25;
    /**
     * Set to true when a count reply arrives, and back to false on an empty count, at the end of
     * paging or on a chunk failure.
     */
    public boolean isFileListLoading = false;

    @Override
    public void onChannelEvent(int event, Object object, String... params) {
        switch (event) {
            case CMD_CHANNEL_EVENT_DELETE_FILE:
                Log.d("yunqi_debug", "onChannelEvent: delete a file");
                // falls through
            case CMD_CHANNEL_EVENT_DELETE_ALL_TYPE_FILE:
                Log.d("yunqi_debug", "onChannelEvent: delete all type file");
                break;
            case DATA_CHANNEL_EVENT_GET_FINISH:
                // The path reported by the data channel; it serves as the bitmap cache key and is
                // passed to the activity so it can match the row.
                String filePath = (String) object;

                Log.d("yunqi_debug", "onChannelEvent: DATA_CHANNEL_EVENT_GET_FINISH:" + filePath);

                String newFilepath = filePath;

                Bitmap bitmap = AmbaPlaybackUtil.decodeLocalFileToBitmap(newFilepath);

                addBitmapCache(newFilepath, bitmap);

                ambaPlaybackActivity.updateThumbInfo(filePath);

                //进行下一个thumb下载
                downloadArray.remove(0);
                downloadCount = downloadArray.size();
                if (downloadCount > 0) {
                    downloadArrayTopFile(downloadArray, new AmbaRequestCallback() {
                        @Override
                        public void success() {
                        }

                        @Override
                        public void failure() {
                        }
                    });
                }

                break;

            // Does the same work as the finish event, but takes the path from the queue head
            // instead of the event object: the cache key is the head converted to its local cache
            // path, while updateThumbInfo gets the raw head. An empty queue is ignored.
            case 136:
                if (downloadArray.size() != 0) {
                    String oldfilepath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(downloadArray.get(0));
                    Bitmap newbitmap = AmbaPlaybackUtil.decodeLocalFileToBitmap(oldfilepath);
                    addBitmapCache(oldfilepath, newbitmap);
                    ambaPlaybackActivity.updateThumbInfo(downloadArray.get(0));
                    downloadArray.remove(0);
                    downloadCount = downloadArray.size();
                    if (downloadCount > 0) {
                        downloadArrayTopFile(downloadArray, new AmbaRequestCallback() {
                            @Override
                            public void success() {
                            }

                            @Override
                            public void failure() {
                            }
                        });
                    }
                }
                break;


            // file count
            case CMD_CHANNEL_EVENT_GET_FILE_COUNT:

                // The count arrives as a decimal string in params[0]; an empty string changes
                // nothing.
                String count = params[0];

                if (!TextUtils.isEmpty(count)) {
                    isFileListLoading = true;
                    int fileCount = Integer.parseInt(count);
                    Log.d("yunqi_debug", "onChannelEvent: count: " + fileCount);
                    if (fileCount > 0) {
                        // Indices are zero-based and inclusive, so a count of 60 pages through
                        // 0..59.
                        selfGetFileInfoList(0, fileCount - 1);
                    } else if (fileCount == 0) {
                        // With zero files no paging starts and no END message is posted, so the
                        // lists are neither reversed nor redrawn; only the dialog is closed.
                        ambaPlaybackActivity.runOnUiThread(() -> ambaPlaybackActivity.dismissProgressDialog());
                        isFileListLoading = false;
                    }
                }

                break;

            // file list
            case CMD_CHANNEL_EVENT_GET_FILE_LIST:

                // Entries built from this reply carry only a path, with no nPathID or media
                // metadata.
                ArrayList<String> list = (ArrayList<String>) object;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        MediaModel mediaModel = new MediaModel();
                        mediaModel.setPath(list.get(i));

                        HiDefine.PathConnection pathConnection = new HiDefine.PathConnection();
                        pathConnection.strPath = list.get(i);
                        pathConnection.mediaModel = mediaModel;

                        ambaPlaybackActivity.pathConnectionArrayList.add(pathConnection);
                        StorageValue.pathConnectionArrayList.add(pathConnection);
                    }
                }

                break;

            // file info list
            case CMD_CHANNEL_EVENT_GET_FILE_LIST_INFO_IOS:
                JSONArray jsonArray = (JSONArray) object;
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // Each element is parsed again from its string form; a missing key
                            // throws JSONException, which skips only that element and keeps the
                            // rest of the chunk.
                            JSONObject json = new JSONObject(jsonArray.get(i).toString());
                            String fileName = json.getString("fileName");
                            String fileCreateTime = json.getString("fileCreateTime");
                            String fileTimeLong = json.getString("fileTimeLong");
                            String fileSize = json.getString("fileSize");
                            MediaModel mediaModel = new MediaModel();
                            mediaModel.setPath(fileName);
                            mediaModel.setCreate(fileCreateTime);
                            mediaModel.setSize(Long.parseLong(fileSize));
                            mediaModel.setTime(Integer.parseInt(fileTimeLong));
                            HiDefine.PathConnection pathConnection = new HiDefine.PathConnection();
                            pathConnection.strPath = fileName;
                            // The counter carries on across chunks and across reloads, since
                            // nothing shown resets it: 60 files get ids 0..59, and a second pull
                            // gets 60..119.
                            pathConnection.nPathID = pathId++;
                            pathConnection.bSelect = false;
                            pathConnection.mediaModel = mediaModel;

                            ambaPlaybackActivity.pathConnectionArrayList.add(pathConnection);
                            StorageValue.pathConnectionArrayList.add(pathConnection);

                            Log.d("yunqi_debug", "onChannelEvent: " + String.format("index:%s, fileName:%s, fileCreateTime:%s, fileSize:%s", i, fileName, fileCreateTime, fileSize));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }

                break;

            // file info
            case CMD_CHANNEL_EVENT_GET_FILE_INFO:

                Log.d("yunqi_debug", "onChannelEvent: GetFileInfo: " + (String) object);

                break;

            // thumb ready on the camera: fetch it over the data channel
            case CMD_CHANNEL_EVENT_GET_THUMB:
                // params[0] holds the camera-side path and params[1] its byte size, parsed as an
                // int and widened to long for getFileAsync.
                String oldfile = params[0];
                int filesize = Integer.parseInt(params[1]);
                // The camera path is converted with remotePathExchangeLocalCache_dcf before the
                // data-channel request; the finish event then reports the path used as the cache
                // key.
                getFileAsync(AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(oldfile), filesize, new AmbaRequestCallback() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void failure() {
                        Log.d("yunqi_debug", "failure: get thumb failure");
                    }
                });
                break;


            // camera state message
            case CMD_CHANNEL_EVENT_GET_SYSTEM_WORK_STATE:
                SyncStateMessageStr syncStateMsg = (SyncStateMessageStr) object;
                // Moved to the UI thread because sdStateListen shows toasts and clears the list
                // the activity displays.
                ambaPlaybackActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sdStateListen(syncStateMsg);
                    }
                });
                break;
        }
    }

    private void sdStateListen(SyncStateMessageStr msg) {
        if (msg == null) {
            return;
        }

        // storage removed or not usable
        boolean sdStoreError = false;
        if (msg.event == -268369663L
                | msg.event == 4026597633L) {
            sdStoreError = true;
        }

        if (sdStoreError) {
            Toast.makeText(ambaPlaybackActivity, ambaPlaybackActivity.getString(R.string.event_sdcard_remove),
                    Toast.LENGTH_SHORT)
                    .show();
            // The activity's list is cleared in place, but StorageValue gets a new list, so any
            // code still holding the old StorageValue list keeps its entries.
            ambaPlaybackActivity.pathConnectionArrayList.clear();
            StorageValue.pathConnectionArrayList = new ArrayList<>();
            initBitmapCache();
            AmbaPlaybackUtil.cleanCacheFile();
            ambaPlaybackActivity.updateAllInfoList(true);
        } else if (msg.event == 939589634L) {
            // storage mounted
            Toast.makeText(ambaPlaybackActivity, ambaPlaybackActivity.getString(R.string.event_sdcard_mounted),
                    Toast.LENGTH_SHORT)
                    .show();
            isDetectSDMount = true;
            // A mount event triggers a full reload with empty callbacks; results arrive through
            // onChannelEvent as with any pull.
            pullRemoteList(new AmbaRequestCallback() {
                @Override
                public void success() {
                }

                @Override
                public void failure() {
                }
            });
        }
    }

    /**
     * Sends only the head of the list; advancing to the next entry is left to the completion
     * events in onChannelEvent. A null list fails the callback, while a null head returns without
     * calling it.
     */
    private void downloadArrayTopFile(ArrayList<String> paths, AmbaRequestCallback ambaRequestCallback) {
        if (paths == null) {
            ambaRequestCallback.failure();
            return;
        }

        String top = paths.get(0);

        if (top == null) {
            return;
        }

        prepareDownloadThumb(top, ambaRequestCallback);
    }

    @Deprecated
    public void clearDownloadArray() {
        // Swaps in a new empty queue rather than clearing the old one, and lowers the activity's
        // loading flag.
        downloadArray = new ArrayList<>();
        ambaPlaybackActivity.isLoadingThumb = false;
    }


    /**
     * An empty or null list returns without calling the callback; otherwise the client info must
     * be accepted before any thumbnail is requested.
     */
    public void downloadThumb(ArrayList<String> paths, AmbaRequestCallback ambaRequestCallback) {
        if (paths == null || paths.size() < 1) {
            return;
        }

        setClientInfo(new AmbaRequestCallback() {
            @Override
            public void success() {

                // Stores the caller's list itself, so the removals done by completion events
                // consume the caller's list too.
                downloadArray = paths;

                downloadCount = downloadArray.size();

                // The caller's callback is used only for the first head; later heads are requested
                // with empty callbacks.
                downloadArrayTopFile(paths, ambaRequestCallback);

            }

            @Override
            public void failure() {
                ambaRequestCallback.failure();
            }
        });
    }

    /**
     * The callback is used only when the arguments are rejected; a successful transfer is reported
     * as a finish event in onChannelEvent, not through this callback.
     */
    private void getFileAsync(String filepath, long filesize, AmbaRequestCallback ambaRequestCallback) {
        if (TextUtils.isEmpty(filepath) | filesize <= 0) {
            ambaRequestCallback.failure();
            return;
        }
        ambaDataModel.getFileAsync(filepath, filesize);
    }

    /**
     * Only the command channel is disconnected here; the data model is left as it is.
     */
    public void disconnect() {
        ambaCmdModel.disConnect();
    }

    /**
     * The check runs on the calling thread and its result is returned at once, while the warning
     * toast is posted to the UI thread.
     */
    public boolean isStorageEnough(long allFileSize) {
        boolean isEnough = AmbaPlaybackUtil.isEnoughStorage(allFileSize);

        ambaPlaybackActivity.runOnUiThread(() -> {
            if (!isEnough) {
                Toast.makeText(ambaPlaybackActivity, ambaPlaybackActivity.getString(R.string.not_enough_phone_storage), Toast.LENGTH_SHORT).show();
            }
        });



        return isEnough;
    }

    /**
     * Recursive chunked pager: each chunk is requested only after the previous one succeeds, and
     * an empty range (end < start) finishes the load.
     */
    private void selfGetFileInfoList(int start, int end) {

        if (end - start < 0) {
            updateHandler.sendEmptyMessage(GET_FILE_INFO_LIST_END_HANDLER_WHAT);
            isFileListLoading = false;
            return;
        }

        updateHandler.sendEmptyMessage(GET_FILE_INFO_LIST_START_HANDLER_WHAT);

        // Example with 60 files: (0,59) requests 0..25, then (26,59) requests 26..51, then (52,59)
        // requests 52..59 because 7 is not above 25, and (60,59) posts END.
        boolean isBigThanLoopSize = end - start > fileInfoLoopSize;

        getFileInfoList(start, isBigThanLoopSize ? start + fileInfoLoopSize : end, new AmbaRequestCallback() {
            @Override
            public void success() {

                Log.d("yunqi_debug", "onSuccess: getFileInfoList");

                // The next chunk is requested only from this success callback, so chunks never
                // overlap. On failure the paging stops and the END message is posted for the
                // entries loaded so far.
                selfGetFileInfoList(isBigThanLoopSize ? start + fileInfoLoopSize + 1 : end + 1, end);
            }

            @Override
            public void failure() {
                Log.d("yunqi_debug", "onFailure: getFileInfoList");
                updateHandler.sendEmptyMessage(GET_FILE_INFO_LIST_END_HANDLER_WHAT);
                isFileListLoading = false;
            }
        });
    }

    @Deprecated
    private final int fileListLoopSize = 20;

    /**
     * Same paging with a 21-entry step, but a failure here stops without posting END or clearing
     * the loading flag.
     */
    @Deprecated
    private void selfGetFileList(int start, int end) {

        if (end - start < 0) {
            updateHandler.sendEmptyMessage(GET_FILE_INFO_LIST_END_HANDLER_WHAT);
            return;
        }

        updateHandler.sendEmptyMessage(GET_FILE_INFO_LIST_START_HANDLER_WHAT);

        boolean isBigThanLoopSize = end - start > fileListLoopSize;

        getFileList(start, isBigThanLoopSize ? start + fileListLoopSize : end, new AmbaRequestCallback() {
            @Override
            public void success() {

                Log.d("yunqi_debug", "onSuccess: getFileList");

                selfGetFileList(isBigThanLoopSize ? start + fileListLoopSize + 1 : end + 1, end);
            }

            @Override
            public void failure() {
                Log.d("yunqi_debug", "onFailure: getFileList");
            }
        });
    }

    /**
     * The lists and caches are cleared before the count request is sent, since its reply (through
     * onChannelEvent, on a pool thread) may fill them before this method would return.
     */
    public void pullRemoteList(AmbaRequestCallback ambaRequestCallback) {
        ambaPlaybackActivity.pathConnectionArrayList.clear();
        StorageValue.pathConnectionArrayList = new ArrayList<>();
        initBitmapCache();
        AmbaPlaybackUtil.cleanCacheFile();
        // The reply arrives as the file-count event in onChannelEvent, which starts
        // selfGetFileInfoList.
        getFileCount(ambaRequestCallback);
    }

    private void getFileCount(AmbaRequestCallback ambaRequestCallback) {
        ambaCmdModel.getFileCount(ambaRequestCallback);
    }

    /**
     * Chooses the thumbnail kind from the file extension and asks the camera for it; the file
     * itself comes later through the thumb event.
     */
    private void prepareDownloadThumb(String filepath, AmbaRequestCallback ambaRequestCallback) {
        if (TextUtils.isEmpty(filepath)) {
            return;
        }

        String type = "";
        // The extension check ignores case, so both .MP4 and .mp4 ask for an "idr" thumbnail.
        if (filepath.toLowerCase().endsWith("mp4")) {
            type = "idr";
        } else if (filepath.toLowerCase().endsWith("jpg")) {
            type = "thumb";
        }

        // For any other extension no request is sent and the callback is not called, so no event
        // follows to remove this head from downloadArray.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        ambaCmdModel.getThumb(filepath, type, ambaRequestCallback);
    }

    private void setClientInfo(AmbaRequestCallback ambaRequestCallback) {
        // Sends the phone's WiFi IP to the camera; downloadThumb waits for this to succeed before
        // fetching anything.
        ambaCmdModel.setClientInfo(AmbaPlaybackUtil.getWiFiIpAddress(), ambaRequestCallback);
    }

    /**
     * A reversed range fails at once without contacting the camera; selfGetFileInfoList never
     * passes one, since it checks the range first.
     */
    private void getFileInfoList(int start, int end, AmbaRequestCallback ambaRequestCallback) {
        if (start > end) {
            ambaRequestCallback.failure();
            return;
        }
        ambaCmdModel.getFileInfoList(start, end, ambaRequestCallback);
    }

    private void getFileList(int start, int end, AmbaRequestCallback ambaRequestCallback) {
        if (start > end) {
            ambaRequestCallback.failure();
            return;
        }
        ambaCmdModel.getFileList(start, end, ambaRequestCallback);
    }

    /**
     * The camera's answer arrives as the file-info event, where it is only logged.
     */
    public void getFileInfo(String path, AmbaRequestCallback ambaRequestCallback) {
        if (TextUtils.isEmpty(path)) {
            ambaRequestCallback.failure();
            return;
        }
        ambaCmdModel.getFileInfo(path, ambaRequestCallback);
    }

    /**
     * Type 0 opens the video player and type 1 the photo viewer; any other value does nothing.
     */
    public void dumpToShow(int type, HiDefine.PathConnection pathConnection) {
        if (type == 0) {
            remoteVideoPage(pathConnection);
        } else if (type == 1) {
            remoteImagePage(pathConnection);
        }
    }

    private void remoteVideoPage(HiDefine.PathConnection pathConnection) {
        String filePath = pathConnection.strPath;

        // This check is case-sensitive, unlike the lowercase check in prepareDownloadThumb, so a
        // path ending in "mp4" opens nothing.
        if (!filePath.endsWith("MP4")) {
            return;
        }

        Intent playbackIntent = new Intent(ambaPlaybackActivity, AmbaRemoteVideoActivity.class);
        playbackIntent.putExtra("amba_control_video_param", pathConnection);
        ambaPlaybackActivity.startActivity(playbackIntent);
    }

    private void remoteImagePage(HiDefine.PathConnection pathConnection) {
        String filePath = pathConnection.strPath;

        if (!filePath.endsWith("JPG")) {
            return;
        }

        Intent playbackIntent = new Intent(ambaPlaybackActivity, AmbaRemotePhotoActivity.class);
        playbackIntent.putExtra("amba_control_photo_param", pathConnection);
        ambaPlaybackActivity.startActivity(playbackIntent);
    }

    /**
     * A second call keeps the existing cache and its size and only evicts all entries.
     */
    public void initBitmapCache() {
        if (bitmapLruCache != null) {
            bitmapLruCache.evictAll();
            return;
        }

        // The budget in kilobytes is one eighth of the maximum heap: a 256 MB heap gives 262144 KB
        // / 8 = 32768 KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

        bitmapLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entry cost in kilobytes, matching the budget's unit; a 160x120 ARGB_8888 bitmap
                // has 640 row bytes, so 640 * 120 / 1024 = 75. Integer division makes a bitmap
                // under 1 KB cost 0.
                return value.getRowBytes() * value.getHeight() / 1024;
            }
        };
    }

    public void addBitmapCache(String key, Bitmap bitmap) {
        if (bitmapLruCache == null | TextUtils.isEmpty(key) | bitmap == null) {
            return;
        }

        // An existing entry is never replaced, so a thumbnail decoded again under the same key
        // keeps the older bitmap; the lookup also marks that entry as recently used.
        if (bitmapLruCache.get(key) == null) {
            bitmapLruCache.put(key, bitmap);
            Log.d("yunqi_debug", "addBitmapCache: " + key);
        }
    }

    public void removeBitmapCache(String key) {
        if (bitmapLruCache == null | TextUtils.isEmpty(key)) {
            return;
        }
        // Removes only a key that is present, so the log line appears only for real removals.
        if (bitmapLruCache.get(key) != null) {
            bitmapLruCache.remove(key);
            Log.d("yunqi_debug", "removeBitmapCache: " + key);
        }
    }

    /**
     * Returns null for a missing key, an empty key or a cache not yet created, and a hit marks the
     * entry as recently used.
     */
    public Bitmap getBitmapFromCache(String key) {
        if (bitmapLruCache == null | TextUtils.isEmpty(key)) {
            return null;
        }
        Log.d("yunqi_debug", "getBitmapFromCache: " + key);
        return bitmapLruCache.get(key);
    }
}
