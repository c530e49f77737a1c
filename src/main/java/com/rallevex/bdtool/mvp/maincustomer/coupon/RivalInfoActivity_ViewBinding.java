/*
 * Binds the rival-info screen's views to the fields of a RivalInfoActivity, and later clears them.
 * The constructor lets the base binding do its share first. It then looks up each view by id and
 * expected class and stores it on the activity. unbind reverses this: it nulls every field it set
 * and hands off to the base class last. Construction and unbind pair up once only, because a
 * second unbind finds no target and throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class RivalInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set by the constructor and nulled by the first unbind, so a null here means the bindings are
     * already cleared.
     */
    private RivalInfoActivity target;

    @UiThread
    public RivalInfoActivity_ViewBinding(RivalInfoActivity target, View source) {
        // The base binding runs before this screen's lookups, so inherited fields are bound first.
        super(target, source);

        this.target = target;

        // Every lookup is required. A missing id, or a view of another class, fails at once with
        // the quoted field name in the message instead of leaving a null field to crash later.
        target.tvRivalTips = Utils.findRequiredViewAsType(source, R.id.tv_rival_tips, "field 'tvRivalTips'", TextView.class);
        target.tvRivalCompare = Utils.findRequiredViewAsType(source, R.id.tv_rival_compare, "field 'tvRivalCompare'", TextView.class);
        target.etRivalFreightInput = Utils.findRequiredViewAsType(source, R.id.et_rival_freight_input, "field 'etRivalFreightInput'", EditText.class);
        target.etRivalFreightFee = Utils.findRequiredViewAsType(source, R.id.et_rival_freight_fee, "field 'etRivalFreightFee'", EditText.class);
        target.tvRivalCouponType = Utils.findRequiredViewAsType(source, R.id.tv_rival_coupon_type, "field 'tvRivalCouponType'", TextView.class);
        target.tvDiscountPrefix = Utils.findRequiredViewAsType(source, R.id.tv_discount_prefix, "field 'tvDiscountPrefix'", TextView.class);
        target.etDiscountInput = Utils.findRequiredViewAsType(source, R.id.et_discount_input, "field 'etDiscountInput'", EditText.class);
        target.tvDiscountSuffix = Utils.findRequiredViewAsType(source, R.id.tv_discount_suffix, "field 'tvDiscountSuffix'", TextView.class);
        target.etSubsidyInput = Utils.findRequiredViewAsType(source, R.id.et_subsidy_input, "field 'etSubsidyInput'", EditText.class);
        target.etOrdercountInput = Utils.findRequiredViewAsType(source, R.id.et_ordercount_input, "field 'etOrdercountInput'", EditText.class);
        target.tvOrderAfterFee = Utils.findRequiredViewAsType(source, R.id.tv_order_after_fee, "field 'tvOrderAfterFee'", TextView.class);
        target.tvRivalLeft = Utils.findRequiredViewAsType(source, R.id.tv_rival_left, "field 'tvRivalLeft'", TextView.class);
        target.tvRivalRight = Utils.findRequiredViewAsType(source, R.id.tv_rival_right, "field 'tvRivalRight'", TextView.class);
        target.tvRivalValidDate = Utils.findRequiredViewAsType(source, R.id.tv_rival_valid_date, "field 'tvRivalValidDate'", TextView.class);

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.rival_scroll, "field 'scrollView'", ScrollView.class);
        target.photoFeeRuleLayout = Utils.findRequiredViewAsType(source, R.id.photo_fee_rule_layout, "field 'photoFeeRuleLayout'", LinearLayout.class);
        target.photoSubsidyShotLayout = Utils.findRequiredViewAsType(source, R.id.photo_subsidy_shot_layout, "field 'photoSubsidyShotLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RivalInfoActivity target = this.target;
        // A repeated unbind reaches this check, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field stops the activity from keeping the old view hierarchy alive
        // through these references.
        target.tvRivalTips = null;
        target.tvRivalCompare = null;
        target.etRivalFreightInput = null;
        target.etRivalFreightFee = null;
        target.tvRivalCouponType = null;
        target.tvDiscountPrefix = null;
        target.etDiscountInput = null;
        target.tvDiscountSuffix = null;
        target.etSubsidyInput = null;
        target.etOrdercountInput = null;
        target.tvOrderAfterFee = null;
        target.tvRivalLeft = null;
        target.tvRivalRight = null;
        target.tvRivalValidDate = null;

        target.scrollView = null;
        target.photoFeeRuleLayout = null;
        target.photoSubsidyShotLayout = null;

        // The base unbind runs last, the reverse of the constructor order, so this screen's fields
        // are cleared before the inherited ones.
        super.unbind();
    }
}
