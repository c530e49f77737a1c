/*
 * Connects each of the holder's view fields to its view in one item layout, and later releases
 * them. The constructor looks up each view in the source view by id and stores it in the matching
 * holder field, checking the type wherever the field is narrower than View. The quoted field names
 * appear in the error raised when a view is missing. unbind clears every field again and may run
 * only once for each binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.view.StrokeTextView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Keeps the holder until unbind; a null target marks the binding as already cleared.
 */
public class ShangHuSiHaiHolder_ViewBinding implements Unbinder {
  private ShangHuSiHaiHolder target;

  /**
   * Runs on the UI thread as marked, and must complete before the holder's update reads any field,
   * since the fields are null until then.
   */
  @UiThread
  public ShangHuSiHaiHolder_ViewBinding(ShangHuSiHaiHolder target, View source) {
    this.target = target;

    target.sihaiSupplierName = Utils.findRequiredViewAsType(source, R.id.sihai_supplier_name, "field 'sihaiSupplierName'", TextView.class);
    target.sihaiLiushiTag = Utils.findRequiredViewAsType(source, R.id.sihai_liushi_tag, "field 'sihaiLiushiTag'", StrokeTextView.class);
    target.categoryIndustryTv = Utils.findRequiredViewAsType(source, R.id.categoryIndustryTv, "field 'categoryIndustryTv'", TextView.class);
    target.noteTV = Utils.findRequiredViewAsType(source, R.id.noteTV, "field 'noteTV'", TextView.class);
    target.sihaiReleaseTime = Utils.findRequiredViewAsType(source, R.id.sihai_release_time, "field 'sihaiReleaseTime'", TextView.class);
    target.wholePlatformStoreNumTv = Utils.findRequiredViewAsType(source, R.id.wholePlatformStoreNumTv, "field 'wholePlatformStoreNumTv'", TextView.class);
    target.sihaiAddress = Utils.findRequiredViewAsType(source, R.id.sihai_address, "field 'sihaiAddress'", TextView.class);
    target.supplierIdTv = Utils.findRequiredViewAsType(source, R.id.supplierIdTv, "field 'supplierIdTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.editTv, "field 'editTv'", TextView.class);
    target.sihaiRelease = Utils.findRequiredViewAsType(source, R.id.sihai_release, "field 'sihaiRelease'", TextView.class);
    target.sihaiVisit = Utils.findRequiredViewAsType(source, R.id.sihai_visit, "field 'sihaiVisit'", TextView.class);
    target.guanlianShanghu = Utils.findRequiredViewAsType(source, R.id.guanlian_shanghu, "field 'guanlianShanghu'", TextView.class);
    target.sihaiClickLayout = Utils.findRequiredViewAsType(source, R.id.sihai_click_layout, "field 'sihaiClickLayout'", LinearLayout.class);
    // sihaiLine is declared as a plain View, so it is fetched without a type check.
    target.sihaiLine = Utils.findRequiredView(source, R.id.sihai_line, "field 'sihaiLine'");
    target.sihaiControlLayout = Utils.findRequiredViewAsType(source, R.id.sihai_control_layout, "field 'sihaiControlLayout'", LinearLayout.class);
    target.contactPersonTv = Utils.findRequiredViewAsType(source, R.id.contactPersonTv, "field 'contactPersonTv'", TextView.class);
    target.wholePlatformOrderNumTv = Utils.findRequiredViewAsType(source, R.id.wholePlatformOrderNumTv, "field 'wholePlatformOrderNumTv'", TextView.class);
    target.sihaiFlowLayout = Utils.findRequiredViewAsType(source, R.id.sihai_flow_layout, "field 'sihaiFlowLayout'", FlowLayout.class);
    target.sihaiCall = Utils.findRequiredViewAsType(source, R.id.sihai_call, "field 'sihaiCall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and clears target before touching any fields, so a second unbind finds null and
    // throws instead of running twice.
    ShangHuSiHaiHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item views, so the holder no longer
    // holds on to them after unbind.
    target.sihaiSupplierName = null;
    target.sihaiLiushiTag = null;
    target.categoryIndustryTv = null;
    target.noteTV = null;
    target.sihaiReleaseTime = null;
    target.wholePlatformStoreNumTv = null;
    target.sihaiAddress = null;
    target.supplierIdTv = null;
    target.editTv = null;
    target.sihaiRelease = null;
    target.sihaiVisit = null;
    target.guanlianShanghu = null;
    target.sihaiClickLayout = null;
    target.sihaiLine = null;
    target.sihaiControlLayout = null;
    target.contactPersonTv = null;
    target.wholePlatformOrderNumTv = null;
    target.sihaiFlowLayout = null;
    target.sihaiCall = null;
  }
}
