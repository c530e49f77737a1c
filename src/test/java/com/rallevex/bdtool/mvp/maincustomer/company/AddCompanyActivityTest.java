/*
 * Tests adding a company prospect with an optional visit. setUp seeds a second user who follows
 * the logged-in BD, two staff sizes and one visit aim, grants location and storage permissions and
 * sets the stub.location system properties. tearDown clears those properties before stopping the
 * run. fillCompany launches the add screen, waits for the located form, fills name and phone, and
 * answers the size and address pickers by handing results back to the form. The tests then send
 * with a full visit, with no visit, or with feedback that is too short.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.visit.aim.ChooseUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A new company prospect is added with its phone and staff size, then the visit made there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddCompanyActivityTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        stubs.backend.Store.Account me = MainRun.seedUser(run);
        stubs.backend.Store.Account follower = run.store.addUser("wang@corp.example", "13800000005", "secret88", "王五");
        // The bdLeaders row puts the new user under the logged-in BD, which gives the
        // accompanying-BD chooser a row to pick.
        CustomerArea.add(run.store, "bdLeaders", "bdId", follower.userId, "leaderId", me.userId);
        CustomerArea.add(run.store, "companySizes", "name", "20-99人");
        CustomerArea.add(run.store, "companySizes", "name", "100人以上");
        CustomerArea.add(run.store, "companyAims", "id", 2, "name", "初次拜访");
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Where the device stands (the location stand-in's fix).
        System.setProperty("stub.location.lat", "31.2304");
        System.setProperty("stub.location.lng", "121.4737");
        System.setProperty("stub.location.city", "上海市");
        System.setProperty("stub.location.address", "上海市浦东新区世纪大道88号");
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so the four location keys are cleared after each test to
        // keep them from reaching later tests.
        for (String key : new String[]{"lat", "lng", "city", "address"}) {
            System.clearProperty("stub.location." + key);
        }
        run.stop();
    }

    /** The new-company form with name, phone, address and size filled the way the user fills them. */
    private AddCompanyActivity fillCompany() {
        MainRun.login();
        // CompanyListActivity, the screen that opens this one for a new company, is started by no class.
        AddCompanyActivity add = AppRun.launch(AddCompanyActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AddCompanyActivity.class));
        // A fix younger than 45 s is reused after a 2 s pause.
        AppRun.waitUntil("the located form", () -> {
            // Each poll moves the main looper's clock on by 500 ms, so the 2 s pause passes after
            // about four polls and the form appears.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            return add.findViewById(R.id.tv_commit).isShown();
        });
        ((EditText) add.findViewById(R.id.et_add_company_name)).setText("星海科技");
        ((EditText) add.findViewById(R.id.et_add_company_tel)).setText("021-5555 0101");

        add.findViewById(R.id.tv_add_company_size).performClick();
        // The test launches the size screen from the intent the form started and passes its result
        // back with receiveResult, because Robolectric neither runs started activities nor returns
        // their results by itself.
        Intent sizeIntent = shadowOf(add).getNextStartedActivity();
        ChooseCompanySizeActivity size = AppRun.launch(ChooseCompanySizeActivity.class, sizeIntent);
        AppRun.waitUntil("the sizes", () -> AppRun.visibleText(size).contains("100人以上"));
        CustomerArea.tap(size, "20-99人");
        shadowOf(add).receiveResult(sizeIntent, shadowOf(size).getResultCode(), shadowOf(size).getResultIntent());

        // The address picker answers with the tapped place's address.
        add.findViewById(R.id.tv_choose_company_address).performClick();
        Intent addressIntent = shadowOf(add).getNextStartedActivity();
        // The address screen is never launched; the test only checks that it was the one requested
        // and answers with an address extra.
        assertEquals(ChooseAddressActivity.class.getName(), addressIntent.getComponent().getClassName());
        shadowOf(add).receiveResult(addressIntent, Activity.RESULT_OK,
                new Intent().putExtra("address", "浦东新区世纪大道100号"));
        AppRun.waitUntil("the results", () -> true);
        return add;
    }

    @Test
    public void newCompanyIsSentWithPhoneAndSize() throws Exception {
        AddCompanyActivity add = fillCompany();
        add.findViewById(R.id.id_choose_visit_aim).performClick();
        Intent aimIntent = shadowOf(add).getNextStartedActivity();
        ChooseCompanyAimActivity aim = AppRun.launch(ChooseCompanyAimActivity.class, aimIntent);
        AppRun.waitUntil("the aims", () -> AppRun.visibleText(aim).contains("初次拜访"));
        CustomerArea.tap(aim, "初次拜访");
        shadowOf(add).receiveResult(aimIntent, shadowOf(aim).getResultCode(), shadowOf(aim).getResultIntent());
        add.findViewById(R.id.tv_choose_acompany_bd).performClick();
        // The accompanying-BD chooser is followed as a started activity, and ApplyArea hands its
        // selection back to the form.
        ChooseUserActivity users = AppRun.follow(add, ChooseUserActivity.class);
        ApplyArea.tapRow(users.findViewById(android.R.id.list), 0);
        ApplyArea.returnResult(users, add);
        add.findViewById(R.id.rb_success).performClick();
        ((EditText) add.findViewById(R.id.et_visit_target_position)).setText("行政经理");
        ((EditText) add.findViewById(R.id.et_visit_target_name)).setText("李娜");
        ((EditText) add.findViewById(R.id.et_visit_target_phone)).setText("13900000002");
        ((EditText) add.findViewById(R.id.et_visit_feedback)).setText("公司有同城配送需求，约定下周再谈");
        addAlbumPhoto(add);
        // With the visit filled in, one album photo included, the commit button must be enabled.
        assertTrue(add.findViewById(R.id.tv_commit).isEnabled());

        add.findViewById(R.id.tv_commit).performClick();
        // The visit points at the company through its supplierId, so the company row is read first
        // and the visit only after the form finishes.
        AppRun.waitUntil("the new company", () -> !run.store.table("companies").isEmpty());
        com.alibaba.fastjson.JSONObject company = run.store.table("companies").get(0);
        assertEquals("星海科技", company.getString("companyName"));
        assertEquals("021-5555 0101", company.getString("companyPhone"));
        assertEquals("20-99人", company.getString("staffNum"));
        assertEquals("浦东新区世纪大道100号", company.getString("companyAddress"));
        AppRun.waitUntil("the visit stored", add::isFinishing);
        com.alibaba.fastjson.JSONObject visit = run.store.table("visits").get(0);
        assertEquals(company.getLongValue("supplierId"), visit.getLongValue("shopId"));
        assertEquals("初次拜访", visit.getString("visitAim"));
        assertEquals("王五", visit.getString("followBdName"));
        assertEquals("李娜", visit.getString("visitName"));
        // One album photo was added, so the visit carries one inspect photo.
        assertEquals(1, visit.getJSONArray("inspectPhotos").size());
    }

    @Test
    public void newCompanyIsSentWithoutAVisit() {
        AddCompanyActivity add = fillCompany();
        add.findViewById(R.id.tv_commit).performClick();
        AppRun.waitUntil("the new company", () -> !run.store.table("companies").isEmpty());
        assertEquals("星海科技", run.store.table("companies").get(0).getString("companyName"));
        AppRun.waitUntil("the page closed", add::isFinishing);
        // With no visit fields filled, only the company is stored and the visits table stays
        // empty.
        assertTrue(run.store.table("visits").isEmpty());
    }

    /** Taps the add cell, picks "相册" and answers the gallery with a picture file. */
    private void addAlbumPhoto(AddCompanyActivity add) throws Exception {
        androidx.recyclerview.widget.RecyclerView rv = add.findViewById(R.id.rv);
        AppRun.waitUntil("the add cell", () -> rv.getChildCount() > 0);
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.iv_take_or_select_photo).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListView items = dialog.getListView();
        // Position 1 is the chooser's second row, and the request it starts must be
        // ACTION_GET_CONTENT.
        items.performItemClick(items, 1, 1);
        Intent gallery = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picture is written to the activity's cache dir and answered as a file uri in the
        // result's data.
        java.io.File picture = new java.io.File(add.getCacheDir(), "shop.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // Two items mean the new photo plus the add cell.
        AppRun.waitUntil("the photo", () -> rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void shortFeedbackIsRefusedAndNothingIsSent() {
        AddCompanyActivity add = fillCompany();
        assertTrue(add.findViewById(R.id.tv_commit).isEnabled());
        ((EditText) add.findViewById(R.id.et_visit_feedback)).setText("太短了");
        add.findViewById(R.id.tv_commit).performClick();
        assertEquals("拜访反馈至少需要输入10个字！", AppRun.latestToastText());
        // An empty request list for the add-company path means the request was never sent.
        assertTrue(run.backend.requests("/v1/supplier/add/company").isEmpty());
    }
}
