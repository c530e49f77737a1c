/*
 * Connects a MultiActivityGearInputView to its inflated layout by finding the row container and
 * the add button by id inside source and assigning them to the view's fields. unbind clears both,
 * and it can run only once, because a cleared target makes a repeat call throw.
 */
package com.rallevex.bdtool.view.form.multiinputview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class MultiActivityGearInputView_ViewBinding implements Unbinder {
  private MultiActivityGearInputView target;

  @UiThread
  public MultiActivityGearInputView_ViewBinding(MultiActivityGearInputView target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here, at bind time.
    target.multiItemsLayout = Utils.findRequiredViewAsType(source, R.id.multi_items_layout, "field 'multiItemsLayout'", LinearLayout.class);
    target.multiItemAdd = Utils.findRequiredViewAsType(source, R.id.multi_item_add, "field 'multiItemAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiActivityGearInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiItemsLayout = null;
    target.multiItemAdd = null;
  }
}
