/*
 * Seeds three prompts for template item 31 that start at completion 0, 0.8 and 1, then builds an
 * item bean with completion 0.85 and opens the detail page through createIntent, as a row would.
 * The test expects the prompt of the band that 0.85 falls in, which is the one starting at 0.8. It
 * also expects the item name as the title and the item's values in the page text.
 */
package com.rallevex.bdtool.mvp.mainme.newperformance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.entity.PerformanceBean;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One performance item: its values and the prompt for the completion it reached. The app
 * opens it from a row of PerformanceItemHolder, which no screen lists yet; the test builds the
 * same intent the row builds.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceItemDetailActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        MainRun.seedUser(run);
        prompt(0, "完成度不足，距达标还差一段");
        prompt(0.8, "接近达标，继续加油");
        prompt(1, "已达标");
    }

    private void prompt(double from, String text) {
        JSONObject p = new JSONObject(true);
        // These three keys match the templateItemId, itemCategory and itemValueRange set on the
        // bean below, so all three prompts belong to the item under test.
        p.put("templateItemId", 31);
        p.put("itemCategory", 2);
        p.put("valueRange", 1);
        // Each prompt's lower bound: 0.85 is at or above 0.8 and below 1, so only the middle
        // prompt should be chosen.
        p.put("from", from);
        p.put("prompt", text);
        run.store.table("kpiPrompts").add(p);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        run.stop();
    }

    @Test
    public void showsTheItemAndThePromptForItsCompletion() {
        MainActivity main = MainRun.login();
        PerformanceBean.PerformanceShowRoleListBean.PerformanceShowItemListBean item =
                new PerformanceBean.PerformanceShowRoleListBean.PerformanceShowItemListBean();
        item.setTemplateItemId(31);
        item.setItemCategory(2);
        item.setItemValueRange(1);
        item.setItemName("新增商户数");
        // Set as 17 and checked below as "17.0", the form in which Java prints a double.
        item.setActualValue(17);
        item.setTargetValue("20");
        item.setTargetComplete(0.85);
        item.setItemPerformanceValue(42.5);
        PerformanceItemDetailActivity page = AppRun.launch(PerformanceItemDetailActivity.class,
                PerformanceItemDetailActivity.createIntent(main, item, 1));
        AppRun.waitUntil("the prompt", () -> AppRun.visibleText(page).contains("接近达标，继续加油"));
        String text = AppRun.visibleText(page);
        // The activity title is expected to be the item's name.
        assertEquals("新增商户数", page.getTitle().toString());
        assertTrue(text, text.contains("17.0"));
        assertTrue(text, text.contains("20"));
        assertTrue(text, text.contains("0.85"));
        assertTrue(text, text.contains("42.5"));
    }
}
