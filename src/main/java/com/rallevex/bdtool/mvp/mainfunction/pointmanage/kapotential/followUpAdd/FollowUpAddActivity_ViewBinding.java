/*
 * Connects FollowUpAddActivity's fields to the views of its layout, and its save button to the
 * activity's onClick. The constructor fills each field by id and sets a debounced click handler.
 * unbind clears those same fields and the handler, then lets the parent binding finish. One
 * instance binds once and may be unbound once; a second unbind throws.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.rallevex.bdtool.view.form.multiDistributionView.MultiDistributionInputView;

public class FollowUpAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as released.
   */
  private FollowUpAddActivity target;

  /**
   * The save button, kept so that unbind can remove the handler set on it.
   */
  private View saveBtnView;

  @UiThread
  public FollowUpAddActivity_ViewBinding(final FollowUpAddActivity target, View source) {
    // The parent runs first here and last in unbind, so its bindings are made before these and
    // released after them.
    super(target, source);

    this.target = target;

    View view;
    // bottomCL is bound as a ConstraintLayout and deliveryLayout as a TitleContainerView. The
    // lookup checks the view's class, so changing the layout tag of either one breaks binding.
    target.bottomCL = Utils.findRequiredViewAsType(source, R.id.bottomCL, "field 'bottomCL'", ConstraintLayout.class);
    target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.deliveryLayout, "field 'deliveryLayout'", TitleContainerView.class);
    // A missing id or a wrong view type throws IllegalStateException quoting the field name, so an
    // id renamed in the layout fails here as soon as the screen opens.
    target.ipvPotentialReasonType = Utils.findRequiredViewAsType(source, R.id.ipvPotentialReasonType, "field 'ipvPotentialReasonType'", InputView.class);
    target.ipvPotentialReasonContent = Utils.findRequiredViewAsType(source, R.id.ipvPotentialReasonContent, "field 'ipvPotentialReasonContent'", InputView.class);
    target.ipvReplenish = Utils.findRequiredViewAsType(source, R.id.ipvReplenish, "field 'ipvReplenish'", InputView.class);
    target.ipvReplenishReason = Utils.findRequiredViewAsType(source, R.id.ipvReplenishReason, "field 'ipvReplenishReason'", InputView.class);
    target.ipvReplenishReasonOther = Utils.findRequiredViewAsType(source, R.id.ipvReplenishReasonOther, "field 'ipvReplenishReasonOther'", InputView.class);
    // The only MultiDistributionInputView on the screen; the fields below it are InputView again.
    target.multiDistributionInputView = Utils.findRequiredViewAsType(source, R.id.multiDistributionInputView, "field 'multiDistributionInputView'", MultiDistributionInputView.class);
    target.confirmSignTimeIpv = Utils.findRequiredViewAsType(source, R.id.confirmSignTimeIpv, "field 'confirmSignTimeIpv'", InputView.class);
    target.signTimeIpv = Utils.findRequiredViewAsType(source, R.id.signTimeIpv, "field 'signTimeIpv'", InputView.class);
    target.advanceOrderIpv = Utils.findRequiredViewAsType(source, R.id.advanceOrderIpv, "field 'advanceOrderIpv'", InputView.class);
    target.cooperationProgramIpv = Utils.findRequiredViewAsType(source, R.id.cooperationProgramIpv, "field 'cooperationProgramIpv'", InputView.class);
    target.potentialStageIpv = Utils.findRequiredViewAsType(source, R.id.potentialStageIpv, "field 'potentialStageIpv'", InputView.class);
    target.visitContactIpv = Utils.findRequiredViewAsType(source, R.id.visitContactIpv, "field 'visitContactIpv'", InputView.class);
    target.unifiedSocialCodeIpv = Utils.findRequiredViewAsType(source, R.id.unifiedSocialCodeIpv, "field 'unifiedSocialCodeIpv'", InputView.class);
    target.questionIpv = Utils.findRequiredViewAsType(source, R.id.questionIpv, "field 'questionIpv'", InputView.class);
    target.addPictureIpv = Utils.findRequiredViewAsType(source, R.id.addPictureIpv, "field 'addPictureIpv'", InputView.class);
    target.remarkIpv = Utils.findRequiredViewAsType(source, R.id.remarkIpv, "field 'remarkIpv'", InputView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    saveBtnView = view;
    // Taps that arrive before the main thread has re-enabled clicking are dropped, so a double tap
    // on save reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpAddActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails at once instead of touching
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomCL = null;
    target.deliveryLayout = null;
    target.ipvPotentialReasonType = null;
    target.ipvPotentialReasonContent = null;
    target.ipvReplenish = null;
    target.ipvReplenishReason = null;
    target.ipvReplenishReasonOther = null;
    target.multiDistributionInputView = null;
    target.confirmSignTimeIpv = null;
    target.signTimeIpv = null;
    target.advanceOrderIpv = null;
    target.cooperationProgramIpv = null;
    target.potentialStageIpv = null;
    target.visitContactIpv = null;
    target.unifiedSocialCodeIpv = null;
    target.questionIpv = null;
    target.addPictureIpv = null;
    target.remarkIpv = null;

    // Detaching the handler drops the anonymous listener's hold on the activity once the screen is
    // gone.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    super.unbind();
  }
}
