/*
 * Binds AddLeaveActivity's views by id after the base toolbar bindings and wires three click
 * targets: the submit button, the type row and the time row. Each target calls the matching
 * activity method through a DebouncingOnClickListener, which filters rapid repeat taps. unbind
 * clears every field, removes the three listeners and then lets the base class clear its own
 * bindings.
 */
package com.rallevex.bdtool.mvp.mainfunction.application.leave.add;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class AddLeaveActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddLeaveActivity target;

  /**
   * The three click views are held here, not read back from the activity, so unbind can remove
   * their listeners; the two rows have no field in the activity at all.
   */
  private View submitView;

  private View selectTypeView;

  private View selectTimeView;

  @UiThread
  public AddLeaveActivity_ViewBinding(AddLeaveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails at construction if the layout lacks the id, and the typed lookups also
    // fail if the view has another class.
    target.dividerLeaveType = Utils.findRequiredView(source, R.id.divider_leave_type, "field 'dividerLeaveType'");
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.dividerLeaveTime = Utils.findRequiredView(source, R.id.divider_leave_time, "field 'dividerLeaveTime'");
    target.tvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'tvLeaveTime'", TextView.class);
    target.edtLeaveReason = Utils.findRequiredViewAsType(source, R.id.edt_leave_reason, "field 'edtLeaveReason'", EditText.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The submit button is both a field and a click target, so one lookup serves both: the view is
    // cast for the field and kept in submitView for the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit_application, "field 'tvSubmitApplication' and method 'submitApplication'");
    target.tvSubmitApplication = Utils.castView(view, R.id.tv_submit_application, "field 'tvSubmitApplication'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitApplication();
      }
    });
    target.tvLeaveTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_leave_type_hint, "field 'tvLeaveTypeHint'", TextView.class);
    target.tvLeaveTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_leave_time_hint, "field 'tvLeaveTimeHint'", TextView.class);
    target.tvLeaveReasonHint = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason_hint, "field 'tvLeaveReasonHint'", TextView.class);
    target.tvLeaveReasonProof = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason_proof, "field 'tvLeaveReasonProof'", TextView.class);
    target.tvOptional = Utils.findRequiredViewAsType(source, R.id.tv_optional, "field 'tvOptional'", TextView.class);
    // The type and time rows are looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.fl_select_leave_type, "method 'selectLeaveType'");
    selectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLeaveType();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_select_leave_time, "method 'selectLeaveTime'");
    selectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLeaveTime();
      }
    });
  }

  @Override
  public void unbind() {
    AddLeaveActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLeaveType = null;
    target.tvLeaveType = null;
    target.dividerLeaveTime = null;
    target.tvLeaveTime = null;
    target.edtLeaveReason = null;
    target.llPhoto = null;
    target.tvTips = null;
    target.tvSubmitApplication = null;
    target.tvLeaveTypeHint = null;
    target.tvLeaveTimeHint = null;
    target.tvLeaveReasonHint = null;
    target.tvLeaveReasonProof = null;
    target.tvOptional = null;

    submitView.setOnClickListener(null);
    submitView = null;
    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;

    // The base bindings are cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
