/*
 * Connects DJStaffTrainVisitActivity's annotated fields to views found by id in the inflated
 * layout, and sends submit taps to onSubmitClick with the tapped view. The constructor fills eight
 * fields and keeps the submit button so that unbind can detach its listener. unbind nulls those
 * fields, the button reference and its own target, then lets the base binding clear its part.
 */
package com.rallevex.bdtool.mvp.maincustomer.djvisitv2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.PunchCardView;
import com.rallevex.bdtool.view.form.InputCountView;
import com.rallevex.bdtool.view.form.InputView;

public class DJStaffTrainVisitActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DJStaffTrainVisitActivity target;

  private View submitView;

  @UiThread
  public DJStaffTrainVisitActivity_ViewBinding(final DJStaffTrainVisitActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, when the layout lacks the id. A layout
    // change therefore fails at bind time rather than leaving a null field to be hit later.
    target.tvAddTrain = Utils.findRequiredViewAsType(source, R.id.tv_add_train, "field 'tvAddTrain'", TextView.class);
    target.punchCardNewTrain = Utils.findRequiredViewAsType(source, R.id.punch_card_new_train, "field 'punchCardNewTrain'", PunchCardView.class);
    target.icvNewTrainContent = Utils.findRequiredViewAsType(source, R.id.icv_new_train_content, "field 'icvNewTrainContent'", InputCountView.class);
    target.icvNewTrainFeedback = Utils.findRequiredViewAsType(source, R.id.icv_new_train_feedback, "field 'icvNewTrainFeedback'", InputCountView.class);
    target.llPhotoLayout = Utils.findRequiredViewAsType(source, R.id.ll_photo_layout, "field 'llPhotoLayout'", LinearLayout.class);
    target.llSelectSupplierLayout = Utils.findRequiredViewAsType(source, R.id.ll_select_supplier_layout, "field 'llSelectSupplierLayout'", LinearLayout.class);
    target.trainAim = Utils.findRequiredViewAsType(source, R.id.train_aim, "field 'trainAim'", InputView.class);
    // The submit button is found once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.bt_new_train_submit, "field 'btNewTrainSubmit' and method 'onSubmitClick'");
    target.btNewTrainSubmit = Utils.castView(view, R.id.bt_new_train_submit, "field 'btNewTrainSubmit'", Button.class);
    submitView = view;
    // Debouncing drops repeated taps in quick succession, so a double tap does not start two
    // uploads and submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DJStaffTrainVisitActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddTrain = null;
    target.punchCardNewTrain = null;
    target.icvNewTrainContent = null;
    target.icvNewTrainFeedback = null;
    target.llPhotoLayout = null;
    target.llSelectSupplierLayout = null;
    target.trainAim = null;
    target.btNewTrainSubmit = null;

    // Detaching the listener stops a late tap from reaching the activity after its fields have
    // been nulled.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
