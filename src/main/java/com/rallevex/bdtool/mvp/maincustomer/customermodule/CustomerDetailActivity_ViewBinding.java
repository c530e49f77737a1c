/*
 * Binds CustomerDetailActivity's container layout and its customerModuleScroll view by id after
 * the base toolbar bindings, and clears both again in unbind.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.ObservableScrollView;

public class CustomerDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CustomerDetailActivity target;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.customer_module_container, "field 'container'", LinearLayout.class);
    target.customerModuleScroll = Utils.findRequiredViewAsType(source, R.id.customer_module_scroll, "field 'customerModuleScroll'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // target is set to null on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.customerModuleScroll = null;

    // The base bindings are released only after this class has cleared its own fields.
    super.unbind();
  }
}
