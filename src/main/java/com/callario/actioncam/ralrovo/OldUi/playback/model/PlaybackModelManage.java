/*
 * Chooses the camera-specific playback model from the stored camera type and owns the two static
 * lists that HisiPlaybackModel fills and reuses as its cache. The lists are created on the first
 * construction and kept across instances, so entries loaded through one manager remain visible to
 * later ones.
 */
package com.callario.actioncam.ralrovo.OldUi.playback.model;

import android.widget.ImageView;

import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.Interface.ISSPlaybackModel;
import com.callario.actioncam.ralrovo.Interface.ISSPlaybackModelCallback;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.bean.SSFileInfoBean;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;

import java.util.ArrayList;
import java.util.Map;

public class PlaybackModelManage {
    private ISSPlaybackModel playbackModel;
    /**
     * Shared across all instances and filled by HisiPlaybackModel; a non-empty list makes its
     * loadData replay cached data instead of querying the camera.
     */
    public static ArrayList<SSFileInfoBean> videoThumbList;//所有mp4视频数据
    public static ArrayList<SSFileInfoBean> imageThumbList;//所有jpg、dng图片数据

    public PlaybackModelManage(ISSPlaybackModelCallback playbackModelCallback, ISSPreviewModelCallback previewModelCallback) {

       CameraInfors mCameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();

        // Three type strings map to SigmastartPlaybackModel, H75N maps to AmbaPlaybackModel, and
        // any other type maps to HisiPlaybackModel; with no stored camera info, no model is built
        // here and getModel supplies a stub.
        if (mCameraInfors != null) {
            if (mCameraInfors.getType().equals("SSC8838")|| mCameraInfors.getType().equals("SSC8826") || mCameraInfors.getType().equals("SSC8838C")){
                playbackModel = new SigmastartPlaybackModel(playbackModelCallback);
            }
           else if (mCameraInfors.getType().equals("H75N")){
                playbackModel = new AmbaPlaybackModel(playbackModelCallback,previewModelCallback);
            }
            else {
                playbackModel = new HisiPlaybackModel(playbackModelCallback);
            }
        }
        // Created only when null, so existing entries survive a new manager.
        if (imageThumbList == null){
            imageThumbList = new ArrayList<>();
        }
        if (videoThumbList == null){
            videoThumbList = new ArrayList<>();
        }
    }

    public ISSPlaybackModel getModel() {
        // Returns the model picked in the constructor; if none was picked, it builds a stub whose
        // methods all do nothing, keeps it, and returns it on later calls, so callers never get
        // null.
        if (playbackModel != null) return playbackModel;

        playbackModel = new ISSPlaybackModel() {
            @Override
            public void loadData(String type) {

            }

            @Override
            public void stopData() {

            }

            @Override
            public void clearThumb() {

            }

            @Override
            public void loadThumb(String thumbPath,String savePath, String createTime, int position, ImageView view) {

            }

            @Override
            public void loadThumbRetry(String thumbPath) {

            }

            @Override
            public void loadFileInfo(SSFileInfoBean fileInfoBean) {

            }

            @Override
            public void startLoadThumb() {

            }

            @Override
            public void stopLoadThumb() {

            }

            @Override
            public void delFile(SSFileInfoBean fileInfoBean, ArrayList<SSFileInfoBean> fileList) {

            }

            @Override
            public void delFile(int position, Map<Integer, SSFileInfoBean> fileList) {

            }

            @Override
            public void stopDelete() {

            }

            @Override
            public void delFile(Map<Integer, SSFileInfoBean> fileList) {

            }
        };
        return playbackModel;
    }
}
