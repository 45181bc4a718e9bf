/*
 * One Robolectric test publishes a single package on UpdateServer, fetches the package list with
 * UpgradeManager.getServerInfo on a separate thread and passes the result to DownloadActivity as
 * the ServerInfo extra. It checks the one list row and that the row's download button hands one
 * request, for the file under /firmware/, to the system DownloadManager.
 */
package com.callario.actioncam.ralrovo.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callario.BaseApplication;
import com.callario.actioncam.selnelor.dv.updateapp.DownloadActivity;
import com.callario.actioncam.selnelor.dv.updateapp.UpgradeManager;
import com.callario.xtugo.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import standin.update.UpdateServer;

/** The older update screen: the server's package list (UpgradeManager) shown by DownloadActivity, and a package's download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ServerPackagesTest {
    private static UpdateServer server;

    @BeforeClass
    public static void startServer() {
        server = UpdateServer.start();
        System.setProperty("xtugo.update.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        UpdateServer.stop();
    }

    @Test
    public void listsServerPackagesAndDownloadsOne() throws Exception {
        // Clears whatever an earlier test published, so the list holds only the package added
        // next.
        server.reset();
        server.addPackage("XTU-V2.0-20240601-hi3559.sw", "fw".getBytes(StandardCharsets.UTF_8));
        // A lambda cannot assign a local variable, so a one-element array carries the result out
        // of the thread.
        String[] info = new String[1];
        Thread query = new Thread(() -> info[0] = UpgradeManager.getServerInfo());
        query.start();
        // join waits at most 60 seconds; if the query has not finished by then, info[0] stays
        // null.
        query.join(60000);

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DownloadActivity.class).putExtra("ServerInfo", info[0]);
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listViewPackage);
        assertEquals(1, list.getAdapter().getCount());
        // The row is built straight from the adapter, because the ListView has not been laid out
        // and has no child views.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("XTU-V2.0-20240601-hi3559.sw", ((TextView) row.findViewById(R.id.textFileName)).getText().toString());

        row.findViewById(R.id.btnDownloadFile).performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow counts the requests enqueued, so exactly one means the click started one
        // download.
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = null;
        // The test does not know the request id, so ids 0 to 99 are tried until the shadow returns
        // a request.
        for (long id = 0; request == null && id < 100; id++) request = shadowOf(dm).getRequest(id);
        assertEquals(server.baseUrl() + "/firmware/XTU-V2.0-20240601-hi3559.sw", shadowOf(request).getUri().toString());
    }
}
