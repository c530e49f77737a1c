/*
 * Shows a heat map of weighted areas around the map's center and keeps the user's location dot
 * updated. onCreate builds the presenter, which links itself back through setPresenter, and then
 * sets up the map. Each camera move that settles asks the presenter for data at the new center,
 * and the presenter answers through showHeatMap, which replaces the tile overlay. The map starts
 * and stops location through activate and deactivate, and onLocationChanged passes each fix from
 * the location client on to the map's listener.
 */
package com.rallevex.bdtool.mvp.mainme.heatmap;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.WeightedLatLng;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.Base3dMapActivity;
import com.rallevex.bdtool.entity.HeatMapDetail;
import com.rallevex.bdtool.utils.LocationUtil;
import com.pelbeza.commons.tools.DevUtil;

import java.util.ArrayList;
import java.util.List;

public class HeatMapActivity extends Base3dMapActivity implements HeatMapContract.View,
        AMapLocationListener, LocationSource {

    private HeatMapContract.Presenter presenter;
    private AMapLocationClient locationClient;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private LocationUtil locationUtil = new LocationUtil(0);

    /**
     * Paired one-to-one with gradientStops, so color i applies at stop i and both arrays must
     * change together.
     */
    private static final int[] gradientColors = {
            Color.argb(0, 0, 0, 0),//透明 低值
            Color.argb(230, 255, 255, 0),
            Color.argb(255, 255, 0, 0)//红色，高值
    };
    /**
     * Fractions of the intensity range: about 0.2 is transparent, 0.5 yellow and 0.9 red, with
     * colors blended in between.
     */
    public static final float[] gradientStops = {0.2f, 0.5f, 0.9f};

    /**
     * Shared by every heat layer that renderHeatMap builds.
     */
    public static final Gradient heatGradient = new Gradient(gradientColors, gradientStops);

    /**
     * Called by the map once my-location is on; it keeps the map's listener and starts one
     * high-accuracy client with a 3000 ms interval, cached fixes and address lookup. Because of
     * the null check, a repeat call only replaces the listener and does not start a second client.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        this.locationChangedListener = listener;
        if (locationClient == null) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(3000);
            option.setLocationCacheEnable(true);
            option.setNeedAddress(true);
            // Fixes arrive in onLocationChanged because the activity registers itself as the
            // client's listener.
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        }
    }

    @Override
    public void setPresenter(@NonNull HeatMapContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stops and destroys the client and nulls it, so the next activate builds a fresh one;
     * clearing the listener makes onLocationChanged ignore any fix that still arrives.
     */
    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        locationChangedListener = null;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_heat_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.heat_map);
        // The presenter's constructor calls setPresenter, so the presenter field is set here,
        // before setupMap installs the camera listener that uses it.
        new HeatMapPresenter(this, this);
        setupMap();
        setupMyLocationStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Works even if the map has already called deactivate, since the client is checked for
        // null.
        deactivate();
    }

    private void setupMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
        // The same blue is used for the outline and the accuracy circle; the fill carries a
        // leading alpha byte, so it is translucent.
        myLocationStyle.strokeColor(Color.parseColor("#0078ef"));
        myLocationStyle.radiusFillColor(Color.parseColor("#200078ef"));
        //描边的宽度
        myLocationStyle.strokeWidth(1);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void setupMap() {
        // Makes this activity the source the map will activate once my-location is turned on
        // below.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);

        //设置最大最小缩放级别
        float minZoomLevel = 14.046515f;
        // Zoom is locked to a narrow band of about 14.05 to 14.99, and the starting zoom of 14.9
        // lies inside it.
        float maxZoomLevel = 14.992621f;
        aMap.setMaxZoomLevel(maxZoomLevel);
        aMap.setMinZoomLevel(minZoomLevel);
        // The camera starts on the coordinates held in PhoneInfo.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(PhoneInfo.lat, PhoneInfo.lng), 14.9f));

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) { }

            // Each pan or zoom that settles reloads heat data for the new center; nothing is
            // fetched while the camera is still moving.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                presenter.loadHeatMapData(cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
    }

    /**
     * Rebuilds the heat layer from the given areas. clear(true) drops earlier overlays but keeps
     * the my-location layer, so heat layers do not stack up as the camera moves.
     */
    private void renderHeatMap(HeatMapDetail heatMapDetail) {
        aMap.clear(true);

        List<WeightedLatLng> data = new ArrayList<>();
        for (HeatMapDetail.Area area : heatMapDetail.getAreas()) {
            // The center is read as [latitude, longitude] and the value string becomes the weight,
            // so an area with value "12" adds weight 12.0. A value that is not a number throws
            // NumberFormatException and stops the render.
            LatLng latLng = new LatLng(area.getCenter()[0], area.getCenter()[1]);
            data.add(new WeightedLatLng(latLng, Double.parseDouble(area.getValue())));
        }
        //创建热力图provider
        HeatmapTileProvider heatmapTileProvider = new HeatmapTileProvider.Builder()
                .weightedData(data)
                .gradient(heatGradient)
                .radius(22)
                .build();
        //添加热力图
        aMap.addTileOverlay(new TileOverlayOptions().tileProvider(heatmapTileProvider));
    }

    /**
     * Passes on fixes only while the map is active. Error code 0 means success: the map's dot
     * moves and locationUtil gets the fix. Any other code is only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationChangedListener != null && location != null) {
            if (location.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(location);
                locationUtil.onLocationResult(location);
            } else {
                String errText = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
                DevUtil.e("zf", "Location ERR:" + errText);
            }
        }
    }

    /**
     * The presenter calls this after failed requests; it is empty, so a failure leaves the last
     * heat layer on screen.
     */
    @Override
    public void onRequestFinished() {

    }

    /**
     * The presenter delivers new data through this method.
     */
    @Override
    public void showHeatMap(HeatMapDetail heatMapDetail) {
        renderHeatMap(heatMapDetail);
    }
}
