/*
 * Connects a CompanyAimHolder's single name text view to its row layout and clears it again on
 * unbind. A null holder field marks the binding as already released, so unbinding twice throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ChooseCompanyAimActivity$CompanyAimHolder_ViewBinding implements Unbinder {
  private ChooseCompanyAimActivity.CompanyAimHolder holder;

  @UiThread
  public ChooseCompanyAimActivity$CompanyAimHolder_ViewBinding(
      ChooseCompanyAimActivity.CompanyAimHolder holder, View source) {
    this.holder = holder;

    // The row must contain a TextView with this id, or the lookup throws.
    holder.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompanyAimActivity.CompanyAimHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.nameTV = null;
  }
}
