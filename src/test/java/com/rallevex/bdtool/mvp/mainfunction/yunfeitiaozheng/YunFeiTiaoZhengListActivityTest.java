/*
 * Drives the freight adjustment list screen under Robolectric against the seeded backend store.
 * Each test logs in the account seeded in setUp, opens the list through the main screen's "运费调整"
 * entry, and then goes on to a detail page, the add form or the search page. The request helper
 * writes approval rows straight into the store's "freightApprovals" table before the screen loads.
 * The tests then check which rows the screen shows, what the withdrawal changes in the store, and
 * that the add endpoint is never called.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** Own freight adjustment requests, their search, a request's detail and its withdrawal, and the add form's first rule. */
@RunWith(RobolectricTestRunner.class)
public class YunFeiTiaoZhengListActivityTest {

    /**
     * Stopped in tearDown, so each test gets its own app run and store.
     */
    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The seeded account's userId is the bdId that marks a request as the user's own.
        account = FunctionRun.seedUser(run, 30);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Adds one approval row to the store and returns it, so a test can read fields back after the
     * app has acted on it. The supplier id is 9000 + id, so id 1 gives 9001 and each request's
     * single supplier differs. Status 0 with statusDesc "审批中" is the text the list and the search
     * look for. The one flow node gives the detail page something to render.
     */
    private JSONObject request(int id, int bdId, String supplierName) {
        JSONObject a = new JSONObject(true);
        a.put("id", id);
        a.put("bdId", bdId);
        a.put("approvalTime", "2024-05-02 10:00:00");
        a.put("effectTime", "2024-05-03");
        a.put("status", 0);
        a.put("statusDesc", "审批中");
        a.put("targetType", 1);
        a.put("target", 1);
        JSONArray suppliers = new JSONArray();
        JSONObject s = new JSONObject(true);
        s.put("supplierId", 9000 + id);
        s.put("supplierName", supplierName);
        suppliers.add(s);
        a.put("supplierInfo", suppliers);
        JSONArray flow = new JSONArray();
        JSONObject node = new JSONObject(true);
        node.put("nodeName", "城市经理");
        node.put("verifyName", "王经理");
        node.put("verifyResult", "审批中");
        flow.add(node);
        a.put("flow", flow);
        run.store.table("freightApprovals").add(a);
        return a;
    }

    @Test
    public void listsOwnRequestsAndWithdrawsOne() {
        JSONObject mine = request(1, account.userId, "老王烧烤");
        // Belongs to bdId 99 rather than the seeded user, so the list must leave it out.
        request(2, 99, "小李面馆");
        MainActivity main = FunctionRun.login();
        YunFeiTiaoZhengListActivity list = FunctionRun.open(main, "运费调整", YunFeiTiaoZhengListActivity.class);
        ListView rows = list.getListView();
        // The adapter is filled after a load, so the test waits. A count of exactly 1 proves the
        // other user's request is filtered out.
        AppRun.waitUntil("the requests", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(AppRun.visibleText(list).contains("审批中"));

        // The row's view comes from the adapter itself, because the test cannot rely on a row
        // having been laid out yet.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        YunFeiTiaoZhengXiangQingActivity detail = AppRun.follow(list, YunFeiTiaoZhengXiangQingActivity.class);
        // The detail page builds its views after its own load, so the withdraw button may not
        // exist at first.
        AppRun.waitUntil("the withdraw button", () -> detail.findViewById(R.id.view_yunfei_tiaozheng_recall) != null);
        assertTrue(AppRun.visibleText(detail).contains("老王烧烤"));
        detail.findViewById(R.id.view_yunfei_tiaozheng_recall).performClick();
        AppRun.waitUntil("the withdrawal", () -> "撤回成功".equals(AppRun.latestToastText()));
        // Read from the same object the helper returned: the withdrawal must leave status 5 on the
        // stored row.
        assertEquals(5, mine.getIntValue("status"));
    }

    @Test
    public void addFormNeedsMerchant() {
        MainActivity main = FunctionRun.login();
        YunFeiTiaoZhengListActivity list = FunctionRun.open(main, "运费调整", YunFeiTiaoZhengListActivity.class);
        // The add button first shows a chooser dialog. Picking position 0 is what opens the add
        // form.
        list.findViewById(R.id.view_yunfei_tiaozheng_add).performClick();
        androidx.appcompat.app.AlertDialog types = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        types.getListView().performItemClick(null, 0, 0);
        YunFeiTiaoZhengAddActivity add = AppRun.follow(list, YunFeiTiaoZhengAddActivity.class);
        // Submits with no merchant added.
        add.findViewById(R.id.yunfei_add_supplier_submit).performClick();
        assertEquals("请添加商户", AppRun.latestToastText());
        // No request reaching the add endpoint shows the form stopped before calling the backend.
        assertTrue(run.backend.requests("/v1/dada/freight/approve/add").isEmpty());
    }

    @Test
    public void searchFindsOwnRequestsByStoreName() {
        // "老王" matches rows 1 and 3, but row 3 belongs to bdId 99. The search must therefore
        // return only row 1.
        request(1, account.userId, "老王烧烤");
        request(2, account.userId, "小李面馆");
        request(3, 99, "老王烧烤二店");
        YunFeiTiaoZhengListActivity list = FunctionRun.open(FunctionRun.login(), "运费调整", YunFeiTiaoZhengListActivity.class);
        // The list's search entry is the action bar's custom view rather than a menu item.
        list.getSupportActionBar().getCustomView().performClick();
        YunfeiTiaoZhengRecordSearchActivity search = YunFeiTiaoZhengAddActivityTest.search(list, YunfeiTiaoZhengRecordSearchActivity.class, "老王", "审批中");
        ListView found = search.findViewById(R.id.lv_supplier);
        assertEquals(1, found.getAdapter().getCount());
        // Tapping the single match must open the detail page for that request.
        ApplyArea.tapRow(found, 0);
        YunFeiTiaoZhengXiangQingActivity detail = AppRun.follow(search, YunFeiTiaoZhengXiangQingActivity.class);
        AppRun.waitUntil("the detail", () -> AppRun.visibleText(detail).contains("老王烧烤"));
    }
}
