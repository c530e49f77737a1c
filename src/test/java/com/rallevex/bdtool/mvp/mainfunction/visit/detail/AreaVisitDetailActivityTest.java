package com.rallevex.bdtool.mvp.mainfunction.visit.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;

import stubs.backend.Store;

/** Job F7: a region's station visit (nothing in the app starts this screen, so it opens by its intent). */
@RunWith(RobolectricTestRunner.class)
public class AreaVisitDetailActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = MainRun.seedUser(run);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void showsTheVisit() {
        CustomerArea.add(run.store, "regionVisits", "id", 41, "bdId", account.userId, "supplierId", 701,
                "supplierName", "城北落地配站", "supplierAdress", "城北路8号", "visitorAdress", "城北路10号",
                "visitType", "上门", "lockingProblem", "运力不足", "solution", "招募众包", "solutionDesc", "本周内补齐3人");
        MainRun.login();
        AreaVisitDetailActivity detail = AppRun.launch(AreaVisitDetailActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AreaVisitDetailActivity.class).putExtra("visitId", 41L));
        AppRun.waitUntil("the visit", () -> AppRun.visibleText(detail).contains("城北落地配站"));
        String text = AppRun.visibleText(detail);
        assertTrue(text, text.contains("ID: 701"));
        assertTrue(text, text.contains("拜访方式: 上门"));
        assertTrue(text, text.contains("锁定问题: 运力不足"));
        assertTrue(text, text.contains("解决方案描述: 本周内补齐3人"));
    }
}
