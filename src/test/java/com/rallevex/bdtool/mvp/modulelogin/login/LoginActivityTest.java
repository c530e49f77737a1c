package com.rallevex.bdtool.mvp.modulelogin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Jobs A1 and A2: the app starts on the login screen, and an e-mail login opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = run.store.addUser("zhang@corp.example", "13800000001", "secret88", "张三");
        run.store.addRole(account, 1001, 7, "BD");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private LoginActivity openLogin() {
        Activity welcome = AppRun.launch(WelcomeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WelcomeActivity.class));
        return AppRun.follow(welcome, LoginActivity.class);
    }

    private void typeAndLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_pw)).setText(password);
        View button = login.findViewById(R.id.tv_login);
        assertTrue(button.isEnabled());
        button.performClick();
    }

    @Test
    public void emailLoginOpensMainScreen() {
        LoginActivity login = openLogin();
        typeAndLogin(login, "zhang", "secret88");
        AppRun.follow(login, MainActivity.class);
        assertEquals(account.userId, User.get().getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() {
        LoginActivity login = openLogin();
        typeAndLogin(login, "zhang", "wrong999");
        AppRun.waitUntil("the server's answer", () -> !run.backend.requests("/v2/user/email/login").isEmpty()
                && AppRun.latestToastText() != null);
        assertEquals("密码错误", AppRun.latestToastText());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
