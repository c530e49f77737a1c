/*
 * Drives the potential-creation form end to end on Robolectric. Rows are seeded into a fresh
 * AppRun store, the group-customer web page is opened, and the form is reached through the page's
 * "crm" JavaScript bridge rather than a native button. The helpers type, pick and search each fill
 * one compound input view, and picker activities hand their results back through
 * ApplyArea.returnResult. Validation is checked first, through toasts and the absence of a create
 * request, and the stored row is checked only after the form finishes. A second test opens an
 * existing record by id to check that edit mode fills its fields.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.WebViewActivity;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.groupsearch.GroupOrBrandSearchActivity;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.selectcity.SelectAllCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Store;

/** The CRM page's "add" opens the native form; a filled-in home-delivery potential is created for the BD. */
@RunWith(RobolectricTestRunner.class)
public class AddKaPotentialActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // The account is kept because the created record's bdId must equal its userId.
        account = FunctionRun.seedUser(run, 37);
        CustomerArea.add(run.store, "crmEntryTypes", "cityId", 1, "entryType", "2");
        // Group 71 and city 21 are the rows the pickers later find, and their ids are what the
        // stored record must carry.
        CustomerArea.add(run.store, "kaGroups", "id", 71, "groupName", "城东商贸集团", "status", 1);
        CustomerArea.add(run.store, "cities", "cityId", 21, "cityName", "杭州");
    }

    @After
    public void tearDown() {
        // Each test builds its own AppRun in setUp, so stopping it here keeps seeded and created
        // rows from reaching the next test.
        run.stop();
    }

    /**
     * Searches the view tree depth-first and returns the first WebView in child order, or null
     * when the tree holds none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView hit = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Writes into the input_content child of a compound input view and does not go through any
     * click handler on that field.
     */
    private static void type(Activity screen, int inputView, String text) {
        ((EditText) screen.findViewById(inputView).findViewById(R.id.input_content)).setText(text);
    }

    /**
     * Opens the field's option dialog and taps the option by its text. It then idles the main
     * looper so that work posted by the selection has run before the next step.
     */
    private static void pick(Activity screen, int inputView, String option) {
        ApplyArea.click(screen.findViewById(inputView).findViewById(R.id.input_content));
        FunctionRun.tapText(FunctionRun.latestDialog(option), option);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Opens the picker from a form field and submits a keyword with the IME search action. It
     * returns as soon as the search is fired, so callers must wait for the results themselves.
     */
    private static <T extends Activity> T search(Activity form, int inputView, Class<T> picker, int keywordId, String word) {
        ApplyArea.click(form.findViewById(inputView).findViewById(R.id.input_content));
        T screen = AppRun.follow(form, picker);
        EditText keyword = screen.findViewById(keywordId);
        keyword.setText(word);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }

    @Test
    public void potentialIsCreated() throws Exception {
        MainActivity main = FunctionRun.login();
        WebViewActivity page = FunctionRun.open(main, "集团客户管理", WebViewActivity.class);
        Object crm = shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("crm");
        // Invokes the bridge by reflection, as the page script would, with 0L. getMethod finds the
        // method only if its declared parameter is a primitive long; otherwise it throws
        // NoSuchMethodException.
        crm.getClass().getMethod("addBusiness", long.class).invoke(crm, 0L);
        AddKaPotentialActivity add = AppRun.follow(page, AddKaPotentialActivity.class);

        // Only the title is set, so submitting must stop at the first missing field with a toast
        // and send no create request.
        type(add, R.id.potentialTitleIpv, "城东生鲜到家");
        ApplyArea.click(add.findViewById(R.id.submitBtn));
        assertEquals("请选择连锁集团名称", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/group/business/create").isEmpty());

        GroupOrBrandSearchActivity groups = search(add, R.id.groupCustomerIpv, GroupOrBrandSearchActivity.class, R.id.et_input_search, "城东");
        ListView found = groups.findViewById(R.id.lv_supplier);
        // The adapter check comes first because the list has no adapter until the results arrive.
        AppRun.waitUntil("the group", () -> found.getAdapter() != null && AppRun.visibleText(groups).contains("城东商贸集团"));
        CustomerArea.tap(groups, "城东商贸集团");
        // Hands the picker's result back to the form in place of the activity-result round trip.
        ApplyArea.returnResult(groups, add);

        pick(add, R.id.businessTypeIpv, "到家");
        SelectAllCityActivity cities = search(add, R.id.ascriptionCityIpv, SelectAllCityActivity.class, R.id.et_select_city_search, "杭");
        AppRun.waitUntil("the city", () -> AppRun.visibleText(cities).contains("杭州"));
        CustomerArea.tap(cities, "杭州");
        ApplyArea.returnResult(cities, add);
        pick(add, R.id.cityTypeIpv, "二线城市");
        pick(add, R.id.ascriptionTypeIpv, "区域连锁");
        pick(add, R.id.enterpriseLevelIpv, "A级");
        type(add, R.id.annualOrderIpv, "1.5");
        type(add, R.id.countryStoreNumIpv, "120");
        type(add, R.id.cityStoreNumIpv, "30");
        pick(add, R.id.potentialLevelIpv, "B级");
        // The contact block is searched inside its own view, and its key-person choice repeats
        // pick's steps within this block.
        View contact = add.findViewById(R.id.multi_contacts_view);
        ((EditText) contact.findViewById(R.id.nameIpv).findViewById(R.id.input_content)).setText("周经理");
        ((EditText) contact.findViewById(R.id.positionIpv).findViewById(R.id.input_content)).setText("采购");
        ApplyArea.click(contact.findViewById(R.id.isKpIpv).findViewById(R.id.input_content));
        FunctionRun.tapText(FunctionRun.latestDialog("是"), "是");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) contact.findViewById(R.id.numberIpv).findViewById(R.id.input_content)).setText("13800001111");
        // Eleven digits is above Integer.MAX_VALUE (2147483647). The form must refuse it with a
        // toast, and the field is reset to 120 before the real submit.
        type(add, R.id.countryStoreNumIpv, "99999999999");
        ApplyArea.click(add.findViewById(R.id.submitBtn));
        assertEquals("数值格式错误", AppRun.latestToastText());
        type(add, R.id.countryStoreNumIpv, "120");
        ApplyArea.click(add.findViewById(R.id.submitBtn));

        // The form finishing is the signal that the create request succeeded.
        AppRun.waitUntil("the potential", add::isFinishing);
        // Index 0 is the new record, because setUp seeds no businessGroups rows.
        JSONObject stored = run.store.table("businessGroups").get(0);
        assertEquals(account.userId, stored.getIntValue("bdId"));
        assertEquals("城东生鲜到家", stored.getString("opportunityName"));
        assertEquals(71, stored.getIntValue("groupId"));
        assertEquals(2, stored.getIntValue("businessType"));
        assertEquals(21, stored.getIntValue("cityId"));
        assertEquals(2, stored.getIntValue("cityType"));
        assertEquals(2, stored.getIntValue("industryId"));
        // The stored count is 120, the corrected value, so the rejected eleven-digit entry did not
        // stick.
        assertEquals(120, stored.getIntValue("shopCountCountry"));
        assertEquals(3, stored.getIntValue("businessLevel"));
        assertEquals("13800001111", stored.getJSONArray("contactList").getJSONObject(0).getString("contactPhone"));
    }

    @Test
    public void potentialWithoutContactsOpensForEditing() {
        // Record 401 has no contactList, which is the case this test covers. Its reason text is
        // the marker the test waits on below.
        CustomerArea.add(run.store, "businessGroups", "id", 401, "bdId", account.userId, "opportunityName", "城西生鲜到家",
                "groupId", 71, "groupName", "城东商贸集团", "businessType", 2, "type", 1, "status", 1,
                "socialCodeInvalidType", 3, "socialCodeInvalidReason", "执照正在办理");
        FunctionRun.login();
        // Launching with the kaPotentialId extra, a long, opens the form in edit mode for that
        // record without going through the web page.
        AddKaPotentialActivity edit = AppRun.launch(AddKaPotentialActivity.class,
                new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), AddKaPotentialActivity.class)
                        .putExtra("kaPotentialId", 401L));

        // the record has no contacts; the fields after them are still filled in
        com.rallevex.bdtool.view.form.InputView reasonOther = edit.findViewById(R.id.ipvReplenishReasonOther);
        AppRun.waitUntil("the replenish reason", () -> "执照正在办理".equals(reasonOther.getText()));
        assertEquals("城西生鲜到家", ((com.rallevex.bdtool.view.form.InputView) edit.findViewById(R.id.potentialTitleIpv)).getText());
    }
}
