/*
 * Shows one staff member's movement track for a given time value on an AMap map, with a slide-up
 * list of hourly records over it. onCreate reads bdId and time from the intent and requests the
 * track detail. On success, drawTrack puts start and end markers, hourly node markers and a
 * textured polyline on the map, and setupHeader fills a list header and loads the hourly records
 * into the list. The list starts pushed down, and a touch listener slides it up or down using
 * panelExpanded, panelAnimating and scrollState, which are shared by the touch, scroll and
 * animation callbacks. The activity is also the map's location source: it runs a one-shot
 * high-accuracy fix and animates the camera to the result at zoom 18.
 */
package com.rallevex.bdtool.mvp.staffmanage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.staffmanage.StaffTrackMapBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for camera changes, location-source activation, location results, map
 * loading and POI search results.
 */
public class StaffMapActivity extends BaseToolbarActivity implements AMap.OnCameraChangeListener, LocationSource, AMapLocationListener, AMap.OnMapLoadedListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.map_address_map)
    MapView mapAddressMap;
    @BindView(R.id.lv_map_track)
    ListView lvMapTrack;
    private AMap map;
    /**
     * cameraInitiated and cameraMoving are both set by the first camera change of a move and both
     * cleared when that move finishes.
     */
    private boolean cameraInitiated = false;
    private boolean cameraMoving;
    /**
     * Updated from the camera target each time a camera move finishes.
     */
    private double centerLatitude;
    private double centerLongitude;
    private AMapLocationClient locationClient;
    /**
     * True from startLocation in activate until onLocationChanged runs, whatever the result.
     */
    private boolean locating;
    /**
     * touchDownY is taken on ACTION_DOWN and touchMoveY on each ACTION_MOVE; a negative difference
     * means the finger moved up.
     */
    private float touchDownY, touchMoveY;
    /**
     * bdId and time come from the intent in onCreate and are sent with both the detail request and
     * the exception-reason request.
     */
    long bdId = 0;
    int time = 0;
    /**
     * Starts as an empty bean so the touch handler can query the hour list before the response
     * arrives; the response callback replaces it.
     */
    StaffTrackMapBean trackBean = new StaffTrackMapBean();
    /**
     * Becomes true when the slide-up animation ends, and false when the initial offset or a
     * slide-down ends.
     */
    boolean panelExpanded = false;
    // 1: list at top, 2: list at bottom, 0: in between
    int scrollState = 1;
    /**
     * Set when a slide starts and cleared 50 ms after ACTION_UP, so one gesture starts at most one
     * slide.
     */
    boolean panelAnimating = false;
    /**
     * True while the list reports a non-idle scroll state, and set again on every onScroll call.
     */
    boolean listScrolling = false;
    ModelAdapter trackAdapter;

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static Intent createIntent(Activity a, long bdId, int time) {
        Intent intent = new Intent(a, StaffMapActivity.class);
        intent.putExtra("bdId", bdId);
        intent.putExtra("time", time);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_staff_map;
    }

    @Override
    protected int toolbarView() {
        return 0;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only the first change of a move flips the flags; later changes in the same move find
        // cameraInitiated already true and do nothing.
        if (!cameraInitiated && cameraMoving == false) {
            cameraMoving = true;
            cameraInitiated = true;
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Stores where the move ended, then resets both flags so the next move starts fresh.
        LatLng latlng = cameraPosition.target;
        centerLatitude = latlng.latitude;
        centerLongitude = latlng.longitude;

        if (cameraMoving == true) {
            cameraMoving = false;
        }

        if (cameraInitiated) {
            cameraInitiated = false;
        }
    }

    @OnClick({R.id.iv_close_choose_address})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close_choose_address) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView has to receive onCreate with the saved state before getMap is used; pause,
        // resume and destroy are forwarded further down.
        mapAddressMap.onCreate(savedInstanceState);
        setTitle("轨迹地图");

        bdId = getIntentExtras().getLong("bdId");
        time = getIntentExtras().getInt("time");

        // When the response succeeds, the track is drawn first and the header and list are built
        // from the same bean afterwards.
        BdApi.getRestClientV1().getChannelBdMapDetail(time, bdId).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody responseBody) {
                trackBean = responseBody.getContentAs(StaffTrackMapBean.class);
                drawTrack();
                setupHeader();
            }
        });
        // The map is fetched only when it is not already held.
        if (map == null) {
            map = mapAddressMap.getMap();
        }

        map.setOnMapLoadedListener(this);
        map.setLocationSource(this);
        map.setOnCameraChangeListener(this);
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        map.setOnCameraChangeListener(this);

        map.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setScrollGesturesEnabled(true);

        // Rotation and tilt stay off, so the map is flat and north-up, which the latitude-only
        // offset in onTrackItemClick relies on.
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);

        map.getUiSettings().setScaleControlsEnabled(true);

        // This zero-duration animation pushes the list down 300 dp at once, which is the collapsed
        // state. Later slides move it by 150 or 300 dp. With fewer than three records the offset
        // goes 300 → 150 on the way up and back to 300 on the way down.
        lvMapTrack.animate()
                .translationYBy(Util.dip2px(getApplicationContext(), 300))
                .setDuration(0)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        panelExpanded = false;
                        lvMapTrack.setEnabled(true);
                    }
                })
                .start();

        lvMapTrack.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listScrolling = scrollState != SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header row counts as an item. If the first visible item is 0, the state is 1
                // even when everything fits on screen. Example: first 6 and 4 visible out of 10
                // gives 6 + 4 = 10, so the state is 2 (bottom).
                if (firstVisibleItem == 0) {
                    scrollState = 1;
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    scrollState = 2;
                } else {
                    scrollState = 0;
                }
                listScrolling = true;
                DevUtil.d("onScroll", scrollState);
            }
        });

        lvMapTrack.setOnItemClickListener((AdapterView<?> parent, View v, int position, long id) ->
                onTrackItemClick(parent, v, position, id)
        );

        // Every path returns false, so the list still handles its own scrolling and clicks under
        // this listener.
        lvMapTrack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        DevUtil.d("ACTION_DOWN", touchMoveY + " ---- " + touchDownY + "--- " + (touchMoveY - touchDownY));
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Once an animation starts in a gesture, later moves are ignored until the
                        // flag is cleared after ACTION_UP. Before the hours arrive there is nothing
                        // to slide.
                        if (panelAnimating || trackBean.getBdMapHourRecordList() == null) {
                            return false;
                        }
                        touchMoveY = event.getY();
                        DevUtil.d("ACTION_MOVE", touchMoveY + " ---- " + touchDownY + "--- " + (touchMoveY - touchDownY));
                        // An upward drag while collapsed disables the list and slides it up over
                        // 500 ms: 150 dp if there are fewer than three hour records, otherwise 300
                        // dp.
                        if (touchMoveY - touchDownY < 0 && !panelExpanded) {
                            panelAnimating = true;
                            lvMapTrack.setEnabled(false);
                            lvMapTrack.animate()
                                    .translationYBy(-Util.dip2px(getApplicationContext(), trackBean.getBdMapHourRecordList().size() < 3 ? 150 : 300))
                                    .setDuration(500)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            panelExpanded = true;
                                            lvMapTrack.setEnabled(true);
                                        }
                                    })
                                    .start();
                        }

                        // A downward drag collapses the panel only when it is expanded and the
                        // list is scrolled to its top, so dragging down inside a scrolled list
                        // scrolls the list instead.
                        if (touchMoveY - touchDownY > 0 && panelExpanded && scrollState == 1) {
                            panelAnimating = true;
                            lvMapTrack.setEnabled(false);
                            lvMapTrack.animate()
                                    .translationYBy(Util.dip2px(getApplicationContext(), (trackBean.getBdMapHourRecordList().size() < 3 ? 150 : 300)))
                                    .setDuration(500)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            panelExpanded = false;
                                            lvMapTrack.setEnabled(true);
                                        }
                                    })
                                    .start();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        DevUtil.d("ACTION_UP", touchMoveY + " ---- " + touchDownY + "--- " + (touchMoveY - touchDownY));
                        // The handler is created on the UI thread, so the flag is reset there,
                        // shortly after the finger lifts.
                        new Handler().postDelayed(() -> panelAnimating = false, 50);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * position counts the header row added in setupHeader, so position - 1 indexes the hour record
     * list.
     */
    private void onTrackItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (id > 0) {
            StaffTrackMapBean.BdMapHourRecordListBean hour = trackBean.getBdMapHourRecordList().get(position - 1);
            // A latitude or longitude of exactly 0 is treated as having no location; a toast is
            // shown and the camera stays where it is.
            if (hour.getLat() == 0 || hour.getLng() == 0) {
                Toasts.shortToast("当前节点无法定位");
                return;
            }

            // The target latitude is lowered by the scale per pixel divided by 300, which places
            // the node a little above the screen center. Example: a scale of 3 gives an offset of
            // 0.01 degrees.
            float scrPerPix = map.getScalePerPixel() / 300f;
            map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(hour.getLat() - scrPerPix, hour.getLng())));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client before the MapView is destroyed.
        deactivate();
        if (mapAddressMap != null) {
            mapAddressMap.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result skips both branches and only clears locating.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                DevUtil.e("zf", "Location success");
                // cameraMoving is raised before the camera animates to the fix.
                cameraMoving = true;
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 18));
            } else {
                Toasts.shortToast("定位失败");
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                DevUtil.e("zf", "Location ERR:" + errText);
            }
        }
        locating = false;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The client is built once and reused by later activate calls until deactivate releases
        // it. With setOnceLocation, each startLocation delivers a single fix.
        if (locationClient == null) {
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationCacheEnable(true);
            mLocationOption.setNeedAddress(true);
            locationClient = new AMapLocationClient(getActivity());
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(mLocationOption);
        }
        locating = true;
        locationClient.startLocation();
    }

    @Override
    public void onMapLoaded() {
        refreshMapData();
    }

    @Override
    public void deactivate() {
        // After release the field is null, so a second call does nothing.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapAddressMap.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapAddressMap.onResume();
    }

    public void refreshMapData() {
    }


    @OnClick({R.id.ll_update_location})
    public void updateLocation() {
        refreshMapData();
    }


    /**
     * Clears every overlay, then redraws from trackBean. Only points with both coordinates above 0
     * join the polyline and the camera bounds. The first and last list entries get start and end
     * markers even if their coordinates are not positive. A one-point track puts both markers on
     * that point.
     */
    public void drawTrack() {
        map.clear();
        List<LatLng> polypoints = new ArrayList<>();
        LatLngBounds.Builder merchantBounds = new LatLngBounds.Builder();
        for (final StaffTrackMapBean.LatLngInfosBean trackPoint : trackBean.getLatLngInfos()) {
            final LatLng latLng = new LatLng(trackPoint.getLat(), trackPoint.getLng());
            if (trackPoint.getLat() > 0 && trackPoint.getLng() > 0) {
                polypoints.add(latLng);
                merchantBounds.include(latLng);
            }

            // Compares by reference against the list's first element, so only that object gets the
            // start marker.
            if (trackPoint == trackBean.getLatLngInfos().get(0)) {
                map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).zIndex(96).
                        position(latLng).
                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_start)));
            }

            if (trackPoint == trackBean.getLatLngInfos().get(trackBean.getLatLngInfos().size() - 1)) {
                map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).zIndex(96).
                        position(latLng).
                        icon(BitmapDescriptorFactory.fromResource(R.mipmap.track_end)));
            }
        }

        // isException 1 adds a marker with the exception text at z 100, drawn above normal nodes.
        // A value of 0 or below adds the street name at z 95. Values above 1 add no marker; for
        // example, 2 is skipped.
        for (final StaffTrackMapBean.BdMapHourRecordListBean hourRecord : trackBean.getBdMapHourRecordList()) {
            if (hourRecord.getLat() > 0 && hourRecord.getLng() > 0) {
                if (hourRecord.getIsException() > 0) {
                    if (hourRecord.getIsException() == 1) {
                        map.addMarker(createNodeMarker(new LatLng(hourRecord.getLat(), hourRecord.getLng()), hourRecord.getException(), hourRecord.getIsException()).zIndex(100));
                    }
                } else {
                    map.addMarker(createNodeMarker(new LatLng(hourRecord.getLat(), hourRecord.getLng()), hourRecord.getStreet(), hourRecord.getIsException()).zIndex(95));
                }
            }
        }


        BitmapDescriptor mapLineBlueBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_road_blue);

        // The line is 15 dp wide at z 90, below the node (95, 100) and endpoint (96) markers.
        PolylineOptions polylineOptionsBlue = new PolylineOptions()
                .addAll(polypoints).width(Util.dip2px(this, 15)).
                        setCustomTexture(mapLineBlueBitmap).zIndex(90).lineCapType(PolylineOptions.LineCapType.LineCapButt).lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
        map.addPolyline(polylineOptionsBlue);

        // Fits every positive-coordinate point into view with 40 dp padding.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(merchantBounds.build(), Util.dip2px(this, 40));

        map.animateCamera(cameraUpdate);
    }

    /**
     * Inflates the marker layout and styles it: gray text and the node icon when isException is 0,
     * the red color and the warning icon otherwise. The view is then turned into a bitmap icon;
     * callers set the zIndex.
     */
    public MarkerOptions createNodeMarker(LatLng position, String street, int isException) {
        ViewGroup markerView = (ViewGroup) getLayoutInflater().inflate(R.layout.view_track_map_marker, null);
        TextView tvMarkerTitle = markerView.findViewById(R.id.tv_marker_title);
        ImageView tvMarkerImg = markerView.findViewById(R.id.tv_marker_img);
        tvMarkerTitle.setText(street);
        tvMarkerTitle.setTextColor(getResources().getColor(isException == 0 ? R.color.text_gray : R.color.c_e64600));
        tvMarkerImg.setImageResource(isException == 0 ? R.mipmap.map_road_node : R.mipmap.process_warning);
        BitmapDescriptor markerBD = BitmapDescriptorFactory.fromView(markerView);
        return new MarkerOptions().position(position).icon(markerBD);
    }

    /**
     * The header is added before setAdapter, so the list puts the header row at position 0, ahead
     * of the hour records.
     */
    public void setupHeader() {
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_map_track_list_header, null);
        trackNameView = headerView.findViewById(R.id.tv_track_name);
        trackInfoView = headerView.findViewById(R.id.tv_track_info);
        exceptionAddView = headerView.findViewById(R.id.tv_track_exception_add);
        trackTimeView = headerView.findViewById(R.id.tv_track_time);
        distanceView = headerView.findViewById(R.id.tv_track_distance);
        exceptionReasonView = headerView.findViewById(R.id.tv_track_exception_reason);

        lvMapTrack.addHeaderView(headerView);

        trackNameView.setText(trackBean.getBdName());
        // An isException value of 1 shows the abnormal label in the red color; any other value
        // shows the normal label in green.
        trackInfoView.setText(trackBean.getIsException() == 1 ? "位置异常" : "位置正常");
        trackInfoView.setTextColor(trackBean.getIsException() == 1 ? getResources().getColor(R.color.c_e64600) : getResources().getColor(R.color.c_00cb83));
        Utils.applyTextColorRounded(trackInfoView, 8);
        Utils.applyTextColorRounded(exceptionAddView, 8);

        trackTimeView.setText(trackBean.getCalDt());
        // The distance is truncated to an int before it is formatted.
        distanceView.setText(Utils.formatDistance((int) trackBean.getDistance()));
        exceptionAddView.setOnClickListener(view -> showExceptionReasonDialog(view));

        // An existing reason is shown and the add button hidden. Otherwise the add button appears
        // only when isException is 1. INVISIBLE keeps the button's space in the layout.
        if (!TextUtils.isEmpty(trackBean.getExceptionReason())) {
            exceptionAddView.setVisibility(View.INVISIBLE);
            exceptionReasonView.setVisibility(View.VISIBLE);
            exceptionReasonView.setText("异常原因: " + trackBean.getExceptionReason());
        } else {
            exceptionReasonView.setVisibility(View.GONE);
            exceptionAddView.setVisibility(trackBean.getIsException() == 1 ? View.VISIBLE : View.INVISIBLE);
        }
        // The adapter exists only after the response arrives, so the list has no rows before then.
        trackAdapter = new ModelAdapter(this, StaffMapTrackDetailHolder.class);
        lvMapTrack.setAdapter(trackAdapter);
        trackAdapter.addItems(trackBean.getBdMapHourRecordList());
    }

    /**
     * The dialog's confirm button carries the entered text in its tag. An empty reason shows a
     * toast and sends nothing. After a successful request the header is updated in place, without
     * reloading the track.
     */
    private void showExceptionReasonDialog(View view) {
        DialogUtils.showTipsDialog(getActivity(), 0, "请填写位置异常原因", "请填写位置异常原因", 100, "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View btn) {
                String reason = (String) btn.getTag();
                if (TextUtils.isEmpty(reason)) {
                    Toasts.shortToast("请填写位置异常原因");
                    return;
                }
                BdApi.getRestClientV1().addChannelExceptionReason(bdId, time, reason).enqueue(new BdCallback(getActivity(), true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        Toasts.shortToast("添加成功");
                        exceptionReasonView.setVisibility(View.VISIBLE);
                        exceptionReasonView.setText(reason);
                        exceptionAddView.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }, null);

    }

    /**
     * Assigned in setupHeader and null until the first successful response.
     */
    TextView trackNameView, trackInfoView, exceptionAddView;
    TextView trackTimeView, distanceView, exceptionReasonView;

    @OnClick(R.id.tv_staff_travel_history)
    public void onViewClicked() {
        // Opens the travel history for the same bdId; the time value is not passed on.
        startActivity(StaffTravelHistoryActivity.createIntent(this, bdId));
    }
}
