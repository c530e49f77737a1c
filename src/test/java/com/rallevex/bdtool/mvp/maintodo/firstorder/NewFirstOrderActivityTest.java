/*
 * Logs in and starts the first-order list from its intent over one stored first order for the BD.
 * It checks the row text, that tapping the row opens the order detail with that order id, and that
 * the tap marks the order read through the statistics endpoint. That request also carries the
 * order's source.
 */
package com.rallevex.bdtool.mvp.maintodo.firstorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.order.detail.OrderDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** New suppliers' first orders; a row opens the order and marks it read. No screen starts it; it is opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class NewFirstOrderActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = TodoArea.addBd(run.store);
        TodoArea.add(run.store, "firstOrders", "bdId", bd.userId, "orderId", 880001, "supplierName", "东门花店",
                "orderStatus", "已完成", "sourceFrom", 2, "notifyTime", System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void listsFirstOrdersAndOpensOneMarkingItRead() {
        MainActivity main = TodoArea.login();
        NewFirstOrderActivity orders = AppRun.launch(NewFirstOrderActivity.class, new Intent(main, NewFirstOrderActivity.class));
        AppRun.waitUntil("the orders", () -> AppRun.visibleText(orders).contains("东门花店"));
        // The row shows the supplier name, then 订单编号 with the orderId, then the orderStatus, one
        // per line.
        assertTrue(AppRun.visibleText(orders), AppRun.visibleText(orders).contains("东门花店\n订单编号：880001\n已完成"));

        ListView list = orders.findViewById(R.id.ls_content);
        list.getChildAt(0).findViewById(R.id.ll_click_content).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id is put as a long, so the expected value is 880001L, and the default of 0 marks a
        // missing extra.
        assertEquals(880001L, detail.getLongExtra("extra_order_id", 0));
        AppRun.waitUntil("the read mark", () -> run.store.table("firstOrders").get(0).getBooleanValue("read"));
        // The order's sourceFrom 2 is sent as the source_from parameter, which reads back as the
        // string "2".
        assertEquals("2", run.backend.requests("/v1/statistics/todo/orderDetail").get(0).param("source_from"));
    }
}
