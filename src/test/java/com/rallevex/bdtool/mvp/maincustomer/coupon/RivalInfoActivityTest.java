/*
 * Robolectric tests for RivalInfoActivity, opened from the competitor module row on the customer
 * page. setUp seeds one supplier with a thirty-day distance average, module 29, two bidding types
 * (ids 1 and 7) and one coupon type, and grants photo permissions. pick selects a bidding type
 * from the latest androidx dialog. The photo steps tap a grid's last cell, choose the chooser's
 * second option, and feed a PNG written to the cache directory back as the result. The tests cover
 * a full save, clearing subsidy photos when the type changes, a saved photo that cannot be
 * downloaded, leaving before the backend answers, and the rule that a competitor must be picked.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.photo.PhotoRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.Store;

/** The customer's competitor info is added (competitor, fee rule and its screenshot) and then shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RivalInfoActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "distanceThirtyAvg", 3.2);
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 29, "moduleName", "竞争对手");
        CustomerArea.add(run.store, "biddingTypes", "id", 1, "name", "顺丰同城");
        // Id 7 is the type the saved record must carry after this name is picked.
        CustomerArea.add(run.store, "biddingTypes", "id", 7, "name", "其他");
        CustomerArea.add(run.store, "couponTypes", "id", 1, "name", "满减券");
        // Granted up front so a tap on a photo cell goes straight to the source chooser.
        PhotoRun.grantPhotoPermissions();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Opens 东门花店's customer page and taps its competitor entry. */
    private static CustomerDetailActivity tapCompetitorEntry() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        CustomerDetailActivity detail = AppRun.follow(main, CustomerDetailActivity.class);
        // The text awaited differs from the seeded moduleName, so the match relies on the page's
        // own label for the entry.
        AppRun.waitUntil("the competitor entry", () -> AppRun.visibleText(detail).contains("竞对信息"));
        // Module 29 is the only module seeded, so item_add_record_2 is its action.
        detail.findViewById(R.id.item_add_record_2).performClick();
        return detail;
    }

    private RivalInfoActivity openRivalInfo() {
        CustomerDetailActivity detail = tapCompetitorEntry();
        RivalInfoActivity form = AppRun.follow(detail, RivalInfoActivity.class);
        // The coupon types arrive with the form's lists, so a non-empty list means loading has
        // finished.
        AppRun.waitUntil("the competitor types", () -> !form.couponTypes.isEmpty());
        return form;
    }

    private static void pick(String name) {
        // The bidding-type chooser is an androidx AlertDialog; the photo chooser below is an
        // android.app one and is reached through ShadowAlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so an item's string form must equal the
            // name.
            if (name.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(items, i, i);
                AppRun.waitUntil("the pick", () -> true);
                return;
            }
        }
        throw new AssertionError("no choice " + name);
    }

    private static void addFreightRulePhoto(RivalInfoActivity form) throws Exception {
        RecyclerView rv = form.freightRulePhotoView.findViewById(R.id.rv);
        // A RecyclerView creates its cells only during layout, so each poll measures it at exactly
        // 480×400 and lays it out before counting children.
        AppRun.waitUntil("the add cell", () -> {
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 400);
            return rv.getChildCount() > 0;
        });
        // The last cell is the one that adds a photo.
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.iv_take_or_select_photo).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 is the option that starts an activity for result; that intent is read next.
        dialog.getListView().performItemClick(dialog.getListView(), 1, 1);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        // A 40×30 PNG written to the cache directory stands as the chosen picture.
        File picture = new File(form.getCacheDir(), "rule.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns RESULT_OK with the file URI as data, as a picker would.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // One file key means the picture was taken in and uploaded.
        AppRun.waitUntil("the photo", () -> form.freightRulePhotoView.getPhotoFileKeyList().size() == 1);
    }

    @Test
    public void addsCompetitorInfo() throws Exception {
        RivalInfoActivity form = openRivalInfo();
        assertTrue(AppRun.visibleText(form).contains("3.2"));
        form.findViewById(R.id.tv_rival_compare).performClick();
        pick("其他");
        ((EditText) form.findViewById(R.id.et_rival_freight_input)).setText("3公里内起步价8元");
        addFreightRulePhoto(form);
        ((EditText) form.findViewById(R.id.et_rival_freight_fee)).setText("9.5");
        ((EditText) form.findViewById(R.id.et_ordercount_input)).setText("40");
        form.findViewById(R.id.tv_rival_right).performClick();

        // The test waits until tv_rival_right shows a different label, which it takes to mean the
        // saved record is on screen.
        AppRun.waitUntil("the saved record shown", () -> "\u4fee\u6539".contentEquals(((android.widget.TextView) form.findViewById(R.id.tv_rival_right)).getText()));
        JSONObject saved = run.store.table("competitionInfos").get(0);
        assertEquals(501, saved.getIntValue("supplierId"));
        assertEquals(7, saved.getIntValue("biddingType"));
        assertEquals("3公里内起步价8元", saved.getString("biddingFreightRule"));
        // The picture field holds the URL the stub upload returned.
        assertTrue(saved.getString("biddingFreightRulePic").startsWith("http://upload.qiniu.com/"));
        assertEquals("其他", ((android.widget.TextView) form.findViewById(R.id.tv_rival_compare)).getText().toString());
        assertTrue(AppRun.visibleText(form).contains("9.5"));
    }

    @Test
    public void switchingToOtherCompetitorRemovesEverySubsidyPhoto() throws Exception {
        RivalInfoActivity form = openRivalInfo();
        form.findViewById(R.id.tv_rival_compare).performClick();
        // Picking type 1 allows subsidy photos to be added.
        pick("顺丰同城");
        RecyclerView rv = form.subsidyPhotoView.findViewById(R.id.rv);
        for (int n = 1; n <= 2; n++) {
            final int count = n;
            // Before photo n the grid has n cells, n − 1 photos plus the add cell: 1 cell for the
            // first photo, 2 for the second.
            AppRun.waitUntil("the add cell", () -> {
                rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 480, 400);
                return rv.getChildCount() == count;
            });
            rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.iv_take_or_select_photo).performClick();
            android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            dialog.getListView().performItemClick(dialog.getListView(), 1, 1);
            Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
            File picture = new File(form.getCacheDir(), "subsidy" + n + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // Widths of 41 and then 42 make the two PNG files differ.
                Bitmap.createBitmap(40 + n, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            AppRun.waitUntil("the photo", () -> form.subsidyPhotoView.getPhotoFileKeyList().size() == count);
        }

        form.findViewById(R.id.tv_rival_compare).performClick();
        pick("其他");
        // Switching to type 7 empties both the key list and the grid's adapter.
        assertEquals(0, form.subsidyPhotoView.getPhotoFileKeyList().size());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void savedPhotoThatCannotBeFetchedIsNotKeptForTheChange() {
        // The saved freight-rule picture points at a local port that cannot be reached, and the
        // subsidy picture is empty.
        CustomerArea.add(run.store, "competitionInfos", "id", 1, "supplierId", 501, "biddingType", 7,
                "biddingFreightRule", "3公里内起步价8元", "biddingFreightRulePic", "http://127.0.0.1:9/rule.jpg",
                "biddingDeliverFeeAvg", 9.5, "biddingSupplierSubsidyPic", "", "totalFinishOrder", 40);
        RivalInfoActivity form = openRivalInfo();
        // The failed download must leave no file key for the freight-rule photo.
        AppRun.waitUntil("the failed download", () -> form.freightRulePhotoView.getPhotoFileKeyList().isEmpty());
        form.findViewById(R.id.tv_rival_right).performClick();
        // The toast from the second tap is the one checked; the test name says the photo that
        // could not be fetched is not kept for the change.
        form.findViewById(R.id.tv_rival_right).performClick();
        assertEquals("\u8bf7\u81f3\u5c11\u4e0a\u4f20\u4e00\u5f20\u7ade\u5bf9\u8fd0\u8d39\u89c4\u5219\u622a\u56fe", AppRun.latestToastText());
    }

    @Test
    public void leavingBeforeTheAnswerOpensNothing() {
        CustomerDetailActivity detail = tapCompetitorEntry();
        // Leaves the customer page before the competition info request is answered.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        long leftAt = System.currentTimeMillis();
        // Waits for that request's answer and a further second, so any late start of the form
        // would already have happened.
        AppRun.waitUntil("the answer", () -> run.backend.answered("/v1/coupon/get/competition/info/supplier") == 1
                && System.currentTimeMillis() > leftAt + 1000);
        // Nothing was started after the page had finished.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void competitorMustBePicked() {
        RivalInfoActivity form = openRivalInfo();
        ((EditText) form.findViewById(R.id.et_rival_freight_input)).setText("3公里内起步价8元");
        form.findViewById(R.id.tv_rival_right).performClick();
        assertEquals("\u8bf7\u9009\u62e9\u5bf9\u6807\u7ade\u5bf9", AppRun.latestToastText());
        // Validation stops the save before any add request is sent.
        assertTrue(run.backend.requests("/v1/coupon/add/competition/info").isEmpty());
    }
}
