/*
 * Connects a MultiContractsInputView to its inflated layout. The constructor finds the row
 * container and the add button by id inside source and stores them in the target's fields. unbind
 * later clears both fields, so the two calls are used once each, in that order.
 */
package com.rallevex.bdtool.view.form.multicontactsview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class MultiContractsInputView_ViewBinding implements Unbinder {
  private MultiContractsInputView target;

  @UiThread
  public MultiContractsInputView_ViewBinding(MultiContractsInputView target, View source) {
    this.target = target;

    target.multiItemsLayout = Utils.findRequiredViewAsType(source, R.id.multi_items_layout, "field 'multiItemsLayout'", LinearLayout.class);
    target.multiItemAdd = Utils.findRequiredViewAsType(source, R.id.multi_item_add, "field 'multiItemAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiContractsInputView target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiItemsLayout = null;
    target.multiItemAdd = null;
  }
}
