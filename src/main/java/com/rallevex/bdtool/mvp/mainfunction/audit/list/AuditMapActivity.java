/*
 * Shows suppliers awaiting audit as markers on an AMap map, centres the camera on the device's
 * position, and opens an audit screen for the supplier the user picks. onCreate wires the map
 * listeners and styling, then requests the pending list; each returned record becomes a red marker
 * that carries the record as its object. The activity is its own location source: activate starts
 * a location client whose fixes drive the map's location dot, and the first fix after the map
 * loads moves the camera there. Tapping a marker turns it blue and fills the info panel; tapping
 * the panel opens the audit screen, and an OK result removes that marker.
 */
package com.rallevex.bdtool.mvp.mainfunction.audit.list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity;
import com.rallevex.bdtool.entity.AuditSupplierMap;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.maincustomer.map.PrivateCustomerRouteActivity;
import com.rallevex.bdtool.mvp.mainfunction.audit.summary.AuditSummaryActivity;
import com.rallevex.bdtool.utils.LocationUtil;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

/**
 * 待审核地图
 */
public class AuditMapActivity extends BaseMapActivity implements
        AMap.OnMapLoadedListener, AMapLocationListener, AMap.OnMarkerClickListener, LocationSource {

    /**
     * Shared icons for unselected (red) and selected (blue) markers. They are created when markers
     * are added, so they stay null until the list request succeeds, and they are recycled in
     * onDestroy.
     */
    private BitmapDescriptor redMarkerIcon;
    private BitmapDescriptor blueMarkerIcon;

    @BindView(R.id.iv_center)
    ImageView centerIv;
    @BindView(R.id.ll_supplier_info)
    LinearLayout supplierInfoLL;
    @BindView(R.id.tv_supplier_name)
    TextView supplierNameTv;
    @BindView(R.id.tv_supplier_addr)
    TextView supplierAddrTv;

    /**
     * True until the first successful fix. It is cleared after that fix even when the map has not
     * loaded yet, so an early fix leaves centring to onMapLoaded's own check.
     */
    private boolean firstLocationPending = true;
    /**
     * The client and the map's callback exist only between activate and deactivate.
     */
    private AMapLocationClient locationClient;
    private OnLocationChangedListener locationListener;

    /**
     * The marker shown in the info panel; null before the first tap and again after an approval
     * result.
     */
    private Marker selectedMarker;

    /**
     * Set by onMapLoaded; camera moves triggered by location fixes wait for it.
     */
    private boolean mapLoaded;
    /**
     * Receives every successful fix from onLocationChanged.
     */
    private LocationUtil locationUtil = new LocationUtil(0, null);

    @Override
    protected int contentView() {
        return R.layout.activity_audit_supplier_map;
    }

    /**
     * Turns off the zoom buttons but keeps pinch zoom, and gives the location dot a custom icon
     * with a blue outlined, translucent accuracy circle.
     */
    private void setupMapUi() {
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(true);
        MyLocationStyle locationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
        locationStyle.strokeColor(Color.parseColor("#0078ef"));
        locationStyle.radiusFillColor(Color.parseColor("#200078ef"));
        locationStyle.strokeWidth(1);
        map.setMyLocationStyle(locationStyle);
    }

    /**
     * Registers this activity as load, location-source and marker-click listener. The built-in
     * locate button is hidden because the iv_center view does that job.
     */
    private void setupMapListeners() {
        map.setOnMapLoadedListener(this);
        map.setLocationSource(this);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        // The location source is set before my-location is enabled, so the map has this activity
        // to call activate on.
        map.setMyLocationEnabled(true);
        map.setOnMarkerClickListener(this);
    }

    /**
     * Loads both icons, then adds one red, non-draggable marker per record at its lat/lng. The
     * icons are reloaded on every call.
     */
    private void addSupplierMarkers(List<AuditSupplierMap> auditSupplierMaps) {
        redMarkerIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_map_marker_red);
        blueMarkerIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_map_marker_blue);

        Marker marker;
        for (AuditSupplierMap auditSupplierMap : auditSupplierMaps) {
            marker = map.addMarker(new MarkerOptions()
                    .icon(redMarkerIcon)
                    .position(new LatLng(auditSupplierMap.getLat(), auditSupplierMap.getLng()))
                    .draggable(false));
            // The record is attached so that the click handlers can read it back by casting
            // getObject.
            marker.setObject(auditSupplierMap);
        }

    }

    /**
     * Animates to zoom level 16 around the position held in PhoneInfo. clickCenter jumps instead
     * and keeps the current zoom.
     */
    private void animateToCurrentLocation() {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(PhoneInfo.lat, PhoneInfo.lng),
                16)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.map_search_supplier);
        setupMapListeners();
        setupMapUi();

        // The request runs asynchronously, and BdCallback is given a loading message. Only the
        // business-success path is handled here: a list that Arrays.isEmpty reports as empty just
        // shows a warning, and any other list becomes markers.
        BdApi.getRestClientV1().getSupplierVerifyMap().enqueue(new BdCallback(this, "正在加载待审核商户...") {
            @Override
            protected void onBusinessSuccess(ResponseBody body) {
                List<AuditSupplierMap> auditSupplierMaps = body.getContentAsList(AuditSupplierMap.class);
                if (Arrays.isEmpty(auditSupplierMaps)) {
                    Toasts.shortToastWarn("暂时没有待审核的商户");
                } else {
                    addSupplierMarkers(auditSupplierMaps);
                }
            }
        });
    }

    /**
     * 回到当前位置
     */
    @OnClick(R.id.iv_center)
    void clickCenter() {
        // changeLatLng moves the camera without animation and leaves the zoom level as it is.
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(PhoneInfo.lat, PhoneInfo.lng)));
    }

    /**
     * 点击商户信息区域，跳转审核详情
     */
    @OnClick(R.id.ll_supplier_info)
    void clickSupplierInfo() {
        // Both null branches only log. The panel becomes visible only after a marker tap, which
        // also sets selectedMarker.
        if (selectedMarker != null) {
            AuditSupplierMap auditSupplierMap = (AuditSupplierMap) selectedMarker.getObject();
            if (auditSupplierMap != null) {
                // The outcome comes back through onActivityResult, which checks only for
                // RESULT_OK.
                startActivityForResult(AuditSummaryActivity.createIntent(this, auditSupplierMap.getSupplierId()),
                        300);
            } else {
                DevUtil.e("zf", "clickSupplierInfo selectedMarker.auditSupplierMap == null!");
            }
        } else {
            DevUtil.e("zf", "clickSupplierInfo selectedMarker == null!");
        }
    }

    @OnClick(R.id.tv_goto_route)
    void clickGotoRoute() {
        // Passes the selected supplier's name and coordinates to the route screen.
        AuditSupplierMap auditSupplierMap = (AuditSupplierMap) selectedMarker.getObject();
        startActivity(PrivateCustomerRouteActivity.newIntent(this, auditSupplierMap.getSupplierName(), auditSupplierMap.getLat(), auditSupplierMap.getLng()));
    }

    // LocationSource 方法Start ////////////////////////////////////////////////
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The callback is stored on every call, but the client is built only when none exists. A
        // repeat activate before deactivate keeps the running client. Fixes then arrive every 3000
        // ms in high-accuracy mode, with caching and address lookup turned on.
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            AMapLocationClientOption mLocationOption;
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(3000);
            // 设置是否开启缓存
            mLocationOption.setLocationCacheEnable(true);
            mLocationOption.setNeedAddress(true);
            //初始化定位
            locationClient = new AMapLocationClient(this);
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(mLocationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after deactivate are dropped because locationListener is null by then.
        if (locationListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Forwarding the fix is what updates the map's location dot.
                locationListener.onLocationChanged(aMapLocation);
                locationUtil.onLocationResult(aMapLocation);
                if (mapLoaded && firstLocationPending) {
                    animateToCurrentLocation();
                }
                firstLocationPending = false;
            } else {
                // A failure is only logged and firstLocationPending stays true, so the next
                // successful fix can still centre the camera.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();//定位失败
                DevUtil.e("zf", "Location ERR:" + errText);
            }
        }
    }

    @Override
    public void deactivate() {
        // Stops and releases the client, then nulls it so the next activate builds a fresh one. A
        // second call finds null and does nothing; onDestroy also calls this.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        locationListener = null;
    }


    // LocationSource 方法End ////////////////////////////////////////////////


    // AMap.OnMapLoadedListener 方法Start
    @Override
    public void onMapLoaded() {
        // If a position is already known, the camera moves now. Otherwise the first successful fix
        // does it, because mapLoaded becomes true here. The centre button is shown only once the
        // map has loaded.
        if (PhoneInfo.hasLocated()) {
            animateToCurrentLocation();
        }
        mapLoaded = true;
        centerIv.setVisibility(View.VISIBLE);
    }

    // AMap.OnMapLoadedListener 方法End


    // AMap.OnMarkerClickListener 方法Start
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Tapping the current selection again changes nothing.
        if (marker == selectedMarker) {
            return false;
        }
        // With an earlier selection, only its icon goes back to red. With none, the panel slides
        // in from the bottom and becomes visible.
        if (selectedMarker != null) {
            selectedMarker.setIcon(redMarkerIcon);
        } else {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
            supplierInfoLL.startAnimation(animation);
            supplierInfoLL.setVisibility(View.VISIBLE);
        }
        marker.setIcon(blueMarkerIcon);
        selectedMarker = marker;
        // The new selection's record fills the name and address fields of the panel.
        AuditSupplierMap auditSupplierMap = (AuditSupplierMap) selectedMarker.getObject();
        supplierNameTv.setText(auditSupplierMap.getSupplierName());
        supplierAddrTv.setText(auditSupplierMap.getAddress());
        // Returning false leaves the event unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }

    /**
     * Stops location updates and recycles the two shared icons. Only the selected marker is
     * destroyed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        deactivate();

        if (redMarkerIcon != null) {
            redMarkerIcon.recycle();
            redMarkerIcon = null;
        }

        if (blueMarkerIcon != null) {
            blueMarkerIcon.recycle();
            blueMarkerIcon = null;
        }

        if (selectedMarker != null) {
            selectedMarker.destroy();
            selectedMarker = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; only the result code matters.
        super.onActivityResult(requestCode, resultCode, data);
        // The approved supplier's marker is removed and the panel is hidden.
        if (resultCode == RESULT_OK) {
            //审核成功后移除该商户的标记并隐藏商户信息
            selectedMarker.remove();
            supplierInfoLL.setVisibility(View.GONE);
            // Clearing the selection means the next tap slides the panel in again instead of just
            // swapping icons.
            selectedMarker = null;
        }
    }
    // AMap.OnMarkerClickListener 方法End
}
