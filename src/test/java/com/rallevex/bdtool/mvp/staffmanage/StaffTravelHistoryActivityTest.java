/*
 * Walks the staff-track screens end to end on a tall screen. Setup seeds an account with function
 * 26 on its home list, one track row for BD 72 dated today, and three trip records: two for BD 72
 * and one for BD 71. The test logs in and opens the staff-track function. It taps BD 72's row,
 * follows to the map and then to the trip history. It then checks the order, the fields and the
 * filtering of the trips, and the id sent to the backend.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/** The track map's 出差记录 button lists that BD's business trips, the latest first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StaffTravelHistoryActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = TodoArea.addBd(run.store);
        // Adds function 26 to the seeded account's home functions; the test later opens the
        // staff-track function by its label.
        a.homeFunctions.add(26);
        // Formatted at run time so the track row carries the current day; the test then waits for
        // this BD's name in the track list.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TodoArea.add(run.store, "staffTrips", "bdId", 72, "bdName", "王五", "calDt", today, "distance", 900, "isException", 0);
        // Two trips for BD 72: the earlier one is added first and the later one second.
        TodoArea.add(run.store, "staffTravels", "bdId", 72, "bdName", "王五", "cityName", "宁波市", "beginTime", "2024-03-01",
                "endTime", "2024-03-03", "applicationTime", "2024-02-28", "oaDesc", "开拓新城市");
        TodoArea.add(run.store, "staffTravels", "bdId", 72, "bdName", "王五", "cityName", "温州市", "beginTime", "2024-05-06",
                "endTime", "2024-05-08", "applicationTime", "2024-05-01", "oaDesc", "大客户回访");
        // A trip of another BD, 71, which must not show on BD 72's history.
        TodoArea.add(run.store, "staffTravels", "bdId", 71, "bdName", "李四", "cityName", "绍兴市", "beginTime", "2024-05-02",
                "endTime", "2024-05-02", "applicationTime", "2024-05-01", "oaDesc", "培训");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void mapOpensTheBdsTripsLatestFirst() {
        MainActivity main = TodoArea.login();
        TodoArea.openFunction(main, "员工轨迹");
        StaffTrackListActivity tracks = AppRun.follow(main, StaffTrackListActivity.class);
        AppRun.waitUntil("today's tracks", () -> AppRun.visibleText(tracks).contains("王五"));
        TodoArea.tapRow(tracks.findViewById(R.id.list), "王五");
        StaffMapActivity map = AppRun.follow(tracks, StaffMapActivity.class);
        map.findViewById(R.id.tv_staff_travel_history).performClick();
        StaffTravelHistoryActivity history = AppRun.follow(map, StaffTravelHistoryActivity.class);

        // Waits for the earlier trip's city to be visible, then reads the screen's whole text
        // once.
        AppRun.waitUntil("the trips", () -> AppRun.visibleText(history).contains("宁波市"));
        String text = AppRun.visibleText(history);
        // The later trip's location label must come before the earlier trip's label.
        assertTrue(text, text.indexOf("出差地点: 温州市") < text.indexOf("出差地点: 宁波市"));
        // Each trip shows begin date, end date and reason on consecutive lines.
        assertTrue(text, text.contains("开始日期: 2024-05-06\n结束日期: 2024-05-08\n出差事由: 大客户回访"));
        // Only the tapped BD's trips are listed, so BD 71's city is absent.
        assertFalse(text, text.contains("绍兴市"));
        // The first trip-list request carries the tapped BD's id as its bdId parameter.
        assertEquals("72", run.backend.requests("/v1/channel/get/bd/trip/list").get(0).param("bdId"));
    }
}
