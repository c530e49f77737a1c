/*
 * Tests the legacy visit record screen, which is started directly with a supplier extra. setUp
 * seeds supplier 301, one visit aim and one visit type, fakes a position and launches the form. It
 * then waits for the location loading view to go, picks the aim and the type through their chooser
 * screens and marks the visit as a success. The tests only add or withhold the feedback text, then
 * check the commit button and the visits table.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseAimActivity;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseVisitTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.backend.Store;

/**
 * The legacy visit record of a known supplier. No class starts it; opened by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddVisitRecordActivityTest {

    private AppRun run;
    /**
     * Launched in setUp with every field filled except the feedback.
     */
    private AddVisitRecordActivity visit;
    private TextView commit;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run);
        ApplyArea.add(run.store, "suppliers", "supplierId", 301, "supplierName", "东门超市", "bdId", a.userId);
        ApplyArea.add(run.store, "visitAims", "id", 2, "name", "日常拜访", "isDesc", 0);
        ApplyArea.add(run.store, "visitTypes", "id", 3, "name", "上门拜访");
        ApplyArea.allowLocation();
        ApplyArea.locateAt(31.2304, 121.4737);
        ApplyArea.login();
        SupplierBasicInfo shop = new SupplierBasicInfo();
        shop.setSupplierId(301);
        shop.setSupplierName("东门超市");
        shop.setSupplierPhone("13800000301");
        // The supplier type 1 and the basic-info extra tell the form which supplier to record,
        // here 301.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddVisitRecordActivity.class)
                .putExtra("extra_supplier_type", 1).putExtra("extra_supplier_basic_info", shop);
        visit = AppRun.launch(AddVisitRecordActivity.class, intent);
        commit = visit.findViewById(R.id.tv_commit);
        AppRun.waitUntil("the located form", () -> {
            // Each check first advances the main looper by 500 ms, so delayed location work can
            // run before the loading view is tested.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return visit.findViewById(R.id.view_loading).getVisibility() == View.GONE;
        });
        click(visit.findViewById(R.id.id_choose_visit_aim));
        ChooseAimActivity aims = AppRun.follow(visit, ChooseAimActivity.class);
        // Row 0 is the only seeded aim; its name is what gets stored as visitAim.
        ApplyArea.tapRow((ListView) aims.findViewById(android.R.id.list), 0);
        ApplyArea.returnResult(aims, visit);
        click(visit.findViewById(R.id.tv_choose_visit_type));
        ChooseVisitTypeActivity types = AppRun.follow(visit, ChooseVisitTypeActivity.class);
        ApplyArea.tapRow((ListView) types.findViewById(android.R.id.list), 0);
        ApplyArea.returnResult(types, visit);
        // Choosing success is stored as visitResult 1.
        visit.findViewById(R.id.rb_success).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        ApplyArea.locateAt(null, null);
        run.stop();
    }

    /**
     * Returns the edit box of the first feedback row.
     */
    private EditText feedback() {
        return ((LinearLayout) visit.findViewById(R.id.ll_feedback_layout)).getChildAt(0).findViewById(R.id.et_visit_item_feedback);
    }

    @Test
    public void visitIsStored() {
        feedback().setText("店主同意下周上新品");
        assertTrue(commit.isEnabled());
        click(commit);
        AppRun.waitUntil("the visit stored", visit::isFinishing);
        JSONObject stored = run.store.table("visits").get(0);
        assertEquals(301, stored.getIntValue("shopId"));
        assertEquals("日常拜访", stored.getString("visitAim"));
        assertEquals(1, stored.getIntValue("visitResult"));
        // 3 is the id of the only seeded visit type.
        assertEquals(3, stored.getIntValue("visitType"));
        // The feedback is stored as a JSON string keyed by the row's label.
        assertEquals("店主同意下周上新品", JSONObject.parseObject(stored.getString("feedback")).getString("其他反馈"));
    }

    @Test
    public void emptyFeedbackKeepsCommitOff() {
        // With no feedback typed, the commit button stays disabled, so nothing reaches the visits
        // table.
        assertFalse(commit.isEnabled());
        assertTrue(run.store.table("visits").isEmpty());
    }
}
