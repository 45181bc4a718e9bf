package com.callario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.callario.actioncam.amba.model.AmbaCmdModel;
import com.callario.actioncam.amba.model.AmbaDataModel;
import com.callario.actioncam.ralrovo.OldUi.preview.ui.activity.ActionCameraPreviewActivity;
import com.callario.actioncam.selnelor.dv.biz.DV;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.actioncam.selnelor.dv.ui.fragment.FragmentConnectedCamera;
import com.callario.actioncam.selnelor.dv.ui.fragment.FragmentDisConnectCamera;
import com.callario.xtugo.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.amba.AmbaCamera;
import standin.camera.HiCamera;

/**
 * The home screen: its tabs, the album's storage permission dialog, the log dialog, the camera
 * Wi-Fi watch and quitting.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

  @BeforeClass
  public static void pointAtThisMachine() {
    // The properties are set once, before any test in the class builds the screen, so the camera
    // and cloud addresses point at this machine.
    System.setProperty("xtugo.camera.ip", "127.0.0.1");
    System.setProperty("xtugo.cloud.url", "http://127.0.0.1:9");
  }

  private static void idle() {
    // idleFor moves the paused main looper's clock forward 100 ms and runs the tasks that fall due
    // in that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  private static HomeActivity start(boolean mediaGranted) {
    // Without these grants the app has none of the three media permissions, which the album
    // permission test relies on.
    if (mediaGranted) {
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
          Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    idle();
    return activity;
  }

  @Test
  public void bottomTabsSwitchPages() {
    HomeActivity activity = start(true);
    ViewPager pager = activity.findViewById(R.id.mFvpager);
    // The pager opens on page 1, the camera page; the photo button leads to page 0 and the user
    // button to page 2.
    assertEquals(1, pager.getCurrentItem());

    activity.findViewById(R.id.bottom_photo).performClick();
    idle();
    assertEquals(0, pager.getCurrentItem());

    activity.findViewById(R.id.bottom_user).performClick();
    idle();
    assertEquals(2, pager.getCurrentItem());

    activity.findViewById(R.id.bottom_camera).performClick();
    idle();
    assertEquals(1, pager.getCurrentItem());
  }

  @Test
  public void albumWithoutMediaPermissionAsksAndCancelReturnsToCamera() {
    HomeActivity activity = start(false);
    ViewPager pager = activity.findViewById(R.id.mFvpager);
    activity.findViewById(R.id.bottom_photo).performClick();
    idle();

    // Opening the album without media permission shows an AlertDialog with the storage permission
    // text, and its negative button sends the pager back to page 1.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(dialog);
    assertEquals(activity.getString(R.string.text_permission_storage),
        shadowOf(dialog).getMessage().toString());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    assertEquals(1, pager.getCurrentItem());
  }

  @Test
  public void logButtonShowsTheLogDialog() throws InterruptedException {
    HomeActivity activity = start(true);
    // The dialog from before the tap is kept, so the wait ends only when a different dialog
    // becomes the latest.
    Dialog before = ShadowDialog.getLatestDialog();
    activity.findViewById(R.id.btn_log).performClick();
    // The log file is read on a worker thread, then the dialog is built on the main looper.
    waitFor(() -> ShadowDialog.getLatestDialog() != before);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof androidx.appcompat.app.AlertDialog);
    assertTrue(dialog.isShowing());
  }

  /** Wi-Fi on, with the action camera's gateway, as when the phone has joined the camera's network. */
  private static void joinActionCameraWifi(HomeActivity activity) {
    WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    wifi.setWifiEnabled(true);
    DhcpInfo dhcp = new DhcpInfo();
    dhcp.gateway = 0x0100A8C0; // 192.168.0.1, the action camera's gateway, little-endian
    shadowOf(wifi).setDhcpInfo(dhcp);
  }

  @Test
  public void joiningTheCameraWifiConnectsAndLosingItDisconnects() throws Exception {
    HiCamera camera = HiCamera.start("127.0.0.1", 80, 8080);
    // External storage is reported as mounted before the screen is built.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    try {
      HomeActivity activity = start(true);
      joinActionCameraWifi(activity);
      ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
      Network network = ShadowNetwork.newInstance(7);
      // Before the callbacks run, page 1 is the disconnected camera fragment.
      assertTrue(activity.pagerFragmentNewAdapter.getItem(1) instanceof FragmentDisConnectCamera);

      for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
        // Calling onAvailable on every registered callback acts as the phone joining the network.
        // The page must then switch to the connected fragment, DV.IsConnectCamera must turn true,
        // and the camera must have received a getdeviceattr request.
        callback.onAvailable(network);
      }
      assertTrue(waitFor(() -> activity.pagerFragmentNewAdapter.getItem(1) instanceof FragmentConnectedCamera));
      assertTrue(DV.IsConnectCamera);
      assertTrue(camera.requests().stream().anyMatch(r -> r.contains("getdeviceattr")));

      for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
        // onLost reverses all of that and also shows the ss_wifi_disconnected toast.
        callback.onLost(network);
      }
      assertTrue(waitFor(() -> activity.pagerFragmentNewAdapter.getItem(1) instanceof FragmentDisConnectCamera));
      assertFalse(DV.IsConnectCamera);
      assertEquals(activity.getString(R.string.ss_wifi_disconnected), ShadowToast.getTextOfLatestToast());
    } finally {
      HiCamera.stop();
    }
  }

  @Test
  public void retryOnTheActionCameraWifiOpensThePreview() throws Exception {
    // AmbaCamera is stopped before it is started, so it begins fresh even if it was left running.
    // DV.IsConnectCamera is cleared because it is a static field and can keep its value across
    // tests.
    AmbaCamera.stop();
    AmbaCamera.start();
    DV.IsConnectCamera = false;
    try {
      HomeActivity activity = start(true);
      joinActionCameraWifi(activity);

      activity.connectByRetry(); // what the camera page's retry does
      assertTrue(waitFor(() -> {
        // peekNextStartedActivity leaves the intent in the queue, so each poll can look at it
        // again.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && ActionCameraPreviewActivity.class.getName().equals(next.getComponent().getClassName());
      }));
    } finally {
      // The command and data models are disconnected and the static flags reset, so later tests
      // start with no Amba connection and no Amba device flag.
      if (AmbaCmdModel.getInstance() != null) AmbaCmdModel.getInstance().disConnect();
      if (AmbaDataModel.getInstance() != null) AmbaDataModel.getInstance().disConnect();
      AmbaCamera.stop();
      DV.IsConnectCamera = false;
      CameraParameters.IsAmbaDevice = false;
    }
  }

  private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
    // Each round runs 100 ms of main-looper time, checks the condition and sleeps 20 ms so other
    // threads can make progress; after 60 seconds it returns false instead of throwing.
    for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
      idle();
      if (condition.getAsBoolean()) {
        return true;
      }
      Thread.sleep(20);
    }
    return false;
  }

  @Test
  public void twoBackPressesWithinTwoSecondsQuit() {
    HomeActivity activity = start(true);
    // No looper time passes between the two presses. The first press alone leaves the activity
    // running, and the second, well within two seconds, finishes it.
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
