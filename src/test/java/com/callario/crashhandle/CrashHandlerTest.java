package com.callario.crashhandle;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.callario.actioncam.ralrovo.newUi.album.AlbumMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import kotlin.io.FilesKt;
import m.mifan.acase.log.CatchException;

/** An uncaught exception is written by CatchException (cache log) and by CrashHandler (CrashLog), also when a second Application of the process has installed them again. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashAfterASecondApplicationIsLoggedByBoth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the next Application.onCreate of the same process does
        CrashHandler.getInstance().init(app);
        new CatchException().attach(app);

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("CrashHandlerTest, on purpose"));

        assertEquals(1, new File(app.getExternalFilesDir(null), "CrashLog").list().length);
        File log = new File(app.getCacheDir(), "XUYGO_log.txt");
        assertTrue(AlbumMedia.waitFor(() -> log.exists() && FilesKt.readText(log, UTF_8).contains("IllegalStateException: CrashHandlerTest, on purpose")));
    }
}
