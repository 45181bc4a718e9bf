/*
 * Tests of UserInfoActivity against the local server. open adds a user to the server, stores it in
 * Room as signed in, builds the activity and waits until the first info list shows three rows.
 * clickRow lays a list out, taps one row's item view to open a sub-page and idles the main looper.
 * Each test then drives the sign-out button or one sub-page (phone number, password or account
 * deletion) and checks the server's user record, Room, MVUtils and the next activity.
 */
package com.callario.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.loginmodule.ui.activity.UserInfoActivity;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.account.AccountServer;

/** User info and sign out, phone number, password change and account deletion, in UserInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AccountCloudTest {
    /**
     * Set by open, so it holds the server account that is also stored in Room.
     */
    private AccountServer.User user;

    private UserInfoActivity open() {
        user = cloud.addUser("amy@example.com", "secret12");
        storeUser(user);
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The first list has three rows: row 1 opens the phone page and row 2 the password page.
        waitUntil("the e-mail row", () -> rowCount(a, R.id.recycler_user_info_1) == 3);
        return a;
    }

    private static int rowCount(UserInfoActivity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // A missing list or adapter counts as 0, so the wait can poll while the screen is still
        // building.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void clickRow(UserInfoActivity a, int list, int position) {
        row(a.findViewById(list), position).itemView.findViewById(R.id.user_info_item_relative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signOutClearsTheStoredUserAndOpensLogin() {
        UserInfoActivity a = open();

        click(a, R.id.btn_sign_out);
        // The wait needs both the Room row gone and an intent started, since these can happen in
        // either order.
        waitUntil("the login screen", () -> storedUsers().isEmpty() && shadowOf(a).peekNextStartedActivity() != null);

        assertFalse(mv.getBoolean("isLogin"));
        assertTrue(a.isFinishing());
        // getNextStartedActivity consumes the intent that the wait only peeked at.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Login_Register_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void phoneNumberIsStoredAndSentWhenTheFieldIsLeft() {
        UserInfoActivity a = open();
        clickRow(a, R.id.recycler_user_info_1, 1);
        waitUntil("the phone page", () -> a.findViewById(R.id.et_phone_number) != null);

        TextView phone = a.findViewById(R.id.et_phone_number);
        phone.requestFocus();
        phone.setText("13800000000");
        // Focus is given before the text is set and cleared after, because the number is sent when
        // the field is left.
        phone.clearFocus();
        waitUntil("the cloud update", () -> received("api/updateUser"));

        // The stored mobile ends with ") " and the number, so it has some prefix in front of the
        // typed digits.
        assertTrue(cloud.user("amy@example.com").mobile.endsWith(") 13800000000"));
        // The Room copy is checked in its own wait, since it may update after the server does.
        waitUntil("the stored number", () -> storedUsers().get(0).getMobile().endsWith(") 13800000000"));
    }

    /** Opens the password page from the user info, types the old and a new password and confirms. */
    private UserInfoActivity confirmPasswordChange() {
        UserInfoActivity a = open();
        clickRow(a, R.id.recycler_user_info_1, 2);
        waitUntil("the password page", () -> a.findViewById(R.id.et_old_pwd) != null);

        type(a, R.id.et_old_pwd, "secret12");
        type(a, R.id.et_new_pwd, "fresh123");
        click(a, R.id.btn_confirm);
        return a;
    }

    @Test
    public void passwordChangeIsSentAndReturnsToUserInfo() {
        UserInfoActivity a = confirmPasswordChange();
        // et_old_pwd disappearing means the password page was replaced by the user info page.
        waitUntil("the user info page", () -> received("api/updatePwd") && a.findViewById(R.id.et_old_pwd) == null);

        assertEquals("fresh123", cloud.user("amy@example.com").pwd);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backRightAfterConfirmReturnsToUserInfo() {
        UserInfoActivity a = confirmPasswordChange();
        // Back is pressed right after confirming, before the server's reply has been handled.
        a.onBackPressed();
        // Three seconds of main-looper time lets the reply and any posted page change run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertNull(a.findViewById(R.id.et_old_pwd));
    }

    @Test
    public void accountIsDeletedAfterTheConfirmation() {
        UserInfoActivity a = open();
        // Row 0 of the second list opens the delete page.
        clickRow(a, R.id.recycler_user_info_2, 0);
        waitUntil("the delete page with the e-mail", () -> a.findViewById(R.id.et_account) != null
                && "amy@example.com".equals(((TextView) a.findViewById(R.id.et_account)).getText().toString()));

        click(a, R.id.btn_get_verify_code);
        // Deletion codes are recorded under operation type "3".
        waitUntil("the code mail", () -> cloud.code("amy@example.com", "3") != null);
        type(a, R.id.et_verify_code, cloud.code("amy@example.com", "3"));
        type(a, R.id.et_pwd, "secret12");
        click(a, R.id.btn_confirm);
        // Confirming shows a dialog, and its ok button must be tapped before the account is
        // deleted.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ss_dialog_message_tip_ok).performClick();
        waitUntil("the success page", () -> a.findViewById(R.id.tv_success_des) != null);

        // The server no longer holds the account.
        assertNull(cloud.user("amy@example.com"));
        assertEquals(a.getString(R.string.delete_success_des),
                ((TextView) a.findViewById(R.id.tv_success_des)).getText().toString());
    }
}
