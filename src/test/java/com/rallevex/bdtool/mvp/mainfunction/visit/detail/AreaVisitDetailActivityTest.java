/*
 * Tests two visit detail screens. showsTheVisit seeds a regionVisits row, launches the region
 * detail by intent with visitId 41 and checks the labelled fields in its visible text.
 * visitListRowShowsAFollowersVisitOnly seeds a follower of the logged-in user, one visit by that
 * follower and one by an unrelated BD 99, then opens the merchant's visit list. Only the
 * follower's visit must open with its details; the other must give a not-found toast.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.detail.VisitListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;

import stubs.backend.Store;

/**
 * A region's station visit (nothing in the app starts this screen, so it opens by its intent); a
 * merchant's visit from its visit list (started by its intent, see VisitListActivityTest), a leader seeing a
 * follower's visit but not a stranger's.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaVisitDetailActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The logged-in user, who becomes the follower's leader in the second test.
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
        // The station's supplierId 701 is shown as its ID.
        assertTrue(text, text.contains("ID: 701"));
        assertTrue(text, text.contains("拜访方式: 上门"));
        assertTrue(text, text.contains("锁定问题: 运力不足"));
        assertTrue(text, text.contains("解决方案描述: 本周内补齐3人"));
    }

    @Test
    public void visitListRowShowsAFollowersVisitOnly() {
        Store.Account li = run.store.addUser("li@corp.example", "13800000002", "secret88", "李四");
        // Makes the seeded account the leader of the new user.
        CustomerArea.add(run.store, "bdLeaders", "bdId", li.userId, "leaderId", account.userId);
        CustomerArea.add(run.store, "visits", "id", 1, "shopId", 9001L, "shopName", "东门花店", "bdId", li.userId, "bdName", "李四",
                "visitTime", 1_760_000_000L, "visitResult", 1, "visitAim", "日常拜访", "visitName", "王老板",
                "visitPhone", "13900000009", "feedback", "愿意上新品");
        CustomerArea.add(run.store, "visits", "id", 2, "shopId", 9001L, "shopName", "东门花店", "bdId", 99, "bdName", "外区BD",
                "visitTime", 1_750_000_000L, "visitResult", 2, "visitAim", "回访", "feedback", "老板不在");
        // Both seeded visits belong to merchant 9001, the merchant passed to createIntent, so the
        // list should show two rows.
        VisitListActivity visits = AppRun.launch(VisitListActivity.class, VisitListActivity.createIntent(MainRun.login(), 1, 9001L, 0));
        android.widget.LinearLayout rows = visits.findViewById(R.id.ll_vertical_layout);
        AppRun.waitUntil("the visits", () -> rows.getChildCount() == 2);

        // Row 0 opens the follower's visit, and its detail shows the BD, the visitor and the
        // feedback.
        rows.getChildAt(0).performClick();
        VisitDetailActivity detail = AppRun.follow(visits, VisitDetailActivity.class);
        AppRun.waitUntil("the visit", () -> AppRun.visibleText(detail).contains("东门花店"));
        String text = AppRun.visibleText(detail);
        assertTrue(text, text.contains("拜访BD: 李四") && text.contains("拜访人: 王老板 13900000009"));
        assertTrue(text, text.contains("拜访结果: 成功") && text.contains("拜访反馈: 愿意上新品"));

        // Row 1 is BD 99's visit; the account does not lead BD 99, so the detail refuses it with a
        // toast.
        rows.getChildAt(1).performClick();
        VisitDetailActivity other = AppRun.follow(visits, VisitDetailActivity.class);
        AppRun.waitUntil("the refusal", () -> "拜访记录不存在".equals(AppRun.latestToastText()));
        // The refused visit's feedback must not appear on the detail screen.
        assertTrue(AppRun.visibleText(other), !AppRun.visibleText(other).contains("老板不在"));
    }
}
