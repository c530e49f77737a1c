/*
 * Follows the commission path from the me tab. A tap on tipping_layout must start
 * CommissionActivity, which runs the Dart entry commission with myCommissionPage. A
 * commissionHistoryDetail call on the commission channel must then start WebViewActivity with a
 * URL ending in the history route.
 */
package com.rallevex.bdtool.flutter.commission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainme.MeRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Flutter commission page: the me tab's commission starts the Dart entry commission; its history opens on the web host. */
@RunWith(RobolectricTestRunner.class)
public class CommissionActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void commissionRunsTheEntryAndOpensItsHistory() {
        MainActivity main = MeRun.openMe();
        MainRun.click(main.findViewById(R.id.tipping_layout));
        // follow waits for MainActivity to start an activity, fails if that activity is not
        // CommissionActivity, and then launches it.
        CommissionActivity page = AppRun.follow(main, CommissionActivity.class);
        String entry = ApplyArea.dartEntry("commission");
        assertTrue(entry, entry.contains("[myCommissionPage]"));

        // ApplyArea.dart plays the Dart side calling into the page, and null is that call's
        // argument.
        ApplyArea.dart(page, FlutterChannel.commissionChannel, "commissionHistoryDetail", null);
        // getNextStartedActivity consumes the intent it returns, so it is read only once, here.
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // endsWith leaves the host unchecked and tests only the route after the #.
        assertTrue(web.getStringExtra("extras_url").endsWith("#/commission/history"));
    }
}
