/*
 * Wires the create screen's form to AddKaPotentialActivity. The constructor looks up each form
 * view by id, stores it in the activity's matching field, and routes submit-button taps to the
 * activity's onClick. unbind undoes this over the same set of fields, nulling them and the
 * listener, then hands over to the parent binding. The constructor needs a source view that
 * already holds the layout, and unbind may run only once per instance.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.create;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.multicontactsview.MultiContactsInputView;

public class AddKaPotentialActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Cleared first in unbind, so a second unbind finds it null and throws.
   */
  private AddKaPotentialActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View submitBtnView;

  @UiThread
  public AddKaPotentialActivity_ViewBinding(final AddKaPotentialActivity target, View source) {
    // The parent binding runs before any field here is set, and its unbind runs after these fields
    // are cleared, so the two stay nested.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // the layout or the view has another type. A layout edit that drops or retypes one of these
    // views therefore fails here at bind time rather than later.
    target.potentialTitleIpv = Utils.findRequiredViewAsType(source, R.id.potentialTitleIpv, "field 'potentialTitleIpv'", InputView.class);
    target.groupCustomerIpv = Utils.findRequiredViewAsType(source, R.id.groupCustomerIpv, "field 'groupCustomerIpv'", InputView.class);
    target.businessTypeIpv = Utils.findRequiredViewAsType(source, R.id.businessTypeIpv, "field 'businessTypeIpv'", InputView.class);
    target.relatedBrandIpv = Utils.findRequiredViewAsType(source, R.id.relatedBrandIpv, "field 'relatedBrandIpv'", InputView.class);
    target.ascriptionCityIpv = Utils.findRequiredViewAsType(source, R.id.ascriptionCityIpv, "field 'ascriptionCityIpv'", InputView.class);
    target.cityTypeIpv = Utils.findRequiredViewAsType(source, R.id.cityTypeIpv, "field 'cityTypeIpv'", InputView.class);
    target.ascriptionTypeIpv = Utils.findRequiredViewAsType(source, R.id.ascriptionTypeIpv, "field 'ascriptionTypeIpv'", InputView.class);
    target.unifiedSocialCodeIpv = Utils.findRequiredViewAsType(source, R.id.unifiedSocialCodeIpv, "field 'unifiedSocialCodeIpv'", InputView.class);
    target.addPictureIpv = Utils.findRequiredViewAsType(source, R.id.addPictureIpv, "field 'addPictureIpv'", InputView.class);
    target.enterpriseLevelIpv = Utils.findRequiredViewAsType(source, R.id.enterpriseLevelIpv, "field 'enterpriseLevelIpv'", InputView.class);
    target.annualOrderIpv = Utils.findRequiredViewAsType(source, R.id.annualOrderIpv, "field 'annualOrderIpv'", InputView.class);
    target.countryStoreNumIpv = Utils.findRequiredViewAsType(source, R.id.countryStoreNumIpv, "field 'countryStoreNumIpv'", InputView.class);
    target.cityStoreNumIpv = Utils.findRequiredViewAsType(source, R.id.cityStoreNumIpv, "field 'cityStoreNumIpv'", InputView.class);
    target.potentialLevelIpv = Utils.findRequiredViewAsType(source, R.id.potentialLevelIpv, "field 'potentialLevelIpv'", InputView.class);
    target.estimateOnlineTimeIpv = Utils.findRequiredViewAsType(source, R.id.estimateOnlineTimeIpv, "field 'estimateOnlineTimeIpv'", InputView.class);
    // This is the only field bound as MultiContactsInputView; every other form field on this
    // screen is an InputView.
    target.multiContactsView = Utils.findRequiredViewAsType(source, R.id.multi_contacts_view, "field 'multiContactsView'", MultiContactsInputView.class);
    target.ipvReplenish = Utils.findRequiredViewAsType(source, R.id.ipvReplenish, "field 'ipvReplenish'", InputView.class);
    target.ipvReplenishReason = Utils.findRequiredViewAsType(source, R.id.ipvReplenishReason, "field 'ipvReplenishReason'", InputView.class);
    target.ipvReplenishReasonOther = Utils.findRequiredViewAsType(source, R.id.ipvReplenishReasonOther, "field 'ipvReplenishReasonOther'", InputView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    submitBtnView = view;
    // Taps that arrive before the main thread re-enables clicking are ignored, so a quick double
    // tap on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddKaPotentialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.potentialTitleIpv = null;
    target.groupCustomerIpv = null;
    target.businessTypeIpv = null;
    target.relatedBrandIpv = null;
    target.ascriptionCityIpv = null;
    target.cityTypeIpv = null;
    target.ascriptionTypeIpv = null;
    target.unifiedSocialCodeIpv = null;
    target.addPictureIpv = null;
    target.enterpriseLevelIpv = null;
    target.annualOrderIpv = null;
    target.countryStoreNumIpv = null;
    target.cityStoreNumIpv = null;
    target.potentialLevelIpv = null;
    target.estimateOnlineTimeIpv = null;
    target.multiContactsView = null;
    target.ipvReplenish = null;
    target.ipvReplenishReason = null;
    target.ipvReplenishReasonOther = null;

    // Removing the listener drops the anonymous click handler's hold on the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
