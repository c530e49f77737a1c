/*
 * Connects an AddSupplierView to its inflated layout. Each annotated field is assigned the view
 * found by ID in the source view, and the rule and template views are wired to forward clicks to
 * onViewClicked. unbind reverses this. It clears every field on the target and removes both click
 * listeners. A second call throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;

public class AddSupplierView_ViewBinding implements Unbinder {
  private AddSupplierView target;

  /**
   * Kept so unbind can detach the click listeners it attached.
   */
  private View viewSupplierRule;

  private View viewSupplierTemplate;

  @UiThread
  public AddSupplierView_ViewBinding(final AddSupplierView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the source or the view has a
    // different type. The quoted text names the field in that error message.
    target.yunfeiAddSupplierName = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_name, "field 'yunfeiAddSupplierName'", TextView.class);
    target.yunfeiAddSupplierId = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_id, "field 'yunfeiAddSupplierId'", TextView.class);
    target.yunfeiAddSupplierLayout = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_layout, "field 'yunfeiAddSupplierLayout'", LinearLayout.class);
    target.yunfeiAddDakehuInfo = Utils.findRequiredViewAsType(source, R.id.yunfei_add_dakehu_info, "field 'yunfeiAddDakehuInfo'", InputView.class);
    target.yunfeiAddDakehuCity = Utils.findRequiredViewAsType(source, R.id.yunfei_add_dakehu_city, "field 'yunfeiAddDakehuCity'", InputView.class);
    target.yunfeiAddDakehuLayout = Utils.findRequiredViewAsType(source, R.id.yunfei_add_dakehu_layout, "field 'yunfeiAddDakehuLayout'", LinearLayout.class);
    // The view is found and cast in two steps because the same view also gets a click listener.
    view = Utils.findRequiredView(source, R.id.yunfei_add_supplier_rule, "field 'yunfeiAddSupplierRule' and method 'onViewClicked'");
    target.yunfeiAddSupplierRule = Utils.castView(view, R.id.yunfei_add_supplier_rule, "field 'yunfeiAddSupplierRule'", TextView.class);
    viewSupplierRule = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before a click already being
    // handled has finished, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yunfei_add_supplier_template, "field 'yunfeiAddSupplierTemplate' and method 'onViewClicked'");
    target.yunfeiAddSupplierTemplate = Utils.castView(view, R.id.yunfei_add_supplier_template, "field 'yunfeiAddSupplierTemplate'", TextView.class);
    viewSupplierTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.yunfeiAddSupplierMainLayout = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_main_layout, "field 'yunfeiAddSupplierMainLayout'", TitleContainerView.class);
    target.groupSupplierDetail = Utils.findRequiredViewAsType(source, R.id.group_supplier_detail, "field 'groupSupplierDetail'", ViewGroup.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottomLl, "field 'bottomLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSupplierView target = this.target;
    // A second unbind fails here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails fast.
    this.target = null;

    target.yunfeiAddSupplierName = null;
    target.yunfeiAddSupplierId = null;
    target.yunfeiAddSupplierLayout = null;
    target.yunfeiAddDakehuInfo = null;
    target.yunfeiAddDakehuCity = null;
    target.yunfeiAddDakehuLayout = null;
    target.yunfeiAddSupplierRule = null;
    target.yunfeiAddSupplierTemplate = null;
    target.yunfeiAddSupplierMainLayout = null;
    target.groupSupplierDetail = null;
    target.bottomLl = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the target.
    viewSupplierRule.setOnClickListener(null);
    viewSupplierRule = null;
    viewSupplierTemplate.setOnClickListener(null);
    viewSupplierTemplate = null;
  }
}
