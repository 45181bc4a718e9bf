/*
 * Walks the live-streaming screens one at a time under Robolectric. Each test builds its own
 * activity and checks the intent or result it hands on instead of following it. CustomLiveActivity
 * asks ScanWifiActivity for a network with request code 718 and takes the answer under result code
 * 7181. With an address that begins "rtmp" it passes ssid, pwd and url to QRShowActivity. The QR
 * screen is checked by decoding its bitmap with ZXing, which needs the class's native graphics
 * mode so the bitmap holds real pixels.
 */
package com.callario.actioncam.remote_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.callario.actioncam.remote_live.custom.CustomLiveActivity;
import com.callario.xtugo.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The live-streaming chain: platform grid -> custom live -> Wi-Fi pick (718/7181) -> QR code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveStreamingTest {

    @Test
    public void platformTileOpensCustomLive() {
        SelectLiveActivity a = Robolectric.buildActivity(SelectLiveActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.select_live_grid);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is the second of the grid's three tiles; the view argument is null because
        // only the position is needed to fire the click.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomLiveActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void customLiveSendsWifiPickAndRtmpUrlToQrScreen() {
        CustomLiveActivity a = Robolectric.buildActivity(CustomLiveActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.custom_live_wifi_scan).performClick();
        // getNextStartedActivityForResult pairs the intent with its request code, and the reply
        // below is delivered against that same intent.
        ShadowActivity.IntentForResult pick = sa.getNextStartedActivityForResult();
        assertEquals(ScanWifiActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(718, pick.requestCode);
        // receiveResult calls the screen's onActivityResult as the scan screen would, with result
        // code 7181 and its ssid and password extras.
        sa.receiveResult(pick.intent, 7181, new Intent().putExtra("ssid", "Home24").putExtra("password", "secret123"));
        assertEquals("Home24", ((TextView) a.findViewById(R.id.custom_live_wifi_name)).getText().toString());

        ((EditText) a.findViewById(R.id.custom_live_rtmp_edit)).setText("rtmp://live.local/app/key");
        a.findViewById(R.id.start_live_button).performClick();
        // The QR screen gets the password under "pwd" although the scan screen returned it as
        // "password", so the custom screen renames it on the way.
        Intent qr = sa.getNextStartedActivity();
        assertEquals(QRShowActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("Home24", qr.getStringExtra("ssid"));
        assertEquals("secret123", qr.getStringExtra("pwd"));
        assertEquals("rtmp://live.local/app/key", qr.getStringExtra("url"));
    }

    @Test
    public void startIsRefusedUnlessTheAddressStartsWithRtmp() {
        CustomLiveActivity a = Robolectric.buildActivity(CustomLiveActivity.class).setup().get();
        a.findViewById(R.id.start_live_button).performClick();
        // With nothing typed, no screen starts.
        assertNull("empty address", shadowOf(a).getNextStartedActivity());
        EditText edit = a.findViewById(R.id.custom_live_rtmp_edit);
        // Each of these is refused: a different scheme, the scheme in capitals, and a leading
        // space, so the test on the address is a case-sensitive prefix test on the untrimmed text.
        for (String wrong : new String[]{"http://live.local/app", "RTMP://live.local/app", " rtmp://x"}) {
            edit.setText(wrong);
            a.findViewById(R.id.start_live_button).performClick();
            assertNull(wrong, shadowOf(a).getNextStartedActivity());
        }
        edit.setText("rtmps://live.local/app");
        a.findViewById(R.id.start_live_button).performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Builds a bare scan result for the shadow Wi-Fi manager. The BSSID ends in the frequency mod
     * 255 in hex, so the three networks below get 8e (2437), 50 (5180) and 75 (2412) and stay
     * distinct.
     */
    private static ScanResult scan(String ssid, int freq, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.BSSID = "00:11:22:33:44:" + Integer.toHexString(freq % 255);
        r.frequency = freq;
        r.level = level;
        return r;
    }

    @Test
    public void scanListsNamed24GhzNetworksAndReturnsThePick() {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Only one of the three networks may be listed: Home5G at 5180 MHz lies outside the 2.4
        // GHz band, and the third has an empty SSID.
        shadowOf(wm).setScanResults(Arrays.asList(scan("Home24", 2437, -50), scan("Home5G", 5180, -40), scan("", 2412, -60)));
        ScanWifiActivity a = Robolectric.buildActivity(ScanWifiActivity.class).setup().get();
        // The screen reads the results when this broadcast arrives, and idling the main looper
        // delivers it before the list is checked.
        a.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ShadowLooper.idleMainLooper();
        ListView list = a.findViewById(R.id.scan_wifi_list);
        assertEquals(1, list.getAdapter().getCount());
        // Adapter items are maps, with the network name under the scan_wifi_list_item_name key.
        assertEquals("Home24", ((Map<?, ?>) list.getAdapter().getItem(0)).get("scan_wifi_list_item_name"));

        list.performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Home24", ((TextView) dialog.findViewById(R.id.scan_wifi_dialog_ssid_text)).getText().toString());
        EditText pwd = dialog.findViewById(R.id.scan_wifi_dialog_pwd_edit);
        TextView ok = dialog.findViewById(R.id.scan_wifi_dialog_positive);
        // The OK view stays unclickable below eight characters: 1234567 (seven) leaves it off, and
        // 12345678 turns it on.
        pwd.setText("1234567");
        assertFalse("7 characters are too short", ok.isClickable());
        pwd.setText("12345678");
        assertTrue(ok.isClickable());
        ok.performClick();
        // OK sets result 7181 with the ssid and password extras and finishes the screen. This is
        // the same code the receiveResult calls in this file feed back.
        assertEquals(7181, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("Home24", result.getStringExtra("ssid"));
        assertEquals("12345678", result.getStringExtra("password"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void qrCodeDecodesBackToTheLiveSettings() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QRShowActivity.class)
                .putExtra("ssid", "Home24").putExtra("pwd", "12345678").putExtra("url", "rtmp://live.local/app/key");
        QRShowActivity a = Robolectric.buildActivity(QRShowActivity.class, i).setup().get();
        ImageView image = a.findViewById(R.id.qr_show_image);
        Bitmap bm = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        // PURE_BARCODE tells ZXing the image holds only the code, so the reader takes the bits
        // directly instead of running its detector.
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))), hints).getText();
        // The payload packs the three extras into one bracketed, comma-separated string labelled
        // SSID, PWD and URL.
        assertEquals("[SSID:Home24,PWD:12345678,URL:rtmp://live.local/app/key]", text);
    }

    @Test
    public void qrScreenWithoutAddressClosesWithoutCode() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QRShowActivity.class).putExtra("ssid", "Home24");
        Activity a = Robolectric.buildActivity(QRShowActivity.class, i).setup().get();
        // Without a url extra, the screen finishes during setup and never sets an image, so the
        // drawable stays null.
        assertTrue(a.isFinishing());
        assertNull(((ImageView) a.findViewById(R.id.qr_show_image)).getDrawable());
    }
}
