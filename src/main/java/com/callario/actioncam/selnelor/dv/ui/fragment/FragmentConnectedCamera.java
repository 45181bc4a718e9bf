/*
 * Shows the home page for a connected or disconnected camera and routes the user from it to the
 * camera's live control or file screens. It inflates one of two layouts by app type, then fills in
 * the model name, picture and connection state in initView, reading global connection flags such
 * as DV.IsConnectCamera and the host's guessed device IP. The two buttons first require storage or
 * media permission, then take one of two paths. When the host's guessed IP matches a fixed
 * address, they disconnect CameraManager and connect through CaseManager with a hand-built Kotlin
 * continuation; otherwise they open preview or playback activities. An EventBus message schedules
 * an update check, and an "UpdateUI" broadcast rebuilds the view through a Handler.
 */
package com.callario.actioncam.selnelor.dv.ui.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.renvofen.qscase.ui.camera.ControlActivity;
import cn.renvofen.qscase.ui.camera.album.CameraAlbumActivity;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.biz.ToastManager;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.data.SharedPreferencesUtils;
import com.callario.actioncam.selnelor.dv.ui.model.MessageEventModel;
import com.callario.actioncam.ralrovo.OldUi.playback.ui.activity.SSPlaybackActivity;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.upgrade.firm.Utils.UpdateVersionUtils;
import com.callario.dashcam.icatch.CameraManager;
import com.callario.loginmodule.utils.PermissionUtils;
import com.callario.rxt.icatch.ICatchCamera;
import com.callario.xtugo.R;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import m.mifan.acase.core.CaseManager;
import m.mifan.acase.core.Chip;
import m.mifan.acase.core.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Fragment shown inside HomeActivity; most methods cast the host or use mActivity, so it is meant
 * to be attached to that activity.
 */
public class FragmentConnectedCamera extends Fragment {

    private static final String TAG = "FragmentConnectedCamera";
    /**
     * Set in onCreate only when the host is a HomeActivity; otherwise it stays null and the later
     * uses of mActivity would fail.
     */
    private HomeActivity mActivity;

    /**
     * Holds the same object as mActivity. It is used as the Context for launching the preview
     * activity and for toasts from the worker thread.
     */
    private Context mContext;

    /**
     * Attaches an empty arguments Bundle; the fragment reads nothing from it.
     */
    public static FragmentConnectedCamera newInstance() {
        FragmentConnectedCamera fragment = new FragmentConnectedCamera();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
        // Registration lets onMessageEvent receive events; onDestroy undoes it, so each
        // create/destroy pair registers exactly once.
        EventBus.getDefault().register(this);

        if (getActivity() instanceof HomeActivity) {
            mActivity = (HomeActivity) getActivity();
        }
        mContext = mActivity;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Two app types get a different layout. Both layouts must contain every id bound by the
        // @BindView fields below, or bind or later calls fail.
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_CADDX ||
                CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_CUTECAM) {
            view = inflater.inflate(R.layout.layout_connected_camera_caddx, container, false);
        } else {
            view = inflater.inflate(R.layout.layout_connected_camera, container, false);
        }
        // Fills the @BindView fields from the inflated view; initView and onResume rely on these
        // being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before register, so the first build of the UI happens here and later
        // rebuilds come only through the "UpdateUI" broadcast.
        initView();
        register();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is written by checkUpdate. This path only makes the tip visible; it never hides
        // it again once shown.
        if(CameraParameters.CurrentCameraNeedUpdate){
            Log.d("FragmentConnectedCamera", "onResume:  --------------  需要更新");
            UpdateTips.setVisibility(View.VISIBLE);
        }else{
            Log.d("FragmentConnectedCamera", "onResume:  --------------  不需要更新");
        }
        // Run on every resume so the host's title bar is shown again whenever this page comes back
        // to the front.
        mActivity.setShowTitleBar(true);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registrations in onCreate and register; the receiver field is non-null
        // only if register ran after onActivityCreated.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Views injected by ButterKnife in onCreateView; they are valid only between bind and the
     * view's destruction.
     */
    @BindView(R.id.see_file)
    Button seeFile;
    @BindView(R.id.enter_camera_btn)
    Button enterCameraBtn;

    @BindView(R.id.camera_image)
    ImageView cameraImage;
    @BindView(R.id.camera_img_state)
    ImageView cameraImgState;
    @BindView(R.id.connect_state)
    TextView ConnectState;
    @BindView(R.id.camera_name)
    TextView cameraName;
    @BindView(R.id.camera_connected_state)
    TextView cameraConnectedState;
    @BindView(R.id.connected_update_version_tips)
    TextView UpdateTips;

    /**
     * When DV.IsConnectCamera is set this opens the preview flow; otherwise the host's pager swaps
     * page index 1 for its disconnected-camera fragment.
     */
    public void ConnectActionCamera() {
        if (DV.IsConnectCamera) {
            jumpToActionCameraPreview();
        } else {
            ((HomeActivity) getActivity()).pagerFragmentNewAdapter.replaceFragment(1, ((HomeActivity) getActivity()).fragmentDisConnectCamera);
        }
    }

    /**
     * Connects through CaseManager and, on a DeviceInfo result, opens ControlActivity. A
     * non-cancelable progress dialog blocks the UI until the continuation runs or the connect call
     * throws.
     */
    public void autoGo() {
        try {
            ProgressDialog dialog = new ProgressDialog(requireActivity(), R.style.ProgressDialogStyle);
            dialog.setCancelable(false);
            dialog.show();
            // The existing CameraManager link is dropped before CaseManager is switched to
            // Chip.Icatch, so that case makes a fresh connection.
            CameraManager.getInstance().disconnect();
            CaseManager.INSTANCE.setCaseInstance(Chip.Icatch);
            // Hand-written continuation so a Kotlin suspend function can be called from Java; an
            // empty coroutine context means no dispatcher is involved, and resumeWith runs on
            // whatever thread the suspend code resumes on.
            Continuation<DeviceInfo> cont = new Continuation<DeviceInfo>() {
                @NotNull
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(@NotNull Object o) {
                    dialog.dismiss();
                    // Only a DeviceInfo opens the next screen; any other outcome just closes the
                    // dialog and leaves the user here.
                    if (o != null) {
                        if (o instanceof DeviceInfo) {
                            Intent intent = new Intent(mActivity, ControlActivity.class);
                            startActivity(intent);
                        }
                    }

                }
            };
            Object result;
            // If connectTo throws before suspending, the dialog would otherwise stay up forever;
            // it is dismissed and the exception rethrown to the outer catch, which only prints it.
            try {
                result = CaseManager.INSTANCE.getActiveCase().connectTo(cont);
            } catch (Exception e) {
                dialog.dismiss();
                throw e;
            }
            // A suspend call returns COROUTINE_SUSPENDED when it will finish later through cont;
            // any other value is the finished result, so resumeWith is called by hand to run the
            // same handling.
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) cont.resumeWith(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Sets the default visibility of the file button; in the non-XTU branch further down, its
        // visibility is set again from the connection flag, which overrides this.
        if (isDashCamera()) {
            seeFile.setVisibility(View.GONE);
        } else {
            seeFile.setVisibility(View.VISIBLE);
        }

        seeFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions;
                // Below Android 13 (TIRAMISU) the legacy storage permissions are needed; from 13
                // on they are split into the three media permissions, so the set checked changes
                // with the SDK level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissions = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
                } else {
                    permissions = new String[]{READ_MEDIA_VIDEO, READ_MEDIA_IMAGES, READ_MEDIA_AUDIO};
                }

                // Without every permission granted, a dialog explains why they are needed and the
                // click ends here; the user must tap again after granting.
                if (!PermissionUtils.hasSelfPermissions(requireActivity(), permissions)) {
                    new AlertDialog.Builder(requireActivity())
                            .setMessage(R.string.text_permission_storage1)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // If a permission was denied before, asking again may not show
                                    // the system prompt, so the user is sent to the system
                                    // settings screen instead.
                                    if (PermissionUtils.hasDeniedPermission(permissions)) {
                                        PermissionUtils.goToSystemPermissionUi(requireActivity());
                                    } else {
                                        // Uses REQUEST_PERMISSION_STORAGE (0) as the request code;
                                        // the result goes to the host activity's permission
                                        // callback.
                                        ActivityCompat.requestPermissions(requireActivity(), permissions, REQUEST_PERMISSION_STORAGE);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                    return;
                }

                // Non-dash cameras go straight to playback; the null second argument is passed
                // through unchanged.
                if (!isDashCamera()) {
                    SSPlaybackActivity.startSSPlaybackActivity(mActivity, null);
                } else {
                    // Same connect sequence as autoGo, but a DeviceInfo result opens the camera
                    // album screen. Unlike autoGo, there is no try/catch here, so an exception
                    // from connectTo leaves the dialog showing and reaches the click handler.
                    ProgressDialog dialog = new ProgressDialog(requireContext(), R.style.ProgressDialogStyle);
                    dialog.setCancelable(false);
                    dialog.show();
                    CameraManager.getInstance().disconnect();
                    CaseManager.INSTANCE.setCaseInstance(Chip.Icatch);
                    Continuation<DeviceInfo> cont = new Continuation<DeviceInfo>() {
                        @NonNull
                        @Override
                        public CoroutineContext getContext() {
                            return EmptyCoroutineContext.INSTANCE;
                        }

                        @Override
                        public void resumeWith(@NonNull Object o) {
                            dialog.dismiss();
                            if (o != null) {
                                if (o instanceof DeviceInfo) {
                                    Intent intent = new Intent(mActivity, CameraAlbumActivity.class);
                                    startActivity(intent);
                                }
                            }

                        }
                    };
                    Object result = CaseManager.INSTANCE.getActiveCase().connectTo(cont);
                    // Handles a result that was returned without suspending, as explained in
                    // autoGo.
                    if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) cont.resumeWith(result);
                }

            }
        });
        enterCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] permissions;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissions = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
                } else {
                    permissions = new String[]{READ_MEDIA_VIDEO, READ_MEDIA_IMAGES, READ_MEDIA_AUDIO};
                }

                if (!PermissionUtils.hasSelfPermissions(requireActivity(), permissions)) {
                    new AlertDialog.Builder(requireActivity())
                            .setMessage(R.string.text_permission_storage1)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (PermissionUtils.hasDeniedPermission(permissions)) {
                                        PermissionUtils.goToSystemPermissionUi(requireActivity());
                                    } else {
                                        ActivityCompat.requestPermissions(requireActivity(), permissions, REQUEST_PERMISSION_STORAGE);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                    return;
                }
                // Action-camera path. If DV.isLostConnectByBug reports the link as lost, the host
                // retries the connection; otherwise ConnectActionCamera picks between preview and
                // the disconnected page.
                if (!isDashCamera()) {
                    if (DV.isLostConnectByBug(getContext())) { //如果断开
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).connectByRetry();
                        }

                    } else {
                        ConnectActionCamera();
                    }

                } else {
                    // Dash-camera path: the same connect sequence as autoGo, opening
                    // ControlActivity on a DeviceInfo result, also without a guarding try/catch.
                    ProgressDialog dialog = new ProgressDialog(requireContext(), R.style.ProgressDialogStyle);
                    dialog.setCancelable(false);
                    dialog.show();
                    CameraManager.getInstance().disconnect();
                    CaseManager.INSTANCE.setCaseInstance(Chip.Icatch);
                    Continuation<DeviceInfo> cont = new Continuation<DeviceInfo>() {
                        @NonNull
                        @Override
                        public CoroutineContext getContext() {
                            return EmptyCoroutineContext.INSTANCE;
                        }

                        @Override
                        public void resumeWith(@NonNull Object o) {
                            dialog.dismiss();
                            if (o != null) {
                                if (o instanceof DeviceInfo) {
                                    Intent intent = new Intent(mActivity, ControlActivity.class);
                                    startActivity(intent);
                                }
                            }

                        }
                    };
                    Object result = CaseManager.INSTANCE.getActiveCase().connectTo(cont);
                    if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) cont.resumeWith(result);
                }

            }
        });
        // Only for the XTU app type: the state icon and text are hidden, and the model name and
        // picture come from the connected camera's reported name.
        if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU) {
            cameraImgState.setVisibility(View.GONE);
            ConnectState.setVisibility(View.GONE);
            // The name is matched case-insensitively against two spellings per model, with and
            // without a prefix, and the first matching branch wins. Longer names are tested as
            // whole strings, so a "Pro" variant never matches its base model.
            if (!isDashCamera() && DV.IsConnectCamera) {
                if (DV.cameraInfors.getName().equalsIgnoreCase("XTUS2") || DV.cameraInfors.getName().equalsIgnoreCase("S2")) {
                    cameraName.setText(getResources().getString(R.string.camera_s2));
                    cameraImage.setImageResource(R.mipmap.s2);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUS5k") || DV.cameraInfors.getName().equalsIgnoreCase("S5K")) {
                    cameraName.setText(getResources().getString(R.string.camera_s5k));
                    cameraImage.setImageResource(R.mipmap.s5k);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUX1") || DV.cameraInfors.getName().equalsIgnoreCase("X1")) {
                    cameraName.setText(getResources().getString(R.string.camera_xu1));
                    cameraImage.setImageResource(R.mipmap.x1);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUX2") || DV.cameraInfors.getName().equalsIgnoreCase("X2")) {
                    cameraName.setText(getResources().getString(R.string.camera_xu2));
                    cameraImage.setImageResource(R.mipmap.x2);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUMax2") || DV.cameraInfors.getName().equalsIgnoreCase("MAX2")) {
                    cameraName.setText(getResources().getString(R.string.camera_max2));
                    cameraImage.setImageResource(R.mipmap.max_2);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUMaxPro") || DV.cameraInfors.getName().equalsIgnoreCase("MAXPRO")) {
                    cameraName.setText(getResources().getString(R.string.camera_maxpro));
                    cameraImage.setImageResource(R.mipmap.max_pro);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUS3Pro") || DV.cameraInfors.getName().equalsIgnoreCase("S3PRO")) {
                    cameraName.setText(getResources().getString(R.string.camera_s3pro));
                    cameraImage.setImageResource(R.mipmap.s3_pro);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUS3") || DV.cameraInfors.getName().equalsIgnoreCase("S3")) {
                    cameraName.setText(getResources().getString(R.string.camera_s3));
                    cameraImage.setImageResource(R.drawable.picture_camera_nor);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUMAX3") || DV.cameraInfors.getName().equalsIgnoreCase("MAX3")) {
                    // Models in this group have no dedicated name string; the raw reported name is
                    // put into the camera_no_modename format string instead.
                    cameraName.setText(String.format(getResources().getString(R.string.camera_no_modename), DV.cameraInfors.getName()));
                    cameraImage.setImageResource(R.mipmap.max3_1);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUS6") || DV.cameraInfors.getName().equalsIgnoreCase("S6")) {
                    cameraName.setText(String.format(getResources().getString(R.string.camera_no_modename), DV.cameraInfors.getName()));
                    cameraImage.setImageResource(R.mipmap.s6_1);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUX3") || DV.cameraInfors.getName().equalsIgnoreCase("X3")) {
                    cameraName.setText(String.format(getResources().getString(R.string.camera_no_modename), DV.cameraInfors.getName()));
                    cameraImage.setImageResource(R.mipmap.x3_1);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else if (DV.cameraInfors.getName().equalsIgnoreCase("XTUS6Pro") || DV.cameraInfors.getName().equalsIgnoreCase("S6PRO")) {
                    cameraName.setText(getResources().getString(R.string.camera_s6pro));
                    cameraImage.setImageResource(R.mipmap.s6_pro);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else {
                    // Any name not matched above gets the generic picture and the app's default
                    // camera name.
                    cameraImage.setImageResource(R.drawable.picture_camera_nor);
                    cameraName.setText(getResources().getString(R.string.camera_xtu));
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                }
            } else if (isDashCamera()) {
                if (ICatchCamera.INSTANCE.getCameraName().equalsIgnoreCase("XTUMini1")) {
                    cameraName.setText(String.format(getResources().getString(R.string.camera_no_modename), ICatchCamera.INSTANCE.getCameraName()));
                    cameraImage.setImageResource(R.mipmap.f05_mini_1);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                } else {
                    cameraName.setText(String.format(getResources().getString(R.string.camera_no_modename), ""));
                    cameraImage.setImageResource(R.drawable.picture_camera_dash);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Other app types hide the name label and switch the button text, color and background
            // by DV.IsConnectCamera, so this branch decides whether the file button is visible.
            cameraName.setVisibility(View.GONE);
            seeFile.setBackgroundResource(R.mipmap.enter_camera_yutupro);
            if (DV.IsConnectCamera) {
                seeFile.setVisibility(View.VISIBLE);
                cameraImage.setImageResource(R.mipmap.camera_connected_home_center_yutupro);
                cameraImgState.setImageResource(R.mipmap.tips_camera_connected_yutupro);
                ConnectState.setText(R.string.connected_camera_1);
                enterCameraBtn.setText(R.string.enter_camera);
                enterCameraBtn.setTextColor(getResources().getColor(R.color.white));
                enterCameraBtn.setBackgroundResource(R.mipmap.enter_camera_yutupro);
            } else {
                seeFile.setVisibility(View.GONE);
                cameraImage.setImageResource(R.mipmap.camera_unconnected_home_center_yutupro);
                cameraImgState.setImageResource(R.mipmap.tips_camera_unconnected_yutupro);
                ConnectState.setText(R.string.no_connected);
                enterCameraBtn.setText(R.string.connect_camera);
                // The text color is read through the application context here, while the connected
                // branch reads it through the fragment's own resources.
                enterCameraBtn.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.black));
                enterCameraBtn.setBackgroundResource(R.mipmap.connect_camera_yutupro);
            }
        }

    }

    /**
     * Dash cameras are detected only by the host's guessed device IP equalling a fixed address;
     * every button and label decision in initView depends on this check.
     */
    private boolean isDashCamera() {
        return TextUtils.equals(mActivity.guessDeviceIP(), "192.168.1.1");
    }

    /**
     * Reads the Wi-Fi state on the calling thread, then decides on a new thread. The state and
     * wifiInfo are captured once, so changes after the click are not seen.
     */
    private void jumpToActionCameraPreview() {
        final WifiManager wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        NetworkInfo.DetailedState state = WifiInfo.getDetailedStateOf(wifiInfo.getSupplicantState());

        new Thread() {
            @Override
            public void run() {
                // For this one camera type the network checks are skipped; a non-empty flip value
                // from the host is passed to the preview, and an empty one uses the plain
                // overload.
                if (null != DV.cameraInfors && null != DV.cameraInfors.getType()
                        && TextUtils.equals("H75N", DV.cameraInfors.getType())) { //H75N
                    if (!TextUtils.equals(mActivity.previewFlipValue, "")) {
                        ActionCameraPreviewActivity.startActionCameraPreviewActivity(mContext, mActivity.previewFlipValue);
                    } else {
                        ActionCameraPreviewActivity.startActionCameraPreviewActivity(mContext);
                    }

                } else if (G.dv.getNewDeviceAttr(G.dv.deviceAttr) == -1) {
                    // Toasts are posted to the UI thread because this code runs on the worker
                    // thread.
                    mActivity.runOnUiThread(() -> ToastManager.displayToast(mContext, R.string.do_not_find_devices));
                } else {
                    if (null != DV.cameraInfors && null != DV.cameraInfors.getName()) {
                        // Wi-Fi counts as usable when it is connected or still obtaining an
                        // address, but an IP of 0 means no address was assigned yet, so both must
                        // pass before the preview opens.
                        if (state == NetworkInfo.DetailedState.CONNECTED || state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                            if (wifiInfo.getIpAddress() != 0) {
                                // Stores the camera name into the shared preferences object before
                                // the preview opens.
                                G.dv.prefer.dvName = DV.cameraInfors.getName();
                                if ("SSC8838".equals(DV.cameraInfors.getType()) || "SSC8826".equals(DV.cameraInfors.getType())
                                        || "SSC8838C".equals(DV.cameraInfors.getType())) {
                                    ActionCameraPreviewActivity.startActionCameraPreviewActivity(mContext);
                                } else {
                                    ActionCameraPreviewActivity.startActionCameraPreviewActivity(mContext);
                                }
                            } else {
                                mActivity.runOnUiThread(() -> ToastManager.displayToast(mContext, R.string.do_not_find_devices));
                            }
                        } else {
                            mActivity.runOnUiThread(() -> ToastManager.displayToast(mContext, R.string.do_not_find_devices));
                        }
                    } else {
                        mActivity.runOnUiThread(() -> ToastManager.displayToast(mContext, R.string.do_not_find_devices));
                    }
                }
            }
        }.start();
    }

    /**
     * Delivered on the main thread. Only message type 3 is handled; all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventModel eventModel) {
        if (eventModel.getMESSAGE_TYPE() == 3) {
            // The check runs 1000 ms later, posted through a bound view; the view only serves as a
            // handle to the main thread's queue.
            ConnectState.postDelayed(this::checkUpdate, 1000);
        }
    }

    /**
     * Computes CameraParameters.CurrentCameraNeedUpdate. It is false when no camera is connected
     * or the user chose to hide the prompt, and true only when an update exists and
     * UpdateVersionUtils says this camera needs it. The result is read by onResume.
     */
    private void checkUpdate() {
        if (!DV.IsConnectCamera || (SharedPreferencesUtils.getInstance(getContext()).getDataNeitherShow())) {
            CameraParameters.CurrentCameraNeedUpdate = false;
            return;
        }
        if (CameraParameters.HasUpdateVersion && UpdateVersionUtils.getInstance(getContext()).IsNeedUpdateNewVersion()) {
            CameraParameters.CurrentCameraNeedUpdate = true;
        } else {
            CameraParameters.CurrentCameraNeedUpdate = false;
        }

    }

    /**
     * Can be called from any thread; the change is posted to the UI thread. Passing false leaves
     * an already shown tip visible.
     */
    public void updateTips(boolean isNeedUpdate) {
        getActivity().runOnUiThread(() -> {
            if (isNeedUpdate) {
                UpdateTips.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the fragment, normally the main thread;
     * message 1 rebuilds the whole view with initView, so broadcasts never touch views directly.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                initView();
            }
        }
    };


    private MyReceiver receiver;

    /**
     * The null check keeps a second call from registering another receiver, which would leave one
     * registration that onDestroy never removes.
     */
    private void register() {
        if (receiver != null) {
            return;
        }
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UpdateUI");
        // On Android 13 and above, registerReceiver must be given an export flag for broadcasts
        // that are not system broadcasts; RECEIVER_EXPORTED also accepts "UpdateUI" sent from
        // other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, intentFilter);
        }

    }

    /**
     * Ignores the intent's contents and only posts message 1, so every "UpdateUI" broadcast
     * triggers a full initView.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Request code passed to requestPermissions by both buttons; it is 0.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 0;
}
