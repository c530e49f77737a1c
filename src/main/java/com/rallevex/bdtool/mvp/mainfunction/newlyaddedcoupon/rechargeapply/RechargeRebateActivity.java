/*
 * Collects a coupon-activity application from a form, checks it with the server, and submits it.
 * On submit, buildApplyBean validates every field in order and stops at the first problem with a
 * toast. A valid bean goes to check, which either submits at once or first shows the budget
 * deduction dialog and submits only on confirm. The suppliers field is shared by showSuppliers and
 * buildApplyBean and is replaced whenever the picker returns. Subclasses reuse the whole flow by
 * overriding applyType, pickType and needsOrderCountGoal. A successful submit sets RESULT_OK and
 * finishes.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.rechargeapply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.entity.coupon.CouponTopUpCheckBean;
import com.rallevex.bdtool.entity.coupon.RechargeCouponApplyBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng.YunfeiSupplierSearchActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Application for a recharge-rebate coupon activity: the suppliers, the activity's title, dates,
 * limit and remark, and one gear of coupons. The application is checked first; the budget it
 * deducts is shown, and confirming submits it.
 */
public class RechargeRebateActivity extends BaseToolbarActivity {

    /**
     * Subclass intent builders use the same key, so this onCreate reads their suppliers as well.
     */
    protected static final String EXTRA_SUPPLIERS = "extra_suppliers";

    /**
     * Application type of a recharge rebate; reversal orders use their own.
     */
    private static final int TYPE_RECHARGE = 1;

    /**
     * Null or empty means no supplier has been chosen yet; a picker result replaces the whole
     * list.
     */
    private ArrayList<SupplierInfoBean> suppliers;

    protected EditText titleEt;
    protected EditText startDateEt;
    protected EditText endDateEt;
    protected EditText limitEt;
    protected EditText descEt;
    protected EditText orderCountGoalEt;
    protected EditText gearMoneyEt;
    protected EditText couponNameEt;
    protected EditText couponValueEt;
    protected EditText couponCountEt;

    /**
     * This intent carries no suppliers, so the form starts with the add-supplier action shown.
     */
    public static Intent createIntent(Activity activity) {
        return new Intent(activity, RechargeRebateActivity.class);
    }

    public static Intent createIntent(Context context, ArrayList<SupplierInfoBean> suppliers) {
        Intent intent = new Intent(context, RechargeRebateActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SUPPLIERS, suppliers);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_recharge_rebate;
    }

    /**
     * The application type sent with the bean.
     */
    protected int applyType() {
        return TYPE_RECHARGE;
    }

    /**
     * The supplier picker's coupon type (2 recharge: several suppliers of one city).
     */
    protected int pickType() {
        // A hook that subclasses override to open the picker in another mode.
        return 2;
    }

    /**
     * Whether the form asks for an order-count goal.
     */
    protected boolean needsOrderCountGoal() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title follows the order-count hook, so a subclass that turns on the goal also gets
        // the reversal title.
        setTitle(needsOrderCountGoal() ? R.string.reversal_added_coupon : R.string.recharge_added_coupon);
        suppliers = getIntent().getParcelableArrayListExtra(EXTRA_SUPPLIERS);

        titleEt = (EditText) findViewById(R.id.et_title);
        startDateEt = (EditText) findViewById(R.id.et_start_date);
        endDateEt = (EditText) findViewById(R.id.et_end_date);
        limitEt = (EditText) findViewById(R.id.et_limit);
        descEt = (EditText) findViewById(R.id.et_desc);
        orderCountGoalEt = (EditText) findViewById(R.id.et_order_count_goal);
        gearMoneyEt = (EditText) findViewById(R.id.et_gear_money);
        couponNameEt = (EditText) findViewById(R.id.et_coupon_name);
        couponValueEt = (EditText) findViewById(R.id.et_coupon_value);
        couponCountEt = (EditText) findViewById(R.id.et_coupon_count);
        // When the row is hidden, buildApplyBean never reads it and sends an order-count goal of
        // 0.
        findViewById(R.id.ll_order_count_goal).setVisibility(needsOrderCountGoal() ? View.VISIBLE : View.GONE);

        if (suppliers != null && !suppliers.isEmpty()) {
            // Suppliers handed in by the caller are fixed; otherwise they are picked.
            showSuppliers();
            findViewById(R.id.tv_add_supplier).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_suppliers).setVisibility(View.GONE);
        }
        // The picker receives the current selection, or an empty list, so it can show what is
        // already chosen. Its result comes back through the callback passed with request code 17.
        findViewById(R.id.tv_add_supplier).setOnClickListener(v -> Utils.startActivityForResultCompat(this,
                YunfeiSupplierSearchActivity.createAddCouponIntent(this, pickType(), suppliers != null ? suppliers : new ArrayList<>()), 17,
                (requestCode, resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        // The picker's "supplierList" extra replaces the selection completely;
                        // nothing is merged.
                        suppliers = data.getParcelableArrayListExtra("supplierList");
                        showSuppliers();
                    }
                }));

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means validation failed and a toast was already shown, so no request is
                // sent.
                RechargeCouponApplyBean bean = buildApplyBean();
                if (bean != null) {
                    check(bean);
                }
            }
        });
    }

    /**
     * Joins names with the ideographic comma, for example "A、B". The view is also made visible,
     * because onCreate may have hidden it.
     */
    private void showSuppliers() {
        StringBuilder names = new StringBuilder();
        for (SupplierInfoBean supplier : suppliers) {
            if (names.length() > 0) names.append("、");
            names.append(supplier.getSupplierName());
        }
        TextView suppliersTv = (TextView) findViewById(R.id.tv_suppliers);
        suppliersTv.setText(names);
        suppliersTv.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the form, or shows what is missing and returns null.
     */
    protected RechargeCouponApplyBean buildApplyBean() {
        // Ids keep the order of the suppliers list.
        List<Long> supplierIds = new ArrayList<>();
        if (suppliers != null) {
            for (SupplierInfoBean supplier : suppliers) {
                supplierIds.add(supplier.getSupplierId());
            }
        }
        if (supplierIds.isEmpty()) {
            Toasts.shortToast(R.string.please_input_supplier_ids);
            return null;
        }
        if (TextUtils.isEmpty(text(titleEt))) {
            Toasts.shortToast(R.string.please_input_activity_title);
            return null;
        }
        // toInt gives -1 for blank or non-numeric text, so an empty date falls below 19700101 and
        // is rejected here.
        int startDate = toInt(startDateEt);
        int endDate = toInt(endDateEt);
        // Dates are typed as yyyyMMdd, e.g. 20240101.
        if (startDate < 19700101 || endDate < 19700101 || startDate > 99991231 || endDate > 99991231) {
            Toasts.shortToast(R.string.please_input_activity_date);
            return null;
        }
        // Equal dates pass, so a one-day activity is allowed.
        if (endDate < startDate) {
            Toasts.shortToast(R.string.end_date_before_start_date);
            return null;
        }
        int limit = toInt(limitEt);
        // Both an unparsable value (-1) and 0 fail here.
        if (limit <= 0) {
            Toasts.shortToast(R.string.please_input_activity_limit);
            return null;
        }
        // Stays 0 when the form has no order-count goal.
        int orderCountGoal = 0;
        if (needsOrderCountGoal()) {
            orderCountGoal = toInt(orderCountGoalEt);
            if (orderCountGoal <= 0) {
                Toasts.shortToast(R.string.please_input_order_count_goal);
                return null;
            }
        }
        double gearMoney = toDouble(gearMoneyEt);
        double couponValue = toDouble(couponValueEt);
        int couponCount = toInt(couponCountEt);
        // All four gear fields share one toast, so the message does not say which one is wrong.
        if (gearMoney <= 0 || TextUtils.isEmpty(text(couponNameEt)) || couponValue <= 0 || couponCount <= 0) {
            Toasts.shortToast(R.string.please_input_coupon_gear);
            return null;
        }

        RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO coupon = new RechargeCouponApplyBean.CouponActivityListDTO.CouponGearListDTO();
        coupon.setCouponName(text(couponNameEt));
        coupon.setCouponValue(couponValue);
        coupon.setCount(couponCount);
        // The coupon sum is value times count, for example 5.0 × 20 = 100.0, in double arithmetic.
        coupon.setSumMoney(couponValue * couponCount);
        RechargeCouponApplyBean.CouponActivityListDTO gear = new RechargeCouponApplyBean.CouponActivityListDTO();
        gear.setGearMoney(gearMoney);
        // Wrapped in an ArrayList so the bean holds a mutable list instead of the fixed-size
        // singleton list.
        gear.setCouponGearList(new ArrayList<>(Collections.singletonList(coupon)));
        // With exactly one coupon in the gear, the gear total equals that coupon's sum.
        gear.setTotalCost(couponValue * couponCount);

        RechargeCouponApplyBean bean = new RechargeCouponApplyBean();
        // Taken from the hook, so a subclass changes the type without changing this builder.
        bean.setType(applyType());
        bean.setSupplierIds(supplierIds);
        bean.setTitle(text(titleEt));
        bean.setStartDate(startDate);
        bean.setEndDate(endDate);
        bean.setLimit(limit);
        bean.setDesc(text(descEt));
        bean.setOrderCountGoal(orderCountGoal);
        bean.setCouponActivityList(new ArrayList<>(Collections.singletonList(gear)));
        return bean;
    }

    private void check(final RechargeCouponApplyBean bean) {
        // The whole bean is checked; the same bean object is later submitted unchanged.
        BdApi.getRestClientV1().checkCouponTopUpApplicationAudit(bean).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                CouponTopUpCheckBean checkBean = responseBody.getContentAs(CouponTopUpCheckBean.class);
                // With no check content, nothing is shown and the bean is submitted straight away.
                if (checkBean == null) {
                    submit(bean);
                    return;
                }
                // The dialog shows the city budget text and the per-supplier deductions. Only the
                // submit button's listener goes on to submit, so cancelling sends nothing.
                DialogUtils.showBudgetDeductionDialog(RechargeRebateActivity.this, getString(R.string.budget_deduction_detail),
                        checkBean.getCityActivityBudgetDesc(), checkBean.getCouponTopUpCheckList(), true, true,
                        getString(R.string.cancel), getString(R.string.submit), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submit(bean);
                            }
                        });
            }
        });
    }

    private void submit(RechargeCouponApplyBean bean) {
        // Only a business success closes the screen; otherwise the form stays open for another
        // try.
        BdApi.getRestClientV1().submitCouponTopUpApplication(bean).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                Toasts.shortToastSuccess(getString(R.string.apply_submitted));
                // The result is set before finish, so the caller sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    protected static String text(EditText editText) {
        // Trimming makes whitespace-only input count as empty.
        return editText.getText().toString().trim();
    }

    protected static int toInt(EditText editText) {
        try {
            // Any parse failure returns -1, and every caller treats a value of 0 or less, or an
            // out-of-range date, as invalid.
            return Integer.parseInt(text(editText));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected static double toDouble(EditText editText) {
        // Returns the same -1 on failure, which the gear checks reject as not positive.
        try {
            return Double.parseDouble(text(editText));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
