/*
 * Binds YunFeiSearchHolder's two text views by id on construction, failing if either one is
 * missing or of another type, and nulls them in unbind, which may run only once.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class YunFeiSearchHolder_ViewBinding implements Unbinder {
  private YunFeiSearchHolder target;

  @UiThread
  public YunFeiSearchHolder_ViewBinding(YunFeiSearchHolder target, View source) {
    this.target = target;

    target.yunfeiAddSupplierName = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_name, "field 'yunfeiAddSupplierName'", TextView.class);
    target.yunfeiAddSupplierId = Utils.findRequiredViewAsType(source, R.id.yunfei_add_supplier_id, "field 'yunfeiAddSupplierId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YunFeiSearchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above and throws.
    this.target = null;

    target.yunfeiAddSupplierName = null;
    target.yunfeiAddSupplierId = null;
  }
}
