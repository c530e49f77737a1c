/*
 * Links each view field of AreaManagerDataCenterHolder to its view in the card layout by id when
 * constructed, and sets those fields back to null on unbind. The constructor must run before
 * update reads any field, and unbind may run only once per binding.
 */
package com.rallevex.bdtool.mvp.mainfunction.datacenter.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevex.bdtool.R;

public class AreaManagerDataCenterHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; a null value afterwards marks the binding as cleared.
   */
  private AreaManagerDataCenterHolder target;

  @UiThread
  public AreaManagerDataCenterHolder_ViewBinding(AreaManagerDataCenterHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from source or
    // the view is not of the given class. So a layout change that drops or retypes a view fails
    // here rather than later in update.
    target.itemAreaTitle = Utils.findRequiredViewAsType(source, R.id.item_area_title, "field 'itemAreaTitle'", TextView.class);
    target.itemAreaTitleIcon = Utils.findRequiredViewAsType(source, R.id.item_area_title_icon, "field 'itemAreaTitleIcon'", ImageView.class);
    target.itemAreaTitleType = Utils.findRequiredViewAsType(source, R.id.item_area_title_type, "field 'itemAreaTitleType'", TextView.class);
    target.itemAreaMainData = Utils.findRequiredViewAsType(source, R.id.item_area_main_data, "field 'itemAreaMainData'", TextView.class);
    target.itemAreaDataLeftIcon = Utils.findRequiredViewAsType(source, R.id.item_area_data_left_icon, "field 'itemAreaDataLeftIcon'", ImageView.class);
    target.itemAreaDataLeftPercent = Utils.findRequiredViewAsType(source, R.id.item_area_data_left_percent, "field 'itemAreaDataLeftPercent'", TextView.class);
    target.itemAreaDataLeftData = Utils.findRequiredViewAsType(source, R.id.item_area_data_left_data, "field 'itemAreaDataLeftData'", TextView.class);
    target.itemAreaDataRightIcon = Utils.findRequiredViewAsType(source, R.id.item_area_data_right_icon, "field 'itemAreaDataRightIcon'", ImageView.class);
    target.itemAreaDataRightPercent = Utils.findRequiredViewAsType(source, R.id.item_area_data_right_percent, "field 'itemAreaDataRightPercent'", TextView.class);
    target.itemAreaDataRightData = Utils.findRequiredViewAsType(source, R.id.item_area_data_right_data, "field 'itemAreaDataRightData'", TextView.class);
    target.itemAreaClickLeft = Utils.findRequiredViewAsType(source, R.id.item_area_click_left, "field 'itemAreaClickLeft'", TextView.class);
    target.itemAreaClickRight = Utils.findRequiredViewAsType(source, R.id.item_area_click_right, "field 'itemAreaClickRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then cleared, so a second unbind hits the null check and
    // throws IllegalStateException.
    AreaManagerDataCenterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, and calling update on it would throw
    // NullPointerException.
    target.itemAreaTitle = null;
    target.itemAreaTitleIcon = null;
    target.itemAreaTitleType = null;
    target.itemAreaMainData = null;
    target.itemAreaDataLeftIcon = null;
    target.itemAreaDataLeftPercent = null;
    target.itemAreaDataLeftData = null;
    target.itemAreaDataRightIcon = null;
    target.itemAreaDataRightPercent = null;
    target.itemAreaDataRightData = null;
    target.itemAreaClickLeft = null;
    target.itemAreaClickRight = null;
  }
}
