/*
 * Binds the bank row holder to its row view. The constructor finds the required TextView with id
 * tv_item and stores it in the holder's tvItem field, and unbind later drops both that reference
 * and the stored holder.
 */
package com.rallevex.bdtool.mvp.mainfunction.refund.select;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class BaseSelectActivity$BankInfoViewHolder_ViewBinding implements Unbinder {
  private BaseSelectActivity.BankInfoViewHolder target;

  @UiThread
  public BaseSelectActivity$BankInfoViewHolder_ViewBinding(BaseSelectActivity.BankInfoViewHolder target,
      View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSelectActivity.BankInfoViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
  }
}
