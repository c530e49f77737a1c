/*
 * Wires AddStaffTaskFeedBackActivity's four annotated view fields to the views in its layout, then
 * clears them again. The constructor lets the base binding handle the toolbar first. It then looks
 * up each view by id and fails if a view is missing or of the wrong type. unbind nulls the same
 * fields and then calls the base unbind.
 */
package com.rallevex.bdtool.mvp.mainfunction.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.form.InputCountView;
import com.rallevex.bdtool.view.form.InputView;

public class AddStaffTaskFeedBackActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddStaffTaskFeedBackActivity target;

  @UiThread
  public AddStaffTaskFeedBackActivity_ViewBinding(AddStaffTaskFeedBackActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the layout
    // or the view there is not an InputView.
    target.staffTaskFeedbackClientType = Utils.findRequiredViewAsType(source, R.id.staff_task_feedback_clientType, "field 'staffTaskFeedbackClientType'", InputView.class);
    target.staffTaskFeedbackFeedbackType = Utils.findRequiredViewAsType(source, R.id.staff_task_feedback_feedbackType, "field 'staffTaskFeedbackFeedbackType'", InputView.class);
    target.staffTaskFeedbackFeedback = Utils.findRequiredViewAsType(source, R.id.staff_task_feedback_feedback, "field 'staffTaskFeedbackFeedback'", InputCountView.class);
    target.staffTaskFeedbackSubmmit = Utils.findRequiredViewAsType(source, R.id.staff_task_feedback_submmit, "field 'staffTaskFeedbackSubmmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AddStaffTaskFeedBackActivity target = this.target;
    // A second unbind throws, since target is nulled during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffTaskFeedbackClientType = null;
    target.staffTaskFeedbackFeedbackType = null;
    target.staffTaskFeedbackFeedback = null;
    target.staffTaskFeedbackSubmmit = null;

    super.unbind();
  }
}
