/*
 * Tests the task feedback form from two entry points. A rider task (taskType 6, taskObject 1)
 * opens TaskDetailActivity, and the 记录反馈 text on its rider row opens the form. There, empty text
 * is refused, while filled text stores a feedback row and updates the rider. A staff task
 * (taskType 3, taskObject 5) opens StaffTaskDetailActivity, whose shop row opens the same form,
 * which then also asks for a client type.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * A rider row of a running task opens the phone feedback form; its text is required. A staff
 * task's shop row opens the form with the promoter's client and feedback types.
 */
@RunWith(RobolectricTestRunner.class)
public class AddStaffTaskFeedBackActivityTest {

    private AppRun run;
    /**
     * Seeded in setUp. Its userId is the bdId that ties each task to the logged-in BD.
     */
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 15);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void feedbackOnRiderIsStoredAndNeedsText() {
        JSONObject t = new JSONObject(true);
        t.put("taskId", 81L);
        t.put("bdId", account.userId);
        t.put("taskTitle", "骑士转正回访");
        t.put("taskStatus", 1);
        t.put("taskType", 6);
        t.put("taskObject", 1);
        t.put("supplierCount", 1);
        run.store.table("tasks").add(t);
        JSONObject rider = new JSONObject(true);
        rider.put("taskId", 81L);
        rider.put("transporterId", 5501L);
        rider.put("transporterName", "李骑士");
        rider.put("taskStatus", 1);
        // The rider row is linked to the task by taskId 81, and the backend updates this object
        // with the feedback text.
        run.store.table("taskTransporters").add(rider);

        MainActivity main = FunctionRun.login();
        TaskActivity tasks = FunctionRun.open(main, "我的任务", TaskActivity.class);
        AppRun.waitUntil("the task", () -> AppRun.visibleText(tasks).contains("骑士转正回访"));
        ListView list = tasks.findViewById(R.id.list);
        // Clicks the holder layout inside a freshly built row, which opens the task detail.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_task_holder_layout).performClick();
        TaskDetailActivity detail = AppRun.follow(tasks, TaskDetailActivity.class);
        ListView riders = detail.findViewById(R.id.lv_taskdetail);
        AppRun.waitUntil("the task's riders", () -> riders.getAdapter() != null && riders.getAdapter().getCount() == 1);
        View row = riders.getAdapter().getView(0, null, riders);
        FunctionRun.tapText(row, "记录反馈");
        AddStaffTaskFeedBackActivity form = AppRun.follow(detail, AddStaffTaskFeedBackActivity.class);

        View submit = form.findViewById(R.id.staff_task_feedback_submmit);
        // Submitting with no text shows the length toast and sends no request to the feedback
        // endpoint.
        submit.performClick();
        assertEquals("反馈内容填写字数不符合要求", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v2/internal/transporter/feed/after/call").isEmpty());

        // The feedback widget wraps its EditText, so the field is found by et_input inside it.
        EditText text = form.findViewById(R.id.staff_task_feedback_feedback).findViewById(R.id.et_input);
        text.setText("已接通，下周上线");
        submit.performClick();
        AppRun.waitUntil("the form to close", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        // The stored feedback keeps the text and the rider id. The rider row in taskTransporters
        // gets the same text as feedBackResult.
        JSONObject stored = run.store.table("transporterFeedbacks").get(0);
        assertEquals("已接通，下周上线", stored.getString("feed"));
        assertEquals(5501L, stored.getLongValue("transporterId"));
        assertEquals("已接通，下周上线", rider.getString("feedBackResult"));
    }

    @Test
    public void staffShopFeedbackNeedsTypesAndMarksPromoterDone() {
        // In this test, taskType 3 with taskObject 5 leads to StaffTaskDetailActivity instead of
        // TaskDetailActivity.
        CustomerArea.add(run.store, "tasks", "taskId", 91L, "bdId", account.userId,
                "taskTitle", "门店推广回访", "taskStatus", 1, "taskType", 3, "taskObject", 5,
                "taskEffectTime", "2024-05-01", "taskExpireTime", "2024-05-31");
        // Only the first shop is kept in a variable, because its isComplete is checked after
        // submitting.
        JSONObject first = CustomerArea.add(run.store, "taskShops", "taskId", 91L,
                "shopId", 301L, "shopName", "东门花店", "clerkId", 7001L, "clerkName", "王推广", "isComplete", 0);
        CustomerArea.add(run.store, "taskShops", "taskId", 91L,
                "shopId", 302L, "shopName", "西门面馆", "clerkId", 7002L, "clerkName", "赵推广", "isComplete", 0);

        TaskActivity tasks = FunctionRun.open(FunctionRun.login(), "我的任务", TaskActivity.class);
        AppRun.waitUntil("the task", () -> AppRun.visibleText(tasks).contains("门店推广回访"));
        ListView list = tasks.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_task_holder_layout).performClick();
        StaffTaskDetailActivity shops = AppRun.follow(tasks, StaffTaskDetailActivity.class);
        ListView rows = shops.getListView();
        AppRun.waitUntil("the task's shops", () -> ApplyArea.rowsText(rows).contains("西门面馆"));
        assertTrue(AppRun.visibleText(shops).contains("商户数量: 2"));
        // The list has header views, so the first shop sits at position getHeaderViewsCount in the
        // adapter, not at 0.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.tv_taskdetail_feedback).performClick();
        AddStaffTaskFeedBackActivity form = AppRun.follow(shops, AddStaffTaskFeedBackActivity.class);

        ((EditText) form.findViewById(R.id.staff_task_feedback_feedback).findViewById(R.id.et_input)).setText("店员已会推广");
        View submit = form.findViewById(R.id.staff_task_feedback_submmit);
        submit.performClick();
        // Feedback text alone is not enough for a staff task: the form asks for the client type
        // next.
        assertEquals("请填写客户类型", AppRun.latestToastText());
        ((EditText) form.findViewById(R.id.staff_task_feedback_clientType).findViewById(R.id.input_content)).setText("1");
        ((EditText) form.findViewById(R.id.staff_task_feedback_feedbackType).findViewById(R.id.input_content)).setText("2");
        submit.performClick();
        AppRun.waitUntil("the form to close", form::isFinishing);
        JSONObject stored = run.store.table("staffTaskFeedbacks").get(0);
        // clientId is stored as the first shop's clerkId, 7001, not the 1 typed as client type.
        // feedbackType keeps the typed 2.
        assertEquals(7001L, stored.getLongValue("clientId"));
        assertEquals(2, stored.getIntValue("feedbackType"));
        // Submitting also marks the first shop complete.
        assertEquals(1, first.getIntValue("isComplete"));
    }
}
