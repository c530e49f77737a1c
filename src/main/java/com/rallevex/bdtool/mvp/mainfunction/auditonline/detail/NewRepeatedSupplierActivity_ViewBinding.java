/*
 * Binds the activity's ListView on top of the toolbar views that the base binding handles. The
 * constructor calls super first, and unbind clears this class's field before calling super.unbind,
 * so the base binding's own views are cleared as well.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class NewRepeatedSupplierActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NewRepeatedSupplierActivity target;

  @UiThread
  public NewRepeatedSupplierActivity_ViewBinding(NewRepeatedSupplierActivity target, View source) {
    super(target, source);

    this.target = target;

    target.repeatedSupplierLv = Utils.findRequiredViewAsType(source, R.id.lv_repeated_supplier, "field 'repeatedSupplierLv'", ListView.class);
  }

  @Override
  public void unbind() {
    NewRepeatedSupplierActivity target = this.target;
    // If bindings were already cleared, this throws before super.unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatedSupplierLv = null;

    super.unbind();
  }
}
