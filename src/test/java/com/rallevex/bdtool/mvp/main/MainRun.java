package com.rallevex.bdtool.mvp.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.rallevex.bdtool.mvp.welcome.WelcomeActivity;

import stubs.backend.Store;

/** The way into the shell: a BD account with one role, then start, e-mail login, main screen. */
public final class MainRun {

    private MainRun() {
    }

    public static Store.Account seedUser(AppRun run) {
        Store.Account a = run.store.addUser("zhang@corp.example", "13800000001", "secret88", "张三");
        run.store.addRole(a, 1001, 7, "BD");
        a.cityId = 1;
        return a;
    }

    /**
     * ButterKnife takes one click a frame: a click sets a static flag that a runnable, posted through
     * a static Handler made on the first test's main looper, clears. In later tests that looper no
     * longer runs, so every click after the first would be ignored; this clears the flag.
     */
    public static void resetClickDebounce() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's tap on a view whose click ButterKnife binds. */
    public static void click(View view) {
        resetClickDebounce();
        view.performClick();
    }

    /** Starts the app on a fresh install and logs in as the seeded account. */
    public static MainActivity login() {
        resetClickDebounce();
        User.logout();
        Activity welcome = AppRun.launch(WelcomeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), WelcomeActivity.class));
        LoginActivity login = AppRun.follow(welcome, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user_name)).setText("zhang");
        ((EditText) login.findViewById(R.id.et_pw)).setText("secret88");
        click(login.findViewById(R.id.tv_login));
        return AppRun.follow(login, MainActivity.class);
    }
}
