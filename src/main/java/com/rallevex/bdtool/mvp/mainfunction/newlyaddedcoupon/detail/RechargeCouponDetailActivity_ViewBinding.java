/*
 * Binding class for the detail screen. The constructor finds both layouts and assigns them to the
 * activity's fields, then sends clicks on the withdraw and budget buttons to the activity's single
 * onClick. It keeps the button views so unbind can detach their listeners, clear the activity's
 * fields and hand off to the parent binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class RechargeCouponDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RechargeCouponDetailActivity target;

  private View budgetDeductionBtnView;

  private View withdrawBtnView;

  @UiThread
  public RechargeCouponDetailActivity_ViewBinding(final RechargeCouponDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The required lookup throws if the view is missing or has another type, so layout and field
    // must stay in sync.
    target.scrollMainLayout = Utils.findRequiredViewAsType(source, R.id.scroll_main_layout, "field 'scrollMainLayout'", LinearLayout.class);
    target.scrollParentLayout = Utils.findRequiredViewAsType(source, R.id.scroll_parent_layout, "field 'scrollParentLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.withdrawBtn, "method 'onClick'");
    withdrawBtnView = view;
    // The debouncing listener drops a click that follows another too quickly, which guards against
    // double requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.budgetDeductionBtn, "method 'onClick'");
    budgetDeductionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeCouponDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollMainLayout = null;
    target.scrollParentLayout = null;

    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
    budgetDeductionBtnView.setOnClickListener(null);
    budgetDeductionBtnView = null;

    super.unbind();
  }
}
