/*
 * Tests the staff-track search twice. The first test reaches it from the staff-track list, through
 * home function 26 and the action bar's custom view, and checks the request, the rows and the map
 * intent. The second launches it directly from newIntent and checks paging. Trips are seeded in
 * the staffTrips table, two of them dated today, the day the list waits for.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.backend.Store;

/** The staff-track list's search icon finds BDs' tracks by name; a row opens that day's track map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SearchStaffActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = TodoArea.addBd(run.store);
        a.homeFunctions.add(26);
        // Today's date in the same yyyy-MM-dd form the trips use.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TodoArea.add(run.store, "staffTrips", "bdId", 71, "bdName", "李四", "calDt", today, "distance", 800, "isException", 0);
        TodoArea.add(run.store, "staffTrips", "bdId", 72, "bdName", "王五", "calDt", today, "distance", 900, "isException", 1);
        // An older trip of the same BD; unlike the list, the search returns both of that BD's
        // days, giving two rows.
        TodoArea.add(run.store, "staffTrips", "bdId", 72, "bdName", "王五", "calDt", "2024-05-01", "distance", 700, "isException", 0);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void findsTracksByNameAndOpensTheDaysMap() {
        MainActivity main = TodoArea.login();
        TodoArea.openFunction(main, "员工轨迹");
        StaffTrackListActivity tracks = AppRun.follow(main, StaffTrackListActivity.class);
        AppRun.waitUntil("today's tracks", () -> AppRun.visibleText(tracks).contains("王五"));
        tracks.getSupportActionBar().getCustomView().performClick();
        SearchStaffActivity search = AppRun.follow(tracks, SearchStaffActivity.class);

        TodoArea.search(search, "王");
        AppRun.waitUntil("the result", () -> search.supplierAdapter.getCount() == 2);
        String text = AppRun.visibleText(search);
        assertTrue(text, text.contains("王五\n位置正常\n"));
        // The other BD's name does not contain the keyword.
        assertTrue(text, !text.contains("李四"));
        // The keyword is sent as bdName on the first search request.
        assertEquals("王", run.backend.requests("/v1/channel/search/bd/list").get(0).param("bdName"));

        // The latest day comes first; its row opens the map of that BD and day.
        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "位置异常");
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(StaffMapActivity.class.getName(), map.getComponent().getClassName());
        // The BD id of the tapped trip goes to the map as a long extra.
        assertEquals(72, map.getLongExtra("bdId", 0));
    }

    @Test
    public void loadMoreAsksForTheNextPage() {
        // Ten more past days for the same BD, twelve matches in all, so a page of ten leaves two.
        for (int d = 10; d < 20; d++) {
            TodoArea.add(run.store, "staffTrips", "bdId", 72, "bdName", "王五", "calDt", "2024-04-" + d, "distance", 500, "isException", 0);
        }
        SearchStaffActivity search = AppRun.launch(SearchStaffActivity.class, SearchStaffActivity.newIntent(TodoArea.login()));
        TodoArea.search(search, "王五");
        AppRun.waitUntil("page 1", () -> search.supplierAdapter.getCount() == 10);
        TodoArea.dragUp(search.getSupplierListView());
        AppRun.waitUntil("page 2", () -> search.supplierAdapter.getCount() == 12);
        // The second request is the load-more, and this endpoint pages with pageIndex rather than
        // page.
        assertEquals("2", run.backend.requests("/v1/channel/search/bd/list").get(1).param("pageIndex"));
    }
}
