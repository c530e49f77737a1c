/*
 * Wires the views and click handlers of ReversalOrderDetailActivity. The constructor looks up the
 * two required layouts and both buttons in source, and attaches debouncing listeners that forward
 * to target.onClick. unbind reverses all of this, clearing fields and listeners before handing
 * over to the base class.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class ReversalOrderDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ReversalOrderDetailActivity target;
  private View withdrawButton;
  private View budgetDeductionButton;

  @UiThread
  public ReversalOrderDetailActivity_ViewBinding(final ReversalOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type, so the layout must
    // contain both containers.
    target.scrollMainLayout = Utils.findRequiredViewAsType(source, R.id.scroll_main_layout, "field 'scrollMainLayout'", LinearLayout.class);
    target.scrollParentLayout = Utils.findRequiredViewAsType(source, R.id.scroll_parent_layout, "field 'scrollParentLayout'", LinearLayout.class);

    View view;
    view = Utils.findRequiredView(source, R.id.withdrawBtn, "method 'onClick'");
    withdrawButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    view = Utils.findRequiredView(source, R.id.budgetDeductionBtn, "method 'onClick'");
    budgetDeductionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ReversalOrderDetailActivity target = this.target;
    // Binding can be cleared only once, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollMainLayout = null;
    target.scrollParentLayout = null;

    // Listeners are removed before the button references are dropped, so the views no longer call
    // back into the activity.
    withdrawButton.setOnClickListener(null);
    withdrawButton = null;
    budgetDeductionButton.setOnClickListener(null);
    budgetDeductionButton = null;

    super.unbind();
  }
}
