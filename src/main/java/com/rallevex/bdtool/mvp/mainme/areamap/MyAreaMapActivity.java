/*
 * Shows the user's live position on an AMap map and overlays service areas from the server as
 * polygons. onCreate makes this activity the map's location source and load listener. Once the map
 * has loaded, fetchAreas requests the area strings and each one is drawn as a polygon, then the
 * camera moves to fit them all. The map drives activate and deactivate, which start and stop a
 * location client whose fixes go through onLocationChanged. The map and mapView fields come from
 * BaseMapActivity.
 */
package com.rallevex.bdtool.mvp.mainme.areamap;

import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity;
import com.rallevex.bdtool.entity.MapLatLng;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.LocationUtil;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.DevUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAreaMapActivity extends BaseMapActivity implements AMap.OnMapLoadedListener,
    AMapLocationListener, LocationSource {

  /**
   * Set in activate and cleared in deactivate; while it is null, onLocationChanged drops every
   * fix.
   */
  private OnLocationChangedListener locationChangedListener;
  /**
   * Created lazily in activate so repeated activations reuse one client; deactivate destroys it
   * and resets it to null.
   */
  private AMapLocationClient locationClient;
  private LocationUtil locationUtil = new LocationUtil(0);

  private void setupLocationStyle() {
    MyLocationStyle style = new MyLocationStyle();
    style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
    style.strokeColor(Color.parseColor("#0078ef"));
    // The 8-digit form is AARRGGBB, so the accuracy circle is the stroke colour at alpha 0x20,
    // about 13% opacity.
    style.radiusFillColor(Color.parseColor("#200078ef"));
    style.strokeWidth(1f);
    map.setMyLocationStyle(style);
  }

  private void setupMap() {
    // With this activity as the source, the map calls activate and deactivate here to start and
    // stop locating.
    map.setLocationSource(this);// 设置定位监听
    map.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
    map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
    map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
    map.getUiSettings().setZoomControlsEnabled(false);
    map.getUiSettings().setZoomGesturesEnabled(true);
  }

  private void drawAreaPolygons(List<String> polygons) {
    // An empty result returns before any bounds are built, so the camera stays where it is.
    if(Arrays.isEmpty(polygons)) {
      return;
    }

    // One point list is reused per polygon, while the bounds builder keeps collecting points
    // across all polygons.
    List<LatLng> latLngs = new ArrayList<>();
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for(String polygon : polygons) {
      // Each string is a JSON array of lat/lng objects describing one area.
      List<MapLatLng> mapLatLngs = JSON.parseArray(polygon, MapLatLng.class);
      //建立多边形
      for (MapLatLng mapLatLng : mapLatLngs) {
        LatLng latLng = new LatLng(mapLatLng.getLat(), mapLatLng.getLng());
        latLngs.add(latLng);
        builder.include(latLng);
      }
      map.addPolygon(new PolygonOptions()
          .addAll(latLngs)
          .fillColor(Color.parseColor("#1a6498fb"))
          .strokeColor(Color.parseColor("#6498fb"))
          .strokeWidth(8));
      // Emptied so the next area's points do not join this polygon.
      latLngs.clear();
    }
    // The bounds span every point of every area, with 10 px padding and a 1000 ms animation.
    map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10), 1000, null);
  }

  private void fetchAreas() {
    BdApi.getRestClientV1().getChargeArea().enqueue(new BdCallback(this) {
      @Override protected void onBusinessSuccess(ResponseBody responseBody) {
        // One string per area, each parsed by drawAreaPolygons.
        List<String> polygons = responseBody.getContentAsList(String.class);
        drawAreaPolygons(polygons);
      }
    });
  }

  @Override public void activate(OnLocationChangedListener onLocationChangedListener) {
    locationChangedListener = onLocationChangedListener;
    if (locationClient == null) {
      AMapLocationClientOption option = new AMapLocationClientOption();
      // High-accuracy mode with a fix every 3000 ms; cached locations are allowed and address data
      // is requested.
      option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      option.setInterval(3000);
      option.setLocationCacheEnable(true);
      option.setNeedAddress(true);

      locationClient = new AMapLocationClient(this);
      locationClient.setLocationListener(this);
      locationClient.setLocationOption(option);
      locationClient.startLocation();
    }
  }

  /**
   * Called both by the map and from onDestroy; the null check makes the second call do nothing to
   * the client.
   */
  @Override public void deactivate() {
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
      locationClient = null;
    }
    locationChangedListener = null;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.my_region);
    setupMap();
    setupLocationStyle();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
    // Stops and destroys the location client even if the map never called deactivate.
    deactivate();
  }

  @Override public void onLocationChanged(AMapLocation amapLocation) {
    if (locationChangedListener != null && amapLocation != null) {
      // A non-zero AMap error code is only logged, so the blue dot keeps its last good position.
      if (amapLocation.getErrorCode() == 0) {
        locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
        locationUtil.onLocationResult(amapLocation);
      } else {
        String errText =
            "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
        DevUtil.e("zf", "Location ERR:" + errText);
      }
    }
  }

  /**
   * Areas are requested only after the map has loaded, so polygons and the camera move apply to a
   * ready map.
   */
  @Override public void onMapLoaded() {
    fetchAreas();
  }
}
