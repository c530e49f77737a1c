/*
 * Wires the views of OnlineAuditDetailActivity's layout into its fields and routes taps on the
 * save view to its save method, then undoes both on unbind. The constructor first lets
 * BaseToolbarActivity_ViewBinding bind the inherited toolbar views, then looks up each view by id;
 * a missing id or a view of the wrong class fails at once, with the quoted field name in the
 * message. unbind may run only once, and afterwards the activity's view fields are null and must
 * not be touched.
 */
package com.rallevex.bdtool.mvp.mainfunction.auditonline.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class OnlineAuditDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OnlineAuditDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the save view has no field of its own
   * on the activity.
   */
  private View viewSave;

  @UiThread
  public OnlineAuditDetailActivity_ViewBinding(final OnlineAuditDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvLocationAddr = Utils.findRequiredViewAsType(source, R.id.tv_location_addr, "field 'tvLocationAddr'", TextView.class);
    target.ivLocateRefresh = Utils.findRequiredViewAsType(source, R.id.iv_locate_refresh, "field 'ivLocateRefresh'", ImageView.class);
    target.tvRepeatTips = Utils.findRequiredViewAsType(source, R.id.tv_repeat_tips, "field 'tvRepeatTips'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSupplierType = Utils.findRequiredViewAsType(source, R.id.tv_supplier_type, "field 'tvSupplierType'", TextView.class);
    target.tvSupplierVisittype = Utils.findRequiredViewAsType(source, R.id.tv_supplier_visittype, "field 'tvSupplierVisittype'", TextView.class);
    target.tvSupplierId = Utils.findRequiredViewAsType(source, R.id.tv_supplier_id, "field 'tvSupplierId'", TextView.class);
    target.tvSupplierPhone = Utils.findRequiredViewAsType(source, R.id.tv_supplier_phone, "field 'tvSupplierPhone'", TextView.class);
    target.tvSupplierAddress = Utils.findRequiredViewAsType(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'", TextView.class);
    target.tvKaName = Utils.findRequiredViewAsType(source, R.id.tv_ka_name, "field 'tvKaName'", TextView.class);
    target.tvKaModify = Utils.findRequiredViewAsType(source, R.id.tv_ka_modify, "field 'tvKaModify'", TextView.class);
    target.llKaLayout = Utils.findRequiredViewAsType(source, R.id.ll_ka_layout, "field 'llKaLayout'", LinearLayout.class);
    viewSave = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    // DebouncingOnClickListener ignores taps that follow the first one until the main thread has
    // run again, so a fast double tap calls save once.
    viewSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    OnlineAuditDetailActivity target = this.target;
    // A second unbind fails here instead of quietly nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocationAddr = null;
    target.ivLocateRefresh = null;
    target.tvRepeatTips = null;
    target.tvName = null;
    target.tvSupplierType = null;
    target.tvSupplierVisittype = null;
    target.tvSupplierId = null;
    target.tvSupplierPhone = null;
    target.tvSupplierAddress = null;
    target.tvKaName = null;
    target.tvKaModify = null;
    target.llKaLayout = null;

    // The anonymous listener captures the activity, so removing it stops the save view from
    // keeping the activity reachable.
    viewSave.setOnClickListener(null);
    viewSave = null;

    // The parent's toolbar bindings are released last, the reverse of the constructor, which bound
    // them first.
    super.unbind();
  }
}
