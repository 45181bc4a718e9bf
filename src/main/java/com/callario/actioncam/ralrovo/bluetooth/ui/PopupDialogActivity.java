/*
 * Shows a small window pinned to the top of the screen, holding a one-row list that leads the user
 * toward a camera's live preview. Callers open it through startPopupDialog with a connected flag.
 * onCreate sizes the window, registers a receiver for "BluetoothData" broadcasts, and builds the
 * row and its click handler from that flag. When not connected, the receiver or onActivityResult
 * supplies ssid, pwd and deviceName and rewrites the row. A tap then opens device adding, turns
 * Wi-Fi on, switches networks through WIFIUtils, or opens the preview. A vertical fling closes the
 * window.
 */
package com.callario.actioncam.ralrovo.bluetooth.ui;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callario.BaseApplication;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.localimage.utils.ToastUtils;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.ralrovo.bluetooth.adapter.TopPopupListAdapter;
import com.callario.actioncam.ralrovo.bluetooth.utils.WIFIUtils;
import com.callario.actioncam.ralrovo.newUi.deviceAdd.Activity.DeviceAddActivity;
import com.callario.xtugo.R;

import java.util.ArrayList;
import java.util.List;

public class PopupDialogActivity extends FragmentActivity {


    /**
     * The flag travels as a Serializable Boolean in the extras. onCreate reads it back with a
     * cast, so the activity relies on being started this way.
     */
    public static void startPopupDialog(Context context, boolean isConnected) {
        Intent intent = new Intent(context,PopupDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("isConnected",isConnected);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static final String TAG = "PopupDialogActivity";
    @BindView(R.id.top_popup_list)
    RecyclerView topPopupList;
    /**
     * Holds exactly one row: onCreate adds index 0, and every later update replaces that same
     * index in place.
     */
    private List<String> scanList;


    /**
     * Null until a "BluetoothData" broadcast or onActivityResult fills them. The unconnected click
     * handler uses the nullity of ssid and pwd to choose between connecting and adding a new
     * device.
     */
    private String ssid,pwd,deviceName;
    private TopPopupListAdapter topPopupListAdapter;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " );
        // Only a result equal to HomeActivity.resultCode is handled, and in that case data is read
        // without a null check.
        if (resultCode==HomeActivity.resultCode){
            ssid = data.getStringExtra("ssid");
            pwd = data.getStringExtra("pwd");
            deviceName = data.getStringExtra("deviceName");
            // Row 0 becomes the popup_Window text formatted with the device name, and the adapter
            // is told to redraw only that position.
            scanList.set(0,BaseApplication.getContext().getString(R.string.popup_Window,deviceName));
            topPopupListAdapter.notifyItemChanged(0,scanList);
        }
    }

    private boolean isConnected;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_top_popup_view);
        ButterKnife.bind(this);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        Window w = this.getWindow();
        // The window gets a fixed pixel size, is anchored to the top with a 70 px downward offset,
        // and has 20 px of left padding on its decor view.
        w.getDecorView().setPadding(20, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams.width = 1000;
        layoutParams.height = 300;
        layoutParams.y = 70;
        layoutParams.gravity = Gravity.TOP;
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges. FLAG_NOT_TOUCH_MODAL
        // passes touches outside the window to the windows behind it.
        layoutParams .flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL ;
        w.setAttributes(layoutParams);

        // These lines only log the screen size and the list's layout size; nothing is changed.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Log.e(TAG, "onCreate: "+displayMetrics.widthPixels+" ; "+displayMetrics.heightPixels );
        ConstraintLayout.LayoutParams layoutLayoutParams = (ConstraintLayout.LayoutParams) topPopupList.getLayoutParams();
        Log.e(TAG, "onCreate: "+layoutLayoutParams.width+" ; "+layoutLayoutParams.height );

        IntentFilter filter = new IntentFilter("BluetoothData");
        //动态注册接收器，不注册无法接收广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on the receiver must declare its export state; RECEIVER_NOT_EXPORTED
            // keeps other apps' broadcasts out.
            registerReceiver(broadcastReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver,filter);
        }

        Listener = new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {

                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {

                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                Log.e(TAG, "onFling: " );

                // A vertical swipe of more than 40 px in either direction, with vertical speed
                // above 400 px/s, closes the popup.
                if(e1.getY() - e2.getY() > FLING_MIN_DISTANCE &&
                        Math.abs(velocityY) > FLING_MIN_VELOCITY) {
                    PopupDialogActivity.this.finish();
                    // Example: a swipe from y=500 to y=430 with velocityY -900 gives 70 > 40 and
                    // 900 > 400, so the first branch closes the popup.
                    return true;
                } else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE &&
                        Math.abs(velocityY) > FLING_MIN_VELOCITY) {
                    PopupDialogActivity.this.finish();
                    return true;
                }
                // Shorter or slower swipes, including purely horizontal ones, are reported as
                // unhandled.
                return false;
            }
        };
        gestureDetector = new GestureDetector(this, Listener);
        // The detector must exist before the first touch, because onTouchEvent calls it
        // unconditionally.
        isConnected = (Boolean) getIntent().getExtras().getSerializable("isConnected");
        scanList = new ArrayList<>();
        if (isConnected){
            scanList.add(0,getResources().getString(R.string.verify_connected_device));

            topPopupListAdapter = new TopPopupListAdapter(scanList);
            topPopupListAdapter.setOnItemClickListener(new TopPopupListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // In the connected case every tap goes straight to the preview, whatever the
                    // position.
                    ActionCameraPreviewActivity.startActionCameraPreviewActivity(PopupDialogActivity.this);
                }
            });
        }else {
            scanList.add(0,getResources().getString(R.string.discoverDevice));
            topPopupListAdapter = new TopPopupListAdapter(scanList);
            topPopupListAdapter.setOnItemClickListener(new TopPopupListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    if (PopupDialogActivity.this.ssid!=null&&PopupDialogActivity.this.pwd!=null){

                        // The row text switches to link_dv before any Wi-Fi work starts, so the
                        // user sees progress.
                        scanList.set(0, PopupDialogActivity.this.getResources().getString(R.string.link_dv));
                        PopupDialogActivity.this.topPopupListAdapter.notifyItemChanged(0,scanList);
                        Context context = getApplicationContext();
                        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        // When Wi-Fi is off, it is only switched on here, or the settings screen
                        // is opened on Android 10 and later. No connection is attempted in this
                        // same tap, so the user must tap again.
                        if (wm.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                wm.setWifiEnabled(true);
                            } else {
                                //提示用户打开WiFi
                                ToastUtils.showLong(context, String.valueOf(PopupDialogActivity.this.getResources().getText(R.string.rl_wifi_open_please)));
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                PopupDialogActivity.this.startActivity(intent);
                            }


                        } else if (!WIFIUtils.getWIFISSID(PopupDialogActivity.this).equals(PopupDialogActivity.this.ssid)){
                            WifiInfo info = wm.getConnectionInfo();
                            String ssid = info.getSSID();
                            if (ssid!=null&&ssid.contains("XTU")){

                                Log.e(TAG, "wifidisableNet: "+wm.disableNetwork(wm.getConnectionInfo().getNetworkId()));
                            }

                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                                WIFIUtils.changeToWifiAfterQ(PopupDialogActivity.this.ssid,PopupDialogActivity.this.pwd,context,PopupDialogActivity.this.callback);
                            }else {
                                WIFIUtils.changeToWifiBeforeQ(PopupDialogActivity.this.ssid,PopupDialogActivity.this.pwd,PopupDialogActivity.this,PopupDialogActivity.this,PopupDialogActivity.this.callback);

                            }
                        }else {
                            // Already on the target SSID, so the preview opens without
                            // reconnecting.
                            ActionCameraPreviewActivity.startActionCameraPreviewActivity(PopupDialogActivity.this);

                        }
                    }else {
                        // No credentials have arrived yet, so the user is sent to add a device
                        // instead.
                        DeviceAddActivity.startDeviceAddActivity(PopupDialogActivity.this);
                    }
                }
            });
        }
        topPopupList.setLayoutManager(new LinearLayoutManager(this));
        topPopupList.setAdapter(topPopupListAdapter);
    }
    private float mPosX = 0, mPosY = 0, mCurPosX = 0, mCurPosY = 0;
    //创建广播
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //通过传递过来的Key值得到相应的Value
            Log.e(TAG, "onReceive: "+intent );
            ssid = intent.getStringExtra("ssid");
            pwd = intent.getStringExtra("pwd");
            deviceName = intent.getStringExtra("deviceName");
            scanList.set(0,BaseApplication.getContext().getString(R.string.popup_Window,deviceName));
            PopupDialogActivity.this.topPopupListAdapter.notifyItemChanged(0,scanList);
        }
    };

    /**
     * Receives the Wi-Fi switch outcome: success opens the preview, and failure closes this popup.
     */
    private WIFIUtils.Callback callback = new WIFIUtils.Callback(){

        @Override
        public void onResult(boolean result) {
            if (result){
                ActionCameraPreviewActivity.startActionCameraPreviewActivity(PopupDialogActivity.this);

            }else {

                PopupDialogActivity.this.finish();
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate must be unregistered here; otherwise the activity
        // would leak it.
        scanList.clear();
        scanList = null;

        unregisterReceiver(broadcastReceiver);

    }

    private static final int FLING_MIN_DISTANCE = 40;
    private static final int FLING_MIN_VELOCITY = 400;
    /**
     * Listener is only kept to build gestureDetector in onCreate.
     */
    private GestureDetector.OnGestureListener Listener;
    private GestureDetector gestureDetector;
    @Override
    public void setFinishOnTouchOutside(boolean finish) {

        // The argument is ignored, so any call through this method keeps touches outside the
        // window from finishing the activity.
        super.setFinishOnTouchOutside(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 设置返回事件，在onFling方法进行手势判断，因为手势的速度、方向、距离可能都不是我们想要的结果，如果按下抬起的距离很短，我们也肯定不算这是一个滑动翻页操作
        return gestureDetector.onTouchEvent(event);
    }
}
