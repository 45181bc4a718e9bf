/*
 * Checks the start-up log upload against the UpdateServer that the class starts once and points
 * the app at through system properties. One test builds HomeActivity, pumps the main looper until
 * the server holds an upload, then checks the token request's JSON and the uploaded key. The other
 * calls AppService.ossPost with the update URL moved off the server and expects resultCode -1.
 */
package com.callario.rxt.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callario.BaseApplication;
import com.callario.HomeActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import m.mifan.acase.core.ApiResult;
import standin.update.UpdateServer;

/**
 * The app log upload at start: HomeActivity asks the token server (stand-in) for an upload token, then the
 * object-storage SDK puts the log to the endpoint the token names (the same stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LogUploadTest {
    /**
     * Shared by both tests for the whole class, so a test that changes its records or the URL
     * property must reset or restore them.
     */
    private static UpdateServer server;

    @BeforeClass
    public static void startServer() {
        System.setProperty("xtugo.camera.ip", "127.0.0.1");
        server = UpdateServer.start();
        System.setProperty("xtugo.update.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        UpdateServer.stop();
    }

    @Test
    public void homeUploadsTheLogWithItsToken() throws Exception {
        // Clears earlier records, so get(0) and the size of 1 below count only this start.
        server.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Ends at the first upload or after 60 s of real time. Each pass advances the looper clock
        // 50 ms so delayed posts fire, and the sleep gives background threads time to run.
        for (long end = System.currentTimeMillis() + 60_000; server.uploads().isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        JSONObject token = new JSONObject(server.tokenRequests().get(0));
        assertEquals("Tag.log", token.getString("key"));
        assertEquals(4, token.getInt("fileType"));
        assertTrue(token.getString("mid"), token.getString("mid").contains(",Amba,,"));
        Map<String, byte[]> uploads = server.uploads();
        assertEquals(uploads.keySet().toString(), 1, uploads.size());
        assertTrue(uploads.keySet().iterator().next().endsWith("/Tag.log"));
    }

    @Test
    public void tokenServerDownGivesFailedResult() throws Exception {
        System.setProperty("xtugo.update.url", "http://127.0.0.1:9");
        try {
            ApiResult<OssPostResult> result = kotlinx.coroutines.BuildersKt.runBlocking(
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> AppService.Companion.getInstance().ossPost("m", continuation));
            assertEquals(-1, result.getResultCode());
            assertTrue(!result.getSuccess());
        } finally {
            System.setProperty("xtugo.update.url", server.baseUrl());
        }
    }
}
