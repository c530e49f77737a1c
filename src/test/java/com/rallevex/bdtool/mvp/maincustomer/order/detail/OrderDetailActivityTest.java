package com.rallevex.bdtool.mvp.maincustomer.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.receiver.NotificationReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An order pushed to the BD opens its detail, and the riders who viewed it are listed. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * Holds the stub store and backend for one test; it is created fresh in setUp and stopped in
     * tearDown.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The user has to exist in the store before each test's MainRun.login can sign in.
        MainRun.seedUser(run);
        // Order 770001 fills the fields the detail screen binds; its status tag 3 is expected on
        // screen as 配送中, and its target address and transporter name as well.
        CustomerArea.add(run.store, "orders", "orderId", 770001L, "supplierId", 1024L, "supplierName", "东门花店",
                "supplierAddress", "东门路8号", "targetAddress", "西街3号", "orderStatusTag", 3,
                "orderValue", 88.5, "deliverFee", 9.0, "orderTypeName", "普通订单", "transporterName", "李骑手",
                "transporterPhone", "13700000001", "createTime", "2026-12-15 09:00");
        // A sparse order with no view rows; its tag 1 is expected to show as 待接单, and its viewer
        // count as 0人.
        CustomerArea.add(run.store, "orders", "orderId", 770002L, "supplierName", "西街餐厅", "orderStatusTag", 1);
        // Three view rows for order 770001 hold only two distinct transporterIds, 501 twice and
        // 502 once.
        CustomerArea.add(run.store, "orderViews", "orderId", 770001L, "transporterId", 501L, "transporterName", "李骑手", "transporterPhone", "13700000001");
        CustomerArea.add(run.store, "orderViews", "orderId", 770001L, "transporterId", 502L, "transporterName", "周骑手", "transporterPhone", "13700000002");
        // Repeats the 501 row, so the asserted count of 2人 shows that views are counted per rider
        // and not per row.
        CustomerArea.add(run.store, "orderViews", "orderId", 770001L, "transporterId", 501L, "transporterName", "李骑手", "transporterPhone", "13700000001");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Taps the order's push notification, as the push receiver gets it, and opens the screen it starts. */
    private static OrderDetailActivity openFromPush(long orderId) {
        Application app = ApplicationProvider.getApplicationContext();
        // Calls the receiver directly with the notification id and order id extras, so the screen
        // is opened by whatever intent the receiver itself starts.
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class)
                .putExtra(NotificationReceiver.notificationIdKey, 1003).putExtra(NotificationReceiver.orderIdKey, orderId));
        // Robolectric records the activity the receiver started; the assert fails at once if the
        // push leads to any other screen.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs the activity's lifecycle through resume and visible before the test reads
        // it.
        return Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
    }

    @Test
    public void pushedOrderShowsItsDetailAndViewers() {
        MainRun.login();
        OrderDetailActivity detail = openFromPush(770001L);
        // Loading is asynchronous, so the test waits for the supplier name and then reads one
        // snapshot of the text.
        AppRun.waitUntil("the order", () -> AppRun.visibleText(detail).contains("东门花店"));
        String shown = AppRun.visibleText(detail);
        assertTrue(shown, shown.contains("配送中"));
        assertTrue(shown, shown.contains("西街3号"));
        assertTrue(shown, shown.contains("李骑手"));
        assertEquals("2人", ((TextView) detail.findViewById(R.id.tv_dada_count)).getText().toString());

        // Tapping the count opens the list of riders who viewed the order.
        MainRun.click(detail.findViewById(R.id.tv_dada_count));
        HaveSeenOrderDadaListActivity viewers = AppRun.follow(detail, HaveSeenOrderDadaListActivity.class);
        AppRun.waitUntil("the riders", () -> AppRun.visibleText(viewers).contains("周骑手"));
        // 501 is a transporterId, so the viewer list is expected to show rider ids as well as
        // names.
        assertTrue(AppRun.visibleText(viewers).contains("501"));
    }

    @Test
    public void orderNobodyViewedKeepsTheViewerListShut() {
        MainRun.login();
        OrderDetailActivity detail = openFromPush(770002L);
        AppRun.waitUntil("the order", () -> AppRun.visibleText(detail).contains("待接单"));
        TextView count = detail.findViewById(R.id.tv_dada_count);
        assertEquals("0人", count.getText().toString());
        // With zero viewers the count is disabled, so the empty viewer list cannot be opened from
        // it.
        assertFalse(count.isEnabled());
    }

    @Test
    public void unknownOrderClosesTheScreen() {
        MainRun.login();
        // No order with id 770999 is seeded, so the backend has nothing to return for it.
        OrderDetailActivity detail = openFromPush(770999L);
        // The screen finishes itself instead of showing an empty order, and the toast text is
        // checked after it closes.
        AppRun.waitUntil("the screen to close", detail::isFinishing);
        assertEquals("订单不存在", AppRun.latestToastText());
    }
}
