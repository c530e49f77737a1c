/*
 * Seeds one work order with status 0 and drives the list and detail screens for it. A single
 * bottom button changes its label as the order moves along: the first tap, with a confirmation,
 * claims the order, and after claiming the same button sends the reply text. The order is the
 * JSONObject returned by the store, so the assertions read the backend's updates from it directly.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.list;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.workorder.detail.WorkOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** "到家工单" lists an unclaimed work order; the BD claims it and answers it. */
@RunWith(RobolectricTestRunner.class)
public class DaojiaWorkOrderListActivityTest {

    private AppRun run;
    private Store.Account account;
    /**
     * Holds the object the store keeps, so its status, bdId, operateList and operateTag change as
     * the backend handles the claim and the reply.
     */
    private JSONObject order;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 10);
        order = ApplyArea.add(run.store, "workOrders", "id", 61, "status", 0, "priority", 2, "keywordDesc", "商品缺货",
                "issueDesc", "顾客投诉", "venderName", "东门超市", "stationName", "南湖站", "orderId", 7001,
                "createTime", System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void unclaimedOrderIsClaimedAndAnswered() {
        DaojiaWorkOrderListActivity list = ApplyArea.open("到家工单", DaojiaWorkOrderListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        AppRun.waitUntil("the unclaimed order", () -> ApplyArea.rowsText(rows).contains("东门超市"));
        ApplyArea.tapRow(rows, 0);

        WorkOrderDetailActivity detail = AppRun.follow(list, WorkOrderDetailActivity.class);
        TextView bottom = detail.findViewById(R.id.tv_bottom_operation);
        // The button text is the state signal: 接单 before the claim, 提交处理信息 after it.
        AppRun.waitUntil("the order detail", () -> "接单".contentEquals(bottom.getText()));
        click(bottom);
        // The claim tap opens a confirmation, and confirm() accepts it.
        ApplyArea.confirm();
        AppRun.waitUntil("the order claimed", () -> "提交处理信息".contentEquals(bottom.getText()));
        assertEquals(1, order.getIntValue("status"));
        // Claiming sets status to 1 and records this account as bdId.
        assertEquals(account.userId, order.getIntValue("bdId"));

        // no text, nothing to send
        EditText reply = detail.findViewById(R.id.edt_reply);
        // Input that is only whitespace keeps the button disabled.
        reply.setText(" ");
        assertFalse(bottom.isEnabled());
        reply.setText("已联系商户补货");
        click(bottom);
        AppRun.waitUntil("the reply sent", detail::isFinishing);
        // The reply is appended to operateList, and sending it sets operateTag to 2.
        String replies = order.getJSONArray("operateList").toString();
        assertTrue(replies, replies.contains("已联系商户补货"));
        assertEquals(2, order.getIntValue("operateTag"));
    }
}
