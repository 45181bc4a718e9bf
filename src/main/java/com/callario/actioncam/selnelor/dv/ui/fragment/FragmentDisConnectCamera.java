/*
 * Guides the user through four steps (0 to 3) of joining the camera's Wi-Fi, with a QR-code
 * shortcut. CURRENTSTEP holds the step: next and conn move it up, previous moves it down, and
 * setView redraws the image, texts and buttons for it. On the last step next needs location
 * permission and then either asks HomeActivity to retry a connection or opens the system Wi-Fi
 * settings. The scan button needs Wi-Fi on and both location and camera permission; it starts
 * HWScaningActivity with request code 321, and the returned ssid and password go to
 * autoConnectWifi. That method shows a non-cancelable progress dialog until WifiTools resumes its
 * callback, and onDestroy dismisses the dialog and cancels the WifiTools timeout.
 */
package com.callario.actioncam.selnelor.dv.ui.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.data.connect.HWScaningActivity;
import com.callario.actioncam.selnelor.dv.ui.data.connect.WifiTools;
import com.callario.actioncam.selnelor.dv.wifi.WifiConnUtil;
import com.callario.loginmodule.utils.PermissionUtils;
import com.callario.xtugo.R;
import com.luck.picture.lib.thread.PictureThreadUtils;

import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class FragmentDisConnectCamera extends Fragment {


    @BindView(R.id.pic_top)
    ImageView picTop;
    @BindView(R.id.text_page_title)
    TextView textPageTitle;
    @BindView(R.id.text_page_step)
    TextView textPageStep;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.scan_btn)
    Button scanBtn;
    @BindView(R.id.previous_btn)
    Button previousBtn;
    @BindView(R.id.conn_btn)
    Button connBtn;
    @BindView(R.id.scan_btn_ly)
    LinearLayout scanBtnLy;
    private WifiManager manager;
    /**
     * Ranges from 0 to 3. It is not written to the saved-state bundle, so a recreated fragment
     * starts again at step 0.
     */
    private int CURRENTSTEP = 0;//当前步骤

    /**
     * Set only by register, which makes a new receiver on each call.
     */
    private MyReceiver receiver;
    private WifiConnUtil connUtil;
    /**
     * Created on the first autoConnectWifi and reused after that. onDestroy dismisses it.
     */
    private ProgressDialog progressDialog;

    public FragmentDisConnectCamera() {
    }

    /**
     * The arguments bundle is empty, so the fragment depends on no arguments.
     */
    public static FragmentDisConnectCamera newInstance() {
        FragmentDisConnectCamera fragment = new FragmentDisConnectCamera();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The WifiManager comes from the application context, so it does not hold a reference to
        // the activity.
        manager = (WifiManager) requireActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connUtil = new WifiConnUtil(manager);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_disconnect_camera_1, container, false);
        // Fills the @BindView fields and hooks up the @OnClick handler. setView reads these
        // fields, so the bind must happen before onActivityCreated calls it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Draws whatever step CURRENTSTEP holds when the view is first built, which is step 0 for
        // a new instance.
        setView();
    }

    /**
     * The host is cast to HomeActivity without a check, so this fragment must live inside
     * HomeActivity or onResume throws ClassCastException.
     */
    @Override
    public void onResume() {
        super.onResume();
        ( (HomeActivity) requireActivity()).setShowTitleBar(true);
    }

    /**
     * Sets every view the current step controls. Step 0 shows only the scan layout and hides
     * previous and next. Steps 1 to 3 hide the scan layout and show both buttons. Any value
     * outside 0 to 3 leaves the views as they were.
     */
    private void setView() {
        if (CURRENTSTEP == 0) {
            picTop.setImageResource(R.mipmap.camera_unconnected);
            textPageTitle.setText(R.string.welcome_camera_xtu);
            textPageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textPageStep.setText(R.string.no_connect_camera);
            textPageStep.setVisibility(View.VISIBLE);
            nextBtn.setText(R.string.connect_camera);
            previousBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);

            scanBtnLy.setVisibility(View.VISIBLE);

        } else if (CURRENTSTEP == 1) {
            picTop.setImageResource(R.drawable.picture_camera_b_open_wifi);
            textPageTitle.setText(R.string.open_wifi);
            textPageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textPageStep.setText(R.string.open_wifi_step);
            textPageStep.setVisibility(View.VISIBLE);
            nextBtn.setText(R.string.next);
            previousBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            scanBtnLy.setVisibility(View.GONE);
        } else if (CURRENTSTEP == 2) {
            int resId = R.drawable.picture_camera_wifi_information;
            // For example, a locale country of "US" gives true here and picks the English picture,
            // while "CN" keeps the default picture.
            if (isOutChina()) {
                resId = R.drawable.picture_camera_wifi_information_en;
            }
            picTop.setImageResource(resId);
            textPageTitle.setText(R.string.camera_wifi_infor);
            textPageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // INVISIBLE rather than GONE keeps the empty text's space, so the layout does not
            // shift on step 2.
            textPageStep.setVisibility(View.INVISIBLE);
            nextBtn.setText(R.string.next);
            previousBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            scanBtnLy.setVisibility(View.GONE);

        } else if (CURRENTSTEP == 3) {
            picTop.setImageResource(R.drawable.picture_camera_link_wifi);
            textPageTitle.setText(R.string.select_wifi);
            textPageTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textPageStep.setText(R.string.initial_password);
            textPageStep.setVisibility(View.VISIBLE);
            // On step 3 next starts connecting instead of advancing, so its label changes to
            // match.
            nextBtn.setText(R.string.connect_camera);
            previousBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            scanBtnLy.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the button's layout params with new wrap-content LinearLayout params that carry
     * only this end margin in pixels. Any other margins or weight set earlier are lost.
     */
    private void setViewMarginEnd(Button botton, int number) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Log.d("sduigfshjfgsjhfsbh", "dgjhfsdjfhsd  " + number);
        layoutParams.setMarginEnd(number);
        botton.setLayoutParams(layoutParams);
    }

    private boolean isOutChina() {
        // A locale with no region has an empty country, which does not equal "CN", so it counts as
        // outside China.
        Locale locale = getResources().getConfiguration().locale;
        String country = locale.getCountry();
        return !country.equals("CN");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.next_btn, R.id.scan_btn, R.id.previous_btn, R.id.conn_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // For example, at step 2 a tap moves to step 3 and redraws. A tap at step 3 falls
                // through to the connect branch.
                if (CURRENTSTEP < 3) {
                    CURRENTSTEP++;
                    setView();
                } else {
                    final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                    if (hasPermissions(permissions)) {
                        // When DV reports a lost connection, the host's retry is used and the
                        // method returns, so the Wi-Fi settings page is not opened. The retry
                        // happens only if the host is a HomeActivity.
                        if (DV.isLostConnectByBug(getContext())) {
                            if(getActivity() instanceof HomeActivity){
                                ((HomeActivity)getActivity()).connectByRetry();
                            }
                            return;
                        }
                        // Otherwise the user joins the camera network by hand in the system Wi-Fi
                        // settings.
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    } else {
                        // Confirm opens the system permission screen when PermissionUtils reports
                        // a denied permission, and otherwise requests the permission again with
                        // code 0. Cancel does nothing. The request goes through the activity, so
                        // the activity receives the result, not this fragment.
                        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                                .setMessage(R.string.text_permission_location)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (PermissionUtils.hasDeniedPermission(permissions)) {
                                            PermissionUtils.goToSystemPermissionUi(requireActivity());
                                        } else {
                                            ActivityCompat.requestPermissions(requireActivity(), permissions, 0);
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    }
                }


                break;

            case R.id.scan_btn:

                Log.d("sdfsfdsfdfsdfsdf", "ghfghfg");
                // Scanning is refused while Wi-Fi is off, because the scanned credentials can only
                // be used with Wi-Fi enabled.
                if (!FragmentDisConnectCamera.isWifiEnabled(requireContext())) {
                    Toast.makeText(requireContext(), R.string.pls_open_wifi, Toast.LENGTH_SHORT).show();
                    return;
                }
                // hasPermissions fails if either permission is missing, so the scanner opens only
                // when both location and camera are granted.
                final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
                if (hasPermissions(permissions)) {
                    startQrCodeScanner();
                } else {
                    new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                            .setMessage(R.string.text_permission_location_camera)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (PermissionUtils.hasDeniedPermission(permissions)) {
                                        PermissionUtils.goToSystemPermissionUi(requireActivity());
                                    } else {
                                        ActivityCompat.requestPermissions(requireActivity(), permissions, 0);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                }


                break;

            case R.id.previous_btn:
                // Stops at step 0, so extra taps do nothing.
                if (CURRENTSTEP > 0) {
                    CURRENTSTEP--;
                    setView();
                }

                break;

            case R.id.conn_btn:
                // Advances like next, but it never goes past step 3 and never starts a connection.
                if (CURRENTSTEP < 3) {
                    CURRENTSTEP++;
                    setView();
                }

                break;
        }
    }

    /**
     * 返回wifi是否开启
     */
    public static boolean isWifiEnabled(Context context) {
        // Uses the application context, so any Context works, including one from a dialog or a
        // receiver.
        WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifimanager.isWifiEnabled();
    }


    private void register() {
        receiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UpdateUI");
        // The receiver is registered on the host activity, so it receives broadcasts only while
        // that activity is attached.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private void startQrCodeScanner() {
        Intent intent = new Intent(requireContext(), HWScaningActivity.class);
        // 321 is the code onActivityResult matches to read the scanned credentials.
        startActivityForResult(intent, 321);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("gfsdsadgasdgahhyhh", "============" + requestCode + "   " + resultCode);
        // The result code is not checked. Whether a connection is tried depends only on the
        // returned extras.
        if (requestCode == 321) {
            String ssid = "";
            String pass = "";
            if (data != null) {
                ssid = data.getStringExtra("ssid");
            }
            if (data != null) {
                pass = data.getStringExtra("password");
            }
            // Connecting starts only when both values are non-empty. A scan that returns no
            // password, for example, does nothing.
            if (!ssid.isEmpty() && !pass.isEmpty()) {
                autoConnectWifi(ssid, pass);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Stops any pending WifiTools timeout as the fragment is torn down.
        WifiTools.Companion.getInstance().cancelTimeOut();
        super.onDestroy();
    }

    /**
     * Calls a Kotlin suspend function from Java by passing a hand-written Continuation. The result
     * object given to resumeWith is not inspected, so the dialog closes on success and on failure
     * alike.
     */
    public void autoConnectWifi(String ssid, String password) {
        // Builds the dialog only once, so repeated calls reuse a single dialog instead of stacking
        // new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(requireActivity(),R.style.ProgressDialogStyle);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        WifiTools.Companion.getInstance().autoConnectWifi(ssid, password, new Continuation<Boolean>() {
            @Override
            public CoroutineContext getContext() {
                // An empty context has no dispatcher, so resumeWith runs on whatever thread
                // WifiTools resumes on.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                // Cancels the timeout first, so it does not fire after a result has already
                // arrived.
                WifiTools.Companion.getInstance().cancelTimeOut();
                // Dialogs must be touched on the main thread, and resumeWith may run elsewhere, so
                // the dismiss is posted to the UI thread.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns false at the first permission that is not granted. An empty list returns true.
     */
    private boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //收到广播后切换到已连接相机页面
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // On any "UpdateUI" broadcast, a new FragmentConnectedCamera replaces whatever is in
            // the mFvpager container, and the change is committed at once. getActivity must be
            // non-null at this point.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mFvpager, FragmentConnectedCamera.newInstance());
            transaction.commit();

        }
    }
}
