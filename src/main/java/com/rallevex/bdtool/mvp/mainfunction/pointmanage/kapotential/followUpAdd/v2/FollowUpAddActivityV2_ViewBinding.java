/*
 * Binds FollowUpAddActivityV2's form views and save button. The constructor assigns every field
 * from the layout by id and routes save taps to the activity's onClick. unbind reverses this
 * before the parent binding releases its own views. The fields are those of the first follow-up
 * binding plus hasContract, containerContract and multiContractsView. The constructor needs a
 * source view that already holds the layout, and unbind may run only once.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpAdd.v2;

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
import com.rallevex.bdtool.view.form.multicontactsview.MultiContractsInputView;

public class FollowUpAddActivityV2_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; the null check there relies on it.
   */
  private FollowUpAddActivityV2 target;

  /**
   * Kept so that unbind can detach the save handler.
   */
  private View saveBtnView;

  @UiThread
  public FollowUpAddActivityV2_ViewBinding(final FollowUpAddActivityV2 target, View source) {
    // The parent runs first on bind and last on unbind, which keeps the two bindings nested.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field text if the id is
    // absent or the view has another class, so the layout and the field types must change
    // together.
    target.potentialStageIpv = Utils.findRequiredViewAsType(source, R.id.potentialStageIpv, "field 'potentialStageIpv'", InputView.class);
    target.visitContactIpv = Utils.findRequiredViewAsType(source, R.id.visitContactIpv, "field 'visitContactIpv'", InputView.class);
    target.cooperationProgramIpv = Utils.findRequiredViewAsType(source, R.id.cooperationProgramIpv, "field 'cooperationProgramIpv'", InputView.class);
    target.advanceOrderIpv = Utils.findRequiredViewAsType(source, R.id.advanceOrderIpv, "field 'advanceOrderIpv'", InputView.class);
    target.confirmSignTimeIpv = Utils.findRequiredViewAsType(source, R.id.confirmSignTimeIpv, "field 'confirmSignTimeIpv'", InputView.class);
    target.signTimeIpv = Utils.findRequiredViewAsType(source, R.id.signTimeIpv, "field 'signTimeIpv'", InputView.class);
    target.questionIpv = Utils.findRequiredViewAsType(source, R.id.questionIpv, "field 'questionIpv'", InputView.class);
    target.unifiedSocialCodeIpv = Utils.findRequiredViewAsType(source, R.id.unifiedSocialCodeIpv, "field 'unifiedSocialCodeIpv'", InputView.class);
    target.hasContract = Utils.findRequiredViewAsType(source, R.id.hasContract, "field 'hasContract'", InputView.class);
    // containerContract and deliveryLayout are TitleContainerView and bottomCL is a
    // ConstraintLayout; the type checks in these lookups fail if the layout uses another class.
    target.containerContract = Utils.findRequiredViewAsType(source, R.id.container_contract, "field 'containerContract'", TitleContainerView.class);
    target.addPictureIpv = Utils.findRequiredViewAsType(source, R.id.addPictureIpv, "field 'addPictureIpv'", InputView.class);
    target.remarkIpv = Utils.findRequiredViewAsType(source, R.id.remarkIpv, "field 'remarkIpv'", InputView.class);
    target.bottomCL = Utils.findRequiredViewAsType(source, R.id.bottomCL, "field 'bottomCL'", ConstraintLayout.class);
    target.multiDistributionInputView = Utils.findRequiredViewAsType(source, R.id.multiDistributionInputView, "field 'multiDistributionInputView'", MultiDistributionInputView.class);
    target.ipvPotentialReasonType = Utils.findRequiredViewAsType(source, R.id.ipvPotentialReasonType, "field 'ipvPotentialReasonType'", InputView.class);
    target.ipvPotentialReasonContent = Utils.findRequiredViewAsType(source, R.id.ipvPotentialReasonContent, "field 'ipvPotentialReasonContent'", InputView.class);
    target.ipvReplenish = Utils.findRequiredViewAsType(source, R.id.ipvReplenish, "field 'ipvReplenish'", InputView.class);
    target.ipvReplenishReason = Utils.findRequiredViewAsType(source, R.id.ipvReplenishReason, "field 'ipvReplenishReason'", InputView.class);
    target.ipvReplenishReasonOther = Utils.findRequiredViewAsType(source, R.id.ipvReplenishReasonOther, "field 'ipvReplenishReasonOther'", InputView.class);
    target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.deliveryLayout, "field 'deliveryLayout'", TitleContainerView.class);
    // The id here is multi_contracts_view and the class is MultiContractsInputView. The create
    // screen binds MultiContactsInputView from multi_contacts_view, which is a different view
    // type.
    target.multiContractsView = Utils.findRequiredViewAsType(source, R.id.multi_contracts_view, "field 'multiContractsView'", MultiContractsInputView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    saveBtnView = view;
    // The debouncing listener ignores taps until the main thread re-enables clicks, so rapid
    // repeats of save call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpAddActivityV2 target = this.target;
    // Throws on a second call, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.potentialStageIpv = null;
    target.visitContactIpv = null;
    target.cooperationProgramIpv = null;
    target.advanceOrderIpv = null;
    target.confirmSignTimeIpv = null;
    target.signTimeIpv = null;
    target.questionIpv = null;
    target.unifiedSocialCodeIpv = null;
    target.hasContract = null;
    target.containerContract = null;
    target.addPictureIpv = null;
    target.remarkIpv = null;
    target.bottomCL = null;
    target.multiDistributionInputView = null;
    target.ipvPotentialReasonType = null;
    target.ipvPotentialReasonContent = null;
    target.ipvReplenish = null;
    target.ipvReplenishReason = null;
    target.ipvReplenishReasonOther = null;
    target.deliveryLayout = null;
    target.multiContractsView = null;

    // Removing the handler lets the activity be released even if the button view is still
    // referenced elsewhere.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    super.unbind();
  }
}
