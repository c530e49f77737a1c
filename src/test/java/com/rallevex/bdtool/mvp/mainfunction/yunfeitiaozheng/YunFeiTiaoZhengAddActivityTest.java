package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.mvp.main.MainActivity;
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

/** Job F11: a merchant's freight adjustment with its rules is sent through the @Url submit; a clash needs a reason. */
@RunWith(RobolectricTestRunner.class)
public class YunFeiTiaoZhengAddActivityTest {

    private AppRun run;
    private Store.Account account;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        account = FunctionRun.seedUser(run, 30);
        CustomerArea.add(run.store, "suppliers", "supplierId", 601, "supplierName", "南街水果", "bdId", account.userId);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static void type(android.app.Activity screen, int inputView, String text) {
        ((EditText) screen.findViewById(inputView).findViewById(R.id.input_content)).setText(text);
    }

    private YunFeiTiaoZhengAddActivity formWithMerchant() {
        MainActivity main = FunctionRun.login();
        YunFeiTiaoZhengListActivity list = FunctionRun.open(main, "运费调整", YunFeiTiaoZhengListActivity.class);
        list.findViewById(R.id.view_yunfei_tiaozheng_add).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        YunFeiTiaoZhengAddActivity add = AppRun.follow(list, YunFeiTiaoZhengAddActivity.class);

        ApplyArea.click(add.findViewById(R.id.tv_add_supplier));
        YunfeiSupplierSearchActivity search = AppRun.follow(add, YunfeiSupplierSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_input_search);
        keyword.setText("南街");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.lv_supplier);
        AppRun.waitUntil("the merchant", () -> found.getAdapter() != null && AppRun.visibleText(search).contains("南街水果"));
        CustomerArea.tap(search, "南街水果");
        ApplyArea.returnResult(search, add);
        AppRun.waitUntil("the merchant row", () -> AppRun.visibleText(add).contains("南街水果"));

        type(add, R.id.iv_yunfei_add_effect_time, "2024-07-01");
        type(add, R.id.iv_yunfei_add_waybill_start_price, "6.5");
        type(add, R.id.iv_yunfei_add_waybill_deliver_max, "5");
        type(add, R.id.iv_yunfei_add_order_start_price, "7");
        type(add, R.id.iv_yunfei_add_order_high_quality, "1.5");
        return add;
    }

    @Test
    public void requestWithRulesIsStored() {
        YunFeiTiaoZhengAddActivity add = formWithMerchant();
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        assertEquals("请填写调整原因", AppRun.latestToastText());
        assertTrue(run.backend.requests("/v1/dada/freight/approve/add").isEmpty());

        type(add, R.id.iv_yunfei_add_remark, "雨天补贴");
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        AppRun.waitUntil("the request to be sent", add::isFinishing);
        assertEquals("提交成功", AppRun.latestToastText());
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
        CustomerArea.add(run.store, "freightApprovals", "id", 1, "bdId", 99, "status", 0,
                "supplierInfo", com.alibaba.fastjson.JSON.parseArray("[{\"supplierId\":601}]"));
        YunFeiTiaoZhengAddActivity add = formWithMerchant();
        type(add, R.id.iv_yunfei_add_remark, "雨天补贴");
        ApplyArea.click(add.findViewById(R.id.yunfei_add_supplier_submit));
        AppRun.waitUntil("the clash", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_tips_content) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) dialog.findViewById(R.id.tv_dialog_tips_content)).getText().toString().contains("已有审批中"));
        assertEquals(1, run.store.table("freightApprovals").size());

        ((com.rallevex.bdtool.view.form.InputCountView) dialog.findViewById(R.id.et_dialog_tips_input)).getInput().setText("老板同意");
        ApplyArea.click(dialog.findViewById(R.id.bt_dialog_tips_positive));
        AppRun.waitUntil("the forced request", add::isFinishing);
        JSONObject stored = run.store.table("freightApprovals").get(1);
        assertEquals(1, stored.getIntValue("force"));
        assertEquals("老板同意", stored.getString("forceDesc"));
    }
}
