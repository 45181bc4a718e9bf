/*
 * Robolectric tests for phone-side screens; no HiCamera is started here. Each test builds its
 * screen, acts on a view, and checks the started intent, loaded URL, text, clipboard or permission
 * request through shadows. The scan test writes a QR picture to a temp file, names it in
 * xtugo.scan.image and runs the scan screen until it returns a result. It then feeds that result
 * to HomeActivity and answers the Wi-Fi request HomeActivity registered. tearDown clears the scan
 * property afterwards.
 */
package com.callario.actioncam.selnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.callario.HomeActivity;
import com.callario.actioncam.selnelor.dv.setting.AboutClientActivity;
import com.callario.actioncam.selnelor.dv.setting.PhoneSpaceActivity;
import com.callario.actioncam.selnelor.dv.setting.PrivacyAgreementActivity;
import com.callario.actioncam.selnelor.dv.setting.SettingPreferActivity;
import com.callario.actioncam.selnelor.dv.ui.PermissionActivity;
import com.callario.actioncam.selnelor.dv.ui.data.connect.HWScaningActivity;
import com.callario.xtugo.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowStatFs;

/** App settings rows, agreement page, about the app, phone storage gauge, Wi-Fi QR scan, permission page. */
@RunWith(RobolectricTestRunner.class)
public class PhoneScreensTest {

    @After
    public void tearDown() {
        System.clearProperty("xtugo.scan.image");
    }

    @Test
    public void settingsRowOpensTheUserAgreementPage() {
        SettingPreferActivity settings = Robolectric.buildActivity(SettingPreferActivity.class).setup().get();
        ListView rows = settings.findViewById(android.R.id.list);
        // Position 1 is the row expected to open the agreement page with type 1.
        rows.performItemClick(null, 1, 1);

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        PrivacyAgreementActivity page = Robolectric.buildActivity(PrivacyAgreementActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.privacy_webView);
        // The pattern accepts either the en or the cn asset.
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("file:///android_asset/xtugo_useragreement_(en|cn)\\.html"));
    }

    @Test
    public void storageGaugeShowsUsedAndFreeSpace() {
        // 4 GiB card with 3 GiB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1024 * 1024, 768 * 1024, 768 * 1024);
        // Used space is total minus free: 4 GiB − 3 GiB = 1 GiB, shown with one decimal.
        PhoneSpaceActivity activity = Robolectric.buildActivity(PhoneSpaceActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.tv_space);
        assertEquals("Used 1.0 GB, free 3.0 GB", text.getText().toString());
    }

    @Test
    public void scanningTheCameraQrCodeFromAPictureJoinsItsWifi() throws Exception {
        // the README's setting: the scan kit's "camera" sees this picture
        BitMatrix m = new QRCodeWriter().encode("WIFI:T:WPA;S:XTU_A1B2C3;P:12345678;;", BarcodeFormat.QR_CODE, 200, 200);
        // The picture has the same 200×200 size as the BitMatrix, so each bit maps to one pixel:
        // set bits black, unset bits white.
        BufferedImage picture = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                picture.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // deleteOnExit removes the picture when the JVM exits.
        File png = File.createTempFile("wifi-qr", ".png");
        png.deleteOnExit();
        ImageIO.write(picture, "png", png);
        System.setProperty("xtugo.scan.image", png.getPath());
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        System.setProperty("xtugo.cloud.url", "http://127.0.0.1:9");
        // Both permissions are granted before HomeActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);

        // the camera page's Scan button opens the scan screen
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling runs HomeActivity's posted startup work before the Scan click.
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.scan_btn).performClick();
        // The Scan button starts the scan screen for a result. This intent is reused to build the
        // scanner and later in receiveResult, so the result matches that request.
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        HWScaningActivity scanner = Robolectric.buildActivity(HWScaningActivity.class, scan).setup().get();
        long end = System.currentTimeMillis() + 60000;
        // It polls for up to 60 s until the scanner sets result code 123, the same code later
        // passed back to HomeActivity.
        while (shadowOf(scanner).getResultCode() != 123 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(123, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("XTU_A1B2C3", result.getStringExtra("ssid"));
        assertEquals("12345678", result.getStringExtra("password"));

        // back on the camera page, the app asks for that Wi-Fi and waits for it
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The callbacks are snapshotted before the result is delivered, so the set difference
        // afterwards is exactly what HomeActivity registered. Exactly one must be new.
        Set<ConnectivityManager.NetworkCallback> before = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        shadowOf(home).receiveResult(scan, 123, result);
        Set<ConnectivityManager.NetworkCallback> asked = new HashSet<>(shadowOf(cm).getNetworkCallbacks());
        asked.removeAll(before);
        assertEquals(1, asked.size());
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());

        // Calling onAvailable on that callback simulates the network coming up. After the looper
        // is idled, the waiting dialog must be gone.
        asked.iterator().next().onAvailable(ShadowNetwork.newInstance(9));
        ShadowLooper.idleMainLooper();
        assertFalse(waiting.isShowing());
    }

    @Test
    public void aboutShowsTheVersionAndCopiesTheSupportMail() throws Exception {
        AboutClientActivity about = Robolectric.buildActivity(AboutClientActivity.class).setup().get();
        // The expected text is the package's versionName, so the test follows whatever version is
        // built.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) about.findViewById(R.id.client_name)).getText().toString());

        about.findViewById(R.id.contact_us).performClick();
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The click must put the support address as the first clipboard item.
        assertEquals("support@company.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void permissionPageAsksAndThenOpensHome() {
        PermissionActivity page = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        page.findViewById(R.id.agree).performClick();
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        // A single request must carry every entry of permissionList.
        assertEquals(page.permissionList.length, asked.length);

        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The result is delivered directly with every permission granted. After idling, the page
        // must start HomeActivity and be finishing.
        page.onRequestPermissionsResult(1, asked, granted);
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
