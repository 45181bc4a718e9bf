/*
 * Sends a firmware file to the connected camera and shows the sending, progress, sent or failed
 * state. onCreate picks one of three transfer paths from static CameraParameters fields: an Amba
 * put-file command, an unzip then fwUpdate on the active IcatchCase run on a shared worker pool,
 * or a FwUpload2 upload. Outcomes are posted as message 0 or 1 to a main-looper Handler, which
 * swaps the image and text and reveals the finish button. That button opens HomeActivity. The
 * source path and version name must be set in CameraParameters before this screen starts.
 */
package com.callario.actioncam.ralrovo.upgrade.firm.Ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callario.BaseApplication;
import com.callario.HomeActivity;
import com.callario.actioncam.amba.socket.AmbaRequestCallback;
import com.callario.actioncam.amba.socket.IChannelListener;
import com.callario.actioncam.amba.ui.AmbaFWUtil;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.loginmodule.utils.ZipUtils;
import com.callario.rxt.FwUpload2;
import com.callario.xtugo.R;
import com.hisi.hisiFW.FwUpload;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import m.mifan.acase.core.Case;
import m.mifan.acase.core.CaseManager;
import m.mifan.acase.icatch.IcatchCase;
import m.mifan.acase.log.LogEx;

public class UpgradeSendFirmActivity extends AppCompatActivity implements IChannelListener {

    private static final String TAG = "UpgradeSendFirmActivity";

    /**
     * Static, so every instance of this activity shares one cached pool. Threads are created as
     * needed, so one screen's Icatch job does not queue behind another's.
     */
    private static ExecutorService worker = Executors.newCachedThreadPool();

    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.center_logo)
    ImageView centerLogo;
    @BindView(R.id.iv_enter_select_all)
    ImageView ivSave;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.center_point)
    View centerPoint;
    @BindView(R.id.sending_image)
    ImageView sendingImage;
    @BindView(R.id.sending_text)
    TextView sendingText;
    @BindView(R.id.update_finish)
    Button updateFinish;

    private ProgressDialog progressDialog;

    /**
     * Holds the lines of firm_sending split at its line break. Progress text puts a percentage
     * after the first line and before the second, so the string needs at least two lines or index
     * 1 fails.
     */
    String[] arraySending;

    /**
     * Bound to the main looper, so worker and callback threads can post here while the views are
     * only touched on the UI thread. Message 0 shows the sent text and message 1 the failed text.
     * Both use the same sent icon and reveal the finish button, and any other what is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    sendingImage.setImageResource(R.drawable.icon_update_sent);
                    sendingText.setText(R.string.firm_sent);
                    updateFinish.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    sendingImage.setImageResource(R.drawable.icon_update_sent);
                    sendingText.setText(R.string.setting_updatefw_failed);
                    updateFinish.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Created only on the Amba path with a version name. onChannelEvent checks it for null because
     * the other paths leave it null.
     */
    private AmbaFWUtil ambaFWUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_firm_send);
        ButterKnife.bind(this);
        sendingImage.setImageResource(R.drawable.icon_update_sending);
        // The regex "\\n" matches a newline character, so a two-line string gives a two-element
        // array.
        arraySending = getString(R.string.firm_sending).split("\\n");
        sendingText.setText(R.string.firm_sending);

        // The Amba check comes first, so an Amba device never reaches the IcatchCase or FwUpload2
        // branches, whatever the active case is.
        if (CameraParameters.IsAmbaDevice) {
            Log.d("UpgradeSendFirmActivity", "onCreate: amba update fw");
            // With no version name nothing is sent, and the screen stays in its sending state with
            // the finish button hidden.
            if (CameraParameters.UpdateFirmVersionName != null) {
                ambaFWUtil = new AmbaFWUtil(this);
                // The md5 and size are computed from the local source file before the command is
                // built.
                String md5sum = AmbaFWUtil.md5sum(this, CameraParameters.UpdateFirmSource);
                long size = AmbaFWUtil.getSize(CameraParameters.UpdateFirmSource);
                // The target path is "/tmp/SD0/" plus the version name, sent with the local file's
                // md5 and size. The success callback does nothing and a failure shows the failed
                // state. Progress and completion arrive through onChannelEvent.
                ambaFWUtil.putFileCmd("/tmp/SD0/" + CameraParameters.UpdateFirmVersionName, md5sum, size, new AmbaRequestCallback() {
                    @Override
                    public void failure() {
                        handler.sendEmptyMessage(1);
                    }
                    @Override
                    public void success() {

                    }
                });
            }
        } else if (CaseManager.INSTANCE.getActiveCase() instanceof IcatchCase) {
            worker.execute(new Runnable() {
                @Override
                public void run() {

                    // Example: "/sdcard/fw/a.zip" splits to fileName "a.zip", and removing
                    // "/a.zip" leaves path "/sdcard/fw".
                    String[] sourceSplit = CameraParameters.UpdateFirmSource.split("/");
                    String fileName = sourceSplit[sourceSplit.length-1];
                    String path = CameraParameters.UpdateFirmSource.replace("/"+fileName,"");
                    try {
                        // Extracts into the archive's own folder. Only the first returned entry is
                        // passed to fwUpdate.
                        List<String> unzip = ZipUtils.unzip(CameraParameters.UpdateFirmSource, path);
                        LogEx.INSTANCE.logD("ZipFw  list="+unzip+"  zipFile="+CameraParameters.UpdateFirmSource,true);
                        // An empty result returns without posting anything, so the sending state
                        // and hidden finish button stay on screen.
                        if (unzip.isEmpty()){
                            return;
                        }
                        CaseManager.INSTANCE.getActiveCase().fwUpdate(
                            unzip.get(0), new Case.FwCallback() {
                                @Override
                                public void onResult(int err) {
                                    // Codes 13 and 14 show the sent state with a close-app toast.
                                    // Codes 19 and 20 show the failed state with their own toasts.
                                    // Any other code changes nothing on screen.
                                    if (err == 13
                                        || err == 14) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                handler.sendEmptyMessage(0);
                                                ToastUtils.show(BaseApplication.getContext(),
                                                    R.string.setting_updatefw_closeAppInfo);
                                            }
                                        });
                                    } else if (err == 19) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                handler.sendEmptyMessage(1);
                                                ToastUtils.show(BaseApplication.getContext(),
                                                    R.string.setting_updatefw_chec_sum_failed);
                                            }
                                        });

                                    } else if (err == 20) {
                                        System.err.println("Failed to update firmware.");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                handler.sendEmptyMessage(1);
                                                ToastUtils.show(BaseApplication.getContext(),
                                                    R.string.setting_updatefw_failed);
                                            }
                                        });

                                    }
                                }
                            }, new Continuation<Boolean>() {
                                @NonNull
                                @Override
                                public CoroutineContext getContext() {
                                    // No dispatcher is supplied, so resumeWith may run on a
                                    // background thread, which is why the toast below goes through
                                    // runOnUiThread.
                                    return EmptyCoroutineContext.INSTANCE;
                                }

                                // fwUpdate is a suspending function called from Java, so its
                                // outcome arrives here. o is either a Boolean or a failure
                                // wrapper, and only a Boolean true counts as success. A failure
                                // only toasts and posts nothing, so the on-screen state is left to
                                // onResult.
                                @Override
                                public void resumeWith(@NonNull Object o) {
                                    boolean success = o instanceof Boolean && (Boolean) o;
                                    if (!success) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show(BaseApplication.getContext(),
                                                    R.string.setting_updatefw_failed);
                                            }
                                        });
                                    }
                                }
                            });
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed unzip posts the failed state straight from the worker thread,
                        // which works because the handler belongs to the main looper.
                        handler.sendEmptyMessage(1);
                    }
                }
            });
        } else {
            Log.d("UpgradeSendFirmActivity", "====> FwUpload update fw");
            // ProgressBack.finish posts message 0 once the file is streamed; this Event comes last
            // and posts 0, or 1 when the upload ended with an error.
            FwUpload2 fwUpload = new FwUpload2(this, CameraParameters.UpdateFirmSource, new FwUpload.Event() {
                @Override
                public void onFwUploadFinish(Exception error) {
                    handler.sendEmptyMessage(error == null ? 0 : 1);
                }
            });
            // progress receives a fraction, and finish posts the sent state independently of the
            // final Event callback.
            fwUpload.setProgressBack(new FwUpload.ProgressBack() {
                @Override
                public void progress(float schedule) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fraction is multiplied by 100 and printed as a float, so 0.5
                            // shows "(50.0%)" between the two lines of firm_sending.
                            sendingText.setText(arraySending[0]+"("+schedule*100+"%)\n"+arraySending[1]);
                        }
                    });
                }

                @Override
                public void finish() {
                    handler.sendEmptyMessage(0);
                }
            });
            // Both callbacks are attached before upload() starts the transfer.
            fwUpload.upload();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Opens HomeActivity and finishes this screen so it is removed from the back stack.
     */
    @OnClick(R.id.update_finish)
    public void onViewClicked() {
        startActivity(new Intent(this,HomeActivity.class));
        finish();
    }

    /**
     * Looks up a raw resource id by name in this package. getIdentifier returns 0 when no such
     * resource exists.
     */
    public int getResId(String resName) {
        return getResources().getIdentifier(resName, "raw", getPackageName());
    }

    private boolean isUpdating = false;

    @Override
    public void onChannelEvent(int event, Object data, String... extra) {
        String msg;
        switch (event) {
            case 4:
                // data must be a non-null String for code 4. Another type throws
                // ClassCastException, and null fails on equals.
                msg = (String) data;
                isUpdating = false;
                if (msg.equals("put_file_complete")){
                    handler.sendEmptyMessage(0);
                }
                break;
            case 19:
                if (ambaFWUtil != null) {
                    ambaFWUtil.putFirmware(this);
                }
                break;
            case 515:
                Log.d(TAG, "onChannelEvent: put start");
                isUpdating = true;
                break;
            case 516:
                // (int) data unboxes an Integer. Any other type throws ClassCastException before
                // the text is updated.
                Log.d(TAG, "onChannelEvent: put progress:" + (int) data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendingText.setText(arraySending[0]+"("+data+"%)\n"+arraySending[1]);
                    }
                });
                break;
            case 517:
                Log.d(TAG, "onChannelEvent: put finish");
                break;
            default:
                break;
        }
    }

    // All keys, including back, are swallowed while the firmware is being sent.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
