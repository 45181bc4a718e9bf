/*
 * Tests of registering and of resetting a forgotten password in Login_Register_Activity against
 * the local server. requestCode types an e-mail, taps the code button and returns the code the
 * server recorded for that address and operation type. register fills in the code and a password,
 * selects the register radio button and taps register. The checks read the server's user record
 * and the MVUtils whichFragment value, and wait for success or fail pages to appear in the view
 * tree.
 */
package com.callario.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.callario.loginmodule.ui.activity.Login_Register_Activity;
import com.callario.xtugo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Verification code, register, forgotten password and the result pages, in Login_Register_Activity. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountCloudTest {

    private Login_Register_Activity open() {
        return Robolectric.buildActivity(Login_Register_Activity.class).setup().get();
    }

    private String requestCode(Login_Register_Activity a, int emailField, String email, String opType) {
        type(a, emailField, email);
        click(a, R.id.btn_get_verify_code);
        // opType is "1" for register and "2" for a forgotten password in these tests. The wait
        // lasts until the server has recorded a code for that pair.
        waitUntil("the code mail", () -> cloud.code(email, opType) != null);
        return cloud.code(email, opType);
    }

    private void register(Login_Register_Activity a, String email, String code) {
        type(a, R.id.et_verify_code, code);
        type(a, R.id.et_pwd, "newpass1");
        click(a, R.id.btn_radio_register);
        click(a, R.id.btn_register);
    }

    @Test
    public void registerWithTheMailedCodeShowsTheSuccessPage() {
        Login_Register_Activity a = open();
        // Switches to the register form before et_email is typed into.
        click(a, R.id.tv_register);
        String code = requestCode(a, R.id.et_email, "new@example.com", "1");

        register(a, "new@example.com", code);
        waitUntil("the success page", () -> a.findViewById(R.id.tv_success_des) != null);

        assertEquals("newpass1", cloud.user("new@example.com").pwd);
        assertEquals("isOperationSuccessFragment", mv.getString("whichFragment"));
    }

    @Test
    public void wrongCodeShowsTheFailPageAndBackReturnsToRegister() {
        Login_Register_Activity a = open();
        click(a, R.id.tv_register);
        requestCode(a, R.id.et_email, "new@example.com", "1");

        // Sends a code sure to differ from the mailed one: "000000", unless that is the real code,
        // in which case "111111".
        register(a, "new@example.com", "000000".equals(cloud.code("new@example.com", "1")) ? "111111" : "000000");
        waitUntil("the fail page", () -> a.findViewById(R.id.tv_fail_des) != null);
        // A rejected code leaves no account on the server.
        assertNull(cloud.user("new@example.com"));

        click(a, R.id.btn_fail_back);
        // btn_register is back in the view tree once the register form has replaced the fail page.
        waitUntil("the register page", () -> a.findViewById(R.id.btn_register) != null);
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        cloud.addUser("amy@example.com", "secret12");
        Login_Register_Activity a = open();
        click(a, R.id.btn_forget_pwd);
        String code = requestCode(a, R.id.et_account, "amy@example.com", "2");

        type(a, R.id.et_verify_code, code);
        type(a, R.id.et_new_pwd, "fresh123");
        click(a, R.id.btn_confirm);
        waitUntil("the success page", () -> a.findViewById(R.id.tv_success_des) != null);

        assertEquals("fresh123", cloud.user("amy@example.com").pwd);
        // The reset went through the api/forgetPwd request.
        assertNotNull(last("api/forgetPwd"));
    }
}
