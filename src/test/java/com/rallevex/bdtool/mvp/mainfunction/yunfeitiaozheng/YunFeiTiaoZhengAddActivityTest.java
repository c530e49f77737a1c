/*
 * Drives the freight adjustment add forms, starting from the list's add button, where a dialog
 * item chooses between merchant and big-customer forms. pick and search run a store search screen
 * and bring its choice back into the form through returnResult; rules() seeds freightRules rows
 * for the rule screens; fill and fillWhole type the form's numbers. Each test submits and reads
 * freightApprovals from the store, where bindType comes out as 1 for a merchant, 2 for a big
 * customer, and 3 or 4 for whole-order requests on merchants or on a big customer's stores. The
 * clash test adds a pending approval first, and the resent request must carry force and its
 * reason.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.flutter.freight.FlutterAddBigCustomerActivity;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** The add forms (merchant, big customer, agent, whole order) pick stores, show their rules and send the request; a clash needs a reason. */
@RunWith(RobolectricTestRunner.class)
public class YunFeiTiaoZhengAddActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 30);
        // Store 601 belongs to this account and is the store the merchant tests find by searching
        // 南街.
        CustomerArea.add(run.store, "suppliers", "supplierId", 601, "supplierName", "南街水果", "bdId", account.userId);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Each form field is a compound view whose EditText sits inside it under input_content, so the
     * text is set there.
     */
    private static void type(android.app.Activity screen, int inputView, String text) {
        ((EditText) screen.findViewById(inputView).findViewById(R.id.input_content)).setText(text);
    }

    /** Opens the list's add button; with a type (0 merchant, 1 big customer) picks it in the dialog. */
    private static <T extends android.app.Activity> T openAdd(int type, Class<T> form) {
        YunFeiTiaoZhengListActivity list = FunctionRun.open(FunctionRun.login(), "运费调整", YunFeiTiaoZhengListActivity.class);
        list.findViewById(R.id.view_yunfei_tiaozheng_add).performClick();
        // With a negative type no dialog item is clicked, and the follow below still expects the
        // form to have been started.
        if (type >= 0) {
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, type, type);
        }
        return AppRun.follow(list, form);
    }

    /** The search screen the form started, once a search for the word shows the expected text. */
    public static <T extends android.app.Activity> T search(android.app.Activity form, Class<T> type, String word, String expected) {
        T search = AppRun.follow(form, type);
        EditText keyword = search.findViewById(R.id.et_input_search);
        keyword.setText(word);
        // The keyword is submitted through the editor's search action, the same way a keyboard
        // search key would submit it.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.lv_supplier);
        // The wait needs at least one row and the expected text together, so an empty result times
        // out instead of passing.
        AppRun.waitUntil(expected, () -> found.getAdapter() != null && found.getAdapter().getCount() > 0 && AppRun.visibleText(search).contains(expected));
        return search;
    }

    /** Picks the named store through the form's add button and its search. */
    static void pick(android.app.Activity add, int button, Class<? extends android.app.Activity> type, String word, String name) {
        // The store shows up in the form only after returnResult hands the search screen's result
        // back, which is why the final wait reads the form's text.
        ApplyArea.click(add.findViewById(button));
        android.app.Activity search = search(add, type, word, name);
        CustomerArea.tap(search, name);
        ApplyArea.returnResult(search, add);
        AppRun.waitUntil("the row of " + name, () -> AppRun.visibleText(add).contains(name));
    }

    /** The rule screen a "查看规则" tap opens, once it shows this text. */
    static void seesRule(android.app.Activity form, String text) {
        // On failure, the assertion message carries the rule screen's whole visible text.
        CheckYunfeiRuleActivity rules = AppRun.follow(form, CheckYunfeiRuleActivity.class);
        assertTrue(AppRun.visibleText(rules), AppRun.visibleText(rules).contains(text));
    }

    /**
     * where is JSON for the keys a rule row matches on (supplierId, merchantId, cityId), and
     * details becomes that row's ruleDetails array.
     */
    private void rules(String where, String details) {
        JSONObject r = com.alibaba.fastjson.JSON.parseObject(where);
        r.put("ruleDetails", com.alibaba.fastjson.JSON.parseArray(details));
        run.store.table("freightRules").add(r);
    }

    /**
     * In the merchant test, deliverMax 5 lands in the first stored rule detail and
     * highQualityOrder 1.5 in the second, giving the two details that requestWithRulesIsStored
     * checks.
     */
    private void fill(YunFeiTiaoZhengAddActivity add) {
        type(add, R.id.iv_yunfei_add_effect_time, "2024-07-01");
        type(add, R.id.iv_yunfei_add_waybill_start_price, "6.5");
        type(add, R.id.iv_yunfei_add_waybill_deliver_max, "5");
        type(add, R.id.iv_yunfei_add_order_start_price, "7");
        type(add, R.id.iv_yunfei_add_order_high_quality, "1.5");
    }

    private YunFeiTiaoZhengAddActivity formWithMerchant() {
        YunFeiTiaoZhengAddActivity add = openAdd(0, YunFeiTiaoZhengAddActivity.class);
        pick(add, R.id.tv_add_supplier, YunfeiSupplierSearchActivity.class, "南街", "南街水果");
        fill(add);
        return add;
    }

    @Test
    public void requestWithRulesIsStored() {
        YunFeiTiaoZhengAddActivity add = formWithMerchant();
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        // Without a remark, submit is refused with a toast and no request reaches the approve/add
        // endpoint.
        assertEquals("请填写调整原因", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/dada/freight/approve/add").isEmpty());

        type(add, R.id.iv_yunfei_add_remark, "雨天补贴");
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        AppRun.waitUntil("the request to be sent", add::isFinishing);
        assertEquals("提交成功", AppRun.latestToastText());
        // Row 0 is the request just sent; its supplierInfo lists the picked store 601, and
        // bindType 1 marks a merchant request.
        JSONObject stored = run.store.table("freightApprovals").get(0);
        assertEquals(account.userId, stored.getIntValue("bdId"));
        assertEquals("2024-07-01", stored.getString("effectTime"));
        assertEquals(1, stored.getIntValue("bindType"));
        assertEquals(601L, stored.getJSONArray("supplierInfo").getJSONObject(0).getLongValue("supplierId"));
        assertEquals(2, stored.getJSONArray("ruleDetails").size());
        assertEquals(5f, stored.getJSONArray("ruleDetails").getJSONObject(0).getFloatValue("deliverMax"), 0.01);
        assertEquals(1.5f, stored.getJSONArray("ruleDetails").getJSONObject(1).getFloatValue("highQualityOrder"), 0.01);
    }

    @Test
    public void clashNeedsAReasonToForce() {
        // A status-0 approval for store 601 under bdId 99 is what the new request clashes with;
        // the dialog reports an approval already in progress.
        CustomerArea.add(run.store, "freightApprovals", "id", 1, "bdId", 99, "status", 0,
                "supplierInfo", com.alibaba.fastjson.JSON.parseArray("[{\"supplierId\":601}]"));
        YunFeiTiaoZhengAddActivity add = formWithMerchant();
        type(add, R.id.iv_yunfei_add_remark, "雨天补贴");
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        // The wait needs the latest dialog to be showing and to contain the tips content view,
        // which is the layout of the clash dialog.
        AppRun.waitUntil("the clash", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips_content) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.tv_dialog_tips_content)).getText().toString().contains("已有审批中"));
        // Still one row: the clash stops the first submit from storing anything.
        assertEquals(1, run.store.table("freightApprovals").size());

        ((com.rallevex.bdtool.view.form.InputCountView) dialog.findViewById(R.id.et_dialog_tips_input)).getInput().setText("老板同意");
        // Confirming with a reason resends the request with force 1 and the reason as forceDesc,
        // stored as a second row.
        ApplyArea.click(dialog.findViewById(R.id.bt_dialog_tips_positive));
        AppRun.waitUntil("the forced request", add::isFinishing);
        JSONObject stored = run.store.table("freightApprovals").get(1);
        assertEquals(1, stored.getIntValue("force"));
        assertEquals("老板同意", stored.getString("forceDesc"));
    }

    @Test
    public void merchantRulesAreShownAndFillTheForm() {
        // Two rule details for 601: the ruleType 1 detail has the title shown on the rule screen,
        // and its startPrice of 8.5, not the ruleType 2 detail's 6, is what the template puts into
        // the waybill start price.
        rules("{\"supplierId\":601}", "[{\"ruleType\":1,\"id\":11,\"title\":\"南街订单规则\",\"startPrice\":8.5},{\"ruleType\":2,\"id\":12,\"startPrice\":6}]");
        YunFeiTiaoZhengAddActivity add = openAdd(0, YunFeiTiaoZhengAddActivity.class);
        pick(add, R.id.tv_add_supplier, YunfeiSupplierSearchActivity.class, "南街", "南街水果");
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_rule));
        seesRule(add, "南街订单规则");
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_template));
        EditText start = add.findViewById(R.id.iv_yunfei_add_waybill_start_price).findViewById(R.id.input_content);
        // startsWith also accepts a formatted value such as 8.50.
        AppRun.waitUntil("the filled rule", () -> start.getText().toString().startsWith("8.5"));
    }

    @Test
    public void bigCustomerRequestNamesItsCities() {
        CustomerArea.add(run.store, "bigCustomers", "merchantId", 88, "merchantName", "连锁超市");
        // Big customer 88 has one store in each of two cities, and only city 2 has a rule row, so
        // the city dialog lists each city with its store count and the city-2 entry leads to that
        // rule.
        CustomerArea.add(run.store, "suppliers", "supplierId", 701, "supplierName", "连锁一店", "merchantId", 88, "cityId", 1, "cityName", "上海");
        CustomerArea.add(run.store, "suppliers", "supplierId", 702, "supplierName", "连锁二店", "merchantId", 88, "cityId", 2, "cityName", "杭州");
        rules("{\"merchantId\":88,\"cityId\":2}", "[{\"ruleType\":1,\"title\":\"杭州大客户规则\"}]");
        YunFeiTiaoZhengAddActivity add = openAdd(1, YunFeiTiaoZhengAddActivity.class);
        ApplyArea.click(add.findViewById(R.id.tv_add_supplier));
        android.app.Activity search = search(add, YunfeiDakehuSearchActivity.class, "88", "连锁超市");
        CustomerArea.tap(search, "连锁超市");
        ApplyArea.returnResult(search, add);
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_rule));
        // The rule button first asks for a city; tapping the city entry opens the rule screen for
        // city 2.
        FunctionRun.tapText(FunctionRun.latestDialog("杭州 (1)家商户"), "杭州 (1)家商户");
        seesRule(add, "杭州大客户规则");

        fill(add);
        type(add, R.id.iv_yunfei_add_remark, "大促");
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        // Choosing a city for the rule screen does not set the form's city, so submit is refused
        // until the city field is filled from its own dialog with 确定.
        assertEquals("请选择城市后提交", AppRun.latestToastText());
        add.findViewById(R.id.yunfei_add_dakehu_city).findViewById(R.id.input_content).performClick();
        View cities = FunctionRun.latestDialog("杭州 (1)家商户");
        FunctionRun.tapText(cities, "杭州 (1)家商户");
        FunctionRun.tapText(cities, "确定");
        AppRun.waitUntil("the city", () -> AppRun.visibleText(add).contains("杭州 (1)家商户"));
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        AppRun.waitUntil("the request to be sent", add::isFinishing);
        JSONObject stored = run.store.table("freightApprovals").get(0);
        assertEquals(88, stored.getIntValue("merchantId"));
        // cityIds is stored as JSON array text of the chosen city ids, here only 2.
        assertEquals("[2]", stored.getString("cityIds"));
        assertEquals(2, stored.getIntValue("bindType"));
    }

    @Test
    public void agentPicksOnlyOwnStoresByPhone() {
        // The account's bdLevel and its first role's roleId are both changed before login; with
        // them the test opens the form without a dialog pick and follows the phone search screen.
        account.bdLevel = 2977;
        account.roles.get(0).put("roleId", 2977);
        // Store 601 gets the phone and both rule flags, while store 602 shares the phone but has
        // bdId 99, so the search must leave it out.
        run.store.table("suppliers").get(0).fluentPut("supplierPhone", "13900000001").fluentPut("orderRuleFlag", true).fluentPut("billRuleFlag", true);
        CustomerArea.add(run.store, "suppliers", "supplierId", 602, "supplierName", "别家水果", "bdId", 99, "supplierPhone", "13900000001");
        YunFeiTiaoZhengAddActivity add = openAdd(-1, YunFeiTiaoZhengAddActivity.class);
        ApplyArea.click(add.findViewById(R.id.tv_add_supplier));
        android.app.Activity search = search(add, YunfeiDailishangSearchActivity.class, "13900000001", "南街水果");
        assertFalse(AppRun.visibleText(search).contains("别家水果"));
        CustomerArea.tap(search, "南街水果");
        ApplyArea.returnResult(search, add);
        fill(add);
        type(add, R.id.iv_yunfei_add_remark, "代理商调价");
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        AppRun.waitUntil("the request to be sent", add::isFinishing);
        assertEquals(601L, run.store.table("freightApprovals").get(0).getJSONArray("supplierInfo").getJSONObject(0).getLongValue("supplierId"));
    }

    /**
     * Start 0 and end -1 are typed exactly as given, and the addition of 1.5 comes back as the
     * first wholeFreightRuleDesc entry's addition.
     */
    private void fillWhole(ZhengDanTiaoZhengAddActivity add) {
        type(add, R.id.iv_zhengdan_effect_time, "2024-08-01");
        type(add, R.id.iv_zhengdan_start, "0");
        type(add, R.id.iv_zhengdan_end, "-1");
        type(add, R.id.iv_zhengdan_addition, "1.5");
        type(add, R.id.iv_zhengdan_remark, "整单加价");
    }

    @Test
    public void wholeOrderRequestForSeveralMerchants() {
        // newRules is seeded before the list opens, and openAdd with type 0 then follows the
        // whole-order form.
        CustomerArea.add(run.store, "freightSettings", "newRules", true);
        CustomerArea.add(run.store, "suppliers", "supplierId", 602, "supplierName", "北街花店", "bdId", account.userId);
        rules("{\"supplierId\":602}", "[{\"ruleType\":2,\"title\":\"北街运单规则\"}]");
        ZhengDanTiaoZhengAddActivity add = openAdd(0, ZhengDanTiaoZhengAddActivity.class);
        // Submitting with no store or big customer chosen is refused before any other check.
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        assertEquals("请至少选择一家商户或者大客户", AppRun.latestToastText());

        pick(add, R.id.tv_add_supplier, YunfeiSupplierSearchActivity.class, "南街", "南街水果");
        pick(add, R.id.tv_add_supplier, YunfeiSupplierSearchActivity.class, "北街", "北街花店");
        // tapBeside clicks the 查看规则 next to the named store's row, so each picked store has its
        // own rule link.
        CustomerArea.tapBeside(add, "北街花店", "查看规则");
        seesRule(add, "北街运单规则");
        fillWhole(add);
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        AppRun.waitUntil("the request to be sent", add::isFinishing);
        JSONObject stored = run.store.table("freightApprovals").get(0);
        assertEquals(3, stored.getIntValue("bindType"));
        assertEquals(1, stored.getIntValue("isWhole"));
        assertEquals(2, stored.getJSONArray("supplierInfo").size());
        assertEquals(1.5f, stored.getJSONArray("wholeFreightRuleDesc").getJSONObject(0).getFloatValue("addition"), 0.01);
    }

    @Test
    public void wholeOrderRequestForABigCustomersStores() {
        CustomerArea.add(run.store, "freightSettings", "newRules", true);
        CustomerArea.add(run.store, "bigCustomers", "merchantId", 88, "merchantName", "连锁超市");
        rules("{\"merchantId\":88,\"cityId\":2,\"supplierId\":702}", "[{\"ruleType\":1,\"title\":\"二店订单规则\"}]");
        ZhengDanTiaoZhengAddActivity add = openAdd(0, ZhengDanTiaoZhengAddActivity.class);
        ApplyArea.click(add.findViewById(R.id.tv_add_big_kehu));
        android.app.Activity search = search(add, YunfeiDakehuSearchActivity.class, "88", "连锁超市");
        CustomerArea.tap(search, "连锁超市");
        // Choosing the big customer opens a Flutter page for selecting its stores; the Dart side's
        // choice is played through sendCheckedSuppliers, carrying store 702 in city 2.
        FlutterAddBigCustomerActivity page = AppRun.follow(search, FlutterAddBigCustomerActivity.class);
        java.util.Map<String, Object> store = new java.util.HashMap<>();
        store.put("supplierId", 702);
        store.put("cargoType", 1);
        store.put("supplierName", "连锁二店");
        store.put("cityId", 2);
        java.util.Map<String, Object> args = new java.util.HashMap<>();
        args.put("merchantId", 88);
        args.put("merchantName", "连锁超市");
        args.put("checkedSuppliers", java.util.Collections.singletonList(store));
        ApplyArea.dart(page, FlutterChannel.freightChannel, "sendCheckedSuppliers", args);
        // Results return in the reverse order the screens opened: the page hands back to the
        // search, then the search hands back to the form.
        ApplyArea.returnResult(page, search);
        ApplyArea.returnResult(search, add);
        CustomerArea.tapBeside(add, "连锁二店", "查看规则");
        seesRule(add, "二店订单规则");
        fillWhole(add);
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        AppRun.waitUntil("the request to be sent", add::isFinishing);
        JSONObject stored = run.store.table("freightApprovals").get(0);
        // bindType 4 marks a whole-order request for a big customer's stores, and merchantId
        // records which big customer.
        assertEquals(4, stored.getIntValue("bindType"));
        assertEquals(88, stored.getIntValue("merchantId"));
    }
}
