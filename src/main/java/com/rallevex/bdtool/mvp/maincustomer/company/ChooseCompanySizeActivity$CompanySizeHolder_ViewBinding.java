/*
 * Connects a CompanySizeHolder's single name text view to its row layout and clears it again on
 * unbind. Setting the holder field to null marks the binding as released, so a second unbind
 * throws.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ChooseCompanySizeActivity$CompanySizeHolder_ViewBinding implements Unbinder {
  private ChooseCompanySizeActivity.CompanySizeHolder holder;

  @UiThread
  public ChooseCompanySizeActivity$CompanySizeHolder_ViewBinding(
      ChooseCompanySizeActivity.CompanySizeHolder holder, View source) {
    this.holder = holder;

    // The row must provide a TextView with this id, or the lookup throws.
    holder.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCompanySizeActivity.CompanySizeHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.nameTV = null;
  }
}
