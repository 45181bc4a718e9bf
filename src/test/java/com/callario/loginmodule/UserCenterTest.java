/*
 * Tests of HomeActivity's user centre page. openUserCentre builds the activity, switches to page 3
 * and waits until the settings list has five rows. rows counts a list's items, treating a missing
 * list or adapter as 0, and row finds a list by id and lays it out to return a holder. The tests
 * tap rows and check the next started activity, the MVUtils flags and the server's requests.
 */
package com.callario.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.HomeActivity;
import com.callario.loginmodule.ui.activity.AnnouncementLatestActivity;
import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.ui.activity.Report_Feedback_Activity;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user centre page of HomeActivity and the technical-support check before the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest extends AccountCloudTest {

    private HomeActivity openUserCentre() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Page 3 is the page whose lists this test class reads.
        home.setCurrentPage(3);
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil("the user centre", () -> rows(home, R.id.recycler_setting_options) == 5);
        return home;
    }

    private static int rows(HomeActivity home, int id) {
        RecyclerView rv = home.findViewById(id);
        // A missing list or adapter counts as 0, so waitUntil can poll before the page is built.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static RecyclerView.ViewHolder row(HomeActivity home, int id, int position) {
        return row((RecyclerView) home.findViewById(id), position);
    }

    @Test
    public void signedOutAccountRowOpensLogin() {
        // The store is set to signed out before the activity reads it.
        mv.put("isLogin", false);
        HomeActivity home = openUserCentre();

        TextView account = row(home, R.id.recycler_login_info, 0).itemView.findViewById(R.id.user_center_top_item_text_right);
        assertEquals(home.getString(R.string.not_sign_in), account.getText().toString());
        // In the signed-out state, the contact list has two rows.
        assertEquals(2, rows(home, R.id.recycler_contact_us));

        row(home, R.id.recycler_login_info, 0).itemView.findViewById(R.id.user_center_top_item_relative).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Login_Register_Activity.class.getName(), next.getComponent().getClassName());
        // Tapping the account row leaves isUserCenterIntroduce set to true.
        assertTrue(mv.getBoolean("isUserCenterIntroduce"));
    }

    @Test
    public void announcementRowOpensTheLatestAnnouncements() {
        HomeActivity home = openUserCentre();

        // Row 0 of the settings list is the announcements entry.
        row(home, R.id.recycler_setting_options, 0).itemView.findViewById(R.id.user_center_new_item_relative).performClick();

        assertEquals(AnnouncementLatestActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void technicalSupportChecksTheCloudBeforeOpeningFeedback() {
        storeUser(cloud.addUser("amy@example.com", "secret12"));
        HomeActivity home = openUserCentre();

        // Row 1 of the settings list is technical support, which needs the stored user added just
        // above.
        row(home, R.id.recycler_setting_options, 1).itemView.findViewById(R.id.user_center_new_item_relative).performClick();
        waitUntil("the feedback screen", () -> {
            // peekNextStartedActivity leaves the intent in place, so polling does not consume it.
            Intent i = shadowOf(home).peekNextStartedActivity();
            return i != null && Report_Feedback_Activity.class.getName().equals(i.getComponent().getClassName());
        });

        // By the time the feedback intent is seen, the server has received api/getProductTypes.
        assertTrue(received("api/getProductTypes"));
        assertTrue(mv.getBoolean("isTechSupportFragment"));
    }
}
