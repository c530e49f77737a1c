/*
 * Binds the name and count text views of one approval-type row and clears them on unbind; a second
 * unbind throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.approve;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class ApproveListActivity$ApproveHolder_ViewBinding implements Unbinder {
  private ApproveListActivity.ApproveHolder target;

  @UiThread
  public ApproveListActivity$ApproveHolder_ViewBinding(ApproveListActivity.ApproveHolder target,
      View source) {
    this.target = target;

    // Both views must exist in the row layout, or binding throws with the field name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveListActivity.ApproveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
  }
}
