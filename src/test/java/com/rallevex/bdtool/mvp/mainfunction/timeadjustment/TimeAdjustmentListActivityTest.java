/*
 * Tests a BD's own list of adjustment requests. request seeds timeApplies rows. The first test
 * checks that only the logged-in BD's rows appear, and that an empty form is refused before any
 * add call reaches the backend. The second test checks that paging after a search sends the search
 * keyword again.
 */
package com.rallevex.bdtool.mvp.mainfunction.timeadjustment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** A BD's own delivery-time adjustment requests, and the request form's first rule. */
@RunWith(RobolectricTestRunner.class)
public class TimeAdjustmentListActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 42);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Seeds a waiting request with one merchant whose id is 9000 plus the request id, so request 1
     * carries merchant 9001.
     */
    private void request(int id, int bdId, String supplierName) {
        JSONObject t = new JSONObject(true);
        t.put("id", id);
        t.put("bdId", bdId);
        t.put("applyStatus", 1);
        t.put("supplierId", 9000 + id);
        t.put("supplierName", supplierName);
        JSONArray suppliers = new JSONArray();
        JSONObject s = new JSONObject(true);
        s.put("supplierId", 9000 + id);
        s.put("supplierName", supplierName);
        suppliers.add(s);
        t.put("suppliers", suppliers);
        run.store.table("timeApplies").add(t);
    }

    @Test
    public void listsOwnRequestsAndFormNeedsMerchant() {
        request(1, account.userId, "老王烧烤");
        // A request from another BD, which the list must leave out, so only one row is expected.
        request(2, 99, "小李面馆");
        MainActivity main = FunctionRun.login();
        TimeAdjustmentListActivity list = FunctionRun.open(main, "时效调整", TimeAdjustmentListActivity.class);
        ListView rows = list.getListView();
        AppRun.waitUntil("the requests", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(AppRun.visibleText(list).contains("老王烧烤"));

        FunctionRun.tapText(list.getWindow().getDecorView(), "新增时效调整");
        TimeAdjustmentAddActivity add = AppRun.follow(list, TimeAdjustmentAddActivity.class);
        add.findViewById(R.id.tv_time_adjustment_add_supplier_submit).performClick();
        assertEquals("请至少添加一个商户", AppRun.latestToastText());
        // A refused form sends no add request to the backend.
        assertTrue(run.backend.requests("/v1/bd/supplierTimeEfficiency/apply/add").isEmpty());
    }

    @Test
    public void nextPageKeepsTheSearchKeyword() {
        // Eleven seeded requests match 烧烤, and request 12 does not.
        for (int i = 1; i <= 11; i++) {
            request(i, account.userId, "烧烤" + i + "号店");
        }
        request(12, account.userId, "小李面馆");
        TimeAdjustmentListActivity list = FunctionRun.open(FunctionRun.login(), "时效调整", TimeAdjustmentListActivity.class);
        ListView rows = list.getListView();
        AppRun.waitUntil("the requests", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 10);
        ((androidx.appcompat.widget.SearchView) list.getToolbar().getMenu().findItem(R.id.action_search).getActionView())
                .setQuery("烧烤", true);
        // The count of 2 is the first load plus the search.
        AppRun.waitUntil("the search", () -> run.backend.requests("/v1/bd/supplierTimeEfficiency/apply/list").size() == 2);
        // Asks for page 2 directly; the third list request must still carry keyWord 烧烤.
        list.loadNextPage(2);
        AppRun.waitUntil("the next page", () -> run.backend.requests("/v1/bd/supplierTimeEfficiency/apply/list").size() == 3);
        assertEquals("烧烤", run.backend.requests("/v1/bd/supplierTimeEfficiency/apply/list").get(2).param("keyWord"));
    }
}
