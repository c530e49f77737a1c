/*
 * Exercises the main screen after login: bottom tab switching and the title, choosing among
 * several roles, logout when the user has none, the bell into messages, the plus button's visit
 * entries, and double back to exit. Each test seeds a user in setUp, adds what it needs to the
 * store, logs in through MainRun and follows the activities the main screen starts. The tap helper
 * idles the looper after each click so that a later tap in the same test is taken.
 */
package com.rallevex.bdtool.mvp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.newmain.BottomShowActivity;
import com.rallevex.bdtool.mvp.notification.NotificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** The main shell after login, with the visit entries behind the plus button. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debouncer (a static flag reset by a posted runnable) take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_main_title)).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife takes one click a frame). */
    private static void tap(MainActivity main, int id) {
        MainRun.click(main.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomTabsSwitchPagesAndTitle() {
        MainActivity main = MainRun.login();
        AppRun.waitUntil("the pager", () -> ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager_main)).getAdapter() != null);
        assertEquals("待办", title(main));
        tap(main, R.id.rb_nav_myself);
        assertEquals("我的", title(main));
        tap(main, R.id.rb_nav_func);
        assertEquals("功能", title(main));
        // The function tab leads the app to request a ticket from the backend, and the wait lets
        // that request finish before the next tap.
        AppRun.waitUntil("the BI ticket", () -> !run.store.tickets.isEmpty());
        tap(main, R.id.rl_nav_todo);
        assertEquals("待办", title(main));
        assertTrue(main.findViewById(R.id.tv_nav_todo).isSelected());
    }

    @Test
    public void withTwoRolesTheChosenRoleIsKept() {
        // A second role, virtual id 1002 at level 9, next to the seeded role 1001 at level 7,
        // makes the app ask which role to use.
        run.store.addRole(account, 1002, 9, "城市经理");
        MainActivity main = MainRun.login();
        AppRun.waitUntil("the role chooser", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView roles = chooser.getListView();
        assertEquals(2, roles.getAdapter().getCount());
        // Position 1 picks the role added here, as the virtual id check right after shows; the
        // seeded role is listed first.
        roles.performItemClick(null, 1, 1);
        assertEquals(1002, User.get().getVirtualId());
        AppRun.waitUntil("the pager", () -> ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.pager_main)).getAdapter() != null);
        // the me info asked after the choice answers that role's level, not the account's
        tap(main, R.id.rb_nav_myself);
        AppRun.waitUntil("the role's level", () -> AppRun.visibleText(main).contains("城市经理"));
        assertEquals(9, User.get().getBd_level());
    }

    @Test
    public void withNoRoleTheUserIsLoggedOut() {
        // With the roles list emptied, login still reaches the main screen, which then returns to
        // the login screen and ends the session.
        account.roles.clear();
        MainActivity main = MainRun.login();
        AppRun.follow(main, com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(User.isLogin());
    }

    @Test
    public void bellOpensMessagesAndMarksThemRead() {
        run.store.addMessage(account, 3, "系统通知", "新版本已发布", System.currentTimeMillis());
        MainActivity main = MainRun.login();
        MainRun.click(main.findViewById(R.id.iv_main_notify));
        NotificationActivity messages = AppRun.follow(main, NotificationActivity.class);
        AppRun.waitUntil("the message row", () -> AppRun.visibleText(messages).contains("新版本已发布"));
        assertTrue(AppRun.visibleText(messages).contains("系统通知"));
        // The test never marks the message itself, so the read flag comes from requests the
        // message screen makes.
        assertTrue(run.store.messages.get(0).getBooleanValue("read"));
    }

    @Test
    public void plusButtonShowsOnlyWithVisitEntriesAndOpensThem() {
        com.alibaba.fastjson.JSONObject entry = new com.alibaba.fastjson.JSONObject();
        entry.put("tabId", 2);
        entry.put("tabName", "营销巡店");
        // The row is stored before login, so the plus button can appear on the first screen.
        run.store.table("visitEntries").add(entry);
        MainActivity main = MainRun.login();
        AppRun.waitUntil("the plus button", () -> main.findViewById(R.id.iv_nav_bottom_plus).isShown());
        MainRun.click(main.findViewById(R.id.iv_nav_bottom_plus));
        BottomShowActivity menu = AppRun.follow(main, BottomShowActivity.class);
        AppRun.waitUntil("the entry", () -> AppRun.visibleText(menu).contains("营销巡店"));
        assertTrue(AppRun.visibleText(menu).contains("新增"));
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        MainActivity main = MainRun.login();
        // No time passes between the two presses, so the second falls well inside the three
        // seconds. The first press only shows the toast; the second finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", AppRun.latestToastText());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
