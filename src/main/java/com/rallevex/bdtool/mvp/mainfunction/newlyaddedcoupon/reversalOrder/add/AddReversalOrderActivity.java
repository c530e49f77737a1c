package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rallevex.bdtool.entity.SupplierInfoBean;
import com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.rechargeapply.RechargeRebateActivity;

import java.util.ArrayList;

/**
 * Application for a reversal-order (order-count rebate) coupon activity: the recharge-rebate form
 * with an order-count goal, sent as its own application type.
 */
public class AddReversalOrderActivity extends RechargeRebateActivity {

    /**
     * Application type of a reversal order.
     */
    private static final int TYPE_REVERSAL = 2;

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, AddReversalOrderActivity.class);
    }

    public static Intent createIntent(Context context, ArrayList<SupplierInfoBean> suppliers) {
        Intent intent = new Intent(context, AddReversalOrderActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SUPPLIERS, suppliers);
        return intent;
    }

    @Override
    protected int applyType() {
        return TYPE_REVERSAL;
    }

    /**
     * A reversal picks suppliers with no activity in the coming week (picker type 3).
     */
    @Override
    protected int pickType() {
        return 3;
    }

    @Override
    protected boolean needsOrderCountGoal() {
        return true;
    }
}
