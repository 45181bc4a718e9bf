/*
 * Picks the camera-specific preview model from the camera type held by CameraInforLocalDataUtils:
 * the three SSC types get SigmastartPreviewModel, "H75N" gets AmbaPreviewModel, and any other type
 * gets HaisiPreviewModel.
 */
package com.callario.actioncam.ralrovo.OldUi.preview.model;

import android.util.Log;

import com.callario.actioncam.selnelor.dv.ui.model.CameraInfors;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModel;
import com.callario.actioncam.ralrovo.Interface.ISSPreviewModelCallback;
import com.callario.actioncam.ralrovo.util.CameraInforLocalDataUtils;

public class PreviewModelManage {
    private static final String TAG = "PreviewModelManage";
    private ISSPreviewModel previewModelImp;
    CameraInfors cameraInfors;

    public PreviewModelManage(final ISSPreviewModelCallback callback) {
        cameraInfors = CameraInforLocalDataUtils.getInstance().getCameraInfors();
        try {
            if(cameraInfors.getType().equals("SSC8838")
                    ||cameraInfors.getType().equals("SSC8826")
                    ||cameraInfors.getType().equals("SSC8838C")
                    )
                previewModelImp = new SigmastartPreviewModel(callback);
            else if(cameraInfors.getType().equals("H75N"))
                previewModelImp = new AmbaPreviewModel(callback);
           else
                previewModelImp = new HaisiPreviewModel(callback);
        } catch (Exception e) {
            // Any exception here, such as a null camera info or type, leaves previewModelImp null,
            // and getModel then returns null.
            Log.e(TAG,"获取相机参数失败");
        }
    }

    public ISSPreviewModel getModel(){
        return  previewModelImp;
    }
}
