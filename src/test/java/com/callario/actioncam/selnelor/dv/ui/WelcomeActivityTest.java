/*
 * Drives WelcomeActivity under Robolectric and advances the main looper by hand through idle, so
 * delayed work runs only when a test lets that much time pass. The flag "isApplicationFirstOpen"
 * in the "APP-FirstOpenCheck" preferences picks the path. When it is unset or true, the privacy
 * panel is shown. When it is false, HomeActivity starts after a delay. The tests either preset the
 * flag or check what agree and cancel left in it.
 */
package com.callario.actioncam.selnelor.dv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.callario.HomeActivity;
import com.callario.xtugo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.time.Duration;

/** The launcher: the privacy panel on the first launch, then HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

  @BeforeClass
  public static void pointAtThisMachine() {
    // Both system properties are set once before any activity is built, so the camera and cloud
    // addresses the app reads point at this machine.
    System.setProperty("xtugo.camera.ip", "127.0.0.1");
    System.setProperty("xtugo.cloud.url", "http://127.0.0.1:9");
  }

  /** Agree starts Bugly, whose crash handler ends the process: the next application of this JVM starts without it. */
  @AfterClass
  public static void dropBuglysCrashHandler() {
    // Passing null removes whatever default handler the JVM still has installed after this class.
    Thread.setDefaultUncaughtExceptionHandler(null);
  }

  /**
   * idleFor moves the looper's clock forward by millis and runs every task that falls due in that
   * time.
   */
  private static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  @Test
  public void firstLaunchShowsPrivacyPageAndAgreeOpensHome() throws Exception {
    WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    View panel = activity.findViewById(R.id.privacy_web_view);
    assertEquals(View.VISIBLE, panel.getVisibility());
    // 300 ms of posted work runs before the web view's last loaded URL is read.
    idle(300);
    WebView webView = activity.findViewById(R.id.privacy_webView);
    assertEquals("file:///android_asset/xtugo_privacy_en.html", shadowOf(webView).getLastLoadedUrl());
    try (InputStream page = activity.getAssets().open("xtugo_privacy_en.html")) {
      // read() returns -1 for an empty stream, so a positive first byte shows the page asset
      // exists and has content.
      assertTrue(page.read() > 0);
    }

    activity.findViewById(R.id.pa_agree).performClick();
    // idle(0) runs the tasks already due without moving the clock.
    idle(0);

    assertEquals(View.GONE, panel.getVisibility());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
    // The default here is true, so reading false proves that agree stored the flag as false.
    assertFalse(RuntimeEnvironment.getApplication()
        .getSharedPreferences("APP-FirstOpenCheck", Context.MODE_PRIVATE)
        .getBoolean("isApplicationFirstOpen", true));
  }

  @Test
  public void cancelClosesTheAppAndAsksAgainNextTime() {
    WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    activity.findViewById(R.id.pa_cancel).performClick();
    // 3000 ms lets any delayed step after cancel run before the finish and the missing start are
    // checked.
    idle(3000);
    assertTrue(activity.isFinishing());
    assertNull(shadowOf(activity).getNextStartedActivity());
    // Cancel leaves the flag unset or true, so the next launch shows the privacy panel again.
    assertTrue(RuntimeEnvironment.getApplication()
        .getSharedPreferences("APP-FirstOpenCheck", Context.MODE_PRIVATE)
        .getBoolean("isApplicationFirstOpen", true));
  }

  @Test
  public void laterLaunchOpensHomeAfterTwoSeconds() {
    // commit() writes synchronously, so the flag is in place before the activity reads it at
    // create.
    RuntimeEnvironment.getApplication()
        .getSharedPreferences("APP-FirstOpenCheck", Context.MODE_PRIVATE)
        .edit().putBoolean("isApplicationFirstOpen", false).commit();
    WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    assertEquals(View.GONE, activity.findViewById(R.id.privacy_web_view).getVisibility());

    idle(1900);
    // At 1900 ms nothing has started yet; after 100 ms more, HomeActivity has. So the delay is
    // longer than 1900 ms and at most 2000 ms.
    assertNull(shadowOf(activity).getNextStartedActivity());
    idle(100);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void backDuringTheDelayOpensNothing() {
    RuntimeEnvironment.getApplication()
        .getSharedPreferences("APP-FirstOpenCheck", Context.MODE_PRIVATE)
        .edit().putBoolean("isApplicationFirstOpen", false).commit();
    ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
    idle(1000);
    // The screen closes at 1000 ms, and 2000 ms more then carries the clock past the delay.
    // Nothing started shows that closing drops the pending start.
    welcome.pause().stop().destroy();
    idle(2000);
    assertNull(shadowOf(welcome.get()).getNextStartedActivity());
  }
}
