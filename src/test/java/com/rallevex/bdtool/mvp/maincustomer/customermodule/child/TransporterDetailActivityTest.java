/*
 * Robolectric tests of the rider detail page, reached the way a pushed order notification leads to
 * it. setUp seeds an order assigned to rider 501, the rider, four modules for customer type 4 with
 * their child items, daily finished counts, assignments and visits. Rows for another rider or
 * another day are mixed in to show what filtering must drop. openRider logs in, passes
 * NotificationReceiver an order intent, builds the order page from the intent the receiver starts
 * and taps the rider's name. The tests then follow the module rows or the call button from there.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.DadaZhipaiDanActivity;
import com.rallevex.bdtool.mvp.maincustomer.detail.NewVisitListActivity;
import com.rallevex.bdtool.mvp.maincustomer.order.detail.OrderDetailActivity;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.receiver.NotificationReceiver;
import com.pelbeza.commons.tools.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;

/** The rider of a pushed order opens on the rider detail page: info, finished orders, assignments, visits and a call. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TransporterDetailActivityTest {

    /**
     * One day in milliseconds, used to step the seeded day stamps back from midnight.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        CustomerArea.add(run.store, "orders", "orderId", 770001L, "supplierName", "东门花店", "orderStatusTag", 3,
                "transporterId", 501L, "transporterName", "李骑手", "createTime", "2026-12-15 09:00");
        CustomerArea.add(run.store, "transporters", "id", 501L, "realName", "李骑手", "phone", 13700000001L, "grade", 3);
        // Each pair is a module id and its child id. Module 4 gets child 14 named 近7日, and the
        // others get child 0 or 1 named 拜访记录.
        for (int[] m : new int[][]{{1, 0}, {4, 14}, {8, 0}, {2, 1}}) {
            CustomerArea.add(run.store, "customerModules", "customerType", 4, "moduleId", m[0], "moduleName", "模块" + m[0]);
            CustomerArea.add(run.store, "customerModuleData", "customerId", 501L, "moduleId", m[0],
                    "content", JSON.parseArray("[{\"childModuleId\":" + m[1] + ",\"childName\":\"" + (m[0] == 4 ? "近7日" : "拜访记录") + "\"}]"));
        }
        // Midnight yesterday in milliseconds: startTimeOfDay minus one day.
        long yesterday = DateUtil.startTimeOfDay() - DAY;
        CustomerArea.add(run.store, "transporterOrderDays", "transporterId", 501L, "day", yesterday, "finished", 6);
        // Finished counts 6 and 4 on the last two days add up to the expected 共10单.
        CustomerArea.add(run.store, "transporterOrderDays", "transporterId", 501L, "day", yesterday - DAY, "finished", 4);
        // Another rider's count. If it were added, the total would be 60 instead of 10.
        CustomerArea.add(run.store, "transporterOrderDays", "transporterId", 502L, "day", yesterday, "finished", 50);
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // One assignment yesterday at 09:00 and one two days back, in the yyyy/MM/dd HH:mm form.
        // Only yesterday's is expected on the assignment page.
        CustomerArea.add(run.store, "transportAssigns", "transporterId", 501L, "assignTime", f.format(yesterday + 9 * 3600000L),
                "name", "东门花店", "value", "已送达", "des", "指派单 770010");
        CustomerArea.add(run.store, "transportAssigns", "transporterId", 501L, "assignTime", f.format(yesterday - DAY),
                "name", "西街餐厅", "value", "已送达", "des", "指派单 770011");
        // visitTime here is in epoch seconds, and the larger stamp is the newer visit, which must
        // be listed first.
        CustomerArea.add(run.store, "visits", "transporterId", 501L, "visitTime", 1_760_000_000L, "visitAim", "运力拜访", "feedback", "愿意加班");
        CustomerArea.add(run.store, "visits", "transporterId", 501L, "visitTime", 1_760_100_000L, "visitAim", "回访", "feedback", "已加班");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private TransporterDetailActivity openRider() {
        MainRun.login();
        Application app = ApplicationProvider.getApplicationContext();
        // The receiver gets the notification id and the order id as extras and starts the order
        // page, whose intent is then taken from the application's queue of started activities.
        new NotificationReceiver().onReceive(app, new Intent(app, NotificationReceiver.class)
                .putExtra(NotificationReceiver.notificationIdKey, 1003).putExtra(NotificationReceiver.orderIdKey, 770001L));
        // The shadow only records the started intent, so the activity is built and brought up here
        // from that intent.
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppRun.waitUntil("the order", () -> AppRun.visibleText(order).contains("李骑手"));
        // Tapping the rider's name on the order page starts the rider detail page.
        CustomerArea.tap(order, "李骑手");
        TransporterDetailActivity rider = AppRun.follow(order, TransporterDetailActivity.class);
        AppRun.waitUntil("the rider", () -> AppRun.visibleText(rider).contains("骑士ID：501"));
        return rider;
    }

    /** Taps the module row (RecordItemView) titled label. */
    private static void tapRow(TransporterDetailActivity rider, String label) {
        ((android.view.View) CustomerArea.textView(rider.getWindow().getDecorView(), label).getParent())
                .findViewById(R.id.item_add_record_2).performClick();
    }

    @Test
    public void showsTheRidersOrdersAssignmentsAndVisits() {
        // An earlier year's visit noted without an aim: its title has no "(feedback)" part.
        CustomerArea.add(run.store, "visits", "transporterId", 501L, "visitTime", 1_700_000_000L, "feedback", "路过问候");
        TransporterDetailActivity rider = openRider();
        // The 10 comes from rider 501's two days, 6 + 4.
        AppRun.waitUntil("the finished orders", () -> AppRun.visibleText(rider).contains("共10单"));

        tapRow(rider, "指派单查询");
        DadaZhipaiDanActivity assigns = AppRun.follow(rider, DadaZhipaiDanActivity.class);
        AppRun.waitUntil("yesterday's assignments", () -> AppRun.visibleText(assigns).contains("东门花店"));
        // The assignment from two days back must not appear.
        assertFalse(AppRun.visibleText(assigns).contains("西街餐厅"));

        tapRow(rider, "拜访记录");
        NewVisitListActivity visits = AppRun.follow(rider, NewVisitListActivity.class);
        AppRun.waitUntil("the rider's visits", () -> AppRun.visibleText(visits).contains("运力拜访"));
        String text = AppRun.visibleText(visits);
        // 回访 has the larger visitTime, so newest-first order puts it above 运力拜访.
        assertTrue(text, text.indexOf("回访") < text.indexOf("运力拜访"));
        assertTrue(text, text.contains("愿意加班"));
        // The three visits' epoch-second stamps fall in two different years, and both year headers
        // must appear alongside the aimless visit's feedback.
        assertTrue(text, text.contains("路过问候") && text.contains("2025年") && text.contains("2023年"));
    }

    @Test
    public void callsTheRiderThroughThePlatform() {
        TransporterDetailActivity rider = openRider();
        MainRun.click(rider.findViewById(R.id.btn_call_phone));
        // The call dialog is found by the caller number it shows.
        FunctionRun.tapText(FunctionRun.latestDialog("13800000001"), "呼叫");
        Intent[] dial = new Intent[1];
        AppRun.waitUntil("the dialer", () -> (dial[0] = shadowOf(rider).getNextStartedActivity()) != null);
        // The rider's phone is stored as a long but reaches the dialer unchanged, and the backend
        // records the same number as the callee.
        assertEquals("tel:13700000001", dial[0].getDataString());
        assertEquals("13700000001", run.store.table("calls").get(0).getString("callee"));
    }
}
