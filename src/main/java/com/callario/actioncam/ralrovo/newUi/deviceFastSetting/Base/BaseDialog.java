/*
 * Base class for the fast-setting dialogs. onCreate builds a FastSettingPresenter, applies the
 * layout id returned by setContentRes, and then calls initView and addData in that order. It also
 * keeps a single progress dialog, built lazily through SSDialog and shown or dismissed inside
 * PictureThreadUtils.runOnUiThread. Subclasses supply the view hooks and onProgressCancelListener,
 * which is passed to SSDialog when the progress dialog is built.
 */
package com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.FastSettingPresenter;
import com.callario.actioncam.ralrovo.newUi.deviceFastSetting.Interface.IsFastSettingView;
import com.callario.actioncam.ralrovo.widget.SSDialog;
import com.luck.picture.lib.thread.PictureThreadUtils;

public abstract class BaseDialog extends Dialog implements IsFastSettingView {
    private static final String TAG = BaseDialog.class.getSimpleName();
    /**
     * Null until the first showProgressDialog, and null again after dismissProgressDialog closes
     * it. A back-key dismiss leaves it set, so the next show reuses the same instance.
     */
    private AlertDialog progressDialog;
    protected FastSettingPresenter fastSettingPresenter;
    private ConnectivityManager.NetworkCallback networkCallback;
    protected ConnectivityManager connectivityManager;
    private Context mContext;
    private boolean isChecking;

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    protected void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = SSDialog.createProgressDialog(mContext, this::onProgressCancelListener);
            progressDialog.setCanceledOnTouchOutside(false);
            // The back key closes the progress dialog and consumes the event, so it does not reach
            // this dialog; every other key is passed on.
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        progressDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        // The isShowing check makes repeated calls harmless. A dimAmount of 0 leaves this dialog
        // undimmed behind the progress dialog.
        PictureThreadUtils.runOnUiThread(() -> {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
                Window window = progressDialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.dimAmount = 0.0f;
                window.setAttributes(layoutParams);
            }
        });
    }

    protected abstract void onProgressCancelListener(DialogInterface dialog);

    protected void dismissProgressDialog() {
        PictureThreadUtils.runOnUiThread(() -> {
            // Only a showing dialog is closed and dropped. One already closed by the back key
            // stays cached and is shown again later.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before setContentView, initView and addData, so those subclass
        // hooks can already use it.
        fastSettingPresenter = new FastSettingPresenter();
        setContentView(setContentRes());
        initView();
        addData();
    }


}
