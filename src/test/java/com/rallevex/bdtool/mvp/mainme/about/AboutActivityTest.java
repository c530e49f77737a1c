/*
 * Logs in as the seeded user, taps the "关于我们" cell on the me tab through MeRun, follows the
 * started about page and checks its visible text for the version label.
 */
package com.rallevex.bdtool.mvp.mainme.about;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.mainme.MeRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About: the me cell opens the about page with the app's version (a debug build shows its build time). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        // Runs pending main-looper work before stopping, so nothing posted by the test runs after
        // the store is gone.
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity main = MeRun.openMe();
        MeRun.tapCell(main, "关于我们");
        AboutActivity about = AppRun.follow(main, AboutActivity.class);
        String text = AppRun.visibleText(about);
        // The whole visible text is the failure message, so a failing run shows what the page
        // displayed instead.
        assertTrue(text, text.contains("V2.72.00 测试版本"));
    }
}
