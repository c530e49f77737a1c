/*
 * Connects a ChooseAddressActivity to its layout. The constructor finds the map, the address list,
 * the position marker and the search icon by id and stores them on the activity. It then puts
 * click listeners on three icons that call the activity's onClick or updateLocation. The views
 * that have listeners are kept in fields so unbind can remove those listeners later. unbind may
 * run only once, after the constructor: it clears the activity's view fields, removes the
 * listeners and then lets the base toolbar binding release its own views.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class ChooseAddressActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind, which sets it to null, so a second unbind throws.
   */
  private ChooseAddressActivity activity;

  private View addressSearchView;

  private View closeView;

  private View updateLocationView;

  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so a layout mismatch shows up when the screen is bound.
    target.mapAddressMap = Utils.findRequiredViewAsType(source, R.id.map_address_map, "field 'mapAddressMap'", MapView.class);
    target.lvAddressListview = Utils.findRequiredViewAsType(source, R.id.lv_address_listview, "field 'lvAddressListview'", ListView.class);
    target.ivPositionMarker = Utils.findRequiredViewAsType(source, R.id.iv_position_marker, "field 'ivPositionMarker'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_address_search, "field 'ivAddressSearch' and method 'onClick'");
    target.ivAddressSearch = Utils.castView(view, R.id.iv_address_search, "field 'ivAddressSearch'", ImageView.class);
    addressSearchView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so onClick does
    // not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon has no field on the activity. It is looked up only to attach the shared
    // onClick handler, which must tell it apart from the search icon by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_close_choose_address, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_location, "method 'updateLocation'");
    updateLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateLocation();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAddressActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mapAddressMap = null;
    target.lvAddressListview = null;
    target.ivPositionMarker = null;
    target.ivAddressSearch = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // activity through the anonymous listeners.
    addressSearchView.setOnClickListener(null);
    addressSearchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    updateLocationView.setOnClickListener(null);
    updateLocationView = null;

    // The base class is released last, after this subclass has cleared its own state.
    super.unbind();
  }
}
