/*
 * Connects MultiCouponGearInputView's @BindView fields to views found by id under the source view,
 * using ButterKnife's generated binding pattern. The constructor sets each field in turn, and
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind sets the same
 * fields back to null and releases its target reference.
 */
package com.rallevex.bdtool.view.form.multiinputview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;

public class MultiCouponGearInputView_ViewBinding implements Unbinder {
  private MultiCouponGearInputView target;

  @UiThread
  public MultiCouponGearInputView_ViewBinding(MultiCouponGearInputView target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the failure message when the view is
    // missing or of the wrong type.
    target.activityGearPosTcv = Utils.findRequiredViewAsType(source, R.id.activityGearPosTv, "field 'activityGearPosTcv'", TitleContainerView.class);
    target.gearAmountIpv = Utils.findRequiredViewAsType(source, R.id.gearAmountIpv, "field 'gearAmountIpv'", InputView.class);
    target.couponPackageDesTv = Utils.findRequiredViewAsType(source, R.id.couponPackageDesTv, "field 'couponPackageDesTv'", TextView.class);
    target.totalGearValueLl = Utils.findRequiredViewAsType(source, R.id.totalGearValueLl, "field 'totalGearValueLl'", LinearLayout.class);
    target.totalGearValueTv = Utils.findRequiredViewAsType(source, R.id.totalGearValueTv, "field 'totalGearValueTv'", TextView.class);
    target.multiItemsLayout = Utils.findRequiredViewAsType(source, R.id.multi_items_layout, "field 'multiItemsLayout'", LinearLayout.class);
    target.multiItemAdd = Utils.findRequiredViewAsType(source, R.id.multi_item_add, "field 'multiItemAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiCouponGearInputView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityGearPosTcv = null;
    target.gearAmountIpv = null;
    target.couponPackageDesTv = null;
    target.totalGearValueLl = null;
    target.totalGearValueTv = null;
    target.multiItemsLayout = null;
    target.multiItemAdd = null;
  }
}
