/*
 * Drives the leave flow through the real screens: openLeaves walks from the '事项申请' cell to the
 * leave list, openAdd takes the action bar button to the add form, and pickType and the calendar
 * helpers fill the form before each test checks the screens and the rows in the store. setUp seeds
 * one BD account and two leave types, and only the second has isCertificate 1, so a test chooses
 * whether proof is needed by picking a type by name. Calendar picks are real touch events on a
 * view laid out at a fixed size, so every tap coordinate is tied to that size.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.application.ItemApplicationActivity;
import com.rallevex.bdtool.mvp.mainfunction.application.leave.add.AddLeaveActivity;
import com.rallevex.bdtool.view.CustomerCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.backend.Store;

/** The "事项申请" cell lists the user's leave notes; a new leave is typed in, sent and listed. */
@RunWith(RobolectricTestRunner.class)
public class MyLeaveActivityTest {

    /**
     * Created fresh in setUp and stopped in tearDown; its store is what the screens read and write
     * during a test.
     */
    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 6);
        ApplyArea.add(run.store, "leaveTypes", "id", 1, "tabType", 0, "typeName", "事假", "isCertificate", 0);
        // The second type sets isCertificate 1 and names its proof, which
        // typeNeedingProofKeepsSubmitOffWithoutPhoto relies on to keep submit off.
        ApplyArea.add(run.store, "leaveTypes", "id", 2, "tabType", 0, "typeName", "病假", "isCertificate", 1,
                "certificateName", "病历");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Goes from the '事项申请' cell to its leave entry and returns the leave list that entry starts;
     * it is static and package-private, so other tests here can reach the list the same way.
     */
    static MyLeaveActivity openLeaves() {
        ItemApplicationActivity items = ApplyArea.open("事项申请", ItemApplicationActivity.class);
        click(items.findViewById(R.id.tv_ask_for_leave));
        return AppRun.follow(items, MyLeaveActivity.class);
    }

    /**
     * Sends a down and an up at the same point and time, which the view reads as one tap, then
     * draws once so the view paints the state the touch left, on the same 700 by 800 size it is
     * laid out at.
     */
    private static void tap(View view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        view.draw(new Canvas(Bitmap.createBitmap(700, 800, Bitmap.Config.ARGB_8888)));
    }

    /** Opens the leave calendar and turns it to next month, as a finger would. */
    private static CalendarActivity openNextMonth(AddLeaveActivity add) {
        click(add.findViewById(R.id.fl_select_leave_time));
        CalendarActivity calendar = AppRun.follow(add, CalendarActivity.class);
        CustomerCalendarView view = calendar.findViewById(R.id.calendar_view);
        // An exact 700 by 800 measure and layout fixes the cell grid, so the tap points below land
        // on known cells; the first draw gives the view a painted state before any touch.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 800);
        view.draw(new Canvas(Bitmap.createBitmap(700, 800, Bitmap.Config.ARGB_8888)));
        tap(view, 517, 50);   // the title's right arrow: next month
        return calendar;
    }

    /** Picks a whole day in the second week of next month on the calendar, as a finger would. */
    private static void pickWholeDayNextMonth(AddLeaveActivity add) {
        CalendarActivity calendar = openNextMonth(add);
        CustomerCalendarView view = calendar.findViewById(R.id.calendar_view);
        tap(view, 350, 350);  // row 3, column 3: a day of the second week
        click(calendar.findViewById(R.id.tv_whole_day));
        click(calendar.findViewById(R.id.tv_confirm));
        // Passes the calendar's result back to the add form, whose visible text the tests then
        // check for the picked day.
        returnResult(calendar, add);
    }

    private static AddLeaveActivity openAdd(MyLeaveActivity leaves) {
        // The list's add button is the action bar's custom view, so it is clicked directly rather
        // than found by id.
        leaves.getSupportActionBar().getCustomView().performClick();
        return AppRun.follow(leaves, AddLeaveActivity.class);
    }

    private static void pickType(AddLeaveActivity add, String name) {
        click(add.findViewById(R.id.fl_select_leave_type));
        SelectLeaveTypeActivity types = AppRun.follow(add, SelectLeaveTypeActivity.class);
        ListView list = types.findViewById(R.id.list_leave_type);
        // Waits for both seeded types, because reading the count earlier could miss a row that is
        // still loading and skip the tap.
        AppRun.waitUntil("the leave types", () -> list.getAdapter().getCount() == 2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter instead of read from laid-out children, so
            // the name match works even if the list was never laid out.
            View row = list.getAdapter().getView(i, null, list);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_leave_type)).getText())) {
                list.performItemClick(row, i, i);
                break;
            }
        }
        returnResult(types, add);
    }

    @Test
    public void newLeaveIsSentAndListed() {
        // A passed note (leaveStatus 2) already in the store, so the list has something to show
        // first and the table holds two rows once the new leave is sent.
        ApplyArea.add(run.store, "leaves", "leaveId", 7L, "userId", account.userId, "tabType", 0, "typeName", "年假",
                "leaveReason", "回老家", "totalDays", 2f, "leaveStatus", 2, "createTime", "2024-04-01 09:00");

        MyLeaveActivity leaves = openLeaves();
        AppRun.waitUntil("the old note", () -> AppRun.visibleText(leaves).contains("回老家"));

        AddLeaveActivity add = openAdd(leaves);
        View submit = add.findViewById(R.id.tv_submit_application);
        // Submit starts off while no type, time or reason is filled in.
        assertFalse(submit.isEnabled());
        pickType(add, "事假");
        pickWholeDayNextMonth(add);
        // One whole day picked gives a total of 1.0 days in the form's time line.
        assertTrue(AppRun.visibleText(add).contains("全天（共1.0天）"));
        assertTrue(submit.getHeight() > 0);

        ((EditText) add.findViewById(R.id.edt_leave_reason)).setText("搬家");
        // Submit turns on only once type, time and reason are all set; the '事假' type needs no
        // proof.
        assertTrue(submit.isEnabled());
        click(submit);
        AppRun.waitUntil("the leave to be sent", add::isFinishing);
        assertEquals("请假成功", AppRun.latestToastText());

        List<JSONObject> stored = run.store.table("leaves");
        // The seeded note plus the one just sent; index 1 is taken to be the new row, appended
        // after the seeded one.
        assertEquals(2, stored.size());
        JSONObject sent = stored.get(1);
        assertEquals("事假", sent.getString("typeName"));
        assertEquals("搬家", sent.getString("leaveReason"));
        assertEquals(1, sent.getJSONArray("leaveTimes").size());
        // Period 0 is the whole-day value, the same one LeaveDetailActivityTest sees rendered as
        // '全天'.
        assertEquals(0, sent.getJSONArray("leaveTimes").getJSONObject(0).getIntValue("period"));

        // The new note is awaited in the list only after the add screen's result has been handed
        // to it, instead of being asserted at once.
        returnResult(add, leaves);
        AppRun.waitUntil("the new note in the list", () -> AppRun.visibleText(leaves).contains("搬家"));
        assertTrue(AppRun.visibleText(leaves).contains("事假"));
    }

    @Test
    public void blankCellOfNextMonthIsNoLeaveDay() {
        AddLeaveActivity add = openAdd(openLeaves());
        CalendarActivity calendar = openNextMonth(add);
        CustomerCalendarView view = calendar.findViewById(R.id.calendar_view);
        tap(view, 650, 750);  // row 7, column 6: past the last day of any month
        click(calendar.findViewById(R.id.tv_whole_day));

        // No day lies under the tapped cell, so choosing whole day leaves the total empty instead
        // of counting a day.
        assertEquals("", ((TextView) calendar.findViewById(R.id.tv_total_days)).getText().toString());
    }

    @Test
    public void typeNeedingProofKeepsSubmitOffWithoutPhoto() {
        AddLeaveActivity add = openAdd(openLeaves());
        pickType(add, "病假");
        pickWholeDayNextMonth(add);

        // With a type that needs proof and no photo added, submit stays off and no add request
        // reaches the backend.
        assertFalse(add.findViewById(R.id.tv_submit_application).isEnabled());
        assertTrue(run.backend.requests("/v1/leave/add").isEmpty());
    }
}
