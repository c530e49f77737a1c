/*
 * Opens a task's merchant search through the task list and task detail. It checks that a keyword
 * search finds only that task's merchants and that a row starts the supplier detail. setUp writes
 * a running task 71 with taskObject 2 into the store, plus three taskSuppliers rows. Two of those
 * rows share a name prefix, but one belongs to task 72. The supplier helper gives every merchant
 * supplierType 1.
 */
package com.rallevex.bdtool.mvp.search.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.maincustomer.detail.SupplierDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.task.TaskActivity;
import com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** A task detail's search icon finds the task's merchants by name or phone; a row opens the merchant for the task. */
@RunWith(RobolectricTestRunner.class)
public class TaskSupplierSearchActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account account = FunctionRun.seedUser(run, 15);
        run.store.table("tasks").add(new JSONObject(true).fluentPut("taskId", 71L).fluentPut("bdId", account.userId)
                .fluentPut("taskTitle", "五月拉新").fluentPut("taskStatus", 1).fluentPut("taskType", 6).fluentPut("taskObject", 2)
                .fluentPut("supplierCount", 2).fluentPut("taskEffectTime", "2024-05-01").fluentPut("taskExpireTime", "2024-05-31"));
        // Belongs to task 71 and matches the keyword: the expected single result.
        supplier(71L, 9001L, "老王烧烤", "13900000001");
        supplier(71L, 9002L, "小李面馆", "13900000002");
        // Same name prefix as the first merchant but under task 72; the expected count of one
        // shows the search is scoped to task 71.
        supplier(72L, 9003L, "老王水果", "13900000003");
    }

    private void supplier(long taskId, long id, String name, String phone) {
        run.store.table("taskSuppliers").add(new JSONObject(true).fluentPut("taskId", taskId).fluentPut("supplierId", id)
                .fluentPut("supplierName", name).fluentPut("supplierPhone", phone).fluentPut("supplierType", 1));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void findsTheTasksMerchantAndOpensIt() {
        TaskActivity tasks = FunctionRun.open(FunctionRun.login(), "我的任务", TaskActivity.class);
        AppRun.waitUntil("the running tasks", () -> AppRun.visibleText(tasks).contains("五月拉新"));
        ListView list = tasks.findViewById(R.id.list);
        // The task row is built straight from the adapter at position 0, and its holder layout is
        // clicked to start the detail.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ll_task_holder_layout).performClick();
        TaskDetailActivity detail = AppRun.follow(tasks, TaskDetailActivity.class);
        // Waiting for a merchant name means the detail's own merchant request has returned.
        AppRun.waitUntil("the task's merchants", () -> AppRun.visibleText(detail).contains("老王烧烤"));
        detail.getSupportActionBar().getCustomView().performClick();
        TaskSupplierSearchActivity search = AppRun.follow(detail, TaskSupplierSearchActivity.class);

        TodoArea.search(search, "老王");
        AppRun.waitUntil("the result", () -> search.supplierAdapter.getCount() == 1);
        assertTrue(AppRun.visibleText(search), AppRun.visibleText(search).contains("老王烧烤"));
        // Index 0 is the detail's own load of the task's merchants, so the search is the second
        // request, and it carries taskId 71.
        assertEquals("71", run.backend.requests("/v3/task/supplier/detail").get(1).param("taskId"));
        // The search keeps the detail's taskObject, 2, in a field.
        assertEquals(2, search.taskObject);

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "老王烧烤");
        Intent next = shadowOf(search).getNextStartedActivity();
        // Only the target screen is checked here, not its extras.
        assertEquals(SupplierDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
