package com.callario.actioncam.selnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** Issue 6: app settings rows, agreement page, about the app, phone storage gauge, Wi-Fi QR scan, permission page. */
@RunWith(RobolectricTestRunner.class)
public class PhoneScreensTest {

    @After
    public void tearDown() {
        RemoteView.setFrame(null);
    }

    @Test
    public void settingsRowOpensTheUserAgreementPage() {
        SettingPreferActivity settings = Robolectric.buildActivity(SettingPreferActivity.class).setup().get();
        ListView rows = settings.findViewById(android.R.id.list);
        rows.performItemClick(null, 1, 1);

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        PrivacyAgreementActivity page = Robolectric.buildActivity(PrivacyAgreementActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.privacy_webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().matches("file:///android_asset/xtugo_useragreement_(en|cn)\\.html"));
    }

    @Test
    public void storageGaugeShowsUsedAndFreeSpace() {
        // 4 GiB card with 3 GiB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1024 * 1024, 768 * 1024, 768 * 1024);
        PhoneSpaceActivity activity = Robolectric.buildActivity(PhoneSpaceActivity.class).setup().get();
        TextView text = activity.findViewById(R.id.tv_space);
        assertEquals("Used 1.0 GB, free 3.0 GB", text.getText().toString());
    }

    @Test
    public void scanningTheCameraQrCodeReturnsItsWifi() throws Exception {
        BitMatrix m = new QRCodeWriter().encode("WIFI:T:WPA;S:XTU_A1B2C3;P:12345678;;", BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                px[y * 200 + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        RemoteView.setFrame(Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888));

        HWScaningActivity activity = Robolectric.buildActivity(HWScaningActivity.class).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(activity).getResultCode() != 123 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(123, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("XTU_A1B2C3", result.getStringExtra("ssid"));
        assertEquals("12345678", result.getStringExtra("password"));
    }

    @Test
    public void aboutShowsTheVersionAndCopiesTheSupportMail() throws Exception {
        AboutClientActivity about = Robolectric.buildActivity(AboutClientActivity.class).setup().get();
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) about.findViewById(R.id.client_name)).getText().toString());

        about.findViewById(R.id.contact_us).performClick();
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@company.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void permissionPageAsksAndThenOpensHome() {
        PermissionActivity page = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        page.findViewById(R.id.agree).performClick();
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        assertEquals(page.permissionList.length, asked.length);

        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        page.onRequestPermissionsResult(1, asked, granted);
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
