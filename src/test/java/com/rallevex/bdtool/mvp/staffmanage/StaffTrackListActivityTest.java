/*
 * Tests the staff-track list and the track map. openTracks logs in a BD with home function 26,
 * opens the 员工轨迹 cell and waits for today's tracks. The trip helper writes a staffTrips row with
 * two track points and two hourly records; the second record carries the row's exception flag.
 * point and hour build those records as ordered fastjson objects. The tests check the
 * normal/abnormal filter and its request. They also check adding a reason for an abnormal day on
 * the map, and that an empty reason is refused.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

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

/**
 * The home page's 员工轨迹 cell lists today's staff tracks with a normal/abnormal
 * filter; a row opens that BD's track map, where an abnormal day takes a location-exception reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StaffTrackListActivityTest {

    private AppRun run;
    /**
     * A field initialiser, run for each test instance before setUp; JUnit creates a new instance
     * per test, so it holds the current date at run time.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = TodoArea.addBd(run.store);
        a.homeFunctions.add(26);
        trip(71, "李四", today, 0);
        trip(72, "王五", today, 1);
        // A past day, so the list of today's tracks leaves it out even though it is abnormal.
        trip(73, "赵六", "2024-05-01", 1);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * All trips share the same distance. exception sets both the trip's isException and the second
     * hour record's flag, so a normal trip has no abnormal hour.
     */
    private void trip(long bdId, String name, String day, int exception) {
        TodoArea.add(run.store, "staffTrips", "bdId", bdId, "bdName", name, "calDt", day, "distance", 12300,
                "isException", exception,
                "latLngInfos", new Object[]{point(30.27, 120.15), point(30.28, 120.16)},
                "bdMapHourRecordList", new Object[]{hour("09:00", "文一路", 30.27, 120.15, 0),
                        hour("10:00", "不在负责区域", 30.28, 120.16, exception)});
    }

    private static com.alibaba.fastjson.JSONObject point(double lat, double lng) {
        com.alibaba.fastjson.JSONObject p = new com.alibaba.fastjson.JSONObject(true);
        p.put("lat", lat);
        p.put("lng", lng);
        return p;
    }

    /**
     * Reuses point for the coordinates, then adds the time and the place fields.
     */
    private static com.alibaba.fastjson.JSONObject hour(String time, String street, double lat, double lng, int exception) {
        com.alibaba.fastjson.JSONObject h = point(lat, lng);
        h.put("time", time);
        h.put("cityName", "杭州市");
        h.put("district", "西湖区");
        h.put("street", street);
        h.put("exception", street);
        h.put("isException", exception);
        return h;
    }

    private StaffTrackListActivity openTracks() {
        MainActivity main = TodoArea.login();
        TodoArea.openFunction(main, "员工轨迹");
        StaffTrackListActivity tracks = AppRun.follow(main, StaffTrackListActivity.class);
        AppRun.waitUntil("today's tracks", () -> AppRun.visibleText(tracks).contains("王五"));
        return tracks;
    }

    @Test
    public void listsTodaysTracksAndFiltersAbnormalOnes() {
        StaffTrackListActivity tracks = openTracks();
        String text = AppRun.visibleText(tracks);
        assertTrue(text, text.contains("李四\n位置正常\n"));
        assertFalse(text, text.contains("赵六"));

        // Opens the filter view; its option is then found by its text and clicked.
        tracks.findViewById(R.id.fl_tag_sort).performClick();
        TodoArea.find(tracks.commonFilterView, "位置异常").performClick();
        AppRun.waitUntil("the abnormal ones", () -> !AppRun.visibleText(tracks).contains("李四"));
        assertTrue(AppRun.visibleText(tracks).contains("王五\n位置异常\n"));
        // Index 1 is the reload after the filter, and the abnormal option sends isException 2.
        assertEquals("2", run.backend.requests("/v1/channel/get/trip/list").get(1).param("isException"));
    }

    @Test
    public void abnormalDayTakesAReasonOnTheMap() {
        StaffTrackListActivity tracks = openTracks();
        TodoArea.tapRow(tracks.findViewById(R.id.list), "王五");
        StaffMapActivity map = AppRun.follow(tracks, StaffMapActivity.class);
        AppRun.waitUntil("the track", () -> AppRun.visibleText(map).contains("位置异常"));
        // The abnormal hour shows its time, then its street.
        assertTrue(AppRun.visibleText(map), AppRun.visibleText(map).contains("10:00\n不在负责区域"));

        TodoArea.find(map.getWindow().getDecorView(), "添加异常原因").performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's input is an InputCountView; setText fills it before the positive button is
        // pressed.
        com.rallevex.bdtool.view.form.InputCountView input = dialog.findViewById(R.id.et_dialog_tips_input);
        input.setText("外出拜访客户");
        dialog.findViewById(R.id.bt_dialog_tips_positive).performClick();
        AppRun.waitUntil("the reason to be kept", () -> "添加成功".equals(AppRun.latestToastText()));
        // Index 1 is the second seeded trip, the abnormal one opened here.
        assertEquals("外出拜访客户", run.store.table("staffTrips").get(1).getString("exceptionReason"));
        assertTrue(AppRun.visibleText(map).contains("外出拜访客户"));
        // Once a reason is kept, the add-reason text no longer shows.
        assertFalse(AppRun.visibleText(map).contains("添加异常原因"));
    }

    @Test
    public void emptyReasonIsNotSent() {
        StaffTrackListActivity tracks = openTracks();
        TodoArea.tapRow(tracks.findViewById(R.id.list), "王五");
        StaffMapActivity map = AppRun.follow(tracks, StaffMapActivity.class);
        AppRun.waitUntil("the track", () -> AppRun.visibleText(map).contains("添加异常原因"));
        TodoArea.find(map.getWindow().getDecorView(), "添加异常原因").performClick();
        // Pressed with the input left empty.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_tips_positive).performClick();
        assertEquals("请填写位置异常原因", AppRun.latestToastText());
        // The empty input is caught on the device: no request reaches the reason endpoint.
        assertTrue(run.backend.requests("/v1/channel/add/exception/reason").isEmpty());
    }
}
