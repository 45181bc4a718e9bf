/*
 * Declares the results a playback data source reports back: load start, finish, cancel and error,
 * updated lists, file details, thumbnails, and delete outcomes.
 */
package com.callario.actioncam.ralrovo.Interface;

import android.widget.ImageView;

import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.bean.SSRemoteFileInfo;

import java.util.ArrayList;
import java.util.Map;

public interface ISSPlaybackModelCallback {
    void startLoadData();

    void loadDataFinish();

    void updateData(ArrayList<SSFileInfoBean> fileInfoList);

    void loadDataError(Exception e);

    void loadFileInfoSuccess(SSFileInfoBean fileInfoBean, SSRemoteFileInfo fileInfo);

    void loadDataCancel();

    void loadThumbSuccess(String thumbPath, ImageView thumbImg, String filePath);

    /**
     * The delete success and error pairs come in two shapes matching two of the model's delFile
     * overloads: one file with its list, or a count with a position-keyed map.
     */
    void delFileSuccess(SSFileInfoBean fileInfo,  ArrayList<SSFileInfoBean> dataList);

    void delFileError(SSFileInfoBean fileInfo,  ArrayList<SSFileInfoBean> dataList);

    void delFileSuccess(int num, Map<Integer, SSFileInfoBean> deleteList);

    void delFileError(int num, Map<Integer, SSFileInfoBean> deleteList);

}
