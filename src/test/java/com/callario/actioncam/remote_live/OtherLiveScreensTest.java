/*
 * Opens FacebookLiveActivity under Robolectric and checks the state it reports before any login.
 * The Wi-Fi pick uses the same 718 request and 7181 result as the custom live screen. Even with a
 * network picked, isLivePrepared stays false. The login row hands off to the Facebook SDK's own
 * activity, started for a result.
 */
package com.callario.actioncam.remote_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.callario.actioncam.remote_live.widget.UserInfoView;
import com.callario.xtugo.R;
import com.selnelor.dv.remote_live.facebook.FacebookLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The other-version live screens (Facebook, YouTube): they open and run their own code with the
 * served SDKs; nothing in the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherLiveScreensTest {

    @Test
    public void facebookScreenStaysNotReadyUntilLoginAndSendsLoginToFacebook() {
        // Android starts the manifest's FacebookInitProvider with the app; Robolectric does not
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.callario.xtugo.FacebookInitProvider");
        FacebookLiveActivity a = Robolectric.buildActivity(FacebookLiveActivity.class).setup().get();
        UserInfoView head = a.findViewById(R.id.facebook_user_info);
        // An alpha of 0.5 on the header's QR image marks the screen as not ready; the YouTube test
        // sees the same image go to 1 once its form is filled.
        assertEquals(0.5f, head.getQr_image().getAlpha(), 0.001);
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.facebook_live_wifi_scan).performClick();
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(718, pick.requestCode);
        sa.receiveResult(pick.intent, 7181,
                new Intent().putExtra("ssid", "Home24").putExtra("password", "12345678"));
        assertEquals("Home24", ((TextView) a.findViewById(R.id.facebook_live_wifi_name)).getText().toString());
        assertFalse("no Facebook login yet", a.isLivePrepared());

        // Only the started intent is checked; the Facebook activity itself is never built here, so
        // no login takes place.
        a.findViewById(R.id.facebook_login_constraint).performClick();
        ShadowActivity.IntentForResult login = sa.getNextStartedActivityForResult();
        assertNotNull(login);
        assertEquals("com.facebook.FacebookActivity", login.intent.getComponent().getClassName());
    }
}
