/*
 * Checks that tapping the title on the task list opens the Flutter task page running the Dart
 * entry task on taskAgainCommunicatPage. A taskDetail call from Dart is then expected to open
 * TaskDetailActivity. The task list is reached through the menu item, and the Flutter page is
 * followed from it, so the steps must run in this order.
 */
package com.rallevex.bdtool.flutter.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.task.TaskActivity;
import com.rallevex.bdtool.mvp.mainfunction.task.TaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The Flutter task page: the task list's title starts the Dart entry task; a supplier task from Dart opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class TaskFlutterActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Only the seeded user is needed; no tasks are added to the store.
        FunctionRun.seedUser(run, 15);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void taskTitleRunsTheEntryAndOpensATask() {
        // Opens the task list through the menu item, which also signs the user in.
        TaskActivity tasks = ApplyArea.open("我的任务", TaskActivity.class);
        // The title view starts the Flutter page; there is no separate button for it.
        ApplyArea.click(tasks.findViewById(R.id.tv_title_name));
        // The Flutter page is taken from what the task list started.
        TaskFlutterActivity page = AppRun.follow(tasks, TaskFlutterActivity.class);
        String entry = ApplyArea.dartEntry("task");
        // The whole entry is the failure message, so a mismatch shows the actual route.
        assertTrue(entry, entry.contains("[taskAgainCommunicatPage]"));

        Map<String, Object> args = new HashMap<>();
        // Task 77 with taskObject 1 is expected to lead to the task detail screen.
        args.put("taskId", 77);
        args.put("taskObject", 1);
        ApplyArea.dart(page, FlutterChannel.taskChannel, "taskDetail", args);
        Intent detail = shadowOf(page).getNextStartedActivity();
        // Only the target class is checked, not the extras the detail intent carries.
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
