/*
 * Fills in YouTubeLiveActivity's form under Robolectric. Once a Wi-Fi network and a live title are
 * set, the header's QR image goes from half to full opacity. Signing in then starts an activity
 * for result under request code 804, after the test grants GET_ACCOUNTS.
 */
package com.callario.actioncam.remote_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.callario.actioncam.remote_live.widget.UserInfoView;
import com.callario.xtugo.R;
import com.selnelor.dv.remote_live.youtube.YouTubeLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The other-version YouTube live screen (nothing in the app opens it): it opens, follows the form
 * and hands the sign-in to Google's sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class YouTubeLiveScreenTest {

    @Test
    public void formGetsReadyAndSignInGoesToGoogle() {
        YouTubeLiveActivity a = Robolectric.buildActivity(YouTubeLiveActivity.class).setup().get();
        UserInfoView head = a.findViewById(R.id.youtube_live_head);
        assertEquals(0.5f, head.getQr_image().getAlpha(), 0.001);
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.youtube_live_wifi_scan).performClick();
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(718, pick.requestCode);
        sa.receiveResult(pick.intent, 7181, new Intent().putExtra("ssid", "Home24").putExtra("password", "12345678"));
        assertEquals("Home24", ((TextView) a.findViewById(R.id.youtube_live_wifi_name)).getText().toString());
        ((EditText) a.findViewById(R.id.youtube_live_live_title)).setText("Ride");
        assertEquals(1f, head.getQr_image().getAlpha(), 0.001);

        // Robolectric reports permissions as denied until they are granted, so GET_ACCOUNTS is
        // granted before the sign-in click.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        a.findViewById(R.id.youtube_login_constraint).performClick();
        ShadowActivity.IntentForResult signIn = sa.getNextStartedActivityForResult();
        assertNotNull(signIn);
        assertEquals(804, signIn.requestCode);
    }
}
