/*
 * Robolectric tests cover the app's self-update against an UpdateServer started once per class,
 * cleared before each test and passed to the app through the xtugo.update.url property. The two
 * About-screen tests share checkAndDownload, which publishes a build, taps check update, accepts
 * the dialog and waits until the button reads immediate install. They then differ only in whether
 * the package manager reports matching signatures for the downloaded archive. The last three feed
 * version XML to CheckAppVersionUtils and read the outcome through Listener as one string,
 * treating v6.0.36 as the app's own version.
 */
package com.callario.actioncam.ralrovo.upgrade;

import static com.callario.actioncam.ralrovo.upgrade.UpgradeTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.Button;
import android.widget.TextView;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.biz.Utility;
import com.callario.actioncam.selnelor.dv.setting.AboutClientActivity;
import com.callario.actioncam.selnelor.dv.ui.config.CameraParameters;
import com.callario.rxt.net.CheckAppVersionUtils;
import com.callario.xtugo.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.update.UpdateServer;

/**
 * App update: About -> check update -> version query to the update server (stand-in) -> dialog -> APK
 * download with progress -> install intent through the FileProvider; and CheckAppVersionUtils' check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppUpdateTest {
    private static UpdateServer server;
    private Application app;
    /**
     * Payload bytes only; the tests compare bytes, and any package details for the file come from
     * the package manager shadow.
     */
    private final byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);

    @BeforeClass
    public static void startServer() {
        server = UpdateServer.start();
        // Set before any activity is built so the app's update code reaches this server.
        System.setProperty("xtugo.update.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        UpdateServer.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server.reset();
        // The app type is a static field that survives between tests, so it is set here before
        // every test.
        CameraParameters.CURRENT_APP_TYPE = CameraParameters.APP_XTU;
    }

    private Dialog checkAndDownload(AboutClientActivity about) throws Exception {
        // The file name published here is also the name the download is saved under, as apkFile
        // shows; the empty last argument is the description.
        server.publish("XTUGO_Android", "xtugo_newui_999999.apk", apk, "");
        about.findViewById(R.id.check_update).performClick();
        // The check answers asynchronously, so the test polls until a dialog exists and is
        // showing.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.discoverNewVersion), ((TextView) dialog.findViewById(R.id.tvDialogTitle)).getText().toString());
        assertEquals(app.getString(R.string.app_version), ((TextView) dialog.findViewById(R.id.tvDialogAppVersion)).getText().toString());

        // The first OK press starts the download; the same button then turns into immediate
        // install, which each test presses again.
        dialog.findViewById(R.id.btnDialogOK).performClick();
        String install = app.getString(R.string.immediateInstall);
        // The button text is read inside the lambda on every poll, so the wait ends as soon as the
        // label changes.
        assertTrue(await(() -> install.equals(((Button) dialog.findViewById(R.id.btnDialogOK)).getText().toString())));
        return dialog;
    }

    private File apkFile() {
        // Must match the app's download location under its local data path, since both About tests
        // read or check this exact path.
        return new File(Utility.getLocalAppDataPath(app), "download/apk/xtugo_newui_999999.apk");
    }

    @Test
    public void newVersionDownloadsAndInstallsThroughFileProvider() throws Exception {
        AboutClientActivity about = Robolectric.buildActivity(AboutClientActivity.class).setup().get();
        Dialog dialog = checkAndDownload(about);
        assertArrayEquals(apk, Files.readAllBytes(apkFile().toPath()));

        // The installed app and the downloaded archive get the same Signature, the case in which
        // installing is expected to go ahead.
        Signature[] ours = {new Signature("0a0b0c")};
        // Changes the package info the shadow hands out for our own package, so a lookup of the
        // installed app reports these signatures.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = ours;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = ours;
        // Archive info is keyed by absolute path, so it must match the path the app inspects.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apkFile().getAbsolutePath(), archive);

        dialog.findViewById(R.id.btnDialogOK).performClick();
        // peek leaves the intent queued so getNextStartedActivity can take it on the next line.
        assertTrue(await(() -> shadowOf(about).peekNextStartedActivity() != null));
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content", install.getData().getScheme());
        // The install intent carries a content URI under the package's FileProvider authority, not
        // a file path.
        assertEquals(app.getPackageName() + ".FileProvider", install.getData().getAuthority());
    }

    @Test
    public void apkSignedByOthersIsDeletedNotInstalled() throws Exception {
        AboutClientActivity about = Robolectric.buildActivity(AboutClientActivity.class).setup().get();
        Dialog dialog = checkAndDownload(about);
        // No archive info is registered for this file, so the signatures cannot match; the file is
        // expected to be deleted and no install started.
        dialog.findViewById(R.id.btnDialogOK).performClick();
        assertTrue(await(() -> !apkFile().exists()));
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    /**
     * Records each onAppNewVersion call as "hasNew url description", so one string comparison
     * checks all three values; onShowDialog is ignored.
     */
    static class Listener implements CheckAppVersionUtils.CheckVersionListener {
        final List<String> results = new ArrayList<>();

        @Override
        public void onAppNewVersion(boolean hasNew, String dvUpdateUrl, String updateDescribe) {
            results.add(hasNew + " " + dvUpdateUrl + " " + updateDescribe);
        }

        @Override
        public void onShowDialog(boolean isShow) {
        }
    }

    @Test
    public void versionCheckReportsNewerVersionWithItsLink() throws Exception {
        // The second argument is the description and the fourth the link reported back; the
        // Chinese text does not appear in the expected result.
        server.setVersionXml("v6.1.0", "Fixes", "修复", "http://downloads.example/app.apk");
        Listener listener = new Listener();
        // getVersionInfo returns before the listener is called, so the test polls the result list.
        CheckAppVersionUtils.INSTANCE.getVersionInfo(true, listener);
        assertTrue(await(() -> !listener.results.isEmpty()));
        assertEquals("true http://downloads.example/app.apk Fixes", listener.results.get(0));
    }

    @Test
    public void versionCheckOlderServerVersionIsNotNew() throws Exception {
        // v5.9.0 is below the app's version, so only the leading boolean is checked and must not
        // be true.
        server.setVersionXml("v5.9.0", "Old", "旧", "http://downloads.example/old.apk");
        Listener listener = new Listener();
        CheckAppVersionUtils.INSTANCE.getVersionInfo(true, listener);
        assertTrue(await(() -> !listener.results.isEmpty()));
        assertFalse(listener.results.get(0).startsWith("true"));
    }

    @Test
    public void versionCheckSameVersionIsNotNew() throws Exception {
        // A version equal to the app's own counts as not new, so only a strictly higher server
        // version is reported.
        server.setVersionXml("v6.0.36", "Same", "相同", "http://downloads.example/same.apk");
        Listener listener = new Listener();
        CheckAppVersionUtils.INSTANCE.getVersionInfo(true, listener);
        assertTrue(await(() -> !listener.results.isEmpty()));
        assertFalse(listener.results.get(0).startsWith("true"));
    }
}
