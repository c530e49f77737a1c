/*
 * Connects StaffMapActivity's layout to its fields and click handlers. The constructor looks up
 * the map and list views and three click views by ID. It sets each click view to call onClick,
 * updateLocation or onViewClicked through a debouncing listener. unbind clears the activity's
 * fields, detaches the listeners and refuses a second call.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity_ViewBinding;

public class StaffMapActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StaffMapActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View closeChooseAddressView;

  private View updateLocationView;

  private View staffTravelHistoryView;

  @UiThread
  public StaffMapActivity_ViewBinding(final StaffMapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup fail, with the quoted description
    // naming the field.
    target.mapAddressMap = Utils.findRequiredViewAsType(source, R.id.map_address_map, "field 'mapAddressMap'", MapView.class);
    target.lvMapTrack = Utils.findRequiredViewAsType(source, R.id.lv_map_track, "field 'lvMapTrack'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_choose_address, "method 'onClick'");
    closeChooseAddressView = view;
    // The debouncing listener drops a click that comes right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_location, "method 'updateLocation'");
    updateLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staff_travel_history, "method 'onViewClicked'");
    staffTravelHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StaffMapActivity target = this.target;
    // Throws on a second call, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapAddressMap = null;
    target.lvMapTrack = null;

    closeChooseAddressView.setOnClickListener(null);
    closeChooseAddressView = null;
    updateLocationView.setOnClickListener(null);
    updateLocationView = null;
    staffTravelHistoryView.setOnClickListener(null);
    staffTravelHistoryView = null;

    // The parent's bindings are released only after this class has cleared its own.
    super.unbind();
  }
}
