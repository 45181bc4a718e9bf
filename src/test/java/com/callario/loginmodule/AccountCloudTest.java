/*
 * Shared setup and helpers for Robolectric tests that drive the account screens against a local
 * AccountServer. Before each test a new server is started and its address put in the
 * xtugo.cloud.url system property, BaseApplication.db is replaced by an empty in-memory Room
 * database, and MVUtils is fetched through the Hilt entry point; after each test the server is
 * stopped. Subclasses build activities, use waitUntil to let background work finish, and then
 * check the server's recorded requests through received and last, or Room through storedUsers.
 */
package com.callario.loginmodule;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.callario.BaseApplication;
import com.callario.loginmodule.db.AppDatabase;
import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.utils.MVUtils;
import com.callario.loginmodule.utils.MVUtilsEntryPoint;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import dagger.hilt.android.EntryPointAccessors;
import standin.account.AccountServer;

/**
 * Base of the account tests: the account cloud stand-in on 127.0.0.1 with xtugo.cloud.url pointing at it,
 * a fresh in-memory Room database and the app's MVUtils store.
 */
public abstract class AccountCloudTest {
    protected AccountServer cloud;
    protected Application app;
    protected MVUtils mv;

    @Before
    public void startCloud() throws Exception {
        cloud = AccountServer.start();
        // Set before any subclass test builds an activity, so the property already holds this
        // server's address when the screens run.
        System.setProperty("xtugo.cloud.url", cloud.url());
        app = RuntimeEnvironment.getApplication();
        // Main-thread queries are allowed because the tests read and write Room with blockingFirst
        // and blockingAwait straight from the test thread.
        BaseApplication.db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).allowMainThreadQueries().build();
        mv = EntryPointAccessors.fromApplication(app, MVUtilsEntryPoint.class).getMVUtils();
    }

    @After
    public void stopCloud() {
        // The server is stopped through the class, not through the cloud field.
        AccountServer.stop();
    }

    /** Lets the main looper and the io threads run until the condition holds (a minute at most). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is only checked between polls, so a condition that never holds fails a
        // little over 60 s after the call.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Advancing the paused main looper by 100 ms runs posted and delayed messages, and the
            // short real sleep gives worker threads time to deliver their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle drains whatever the final poll posted, so assertions made right after see
        // settled views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected boolean received(String path) {
        // The path must match exactly as recorded, for example "api/login", with no leading slash.
        for (AccountServer.Request r : cloud.requests()) if (r.path.equals(path)) return true;
        return false;
    }

    protected AccountServer.Request last(String path) {
        AccountServer.Request found = null;
        // The loop keeps overwriting found, so the result is the latest matching request, or null
        // when none matched.
        for (AccountServer.Request r : cloud.requests()) if (r.path.equals(path)) found = r;
        return found;
    }

    protected static List<GKUUser> storedUsers() {
        // blockingFirst takes the first emission of the DAO's stream, which is the rows stored
        // right now.
        return BaseApplication.db.gkuUserDao().getAll().blockingFirst();
    }

    /** Stores a signed-in user in Room as a login would (uid 1). */
    protected GKUUser storeUser(AccountServer.User u) {
        GKUUser user = new GKUUser(u.id, u.pwd, u.email, u.mobile, u.registTime);
        // The uid is always 1, so each test stores at most one signed-in user this way.
        user.setUid(1);
        BaseApplication.db.gkuUserDao().insert(user).blockingAwait();
        // The MVUtils store is flagged as logged in alongside the Room row.
        mv.put("isLogin", true);
        return user;
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Lays the list out on a tall screen and returns the row's holder. */
    protected static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // The EXACTLY specs give the list a fixed 1080 x 4000 size. Without measure and layout,
        // RecyclerView binds no rows and findViewHolderForAdapterPosition returns null, which it
        // also does for a position that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        // The idle runs what the click posted to the main looper before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
