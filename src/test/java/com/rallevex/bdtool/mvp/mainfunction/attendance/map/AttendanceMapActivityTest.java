/*
 * Places the device location a set distance north of the one seeded office, opens the sign-in map
 * from the attendance screen, and checks whether the office sign is allowed, blocked, or replaced
 * by an outside sign. openSignInMap sets the location before login and launch, so the map's first
 * fix already has that position, and tearDown clears it for later tests. Results are read from the
 * latest dialog and the store's 'signs' table; the blocked case also checks that no sign request
 * was made.
 */
package com.rallevex.bdtool.mvp.mainfunction.attendance.map;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.attendance.AttendanceActivity;
import com.rallevex.bdtool.mvp.mainfunction.attendance.outside.OutsideAttendanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Signing in at the office on the map, allowed only within 150 m of an office; out of range, an outside
 * sign with its reason. No class of the tree starts the attendance screen, so it is opened by its intent after login.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceMapActivityTest {

    /**
     * Same point as the seeded company row; each test moves only the latitude away from it.
     */
    private static final double OFFICE_LAT = 31.2304;
    private static final double OFFICE_LNG = 121.4737;
    /** About 111 m of latitude per 0.001 degree. */
    private static final double NEAR = 0.0009;
    /**
     * 0.0016 degree is about 178 m (1.6 × 111 m), beyond 150 m, while NEAR's 0.0009 is about 100 m
     * (0.9 × 111 m), inside it.
     */
    private static final double FAR = 0.0016;

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run);
        ApplyArea.add(run.store, "companies", "lat", OFFICE_LAT, "lng", OFFICE_LNG, "officeName", "总部",
                "officeAddress", "人民大道1号");
        // Location use is granted before any screen starts, so the map can receive the set
        // position.
        ApplyArea.allowLocation();
    }

    @After
    public void tearDown() {
        // Clears the set location so it does not carry into the next test.
        ApplyArea.locateAt(null, null);
        run.stop();
    }

    private AttendanceMapActivity openSignInMap(double lat) {
        // Longitude stays the office's, so the distance comes from the latitude offset alone.
        ApplyArea.locateAt(lat, OFFICE_LNG);
        ApplyArea.login();
        AttendanceActivity attendance = AppRun.launch(AttendanceActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AttendanceActivity.class));
        TextView signIn = attendance.findViewById(R.id.tv_sign_in);
        // '09:00' appearing in the screen's text marks today's sign info as loaded, and the
        // sign-in tap waits for it.
        AppRun.waitUntil("today's sign info", () -> AppRun.visibleText(attendance).contains("09:00"));
        click(signIn);
        AttendanceMapActivity map = AppRun.follow(attendance, AttendanceMapActivity.class);
        // the sign button starts off; the first fix either allows it or shows the out-of-range prompt
        AppRun.waitUntil("a fix on the map", () -> map.findViewById(R.id.tv_office_sign).isEnabled()
                || map.findViewById(R.id.tv_out_of_range_prompt).getVisibility() == View.VISIBLE);
        return map;
    }

    @Test
    public void signInWithin150MetresIsStored() {
        AttendanceMapActivity map = openSignInMap(OFFICE_LAT + NEAR);
        View sign = map.findViewById(R.id.tv_office_sign);
        // About 100 m away, the office sign is on and the out-of-range prompt is gone.
        assertTrue(sign.isEnabled());
        assertEquals(View.GONE, map.findViewById(R.id.tv_out_of_range_prompt).getVisibility());

        click(sign);
        AppRun.waitUntil("the sign result", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_rs) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) result.findViewById(R.id.tv_rs)).getText().toString().contains("签到成功"));
        List<JSONObject> signs = run.store.table("signs");
        assertEquals(1, signs.size());
        // Type 1 is the sign-in kind these tests store, for office and outside signs alike.
        assertEquals(1, signs.get(0).getIntValue("type"));
        assertEquals("总部", signs.get(0).getString("officeName"));
    }

    @Test
    public void beyond150MetresTheSignIsBlocked() {
        AttendanceMapActivity map = openSignInMap(OFFICE_LAT + FAR);
        assertFalse(map.findViewById(R.id.tv_office_sign).isEnabled());
        assertEquals(View.VISIBLE, map.findViewById(R.id.tv_out_of_range_prompt).getVisibility());
        // No request reached the backend's office sign endpoint.
        assertTrue(run.backend.requests("/v1/office/sign").isEmpty());
    }

    @Test
    public void outOfRangeAnOutsideSignWithAReasonIsStored() {
        AttendanceMapActivity map = openSignInMap(OFFICE_LAT + FAR);
        click(map.findViewById(R.id.tv_outside_sign));
        OutsideAttendanceActivity outside = AppRun.follow(map, OutsideAttendanceActivity.class);
        click(outside.findViewById(R.id.tv_commit));
        // An empty reason is refused with a toast before anything is sent.
        assertEquals("请输入外勤原因", AppRun.latestToastText());
        ((EditText) outside.findViewById(R.id.et_outside_reason)).setText("拜访客户");
        click(outside.findViewById(R.id.tv_commit));
        AppRun.waitUntil("the sign result", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_rs) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_rs)).getText().toString().contains("外勤签到成功"));
        JSONObject sign = run.store.table("signs").get(0);
        assertEquals("拜访客户", sign.getString("reason"));
        assertEquals(1, sign.getIntValue("type"));
        // The outside sign is stored with the same type 1 and an outside flag set.
        assertTrue(sign.getBooleanValue("outside"));
    }
}
