/*
 * Robolectric tests take a BD user from the main screen through the supplier list and customer
 * detail page into CouponAddActivity, pick coupons on the Flutter coupon page, fill in the form
 * and submit it. setUp seeds a customer type, one supplier owned by the user, three customer
 * modules, a competition record, two purposes and a budget. openForm leaves the detail page in a
 * field so a test can go back to its record rows after the form finishes. The tests check per-item
 * coupon value, the gear total, the stored audit and the budget deduction, the record summary, and
 * the rule that a purpose must be chosen.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.rallevex.bdtool.AppRun;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.flutter.coupon.CouponFlutterActivity;
import com.rallevex.bdtool.mvp.main.MainActivity;
import com.rallevex.bdtool.mvp.main.MainRun;
import com.rallevex.bdtool.mvp.maincustomer.CustomerArea;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.viewmodel.CustomerActionViewModel;
import com.rallevex.bdtool.mvp.mainfunction.ApplyArea;
import com.rallevex.bdtool.mvp.mainfunction.FunctionRun;
import com.rallevex.bdtool.view.form.multiinputview.GearItemInputView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.Store;

/** A direct coupon is applied for from the customer's detail page and joins the coupon records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CouponAddActivityTest {

    private AppRun run;
    /**
     * Its userId links the supplier, the budget row and the stored audit's bdId.
     */
    private Store.Account bd;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        bd = MainRun.seedUser(run);
        CustomerArea.add(run.store, "customerTypes", "typeName", "我的物流", "typeId", 1, "category", 1);
        // Supplier 501 belongs to bd; its cityId 1 matches the budget row's city.
        CustomerArea.add(run.store, "suppliers", "supplierId", 501, "supplierName", "东门花店", "bdId", bd.userId,
                "supplierCategory", 1, "distance", 300, "cityId", 1, "canCoupon", true, "dadaDeliverFeeAvg", 12.5);
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 1, "moduleName", "基本信息");
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 27, "moduleName", "新增发券");
        CustomerArea.add(run.store, "customerModules", "customerType", 1, "moduleId", 28, "moduleName", "发券记录");
        // Supplier 501's competition record; the 9.5 fee is the before-subsidy figure
        // appliesForADirectCoupon expects on the form.
        CustomerArea.add(run.store, "competitionInfos", "id", 1, "supplierId", 501, "biddingType", 1,
                "biddingDeliverFeeAvg", 9.5, "biddingAfterDeliverFeeAvg", 8.0);
        CustomerArea.add(run.store, "couponPurposes", "id", 1, "name", "拉新");
        CustomerArea.add(run.store, "couponPurposes", "id", 2, "name", "促活");
        // The remaining budget starts at 1000 and is stored as a string; a 100.0 application
        // should leave 900.0.
        CustomerArea.add(run.store, "couponBudgets", "bdId", bd.userId, "cityId", 1, "cityName", "上海", "restAmount", "1000");
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Taps the action side of the customer page's record row titled so. */
    private static void tapRow(CustomerDetailActivity detail, String title) {
        // Checks every touchable under the module container; a row matches when the touchable is
        // item_add_record_2 and its parent's item_add_record_1 text equals the title.
        for (View touchable : detail.getWindow().getDecorView().findViewById(R.id.customer_module_container).getTouchables()) {
            View row = (View) touchable.getParent();
            View name = row.findViewById(R.id.item_add_record_1);
            if (touchable.getId() == R.id.item_add_record_2 && name instanceof android.widget.TextView
                    && title.contentEquals(((android.widget.TextView) name).getText())) {
                touchable.performClick();
                AppRun.waitUntil("the tap", () -> true);
                return;
            }
        }
        // Reached only when no row has that title.
        throw new AssertionError("no row " + title);
    }

    /**
     * Set by openForm and used later by appliesForADirectCoupon to open the records row.
     */
    private CustomerDetailActivity detail;

    private CouponAddActivity openForm() {
        MainActivity main = MainRun.login();
        main.findViewById(R.id.rb_nav_customer).performClick();
        // The supplier list loads asynchronously, so the test waits for the supplier's name before
        // tapping it.
        AppRun.waitUntil("the supplier list", () -> AppRun.visibleText(main).contains("东门花店"));
        CustomerArea.tap(main, "东门花店");
        detail = AppRun.follow(main, CustomerDetailActivity.class);
        AppRun.waitUntil("the coupon entry", () -> AppRun.visibleText(detail).contains("新增发券"));
        // The entry opens the form once the basic info has said the supplier may get coupons.
        AppRun.waitUntil("the basic info", () -> new ViewModelProvider(detail).get(CustomerActionViewModel.class).getNeedConfirm());
        tapRow(detail, "新增发券");
        CouponAddActivity form = AppRun.follow(detail, CouponAddActivity.class);
        // The form loads the supplier twice (by its id, then by its bean); each purpose answer clears
        // the purpose field, so both must be in before one is chosen.
        AppRun.waitUntil("the supplier's month info", () -> form.consultInfoLL.getVisibility() == View.VISIBLE
                && run.backend.answered("/v1/coupon/get/coupon/purpose") == 2
                && !form.couponPurposeTV.getOriginSelectBeans().isEmpty());
        return form;
    }

    private GearItemInputView firstCouponItem(CouponAddActivity form) {
        // The first child of the gear parent is the first gear; its multi_items_layout holds
        // GearItemInputView rows, and this takes the first.
        LinearLayout gear = (LinearLayout) form.mActivityGearInputView.getActivityItemParentViewGroup().getChildAt(0);
        LinearLayout items = gear.findViewById(R.id.multi_items_layout);
        return (GearItemInputView) items.getChildAt(0);
    }

    private void pickCoupon(CouponAddActivity form, GearItemInputView item) {
        // Rule 4 with a value of 5.0; 20 coupons of it make 100.0, the figure the tests expect.
        pickCoupon(form, item, 4, "满30减5", 5.0);
    }

    private void pickCoupon(CouponAddActivity form, GearItemInputView item, int ruleId, String name, double value) {
        // selectTypeTv opens the Flutter coupon page, and the harness follows the started
        // activity.
        item.findViewById(R.id.selectTypeTv).performClick();
        CouponFlutterActivity page = AppRun.follow(form, CouponFlutterActivity.class);
        Map<String, Object> coupon = new HashMap<>();
        coupon.put("ruleId", ruleId);
        coupon.put("couponName", name);
        coupon.put("couponType", 102);
        coupon.put("couponValue", value);
        coupon.put("upperValue", 0.0);
        coupon.put("couponInstruction", "满30元可用");
        // The map goes to the page as the "selectedCoupon" call on couponChannel; couponType and
        // upperValue are passed as they are.
        ApplyArea.dart(page, FlutterChannel.couponChannel, "selectedCoupon", coupon);
        // Delivers the page's result to the form, which fills in the item's coupon.
        ApplyArea.returnResult(page, form);
    }

    private static void choose(com.rallevex.bdtool.view.form.InputView input, String option) {
        // Opens the field's option dialog, taps the option's text, then waits until the field
        // shows that option.
        input.getInputEditView().performClick();
        FunctionRun.tapText(FunctionRun.latestDialog(option), option);
        AppRun.waitUntil("the choice", () -> option.equals(input.getText()));
    }

    @Test
    public void appliesForADirectCoupon() {
        CouponAddActivity form = openForm();
        // The 9.5 comes from the competition record seeded for supplier 501.
        assertTrue(AppRun.visibleText(form).contains("补贴前:  9.5元"));
        GearItemInputView item = firstCouponItem(form);
        pickCoupon(form, item);
        item.getInput1().setText("20");
        // Item value = count × coupon value: 20 × 5.0 = 100.0.
        assertEquals("100.0", item.getInput2Text());
        choose(form.couponPurposeTV, "促活");
        ((EditText) form.findViewById(R.id.couponExpectationEffectIpv).findViewById(R.id.input_content)).setText("30");
        ((EditText) form.findViewById(R.id.couponCommentIpv).findViewById(R.id.input_content)).setText("节前冲量");
        // tv_rival_right submits the application.
        form.findViewById(R.id.tv_rival_right).performClick();

        // Submission succeeded when the form is finishing.
        AppRun.waitUntil("the application", () -> form.isFinishing());
        JSONObject stored = run.store.table("couponAudits").get(0);
        assertEquals(501, stored.getIntValue("supplierId"));
        assertEquals(bd.userId, stored.getIntValue("bdId"));
        // The total equals the single item's value, 100.0.
        assertEquals(100.0, stored.getDoubleValue("totalAmount"), 0.001);
        assertEquals("促活", stored.getString("couponAimName"));
        assertEquals(30, stored.getIntValue("couponExpectationEffect"));
        assertEquals("节前冲量", stored.getString("comment"));
        assertEquals(4, stored.getJSONArray("couponInfos").getJSONObject(0).getIntValue("ruleId"));
        assertEquals(20, stored.getJSONArray("couponInfos").getJSONObject(0).getIntValue("couponCount"));
        // 1000 − 100.0 = 900.0 left in the budget.
        assertEquals(900.0, run.store.table("couponBudgets").get(0).getDoubleValue("restAmount"), 0.001);

        // Back on the detail page that openForm kept.
        tapRow(detail, "发券记录");
        CouponRecordListActivity records = AppRun.follow(detail, CouponRecordListActivity.class);
        AppRun.waitUntil("the records list", () -> AppRun.visibleText(records).contains("东门花店"));
        assertTrue(AppRun.visibleText(records).contains("待审批"));
        // The record line combines the coupon's name, its count and its total value.
        assertTrue(AppRun.visibleText(records), AppRun.visibleText(records).contains("满30减5，20张，价值100.0元"));
    }

    @Test
    public void couponValueIsExact() {
        CouponAddActivity form = openForm();
        GearItemInputView item = firstCouponItem(form);
        pickCoupon(form, item, 6, "满20减2.1", 2.1);
        item.getInput1().setText("3");
        // In double arithmetic 3 × 2.1 gives 6.300000000000001, so the expected "6.3" rules out
        // showing the raw product.
        assertEquals("6.3", item.getInput2Text());
    }

    @Test
    public void totalCountsItemsAfterAnEmptyOne() {
        CouponAddActivity form = openForm();
        // The first gear; the two adds below give it three items, at indices 0 to 2.
        LinearLayout gear = (LinearLayout) form.mActivityGearInputView.getActivityItemParentViewGroup().getChildAt(0);
        // An added item starts with an empty value; the one after it is filled.
        gear.findViewById(R.id.multi_item_add).performClick();
        gear.findViewById(R.id.multi_item_add).performClick();
        GearItemInputView third = (GearItemInputView) ((LinearLayout) gear.findViewById(R.id.multi_items_layout)).getChildAt(2);
        pickCoupon(form, third);
        third.getInput1().setText("20");
        // The gear total must still count the third item (20 × 5.0 = 100.0) even though the two
        // items before it have no value.
        assertEquals("100.0", ((android.widget.TextView) gear.findViewById(R.id.totalGearValueTv)).getText().toString());
    }

    @Test
    public void purposeMustBeChosen() {
        CouponAddActivity form = openForm();
        GearItemInputView item = firstCouponItem(form);
        pickCoupon(form, item);
        item.getInput1().setText("20");
        form.findViewById(R.id.tv_rival_right).performClick();
        // Submitting without a purpose gives this toast.
        assertEquals("请选择发券目的", AppRun.latestToastText());
        // No request reached the audit endpoint.
        assertTrue(run.backend.requests("/v1/coupon/add/coupon/application/audit").isEmpty());
    }
}
