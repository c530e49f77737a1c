/*
 * Covers proposing a store for a CKA brand from the customer tab's brand list. setUp seeds two
 * customer types, one brand, one own supplier and one store findable by search. openBindForm goes
 * from login through the type tabs to the brand's 关联商户 action, which both tests start from. The
 * first test picks a store through a search screen, adds an album photo, submits, checks the
 * stored audit row and finds it in the history. The second submits with no store and checks the
 * refusal and that nothing was sent.
 */
package com.rallevex.bdtool.mvp.maincustomer.nkacka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maintodo.TodoArea;
import com.rallevex.bdtool.mvp.search.nkacka.SearchKASupplierActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;

/** From the customer tab's CKA brands, a store is put forward for the brand with a proof photo and shows in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class KABindSupplierActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        Store.Account bd = MainRun.seedUser(run);
        // 我的物流 is the first type; its list shows 东门花店 when the tab opens, which openBindForm waits
        // for.
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        CustomerArea.add(run.store, "customerTypes", "typeName", "CKA品牌", "typeId", 2, "category", 1);
        // Brand 72 belongs to the BD; its id is what the stored audit must carry.
        CustomerArea.add(run.store, "brands", "brandId", 72, "brandName", "连锁乙", "brandType", 1, "bdId", bd.userId);
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300);
        // The store that a search for 乙连锁 finds, with id 6101.
        CustomerArea.add(run.store, "kaSuppliers", "brandSupplierId", 6101, "brandSupplierName", "乙连锁三店", "address", "文三路3号");
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The bind form of brand 连锁乙, opened from its row in the customer tab. */
    private KABindSupplierActivity openBindForm() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        // The first type's list answers before the brands are asked for, so it cannot replace them.
        AppRun.waitUntil("the customer types and their first list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "我的物流");
        CustomerArea.tap(main, "CKA品牌");
        AppRun.waitUntil("the brand list", () -> AppRun.visibleText(main).contains("连锁乙"));
        // The brand row's 关联商户 action opens the bind form.
        CustomerArea.tap(main, "关联商户");
        return AppRun.follow(main, KABindSupplierActivity.class);
    }

    @Test
    public void storeIsPutForwardWithPhotoAndListed() throws Exception {
        KABindSupplierActivity form = openBindForm();
        assertTrue(AppRun.visibleText(form).contains("连锁乙"));
        MainRun.click(form.findViewById(R.id.ll_select_supplier));
        SearchKASupplierActivity search = AppRun.follow(form, SearchKASupplierActivity.class);
        TodoArea.search(search, "乙连锁");
        AppRun.waitUntil("the stores", () -> AppRun.visibleText(search).contains("乙连锁三店"));
        TodoArea.tapRow(search.findViewById(R.id.lv_supplier), "乙连锁三店");
        // The search was started for a result; its result code and intent are handed back to the
        // form as the start-for-result answer.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // ID: 6101 on the form shows the picked store was taken in.
        AppRun.waitUntil("the picked store", () -> AppRun.visibleText(form).contains("ID: 6101"));
        addAlbumPhoto(form);

        MainRun.click(form.findViewById(R.id.bt_brand_submit));
        AppRun.waitUntil("the binding to be sent", form::isFinishing);
        assertEquals("提交成功", AppRun.latestToastText());
        // Expected: brand 72, store 6101 and exactly the one album photo.
        JSONObject audit = run.store.table("brandSupplierAudits").get(0);
        assertEquals(72, audit.getIntValue("brandId"));
        assertEquals(6101, audit.getIntValue("supplierId"));
        assertEquals(1, audit.getJSONArray("auditPics").size());

        // The submitted form is finishing, so a new form with the same intent is launched to reach
        // the history.
        KABindSupplierActivity again = AppRun.launch(KABindSupplierActivity.class, form.getIntent());
        // The action bar's custom view opens the binding history.
        again.getSupportActionBar().getCustomView().performClick();
        KABindHistoryActivity history = AppRun.follow(again, KABindHistoryActivity.class);
        AppRun.waitUntil("the binding in the history", () -> AppRun.visibleText(history).contains("商户: 乙连锁三店"));
        assertTrue(AppRun.visibleText(history).contains("品牌: 连锁乙"));
    }

    @Test
    public void submitWithoutStoreIsRefused() {
        KABindSupplierActivity form = openBindForm();
        MainRun.click(form.findViewById(R.id.bt_brand_submit));
        // Without a picked store the form refuses and the submit endpoint gets no request.
        assertEquals("请先选择关联商户", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/nckasupplier/submitBrandBindSupplier").isEmpty());
    }

    /** Taps the add cell, picks "相册" and answers the gallery with a picture file. */
    private static void addAlbumPhoto(KABindSupplierActivity form) throws Exception {
        // Photo grid whose last child is the add cell.
        RecyclerView rv = form.photoView.findViewById(R.id.rv);
        AppRun.waitUntil("the add cell", () -> rv.getChildCount() > 0);
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.iv_take_or_select_photo).performClick();
        // The tap opens a choice dialog whose item at position 1 is 相册.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        items.performItemClick(items, 1, 1);
        // The gallery intent is answered with a 40×30 PNG written to the cache directory, passed
        // as a file Uri.
        Intent gallery = shadowOf(form).getNextStartedActivity();
        java.io.File picture = new java.io.File(form.getCacheDir(), "proof.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // Two items: the added picture plus the add cell.
        AppRun.waitUntil("the photo", () -> rv.getAdapter().getItemCount() == 2);
    }
}
