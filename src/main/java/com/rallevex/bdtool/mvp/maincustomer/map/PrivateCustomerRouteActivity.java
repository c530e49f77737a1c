/*
 * Shows the walking or bus route from the phone's current position to a supplier and summarises it
 * in a panel that can be dragged away. A launcher builds the intent with newIntent; onCreate reads
 * the supplier name and coordinates back, prepares the map and route search, and starts a walking
 * search. The walk and bus tabs switch which panel is visible and start a new asynchronous search.
 * The listener callbacks then clear the map, draw the first returned path with custom start and
 * end icons, and fill that panel's time, distance, cost and line text. The drag handler reads the
 * tab selection to decide how far the panel slides.
 */
package com.rallevex.bdtool.mvp.maincustomer.map;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity;
import com.pelbeza.commons.tools.Toasts;

import java.util.List;

/**
 * 私客地址搜索路径
 */

public class PrivateCustomerRouteActivity extends BaseMapActivity {

    @BindView(R.id.ll_route) LinearLayout routeLl;
    @BindView(R.id.search_strip_iv) ImageView searchStripIv;
    @BindView(R.id.tv_supplier_name) TextView supplierNameTv;
    @BindView(R.id.ll_walk_route) LinearLayout walkRouteLl;
    @BindView(R.id.tv_walk_route_time) TextView walkRouteTimeTv;
    @BindView(R.id.tv_walk_route_distance) TextView walkRouteDistanceTv;
    @BindView(R.id.ll_bus_route) LinearLayout busRouteLl;
    @BindView(R.id.tv_bus_route_time) TextView busRouteTimeTv;
    @BindView(R.id.tv_bus_route_cost) TextView busRouteCostTv;
    @BindView(R.id.tv_bus_route_walk_distance) TextView busRouteWalkDistanceTv;
    @BindView(R.id.tv_bus_route_name) TextView busRouteNameTv;
    @BindView(R.id.ll_route_select) LinearLayout routeSelectLl;
    @BindView(R.id.tv_walk) TextView walkTv;
    @BindView(R.id.tv_bus) TextView busTv;
    /**
     * Created on first use and reused by every later search; it is shown when a search starts and
     * dismissed in the result callbacks.
     */
    private ProgressDialog progressDialog = null;// 搜索时进度条
    /**
     * These three supplier values come from the launching intent, and searchRoute uses the
     * coordinates as the route destination.
     */
    private String supplierName;
    private double supplierLat;
    private double supplierLng;
    private BitmapDescriptor supplierMarker;
    /**
     * touchStartY is recorded on ACTION_DOWN and touchCurrentY on each ACTION_MOVE; ACTION_UP
     * compares the two to decide the drag direction.
     */
    private float touchStartY;
    private float touchCurrentY;
    /**
     * Starts true because the panel is visible on launch; it keeps a repeated downward drag from
     * pushing the panel further off screen.
     */
    private boolean routeShown = true;
    private RouteSearch routeSearch;

    /**
     * The extra keys must match the ones onCreate reads with getIntentExtras(); the coordinates
     * are stored as doubles and read back with getDouble.
     */
    public static Intent newIntent(Activity activity, String supplierName, double lat, double lng) {
        Intent intent = new Intent(activity, PrivateCustomerRouteActivity.class);
        intent.putExtra("SupplierName", supplierName);
        intent.putExtra("SupplierLat", lat);
        intent.putExtra("SupplierLng", lng);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("路径搜索");
        // The supplier fields must be filled before the name is shown and before searchRoute uses
        // the coordinates.
        supplierName = getIntentExtras().getString("SupplierName");
        supplierLat = getIntentExtras().getDouble("SupplierLat");
        supplierLng = getIntentExtras().getDouble("SupplierLng");
        supplierMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_supplier_orange);

        supplierNameTv.setText(supplierName);
        // Marking the walk tab selected here matches the walking search started below, and the
        // drag handler relies on this selection to pick which panel to measure.
        walkTv.setSelected(true);
        setupRouteDragListener();
        setupMapUi();
        // The RouteSearch must exist before searchRoute runs, because searchRoute calls
        // routeSearch directly.
        setupRouteSearch();
        searchRoute(3, 0);
    }

    @Override
    protected int contentView() {
        return R.layout.activity_private_customer_route;
    }

    private void setupRouteDragListener() {
        // Dragging the strip image vertically slides the whole route panel down off screen or back
        // into place.
        searchStripIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        touchCurrentY = event.getY();

                        break;

                    case MotionEvent.ACTION_UP:

                        // The slide distance covers the visible route panel plus the tab strip.
                        // For example, 300 px + 120 px moves the panel 420 px.
                        View visibleRouteLl = busTv.isSelected() ? busRouteLl : walkRouteLl;
                        float distY = visibleRouteLl.getMeasuredHeight() + routeSelectLl.getMeasuredHeight();

                        // A downward drag (positive difference) hides the panel only while it is
                        // shown, and an upward drag shows it only while it is hidden; a zero
                        // difference changes nothing.
                        if (touchCurrentY - touchStartY > 0 && routeShown) {
                            // translationYBy shifts the panel relative to where it is, while
                            // translationY(0) below restores its laid-out position whatever offset
                            // was applied.
                            routeLl.animate().translationYBy(distY);
                            routeShown = false;
                        } else if (touchCurrentY - touchStartY < 0 && !routeShown) {
                            routeLl.animate().translationY(0);
                            routeShown = true;
                        }
                        break;

                }
                // Returning true consumes every event, so the strip keeps receiving the MOVE and
                // UP events of the same gesture.
                return true;
            }
        });
    }

    private void setupMapUi() {
        map.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        map.getUiSettings().setZoomControlsEnabled(false);// 控制隐藏地图缩放控件
        map.getUiSettings().setZoomGesturesEnabled(true);// 手势控制地图放大、缩小
    }

    private void setupRouteSearch() {
        routeSearch = new RouteSearch(this);
        // Results arrive asynchronously on this listener; each callback first dismisses the dialog
        // that searchRoute opened.
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int errorCode) {
                dismissProgressDialog();
                // Only errorCode 1000 is treated as success; any other code is shown in a toast
                // together with its number.
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            // Clearing the map removes the two markers that searchRoute added and
                            // any earlier overlay, so the overlay drawn next supplies the start
                            // and end icons.
                            map.clear();// 清理地图上的所有覆盖物
                            // Only the first returned path is drawn and summarised; any other
                            // paths are ignored.
                            final BusPath busPath = result.getPaths().get(0);
                            // The anonymous subclass replaces the overlay's start and end icons
                            // with the app's own location and supplier markers.
                            BusRouteOverlay busRouteOverlay = new BusRouteOverlay(PrivateCustomerRouteActivity.this, map,
                                    busPath, result.getStartPos(), result.getTargetPos()) {
                                @Override
                                protected BitmapDescriptor getEndBitmapDescriptor() {
                                    return BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_supplier_orange);
                                }

                                @Override protected BitmapDescriptor getStartBitmapDescriptor() {
                                    return BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location);
                                }
                            };
                            busRouteOverlay.removeFromMap();
                            busRouteOverlay.drawRoute();
                            busRouteOverlay.zoomToSpan();
                            // Transit stop icons stay visible for bus routes; the walking overlay
                            // below hides its node icons.
                            busRouteOverlay.setNodeIconVisibility(true);

                            double walkDistance = busPath.getWalkDistance();
                            // The walk distance is in metres and divided as a double, so 1500 m is
                            // shown as 1.5 followed by the unit text.
                            busRouteWalkDistanceTv.setText("步行" + walkDistance/1000 + "公里");

                            int dur = (int) busPath.getDuration();
                            // Integer division truncates the duration, so 725 seconds is shown as
                            // 12 minutes.
                            busRouteTimeTv.setText((dur / 60) + "分钟");

                            double charge = busPath.getCost();
                            busRouteCostTv.setText(charge + "元");

                            // The text lists the first bus line of each step that has one, each
                            // followed by two spaces; steps [walk, line A, walk, line B] give "A
                            // B  ".
                            List<BusStep> stepDate = busPath.getSteps();
                            StringBuilder stepBuilder = new StringBuilder();
                            for (BusStep s : stepDate) {
                                if (s.getBusLines().size() > 0) {
                                    stepBuilder.append(s.getBusLines().get(0).getBusLineName());
                                    stepBuilder.append("  ");
                                }
                            }
                            busRouteNameTv.setText(stepBuilder.toString());

                        } else if (result.getPaths().size() == 0) {
                            Toasts.shortToast("距离过短, 建议步行");
                            walkTv.setSelected(true);
                            busTv.setSelected(false);
                            walkRouteLl.setVisibility(View.VISIBLE);
                            busRouteLl.setVisibility(View.GONE);
                        }
                    } else {
                        Toasts.shortToast("没有结果");
                    }

                } else {
                    Toasts.shortToast("路径搜搜异常： " + errorCode);
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                dismissProgressDialog();
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            map.clear();// 清理地图上的所有覆盖物
                            final WalkPath walkPath = result.getPaths().get(0);
                            WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(PrivateCustomerRouteActivity.this, map,
                                    walkPath, result.getStartPos(), result.getTargetPos()){

                                @Override
                                protected BitmapDescriptor getEndBitmapDescriptor() {
                                    return BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_supplier_orange);
                                }

                                @Override protected BitmapDescriptor getStartBitmapDescriptor() {
                                    return BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location);
                                }

                            };
                            walkRouteOverlay.removeFromMap();
                            walkRouteOverlay.drawRouteToMap();
                            walkRouteOverlay.zoomToSpan();
                            // Walking routes hide the intermediate node icons and show only the
                            // start and end markers.
                            walkRouteOverlay.setNodeIconVisibility(false);

                            double distance = walkPath.getDistance();
                            // Same metre-to-kilometre conversion as the bus panel: 830 m is shown
                            // as 0.83.
                            walkRouteDistanceTv.setText("步行" + distance/1000 + "公里");
                            int dur = (int) walkPath.getDuration();
                            walkRouteTimeTv.setText((dur / 60) + "分钟");
                        } else if (result.getPaths().size() == 0) {
                            Toasts.shortToast("没有结果");
                        }
                    } else {
                        Toasts.shortToast("没有结果");
                    }

                } else {
                    Toasts.shortToast("路径搜搜异常： " + errorCode);
                }
            }

            // Both callbacks are required by the listener interface, and no drive or ride query is
            // started from this class.
            @Override public void onDriveRouteSearched(DriveRouteResult result, int i) {

            }

            @Override public void onRideRouteSearched(RideRouteResult result, int i) {

            }
        });
    }

    // type 3 searches a walking route, type 1 a bus route
    private void searchRoute(int type, int mode) {
        // The start point is taken from the static location fields in PhoneInfo, so the route
        // starts from wherever those fields last placed the phone.
        LatLonPoint mMyPoint = new LatLonPoint(PhoneInfo.lat, PhoneInfo.lng);
        LatLonPoint mSupplierPoint = new LatLonPoint( supplierLat, supplierLng);
        // These markers show both endpoints while the search is running; a successful result
        // clears them with map.clear().
        map.addMarker(new MarkerOptions().position(new LatLng(mMyPoint.getLatitude(), mMyPoint.getLongitude())).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location)));
        map.addMarker(new MarkerOptions().position(new LatLng(mSupplierPoint.getLatitude(), mSupplierPoint.getLongitude())).icon(supplierMarker));
        // The dialog stays up until one of the result callbacks dismisses it; a type other than 3
        // or 1 starts no search and leaves it showing.
        showProgressDialog();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mMyPoint, mSupplierPoint);
        if (type == 3) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            routeSearch.calculateWalkRouteAsyn(query);
        } else if (type == 1) {
            // Bus queries also need a city, taken from PhoneInfo.cityCode and passed as a string.
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode,
                    String.valueOf(PhoneInfo.cityCode), 0);
            routeSearch.calculateBusRouteAsyn(query);
        }
    }

    private void showProgressDialog() {
        // The dialog is built once and then reconfigured and shown again on every search.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
    }

    /**
     * The null check allows a dismiss before any dialog has been created.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closing the route info panel ends the whole activity.
     */
    @OnClick(R.id.iv_close_route_info) void clickRouteInfo() {
        finish();
    }

    /**
     * Both tab handlers update the tab selection and panel visibility before searching, so the
     * result fills the panel that is already visible.
     */
    @OnClick(R.id.tv_walk) void clickWalk() {
        walkTv.setSelected(true);
        busTv.setSelected(false);
        walkRouteLl.setVisibility(View.VISIBLE);
        busRouteLl.setVisibility(View.GONE);
        searchRoute(3, 0);
    }

    /**
     * Starts a bus search with mode 0; if it finds no path, the listener switches the UI back to
     * walking.
     */
    @OnClick(R.id.tv_bus) void clickBus() {
        walkTv.setSelected(false);
        busTv.setSelected(true);
        walkRouteLl.setVisibility(View.GONE);
        busRouteLl.setVisibility(View.VISIBLE);
        searchRoute(1, 0);
    }
}
