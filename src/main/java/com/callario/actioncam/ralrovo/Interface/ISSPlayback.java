/*
 * Declares what a playback screen exposes: list refresh, thumbnail display, delete and download
 * select modes, and per-file results, with no shared state or fixed call order.
 */
package com.callario.actioncam.ralrovo.Interface;

import android.widget.ImageView;

import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;

import java.util.ArrayList;

// Playback UI interface
public interface ISSPlayback {
    String getType();

    /**
     * Takes the selected files as one list, so the whole selection is handed over in one call.
     */
    void startBackgroundDownloadTask(ArrayList<SSFileInfoBean> selectedFileList);

    void noDataTip();

    void finishRefresh();

    void autoRefresh();

    void refreshFileList();

    void notifyAllDataInMainThread();

    void updateThumbList(ArrayList<SSFileInfoBean> fileInfoList);

    void loadThumbSuccess(String thumbPath, ImageView thumbImageView, String filePath);

    void openDeleteSelectMode();

    void closeSelectMode();

    void openDownloadSelectMode();

    void onSDCardRemove();

    void delOneFileSuccess(SSFileInfoBean fileInfo);

    void updateDownloadState(String savePath);
}
