/*
 * Opens "订单流" with three orders that share orderStatus 3, two created today and one yesterday. It
 * waits for the per-status counts, taps a status row and follows it to the order list. It checks
 * that only today's orders are listed.
 */
package com.rallevex.bdtool.mvp.mainfunction.orderflow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.orderflow.list.OrderFlowListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** "订单流" counts today's orders per status; a status lists its orders of the day. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowActivityTest {

    /**
     * Rebuilt in every setUp and stopped in tearDown.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 8);
        // Both dates are built from the clock at run time, so the seed keeps matching "today" on
        // any day; yesterday is now minus 86400000 ms, that is 24 hours.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        ApplyArea.add(run.store, "cargoTypes", "cargoTypeId", 1, "cargoTypeName", "鲜花");
        ApplyArea.add(run.store, "orders", "orderId", 5501, "supplierName", "东门花店", "targetAddress", "南湖1号",
                "orderStatus", 3, "cargoType", 1, "createTime", today + " 09:10");
        ApplyArea.add(run.store, "orders", "orderId", 5502, "supplierName", "西街餐厅", "targetAddress", "北湖2号",
                "orderStatus", 3, "cargoType", 2, "createTime", today + " 10:20");
        // Order 5503 matches the others except for its date, so leaving it out shows that the
        // filter is by day.
        ApplyArea.add(run.store, "orders", "orderId", 5503, "supplierName", "老店", "targetAddress", "东湖3号",
                "orderStatus", 3, "cargoType", 1, "createTime", yesterday + " 10:20");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void statusCountsOpenTheDaysOrders() {
        OrderFlowActivity flow = ApplyArea.open("订单流", OrderFlowActivity.class);
        ListView statuses = flow.findViewById(R.id.list);
        // The count is 2, not 3: 5501 and 5502 are counted and 5503 from yesterday is not.
        AppRun.waitUntil("the status counts", () -> ApplyArea.rowsText(statuses).contains("配送中 2"));
        ApplyArea.tapRow(statuses, 2);

        OrderFlowListActivity orders = AppRun.follow(flow, OrderFlowListActivity.class);
        ListView rows = orders.findViewById(R.id.lv_order_flow_list);
        // Waits for 西街餐厅, whose cargoType 2 has no seeded type, which shows that the orders are
        // not filtered by goods type.
        AppRun.waitUntil("the orders", () -> ApplyArea.rowsText(rows).contains("西街餐厅"));
        String shown = ApplyArea.rowsText(rows);
        assertTrue(shown.contains("东门花店"));
        assertFalse(shown.contains("老店"));
    }
}
