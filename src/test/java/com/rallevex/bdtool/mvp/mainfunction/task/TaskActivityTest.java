/*
 * Checks the task list behind the 我的任务 cell and the two screens a task opens from it. The task
 * helper stores a task for the seeded BD with a fixed object, dates, set type and progress
 * strings, and leaves title, status and type to each test. The first test checks which tasks are
 * listed and the merchant detail request. The second checks the percentages on the progress
 * screen.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

/**
 * The "我的任务" cell opens the task list; a task opens its detail with its merchants, and
 * its progress each metric against its target.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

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

    /**
     * Returns the stored object so a test can add taskProcess or taskResult before the screens
     * load it.
     */
    private JSONObject task(long id, String title, int status, int type) {
        JSONObject t = new JSONObject(true);
        t.put("taskId", id);
        t.put("bdId", account.userId);
        t.put("taskTitle", title);
        t.put("taskStatus", status);
        t.put("taskType", type);
        t.put("taskObject", 2);
        t.put("supplierCount", 1);
        t.put("taskEffectTime", "2024-05-01");
        t.put("taskExpireTime", "2024-05-31");
        t.put("setType", "总部");
        t.put("completeProcess", "0/1");
        t.put("completeResult", "0/1");
        run.store.table("tasks").add(t);
        return t;
    }

    private TaskActivity openTasks() {
        MainActivity main = FunctionRun.login();
        return FunctionRun.open(main, "我的任务", TaskActivity.class);
    }

    @Test
    public void taskCellListsRunningTasksAndOpensDetail() {
        task(71, "五月拉新", 1, 6);
        // Tasks with status 1 and status 2 are both stored, but the first tab lists only the
        // status 1 task.
        task(72, "六月拉新", 2, 6);
        JSONObject s = new JSONObject(true);
        s.put("taskId", 71L);
        s.put("supplierId", 9001L);
        s.put("supplierName", "老王烧烤");
        run.store.table("taskSuppliers").add(s);

        TaskActivity tasks = openTasks();
        AppRun.waitUntil("the running tasks", () -> AppRun.visibleText(tasks).contains("五月拉新"));
        // the first tab lists the running tasks only
        ListView list = tasks.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ll_task_holder_layout).performClick();
        TaskDetailActivity detail = AppRun.follow(tasks, TaskDetailActivity.class);
        AppRun.waitUntil("the task's merchants", () -> AppRun.visibleText(detail).contains("老王烧烤"));
        assertTrue(AppRun.visibleText(detail).contains("五月拉新"));
        // The merchant detail request sends the task id as the string 71.
        assertEquals("71", run.backend.requests("/v3/task/supplier/detail").get(0).param("taskId"));
    }

    @Test
    public void progressShowsEachMetricAgainstItsTarget() {
        JSONObject t = task(73, "七月拉新", 1, 6);
        // Worked values: 3 of target 10 shows 30%. With calcType 1 the target is divided by the
        // value, so 2 / 4 gives 50%. A target of 0 shows 0% instead of dividing by zero.
        t.put("taskProcess", com.alibaba.fastjson.JSON.parseArray("[{\"name\":\"拜访商户\",\"realValue\":3,\"target\":10},"
                + "{\"name\":\"投诉单量\",\"calcType\":1,\"realValue\":4,\"target\":2},"
                + "{\"name\":\"新签商户\",\"realValue\":2,\"target\":0}]"));
        // 12 of target 8 shows 150%, so the share is not capped at 100%. It appears under the 任务结果
        // heading.
        t.put("taskResult", com.alibaba.fastjson.JSON.parseArray("[{\"name\":\"首单商户\",\"realValue\":12,\"target\":8}]"));
        JSONObject s = new JSONObject(true);
        s.put("taskId", 73L);
        s.put("supplierName", "老王烧烤");
        run.store.table("taskSuppliers").add(s);

        TaskActivity tasks = openTasks();
        AppRun.waitUntil("the running tasks", () -> AppRun.visibleText(tasks).contains("七月拉新"));
        ListView list = tasks.findViewById(R.id.list);
        // Clicks the holder layout of the first row, the only running task, to open its detail.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_task_holder_layout).performClick();
        TaskDetailActivity detail = AppRun.follow(tasks, TaskDetailActivity.class);
        AppRun.waitUntil("the task's merchants", () -> AppRun.visibleText(detail).contains("老王烧烤"));
        // The progress layout on the detail screen opens TaskProcessActivity.
        detail.findViewById(R.id.ll_task_process_layout).performClick();
        TaskProcessActivity process = AppRun.follow(detail, TaskProcessActivity.class);
        // The screen separates each name from its percentage with non-breaking spaces. They are
        // replaced so the checks can use plain spaces.
        String text = AppRun.visibleText(process).replace('\u00a0', ' ');
        assertTrue(text, text.contains("拜访商户  30%") && text.contains("进度：  3/10"));
        // a metric to keep low (calcType 1) counts target against value
        assertTrue(text, text.contains("投诉单量  50%"));
        // a metric without a target shows no share
        assertTrue(text, text.contains("新签商户  0%"));
        assertTrue(text, text.contains("首单商户  150%") && text.contains("任务结果"));
    }
}
