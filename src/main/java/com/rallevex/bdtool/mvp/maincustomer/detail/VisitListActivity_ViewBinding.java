/*
 * Binds VisitListActivity's llVerticalLayout to the view with id ll_vertical_layout, failing if
 * that view is absent, and clears the field again on unbind.
 */
package com.rallevex.bdtool.mvp.maincustomer.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class VisitListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private VisitListActivity target;

  @UiThread
  public VisitListActivity_ViewBinding(VisitListActivity target, View source) {
    super(target, source);
    this.target = target;
    target.llVerticalLayout = Utils.findRequiredViewAsType(source, R.id.ll_vertical_layout, "field 'llVerticalLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VisitListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVerticalLayout = null;

    super.unbind();
  }
}
