/*
 * Checks the mark-small-supplier screen against a stubbed backend store. It opens the screen from
 * the function grid, searches suppliers and marks the first result with a goods type chosen from a
 * dialog. It then reads the "littleSuppliers" table to confirm that exactly one mark was stored.
 */
package com.rallevex.bdtool.mvp.mainfunction.marklittlesupplier;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Function grid "标记小商户": an empty search is refused; a found supplier is marked with the goods type picked,
 * once (a second mark is turned down).
 */
@RunWith(RobolectricTestRunner.class)
public class LittleSupplierActivityTest {

    /**
     * Holds the app under test and its backend store; each test builds a fresh one in setUp and
     * stops it in tearDown, so no rows carry over between tests.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 16);
        // Only supplier 7101 has an address, a city and coordinates; its "cityName" of 上海 is later
        // expected to be copied into the stored mark.
        ApplyArea.add(run.store, "suppliers", "supplierId", 7101, "supplierName", "河东小吃", "supplierPhone", "13900000071",
                "supplierAddress", "河东路1号", "cityName", "上海", "lat", 31.2, "lng", 121.4);
        // Supplier 7102 does not match the keyword 河东, so the search must leave it off the screen.
        ApplyArea.add(run.store, "suppliers", "supplierId", 7102, "supplierName", "河西面馆", "supplierPhone", "13900000072");
        // The goods types are added in id order, so dialog position 0 is cargoTypeId 1 and
        // position 1 is cargoTypeId 2.
        ApplyArea.add(run.store, "cargoTypes", "cargoTypeId", 1, "cargoTypeName", "餐饮");
        ApplyArea.add(run.store, "cargoTypes", "cargoTypeId", 2, "cargoTypeName", "鲜花");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Taps result row 0, then waits for the goods-type dialog before clicking, because the dialog
     * only shows after the types have loaded; cargo is the dialog position, not the type id.
     */
    private static void markFirstAs(LittleSupplierActivity screen, int cargo) {
        ApplyArea.tapRow((ListView) screen.findViewById(R.id.lv_little_supplier), 0);
        AppRun.waitUntil("the goods types", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, cargo, cargo);
    }

    @Test
    public void foundSupplierIsMarkedOnce() {
        LittleSupplierActivity screen = ApplyArea.open("标记小商户", LittleSupplierActivity.class);
        // With the search box still empty, the search is refused with a prompt toast instead of a
        // query.
        click(screen.findViewById(R.id.tv_search));
        assertEquals("请输入商户名称或手机号", AppRun.latestToastText());

        ((EditText) screen.findViewById(R.id.et_search)).setText("河东");
        click(screen.findViewById(R.id.tv_search));
        AppRun.waitUntil("the supplier found", () -> AppRun.visibleText(screen).contains("河东路1号"));
        assertFalse(AppRun.visibleText(screen).contains("河西面馆"));
        // Position 1 picks 鲜花, the second seeded type, so the stored mark must carry cargoId 2
        // rather than the position itself.
        markFirstAs(screen, 1);
        AppRun.waitUntil("the mark stored", () -> "标记成功".equals(AppRun.latestToastText()));
        assertEquals(1, run.store.table("littleSuppliers").size());
        assertEquals(2, run.store.table("littleSuppliers").get(0).getIntValue("cargoId"));
        assertEquals("上海", run.store.table("littleSuppliers").get(0).getString("cityName"));

        // The second mark uses a different type, which shows that the refusal depends on the
        // supplier already being marked and not on the type chosen.
        markFirstAs(screen, 0);
        // String.valueOf turns a null text into "null", so contains cannot throw while polling.
        AppRun.waitUntil("the second mark refused", () -> String.valueOf(AppRun.latestToastText()).contains("已标记"));
        assertTrue(run.store.table("littleSuppliers").size() == 1);
    }
}
