/*
 * Links the photo screen to the camera's two socket channels: a command channel for requests and a
 * data channel that streams file bytes. Each download first sends the phone's WiFi IP with
 * setClientInfo and only on success issues getFile or getThumb. The camera answers through
 * onChannelEvent with a path and a size, which starts an async fetch into a local cache path.
 * Data-channel start, progress and finish events are forwarded to the activity, and on finish the
 * cached file is decoded and handed over for display.
 */
package com.callario.actioncam.amba.ui.playback.remote.photo;

import android.util.Log;

import com.callario.G;
import com.callario.actioncam.amba.AmbaConstant;
import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.playback.AmbaPlaybackUtil;
import com.callario.actioncam.selnelor.dv.live.SyncStateMessageStr;

public class AmbaRemotePhotoPresenter implements IChannelListener {
    private AmbaCmdModel ambaCmdModel;
    private AmbaDataModel ambaDataModel;

    private AmbaRemotePhotoActivity ambaRemotePhotoActivity;

    public AmbaRemotePhotoPresenter(AmbaRemotePhotoActivity ambaRemotePhotoActivity) {
        this.ambaRemotePhotoActivity = ambaRemotePhotoActivity;


        ambaCmdModel = AmbaCmdModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_CMD_PORT, this);
        ambaDataModel = AmbaDataModel.getInstance(G.DEFAULTE_IP, AmbaConstant.AMBA_DATA_PORT, this);

        // Registers this presenter for data-channel events such as progress and finish, which
        // drive the activity's progress text and image.
        ambaDataModel.setChannelListener(this);
        // Connects only when the data channel is down; both callbacks are empty, so a connection
        // failure is not reported here.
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

    public void downloadFile(String filePath, AmbaRequestCallback ambaRequestCallback) {
        // The client address is sent before each request, and the file request goes out only if
        // that succeeds; failure is passed straight to the caller.
        ambaCmdModel.setClientInfo(AmbaPlaybackUtil.getWiFiIpAddress(), new AmbaRequestCallback() {
            @Override
            public void success() {
                AmbaRemotePhotoPresenter.this.prepareDownloadFile(filePath, ambaRequestCallback);
            }

            @Override
            public void failure() {
                ambaRequestCallback.failure();
            }
        });
    }

    public void disconnect() {
        ambaCmdModel.disConnect();
    }

    public void downloadThumb(String path, AmbaRequestCallback ambaRequestCallback) {
        ambaCmdModel.setClientInfo(AmbaPlaybackUtil.getWiFiIpAddress(), new AmbaRequestCallback() {
            @Override
            public void success() {
                // The comparison ignores case, so "a.JPG" and "a.jpg" ask for "thumb", while any
                // other extension asks for "idr".
                String type = path.toLowerCase().endsWith(".jpg") ? "thumb" : "idr";
                AmbaRemotePhotoPresenter.this.prepareDownloadThumb(path, type, ambaRequestCallback);
            }

            @Override
            public void failure() {
                ambaRequestCallback.failure();
            }
        });
    }

    private void prepareDownloadFile(String filePath, AmbaRequestCallback ambaRequestCallback) {
        ambaCmdModel.getFile(filePath, ambaRequestCallback);
    }

    private void prepareDownloadThumb(String path, String type, AmbaRequestCallback ambaRequestCallback) {
        ambaCmdModel.getThumb(path, type, ambaRequestCallback);
    }

    private void getFileAsync(String dtsPath, long fileSize) {
        ambaDataModel.getFileAsync(dtsPath, fileSize);
    }

    @Override
    public void onChannelEvent(int channelEvent, Object message, String... params) {
        switch (channelEvent) {
            case CMD_CHANNEL_EVENT_GET_FILE:
                // params[0] is the camera path and params[1] the file size as a decimal string,
                // which Long.parseLong turns into the byte count.
                String path = params[0];
                long size = Long.parseLong(params[1]);
                // This check is case-sensitive, so only paths ending in uppercase ".JPG" go on to
                // the data-channel fetch.
                if (!path.endsWith(".JPG")) { // 过滤视频缩略图
                    return;
                }
                // The data channel writes into the local cache path derived from the camera path,
                // not into the camera path itself.
                path = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(path);
                getFileAsync(path, size);
                break;
            //设置，文件操作event code
            case DATA_CHANNEL_EVENT_GET_START:
                Log.d("yunqi_debug", "onChannelEvent: get file start");
                ambaRemotePhotoActivity.isShowProgressText(true);
                break;
            case DATA_CHANNEL_EVENT_GET_PROGRESS:
                Log.d("yunqi_debug", "onChannelEvent: get file progress");
                int progress = (int) message;
                ambaRemotePhotoActivity.setProgressText(progress);
                break;
            case DATA_CHANNEL_EVENT_GET_FINISH:
                Log.d("yunqi_debug", "onChannelEvent: get file finish");
                ambaRemotePhotoActivity.isShowProgressText(false);
                String dcfPath = (String) message;
                // The finish message carries the dcf path, which is mapped again to the cache path
                // and decoded; showHDImage then moves the bitmap to the UI handler.
                String localPath = AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(dcfPath);
                ambaRemotePhotoActivity.showHDImage(AmbaPlaybackUtil.decodeSampledBitmapFromResource(ambaRemotePhotoActivity, localPath));
                break;
            case CMD_CHANNEL_EVENT_GET_THUMB:
                path = params[0];
                // params[1] is parsed as an int and passed as the size argument of getFileAsync.
                int type = Integer.parseInt(params[1]);
                getFileAsync(AmbaPlaybackUtil.remotePathExchangeLocalCache_dcf(path), type);
                break;
            case CMD_CHANNEL_EVENT_GET_SYSTEM_WORK_STATE:
                // session state: return to preview on either event code form
                SyncStateMessageStr syncStateMessageStr = (SyncStateMessageStr) message;
                if (syncStateMessageStr != null) {
                    // 4026597633 - (-268369663) = 4294967296 = 2^32, so both constants match the
                    // same 32-bit event whether it is read as signed or unsigned.
                    if (syncStateMessageStr.event == -268369663L
                            | syncStateMessageStr.event == 4026597633L) {
                        AmbaPlaybackUtil.backPreviewActivity(ambaRemotePhotoActivity);
                    }
                }
                break;
        }
    }

}
