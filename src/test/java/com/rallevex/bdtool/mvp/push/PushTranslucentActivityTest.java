/*
 * Tests the translucent notice overlay against messages seeded in the stub store. The first test
 * launches it with a count text. It checks that back does not close it and that its watch button
 * opens NotificationActivity and finishes it. The second test drives it through an
 * ActivityController, so leaving and returning makes it recount unread messages. It first shows
 * the lower count and then finishes once none are unread.
 */
package com.rallevex.bdtool.mvp.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.notification.NotificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Store;

/**
 * The important-notice overlay (MainActivity opens it in release builds; debug builds
 * toast instead, so it starts here by its intent).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTranslucentActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void overlayShowsTheNoticeAndOpensMessages() {
        // One message for the seeded account, whose body the messages screen must show at the end
        // of the test.
        run.store.addMessage(account, 1, "重要通知", "周五前提交拜访", System.currentTimeMillis());
        MainRun.login();
        PushTranslucentActivity overlay = AppRun.launch(PushTranslucentActivity.class,
                PushTranslucentActivity.createIntent(ApplicationProvider.getApplicationContext(), "您有1条未读的重要通知"));
        assertTrue(AppRun.visibleText(overlay).contains("您有1条未读的重要通知"));
        overlay.onBackPressed();
        // Back is swallowed: the overlay stays until the user taps the watch button.
        assertFalse(overlay.isFinishing());
        overlay.findViewById(R.id.tv_click_watch).performClick();
        NotificationActivity messages = AppRun.follow(overlay, NotificationActivity.class);
        assertTrue(overlay.isFinishing());
        AppRun.waitUntil("the message", () -> AppRun.visibleText(messages).contains("周五前提交拜访"));
    }

    @Test
    public void returningRecountsAndClosesWhenAllAreRead() {
        // The returned record is kept so that one message can be marked read directly in the store
        // later.
        JSONObject first = run.store.addMessage(account, 1, "重要通知", "一", System.currentTimeMillis());
        run.store.addMessage(account, 1, "重要通知", "二", System.currentTimeMillis());
        MainRun.login();
        // Built through a controller rather than AppRun.launch so the test can run the lifecycle
        // by hand.
        ActivityController<PushTranslucentActivity> controller = Robolectric.buildActivity(PushTranslucentActivity.class,
                PushTranslucentActivity.createIntent(ApplicationProvider.getApplicationContext(), "您有2条未读的重要通知")).setup();
        PushTranslucentActivity overlay = controller.get();

        first.put("read", true);
        // Stopping and restarting stands in for the user leaving and coming back; with one of the
        // two messages read, the text must drop to a count of 1.
        controller.pause().stop().restart().start().resume();
        AppRun.waitUntil("the new count", () -> AppRun.visibleText(overlay).contains("您有1条未读的重要通知"));

        run.store.messagesOf(account).forEach(m -> m.put("read", true));
        controller.pause().stop().restart().start().resume();
        // With every message read, the same return trip makes the overlay finish itself.
        AppRun.waitUntil("the overlay to close", overlay::isFinishing);
    }
}
