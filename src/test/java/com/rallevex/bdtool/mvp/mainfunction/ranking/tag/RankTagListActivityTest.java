/*
 * Checks the ranking screens. The tag list shows only the tags of category 1, and a tag's detail
 * orders suppliers by their value for yesterday. A value from three days earlier is seeded as
 * well, and the expected order holds only if that value is ignored.
 */
package com.rallevex.bdtool.mvp.mainfunction.ranking.tag;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.ranking.detail.RankDetailListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** "排行榜" lists the logistics ranking tags; a tag ranks the suppliers by yesterday's value, highest first. */
@RunWith(RobolectricTestRunner.class)
public class RankTagListActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        FunctionRun.seedUser(run, 9);
        // 86400000 ms is one day, so this is today's date minus one in the default time zone. The
        // next line goes three days back.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        String before = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 3 * 86400000L));
        ApplyArea.add(run.store, "rankTags", "categoryType", 1, "tagType", 1, "tagName", "完成单量", "tagUnit", "单");
        ApplyArea.add(run.store, "rankTags", "categoryType", 2, "tagType", 1, "tagName", "到家单量", "tagUnit", "单");
        ApplyArea.add(run.store, "suppliers", "supplierId", 301, "supplierName", "东门花店", "supplierAddress", "南湖1号");
        ApplyArea.add(run.store, "suppliers", "supplierId", 302, "supplierName", "西街餐厅", "supplierAddress", "北湖2号");
        // With yesterday's values of 12 and 30, supplier 302 must come first. Counting the older
        // 99 for supplier 301 would put 301 first, whether it stood alone or was summed to 111.
        ApplyArea.add(run.store, "rankValues", "categoryType", 1, "tagType", 1, "supplierId", 301, "day", yesterday, "value", 12);
        ApplyArea.add(run.store, "rankValues", "categoryType", 1, "tagType", 1, "supplierId", 302, "day", yesterday, "value", 30);
        ApplyArea.add(run.store, "rankValues", "categoryType", 1, "tagType", 1, "supplierId", 301, "day", before, "value", 99);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void tagRanksSuppliersHighestFirst() {
        RankTagListActivity tags = ApplyArea.open("排行榜", RankTagListActivity.class);
        ListView tagList = tags.findViewById(R.id.list);
        AppRun.waitUntil("the tags", () -> ApplyArea.rowsText(tagList).contains("完成单量"));
        // The category 2 tag must be absent, while the category 1 tag is listed.
        assertFalse(ApplyArea.rowsText(tagList).contains("到家单量"));
        ApplyArea.tapRow(tagList, 0);

        RankDetailListActivity ranks = AppRun.follow(tags, RankDetailListActivity.class);
        ListView rows = ranks.findViewById(R.id.lv_rank_detail_list);
        AppRun.waitUntil("the ranking", () -> ApplyArea.rowsText(rows).contains("东门花店"));
        String shown = ApplyArea.rowsText(rows);
        // The index order in the joined row text gives the display order, and the message argument
        // prints that text if the assertion fails.
        assertTrue(shown, shown.indexOf("西街餐厅") < shown.indexOf("东门花店"));
        // Values are shown with the tag's unit appended, so a value of 30 with unit "单" appears as
        // "30单".
        assertTrue(shown, shown.contains("30单") && shown.contains("12单"));
    }
}
