package com.rallevex.bdtool.mvp.mainfunction.auditonline.list;

import static com.rallevex.bdtool.mvp.mainfunction.ApplyArea.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.OnlineAuditDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/**
 * Job G6: "商户审核" lists a supplier waiting for its phone audit; each item needs a decision before the
 * audit is saved, and a passed audit leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineAuditListActivityTest {

    private AppRun run;
    private JSONObject audit;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run, 1);
        audit = ApplyArea.add(run.store, "supplierAudits", "supplierId", 701, "bdId", a.userId, "name", "南门鲜花",
                "phone", "13900000009", "address", "南门路9号", "lat", 31.2, "lng", 121.4, "isNew", true, "goField", false,
                "brandStatus", -1, "status", 0,
                "nameVer", JSON.parseObject("{\"nameId\":1,\"name\":\"南门鲜花\",\"refuseReason\":[]}"),
                "contactVer", JSON.parseObject("{\"contactId\":2,\"contactPhone\":\"13900000009\",\"cityName\":\"上海\","
                        + "\"address\":\"南门路9号\",\"lat\":31.2,\"lng\":121.4,\"refuseReason\":[]}"));
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Checks the item's "pass" button (a radio button: it has no click listener of its own). */
    private static void pass(OnlineAuditDetailActivity detail, String item) {
        View pass = detail.getSupportFragmentManager().findFragmentByTag(item).getView().findViewById(R.id.rb_pass);
        pass.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyItemPassedSavesTheAudit() {
        OnlineAuditListActivity list = ApplyArea.open("商户审核", OnlineAuditListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        AppRun.waitUntil("the pending audit", () -> ApplyArea.rowsText(rows).contains("南门鲜花"));
        ApplyArea.tapRow(rows, 0);

        OnlineAuditDetailActivity detail = AppRun.follow(list, OnlineAuditDetailActivity.class);
        AppRun.waitUntil("the audit items", () -> detail.getSupportFragmentManager().findFragmentByTag("contactVer") != null
                && detail.getSupportFragmentManager().findFragmentByTag("contactVer").getView() != null);
        pass(detail, "nameVer");
        // the contact is not judged yet: nothing is sent
        click(detail.findViewById(R.id.tv_save));
        assertEquals("请审核地址联系电话！", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/supplier/audit/submit").isEmpty());

        pass(detail, "contactVer");
        click(detail.findViewById(R.id.tv_save));
        AppRun.waitUntil("the audit saved", detail::isFinishing);
        assertEquals(1, audit.getIntValue("status"));
        assertEquals(10, audit.getJSONObject("results").getJSONObject("contactVer").getIntValue("pass"));

        ApplyArea.returnResult(detail, list);
        assertEquals(0, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }
}
