/*
 * Sits between the dialog and the settings model: each request method forwards to whatever model
 * FastSettingModelManage.getModel returns, and the inner callback relays the model's results back
 * to the registered view. Results that arrive while no view is registered are dropped, so
 * setFastSettingViewCallBack must be called before any request whose reply matters. Because the
 * manager is built in the constructor, the camera type the model is chosen for is fixed when the
 * presenter is created.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting;

import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSecondItemBean;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Bean.FastSettingItemBean;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface.IsFastSettingModelCallBack;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface.IsFastSettingViewCallBack;

import java.util.ArrayList;

public class FastSettingPresenter {
    private static final String TAG = "FastSettingPresenter";

    private FastSettingModelManage fastSettingModelManage;
    private IsFastSettingViewCallBack fastSettingViewCallBack;

    public FastSettingPresenter() {
        // The inner callback is handed to the model at construction, before any view is
        // registered, which is why each relay checks for null.
        this.fastSettingModelManage = new FastSettingModelManage(new FastSettingModelCallback());
    }

    public void connectCamera() {
        // getModel is asked on every call, so with no matching camera type each request reaches
        // the do-nothing fallback.
        fastSettingModelManage.getModel().connectCamera();
    }

    public void loadCameraInfo() {
        fastSettingModelManage.getModel().loadCameraInfo();
    }

    public void syncSystemTime() {
        fastSettingModelManage.getModel().syncSystemTime();
    }

    public void setFastSettingViewCallBack(IsFastSettingViewCallBack fastSettingViewCallBack) {
        // Replacing the view here redirects every later result, since the relay reads this field
        // when a result arrives; passing null silences them.
        this.fastSettingViewCallBack = fastSettingViewCallBack;
    }

    public void getSecondMenuItem(String curMode, String currentItem) {
        fastSettingModelManage.getModel().getSecondMenuItem(curMode, currentItem);
    }


    public void setCurParam(String curMode, String item, String value) {
        fastSettingModelManage.getModel().setCurParam(curMode, item, value);
    }

    public void getPrimaryMenuItem(String currentMode, String itemName) {
        fastSettingModelManage.getModel().getPrimaryMenuItem(currentMode, itemName);
    }

    /**
     * As an inner class, it reads the presenter's current view callback on each result rather than
     * a copy taken earlier.
     */
    class FastSettingModelCallback implements IsFastSettingModelCallBack {


        @Override
        public void connectCameraSuccess() {
            if (fastSettingViewCallBack == null) return;
            fastSettingViewCallBack.connectCameraSuccess();
        }

        @Override
        public void loadCameraInfoSuccess() {
            if (fastSettingViewCallBack == null) return;
            fastSettingViewCallBack.loadCameraInfoSuccess();
        }

        @Override
        public void syncTimeSuccess() {
            if (fastSettingViewCallBack == null) return;
            fastSettingViewCallBack.syncTimeSuccess();
        }

        @Override
        public void getSecondMenuItemSuccess(FastSecondItemBean fastSecondItemBean, String currentItem) {
            if (fastSettingViewCallBack == null) return;
            fastSettingViewCallBack.getSecondMenuItemSuccess(fastSecondItemBean, currentItem);
        }

        @Override
        public void setCurParamSuccess(String cmdResult, String currentItem, String currentValue) {
            if (fastSettingViewCallBack == null) return;
            fastSettingViewCallBack.setCurParamSuccess(cmdResult, currentItem, currentValue);
        }

        @Override
        public void getPrimaryMenuItemSuccess(ArrayList<FastSettingItemBean> fastSettingItemBeans) {
            if (fastSettingViewCallBack == null) return;
            fastSettingViewCallBack.getPrimaryMenuItemSuccess(fastSettingItemBeans);
        }

        @Override
        public void getDataError(Exception e, String url) {
            if (fastSettingViewCallBack == null) return;
            fastSettingViewCallBack.getDataError(e, url);
        }
    }
}
