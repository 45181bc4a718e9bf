/*
 * Sends delete and download requests to the camera over a command channel (AmbaCmdModel) and a
 * data channel (AmbaDataModel), and reports progress and results to AmbaDlgOrDeleteActivity.
 * Multi-file work runs as a queue: the head of downloadArray or deleteArray is requested, and
 * onChannelEvent removes it when its completion event arrives, then requests the next. When a
 * queue empties, setResultForOperate closes the activity. A download takes two steps: getFile on
 * the command channel produces a CMD_CHANNEL_EVENT_GET_FILE event with the path and size, which
 * then starts getFileAsync on the data channel; that channel's start, progress and finish events
 * drive the activity.
 */
package com.callario.actioncam.amba.ui.playback;

import android.text.TextUtils;
import android.util.Log;

import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;

import java.io.File;
import java.util.ArrayList;

@Deprecated
public class AmbaDlgOrDeletePresenter implements IChannelListener {

    /**
     * PHOTO and VIDEO are the lower and upper bounds checked in deleteAllTypeFile.
     */
    public static final int AMBA_DELETE_TYPE_PHOTO = 0;
    public static final int AMBA_DELETE_TYPE_VOICE = 1;
    public static final int AMBA_DELETE_TYPE_VIDEO = 2;
    private AmbaDlgOrDeleteActivity ambaDlgOrDeleteActivity = null;
    private AmbaCmdModel ambaCmdModel = null;
    private AmbaDataModel ambaDataModel = null;

    /**
     * The local file being written; deleteUndoneFile removes it on cancel, and it is cleared when
     * the download queue finishes.
     */
    private String currentDownloadFileLocalPath = null;
    /**
     * Each queue's head is the file in flight. The caller's list is assigned by reference, so
     * remove(0) also shrinks the activity's fileList.
     */
    private ArrayList<String> downloadArray = new ArrayList<>();
    private ArrayList<String> deleteArray = new ArrayList<>();

    /**
     * Registers as listener on both channels and connects the data channel. The connect callbacks
     * are empty, so its outcome is not acted on here.
     */
    public AmbaDlgOrDeletePresenter(AmbaDlgOrDeleteActivity ambaFileDownloadActivity) {
        this.ambaDlgOrDeleteActivity = ambaFileDownloadActivity;
        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, this);
        ambaDataModel = AmbaDataModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_DATA_PORT, this);
        ambaDataModel.setChannelListener(this);
        ambaDataModel.connect(new AmbaRequestCallback() {
            @Override
            public void success() {

            }

            @Override
            public void failure() {

            }
        });
    }

    /*
    这个函数负责接受在服务器上的文件相关的回掉
     */
    @Override
    public void onChannelEvent(int event_code, Object param, String... extParams) {
        switch (event_code) {
            case DATA_CHANNEL_EVENT_GET_START: {
                ambaDlgOrDeleteActivity.isWorking = true;
                Log.d("yunqi_debug", "onChannelEvent: DATA_CHANNEL_EVENT_GET_START");
                break;
            }
            case DATA_CHANNEL_EVENT_GET_PROGRESS: {
                // The progress UI is updated through runOnUiThread; param is cast to int.
                ambaDlgOrDeleteActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ambaDlgOrDeleteActivity.updateProgressText((int) param);
                    }
                });
                Log.d("yunqi_debug", "onChannelEvent: progress:" + (int) param);
                break;
            }
            case DATA_CHANNEL_EVENT_GET_FINISH: {
                Log.d("yunqi_debug", "onChannelEvent: DATA_CHANNEL_EVENT_GET_FINISH:" + (String) param);
                // The finished head is removed before checking for a next file, so the next call
                // sees the new head at index 0.
                downloadArray.remove(0);
                if (downloadArray != null && downloadArray.size() > 0) {
                    downloadArrayTopFile(downloadArray, new AmbaRequestCallback() {
                        @Override
                        public void success() {
                        }

                        @Override
                        public void failure() {
                        }
                    });
                } else {
                    ambaDlgOrDeleteActivity.isWorking = false;
                    currentDownloadFileLocalPath = null;
                    ambaDlgOrDeleteActivity.setResultForOperate(0);
                }
                break;
            }
            case CMD_CHANNEL_EVENT_GET_FILE: {
                /*
                这里只是获取了文件的url
                 */
                String remotePath = extParams[0];
                // The size string is parsed as a long; a non-numeric value throws
                // NumberFormatException.
                long file_size = Long.parseLong(extParams[1]);
                // For example, "DIR/CLIP01.LRV" becomes "CLIP01.MP4", while "DIR/CLIP01.MP4" with
                // isHigh becomes "CLIP01s.MP4". Both replace calls change every occurrence in the
                // name.
                String fileName = remotePath.substring(remotePath.lastIndexOf("/") + 1);
                if (fileName.endsWith(".LRV")) {
                    fileName = fileName.replace(".LRV", ".MP4");
                }
                if (ambaDlgOrDeleteActivity.isHigh) {
                    fileName = fileName.replace(".MP4", "s.MP4");
                }
                Log.d("yunqi_debug", "file name: " + fileName);
                String localPath = AmbaPlaybackUtil.remotePathExchangeLocal(fileName);
                if(ambaDlgOrDeleteActivity.isNeedRenameFile){
                    //说明用户采取了重命名操作
                    localPath = renameFile(localPath);
                }
                currentDownloadFileLocalPath = localPath;
                getFileAsync(currentDownloadFileLocalPath, file_size, new AmbaRequestCallback() {
                    @Override
                    public void success() {

                    }

                    @Override
                    public void failure() {

                    }
                });
                // downloadArray still holds the current file here, so with 3 queued the first
                // message reads 1 of 3.
                ambaDlgOrDeleteActivity.runOnUiThread(() -> ambaDlgOrDeleteActivity.setMessageText(downloadArray.size()));
                break;
            }
            case CMD_CHANNEL_EVENT_DELETE_FILE: {
                Log.d("yunqi_debug", "onChannelEvent: CMD_CHANNEL_EVENT_DELETE_FILE");
                // Same head-removal pattern as the download queue: the next delete targets the new
                // index 0.
                deleteArray.remove(0);
                if (deleteArray != null && deleteArray.size() > 0) {
                    deleteFile(deleteArray.get(0), new AmbaRequestCallback() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void failure() {

                        }
                    });
                } else {
                    Log.d("yunqi_debug", "onChannelEvent: 多选删除完成");
                    ambaDlgOrDeleteActivity.isWorking = false;
                    ambaDlgOrDeleteActivity.setResultForOperate(0);
                }
                break;
            }
            case CMD_CHANNEL_EVENT_DELETE_ALL_TYPE_FILE: {
                // param is the camera's result for the whole-category delete and is passed on as
                // rval.
                ambaDlgOrDeleteActivity.setResultForOperate((int) param);
                break;
            }
        }
    }

    /*
    该函数负责下载文件时的文件重命名的操作。
    例如 test.mp4 已存在时改为 1_test.mp4
     */
    public String renameFile(String currentPath) {
        //该函数负责对输入的地址进行重命名操作。
        int nameStart = currentPath.lastIndexOf("/") + 1;
        // If the path has no "/", nameStart is 0 and front is empty, so only the name gets the
        // prefix.
        String front = currentPath.substring(0, nameStart);
        String back = currentPath.substring(nameStart);
        int rename_count = 1;
        // For example, if "/d/x.mp4" exists it tries "/d/1_x.mp4", then "/d/2_x.mp4", until one
        // does not exist; the prefix is built from the original name each time, not stacked.
        while (rename_count < Integer.MAX_VALUE) {
            if (new File(currentPath).exists()) {
                currentPath = front + String.format("%s_", rename_count) + back;
                rename_count++;
            } else {
                break;
            }
        }
        return currentPath;
    }

    public void deleteUndoneFile() {
        // Only a file that is currently being transferred is deleted; finished files are kept.
        if (ambaDlgOrDeleteActivity.isWorking) {
            if (currentDownloadFileLocalPath != null) {
                AmbaPlaybackUtil.deleteLocalFile(currentDownloadFileLocalPath);
            }
        }
    }

    private void downloadArrayTopFile(ArrayList<String> downloadArray, AmbaRequestCallback ambaRequestCallback) {
        // A null list reports failure, but a null head returns without calling either callback.
        if (downloadArray == null) {
            ambaRequestCallback.failure();
            return;
        }
        String remotePath = downloadArray.get(0);
        if (remotePath == null) {
            return;
        }
        prepareDownload(remotePath, ambaRequestCallback);
    }

    public void clearDownloadArray() {
        // A new empty list is assigned instead of calling clear(), so the list shared with the
        // activity keeps its contents.
        downloadArray = new ArrayList<>();
    }

    public void downloadFile(ArrayList<String> fileList, AmbaRequestCallback ambaRequestCallback) {
        // The phone's Wi-Fi IP is sent first; the queue is set and the first file requested only
        // after that succeeds.
        setClientInfo(new AmbaRequestCallback() {
            @Override
            public void success() {
                final ArrayList<String> mFileList = fileList;
                downloadArray = mFileList;
                downloadArrayTopFile(mFileList, ambaRequestCallback);
            }

            @Override
            public void failure() {
                ambaRequestCallback.failure();
            }
        });
    }

    public void replaceFile(ArrayList<String> file_list, boolean isHigh) {
        // Works in place and only for normal quality. For example, "A.MP4" becomes "A.LRV", the
        // name the camera is then asked for.
        if (!isHigh) {
            for (int i = 0; i < file_list.size(); i++) {
                file_list.set(i, file_list.get(i).replace(".MP4", ".LRV"));
            }
        }
    }

    private void prepareDownload(String dstPath, AmbaRequestCallback ambaRequestCallback) {
        ambaCmdModel.getFile(dstPath, ambaRequestCallback);
    }

    private void setClientInfo(AmbaRequestCallback ambaRequestCallback) {
        ambaCmdModel.setClientInfo(AmbaPlaybackUtil.getWiFiIpAddress(), ambaRequestCallback);
    }

    private void getFileAsync(String filePath, long file_size, AmbaRequestCallback ambaRequestCallback) {
        // The non-short-circuit | evaluates both tests; an empty path or a size of 0 or less
        // reports failure.
        if (TextUtils.isEmpty(filePath) | file_size <= 0) {
            ambaRequestCallback.failure();
            return;
        }
        ambaDataModel.getFileAsync(filePath, file_size);
    }

    public void cancelGetFile() {
        ambaDataModel.cancelGetFile();
    }

    private void deleteFile(String filePath, AmbaRequestCallback ambaRequestCallback) {
        ambaCmdModel.deleteFile(filePath, ambaRequestCallback);
    }

    public void clearDeleteArray() {
        deleteArray = new ArrayList<>();
    }

    public void deleteArrayTopFile(final ArrayList<String> filePathList, AmbaRequestCallback ambaRequestCallback) {
        // A null or empty list returns without calling the callback.
        if (filePathList == null || filePathList.size() == 0) {
            return;
        }
        deleteArray = filePathList;
        deleteFile(filePathList.get(0), ambaRequestCallback);
    }

    public void deleteAllTypeFile(int deleteType, AmbaRequestCallback ambaRequestCallback) {
        // For example, 1 (voice) passes, while 3 or -1 fail immediately.
        boolean isNotRightForType = ((deleteType > AMBA_DELETE_TYPE_VIDEO) | (deleteType < AMBA_DELETE_TYPE_PHOTO));
        if (isNotRightForType) {
            ambaRequestCallback.failure();
            return;
        }
        ambaCmdModel.deleteAllTypeFile(deleteType, ambaRequestCallback);
    }
}
