/*
 * Binds ShangjikuTypeSelectActivity's emptyLayout from source on top of the bindings set by
 * BaseToolbarActivity_ViewBinding. unbind clears that field and then lets the base class clear its
 * own, and any call after the first throws IllegalStateException.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class ShangjikuTypeSelectActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ShangjikuTypeSelectActivity target;

  @UiThread
  public ShangjikuTypeSelectActivity_ViewBinding(ShangjikuTypeSelectActivity target,
      View source) {
    super(target, source);
    this.target = target;

    // Fails with the quoted field name if empty_layout is missing or is not a LinearLayout.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShangjikuTypeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;

    // The base bindings are released last, after this class's own field.
    super.unbind();
  }
}
