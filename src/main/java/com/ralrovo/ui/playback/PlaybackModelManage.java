/*
 * Chooses which ISSPlaybackModel implementation serves the playback screen, once at construction,
 * from the camera type held in local storage, and hands it out through getModel. When no camera
 * info is stored, no model is created, and getModel substitutes a model whose methods do nothing,
 * so callers never receive null.
 */
package com.ralrovo.ui.playback;

import android.widget.ImageView;

import com.selnelor.dv.ui.model.CameraInfors;
import com.ralrovo.Interface.ISSPlaybackModel;
import com.ralrovo.Interface.ISSPlaybackModelCallback;
import com.ralrovo.bean.SSFileInfoBean;
import com.ralrovo.util.CameraInforLocalDataUtils;

import java.util.ArrayList;

/**
 * Picks the playback model by the stored camera type. SSC8838, SSC8826 and SSC8838C use the
 * Ralrovo model, H75N uses the Amba model, and anything else uses the Hisi model.
 */
public class PlaybackModelManage {
    private ISSPlaybackModel playbackModel;

    public PlaybackModelManage(ISSPlaybackModelCallback playbackModelCallback) {
        CameraInfors cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        if (cameraInfors != null) {
            if (cameraInfors.getType().equals("SSC8838") ||
                    cameraInfors.getType().equals("SSC8826") ||
                    cameraInfors.getType().equals("SSC8838C")){
                // These three types get SigmastartPlaybackModel.
                playbackModel = new SigmastartPlaybackModel(playbackModelCallback);
            }else if (cameraInfors.getType().equals("H75N")){
                playbackModel = new AmbaPlaybackModel(playbackModelCallback);
            }else {
                playbackModel = new HisiPlaybackModel(playbackModelCallback);
            }
        }
    }


    public ISSPlaybackModel getModel() {
        if (playbackModel != null) {
            return playbackModel;
        } else {
            // The do-nothing model is created on the first call and kept, so later calls return
            // the same instance.
            playbackModel = new ISSPlaybackModel() {
                @Override
                public void loadData(String type) {

                }

                @Override
                public void loadThumb(String url, String format, int position, ImageView imageView) {

                }

                @Override
                public void loadFileInfo(SSFileInfoBean ssFileInfoBean) {

                }

                @Override
                public void delFile(SSFileInfoBean ssFileInfoBean, ArrayList<SSFileInfoBean> fileInfoBeans) {

                }
            };
            return playbackModel;
        }
    }
}
