/*
 * Binds the permission holder's single checkbox: the constructor finds cb_permission in the row
 * view and stores it in the holder, and unbind clears that field and the holder reference. A
 * missing id throws at binding time, and a second unbind throws because the reference is already
 * null.
 */
package com.rallevex.bdtool.mvp.mainme.permission;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class PermissionSettingActivity$PermissionHolder_ViewBinding implements Unbinder {
  private PermissionSettingActivity.PermissionHolder target;

  @UiThread
  public PermissionSettingActivity$PermissionHolder_ViewBinding(
      PermissionSettingActivity.PermissionHolder target, View source) {
    this.target = target;

    target.cbPermission = Utils.findRequiredViewAsType(source, R.id.cb_permission, "field 'cbPermission'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionSettingActivity.PermissionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbPermission = null;
  }
}
