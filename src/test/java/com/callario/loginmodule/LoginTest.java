/*
 * Tests of Login_Register_Activity's log-in and visitor entry, and of GKUUserRepository's reads.
 * openLogin builds the activity and waits until two cloud languages are stored in Room. logIn
 * fills the e-mail and password fields, selects the login radio button, taps login and waits for
 * both the api/login request and the button being enabled again. The tests then inspect Room, the
 * MVUtils store, the recorded request fields and the next started activity.
 */
package com.callario.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.room.Room;

import com.callario.BaseApplication;
import com.callario.G;
import com.callario.HomeActivity;
import com.callario.actioncam.ralrovo.newUi.userCenter.ui.activity.QuestionSelect;
import com.callario.loginmodule.db.AppDatabase;
import com.callario.loginmodule.db.bean.GKUUser;
import com.callario.loginmodule.repository.GKUUserRepository;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import standin.account.AccountServer;

/** Log in, the cloud language list and the visitor entry, through Login_Register_Activity and LoginFragment. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountCloudTest {

    private Login_Register_Activity openLogin() {
        Login_Register_Activity a = Robolectric.buildActivity(Login_Register_Activity.class).setup().get();
        // Two is the number of languages the local server's list gives, so waiting for it means
        // the list was fetched and stored.
        waitUntil("the language list in Room", () -> BaseApplication.db.cloudLanguagesDao().getAll().blockingFirst().size() == 2);
        return a;
    }

    private void logIn(Login_Register_Activity a, String email, String pwd) {
        type(a, R.id.et_email_login, email);
        type(a, R.id.et_pwd_login, pwd);
        // The login radio button is selected before btn_login is tapped.
        click(a, R.id.btn_radio_login);
        click(a, R.id.btn_login);
        // received alone is true as soon as the server records the request, so the wait also
        // requires the button to be enabled again before the test checks the outcome.
        waitUntil("the login reply", () -> received("api/login") && a.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void loginStoresTheUserAndOpensUserInfo() {
        AccountServer.User u = cloud.addUser("amy@example.com", "secret12");
        // The flag is set before the activity is built. With it set, this test expects
        // UserInfoActivity to be the next screen.
        mv.put("isUserCenterIntroduce", true);
        // With systemLanguage "US", the login request is expected to carry lanCode "en-US".
        G.systemLanguage = "US";
        Login_Register_Activity a = openLogin();

        logIn(a, "amy@example.com", "secret12");
        waitUntil("the user in Room", () -> storedUsers().size() == 1);

        GKUUser stored = storedUsers().get(0);
        assertEquals("amy@example.com", stored.getEmail());
        assertEquals(u.id, stored.getId());
        // The first login leaves the stored count at 1.
        assertEquals(1, stored.getLoginTimes());
        assertEquals("en-US", last("api/login").fields.get("lanCode"));
        assertTrue(mv.getBoolean("isLogin"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginKeepsNoPasswordInTheStoredUser() {
        cloud.addUser("amy@example.com", "secret12");
        Login_Register_Activity a = openLogin();

        logIn(a, "amy@example.com", "secret12");
        waitUntil("the user in Room", () -> storedUsers().size() == 1);

        // The password is typed and accepted, yet the stored user holds an empty string.
        assertEquals("", storedUsers().get(0).getUserPwd());
    }

    @Test
    public void wrongPasswordShowsItsMessageAndStoresNothing() {
        cloud.addUser("amy@example.com", "secret12");
        Login_Register_Activity a = openLogin();

        logIn(a, "amy@example.com", "wrong123");

        // The toast is checked right after logIn returns, since logIn already waited for the reply
        // to be handled.
        assertEquals(a.getString(R.string.login_name_or_psw_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedUsers().size());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void cloudLanguageListIsStoredAndChoosesTheLanguageOfHomesPromotionPoll() {
        G.systemLanguage = "US";
        openLogin();
        // The success toast shows the language list was fetched before HomeActivity starts
        // polling.
        assertEquals(app.getString(R.string.acquire_cloud_languages_success), ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(HomeActivity.class).setup();
        // The wait passes once any recorded promotions request carries lanCode "en-US".
        waitUntil("a promotion poll in the stored language", () -> {
            for (AccountServer.Request r : cloud.requests()) {
                if (r.path.equals("api/promotions") && "en-US".equals(r.fields.get("lanCode"))) return true;
            }
            return false;
        });
    }

    /** Each time the user centre's view is made it reads the stored user again; a later change re-runs one query, not one per read. */
    @Test
    public void repeatedUserReadsKeepOneLiveQuery() throws InterruptedException {
        AtomicInteger reads = new AtomicInteger();
        // The database is replaced after setup so that the repository created next uses it. The
        // callback runs on the calling thread via Runnable::run and counts only the exact SQL
        // "SELECT * FROM gku_user".
        BaseApplication.db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).allowMainThreadQueries()
                .setQueryCallback((sql, args) -> { if (sql.equals("SELECT * FROM gku_user")) reads.incrementAndGet(); }, Runnable::run).build();
        GKUUserRepository repository = new GKUUserRepository();
        AtomicInteger results = new AtomicInteger();
        // Every value emitted by the failed LiveData adds one to results, with the observer
        // attached for the whole test.
        repository.failed.observeForever(empty -> results.incrementAndGet());
        for (int i = 1; i <= 3; i++) {
            repository.getGKUUser();
            int n = i;
            // After read n, exactly n queries and n results must have been seen before the next
            // read starts.
            waitUntil("read " + n, () -> reads.get() == n && results.get() == n);
        }

        storeUser(cloud.addUser("a@example.com", "secret1"));
        waitUntil("the read after the change", () -> reads.get() >= 4);
        // The sleep gives any extra re-runs time to show. Three reads plus one re-run is 4, while
        // a live query kept per read would re-run three times and reach 6.
        Thread.sleep(500);

        assertEquals(4, reads.get());
    }

    @Test
    public void visitorEntryOpensTheQuestionList() {
        // The flag is set before the activity is built, so the visitor entry is expected to be
        // shown.
        mv.put("isShowVisitorLogin", true);
        Login_Register_Activity a = Robolectric.buildActivity(Login_Register_Activity.class).setup().get();

        click(a, R.id.ll_tourists_enter);

        assertEquals(QuestionSelect.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
