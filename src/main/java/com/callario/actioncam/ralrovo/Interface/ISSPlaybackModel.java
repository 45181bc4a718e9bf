/*
 * Declares the data-side operations behind playback: loading lists, file details and thumbnails,
 * deleting files, and stopping each kind of work.
 */
package com.callario.actioncam.ralrovo.Interface;

import android.widget.ImageView;

import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;

import java.util.ArrayList;
import java.util.Map;

public interface ISSPlaybackModel {
    void loadData(String type);

    void loadFileInfo(SSFileInfoBean fileInfo);

    void startLoadThumb();

    void stopLoadThumb();

    void loadThumb(String bfType, String fileName, String fileType, int position, ImageView iv);

    /**
     * delFile is overloaded three ways: by position with a position-keyed map, by one file with
     * its list, or by the map alone.
     */
    void delFile(int position, Map<Integer, SSFileInfoBean> deleteList);

    void delFile(SSFileInfoBean fileInfo,  ArrayList<SSFileInfoBean> dataList);

    void clearThumb();

    void stopData();

    void stopDelete();

    void loadThumbRetry(String device);
    
    void delFile(Map<Integer, SSFileInfoBean> listData);
}
