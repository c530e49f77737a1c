package com.rallevex.bdtool.mvp.modulelogin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * Jobs A1 to A4: the app starts on the login screen; an e-mail login, a phone login with an SMS code
 * and a WeChat Work sign-in each open the main screen.
 */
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
        // Lets ButterKnife's click debouncer (a static flag reset by a posted runnable) take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
        System.clearProperty("stub.wework.code");
    }

    private LoginActivity openLogin() {
        AppRun.enableClicks();
        User.logout();
        Activity welcome = AppRun.launch(WelcomeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WelcomeActivity.class));
        return AppRun.follow(welcome, LoginActivity.class);
    }

    private void typeAndLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_pw)).setText(password);
        View button = login.findViewById(R.id.tv_login);
        assertTrue(button.isEnabled());
        MainRun.click(button);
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

    private void chooseTab(LoginActivity login, int position) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) login.findViewById(R.id.login_tabs)).getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    @Test
    public void emptyPasswordKeepsLoginDisabledAndSendsNothing() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("zhang");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        assertTrue(run.backend.requests("/public/key").isEmpty());
    }

    @Test
    public void phoneLoginWithSmsCodeOpensMainScreen() {
        LoginActivity login = openLogin();
        chooseTab(login, 1);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_layout_phone).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_layout_email).getVisibility());
        View request = login.findViewById(R.id.tv_request_captcha);
        assertFalse(request.isEnabled());
        ((EditText) login.findViewById(R.id.et_user_phone)).setText("13800000001");
        assertTrue(request.isEnabled());
        MainRun.click(request);
        AppRun.waitUntil("the SMS code", () -> run.store.sentCaptchas.containsKey("13800000001"));
        AppRun.waitUntil("the countdown", () -> !request.isEnabled());
        assertEquals("短信验证码发送成功,请注意查看", AppRun.latestToastText());
        ((EditText) login.findViewById(R.id.et_captcha)).setText(run.store.sentCaptchas.get("13800000001"));
        MainRun.click(login.findViewById(R.id.tv_login));
        AppRun.follow(login, MainActivity.class);
        assertEquals(account.userId, User.get().getUserId());
    }

    @Test
    public void wrongSmsCodeShowsServerErrorAndStays() {
        LoginActivity login = openLogin();
        chooseTab(login, 1);
        ((EditText) login.findViewById(R.id.et_user_phone)).setText("13800000001");
        MainRun.click(login.findViewById(R.id.tv_request_captcha));
        AppRun.waitUntil("the SMS code", () -> run.store.sentCaptchas.containsKey("13800000001"));
        String wrong = run.store.sentCaptchas.get("13800000001").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_captcha)).setText(wrong);
        MainRun.click(login.findViewById(R.id.tv_login));
        AppRun.waitUntil("the server's answer", () -> "验证码错误".equals(AppRun.latestToastText()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wxworkSignInOpensMainScreen() {
        PackageInfo wework = new PackageInfo();
        wework.packageName = "com.tencent.wework";
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(wework);
        System.setProperty("stub.wework.code", "ww-code-1");
        run.store.wxworkCodes.put("ww-code-1", account.userId);
        LoginActivity login = openLogin();
        MainRun.click(login.findViewById(R.id.login_by_wxwork));
        AppRun.follow(login, MainActivity.class);
        assertEquals(account.userId, User.get().getUserId());
        assertTrue(run.store.wxworkCodes.isEmpty());
    }

    @Test
    public void wxworkSignInWithoutTheAppAsksToInstallIt() {
        LoginActivity login = openLogin();
        MainRun.click(login.findViewById(R.id.login_by_wxwork));
        assertEquals("请先安装企业微信", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/user/loginbywxwork").isEmpty());
    }
}
