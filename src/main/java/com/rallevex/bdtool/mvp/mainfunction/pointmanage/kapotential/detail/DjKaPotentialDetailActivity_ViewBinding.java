/*
 * Binds the views of a potential-detail layout into the fields of DjKaPotentialDetailActivity and
 * routes six clickable views to the activity's single onClick method. The constructor runs once,
 * with the activity and the root view to search. It first lets the toolbar base binding do its
 * part. It then looks up each view by id, casts it where a typed field expects one, and keeps the
 * clickable views in private fields. unbind reverses this: it nulls every activity field, removes
 * each stored click listener and then defers to the base class, so it can run at most once per
 * binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;
import com.rallevex.bdtool.view.StrokeTextView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Each lookup in the constructor fails fast: a missing id or a view of the wrong class throws
 * IllegalStateException at bind time, not a later NullPointerException or ClassCastException.
 */
public class DjKaPotentialDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private DjKaPotentialDetailActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, so unbind can still reach
   * them to remove their listeners.
   */
  private View editTvView;

  private View followUpStaffTvView;

  private View potentialCreatorTvView;

  private View rejectBtnView;

  private View distributionBtnView;

  private View backIvView;

  @UiThread
  public DjKaPotentialDetailActivity_ViewBinding(final DjKaPotentialDetailActivity target,
      View source) {
    // The base binding runs first, so the views it binds are in place before this class fills in
    // the screen's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The quoted description is used only in the exception message if the lookup fails; it names
    // both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.editTv, "field 'editTv' and method 'onClick'");
    target.editTv = Utils.castView(view, R.id.editTv, "field 'editTv'", TextView.class);
    editTvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once. Every listener here forwards to the same
    // onClick, and the tapped View passed in is the only sign of which view was pressed.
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
    target.rejectedReasonTv = Utils.findRequiredViewAsType(source, R.id.rejectedReasonTv, "field 'rejectedReasonTv'", TextView.class);
    target.potentialPhotoTv = Utils.findRequiredViewAsType(source, R.id.potentialPhotoTv, "field 'potentialPhotoTv'", TextView.class);
    target.recycleViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycle_view_photo, "field 'recycleViewPhoto'", RecyclerView.class);
    target.annualOrderTv = Utils.findRequiredViewAsType(source, R.id.annualOrderTv, "field 'annualOrderTv'", TextView.class);
    target.nationalStoreTv = Utils.findRequiredViewAsType(source, R.id.nationalStoreTv, "field 'nationalStoreTv'", TextView.class);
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
    target.tvVenderId = Utils.findRequiredViewAsType(source, R.id.tv_vender_id, "field 'tvVenderId'", TextView.class);
    target.tvVenderName = Utils.findRequiredViewAsType(source, R.id.tv_vender_name, "field 'tvVenderName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.potentialCreatorTv, "field 'potentialCreatorTv' and method 'onClick'");
    target.potentialCreatorTv = Utils.castView(view, R.id.potentialCreatorTv, "field 'potentialCreatorTv'", TextView.class);
    potentialCreatorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.currentPotentialStatusTv = Utils.findRequiredViewAsType(source, R.id.currentPotentialStatusTv, "field 'currentPotentialStatusTv'", StrokeTextView.class);
    target.holdDayCountTv = Utils.findRequiredViewAsType(source, R.id.holdDayCountTv, "field 'holdDayCountTv'", TextView.class);
    target.createDayCountTv = Utils.findRequiredViewAsType(source, R.id.createDayCountTv, "field 'createDayCountTv'", TextView.class);
    target.contactsRv = Utils.findRequiredViewAsType(source, R.id.contactsRv, "field 'contactsRv'", RecyclerView.class);
    // view0, view2 and view4 are bound as plain View with no cast, so any view class in the layout
    // fits these ids.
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
    // backIv has no activity field, only a click handler, so this view is held solely in
    // backIvView for later listener removal.
    view = Utils.findRequiredView(source, R.id.backIv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DjKaPotentialDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding must be paired with exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null, so activity code that touches
    // one of these views after unbind gets a NullPointerException.
    target.titleTv = null;
    target.editTv = null;
    target.titleRl = null;
    target.rejectedIv = null;
    target.potentialTitleTv = null;
    target.potentialStatusTv = null;
    target.tagFlowLayout = null;
    target.rejectedReasonTv = null;
    target.potentialPhotoTv = null;
    target.recycleViewPhoto = null;
    target.annualOrderTv = null;
    target.nationalStoreTv = null;
    target.followUpStaffLl = null;
    target.followUpStaffTv = null;
    target.storeLevelLl = null;
    target.storeLevelTv = null;
    target.supplierDescTv = null;
    target.tvVenderId = null;
    target.tvVenderName = null;
    target.potentialCreatorTv = null;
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

    // Each listener is an anonymous class that holds the activity, so clearing it from the view
    // cuts the reference from the view back to the activity.
    editTvView.setOnClickListener(null);
    editTvView = null;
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

    // The base class clears its toolbar bindings last, the reverse of the constructor, where it
    // ran first.
    super.unbind();
  }
}
