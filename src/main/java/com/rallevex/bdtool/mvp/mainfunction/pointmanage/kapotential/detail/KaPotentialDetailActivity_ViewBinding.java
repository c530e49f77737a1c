/*
 * Binds the views of a potential-detail layout into KaPotentialDetailActivity fields and sends ten
 * clickable views to the activity's single onClick. The constructor takes the activity and the
 * root view to search, lets the toolbar base binding run first, then resolves each id, casting
 * wherever the field's type requires it. Seven of the clickable views also fill an activity field.
 * backIv, groupModifyBtn and brandModifyBtn exist only as click sources. Every clickable view is
 * kept in a private field, so unbind can null the activity's fields, detach all ten listeners and
 * then hand off to the base class.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.StrokeTextView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The layout must contain every id looked up below; a single missing or wrongly typed view aborts
 * the whole binding with IllegalStateException.
 */
public class KaPotentialDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private KaPotentialDetailActivity target;

  /**
   * There is one field per clickable view, ten in all, so unbind can remove every listener set in
   * the constructor.
   */
  private View editTvView;

  private View groupAdoptBtnView;

  private View brandAdoptBtnView;

  private View followUpStaffTvView;

  private View potentialCreatorTvView;

  private View rejectBtnView;

  private View distributionBtnView;

  private View backIvView;

  /**
   * groupModifyBtn and brandModifyBtn have no activity field; these two references are the only
   * handle on them for listener removal.
   */
  private View groupModifyBtnView;

  private View brandModifyBtnView;

  @UiThread
  public KaPotentialDetailActivity_ViewBinding(final KaPotentialDetailActivity target,
      View source) {
    // Toolbar views from the base binding are bound before any field below.
    super(target, source);

    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editTv, "field 'editTv' and method 'onClick'");
    target.editTv = Utils.castView(view, R.id.editTv, "field 'editTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.titleRl, "field 'titleRl'", RelativeLayout.class);
    target.rejectedIv = Utils.findRequiredViewAsType(source, R.id.rejectedIv, "field 'rejectedIv'", ImageView.class);
    target.potentialTitleTv = Utils.findRequiredViewAsType(source, R.id.potentialTitleTv, "field 'potentialTitleTv'", TextView.class);
    target.potentialStatusTv = Utils.findRequiredViewAsType(source, R.id.potentialStatusTv, "field 'potentialStatusTv'", StrokeTextView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", FlowLayout.class);
    // groupCustomerCl and logisticBrandCl are bound as ConstraintLayout, so the layout must use
    // that class or a subclass for those ids.
    target.groupCustomerTv = Utils.findRequiredViewAsType(source, R.id.groupCustomerTv, "field 'groupCustomerTv'", TextView.class);
    target.logisticBrandTv = Utils.findRequiredViewAsType(source, R.id.logisticBrandTv, "field 'logisticBrandTv'", TextView.class);
    target.groupCustomerCl = Utils.findRequiredViewAsType(source, R.id.groupCustomerCl, "field 'groupCustomerCl'", ConstraintLayout.class);
    target.groupNameTv = Utils.findRequiredViewAsType(source, R.id.groupNameTv, "field 'groupNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.groupAdoptBtn, "field 'groupAdoptBtn' and method 'onClick'");
    // groupAdoptBtn is cast to StrokeTextView rather than Button, so the view behind this id must
    // be a StrokeTextView for the cast to succeed; the same holds for brandAdoptBtn below.
    target.groupAdoptBtn = Utils.castView(view, R.id.groupAdoptBtn, "field 'groupAdoptBtn'", StrokeTextView.class);
    groupAdoptBtnView = view;
    // The debouncing listener ignores a click that comes in while a previous one is still pending,
    // so a double tap calls onClick once. All ten listeners forward to the same method, so the
    // View passed in is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.logisticBrandCl = Utils.findRequiredViewAsType(source, R.id.logisticBrandCl, "field 'logisticBrandCl'", ConstraintLayout.class);
    target.brandNameTv = Utils.findRequiredViewAsType(source, R.id.brandNameTv, "field 'brandNameTv'", TextView.class);
    target.rejectedReasonTv = Utils.findRequiredViewAsType(source, R.id.rejectedReasonTv, "field 'rejectedReasonTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.brandAdoptBtn, "field 'brandAdoptBtn' and method 'onClick'");
    target.brandAdoptBtn = Utils.castView(view, R.id.brandAdoptBtn, "field 'brandAdoptBtn'", StrokeTextView.class);
    brandAdoptBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.unifiedSocialCodeTv = Utils.findRequiredViewAsType(source, R.id.unifiedSocialCodeTv, "field 'unifiedSocialCodeTv'", TextView.class);
    target.potentialPhotoTv = Utils.findRequiredViewAsType(source, R.id.potentialPhotoTv, "field 'potentialPhotoTv'", TextView.class);
    target.recycleViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycle_view_photo, "field 'recycleViewPhoto'", RecyclerView.class);
    target.annualOrderTv = Utils.findRequiredViewAsType(source, R.id.annualOrderTv, "field 'annualOrderTv'", TextView.class);
    target.nationalStoreTv = Utils.findRequiredViewAsType(source, R.id.nationalStoreTv, "field 'nationalStoreTv'", TextView.class);
    target.cityStoreTv = Utils.findRequiredViewAsType(source, R.id.cityStoreTv, "field 'cityStoreTv'", TextView.class);
    target.followUpStaffLl = Utils.findRequiredViewAsType(source, R.id.followUpStaffLl, "field 'followUpStaffLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.followUpStaffTv, "field 'followUpStaffTv' and method 'onClick'");
    target.followUpStaffTv = Utils.castView(view, R.id.followUpStaffTv, "field 'followUpStaffTv'", TextView.class);
    followUpStaffTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.storeLevelLl = Utils.findRequiredViewAsType(source, R.id.storeLevelLl, "field 'storeLevelLl'", LinearLayout.class);
    target.storeLevelTv = Utils.findRequiredViewAsType(source, R.id.storeLevelTv, "field 'storeLevelTv'", StrokeTextView.class);
    target.supplierDescTv = Utils.findRequiredViewAsType(source, R.id.supplierDescTv, "field 'supplierDescTv'", TextView.class);
    target.potentialLevelTv = Utils.findRequiredViewAsType(source, R.id.potentialLevelTv, "field 'potentialLevelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.potentialCreatorTv, "field 'potentialCreatorTv' and method 'onClick'");
    target.potentialCreatorTv = Utils.castView(view, R.id.potentialCreatorTv, "field 'potentialCreatorTv'", TextView.class);
    potentialCreatorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.onlineDateTv = Utils.findRequiredViewAsType(source, R.id.onlineDateTv, "field 'onlineDateTv'", TextView.class);
    target.currentPotentialStatusTv = Utils.findRequiredViewAsType(source, R.id.currentPotentialStatusTv, "field 'currentPotentialStatusTv'", StrokeTextView.class);
    target.holdDayCountTv = Utils.findRequiredViewAsType(source, R.id.holdDayCountTv, "field 'holdDayCountTv'", TextView.class);
    target.createDayCountTv = Utils.findRequiredViewAsType(source, R.id.createDayCountTv, "field 'createDayCountTv'", TextView.class);
    target.contactsRv = Utils.findRequiredViewAsType(source, R.id.contactsRv, "field 'contactsRv'", RecyclerView.class);
    // view0, view2 and view4 are taken as plain View, with no check beyond the view existing.
    target.view0 = Utils.findRequiredView(source, R.id.view0, "field 'view0'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    view = Utils.findRequiredView(source, R.id.rejectBtn, "field 'rejectBtn' and method 'onClick'");
    target.rejectBtn = Utils.castView(view, R.id.rejectBtn, "field 'rejectBtn'", Button.class);
    rejectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.distributionBtn, "field 'distributionBtn' and method 'onClick'");
    target.distributionBtn = Utils.castView(view, R.id.distributionBtn, "field 'distributionBtn'", Button.class);
    distributionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomCL = Utils.findRequiredViewAsType(source, R.id.bottomCL, "field 'bottomCL'", LinearLayout.class);
    // The description names only the method, because backIv is bound for its click alone and the
    // activity has no field for it.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is bound the same way as backIv, for the click only, so a missing groupModifyBtn still
    // fails the bind even though no field would receive it.
    view = Utils.findRequiredView(source, R.id.groupModifyBtn, "method 'onClick'");
    groupModifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brandModifyBtn, "method 'onClick'");
    brandModifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KaPotentialDetailActivity target = this.target;
    // Once target is null the bindings are gone, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields keeps that guard working even if a step below
    // throws partway through.
    this.target = null;

    // Every activity field set in the constructor is nulled here, including the StrokeTextView and
    // ConstraintLayout ones. A field added to the constructor without a matching line here would
    // keep its view after unbind.
    target.titleTv = null;
    target.editTv = null;
    target.titleRl = null;
    target.rejectedIv = null;
    target.potentialTitleTv = null;
    target.potentialStatusTv = null;
    target.tagFlowLayout = null;
    target.groupCustomerTv = null;
    target.logisticBrandTv = null;
    target.groupCustomerCl = null;
    target.groupNameTv = null;
    target.groupAdoptBtn = null;
    target.logisticBrandCl = null;
    target.brandNameTv = null;
    target.rejectedReasonTv = null;
    target.brandAdoptBtn = null;
    target.unifiedSocialCodeTv = null;
    target.potentialPhotoTv = null;
    target.recycleViewPhoto = null;
    target.annualOrderTv = null;
    target.nationalStoreTv = null;
    target.cityStoreTv = null;
    target.followUpStaffLl = null;
    target.followUpStaffTv = null;
    target.storeLevelLl = null;
    target.storeLevelTv = null;
    target.supplierDescTv = null;
    target.potentialLevelTv = null;
    target.potentialCreatorTv = null;
    target.onlineDateTv = null;
    target.currentPotentialStatusTv = null;
    target.holdDayCountTv = null;
    target.createDayCountTv = null;
    target.contactsRv = null;
    target.view0 = null;
    target.view2 = null;
    target.view4 = null;
    target.rejectBtn = null;
    target.distributionBtn = null;
    target.bottomCL = null;

    // The anonymous listeners capture the activity, so detaching each one from its view removes
    // the reference that listener formed from the view tree to the activity. The three views
    // without fields are cleared here too.
    editTvView.setOnClickListener(null);
    editTvView = null;
    groupAdoptBtnView.setOnClickListener(null);
    groupAdoptBtnView = null;
    brandAdoptBtnView.setOnClickListener(null);
    brandAdoptBtnView = null;
    followUpStaffTvView.setOnClickListener(null);
    followUpStaffTvView = null;
    potentialCreatorTvView.setOnClickListener(null);
    potentialCreatorTvView = null;
    rejectBtnView.setOnClickListener(null);
    rejectBtnView = null;
    distributionBtnView.setOnClickListener(null);
    distributionBtnView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    // groupModifyBtn and brandModifyBtn can be reached only through these fields, so dropping
    // these lines would leave their listeners holding the activity.
    groupModifyBtnView.setOnClickListener(null);
    groupModifyBtnView = null;
    brandModifyBtnView.setOnClickListener(null);
    brandModifyBtnView = null;

    // Base cleanup runs last, reversing the constructor's order.
    super.unbind();
  }
}
