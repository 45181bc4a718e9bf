/*
 * Splash screen whose flow depends on CameraParameters.CURRENT_APP_TYPE. For APP_XTU it shows a
 * privacy agreement in a WebView on first launch, remembers acceptance in SharedPreferences, and
 * otherwise waits two seconds before moving on. For APP_YUTU it requests runtime permissions
 * chosen by API level and starts CrashReport. A full grant waits three seconds before moving on; a
 * denial opens a dialog leading to the app's settings page, and onRestart asks again on return.
 * Each path reaches HomeActivity through startHomeActivity, which posts the shared runnable on
 * mHandler; onDestroy clears that handler's queue.
 */
package com.callario.actioncam.selnelor.dv.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.ralrovo.util.SystemBarTintManager;
import com.callario.actioncam.ralrovo.util.SystemUtil;
import com.callario.loginmodule.utils.PermissionUtils;
import com.callario.xtugo.BuildConfig;
import com.callario.xtugo.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WelcomeActivity extends Activity {
  private static final String TAG = "WelcomeActivity";

  private ImageView imageView;
  private Handler mHandler;
  private Locale locale;
  /**
   * Holds one flag, isApplicationFirstOpen, read in onCreate and cleared only when the user
   * accepts the privacy agreement.
   */
  private SharedPreferences sharedPreferences =
      BaseApplication.getContext().getSharedPreferences("APP-FirstOpenCheck", Context.MODE_PRIVATE);
  private boolean isApplicationFirstOpen;
  private boolean backFromSettings;
  /**
   * Lets onRequestPermissionsResult ignore results that belong to other requests.
   */
  private final int welcome_request_code = 0x202;

  /**
   * Used for API 23 through 30 (up to Build.VERSION_CODES.R), despite the name.
   */
  public final String[] permissionListNoMoreThan29 = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_WIFI_STATE,
      Manifest.permission.CHANGE_WIFI_STATE,
      Manifest.permission.ACCESS_NETWORK_STATE,
      Manifest.permission.BLUETOOTH,
      Manifest.permission.CHANGE_NETWORK_STATE,
  };

  /**
   * Used for API 31 and 32, where the single BLUETOOTH entry is replaced by the scan, connect and
   * advertise permissions.
   */
  public final String[] permissionListNoLessThan31 = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_WIFI_STATE,
      Manifest.permission.CHANGE_WIFI_STATE,
      Manifest.permission.ACCESS_NETWORK_STATE,
      Manifest.permission.BLUETOOTH_SCAN,
      Manifest.permission.BLUETOOTH_CONNECT,
      Manifest.permission.BLUETOOTH_ADVERTISE,
      Manifest.permission.CHANGE_NETWORK_STATE,
  };

  /**
   * Used from API 33, where the three READ_MEDIA_* permissions replace the external-storage pair.
   */
  public final String[] permissionListNoLessThan33 = {
      Manifest.permission.READ_MEDIA_VIDEO,
      Manifest.permission.READ_MEDIA_IMAGES,
      Manifest.permission.READ_MEDIA_AUDIO,
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_WIFI_STATE,
      Manifest.permission.CHANGE_WIFI_STATE,
      Manifest.permission.ACCESS_NETWORK_STATE,
      Manifest.permission.BLUETOOTH_SCAN,
      Manifest.permission.BLUETOOTH_CONNECT,
      Manifest.permission.BLUETOOTH_ADVERTISE,
      Manifest.permission.CHANGE_NETWORK_STATE,
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Called before super.onCreate so the status bar is styled before any content is set.
    SystemBarTintManager.initWindowBarWel(this);    //设置状态栏
    super.onCreate(savedInstanceState);
    setContentView(R.layout.welcome);
    // Created on the main thread's looper, so every delayed step posted through it runs on the UI
    // thread.
    mHandler = new Handler(Looper.myLooper());

    imageView = findViewById(R.id.background_img);

    G.getSystemLanguages(this);
    Log.d(TAG, "system language: "+G.systemLanguage);

    ApplicationInfo appInfo = null;
    try {
      appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // Defaults to true when the key has never been written, so a fresh install counts as a first
    // open.
    isApplicationFirstOpen = sharedPreferences.getBoolean("isApplicationFirstOpen", true);
    if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_XTU){
      if (TextUtils.equals(G.systemLanguage, "CN")){
        imageView.setImageResource(R.drawable.welcome_bg_xtu_zh);
      }else {
        imageView.setImageResource(R.drawable.welcome_bg_xtu);
      }
      privacyAgreement();
      if (appInfo != null) {
        appInfo.metaData.putString("com.google.android.maps.v2.API_KEY", "YOUR_XTU_MAPS_API_KEY");
      }
    }else if (CameraParameters.CURRENT_APP_TYPE == CameraParameters.APP_YUTU){
      imageView.setImageResource(R.drawable.welcome_bg_yutupro_orange);
      requestPermissions(); // 运行时权限管理
      initBugly();
      if (appInfo != null) {
        appInfo.metaData.putString("com.google.android.maps.v2.API_KEY", "YOUR_YUTU_MAPS_API_KEY");
      }
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // back from the app's settings page that the permission dialog opened: ask again
    if (backFromSettings){
      backFromSettings = false;
      requestPermissions();
    }
  }

  private void privacyAgreement(){
    if (isApplicationFirstOpen) {
      final LinearLayout layout = findViewById(R.id.privacy_web_view);
      layout.setVisibility(View.VISIBLE);
      final WebView webView = findViewById(R.id.privacy_webView);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.setWebViewClient(new WebViewClient());
      final String url = TextUtils.equals(G.systemLanguage, "CN") ?
          "file:///android_asset/xtugo_privacy_cn.html" : "file:///android_asset/xtugo_privacy_en.html";
      // The page load is deferred by 300 ms rather than started immediately on the freshly shown
      // WebView.
      webView.postDelayed(new Runnable() {
        @Override
        public void run() {
          webView.loadUrl(url);
        }
      }, 300);

      ((TextView)layout.findViewById(R.id.pa_cancel)).setOnClickListener(view -> finish());
      ((TextView)layout.findViewById(R.id.pa_agree)).setOnClickListener(view -> {
        layout.setVisibility(View.GONE);
        // apply() writes asynchronously; the flag set here is what sends later launches to the
        // two-second branch.
        sharedPreferences.edit().putBoolean("isApplicationFirstOpen", false).apply();
        startHomeActivity();
        initBugly();
        finish();
      });

    } else {
      // Returning users skip the agreement and see the splash for two seconds before home opens.
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          startHomeActivity();
        }
      }, 2000);
    }
  }

  private void checkPermission(String[] permissionList){
    for (String s : permissionList) {
      if (!PermissionUtils.hasPermission(this, s)) {
        enterApp = false;
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            popPages(PermissionActivity.class);
          }
        }, 2000);
        break;
      }
    }
  }

  private void initBugly(){
    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);

    //设置自己的设备唯一标识
    String uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    CrashReport.setUserId(this, uuid);
    strategy.setDeviceID(uuid);
    //设置自定义设备信息，如型号等
    strategy.setDeviceModel(SystemUtil.getSystemModel());
    Log.d(TAG,"UUID && DeviceModel: "+uuid+" ; "+SystemUtil.getSystemModel());

    //设置自定义包名 默认是当前的包名
    String packageName = getPackageName();
    strategy.setAppPackageName(packageName);

    // 通过PackageManager获取版本名和渠道标识
    PackageManager packageManager = getPackageManager();
    String versionName;
    String appChannel;
    try {
      versionName = packageManager.getPackageInfo(packageName, 0).versionName;
      ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      appChannel = appInfo.metaData.getString("UMENG_CHANNEL");
    } catch (PackageManager.NameNotFoundException e) {
      // A missing package turns into an unchecked exception, which ends onCreate or the agree
      // click that called this.
      throw new RuntimeException(e);
    }

    strategy.setAppVersion(versionName);

    //设置自定义渠道标识
    strategy.setAppChannel(appChannel);

    Log.d(TAG,"packageName && versionName && appChannel: "+packageName+" ; "+versionName+" ; "+appChannel);
    // The debug flag comes from BuildConfig.isDebuggable, so debug and release builds report
    // differently.
    CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", BuildConfig.isDebuggable.booleanValue(), strategy);
  }

  boolean enterApp = true;

  private void popPages(Class ActivityClass) {
    startActivity(new Intent(this, ActivityClass));
  }


  private void requestPermissions() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Picks one list by API level: 23–30 gets the first list, 33 and up the media list, 31–32
      // the Bluetooth-split list; below 23 nothing is requested.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
        requestPermissions(permissionListNoMoreThan29, welcome_request_code);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requestPermissions(permissionListNoLessThan33, welcome_request_code);
      } else {
        requestPermissions(permissionListNoLessThan31, welcome_request_code);
      }
    }
  }

  /**
   * 请求媒体管理权限
   */
  private void requestMediaManagerPermission(Context context) {
    Intent intent = new Intent(Settings.ACTION_REQUEST_MANAGE_MEDIA);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Example: permissions [A, B, C] with results [0, -1, -1] gives index 1 and permissionList [B,
   * C], so the dialog names B only.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (welcome_request_code == requestCode) {
      // index of the first denied permission, -1 if all were granted
      int index = -1;

      List<String> permissionList = new ArrayList<>();
      for (int i = 0; i < grantResults.length; i++) {
        // -1 is PackageManager.PERMISSION_DENIED; only the first denied index is kept for the
        // dialog, but every denied name is collected.
        if (grantResults[i] == -1) {
          if (index < 0) {
            index = i;
          }
          permissionList.add(permissions[i]);
        }
      }

      if (index >= 0) {
        // On API 31 and 32, a lone WRITE_EXTERNAL_STORAGE denial while READ_EXTERNAL_STORAGE is
        // granted is not treated as blocking, and home opens after three seconds.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            permissionList.size() == 1 && permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
          mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              startHomeActivity();
            }
          }, 3000);
          return;
        }
        showPermissionRequestDialog((permissions[index]));
      } else {
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            startHomeActivity();
          }
        }, 3000);
      }
    }
  }

  /**
   * 显示权限请求对话框
   *
   * @param permission 缺少的权限
   */
  private void showPermissionRequestDialog(String permission) {
    // Not cancelable, so the user must pick either the settings page or leaving the app.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.permisson_tips))
        .setMessage(permission + " " + getResources().getString(R.string.permisson_not_allowed))
        .setCancelable(false)
        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            dialog.dismiss();
            // Set before leaving so that onRestart re-runs requestPermissions when the user
            // returns from settings.
            backFromSettings = true;
            startActivity(intent);
          }
        })
        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int id) {
            // Cancel ends the splash without reaching home.
            finish();
            dialog.dismiss();
          }
        });
    builder.create();
    builder.show();
  }

  /**
   * One shared instance: posting it more than once runs it each time, and each run starts
   * HomeActivity and finishes this screen.
   */
  Runnable runnable = () -> {
    startActivityForType();
    finish();
  };

  public void startHomeActivity() {
    mHandler.post(runnable);
  }

  /**
   * The destination is HomeActivity for both app types.
   */
  private void startActivityForType(){
    Intent intent = new Intent();
    intent.setClass(this, HomeActivity.class);
    startActivity(intent);
  }
  @Override
  protected void onDestroy() {
    // A null token removes every pending post, including the delayed home launches, so a destroyed
    // splash cannot start HomeActivity afterwards.
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
