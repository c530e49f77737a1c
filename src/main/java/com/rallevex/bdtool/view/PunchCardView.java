/*
 * Hosts an AMap map for a check-in screen, with an address label and a check-in button above it.
 * The map's location layer calls onMyLocationChange, which stores the latest fix used by
 * getLatlng, reverse geocoding and camera framing. Markers live in one list and are told apart by
 * z-index: 999 marks the base point, drawn with a punchRadius circle around it, and other markers
 * are check-in points. Each marker change queues a delayed camera move that fits all markers,
 * optionally with the current location. Touch interception is steered so a scrolling ancestor does
 * not take drags meant for the map.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.utils.LocationUtil;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class PunchCardView extends FrameLayout implements AMap.OnMyLocationChangeListener{
    public MapView mapView;
    public AMap aMap;
    private TextView addressView;
    private TextView punchView;
    /**
     * Last fix from the map's location layer; null until the first update arrives.
     */
    public Location location;
    private MyLocationStyle locationStyle;
    /**
     * Circle radius in meters used by setMainPoint; a change affects only circles drawn
     * afterwards.
     */
    int punchRadius=500;
    List<Marker> markers=new ArrayList<>();
    private Circle mainCircle;
    ViewGroup container;

    public PunchCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMap();
    }
    public void getCurrentAddress(GetAddress getAddress){
        // Uses getLatlng, so with no fix yet the lookup is for latitude 0, longitude 0.
        LocationUtil.reverseGeocode(getLatlng().latitude, getLatlng().longitude, 10, new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A failed lookup brings no address, so the callback is not called.
                if (getAddress!=null&&regeocodeResult!=null&&regeocodeResult.getRegeocodeAddress()!=null){
                    getAddress.onAddressResolved(regeocodeResult);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {}
        });
    }
    public void getAddressAt(LatLng latLng, GetAddress getAddress){
        LocationUtil.reverseGeocode(latLng.latitude, latLng.longitude, 10, new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (getAddress!=null&&regeocodeResult!=null&&regeocodeResult.getRegeocodeAddress()!=null){
                    getAddress.onAddressResolved(regeocodeResult);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {}
        });
    }
    /**
     * The marker joins the list before framing, so it falls inside the camera bounds.
     */
    public void addPunchMarker(LatLng latLng,String title,@ColorRes int titleColor,@DrawableRes int icon){
        markers.add(aMap.addMarker(buildMarkerOptions(latLng,title,titleColor,icon)));
        moveCameraToMarkers(true);
    }

    public void moveCameraToMarkers(boolean includeMyLocation){

        // Runs 100 ms later on a Handler tied to the calling thread's looper, so the bounds use
        // the markers as they are at that moment. Each call queues its own move.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Marker marker:markers){
                    builder.include(marker.getPosition());
                }
                // Switches the location layer to a mode that does not re-centre on each fix, so it
                // cannot undo the fitted camera.
                if (includeMyLocation&&getLocation()!=null) {
                    builder.include(getLatlng());
                    locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
                    aMap.setMyLocationStyle(locationStyle);
                }
                // Bounds are padded by 30 dp converted to pixels.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), Util.dip2px(getContext(), 30.0F));
                aMap.animateCamera(cameraUpdate);
            }
        }, 100);
    }
    public void setPunchRadius(int punchRadius) {
        this.punchRadius = punchRadius;
    }

    public void updateAddress(String resolvedAddress,boolean updateMarker){
        addressView.setText(resolvedAddress);
        if (updateMarker){
            // Keeps only the base point (z-index 999), then adds one check-in marker at the
            // current location. Without a fix that marker lands at 0,0.
            for (Marker marker:new ArrayList<>(markers)){
                //不是基准点的marker，清除
                if (marker.getZIndex()!=999){
                    marker.remove();
                    markers.remove(marker);
                }
            }
            addPunchMarker(getLatlng(),"本次打卡点",R.color.text_gray, R.mipmap.map_road_node);
        }
    }
    public MarkerOptions buildMarkerOptions(LatLng latLng,String title,@ColorRes int titleColor,@DrawableRes int icon){
        // An empty title gives a plain icon marker. Otherwise the title and icon are drawn into a
        // layout that is turned into a bitmap, and the colour resource is read only on this path.
        if (TextUtils.isEmpty(title)){
            return new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon)).position(latLng);
        }else {
            ViewGroup markerView= (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.view_track_map_marker, null);
            TextView titleView = markerView.findViewById(R.id.tv_marker_title);
            ImageView markerImage = markerView.findViewById(R.id.tv_marker_img);
            titleView.setText(title);
            titleView.setTextColor(getResources().getColor(titleColor));
            markerImage.setImageResource(icon);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markerView);
            return new MarkerOptions().position(latLng).icon(descriptor);
        }
    }
    public void initMap(){
        FrameLayout view = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_customer_punch_card, null);
        addressView = view.findViewById(R.id.tv_punch_address);
        mapView = view.findViewById(R.id.tv_punch_map);
        punchView = view.findViewById(R.id.tv_puntch_card);
        Utils.setRoundedBackground(punchView,getResources().getColor(R.color.white_99),
                getResources().getColor(R.color.text_gray), 8.0F, 2);
        // The MapView gets onCreate before getMap is used; null means there is no saved state to
        // restore.
        mapView.onCreate(null);
        addView(view);

        if (aMap==null){
            aMap=mapView.getMap();
            locationStyle = new MyLocationStyle();
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_my_marker));//设置小蓝点的图标
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
            locationStyle.strokeColor(getResources().getColor(R.color.transparent));
            locationStyle.radiusFillColor(getResources().getColor(R.color.alpha_new_line_gray));//设置圆形的填充颜色
            aMap.setMyLocationStyle(locationStyle);
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }
        // Starts at zoom 18. Pan and pinch zoom stay on, while rotation, tilt and the built-in
        // buttons are off.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.setOnMyLocationChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
    }
    public void setAddress(String address){
        updateAddress(address,false);
    }
    public LatLng getLatlng(){
        if (location==null){
            return new LatLng(0,0);
        }
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
    public Location getLocation() {
        return location;
    }
    public int getPunchRadius(){
        return this.punchRadius;
    }
    public TextView getTvPutch() {
        return punchView;
    }
    public TextView getTvPutchAddress() {
        return addressView;
    }

    public void setPunchClickListener(OnClickListener onClickListener){
        // A null listener leaves the button's current click listener as it is.
        if (onClickListener!=null){
            punchView.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                }
            });
        }
    }
    public void setPunchText(String text) {
        punchView.setText(text);
    }
    public void showPunchPoint(boolean show,LatLng latLng){
        punchView.setVisibility(show?VISIBLE:GONE);
        // Turns the location layer off before adding the fixed check-in marker. addPunchMarker
        // already queues a move that includes the location; the move queued after it frames only
        // the markers.
        if (latLng!=null){
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
            aMap.setMyLocationEnabled(false);
            locationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(locationStyle);
            addPunchMarker(latLng,"打卡点",R.color.text_gray, R.mipmap.map_road_node);
            moveCameraToMarkers(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The container, when set, stands in for the direct parent. Every event except ACTION_UP
        // asks it not to intercept, so a drag stays with the map, and ACTION_UP releases that
        // request. Returning false passes all events on to the map.
        if (container!=null) {
          if (ev.getAction()==MotionEvent.ACTION_UP){
              container.requestDisallowInterceptTouchEvent(false);
          }else {
              container.requestDisallowInterceptTouchEvent(true);
          }
        }else {
            if (ev.getAction()==MotionEvent.ACTION_UP){
                getParent().requestDisallowInterceptTouchEvent(false);
            }else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }

    @Override
    public void onMyLocationChange(Location location) {
        this.location=location;
    }
    public void setContainer(ViewGroup container){
        this.container=container;
    }
    public void setMainPoint(LatLng mainLatlng){
        // An empty title and colour 0 take the plain-icon path of buildMarkerOptions. The removal
        // loops here and in updateAddress key on z-index 999.
        MarkerOptions markerOptions = buildMarkerOptions(mainLatlng,"",0, R.mipmap.ic_marker_supplier_orange);
        markerOptions.zIndex(999);
        // A copy of the list, so entries can be removed while iterating.
        List<Marker> markers1=new ArrayList<>(markers);
        for (Marker marker:markers1){
            //清除已有的基准点marker
            if (marker.getZIndex()==999){
                marker.remove();
                markers.remove(marker);
            }
        }
        markers.add(aMap.addMarker(markerOptions));
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(mainLatlng);
        circleOptions.radius(punchRadius);
        circleOptions.fillColor(getResources().getColor(R.color.c_d96498fb));
        circleOptions.strokeWidth(0);
        // The previous circle is removed so that only one radius circle is shown.
        if (mainCircle!=null){
            mainCircle.remove();
        }
        mainCircle=aMap.addCircle(circleOptions);
        moveCameraToMarkers(true);
    }

    public interface GetAddress{
        void onAddressResolved(RegeocodeResult regeocodeResult);
    }
}
