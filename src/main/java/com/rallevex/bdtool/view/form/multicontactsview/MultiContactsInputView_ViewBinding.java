/*
 * Connects MultiContactsInputView's row container and add button to its inflated layout, found
 * through ButterKnife.bind in initView. unbind nulls both fields.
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

public class MultiContactsInputView_ViewBinding implements Unbinder {
  private MultiContactsInputView target;

  @UiThread
  public MultiContactsInputView_ViewBinding(MultiContactsInputView target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here when the binding is created.
    target.multiItemsLayout = Utils.findRequiredViewAsType(source, R.id.multi_items_layout, "field 'multiItemsLayout'", LinearLayout.class);
    target.multiItemAdd = Utils.findRequiredViewAsType(source, R.id.multi_item_add, "field 'multiItemAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiContactsInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.multiItemsLayout = null;
    target.multiItemAdd = null;
  }
}
