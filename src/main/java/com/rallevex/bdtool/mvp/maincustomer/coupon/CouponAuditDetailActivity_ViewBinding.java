/*
 * Binds the coupon audit detail screen's views to its activity, and releases them again on unbind.
 * The constructor first lets the toolbar base binding run. It then looks up the scroll layout and
 * two buttons by id and sends both buttons' clicks to the activity's single onViewClicked handler.
 * unbind clears the activity fields and detaches the listeners before calling the base unbind, and
 * throws if it is called a second time.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class CouponAuditDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses null here to detect a repeated call.
   */
  private CouponAuditDetailActivity target13;

  /**
   * Kept apart from the activity's field so unbind can still detach this button's listener after
   * clearing that field.
   */
  private View refuseApplyView;

  private View withdrawView;

  @UiThread
  public CouponAuditDetailActivity_ViewBinding(CouponAuditDetailActivity target,
      View source) {
    super(target, source);
    target13 = target;
    target.scrollMainLayout = Utils.findRequiredViewAsType(source, R.id.scroll_main_layout, "field 'scrollMainLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.refuseApplyTv, "field 'refuseApplyTv' and method 'onViewClicked'");
    target.refuseApplyTv = Utils.castView(view, R.id.refuseApplyTv, "field 'refuseApplyTv'", Button.class);
    refuseApplyView = view;
    // The debouncing listener filters rapid repeated taps, so one burst opens one action; both
    // buttons share the same handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawBtn, "field 'withdrawBtn' and method 'onViewClicked'");
    target.withdrawBtn = Utils.castView(view, R.id.withdrawBtn, "field 'withdrawBtn'", Button.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponAuditDetailActivity target13 = this.target13;
    if (target13 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target13 = null;

    target13.scrollMainLayout = null;
    target13.refuseApplyTv = null;
    target13.withdrawBtn = null;

    refuseApplyView.setOnClickListener(null);
    refuseApplyView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;

    // The base class unbinds last, after this subclass has released its own fields.
    super.unbind();
  }
}
