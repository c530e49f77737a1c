/*
 * Robolectric test of the C-end user list and its detail page, run against the backend and store
 * that AppRun holds. setUp seeds a logged-in user, two registrations and one day of order counts
 * for the first of them. The test then checks that only the registration from this month is listed
 * and that its detail page draws both order totals. Each test owns its AppRun, which tearDown
 * stops.
 */
package com.rallevex.bdtool.mvp.maincustomer.csupplier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.CustomerCategory;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The C-end users registered this month are listed; one opens with its finished-order chart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CSupplierListActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        // Today's date in the same yyyy-MM-dd form as registerTime, so the first user falls inside
        // the current month on whatever day the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        CustomerArea.add(run.store, "cSuppliers", "supplierId", 801, "supplierName", "陈记花店", "supplierPhone", "13700000001",
                "supplierType", "商户", "registerTime", today + " 09:00:00", "recent30OrderCount", 12, "user", false);
        // Same type and a larger order count, but registered well outside this month, so the list
        // must leave this user out.
        CustomerArea.add(run.store, "cSuppliers", "supplierId", 802, "supplierName", "老客户", "supplierPhone", "13700000002",
                "supplierType", "商户", "registerTime", "2020-01-05 10:00:00", "recent30OrderCount", 99, "user", false);
        // One day of 5 finished and 1 cancelled orders for user 801, which the detail charts show
        // as 共5.0单 and 共1.0单.
        CustomerArea.add(run.store, "cSupplierOrders", "supplierId", 801, "date", today, "finished", 5, "cancelled", 1);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void listsThisMonthsUsersAndOpensOne() {
        MainActivity main = MainRun.login();
        // No screen of the app starts the list; it is opened by its intent.
        CustomerCategory category = new CustomerCategory();
        // The category travels in the launch intent under extra_custom_category, and its name is
        // the only field set.
        category.setSupplierCategoryName("C端用户");
        CSupplierListActivity list = AppRun.launch(CSupplierListActivity.class,
                new Intent(main, CSupplierListActivity.class).putExtra("extra_custom_category", category));
        AppRun.waitUntil("the users", () -> AppRun.visibleText(list).contains("用户名：陈记花店"));
        String text = AppRun.visibleText(list);
        assertTrue(text, text.contains("30日物流订单量：12"));
        // The older registration is absent, so the list filters by registration month and not by
        // order count.
        assertFalse(text, text.contains("老客户"));

        // Tapping the row for user 801 starts its detail page, which follow returns once it is up.
        TodoArea.tapRow(list.findViewById(R.id.list_content), "用户名：陈记花店");
        CSupplierDetailActivity detail = AppRun.follow(list, CSupplierDetailActivity.class);
        // Finished and cancelled orders come in two requests.
        AppRun.waitUntil("the charts", () -> AppRun.visibleText(detail).contains("共5.0单")
                && AppRun.visibleText(detail).contains("共1.0单"));
        assertTrue(AppRun.visibleText(detail).contains("用户ID：801"));
    }
}
