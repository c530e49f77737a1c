/*
 * Binds and releases the five views of one VirtualSelectHolder row for ButterKnife. The
 * constructor looks up each view by id in the row's root view and stores it in the holder's field.
 * The lookup fails at once if a view is missing or has the wrong type. unbind clears the stored
 * target and sets every holder field back to null, so the holder no longer refers to the row's
 * views.
 */
package com.rallevex.bdtool.utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.rallevex.bdtool.R;

public class DialogUtils$VirtualSelectHolder_ViewBinding implements Unbinder {
  private DialogUtils.VirtualSelectHolder target;

  @UiThread
  public DialogUtils$VirtualSelectHolder_ViewBinding(DialogUtils.VirtualSelectHolder target, View source) {
    this.target = target;

    // The quoted field description is only used in the error raised when this required lookup
    // fails.
    target.cbInfoCheck = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_info_check, "field 'cbInfoCheck'", CheckBox.class);
    target.tvBdName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bd_name, "field 'tvBdName'", TextView.class);
    target.tvInviteCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvBdCity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_bd_city, "field 'tvBdCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogUtils.VirtualSelectHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbInfoCheck = null;
    target.tvBdName = null;
    target.tvInviteCode = null;
    target.tvLevel = null;
    target.tvBdCity = null;
  }
}
