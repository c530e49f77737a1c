/*
 * Wires the coupon form activity's fields to views in its layout once the toolbar bindings are in
 * place. The constructor looks up every view by id, assigns the typed ones to the activity's
 * fields, and, for the six clickable ones, installs a debouncing listener that calls
 * target.onViewClicked and keeps the view in a private field. unbind() reverses this: it nulls the
 * activity's fields, detaches and drops the six listeners, and then lets the base class release
 * its own bindings. Each binding supports a single bind/unbind cycle.
 */
package com.rallevex.bdtool.mvp.maincustomer.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.FoldAbleView;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.multiinputview.MultiActivityGearInputView;

/**
 * Binds the coupon form's views on top of the toolbar bindings and routes its six click targets to
 * onViewClicked, which tells them apart by view id. unbind() detaches the listeners before
 * releasing the base bindings.
 */
public class CouponAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * The bound activity. It becomes null once unbind has run, which is how a repeated call is
   * detected.
   */
  private CouponAddActivity target;

  /**
   * These six fields keep the clickable views so that unbind can remove their listeners. Three of
   * them also fill activity fields; the other three are bound only for their click.
   */
  private View couponDetailView;

  private View rivalAddView;

  private View rightImageView;

  private View supplierDetailView;

  private View addSupplierTvView;

  private View rivalRightView;

  /**
   * Runs on the UI thread. source is the view tree searched for every id, so each id looked up
   * below must be present in it.
   */
  @UiThread
  public CouponAddActivity_ViewBinding(final CouponAddActivity target, View source) {
    // The base class binds the toolbar's views first, so they are ready before any of this
    // screen's views.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it holds the view just found while its listener is attached
    // and it is saved for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type. The quoted text names the field in that error message.
    target.mActivityGearInputView = Utils.findRequiredViewAsType(source, R.id.activity_gear_view, "field 'mActivityGearInputView'", MultiActivityGearInputView.class);
    target.couponMaster = Utils.findRequiredViewAsType(source, R.id.couponMaster, "field 'couponMaster'", InputView.class);
    target.couponPurposeTV = Utils.findRequiredViewAsType(source, R.id.couponPurposeTV, "field 'couponPurposeTV'", InputView.class);
    target.consultInfoLL = Utils.findRequiredViewAsType(source, R.id.consultInfoLL, "field 'consultInfoLL'", LinearLayout.class);
    target.tvAccountMaster1 = Utils.findRequiredViewAsType(source, R.id.tvAccountMaster1, "field 'tvAccountMaster1'", TextView.class);
    target.tvAccountChild1 = Utils.findRequiredViewAsType(source, R.id.tvAccountChild1, "field 'tvAccountChild1'", TextView.class);
    target.tvBeforeSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_before_subsidy, "field 'tvBeforeSubsidy'", TextView.class);
    target.tvAfterSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_after_subsidy, "field 'tvAfterSubsidy'", TextView.class);
    target.tvDadaBeforeSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_dada_before_subsidy, "field 'tvDadaBeforeSubsidy'", TextView.class);
    target.tvDadaAfterSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_dada_after_subsidy, "field 'tvDadaAfterSubsidy'", TextView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    target.tvSupplierIdentifier = Utils.findRequiredViewAsType(source, R.id.tv_supplier_identifier, "field 'tvSupplierIdentifier'", TextView.class);
    target.tvFreightAccountRemain = Utils.findRequiredViewAsType(source, R.id.tv_freight_account_remain, "field 'tvFreightAccountRemain'", TextView.class);
    target.tvRedPackageRemain = Utils.findRequiredViewAsType(source, R.id.tv_red_package_remain, "field 'tvRedPackageRemain'", TextView.class);
    target.couponCountThisMonthTv = Utils.findRequiredViewAsType(source, R.id.couponCountThisMonthTv, "field 'couponCountThisMonthTv'", TextView.class);
    target.tvSupplierCouponTimes = Utils.findRequiredViewAsType(source, R.id.tv_supplier_coupon_times, "field 'tvSupplierCouponTimes'", TextView.class);
    target.addSupplierLl = Utils.findRequiredViewAsType(source, R.id.addSupplierLl, "field 'addSupplierLl'", LinearLayout.class);
    target.addTipsTv = Utils.findRequiredViewAsType(source, R.id.addTipsTv, "field 'addTipsTv'", TextView.class);
    // Clickable fields take two steps: findRequiredView returns a plain View, and castView turns
    // it into the field's type, so the same view serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_coupon_detail, "field 'tvCouponDetail' and method 'onViewClicked'");
    target.tvCouponDetail = Utils.castView(view, R.id.tv_coupon_detail, "field 'tvCouponDetail'", TextView.class);
    couponDetailView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners. After a
    // click it ignores further clicks until the main thread runs the posted re-enable, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the rival-add text: the listener and the saved view are paired so that
    // unbind can undo both.
    view = Utils.findRequiredView(source, R.id.tv_rival_add, "field 'tvRivalAdd' and method 'onViewClicked'");
    target.tvRivalAdd = Utils.castView(view, R.id.tv_rival_add, "field 'tvRivalAdd'", TextView.class);
    rivalAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The supplier and grid statistic text views that follow have no listeners; they are only
    // assigned here and cleared in unbind.
    target.tvSupplierFinishOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_supplier_finish_order_count, "field 'tvSupplierFinishOrderCount'", TextView.class);
    target.tvSupplierFinishOrderProportion = Utils.findRequiredViewAsType(source, R.id.tv_supplier_finish_order_proportion, "field 'tvSupplierFinishOrderProportion'", TextView.class);
    target.tvSupplier5MinNoOrderProportion = Utils.findRequiredViewAsType(source, R.id.tv_supplier_5_min_no_order_proportion, "field 'tvSupplier5MinNoOrderProportion'", TextView.class);
    target.tvSupplierUe = Utils.findRequiredViewAsType(source, R.id.tv_supplier_ue, "field 'tvSupplierUe'", TextView.class);
    target.tvGridData = Utils.findRequiredViewAsType(source, R.id.tv_grid_data, "field 'tvGridData'", TextView.class);
    target.tvGridFinishOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_grid_finish_order_count, "field 'tvGridFinishOrderCount'", TextView.class);
    target.tvGridFinishOrderProportion = Utils.findRequiredViewAsType(source, R.id.tv_grid_finish_order_proportion, "field 'tvGridFinishOrderProportion'", TextView.class);
    target.tvGrid5MinNoOrderProportion = Utils.findRequiredViewAsType(source, R.id.tv_grid_5_min_no_order_proportion, "field 'tvGrid5MinNoOrderProportion'", TextView.class);
    target.tvGridUe = Utils.findRequiredViewAsType(source, R.id.tv_grid_ue, "field 'tvGridUe'", TextView.class);
    target.tvSupplierOrderCountProportion = Utils.findRequiredViewAsType(source, R.id.tv_supplier_order_count_proportion, "field 'tvSupplierOrderCountProportion'", TextView.class);
    target.tvRealConsumeCount = Utils.findRequiredViewAsType(source, R.id.tv_real_consume_count, "field 'tvRealConsumeCount'", TextView.class);
    target.tvRealConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_real_consume_amount, "field 'tvRealConsumeAmount'", TextView.class);
    target.foldAbleView = Utils.findRequiredViewAsType(source, R.id.fold_able_view, "field 'foldAbleView'", FoldAbleView.class);
    // Bound both as an ImageView field and as a click target routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.item_bar_right_img, "field 'rightImage' and method 'onViewClicked'");
    target.rightImage = Utils.castView(view, R.id.item_bar_right_img, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectSupplierLl = Utils.findRequiredViewAsType(source, R.id.selectSupplierLl, "field 'selectSupplierLl'", LinearLayout.class);
    // This view and the next two are bound only for their click. The quoted text names just the
    // method, and no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.tv_supplier_detail, "method 'onViewClicked'");
    supplierDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addSupplierTv, "method 'onViewClicked'");
    addSupplierTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rival_right, "method 'onViewClicked'");
    rivalRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call at most once per binding. Afterwards the activity's view fields are null and must not be
   * used.
   */
  @Override
  public void unbind() {
    CouponAddActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a second call still fails at
    // once instead of running the cleanup again.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so the view tree is not
    // kept alive through them after unbind.
    target.mActivityGearInputView = null;
    target.couponMaster = null;
    target.couponPurposeTV = null;
    target.consultInfoLL = null;
    target.tvAccountMaster1 = null;
    target.tvAccountChild1 = null;
    target.tvBeforeSubsidy = null;
    target.tvAfterSubsidy = null;
    target.tvDadaBeforeSubsidy = null;
    target.tvDadaAfterSubsidy = null;
    target.tvPayAccount = null;
    target.tvSupplierIdentifier = null;
    target.tvFreightAccountRemain = null;
    target.tvRedPackageRemain = null;
    target.couponCountThisMonthTv = null;
    target.tvSupplierCouponTimes = null;
    target.addSupplierLl = null;
    target.addTipsTv = null;
    target.tvCouponDetail = null;
    target.tvRivalAdd = null;
    target.tvSupplierFinishOrderCount = null;
    target.tvSupplierFinishOrderProportion = null;
    target.tvSupplier5MinNoOrderProportion = null;
    target.tvSupplierUe = null;
    target.tvGridData = null;
    target.tvGridFinishOrderCount = null;
    target.tvGridFinishOrderProportion = null;
    target.tvGrid5MinNoOrderProportion = null;
    target.tvGridUe = null;
    target.tvSupplierOrderCountProportion = null;
    target.tvRealConsumeCount = null;
    target.tvRealConsumeAmount = null;
    target.foldAbleView = null;
    target.rightImage = null;
    target.selectSupplierLl = null;

    // Each listener captures the activity, so removing it stops a view that outlives the binding
    // from calling back into the activity. The saved fields are the only handle on the three
    // method-only views, so they are cleared only after their listeners are gone.
    couponDetailView.setOnClickListener(null);
    couponDetailView = null;
    rivalAddView.setOnClickListener(null);
    rivalAddView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    supplierDetailView.setOnClickListener(null);
    supplierDetailView = null;
    addSupplierTvView.setOnClickListener(null);
    addSupplierTvView = null;
    rivalRightView.setOnClickListener(null);
    rivalRightView = null;

    // The base bindings are released last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
