package com.rallevex.bdtool.mvp.main;

import android.view.View;

import com.rallevex.bdtool.AppRun;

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

    /** A user's tap on a view whose click ButterKnife binds. */
    public static void click(View view) {
        AppRun.enableClicks();
        view.performClick();
    }

    /** Starts the app on a fresh install and logs in as the seeded account. */
    public static MainActivity login() {
        return AppRun.login();
    }
}
