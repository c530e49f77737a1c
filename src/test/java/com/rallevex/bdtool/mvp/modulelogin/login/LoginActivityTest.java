/*
 * Exercises each way into the app from the login screen, starting at WelcomeActivity with the user
 * logged out and following to LoginActivity. Each test gets a fresh AppRun whose stub store is
 * seeded with one account and a BD role. Tests type input and click, then either follow to
 * MainActivity or check toasts, recorded backend requests and the store. Some tests change
 * process-wide state: the installed package list, a system property for the WeChat Work code and
 * the saved API host preference. tearDown clears the property and idles the main looper so the
 * click debouncer can reset.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.welcome.WelcomeActivity;
import com.velvafen.mobile.library.utils.DebugUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.ApiError;
import stubs.backend.Store;

/**
 * The app starts on the login screen; an e-mail login, a phone login with an SMS code
 * and a WeChat Work sign-in each open the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private AppRun run;
    /**
     * The seeded account; tests compare its userId with the logged-in User.
     */
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The email login tests type the name "zhang" with password secret88 against this account.
        account = run.store.addUser("zhang@corp.example", "13800000001", "secret88", "张三");
        run.store.addRole(account, 1001, 7, "BD");
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debouncer (a static flag reset by a posted runnable) take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
        // Removes the WeChat Work code set by wxworkSignInOpensMainScreen, so later tests start
        // without one.
        System.clearProperty("stub.wework.code");
    }

    private LoginActivity openLogin() {
        AppRun.enableClicks();
        // Logging out first makes the welcome screen lead to LoginActivity, which follow() then
        // returns.
        User.logout();
        Activity welcome = AppRun.launch(WelcomeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WelcomeActivity.class));
        return AppRun.follow(welcome, LoginActivity.class);
    }

    private void typeAndLogin(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_pw)).setText(password);
        View button = login.findViewById(R.id.tv_login);
        // Asserting that the button is enabled makes a disabled button fail the test outright,
        // instead of a click that silently does nothing.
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
        // Waits both for a recorded login request and for some toast, so the toast checked next is
        // the answer to that request.
        AppRun.waitUntil("the server's answer", () -> !run.backend.requests("/v2/user/email/login").isEmpty()
                && AppRun.latestToastText() != null);
        assertEquals("密码错误", AppRun.latestToastText());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void failedKeyRequestSaysLoginFailedAndSendsNoLogin() {
        // The key request fails, and the test then checks that no email login request follows it,
        // which shows the login waits on the key reply.
        run.backend.routes().get("/public/key", req -> {
            throw new ApiError("服务繁忙");
        });
        LoginActivity login = openLogin();
        typeAndLogin(login, "zhang", "secret88");
        AppRun.waitUntil("the failure", () -> "登录失败,请重新登录".equals(AppRun.latestToastText()));
        assertTrue(run.backend.requests("/v2/user/email/login").isEmpty());
        assertFalse(login.isFinishing());
    }

    private void chooseTab(LoginActivity login, int position) {
        // The tab strip's first child holds one view per tab. Position 1 is the phone tab, as the
        // layout checks in phoneLoginWithSmsCodeOpensMainScreen confirm.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) login.findViewById(R.id.login_tabs)).getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    @Test
    public void emptyPasswordKeepsLoginDisabledAndSendsNothing() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("zhang");
        // With a name but no password, the button stays disabled and not even the key request has
        // been sent.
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
        // The code button stays disabled until a phone number is typed.
        assertFalse(request.isEnabled());
        ((EditText) login.findViewById(R.id.et_user_phone)).setText("13800000001");
        assertTrue(request.isEnabled());
        MainRun.click(request);
        AppRun.waitUntil("the SMS code", () -> run.store.sentCaptchas.containsKey("13800000001"));
        // The button disables again once the send answer starts the countdown, and the toast is
        // read only after that.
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
        // The send answer (its toast, then the countdown) must land before the check's error toast.
        AppRun.waitUntil("the countdown", () -> !login.findViewById(R.id.tv_request_captcha).isEnabled());
        // Uses the same trick as in the other tests: whichever of 000000 and 111111 differs from
        // the sent code.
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
        // Registers the WeChat Work package with the shadow package manager, so the app sees it as
        // installed.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).installPackage(wework);
        // Sets the code the sign-in yields; the store line below maps that code to the seeded
        // account.
        System.setProperty("stub.wework.code", "ww-code-1");
        run.store.wxworkCodes.put("ww-code-1", account.userId);
        LoginActivity login = openLogin();
        MainRun.click(login.findViewById(R.id.login_by_wxwork));
        AppRun.follow(login, MainActivity.class);
        assertEquals(account.userId, User.get().getUserId());
        // The code is gone from the store once the sign-in has used it.
        assertTrue(run.store.wxworkCodes.isEmpty());
    }

    @Test
    public void wxworkSignInWithoutTheAppAsksToInstallIt() {
        LoginActivity login = openLogin();
        MainRun.click(login.findViewById(R.id.login_by_wxwork));
        assertEquals("请先安装企业微信", AppRun.latestToastText());
        // Without the package installed, the click only shows a toast and sends no sign-in
        // request.
        assertTrue(run.backend.requests("/v1/user/loginbywxwork").isEmpty());
    }

    /** The dialog on top, once it shows. */
    private static AlertDialog dialog(String title) {
        // Matches the newest dialog only when it is a showing AlertDialog containing a TextView
        // whose text equals the title. A dialog left over from the previous step fails the text
        // check, so the wait holds until the next dialog opens.
        AppRun.waitUntil("the dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void debugToolsSwitchTheApiHostToATypedOne() {
        // A host nobody answers on: the login only works once the debug tools point the app at the backend.
        DebugUtil.bdApiPreferences.edit().putString("dev_api_host", "http://127.0.0.1:9").commit();
        // Resetting after the preference is written makes the app start from the unreachable host,
        // which the second dialog's title then shows.
        BdApi.reset();
        LoginActivity login = openLogin();
        // Five taps on the title open the debug tools dialog.
        for (int i = 0; i < 5; i++) {
            login.findViewById(R.id.login_title).performClick();
        }
        // Selects the first entry of the tools list, which opens a dialog titled with the current
        // host.
        dialog("测试工具").getListView().performItemClick(null, 0, 0);
        // Selects the first entry there, which opens the host input dialog.
        dialog("http://127.0.0.1:9").getListView().performItemClick(null, 0, 0);
        AlertDialog input = dialog("请填写IP");
        EditText host = (EditText) findEditText(input.getWindow().getDecorView());
        host.setText(run.backend.url());
        input.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the positive button's posted work before the host is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(run.backend.url(), BdApi.getApiHost());
        // The login can reach the stub backend only because the typed host replaced the
        // unreachable one.
        typeAndLogin(login, "zhang", "secret88");
        AppRun.follow(login, MainActivity.class);
        assertEquals(account.userId, User.get().getUserId());
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the string exactly.
     * contentEquals compares the CharSequence without turning it into a String.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first EditText in depth-first order, or null when the tree has none.
     */
    private static View findEditText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void debugLoginWithIdAndTokenOpensMainScreen() {
        // Maps the token Test.K to the account, so requests carrying that token are served as this
        // user.
        run.store.tokens.put("Test.K", account.userId);
        LoginActivity login = openLogin();
        // A long press on the title opens the login info dialog.
        login.findViewById(R.id.login_title).performLongClick();
        AlertDialog info = dialog("登录信息");
        ((EditText) findEditText(info.getWindow().getDecorView())).setText(String.valueOf(account.userId));
        info.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.follow(login, MainActivity.class);
        assertEquals(account.userId, User.get().getUserId());
        // The main screen's calls carry the typed token: the server knows the user by it.
        AppRun.waitUntil("the role list", () -> !run.backend.requests("/v1/user/get/virtual/info/list").isEmpty());
        assertEquals("Test.K", run.backend.requests("/v1/user/get/virtual/info/list").get(0).header("User-Token"));
    }
}
