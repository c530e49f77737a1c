/*
 * Binds the TextView with id tv_material_type_name into the materialTypeNameTv field of a
 * MaterialTypeViewHolder when constructed, and unbind clears that field and the held target so the
 * binding is released once.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.addrecord;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class MaterialTypeViewHolder_ViewBinding implements Unbinder {
  private MaterialTypeViewHolder target;

  @UiThread
  public MaterialTypeViewHolder_ViewBinding(MaterialTypeViewHolder target, View source) {
    this.target = target;

    target.materialTypeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_material_type_name, "field 'materialTypeNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTypeViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialTypeNameTv = null;
  }
}
