/*
 * Tests SearchMainAccountActivity in its two uses, each started through createIntent, against two
 * seeded enterprises: 5001, already bound to brand 31, and 5002, unbound. With action 0, the
 * search goes to the enterprise list endpoint, both matches show, and a row opens
 * CustomerDetailActivity. With action 1 and a brand, the search goes to the all-enterprises
 * endpoint and submit history is offered. A bound row then starts nothing, while an unbound row
 * starts the binding screen with both the account and the brand.
 */
package com.rallevex.bdtool.mvp.search.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.ckanka.BrandInfoBean;
import com.rallevex.bdtool.entity.ckanka.MainAccountInfoBean;
import com.rallevex.bdtool.mvp.maincustomer.brand.BindBrandAndMainAccountActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main-account search. From the main-account list (action 0) it searches nearby
 * accounts and a row opens the account; from a brand's page (action 1) it searches all accounts and
 * a row not yet bound to a brand opens the binding screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchMainAccountActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        TodoArea.addBd(run.store);
        // 5001 carries a brand name and bindBrand true; its row shows the brand, and in the
        // brand-page test tapping it must start nothing.
        TodoArea.add(run.store, "enterprises", "enterpriseId", 5001, "enterpriseName", "城东配送", "address", "城东路1号",
                "brandName", "鲜果连锁", "brandId", 31, "bindBrand", true);
        // 5002 has no brand fields; it is the unbound account both tests tap.
        TodoArea.add(run.store, "enterprises", "enterpriseId", 5002, "enterpriseName", "城东物流", "address", "城东路2号");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void mainAccountListSearchOpensTheAccount() {
        // The intent the main-account list (PrivateLogisticsListActivity, category 101) builds for its search icon.
        SearchMainAccountActivity search = AppRun.launch(SearchMainAccountActivity.class,
                SearchMainAccountActivity.createIntent(TodoArea.login(), 101, 101, true, 0, null));
        TodoArea.search(search, "城东");
        AppRun.waitUntil("the results", () -> AppRun.visibleText(search).contains("城东物流"));
        assertEquals(2, search.supplierAdapter.getCount());
        // Rows show the name, a main-account label, the id and the brand name, one per line.
        assertTrue(AppRun.visibleText(search), AppRun.visibleText(search).contains("城东配送\n主账号\nID: 5001\n品牌: 鲜果连锁"));
        // The keyword is sent unchanged as searchContent to the list endpoint.
        assertEquals("城东", run.backend.requests("/v1/open/enterprise/list").get(0).param("searchContent"));

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "城东物流");
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5002, detail.getLongExtra("customerId", 0));
    }

    @Test
    public void brandPageSearchBindsOnlyAnUnboundAccount() {
        BrandInfoBean brand = new BrandInfoBean();
        brand.setId(32);
        brand.setBrand("鲜花连锁");
        // The intent a brand's info page (CustomerBrandInfoFragment) builds.
        SearchMainAccountActivity search = AppRun.launch(SearchMainAccountActivity.class,
                SearchMainAccountActivity.createIntent(TodoArea.login(), 101, 101, false, 1, brand));
        TodoArea.search(search, "城东");
        AppRun.waitUntil("the results", () -> AppRun.visibleText(search).contains("城东物流"));
        // One request to the all-list endpoint shows that action 1 switched the search away from
        // /v1/open/enterprise/list.
        assertEquals(1, run.backend.requests("/v1/open/enterprise/all/list").size());
        assertTrue(AppRun.visibleText(search).contains("提交历史"));

        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "城东配送");
        // 5001 is already bound, so the tap starts no activity.
        assertNull(shadowOf(search).getNextStartedActivity());
        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "城东物流");
        Intent bind = shadowOf(search).getNextStartedActivity();
        assertEquals(BindBrandAndMainAccountActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(5002, ((MainAccountInfoBean) bind.getParcelableExtra("mainaccount")).getEnterpriseId());
        // The binding screen gets the tapped account and the brand from the intent, here 5002 and
        // 32.
        assertEquals(32, ((BrandInfoBean) bind.getParcelableExtra("brand")).getId());
    }
}
