/*
 * Binds SelectLeaveTypeActivity's list and hint views by id after the base toolbar bindings, and
 * routes list item taps to the activity's onItemClick. unbind clears its own fields and the click
 * listener first and the base bindings last.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class SelectLeaveTypeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SelectLeaveTypeActivity target;

  private View leaveTypeView;

  @UiThread
  public SelectLeaveTypeActivity_ViewBinding(SelectLeaveTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.list_leave_type, "field 'leaveTypeLstv' and method 'onItemClick'");
    target.leaveTypeLstv = Utils.castView(view, R.id.list_leave_type, "field 'leaveTypeLstv'", ListView.class);
    // The list is also kept here so unbind can still remove its listener after the activity's
    // field is nulled.
    leaveTypeView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectLeaveTypeActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaveTypeLstv = null;
    target.hintTv = null;

    ((AdapterView<?>) leaveTypeView).setOnItemClickListener(null);
    leaveTypeView = null;

    super.unbind();
  }
}
