/*
 * Binds the activity's title text view on top of the inherited bindings and routes clicks on it to
 * clickTitle. The view is kept so unbind can remove the listener. The parent binding is unbound
 * last.
 */
package com.rallevex.bdtool.mvp.mainfunction.orderflow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.CommonListActivity_ViewBinding;

public class OrderFlowActivity_ViewBinding extends CommonListActivity_ViewBinding {
  private OrderFlowActivity target;

  private View titleClickView;

  @UiThread
  public OrderFlowActivity_ViewBinding(final OrderFlowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error message names both if
    // tv_title is missing.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'titleTV' and method 'clickTitle'");
    target.titleTV = Utils.castView(view, R.id.tv_title, "field 'titleTV'", TextView.class);
    titleClickView = view;
    // Butterknife's debouncing listener drops a second click that arrives in the same frame, so a
    // fast double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;

    // Removing the listener stops later clicks from reaching an activity that is no longer bound.
    titleClickView.setOnClickListener(null);
    titleClickView = null;

    super.unbind();
  }
}
