/*
 * Tests binding a brand to a main account. setUp seeds one brand owned by the seeded BD and one
 * enterprise with a licence photo. openBind walks from the main-account search to the bind screen
 * and waits for the licence image. One test submits and then checks the audit history; the other
 * finds the pair already under audit. The class runs on a screen 1200dp tall.
 */
package com.rallevex.bdtool.mvp.maincustomer.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.ckanka.BrandInfoBean;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;
import com.rallevex.bdtool.mvp.search.brand.SearchMainAccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** A brand and an unbound main account are put forward for audit, shown in the submit history, and not twice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BindBrandAndMainAccountActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        // The brand's bdId ties it to the logged-in BD, and its id 32 matches the BrandInfoBean
        // that openBind passes to the search.
        CustomerArea.add(run.store, "myBrands", "id", 32, "brand", "鲜花连锁", "bdId", bd.userId);
        CustomerArea.add(run.store, "enterprises", "enterpriseId", 5002, "enterpriseName", "城东物流", "address", "城东路2号",
                "businessLicensePhoto", "http://upload.qiniu.com/licence-5002.png");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The bind screen for 鲜花连锁 and 城东物流, reached from the brand page's main-account search. */
    private BindBrandAndMainAccountActivity openBind() {
        BrandInfoBean brand = new BrandInfoBean();
        brand.setId(32);
        brand.setBrand("鲜花连锁");
        // The intent a brand's info page (CustomerBrandInfoFragment) builds for "添加主账号".
        SearchMainAccountActivity search = AppRun.launch(SearchMainAccountActivity.class,
                SearchMainAccountActivity.createIntent(MainRun.login(), 101, 101, false, 1, brand));
        TodoArea.search(search, "城东");
        AppRun.waitUntil("the accounts", () -> AppRun.visibleText(search).contains("城东物流"));
        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "城东物流");
        // Tapping the account row starts the bind screen, and follow picks it up from the search
        // activity.
        BindBrandAndMainAccountActivity bind = AppRun.follow(search, BindBrandAndMainAccountActivity.class);
        // The licence is shown (and kept for the submit) only once its answer is in.
        AppRun.waitUntil("the licence", () -> ((android.widget.ImageView) bind.findViewById(R.id.ll_bind_brand_main_main_licence)).getDrawable() != null);
        return bind;
    }

    @Test
    public void pairIsPutForwardAndListedAsWaiting() {
        BindBrandAndMainAccountActivity bind = openBind();
        String shown = AppRun.visibleText(bind);
        // The screen text is the assertion message, so a failure prints everything shown; the
        // enterprise appears as ID: 5002.
        assertTrue(shown, shown.contains("鲜花连锁") && shown.contains("ID: 5002"));
        MainRun.click(bind.findViewById(R.id.bt_bind_brand_main_submit));
        FunctionRun.tapText(FunctionRun.latestDialog("您已提交成功"), "确认");
        assertTrue(bind.isFinishing());
        // The audit is read from the store rather than the screen, so this checks what the submit
        // request sent.
        JSONObject audit = run.store.table("brandMerchantAudits").get(0);
        assertEquals(32, audit.getIntValue("brandId"));
        assertEquals(5002, audit.getIntValue("merchantId"));
        assertEquals("http://upload.qiniu.com/licence-5002.png", audit.getString("businessLicensePhoto"));

        // A fresh bind screen built from the same intent leads to the history, because the first
        // screen has finished.
        BindBrandAndMainAccountActivity again = AppRun.launch(BindBrandAndMainAccountActivity.class,
                bind.getIntent());
        // The action bar's custom view opens the audit history.
        again.getSupportActionBar().getCustomView().performClick();
        BrandAuditHistoryActivity history = AppRun.follow(again, BrandAuditHistoryActivity.class);
        AppRun.waitUntil("the audit in the history", () -> AppRun.visibleText(history).contains("主账号: 城东物流"));
        assertTrue(AppRun.visibleText(history).contains("待审核"));
    }

    @Test
    public void pairAlreadyWaitingIsRefused() {
        // An audit for the same brand 32 and enterprise 5002 is stored before the screen opens, so
        // the submit finds the pair already present.
        CustomerArea.add(run.store, "brandMerchantAudits", "id", 1, "brandId", 32, "merchantId", 5002, "auditStatus", 1,
                "applyBdId", 1, "createTime", 0L);
        BindBrandAndMainAccountActivity bind = openBind();
        MainRun.click(bind.findViewById(R.id.bt_bind_brand_main_submit));
        AppRun.waitUntil("the answer", () -> "该品牌与主账号已在审核中".equals(AppRun.latestToastText()));
        // The refused submit adds no row, so the table still holds only the seeded audit.
        assertEquals(1, run.store.table("brandMerchantAudits").size());
    }
}
