package com.rallevex.bdtool.mvp.mainme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.modulelogin.login.LoginActivity;
import com.rallevex.bdtool.mvp.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** The me tab shows the profile from the server, switches the role and logs out. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
        // the me tab shows the level of the role in use
        account.roles.get(0).put("roleName", "高级BD");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    /** Once the role is settled and the pager built, taps the me tab. */
    private static MainActivity openMe(MainActivity main) {
        AppRun.waitUntil("the pager", () -> ((ViewPager) main.findViewById(R.id.pager_main)).getAdapter() != null);
        MainRun.click(main.findViewById(R.id.rb_nav_myself));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static AlertDialog latestAlert() {
        AppRun.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void meTabShowsProfileAndLogsOut() {
        MainActivity main = openMe(MainRun.login());
        AppRun.waitUntil("the profile", () -> AppRun.visibleText(main).contains("高级BD"));
        String text = AppRun.visibleText(main);
        assertTrue(text.contains("张三"));
        assertTrue(text.contains("BD" + account.userId));
        MainRun.click(main.findViewById(R.id.logout));
        AlertDialog confirm = latestAlert();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.follow(main, LoginActivity.class);
        // Main's own loads (photo, level) may answer after the logout, and their User.get() makes a
        // blank User again: what must be gone is the account.
        assertEquals(0, User.get().getUserId());
        assertTrue(main.isFinishing());
    }

    @Test
    public void switchAccountKeepsTheChosenRoleAndRestarts() {
        run.store.addRole(account, 1002, 9, "城市经理");
        MainActivity main = MainRun.login();
        latestAlert().getListView().performItemClick(null, 0, 0);
        assertEquals(1001, User.get().getVirtualId());
        // Main then asks for the level (of the role in use); a late answer would write it over the
        // role chosen next. The me tab's own answer comes after it.
        openMe(main);
        AppRun.waitUntil("the role's level", () -> AppRun.visibleText(main).contains("高级BD"));
        assertEquals(7, User.get().getBd_level());
        MainRun.click(main.findViewById(R.id.iv_switch_account));
        AlertDialog chooser = latestAlert();
        chooser.getListView().performItemClick(null, 1, 1);
        AppRun.follow(main, WelcomeActivity.class);
        assertEquals(1002, User.get().getVirtualId());
        assertEquals(9, User.get().getBd_level());
    }
}
