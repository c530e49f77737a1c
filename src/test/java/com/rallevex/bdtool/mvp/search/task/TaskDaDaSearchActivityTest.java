/*
 * Reaches the rider search the way a user does. The test opens the task list from the function
 * grid, waits for the seeded task and clicks its row holder to reach the task detail. It waits for
 * the detail's first rider request, then clicks the action bar's custom view and follows to the
 * search. setUp writes rows straight into the store's tasks and taskTransporters tables. Twelve
 * riders share a name prefix and one does not, so ten matches fill the first page and two the
 * second.
 */
package com.rallevex.bdtool.mvp.search.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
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

/** The rider search: a rider task's search icon finds the task's riders by name, page by page. */
@RunWith(RobolectricTestRunner.class)
public class TaskDaDaSearchActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The returned account's userId is set as the task's bdId, so the task is listed for the
        // logged-in user.
        Store.Account account = FunctionRun.seedUser(run, 15);
        // A running task (status 1) with taskObject 1; from its detail the search icon leads to
        // TaskDaDaSearchActivity. JSONObject(true) keeps the fields in insertion order.
        run.store.table("tasks").add(new JSONObject(true).fluentPut("taskId", 81L).fluentPut("bdId", account.userId)
                .fluentPut("taskTitle", "骑士回访").fluentPut("taskStatus", 1).fluentPut("taskType", 6).fluentPut("taskObject", 1)
                .fluentPut("supplierCount", 13).fluentPut("taskEffectTime", "2024-05-01").fluentPut("taskExpireTime", "2024-05-31"));
        for (int i = 1; i <= 12; i++) {
            rider(81L, 100 + i, "张骑士" + i);
        }
        // A name without the shared prefix, so it never appears in the search results.
        rider(81L, 200, "李骑士");
    }

    /**
     * Adds one taskTransporters row; the phone is built by appending the id to a fixed prefix.
     */
    private void rider(long taskId, long id, String name) {
        run.store.table("taskTransporters").add(new JSONObject(true).fluentPut("taskId", taskId).fluentPut("transporterId", id)
                .fluentPut("transporterName", name).fluentPut("transporterPhone", "1390000" + id));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void findsTheTasksRidersPageByPage() {
        TaskActivity tasks = FunctionRun.open(FunctionRun.login(), "我的任务", TaskActivity.class);
        AppRun.waitUntil("the running tasks", () -> AppRun.visibleText(tasks).contains("骑士回访"));
        ListView list = tasks.findViewById(R.id.list);
        // getView builds the row for position 0 straight from the adapter, and its holder layout
        // is clicked to start the detail.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.ll_task_holder_layout).performClick();
        TaskDetailActivity detail = AppRun.follow(tasks, TaskDetailActivity.class);
        // Waiting for the detail's own rider request ensures the detail has loaded before the
        // search icon is used.
        AppRun.waitUntil("the task's riders", () -> run.backend.requests("/v4/task/trasporter/detail").size() > 0);
        detail.getSupportActionBar().getCustomView().performClick();
        TaskDaDaSearchActivity search = AppRun.follow(detail, TaskDaDaSearchActivity.class);

        TodoArea.search(search, "张骑士");
        AppRun.waitUntil("page 1", () -> search.supplierAdapter.getCount() == 10);
        assertTrue(AppRun.visibleText(search), AppRun.visibleText(search).contains("张骑士1"));
        // Load-more asks for the next page of the same search.
        TodoArea.dragUp(search.getSupplierListView());
        AppRun.waitUntil("page 2", () -> search.supplierAdapter.getCount() == 12);
        // The latest call is read because the detail screen also calls this endpoint before any
        // search, so a fixed index might not point at the load-more request.
        int n = run.backend.requests("/v4/task/trasporter/detail").size();
        assertEquals("2", run.backend.requests("/v4/task/trasporter/detail").get(n - 1).param("page"));
        // The load-more request stays scoped to task 81.
        assertEquals("81", run.backend.requests("/v4/task/trasporter/detail").get(n - 1).param("taskId"));
    }
}
