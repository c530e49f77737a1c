/*
 * Builds a leader and one follower linked by a bdLeaders row, writes visit rows straight into the
 * store through visit(), and opens the visit records list from the function menu. The first test
 * checks that the merged team list is sorted by visitTime, that feedback is rendered as a numbered
 * line, and that picking the follower in the tag filter reloads the list with viewId set to the
 * follower. The second test first fills a full page of twenty leader visits, so the reload after
 * filtering must replace the rows rather than add to them.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** A leader's visit records, their own and their team's, narrowed to one follower with the filter. */
@RunWith(RobolectricTestRunner.class)
public class VisitRecordActivityTest {

    private AppRun run;
    private Store.Account leader;
    private Store.Account follower;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        leader = FunctionRun.seedUser(run, 2);
        // A second account; the bdLeaders row below makes the seeded user its leader.
        follower = run.store.addUser("li@corp.example", "13800000002", "secret88", "李四");
        // Passing true makes the fastjson object keep its keys in insertion order.
        JSONObject l = new JSONObject(true);
        l.put("bdId", follower.userId);
        l.put("leaderId", leader.userId);
        run.store.table("bdLeaders").add(l);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Writes a visit in the shape the backend stores: feedback is JSON text keyed by child name,
     * which the list renders as "1. 其他反馈：愿意上线".
     */
    private void visit(Store.Account bd, long shopId, String shopName, long visitTime) {
        JSONObject v = new JSONObject(true);
        v.put("shopId", shopId);
        v.put("shopName", shopName);
        v.put("bdId", bd.userId);
        v.put("bdName", bd.name);
        v.put("visitTime", visitTime);
        v.put("shopLabelName", "普通物流");
        v.put("visitResult", 1);
        v.put("feedback", "{\"其他反馈\":\"愿意上线\"}");
        run.store.table("visits").add(v);
    }

    /**
     * Builds the row view for a position through the adapter, so it works for rows that are not
     * laid out on screen.
     */
    private static String shopName(ListView rows, int position) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.tv_supplier_name)).getText().toString();
    }

    @Test
    public void leaderSeesTeamVisitsAndFiltersByFollower() {
        visit(leader, 501, "老王烧烤", 1714600000L);
        visit(follower, 502, "小李面馆", 1714700000L);
        MainActivity main = FunctionRun.login();
        VisitRecordActivity records = FunctionRun.open(main, "拜访商户", VisitRecordActivity.class);
        ListView rows = records.getListView();
        // The follower's visitTime of 1714700000 is larger than the leader's 1714600000, so the
        // follower's row sorts first.
        AppRun.waitUntil("the team's visits", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // newest first
        assertEquals("小李面馆", shopName(rows, 0));
        assertEquals("老王烧烤", shopName(rows, 1));
        assertTrue(AppRun.visibleText(records).contains("1. 其他反馈：愿意上线"));

        records.findViewById(R.id.fl_tag_filter).performClick();
        ListView filter = records.findViewById(R.id.ls_record);
        AppRun.waitUntil("the follower filter", () -> filter.getAdapter() != null && filter.getAdapter().getCount() == 2);
        // The filter lists the leader and the follower; position 1 is the follower, as the single
        // remaining row confirms.
        filter.performItemClick(filter.getAdapter().getView(1, null, filter), 1, 1);
        AppRun.waitUntil("the follower's visits", () -> rows.getAdapter().getCount() == 1);
        assertEquals("小李面馆", shopName(rows, 0));
        // Only the latest /v2/visit/list request carries the filter, so the last recorded request
        // is the one read.
        assertEquals(String.valueOf(follower.userId),
                run.backend.requests("/v2/visit/list").get(run.backend.requests("/v2/visit/list").size() - 1).param("viewId"));
    }

    @Test
    public void filterAfterAFullPageReplacesTheRows() {
        // Twenty leader visits at rising times fill the page that the wait below expects to reach
        // size 20.
        for (int i = 0; i < 20; i++) {
            visit(leader, 600 + i, "老王烧烤" + i, 1714600000L + i);
        }
        // At 1714500000 the follower's visit is older than all twenty leader visits, so sorted
        // newest first it would be 21st and lies beyond the first page; it appears only after
        // filtering.
        visit(follower, 502, "小李面馆", 1714500000L);
        MainActivity main = FunctionRun.login();
        VisitRecordActivity records = FunctionRun.open(main, "拜访商户", VisitRecordActivity.class);
        AppRun.waitUntil("a full page", () -> records.getAdapter().getItems().size() == 20);

        records.findViewById(R.id.fl_tag_filter).performClick();
        ListView filter = records.findViewById(R.id.ls_record);
        AppRun.waitUntil("the follower filter", () -> filter.getAdapter() != null && filter.getAdapter().getCount() == 2);
        filter.performItemClick(filter.getAdapter().getView(1, null, filter), 1, 1);
        // Waiting for the follower's row and then asserting a size of 1 shows the twenty leader
        // rows were cleared, not kept with the new row appended.
        AppRun.waitUntil("the follower's visits", () -> records.getAdapter().getItems().stream()
                .anyMatch(r -> "小李面馆".equals(((VisitRecord) r).getShopName())));
        assertEquals(1, records.getAdapter().getItems().size());
    }
}
