/*
 * Shows the home-screen camera card. onCreateView picks a layout by CURRENT_APP_TYPE, and initView
 * fills in the name, image, connection icon and button from the static DV connection state and
 * wires the button to open the camera. Pressing the button runs ConnectCamera. Its connect step
 * samples Wi-Fi on the calling thread and then, on a new thread, opens SSPreviewNewActivity or
 * MainActivity, or shows a not-found toast. Two outside signals refresh the card: an "UpdateUI"
 * broadcast posts message 1 to the handler, which redraws the state and reruns initView, and an
 * EventBus MessageEventModel of type 3 schedules checkUpdate, whose flag onResume turns into the
 * update tip.
 */
package com.selnelor.dv.ui.fragment;

import static com.selnelor.dv.ui.config.CameraParmeras.APP_CADDX;
import static com.selnelor.dv.ui.config.CameraParmeras.APP_CUTECAM;
import static com.selnelor.dv.ui.config.CameraParmeras.APP_LAMAX;
import static com.selnelor.dv.ui.config.CameraParmeras.APP_SUPERMO;
import static com.selnelor.dv.ui.config.CameraParmeras.APP_UVEX;
import static com.selnelor.dv.ui.config.CameraParmeras.APP_X9;
import static com.selnelor.dv.ui.config.CameraParmeras.APP_XTU;
import static com.selnelor.dv.ui.config.CameraParmeras.APP_YINGYAN;
import static com.selnelor.dv.ui.config.CameraParmeras.APP_YUTU;
import static com.selnelor.dv.ui.config.CameraParmeras.CURRENT_APP_TYPE;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.xtugo.R;
import com.selnelor.dv.biz.ActionCamApp;
import com.selnelor.dv.biz.DV;
import com.selnelor.dv.biz.G;
import com.selnelor.dv.biz.ToastManager;
import com.selnelor.dv.live.MainActivity;
import com.selnelor.dv.localimage.utils.ToastUtils;
import com.selnelor.dv.ui.config.CameraParmeras;
import com.selnelor.dv.ui.data.SharedPreferencesUtils;
import com.selnelor.dv.ui.data.UpdateVersionUtils;
import com.selnelor.dv.ui.model.MessageEventModel;
import com.ralrovo.HomeNewActivity;
import com.ralrovo.ui.preview.SSPreviewNewActivity;
import com.ralrovo.widget.SSDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentConnectedCamera extends Fragment {
    /**
     * These view fields are assigned by the generated binding class when ButterKnife.bind runs in
     * onCreateView, and that class sets them back to null on unbind.
     */
    @BindView(R.id.camera_name)
    TextView cameraName;
    @BindView(R.id.camera_connected_state)
    TextView cameraConnectedState;
    @BindView(R.id.camera_img_state)
    ImageView cameraImgState;
    @BindView(R.id.enter_camera_btn)
    Button enterCameraBtn;
    @BindView(R.id.camera_image)
    ImageView cameraImage;
    @BindView(R.id.connected_update_version_tips)
    TextView UpdateTips;
    @BindView(R.id.connect_state)
    TextView ConnectState;

    /**
     * Holds the current "UpdateUI" receiver; register replaces it and onDestroy unregisters it.
     */
    private MyReceiver receiver;
    /**
     * The preferences file for the first-enter flag is opened when the fragment object is
     * constructed, before onCreate runs.
     */
    private SharedPreferences sharedPreferences = ActionCamApp.getContext().getSharedPreferences("XTU-isFirstEnter", Context.MODE_PRIVATE);
    /**
     * Starts as the stored value, defaulting to true; the YUTU click path rereads it from
     * preferences before checking it, so this initial read is replaced before use.
     */
    private boolean isFirstEnter = sharedPreferences.getBoolean("isFirstEnter", true);
    /**
     * The YUTU path applies false through this editor, so the intro dialog appears only on the
     * first press.
     */
    private SharedPreferences.Editor editor = sharedPreferences.edit();  // 为Sharedpreferences.Editor类型变量

    /**
     * The argument bundle is empty; onCreate reads it back but uses nothing from it.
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
        Bundle bundle = getArguments();
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // CADDX and CUTECAM builds use their own layout; each layout must contain all seven bound
        // ids, because the binding requires every view.
        if(CURRENT_APP_TYPE == APP_CADDX || CURRENT_APP_TYPE == APP_CUTECAM){
            view = inflater.inflate(R.layout.layout_connected_camera_caddx,container,false);
        }else{
            view = inflater.inflate(R.layout.layout_connected_camera,container,false);
        }


        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist, and the activity is attached, which
        // register needs for the receiver.
        initView();
        register();
    }

    private void initView(){

        // The XTU build fills the card only while connected; with no camera, nothing here changes
        // the layout's defaults and the button gets no listener.
        if(CURRENT_APP_TYPE == APP_XTU) {
            if (DV.IsConnectCamera) {
                // The camera name picks the title. Names containing XTU show a trimmed model; then
                // View1, X1, MaxPro and S3Pro map to fixed strings, checked in that order. Any
                // other name shows the generic text with the not-connected hint.
                if(DV.cameraInfors.getName().contains("XTU")){
                    // Example: "XTU360-ABCD" splits to "XTU360", and substring(3, 6) gives "360"
                    // as the shown model; the part before the first dash must be at least three
                    // characters long.
                    String DeviceName = DV.cameraInfors.getName().split("-")[0];
                    String ShowDeviceName = DV.cameraInfors.getName().substring(3,DeviceName.length());
                    cameraName.setText(getResources().getString(R.string.camera_welcome) + ShowDeviceName +" " + getResources().getString(R.string.camera_action));
                    // When G.dv.isDrive is false, the title is rewritten with the camera_just
                    // wording in place of camera_action.
                    if(!G.dv.isDrive){
                        cameraName.setText(getResources().getString(R.string.camera_welcome) + ShowDeviceName +" " + getResources().getString(R.string.camera_just));
                    }
                    cameraImage.setImageResource(R.drawable.picture_camera_select);
                    cameraConnectedState.setVisibility(View.INVISIBLE);
                }else {
                    if(DV.cameraInfors.getName().contains("View1")){
                        cameraName.setText(getResources().getString(R.string.camera_s1));
                        cameraImage.setImageResource(R.drawable.picture_camera_select);
                        cameraConnectedState.setVisibility(View.INVISIBLE);
                    }else{
                        if(DV.cameraInfors.getName().contains("X1")){
                            cameraName.setText(getResources().getString(R.string.camera_xu1));
                            cameraImage.setImageResource(R.drawable.picture_camera_select);
                            cameraConnectedState.setVisibility(View.INVISIBLE);
                        }else{
                            if(DV.cameraInfors.getName().contains("MaxPro")){
                                cameraName.setText(getResources().getString(R.string.camera_maxpro));
                                cameraImage.setImageResource(R.drawable.picture_camera_select);
                                cameraConnectedState.setVisibility(View.INVISIBLE);
                            }else{
                                if(DV.cameraInfors.getName().contains("S3Pro")){
                                    cameraName.setText(getResources().getString(R.string.camera_s3pro));
                                    cameraImage.setImageResource(R.drawable.picture_camera_select);
                                    cameraConnectedState.setVisibility(View.INVISIBLE);
                                }else{
                                    cameraImage.setImageResource(R.drawable.picture_camera_nor);
                                    cameraName.setText(getResources().getString(R.string.camera_xtu));
                                    cameraConnectedState.setVisibility(View.VISIBLE);
                                    cameraConnectedState.setText(getResources().getString(R.string.no_connected_camera_xtu));
                                }
                            }
                        }
                    }
                }

                // The XTU layout hides the tick or warning icon and the state text; the camera
                // name line carries the status instead.
                cameraImgState.setVisibility(View.GONE);
                ConnectState.setVisibility(View.GONE);
                enterCameraBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("测试", "onClick: 点击1");
                        // Both click paths first ask DV.isLostConnectByBug. If it is true, a
                        // HomeNewActivity host retries the connection instead of opening the
                        // camera, and under any other host nothing happens.
                        if(DV.isLostConnectByBug(getContext())){
                            if(getActivity() instanceof HomeNewActivity){
                                ((HomeNewActivity)getActivity()).connectByRetry();
                            }
                        }else {
                            ConnectCamera();
                        }
                    }
                });

            }
        }else {
            // Non-XTU builds pick the product image by app type. YUTU, UVEX, YINGYAN and X9 share
            // one image, and types with no branch keep the layout's image; CADDX and CUTECAM may
            // get theirs below from the connection state.
            if(CURRENT_APP_TYPE == APP_YUTU || CURRENT_APP_TYPE == APP_UVEX
                    || CURRENT_APP_TYPE == APP_YINGYAN){
                cameraImage.setImageResource(R.drawable.yutupro_main_camera);
            }else {
                if(CURRENT_APP_TYPE == APP_LAMAX){
                    cameraImage.setImageResource(R.drawable.lamax_main_camera);
                }else {
                    if (CURRENT_APP_TYPE == APP_X9){
                        cameraImage.setImageResource(R.drawable.yutupro_main_camera);
                    }else {
                        if (CURRENT_APP_TYPE == APP_SUPERMO){
                            cameraImage.setImageResource(R.drawable.supermo_main_camera);
                        }
                    }
                }
            }


            enterCameraBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("测试", "onClick: 点击2");
                    if(DV.isLostConnectByBug(getContext())){
                        if(getActivity() instanceof HomeNewActivity){
                            ((HomeNewActivity)getActivity()).connectByRetry();
                        }
                    }else {
                        // When connected, the button opens the camera, except that the first YUTU
                        // press shows an intro dialog whose confirm action then connects. When not
                        // connected, it opens the system Wi-Fi settings so the user can join the
                        // camera's network.
                        if (DV.IsConnectCamera) {
                            if (CURRENT_APP_TYPE == APP_YUTU){
                                isFirstEnter = sharedPreferences.getBoolean("isFirstEnter", true);
                                if (isFirstEnter) {
                                    // The flag is written before the dialog opens, so closing the
                                    // dialog without confirming still counts as the first entry.
                                    editor.putBoolean("isFirstEnter", false).apply();
                                    SSDialog.showJumpDialog(getContext(), getActivity().getDrawable(R.drawable.cutecamitro_1), getActivity().getString(R.string.warm_tip), view -> {
                                        ConnectCamera();
                                    }).show();
                                }else {
                                    ConnectCamera();
                                }
                            }else {
                                ConnectCamera();
                            }
                        } else {
                            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                        }
                    }
                }
            });

            // The name line is hidden for these builds; ConnectState and cameraImgState show the
            // status.
            cameraName.setVisibility(View.GONE);
            // CADDX and CUTECAM keep the button style from their own layout.
            if(CURRENT_APP_TYPE != APP_CADDX && CURRENT_APP_TYPE != APP_CUTECAM){
                enterCameraBtn.setBackgroundResource(R.drawable.button_normal);
                enterCameraBtn.setTextColor(getResources().getColor(R.color.gray_text));
            }

            // These are the same texts the handler sets on message 1, so both paths show the same
            // state.
            if (DV.IsConnectCamera) {
                cameraImgState.setImageResource(R.drawable.icon_tick);
                ConnectState.setText(R.string.connected_camera_1);
                enterCameraBtn.setText(R.string.enter_camera);
                if(CURRENT_APP_TYPE == APP_CADDX){
                    cameraImage.setImageResource(R.drawable.caddx_main_camera_connect);

                }
            } else {
                cameraImgState.setImageResource(R.drawable.icon_tan);
                ConnectState.setText(R.string.no_connected);
                enterCameraBtn.setText(R.string.connect_camera);
                if(CURRENT_APP_TYPE == APP_CADDX || CURRENT_APP_TYPE == APP_CUTECAM) {
                    cameraImage.setImageResource(R.drawable.caddx_main_camera);
                }
            }
        }

    }

    /**
     * Opens the Play Store listing by pinning the intent to the store package; when no activity
     * can handle it, a toast asks the user to install the store instead.
     */
    private void jumpToGooglePlay() {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.callario.cutecam");
        intent.setData(content_url);
        intent.setPackage("com.android.vending");
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            getContext().startActivity(intent);
        } else {
            ToastUtils.show(getContext(), "未安装GooglePlay，请先安装GooglePlay！");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Message 0 matches no branch in handleMessage; the real work is done by connect.
     */
    public void ConnectCamera(){
        handler.sendEmptyMessage(0);
        connect();
    }

    private void connect() {
        // Wi-Fi state is sampled once here on the caller's thread, and the new thread uses this
        // snapshot.
        final WifiManager wm_link = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wi_link = wm_link.getConnectionInfo();
        final DetailedState s_link = WifiInfo.getDetailedStateOf(wi_link.getSupplicantState());

        new Thread() {
            public void run() {
                // H75N cameras open the SS preview at once, skipping the device query and Wi-Fi
                // checks below.
                if(DV.cameraInfors.getType() != null &&DV.cameraInfors.getType().equals("H75N")){
                    SSPreviewNewActivity.startSSPreviewNewActivity(getContext());
                }else {
                    // A result of -1 from getNewDeviceAttr leads to the not-found toast. The
                    // activity is captured and null-checked first because the fragment may be
                    // detached by then, and the toast is posted to the UI thread.
                    if (G.dv.getNewDeviceAttr(G.dv.deviceAttr) == -1) {
                        final Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                ToastManager.displayToast(activity, R.string.do_not_find_devices);
                            });
                        }
                    } else {
                        // Opening the camera needs a camera name, a supplicant state of CONNECTED
                        // or OBTAINING_IPADDR, and a nonzero IP. For example, Wi-Fi that is
                        // associated but still at IP 0 falls through to the not-found toast.
                        if (DV.cameraInfors != null && DV.cameraInfors.getName() != null &&
                                (s_link == DetailedState.CONNECTED || s_link == DetailedState.OBTAINING_IPADDR)
                                && wi_link.getIpAddress() != 0) {
                            // Stores the camera name as the preferred device before the screen
                            // changes.
                            G.dv.prefer.dvName = DV.cameraInfors.getName();
                            Log.d("4534132131", "run:  ---------------------------   " + CameraParmeras.IsNewAPP);
                            // These three RalroVo types open the SS preview. Every other type
                            // opens MainActivity.
                            if ("SSC8838".equals(DV.cameraInfors.getType()) || "SSC8826".equals(DV.cameraInfors.getType()) || "SSC8838C".equals(DV.cameraInfors.getType())){
                                SSPreviewNewActivity.startSSPreviewNewActivity(getContext());
                            }else{
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            final Activity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(() -> {
                                    ToastManager.displayToast(activity, R.string.do_not_find_devices);
                                });
                            }
                        }
                    }

                }


            }
        }.start();
    }

    /**
     * Created with the fragment on the main thread, so its messages run there and may touch views;
     * only what == 1 is handled.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                // When connected, it sets the ready state and then reruns initView so the name,
                // image and listener match the new connection. When disconnected, only the three
                // status widgets change.
                if(DV.IsConnectCamera){
                    cameraImgState.setImageResource(R.drawable.icon_tick);
                    ConnectState.setText(R.string.connected_camera_1);
                    enterCameraBtn.setText(R.string.enter_camera);
                    initView();
                }else{
                    cameraImgState.setImageResource(R.drawable.icon_tan);
                    ConnectState.setText(R.string.no_connected);
                    enterCameraBtn.setText(R.string.connect_camera);
                }
            }
        }
    };
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventModel messageEventModel){
        // The check is posted through ConnectState with a one-second delay. It only sets a flag,
        // which onResume or updateTips later turns into the visible tip.
        if(messageEventModel.getMESSAGE_TYPE() == 3){
            //收到摄像头是否需要更新的消息
            ConnectState.postDelayed(() -> {
                //检测是否需要更新
                checkUpdate();
            },1000);
        }
    }

    //检测摄像头是否需要更新
    private void checkUpdate() {
        //需要检测
        if(DV.IsConnectCamera){
            //有升级文件 用户设置可升级
            if(! SharedPreferencesUtils.getInstance(getContext()).getDataNeitherShow() && CameraParmeras.HasUpdateVersion && UpdateVersionUtils.getInstance(getContext()).IsNeedUpdateNewVersion()){
                //本地版本低于升级版本
                Log.d("45643213213", "setUserVisibleHint:  ------------------   检测到需要升级");
                // The flag lives in CameraParmeras, so it outlives this fragment; this method does
                // not touch UpdateTips itself.
                CameraParmeras.CurrentCameraNeedUpdate = true;
            }else{
                //不需要更新
                CameraParmeras.CurrentCameraNeedUpdate = false;
            }
        }else{
            // Without a connected camera the flag is always cleared, so a true value left from an
            // earlier camera does not persist.
            CameraParmeras.CurrentCameraNeedUpdate = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Matches the registration in register, just as the EventBus unregister above matches
        // onCreate.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only shows the tip; a false flag leaves the current visibility unchanged.
        if(CameraParmeras.CurrentCameraNeedUpdate){
            //需要更新
            Log.d("5656321111", "onResume:  --------------  需要更新");
            UpdateTips.setVisibility(View.VISIBLE);
        }else{
            Log.d("5656321111", "onResume:  --------------  不需要更新");
        }
    }

    /**
     * Can be called from any thread because the work is posted to the UI thread. Like onResume, it
     * only ever shows the tip and never hides it.
     */
    public void updateTips(boolean isNeedUpdate){
        getActivity().runOnUiThread(() -> {
            Log.d("yunqi_debug", "updateTips: isNeedUpdate:" + isNeedUpdate);
            if(isNeedUpdate){
                UpdateTips.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Drops any earlier receiver before registering a new one, so running onActivityCreated again
     * leaves exactly one receiver for "UpdateUI".
     */
    private void register(){
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UpdateUI");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * Ignores the intent's extras, including isConnected from FragmentDisConnectCamera.sendInfor;
     * the handler reads DV.IsConnectCamera instead.
     */
    public class MyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            handler.sendEmptyMessage(1);
        }
    }

}
