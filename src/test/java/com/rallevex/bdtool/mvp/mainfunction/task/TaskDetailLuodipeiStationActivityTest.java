/*
 * Drives the station-task flow end to end under Robolectric. setUp seeds a user, task 81 and its
 * single station 701 at 31.23, 121.47 into the backend store. openVisit logs in and walks from the
 * task list through the task detail and the station row into the visit form, and answerAndSubmit
 * fills and submits that form. The tests then read the stored row from the landmatchVisits table,
 * and tearDown resets the faked location so one test's position does not carry into the next.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.ProblemLabel;
import com.rallevex.bdtool.entity.TaskDetailBean;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.LuodipeiAddRecordActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * A station task's row opens the editable station visit; a phone visit with its answers is stored; an
 * on-site visit punches within the range the server sets.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailLuodipeiStationActivityTest {

    /**
     * Holds the store and backend stub that seeding and assertions both use; a new one is built
     * for each test and stopped in tearDown.
     */
    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 15);
        // Task 81 belongs to the seeded user, which makes it the single row openVisit waits for in
        // the task list.
        CustomerArea.add(run.store, "tasks", "taskId", 81, "bdId", account.userId, "taskTitle", "站点巡检", "taskStatus", 1,
                "taskType", 1, "taskObject", 8, "supplierCount", 1, "taskEffectTime", "2024-05-01", "taskExpireTime", "2024-05-31");
        // The station's coordinates are the point that punch distances are measured from;
        // stationWithoutPositionTakesThePunch removes them.
        CustomerArea.add(run.store, "taskSuppliers", "taskId", 81L, "supplierId", 701L, "supplierName", "城北落地配站", "taskStatus", 1, "actionSet", "1",
                "lat", 31.23, "lng", 121.47);
        CustomerArea.add(run.store, "landmatches", "supplierId", 701L, "supplierName", "城北落地配站");
    }

    @After
    public void tearDown() {
        // Passing nulls clears any position a test faked, so the next test starts without one.
        ApplyArea.locateAt(null, null);
        run.stop();
    }

    /** A task detail handed on as a Parcelable keeps its problem labels. */
    @Test
    public void parcelledTaskDetailKeepsProblemLabels() {
        // A bare bean with one problem label, enough to show that the label list survives
        // writeToParcel and CREATOR.
        TaskDetailBean detail = new TaskDetailBean();
        detail.setProblemLabelList(Arrays.asList(new ProblemLabel(3, "缺人")));
        Parcel parcel = Parcel.obtain();
        detail.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; without this, createFromParcel would begin reading
        // after the written data.
        parcel.setDataPosition(0);
        assertEquals("缺人", TaskDetailBean.CREATOR.createFromParcel(parcel).getProblemLabelList().get(0).getProblemLabelName());
        parcel.recycle();
    }

    /**
     * Fills a field whether its id names the EditText itself or a wrapper that holds an
     * input_content EditText.
     */
    private static void type(View screen, int id, String text) {
        View v = screen.findViewById(id);
        ((EditText) (v instanceof EditText ? v : v.findViewById(R.id.input_content))).setText(text);
    }

    /**
     * Opens the picker by clicking the field, then taps the option by its text in the dialog's
     * list.
     */
    private static void choose(LuodipeiAddRecordActivity visit, int field, String option) {
        ApplyArea.click(visit.findViewById(field));
        FunctionRun.tapText(visit.findViewById(R.id.rg_area_visit_dialog_list), option);
    }

    private LuodipeiAddRecordActivity openVisit() {
        MainActivity main = FunctionRun.login();
        TaskActivity tasks = FunctionRun.open(main, "我的任务", TaskActivity.class);
        ListView list = tasks.findViewById(R.id.list);
        // Exactly one row is expected because task 81 is the only task seeded for this user.
        AppRun.waitUntil("the task", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_task_holder_layout).performClick();
        TaskDetailLuodipeiStationActivity detail = AppRun.follow(tasks, TaskDetailLuodipeiStationActivity.class);
        ListView stations = detail.findViewById(R.id.lv_taskdetail);
        AppRun.waitUntil("the station", () -> ApplyArea.rowsText(stations).contains("城北落地配站"));
        // The station list's first load asks for page 1 with ten rows per page.
        assertEquals("1", run.backend.requests("/v3/task/supplier/detail").get(0).param("page"));
        assertEquals("10", run.backend.requests("/v3/task/supplier/detail").get(0).param("pageSize"));
        // getView counts header views in its positions, so passing the header count returns the
        // first station row rather than a header.
        View row = stations.getAdapter().getView(stations.getHeaderViewsCount(), null, stations);
        ApplyArea.click(row.findViewById(R.id.tvVisit));
        return AppRun.follow(detail, LuodipeiAddRecordActivity.class);
    }

    /** The station's figures, demand, solution and one problem with its reason, then submit. */
    private static void answerAndSubmit(LuodipeiAddRecordActivity visit) {
        // Fields are found from the decor view, so type reaches both plain EditTexts and wrapped
        // inputs.
        View form = visit.getWindow().getDecorView();
        type(form, R.id.iv_station_area_no, "4");
        type(form, R.id.iv_station_arrival_goods_no, "300");
        type(form, R.id.iv_station_active_person_no, "12");
        type(form, R.id.iv_station_distribute_person_no, "10");
        type(form, R.id.iv_station_b_client_order_no, "120");
        type(form, R.id.iv_station_c_client_order_no, "80");
        type(form, R.id.iv_station_bc_order_ratio, "20");
        type(form, R.id.et_station_demand, "晚高峰缺人");
        type(form, R.id.et_station_solution, "增派众包骑士");
        // After the problem is picked, the picker is closed by its own button before the decline
        // reason is typed; that reason is later stored as orderReduceReason.
        choose(visit, R.id.tv_area_visit_question, "单量下降严重站点");
        ApplyArea.click(visit.findViewById(R.id.area_visit_dialog_close));
        type(form, R.id.et_station_order_decline_reason, "附近新开竞品");
        ApplyArea.click(visit.findViewById(R.id.tv_commit));
        // A successful submit finishes the form and shows the success toast.
        AppRun.waitUntil("the visit", visit::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
    }

    @Test
    public void phoneVisitIsStored() {
        LuodipeiAddRecordActivity visit = openVisit();
        // Submitting before a visit method is chosen only shows a toast and stores nothing.
        ApplyArea.click(visit.findViewById(R.id.tv_commit));
        assertEquals("请选择拜访方式", AppRun.latestToastText());

        choose(visit, R.id.tv_area_visit_method, "电话");
        answerAndSubmit(visit);
        JSONObject stored = run.store.table("landmatchVisits").get(0);
        assertEquals(701L, stored.getLongValue("supplierId"));
        assertEquals("电话", stored.getString("visitType"));
        // 300 is the arrival-goods figure that answerAndSubmit types.
        assertEquals(300, stored.getIntValue("dailyGoodsArrivalNumber"));
        assertEquals("附近新开竞品", stored.getString("orderReduceReason"));
        assertTrue(stored.getString("lockProblem").contains("单量下降严重站点"));
    }

    @Test
    public void onSiteVisitPunchesWithinTheServersRange() {
        // Sets the punch range for model type 1 to 300 m.
        CustomerArea.add(run.store, "clockDistances", "modelType", 1, "distance", 300);
        ApplyArea.allowLocation();
        // about 560 m north of the station: inside the default 2 km, outside the 300 m set
        ApplyArea.locateAt(31.235, 121.47);
        LuodipeiAddRecordActivity visit = openVisit();
        choose(visit, R.id.tv_area_visit_method, "上门");
        ApplyArea.click(visit.findViewById(R.id.tv_commit));
        // An on-site visit refuses to submit until a punch has been made.
        assertEquals("请打卡", AppRun.latestToastText());
        // Waits for the range endpoint to answer once, so that the punch is judged against the
        // seeded 300 m.
        AppRun.waitUntil("the punch range", () -> run.backend.answered("/v3/visit/clock/distance/get") == 1);

        ApplyArea.click(visit.findViewById(R.id.tv_puntch_card));
        FunctionRun.latestDialog("当前打卡位置不在商户打卡范围内");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // 0.001 degrees of latitude is about 111 m, which lies inside the 300 m range, so this
        // punch is accepted.
        ApplyArea.locateAt(31.231, 121.47);
        ApplyArea.click(visit.findViewById(R.id.tv_puntch_card));
        AppRun.waitUntil("the punch", () -> AppRun.visibleText(visit).contains("重新打卡"));
        answerAndSubmit(visit);
        JSONObject stored = run.store.table("landmatchVisits").get(0);
        assertEquals("上门", stored.getString("visitType"));
        // The stored latitude is the punch position, 31.231, and not the station's 31.23.
        assertEquals(31.231, stored.getDoubleValue("lat"), 1e-6);
    }

    @Test
    public void stationWithoutPositionTakesThePunch() {
        // With the station's position removed, a punch from 31.235 is still accepted.
        run.store.table("taskSuppliers").get(0).remove("lat");
        run.store.table("taskSuppliers").get(0).remove("lng");
        ApplyArea.allowLocation();
        ApplyArea.locateAt(31.235, 121.47);
        LuodipeiAddRecordActivity visit = openVisit();
        choose(visit, R.id.tv_area_visit_method, "上门");
        AppRun.waitUntil("the punch range", () -> run.backend.answered("/v3/visit/clock/distance/get") == 1);
        ApplyArea.click(visit.findViewById(R.id.tv_puntch_card));
        AppRun.waitUntil("the punch", () -> AppRun.visibleText(visit).contains("重新打卡"));
    }
}
