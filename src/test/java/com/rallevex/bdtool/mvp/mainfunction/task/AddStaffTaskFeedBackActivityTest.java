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
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** Job F2: a rider row of a running task opens the phone feedback form; its text is required. */
@RunWith(RobolectricTestRunner.class)
public class AddStaffTaskFeedBackActivityTest {

    private AppRun run;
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
        run.store.table("taskTransporters").add(rider);

        MainActivity main = FunctionRun.login();
        TaskActivity tasks = FunctionRun.open(main, "我的任务", TaskActivity.class);
        AppRun.waitUntil("the task", () -> AppRun.visibleText(tasks).contains("骑士转正回访"));
        ListView list = tasks.findViewById(R.id.list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_task_holder_layout).performClick();
        TaskDetailActivity detail = AppRun.follow(tasks, TaskDetailActivity.class);
        ListView riders = detail.findViewById(R.id.lv_taskdetail);
        AppRun.waitUntil("the task's riders", () -> riders.getAdapter() != null && riders.getAdapter().getCount() == 1);
        View row = riders.getAdapter().getView(0, null, riders);
        FunctionRun.tapText(row, "记录反馈");
        AddStaffTaskFeedBackActivity form = AppRun.follow(detail, AddStaffTaskFeedBackActivity.class);

        View submit = form.findViewById(R.id.staff_task_feedback_submmit);
        submit.performClick();
        assertEquals("反馈内容填写字数不符合要求", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v2/internal/transporter/feed/after/call").isEmpty());

        EditText text = form.findViewById(R.id.staff_task_feedback_feedback).findViewById(R.id.et_input);
        text.setText("已接通，下周上线");
        submit.performClick();
        AppRun.waitUntil("the form to close", form::isFinishing);
        assertEquals("添加成功", AppRun.latestToastText());
        JSONObject stored = run.store.table("transporterFeedbacks").get(0);
        assertEquals("已接通，下周上线", stored.getString("feed"));
        assertEquals(5501L, stored.getLongValue("transporterId"));
        assertEquals("已接通，下周上线", rider.getString("feedBackResult"));
    }
}
