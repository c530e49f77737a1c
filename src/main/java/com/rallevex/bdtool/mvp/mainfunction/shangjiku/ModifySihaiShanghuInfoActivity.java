/*
 * Edits one SiHaiShanghuBean, received in the launch intent under "sihai", with a form laid over
 * the bottom of the map. The supplier field is the shared state: the address picker writes address
 * and coordinates into it, refreshShopInfo copies it back into the inputs and redraws a single map
 * marker, and the confirm button reads the name once more and sends the whole object to the
 * server. On success the edited record goes back to the caller as extra "item" with result code
 * 9900, and the screen closes.
 */
package com.rallevex.bdtool.mvp.mainfunction.shangjiku;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity;
import com.rallevex.bdtool.entity.shangjiku.SiHaiShanghuBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.company.ChooseAddressActivity;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.utils.onresult.OnAResult;
import com.rallevex.bdtool.view.form.AfterInputViewClickListener;
import com.rallevex.bdtool.view.form.AfterInputViewUtils;
import com.rallevex.bdtool.view.form.InputView;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class ModifySihaiShanghuInfoActivity extends BaseMapActivity {

  /**
   * These views are found in onCreate and are null before it.
   */
  InputView supplierNameInput;
  InputView supplierAddressInput;

  TextView confirmButton;

  /**
   * Must be non-null once onCreate has run, because refreshShopInfo and both listeners dereference
   * it.
   */
  SiHaiShanghuBean supplier;

  /**
   * The event is ignored; any map touch only hides the keyboard opened from the name input.
   */
  private void hideKeyboard(MotionEvent ev) {
    Util.hideSoftInput(supplierNameInput);
  }

  /**
   * An empty or null name gives a plain icon marker. Otherwise a title-and-image layout is
   * inflated, filled in and turned into the marker bitmap.
   */
  public MarkerOptions createShopMarker(LatLng latLng, String markerName, @ColorRes int textColor, @DrawableRes int drawableRes) {
    if (TextUtils.isEmpty(markerName)) {
      return new MarkerOptions()
          .icon(BitmapDescriptorFactory.fromResource(drawableRes))
          .position(latLng);
    } else {
      // Inflated with no parent because it only serves as a bitmap source and is never attached to
      // the window.
      ViewGroup customView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.view_track_map_marker, null);
      TextView tvMarkerName = (TextView) customView.findViewById(R.id.tv_marker_title);
      ImageView tvMarkerIma = (ImageView) customView.findViewById(R.id.tv_marker_img);
      tvMarkerName.setText(markerName);
      // textColor must be a color resource id, not an ARGB value, since it is resolved through
      // getResources().
      tvMarkerName.setTextColor(getResources().getColor(textColor));
      tvMarkerIma.setImageResource(drawableRes);

      // The bitmap is taken from the view at this point, so later changes to customView do not
      // reach the marker.
      BitmapDescriptor markerImg = BitmapDescriptorFactory.fromView(customView);

      return new MarkerOptions()
          .position(latLng)
          .icon(markerImg);
    }


  }


  /**
   * Called once from onCreate and again after each address pick, so it must work when repeated.
   */
  public void refreshShopInfo() {

    // On the first call the name watcher is not attached yet, so this write does not change the
    // confirm button's state.
    supplierNameInput.setInputText(supplier.getSupplierName());
    supplierAddressInput.setInputText(supplier.getAddress());

    // Clearing first means repeated refreshes leave exactly one marker, not one per call.
    map.clear();

    map.addMarker(createShopMarker(new LatLng(
        supplier.getLat(), supplier.getLng()
    ), "店铺位置", R.color.text_black, R.mipmap.ic_map_anchor));

    // Zoom level 18, centred on the same point as the marker.
    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
        supplier.getLat(), supplier.getLng()
    ), 18));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


    // A missing extra leaves supplier null, and the refreshShopInfo call below then fails.
    supplier = getIntentExtras().getParcelable("sihai");

    setTitle("修改商户信息");

    // addContentView places this form over the map content; BOTTOM gravity with WRAP_CONTENT
    // height pins it to the lower edge.
    LinearLayout customView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_sihai_modify_info, null);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.gravity = Gravity.BOTTOM;
    addContentView(customView, lp);
    supplierNameInput = (InputView) customView.findViewById(R.id.sihai_modify_supplier_name);
    supplierAddressInput = (InputView) customView.findViewById(R.id.sihai_modify_supplier_address);
    confirmButton = (TextView) customView.findViewById(R.id.sihai_modify_supplier_confirm);

    // Must follow the findViewById calls above, because it writes into both inputs.
    refreshShopInfo();

    supplierNameInput.setTextWatcher(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks the input's current text rather than s; an empty name disables confirm, any other
        // name enables it.
        if (TextUtils.isEmpty(supplierNameInput.getText())) {
          confirmButton.setEnabled(false);
        } else {
          confirmButton.setEnabled(true);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // The address input works as a button: a click opens the picker instead of accepting typed
    // text.
    supplierAddressInput.setAfterClickListener(new AfterInputViewClickListener() {
      @Override
      public void onSelect(List datas, boolean init) {
        AfterInputViewUtils.bindAfterInputList(this, datas, init);
      }

      @Override
      public void onClick(View view) {
        // Request code 8787; the reply comes through the OnAResult callback, not through an
        // onActivityResult override.
        Utils.startActivityForResultCompat(
            ModifySihaiShanghuInfoActivity.this,
            new Intent(ModifySihaiShanghuInfoActivity.this, ChooseAddressActivity.class),
            8787,
            new OnAResult() {
              @Override
              public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only a non-null result intent is used, and resultCode is not checked; with a
                // null intent the record and map stay as they were.
                if (data != null) {
                  supplier.setAddress(data.getStringExtra("address"));
                  // A missing extra falls back to -1, so a reply without coordinates places the
                  // marker at (-1, -1).
                  supplier.setLat(data.getDoubleExtra("lat", -1));
                  supplier.setLng(data.getDoubleExtra("lng", -1));
                  // Keeps the typed name, which refreshShopInfo writes back, and reapplies the name
                  // rule so the button matches the current name after returning from the picker.
                  supplier.setSupplierName(supplierNameInput.getText());
                  if (TextUtils.isEmpty(supplierNameInput.getText())) {
                    confirmButton.setEnabled(false);
                  } else {
                    confirmButton.setEnabled(true);
                  }
                  // Redraws the inputs and marker from the updated supplier.
                  refreshShopInfo();
                }
              }
            });
      }
    });

    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {


        // The name is read from the input again at submit time. Address and coordinates are already
        // on supplier from the picker.
        supplier.setSupplierName(supplierNameInput.getText());
        // The whole supplier object is sent, carrying the picked address and coordinates together
        // with the name just read.
        BdApi.getRestClientV1().modifyPotentialSupplierInfo(supplier)
            .enqueue(new BdCallback() {
              @Override
              protected void onBusinessSuccess(ResponseBody body) {
                Toasts.shortToast("修改成功");
                Intent data = new Intent();
                data.putExtra("item", supplier);
                // Callers must match result code 9900, not RESULT_OK, to receive the edited
                // record.
                setResult(9900, data);
                finish();
              }
            });
      }
    });

    //设置UI
    //不显示地图右下角我的位置按钮
    map.getUiSettings().setMyLocationButtonEnabled(false);
    //不显示缩放按钮
    map.getUiSettings().setZoomControlsEnabled(false);
    //显示缩放手势
    map.getUiSettings().setZoomGesturesEnabled(true);
    //显示滑动手势
    map.getUiSettings().setScrollGesturesEnabled(true);
    //不显示旋转手势
    map.getUiSettings().setRotateGesturesEnabled(false);
    //不显示倾斜手势
    map.getUiSettings().setTiltGesturesEnabled(false);
    // hideKeyboard takes a MotionEvent, so it fits the touch listener as a method reference.
    map.setOnMapTouchListener(this::hideKeyboard);
  }
}
