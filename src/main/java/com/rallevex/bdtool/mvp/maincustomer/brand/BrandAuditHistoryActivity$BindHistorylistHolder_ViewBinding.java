/*
 * Binds the six text views of one history list row to the holder's fields and clears them again in
 * unbind. The constructor expects source to be the row view holding every listed id, because each
 * lookup is required and a missing id fails it. unbind may be called only once; the nulled target
 * field makes a second call throw.
 */
package com.rallevex.bdtool.mvp.maincustomer.brand;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class BrandAuditHistoryActivity$BindHistorylistHolder_ViewBinding implements Unbinder {
  private BrandAuditHistoryActivity.BindHistorylistHolder target;

  @UiThread
  public BrandAuditHistoryActivity$BindHistorylistHolder_ViewBinding(
      BrandAuditHistoryActivity.BindHistorylistHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks that each found view is a TextView, so changing a widget
    // type in the layout fails here with the field name in the message.
    target.tvBindHistoryName = Utils.findRequiredViewAsType(source, R.id.tv_bind_history_name, "field 'tvBindHistoryName'", TextView.class);
    target.tvBindHistoryId = Utils.findRequiredViewAsType(source, R.id.tv_bind_history_id, "field 'tvBindHistoryId'", TextView.class);
    target.tvBindHistoryStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_history_status, "field 'tvBindHistoryStatus'", TextView.class);
    target.tvBindHistoryNameBelow = Utils.findRequiredViewAsType(source, R.id.tv_bind_history_name_below, "field 'tvBindHistoryNameBelow'", TextView.class);
    target.tvBindHistoryIdBelow = Utils.findRequiredViewAsType(source, R.id.tv_bind_history_id_below, "field 'tvBindHistoryIdBelow'", TextView.class);
    target.tvBindHistorySubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_bind_history_submit_time, "field 'tvBindHistorySubmitTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandAuditHistoryActivity.BindHistorylistHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so this binding no longer holds the holder.
    this.target = null;

    target.tvBindHistoryName = null;
    target.tvBindHistoryId = null;
    target.tvBindHistoryStatus = null;
    target.tvBindHistoryNameBelow = null;
    target.tvBindHistoryIdBelow = null;
    target.tvBindHistorySubmitTime = null;
  }
}
