/*
 * Covers the forgot-password path from the login screen. requestCode opens
 * EmailVerificationActivity, types the seeded account's email and asks for a mailed code. It then
 * waits until the store's mailCaptchas table holds the code and the button's countdown has
 * started. Tests type that code or one guaranteed to be wrong. The success path continues through
 * ResetPwActivity, back to LoginActivity and into the main screen with the new password. The other
 * tests check that the stored password stays secret88, or that no reset request is sent.
 */
package com.rallevex.bdtool.mvp.modulelogin.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.rallevex.bdtool.mvp.modulelogin.resetpw.ResetPwActivity;
import com.rallevex.bdtool.mvp.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Forgotten password, an e-mailed code opens the reset page, the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The seeded account is the one the code is requested for, and its password field is what
        // the tests read.
        account = MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    private LoginActivity openLogin() {
        // Logging out first makes the welcome screen lead to the login page.
        User.logout();
        Activity welcome = AppRun.launch(WelcomeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WelcomeActivity.class));
        return AppRun.follow(welcome, LoginActivity.class);
    }

    /** From the login page's "forgot password" to a mailed code typed into the check page. */
    private EmailVerificationActivity requestCode(LoginActivity login) {
        MainRun.click(login.findViewById(R.id.tv_forget_pw));
        EmailVerificationActivity check = AppRun.follow(login, EmailVerificationActivity.class);
        ((EditText) check.findViewById(R.id.et_email)).setText("zhang@corp.example");
        MainRun.click(check.findViewById(R.id.tv_request_mail_captcha));
        // Two waits are needed: the code must be stored, and the send answer must have started the
        // countdown, so any later toast comes after the send's own.
        AppRun.waitUntil("the mailed code", () -> !run.store.table("mailCaptchas").isEmpty());
        AppRun.waitUntil("the countdown", () -> !check.findViewById(R.id.tv_request_mail_captcha).isEnabled());
        return check;
    }

    private static String code(Store store) {
        // Row 0 is read because each test requests exactly one mailed code.
        JSONObject mail = store.table("mailCaptchas").get(0);
        return mail.getString("code");
    }

    @Test
    public void mailedCodeLetsTheUserSetANewPasswordAndLogInWithIt() {
        LoginActivity login = openLogin();
        EmailVerificationActivity check = requestCode(login);
        ((EditText) check.findViewById(R.id.et_captcha)).setText(code(run.store));
        MainRun.click(check.findViewById(R.id.tv_ok));
        ResetPwActivity reset = AppRun.follow(check, ResetPwActivity.class);
        ((EditText) reset.findViewById(R.id.et_pw)).setText("newpass66");
        ((EditText) reset.findViewById(R.id.et_confirmed_pw)).setText("newpass66");
        MainRun.click(reset.findViewById(R.id.tv_ok));
        LoginActivity again = AppRun.follow(reset, LoginActivity.class);
        // The store's account object itself now holds the new password, which shows the reset
        // reached the backend.
        assertEquals("newpass66", account.password);
        ((EditText) again.findViewById(R.id.et_user_name)).setText("zhang");
        ((EditText) again.findViewById(R.id.et_pw)).setText("newpass66");
        MainRun.click(again.findViewById(R.id.tv_login));
        AppRun.follow(again, MainActivity.class);
        assertEquals(account.userId, User.get().getUserId());
    }

    @Test
    public void wrongCodeShowsTheServerErrorAndStays() {
        EmailVerificationActivity check = requestCode(openLogin());
        // Whichever of 000000 and 111111 differs from the mailed code is typed, so the check must
        // fail.
        String wrong = code(run.store).equals("000000") ? "111111" : "000000";
        ((EditText) check.findViewById(R.id.et_captcha)).setText(wrong);
        MainRun.click(check.findViewById(R.id.tv_ok));
        AppRun.waitUntil("the server's answer", () -> "验证码错误".equals(AppRun.latestToastText()));
        assertNull(shadowOf(check).getNextStartedActivity());
        // The password is unchanged after a rejected code.
        assertEquals("secret88", account.password);
    }

    @Test
    public void differentPasswordsKeepResetDisabled() {
        EmailVerificationActivity check = requestCode(openLogin());
        ((EditText) check.findViewById(R.id.et_captcha)).setText(code(run.store));
        MainRun.click(check.findViewById(R.id.tv_ok));
        ResetPwActivity reset = AppRun.follow(check, ResetPwActivity.class);
        ((EditText) reset.findViewById(R.id.et_pw)).setText("newpass66");
        ((EditText) reset.findViewById(R.id.et_confirmed_pw)).setText("newpass67");
        // Mismatched entries keep the button disabled and matching ones enable it. No reset
        // request exists because the button is never clicked.
        assertFalse(reset.findViewById(R.id.tv_ok).isEnabled());
        ((EditText) reset.findViewById(R.id.et_confirmed_pw)).setText("newpass66");
        assertTrue(reset.findViewById(R.id.tv_ok).isEnabled());
        assertTrue(run.backend.requests("/v1/user/resetPassword").isEmpty());
    }
}
