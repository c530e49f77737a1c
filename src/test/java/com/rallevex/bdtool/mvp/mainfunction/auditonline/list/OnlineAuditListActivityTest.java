/*
 * Exercises the phone audit of one pending supplier on the test backend with a set location. The
 * detail shows one fragment per audit item, tagged nameVer and contactVer. Saving is refused until
 * each item is judged, and a pass of both stores status 1 and empties the list. Other tests cover
 * the over-distance save of a field audit about a kilometre from the shop, the list search by
 * phone, and the repeat-supplier and map pages. Location and system properties are reset in
 * tearDown.
 */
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
import com.rallevex.bdtool.mvp.mainfunction.auditonline.OnlineAuditMapActivity;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.NewRepeatedSupplierActivity;
import com.rallevex.bdtool.mvp.mainfunction.auditonline.detail.OnlineAuditDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/**
 * "商户审核" lists a supplier waiting for its phone audit; each item needs a decision before the
 * audit is saved, and a passed audit leaves the list. The list's search finds an audit by the field chosen; the
 * detail shows the suspected repeat suppliers and the contact address on a map.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineAuditListActivityTest {

    private AppRun run;
    private JSONObject audit;

    @Before
    public void setUp() throws Exception {
        // The test backend, stopped in tearDown.
        run = new AppRun();
        Store.Account a = FunctionRun.seedUser(run, 1);
        // goField starts false; the over-distance test sets it before opening the list. Both items
        // start with empty refuseReason lists.
        audit = ApplyArea.add(run.store, "supplierAudits", "supplierId", 701, "bdId", a.userId, "name", "南门鲜花",
                "phone", "13900000009", "address", "南门路9号", "lat", 31.2, "lng", 121.4, "isNew", true, "goField", false,
                "brandStatus", -1, "status", 0,
                "nameVer", JSON.parseObject("{\"nameId\":1,\"name\":\"南门鲜花\",\"refuseReason\":[]}"),
                "contactVer", JSON.parseObject("{\"contactId\":2,\"contactPhone\":\"13900000009\",\"cityName\":\"上海\","
                        + "\"address\":\"南门路9号\",\"lat\":31.2,\"lng\":121.4,\"refuseReason\":[]}"));
    }

    /**
     * Taps the first row and waits until the contactVer fragment has a view, since pass() reaches
     * each item by its fragment tag.
     */
    private static OnlineAuditDetailActivity openDetail(android.app.Activity from, ListView rows) {
        ApplyArea.tapRow(rows, 0);
        OnlineAuditDetailActivity detail = AppRun.follow(from, OnlineAuditDetailActivity.class);
        AppRun.waitUntil("the audit items", () -> detail.getSupportFragmentManager().findFragmentByTag("contactVer") != null
                && detail.getSupportFragmentManager().findFragmentByTag("contactVer").getView() != null);
        return detail;
    }

    /** Located at lat/lng in district 310101, opens the list and the pending audit 南门鲜花. */
    private static OnlineAuditDetailActivity openPendingAuditAt(double lat, double lng) {
        ApplyArea.locateAt(lat, lng);
        // These properties give the located position district 310101 and city 021.
        System.setProperty("stub.location.adCode", "310101");
        System.setProperty("stub.location.cityCode", "021");
        OnlineAuditListActivity list = ApplyArea.open("商户审核", OnlineAuditListActivity.class);
        // The location service runs after the list opens, so the list gets the set position before
        // the pending audit is awaited.
        ApplyArea.runLocationService();
        ListView rows = list.findViewById(R.id.list);
        AppRun.waitUntil("the pending audit", () -> ApplyArea.rowsText(rows).contains("南门鲜花"));
        return openDetail(list, rows);
    }

    @After
    public void tearDown() {
        // The location and the system properties are global to the JVM, so they are cleared before
        // the next test.
        ApplyArea.locateAt(null, null);
        System.clearProperty("stub.location.adCode");
        System.clearProperty("stub.location.cityCode");
        run.stop();
    }

    /** Checks the item's "pass" button (a radio button: it has no click listener of its own). */
    private static void pass(OnlineAuditDetailActivity detail, String item) {
        View pass = detail.getSupportFragmentManager().findFragmentByTag(item).getView().findViewById(R.id.rb_pass);
        pass.performClick();
        // Idling the main looper runs the work the click posted, so the choice is recorded before
        // save is tapped.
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
        // Only the name is passed at first.
        pass(detail, "nameVer");
        // the contact is not judged yet: nothing is sent
        click(detail.findViewById(R.id.tv_save));
        assertEquals("请审核地址联系电话！", AppRun.latestToastText());
        // No request to the submit endpoint shows the save was refused before any call.
        assertTrue(run.backend.requests("/v1/supplier/audit/submit").isEmpty());

        pass(detail, "contactVer");
        click(detail.findViewById(R.id.tv_save));
        AppRun.waitUntil("the audit saved", detail::isFinishing);
        assertEquals(1, audit.getIntValue("status"));
        // Each item's decision is stored under results; a passed contactVer is stored as 10.
        assertEquals(10, audit.getJSONObject("results").getJSONObject("contactVer").getIntValue("pass"));

        ApplyArea.returnResult(detail, list);
        // The adapter count includes header and footer views, so they are subtracted; 0 data rows
        // means the passed audit left the list.
        assertEquals(0, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    @Test
    public void fieldAuditFarFromTheShopIsSavedAsOverDistance() {
        // Set before the list opens, so the loaded audit carries goField true.
        audit.put("goField", true);
        // 0.01° of latitude north of the shop at 31.2, about 1.1 km away.
        OnlineAuditDetailActivity detail = openPendingAuditAt(31.21, 121.4);
        pass(detail, "nameVer");
        pass(detail, "contactVer");
        // the first save only warns (too far, no photo with the shop front); the user acknowledges and saves again
        click(detail.findViewById(R.id.tv_save));
        // Each warning still showing is dismissed with 知道了; closed ones are skipped.
        for (android.app.Dialog warning : ShadowDialog.getShownDialogs()) {
            if (warning.isShowing()) {
                FunctionRun.tapText(warning.getWindow().getDecorView(), "知道了");
            }
        }
        // The second save goes through and marks the audit isOverDistance 1.
        click(detail.findViewById(R.id.tv_save));
        AppRun.waitUntil("the audit saved", detail::isFinishing);
        assertEquals(1, audit.getIntValue("isOverDistance"));
    }

    @Test
    public void searchFindsAnAuditByTheFieldChosen() {
        // A second pending audit of the same BD, with another name and phone, for the search to
        // single out.
        ApplyArea.add(run.store, "supplierAudits", "supplierId", 702, "bdId", audit.getIntValue("bdId"), "name", "北门鲜花",
                "phone", "13900000019", "status", 0);
        OnlineAuditListActivity list = ApplyArea.open("商户审核", OnlineAuditListActivity.class);
        // The toolbar's custom view leads to the search screen.
        click(list.getSupportActionBar().getCustomView());
        OnlineAuditSearchActivity search = AppRun.follow(list, OnlineAuditSearchActivity.class);
        // An empty search is refused with a toast.
        click(search.findViewById(R.id.btn_search));
        assertEquals("请输入搜索内容", AppRun.latestToastText());

        ((android.widget.Spinner) search.findViewById(R.id.spinner_search_type)).setSelection(1);
        ((android.widget.EditText) search.findViewById(R.id.et_search_content)).setText("13900000019");
        click(search.findViewById(R.id.btn_search));
        ListView rows = search.findViewById(R.id.lv_online_audit);
        AppRun.waitUntil("the audit found", () -> ApplyArea.rowsText(rows).contains("北门鲜花"));
        java.util.List<stubs.backend.Req> asked = run.backend.requests("/v1/supplier/audit/list");
        // Spinner position 1 is sent as searchType "2", read from the latest list request.
        assertEquals("2", asked.get(asked.size() - 1).param("searchType"));
        // 南门鲜花 has another phone, so it must not match.
        assertTrue(!ApplyArea.rowsText(rows).contains("南门鲜花"));
        ApplyArea.tapRow(rows, 0);
        // Tapping the found row must open its detail.
        AppRun.follow(search, OnlineAuditDetailActivity.class);
    }

    @Test
    public void detailShowsRepeatSuppliersAndTheAddressMap() {
        // A supplier with the audit's phone but another address, which the detail reports as a
        // suspected repeat.
        ApplyArea.add(run.store, "suppliers", "supplierId", 9001, "supplierName", "南门花铺", "supplierPhone", "13900000009",
                "supplierAddress", "南门路11号");
        // Located a few tens of metres from the shop.
        OnlineAuditDetailActivity detail = openPendingAuditAt(31.2005, 121.4005);
        click(detail.findViewById(R.id.tv_repeat_tips));
        NewRepeatedSupplierActivity repeats = AppRun.follow(detail, NewRepeatedSupplierActivity.class);
        assertTrue(AppRun.visibleText(repeats).contains("南门路11号"));

        // The map link sits in the contactVer fragment and is found by its text.
        FunctionRun.tapText(detail.getSupportFragmentManager().findFragmentByTag("contactVer").getView(), "查看地图");
        OnlineAuditMapActivity map = AppRun.follow(detail, OnlineAuditMapActivity.class);
        // The map page is titled with the contact address.
        assertEquals("南门路9号", map.getTitle().toString());
        // The AMap instance is read from the activity's private field map; two markers must be on
        // screen.
        com.amap.api.maps.AMap aMap = org.robolectric.util.ReflectionHelpers.getField(map, "map");
        assertEquals(2, aMap.getMapScreenMarkers().size());
    }
}
