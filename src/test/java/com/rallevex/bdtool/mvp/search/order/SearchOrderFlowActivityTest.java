/*
 * Drives the order search from the order flow list. The test launches OrderFlowListActivity from
 * its createIntent, clicks the action bar's custom view and follows the search it starts. It then
 * checks paging and the row click. setUp seeds twelve orders whose ids all contain 8801, plus one
 * that does not, so a page of ten leaves two matches for the second page.
 */
package com.rallevex.bdtool.mvp.search.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.order.detail.OrderDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.orderflow.list.OrderFlowListActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order list's search icon opens the order search, which finds orders by id, page by page, and opens one. */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderFlowActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        TodoArea.addBd(run.store);
        // Ids 880100 to 880111, each containing the keyword 8801.
        for (int i = 0; i < 12; i++) {
            TodoArea.add(run.store, "orders", "orderId", 880100 + i, "supplierName", "东门花店",
                    "targetAddress", "西街" + i + "号", "createTime", "2024-05-01 10:00");
        }
        // Id 990001 does not contain 8801, so it must never appear, which keeps the total at
        // twelve.
        TodoArea.add(run.store, "orders", "orderId", 990001, "supplierName", "西街餐厅", "targetAddress", "南湖1号");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void findsOrdersByIdAndOpensOne() {
        MainActivity main = TodoArea.login();
        // The intent OrderFlowActivity builds when a status is tapped.
        OrderFlowListActivity list = AppRun.launch(OrderFlowListActivity.class,
                OrderFlowListActivity.createIntent(main, 1, "待接单", 0));
        list.getSupportActionBar().getCustomView().performClick();
        SearchOrderFlowActivity search = AppRun.follow(list, SearchOrderFlowActivity.class);

        TodoArea.search(search, "8801");
        // The first page holds ten of the twelve matches.
        AppRun.waitUntil("page 1", () -> search.supplierAdapter.getItems().size() == 10);
        assertTrue(AppRun.visibleText(search).contains("订单ID：880100"));
        // Load-more asks for the next page of the same search.
        TodoArea.dragUp(search.getSupplierListView());
        AppRun.waitUntil("page 2", () -> search.supplierAdapter.getItems().size() == 12);
        // Index 1 is the second call to this endpoint, the one made by load-more, and it asks for
        // page 2.
        assertEquals("2", run.backend.requests("/v1/order/category/search").get(1).param("page"));

        ListView rows = search.findViewById(R.id.lv_supplier);
        // performItemClick fires the list's item click listener for position 0, the first order,
        // 880100.
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The order id is passed to the detail as a long extra.
        assertEquals(880100L, next.getLongExtra("extra_order_id", 0));
    }
}
