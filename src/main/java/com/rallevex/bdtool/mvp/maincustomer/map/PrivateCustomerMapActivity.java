/*
 * Shows the suppliers of one category on a map. It loads them page by page from the backend, draws
 * their bound-range polygons, and places a marker for each supplier. When the map finishes
 * loading, loadSuppliers runs. Its background task fills allSuppliers and loadedSuppliers, then
 * onOk draws the polygons and calls addSupplierMarkers, which either places every marker at once
 * or, above a threshold, leaves it to onCameraChangeFinish to place markers for the visible
 * region. Tapping a marker turns it orange and slides in a detail panel, and the two toggles
 * switch orderMode, which wipes the map and reloads. A keyword search filters loadedSuppliers, and
 * up to ten recent keywords are kept as a JSON list in shared preferences.
 */
package com.rallevex.bdtool.mvp.maincustomer.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseMapActivity;
import com.rallevex.bdtool.entity.MapLatLng;
import com.rallevex.bdtool.entity.MapPolygonSupplierInfo;
import com.rallevex.bdtool.entity.MapSupplierInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity;
import com.rallevex.bdtool.mvp.search.SearchHistoryViewHolder;
import com.rallevex.bdtool.utils.LabelIcon;
import com.rallevex.bdtool.utils.LocationUtil;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.SoftInputUtil;
import com.pelbeza.commons.tools.Toasts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

import retrofit2.Response;

/**
 * Serves as the map's own location source, relaying fixes from an AMapLocationClient to the
 * my-location dot. The camera listener is attached only when there are too many suppliers to draw
 * at once.
 */
public class PrivateCustomerMapActivity extends BaseMapActivity implements AMap.OnMapLoadedListener, AMapLocationListener,
    AMap.OnMarkerClickListener, LocationSource, AMap.OnCameraChangeListener {

  @BindView(R.id.ll_operate)
  View operateView;
  @BindView(R.id.ctv_have_orders)
  CheckedTextView haveOrdersCtv;
  @BindView(R.id.ctv_no_orders)
  CheckedTextView noOrdersCtv;
  @BindView(R.id.ll_supplier_info)
  LinearLayout supplierInfoLL;
  @BindView(R.id.tv_supplier_name)
  TextView supplierNameTv;
  @BindView(R.id.iv_supplier_tag)
  ImageView supplierTagIv;
  @BindView(R.id.tv_supplier_id)
  TextView supplierIdTv;
  @BindView(R.id.tv_distance)
  TextView distanceTv;
  @BindView(R.id.tv_supplier_addr)
  TextView supplierAddrTv;
  @BindView(R.id.ll_see_settings)
  View seeSettingsView;
  @BindView(R.id.ll_search)
  LinearLayout searchLl;
  @BindView(R.id.tv_search)
  TextView searchTv;
  @BindView(R.id.tv_history_label)
  TextView searchHistoryLabelTv;
  @BindView(R.id.lv_search_history)
  ListView searchHistoryLv;
  @BindView(R.id.tv_history_empty)
  TextView historyEmptyTv;
  @BindView(R.id.et_input_search)
  EditText inputSearchEt;
  @BindView(R.id.search_strip_iv)
  ImageView searchStripIv;
  private ModelAdapter<String> searchHistoryAdapter;
  private View searchHistoryFooter;
  /**
   * Y of the last down and of the last move on the search strip; on release, their difference
   * gives the drag direction.
   */
  private float touchDownY;
  private float touchY;
  /**
   * Suppliers that markers are drawn from; a search replaces the contents with its matches.
   */
  private List<MapSupplierInfo> allSuppliers = new ArrayList<>();
  /**
   * The full set from the last load, which searches always filter. A second search is therefore
   * not limited to the first one's results.
   */
  private List<MapSupplierInfo> loadedSuppliers = new ArrayList<>();
  /**
   * Markers currently drawn for suppliers, each carrying its MapSupplierInfo as the marker object.
   */
  private List<Marker> supplierMarkers = new ArrayList<>();
  private List<Marker> clusterMarkers = new ArrayList<>();

  /**
   * With up to 500 suppliers every marker is drawn at once. With more, markers are drawn only for
   * the visible region after each camera stop.
   */
  private final int clusterThreshold = 500;
  /**
   * 0 shows suppliers with orders (blue markers, cacheable requests) and 1 shows those without
   * (gray markers). It is sent with every supplier and area request.
   */
  private int orderMode = 0;
  private final int pageSize = 500;
  private int currentPage = 1;
  /**
   * Taken from the first page's totalPage field; it bounds the paging loop.
   */
  private int totalPages;
  private AMapLocationClient locationClient;
  private OnLocationChangedListener locationChangedListener;
  /**
   * Set while the route screen is opened and cleared in onRestart; while it is true, camera stops
   * do not rebuild markers.
   */
  private boolean routing = false;
  /**
   * The marker shown in orange with its supplier in the detail panel, or null when nothing is
   * selected.
   */
  private Marker selectedMarker;
  private BitmapDescriptor grayMarkerIcon, blueMarkerIcon, orangeMarkerIcon;
  private LocationUtil locationUtil = new LocationUtil(0, null);
  private int supplierCategory;

  /**
   * Tracks whether the search panel is slid up, so repeated drags in one direction move it only
   * once.
   */
  private boolean searchBarExpanded = true;


  @Override
  protected int contentView() {
    return R.layout.activity_private_customer_map;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Bundle.getInt returns 0 when the extra is missing, and getCacheControl gives category 0 no
    // caching.
    supplierCategory = getIntentExtras().getInt("supplierCategory");
    setTitle(R.string.private_logistical_customer);
    // The three marker icons are loaded here. They are recycled in onDestroy and rebuilt in
    // addSupplierMarker if found recycled.
    blueMarkerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_supplier_blue);
    orangeMarkerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_supplier_orange);
    grayMarkerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_supplier_gray);

    initMapListeners();
    initLocationStyle();
    initSearchHistory();
  }

  /**
   * Matches a substring of the name or address, or an exact id when the keyword parses as a long.
   * For example, "123" matches supplier id 123 and any name containing "123". For a non-numeric
   * keyword supplierId stays -1, so only the text fields decide.
   */
  private void searchSuppliers(String keyword) {
    List<MapSupplierInfo> searchResult = new ArrayList<>();
    for (MapSupplierInfo loadedSupplier : loadedSuppliers) {
      long supplierId = -1;
      try {
        supplierId = Long.parseLong(keyword);
      } catch (NumberFormatException ignored) {
      }
      if (loadedSupplier.getSupplierName().contains(keyword)
              || loadedSupplier.getSupplierAddress().contains(keyword)
              || loadedSupplier.getSupplierId() == supplierId) {
        searchResult.add(loadedSupplier);
      }
    }
    if (searchResult.size() == 0) {
      Toasts.shortToast("没有找到该商户," + " 切换查看设置再试试");
    } else {
      // This also removes the charge-area polygons, which stay off the map until the next full
      // load.
      map.clear(); //清空所有要素，包括定位图标

      initLocationStyle();//重新加载定位图标
      selectedMarker = null;
      clickCloseMsg();
      supplierMarkers.clear();
      clusterMarkers.clear();
      // Detached so viewport-based redraws cannot replace the results. addSupplierMarkers attaches
      // it again if there are more than 500 matches.
      map.setOnCameraChangeListener(null);
      allSuppliers.clear();
      allSuppliers.addAll(searchResult);
      // Fits the camera to every match, with 10 pixels of padding.
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      for (MapSupplierInfo allSupplier : allSuppliers) {
        builder.include(new LatLng(allSupplier.getLat(), allSupplier.getLng()));
      }
      map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
      addSupplierMarkers();
    }
  }

  /**
   * 切换查看模式
   */
  private void setOrderMode(int mode){
    // Clears loadedSuppliers as well, so later searches see only suppliers of the new mode once
    // loadSuppliers refills it.
    orderMode = mode;
    haveOrdersCtv.setChecked(0 == orderMode);
    noOrdersCtv.setChecked(1 == orderMode);

    map.clear();//清空所有要素，包括定位图标
    initLocationStyle();//重新加载定位图标
    selectedMarker = null;
    clickCloseMsg();
    supplierMarkers.clear();
    clusterMarkers.clear();
    allSuppliers.clear();
    loadedSuppliers.clear();
    map.setOnCameraChangeListener(null);
    loadSuppliers();
  }

  private void showSupplierInfo(@NonNull MapSupplierInfo supplier) {
    supplierNameTv.setText(supplier.getSupplierName());
    supplierTagIv.setImageResource(LabelIcon.instance.getLogisticsIcon(supplier.getSupplierTypeTag()));
    supplierIdTv.setText(String.valueOf(supplier.getSupplierId()));
    supplierAddrTv.setText(supplier.getSupplierAddress());
    final LatLng supplierLatLng = new LatLng(supplier.getLat(), supplier.getLng());
    // Straight-line distance in metres from the coordinates held in PhoneInfo, truncated to int.
    // For example, 1234.9 m is shown as 1234.
    int distance = (int) AMapUtils.calculateLineDistance(new LatLng(PhoneInfo.lat,
        PhoneInfo.lng), supplierLatLng);
    distanceTv.setText(String.format(Locale.CHINA, "%d米", distance));
  }

  private void initLocationStyle() {
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location));
    myLocationStyle.strokeColor(Color.parseColor("#0078ef"));
    myLocationStyle.radiusFillColor(Color.parseColor("#200078ef"));
    myLocationStyle.strokeWidth(1);
    map.setMyLocationStyle(myLocationStyle);
  }

  private void initMapListeners() {
    map.setOnMapClickListener(new AMap.OnMapClickListener() {
      @Override
      public void onMapClick(LatLng latLng) {
        // A tap on empty map zooms to two levels below the maximum over 1000 ms.
        map.animateCamera(CameraUpdateFactory.zoomTo(map.getMaxZoomLevel() - 2), 1000, null);
      }
    });
    map.setOnMapLoadedListener(this);
    map.setLocationSource(this);
    map.getUiSettings().setMyLocationButtonEnabled(false);
    // With this activity set as LocationSource, enabling my-location makes the map call activate.
    map.setMyLocationEnabled(true);
    map.setOnMarkerClickListener(this);
    map.getUiSettings().setZoomControlsEnabled(false);
    map.getUiSettings().setZoomGesturesEnabled(true);
  }

  private void addSupplierMarker(LatLng latLng, MapSupplierInfo supplier) {
    if(supplier == null) return;
    // The descriptors are rebuilt from resources if their bitmaps were recycled, so a recycled
    // bitmap is never handed to a new marker.
    if (grayMarkerIcon.getBitmap().isRecycled()) {
      grayMarkerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_supplier_gray);
    }
    if (blueMarkerIcon.getBitmap().isRecycled()) {
      blueMarkerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_supplier_blue);
    }
    if (orangeMarkerIcon.getBitmap().isRecycled()) {
      orangeMarkerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_supplier_orange);
    }
    // Blue in mode 0 and gray otherwise; orange is reserved for the selected marker.
    MarkerOptions options = new MarkerOptions().icon(0 == orderMode ?
        blueMarkerIcon : grayMarkerIcon).position(latLng).draggable(false);
    Marker marker = map.addMarker(options);
    // Attaches the supplier so that marker clicks and the detail panel can read it back.
    marker.setObject(supplier);
    supplierMarkers.add(marker);
  }

  private void clearSearchHistory() {
    // Stores an empty string, which loadSearchHistory reads as no history.
    Container.getPreference().edit().putString("search_history", "").apply();
  }

  private void hideSupplierInfo() {
    // The supplier panel takes precedence; at most one panel is animated out.
    final View target;
    if (supplierInfoLL.getVisibility() == View.VISIBLE) {
      target = supplierInfoLL;
    } else if (seeSettingsView.getVisibility() == View.VISIBLE) {
      target = seeSettingsView;
    } else {
      target = null;
    }
    if (target != null) {
      Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_from_bottom);
      target.startAnimation(slideOut);
      target.setVisibility(View.GONE);
      // The selection is cleared, so the next marker tap slides the supplier panel in again.
      selectedMarker = null;
      searchLl.setVisibility(View.VISIBLE);
    }
  }

  private void addSupplierMarkers() {
    // For example, 500 suppliers are drawn immediately. With 501, nothing is drawn until the
    // camera next stops close enough in.
    if (allSuppliers.size() <= clusterThreshold) {
      for (MapSupplierInfo allSupplier : allSuppliers) {
        MapSupplierInfo supplier = allSupplier;
        addSupplierMarker(new LatLng(supplier.getLat(), supplier.getLng()), supplier);
      }
    } else {
      map.setOnCameraChangeListener(this);
    }
  }

  private void drawBindPolygons(List<MapPolygonSupplierInfo> polygonSuppliers) {
    if (Arrays.isEmpty(polygonSuppliers)) return;
    double northLat = -90;
    double southLat = 90;
    double eastLng = -180;
    double westLng = 180;
    List<LatLng> latLngList = new ArrayList<>();
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (MapPolygonSupplierInfo polygonSupplier : polygonSuppliers) {
      // Each entry becomes its own polygon. Every vertex also goes into the bounds builder, so the
      // final camera move fits all the polygons.
      for (MapLatLng mapLatLng : polygonSupplier.getBdBindRangeList()) {
        LatLng latLng = new LatLng(mapLatLng.getLat(), mapLatLng.getLng());
        latLngList.add(latLng);
        builder.include(latLng);
        if (northLat < mapLatLng.getLat()) {
          northLat = mapLatLng.getLat();
        } else if (southLat > mapLatLng.getLat()) {
          southLat = mapLatLng.getLat();
        }
        if (eastLng < mapLatLng.getLng()) {
          eastLng = mapLatLng.getLng();
        } else if (westLng > mapLatLng.getLng()) {
          westLng = mapLatLng.getLng();
        }
      }

      map.addPolygon(new PolygonOptions()
          .addAll(latLngList)
          .fillColor(Color.parseColor("#1a6498fb"))
          .strokeColor(Color.parseColor("#6498fb"))
          .strokeWidth(8));
      // The point list is reused, so it is cleared after each polygon to keep one range's points
      // out of the next.
      latLngList.clear();
    }
    map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));
  }

  private List<String> loadSearchHistory() {
    List<String> historyStrings = new ArrayList<>();
    String json = Container.getPreference().getString("search_history", "");
    // An empty or missing preference gives an empty list. Each call parses a new list, so callers
    // may modify it.
    if (!TextUtils.isEmpty(json)) {
      historyStrings.addAll(JSON.parseObject(json, new TypeReference<List<String>>() {
      }));
    }
    return historyStrings;
  }

  private void initSearchHistory() {
    // The footer clears both the stored history and the shown list, then hides itself and the
    // label.
    searchHistoryFooter = getLayoutInflater().inflate(R.layout.view_search_history_footer, null);
    searchHistoryFooter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clearSearchHistory();
        searchHistoryAdapter.clear();
        searchHistoryLabelTv.setVisibility(View.INVISIBLE);
        searchHistoryFooter.setVisibility(View.GONE);
      }
    });
    searchHistoryLv.addFooterView(searchHistoryFooter);
    // The empty view is shown while the adapter holds no items.
    searchHistoryLv.setEmptyView(historyEmptyTv);
    searchHistoryAdapter = new ModelAdapter<>(this, SearchHistoryViewHolder.class);
    searchHistoryLv.setAdapter(searchHistoryAdapter);
    searchHistoryAdapter.setItems(loadSearchHistory());
    searchHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reruns the search but does not move the keyword to the front of the history.
        String keyword = searchHistoryAdapter.getItem(position);
        searchSuppliers(keyword);
      }
    });
    // Label and footer start hidden when there is no saved history.
    if (loadSearchHistory().size() == 0) {
      searchHistoryLabelTv.setVisibility(View.INVISIBLE);
      searchHistoryFooter.setVisibility(View.GONE);
    }
    // A downward drag on the strip slides the search panel down by the height of the history area,
    // and an upward drag brings it back.
    searchStripIv.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            touchDownY = event.getY();
            break;
          case MotionEvent.ACTION_MOVE:
            touchY = event.getY();
            break;
          case MotionEvent.ACTION_UP:
            // Measures the label plus the list when history exists, otherwise the label plus the
            // empty-state text.
            float mvHeight = 0f;
            if (historyEmptyTv.getVisibility() == View.GONE) {
              mvHeight = searchHistoryLabelTv.getMeasuredHeight() + searchHistoryLv.getMeasuredHeight();
            } else {
              mvHeight = searchHistoryLabelTv.getMeasuredHeight() + historyEmptyTv.getMeasuredHeight();
            }

            // For example, down at y=10 and last move at y=60 gives +50, which collapses the panel
            // if it is expanded. A drag from 60 to 10 gives -50, which re-expands it.
            if ((touchY - touchDownY) > 0 && searchBarExpanded) {
              searchLl.animate().translationYBy(mvHeight);
              searchBarExpanded = false;
            } else if ((touchY - touchDownY) < 0 && !searchBarExpanded) {
              searchLl.animate().translationYBy(-mvHeight);
              searchBarExpanded = true;
            }

            break;
        }
        // Consuming every event ensures the strip keeps receiving the move and up events of the
        // gesture.
        return true;
      }
    });
  }

  private void loadSuppliers() {
    new HttpAsyTask<Void, Void>(this, new LoadingDialog(this)) {

      @Override
      protected ResponseBody workInBackground(Void... params) throws IOException {
        Response<ResponseBody> resp;

        // Each load starts from page 1; the results are appended to both lists, which callers
        // clear beforehand.
        currentPage = 1;
        // The first page also carries totalPage. For example, with 1,250 suppliers the server
        // reports 3 pages of up to 500, and pages 2 and 3 are fetched below.
        resp = BdApi.getRestClientV3().getSupplierPage(orderMode, supplierCategory, currentPage
            , pageSize, getCacheControl()).execute();
        if (resp.isSuccessful()) {
          ResponseBody body = resp.body();
          List<MapSupplierInfo> suppliers = body.getContentChildsAs("supplierBaseInfoList",
              MapSupplierInfo.class);
          JSONObject o = body.getContentAsObject();
          totalPages = o.optInt("totalPage");
          allSuppliers.addAll(suppliers);
          loadedSuppliers.addAll(suppliers);
        } else {
          // If any supplier page fails, the screen closes and a failed body is returned instead of
          // partial data.
          finish();
          return ResponseBody.failed(String.valueOf(resp.code()), resp.message());
        }
        
        currentPage = 2;
        while (currentPage <= totalPages) {
          resp = BdApi.getRestClientV3().getSupplierPage(orderMode, supplierCategory, currentPage
              , pageSize, getCacheControl()).execute();
          if (resp.isSuccessful()) {
            List<MapSupplierInfo> suppliers = resp.body().getContentChildsAs("supplierBaseInfoList",
                MapSupplierInfo.class);
            allSuppliers.addAll(suppliers);
            loadedSuppliers.addAll(suppliers);
          } else {
            finish();
            return ResponseBody.failed(String.valueOf(resp.code()), resp.message());
          }
          currentPage++;
        }
        // After every page, the charge areas are fetched; their body is what onOk receives.
        resp = BdApi.getRestClientV3().getNewChargeArea(orderMode, supplierCategory).execute();
        if (resp.isSuccessful()) {
          return resp.body();
        } else {
          return ResponseBody.failed(String.valueOf(resp.code()), resp.message());
        }

      }

      @Override
      protected void onError(RetrofitError error) {
        super.onError(error);
        finish();
      }

      @Override
      public void onFailed(ResponseBody resp) {
        super.onFailed(resp);
        finish();
      }

      @Override
      public void onOk(ResponseBody resp) {
        List<MapPolygonSupplierInfo> result = new ArrayList<>();
        // The content is an object whose keys are numbers, stored as totalSupplier, each mapped to
        // an array of lat/lng points. An entry whose array cannot be read is skipped.
        JSONObject jsonObject = resp.getContentAsObject();
        MapPolygonSupplierInfo tmpSupplierInfo;
        for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
          try {
            tmpSupplierInfo = new MapPolygonSupplierInfo();
            String number = iterator.next().toString();
            tmpSupplierInfo.setTotalSupplier(Integer.valueOf(number));
            tmpSupplierInfo.setBdBindRangeList(JSON.parseArray(jsonObject.getJSONArray(number).toString(), MapLatLng.class));
            result.add(tmpSupplierInfo);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        // The polygons are drawn, and the camera moved to fit them, before markers are placed.
        drawBindPolygons(result);
        addSupplierMarkers();
      }
    }.exec();
  }

  private void saveSearchHistory(String keyword) {
    List<String> history = loadSearchHistory();
    // Removing first and reinserting at index 0 moves a repeated keyword to the front without
    // duplicating it.
    if (history.contains(keyword)) {
      history.remove(keyword);
    }
    history.add(0, keyword);
    // Each call adds one keyword, so removing index 10 drops the oldest of eleven and keeps the
    // list at ten.
    if (history.size() > 10) {
      history.remove(10);
    }
    Container.getPreference().edit().putString("search_history", JSON.toJSONString(history)).apply();
  }

  @Override
  public void activate(OnLocationChangedListener onLocationChangedListener) {
    // The listener is kept for forwarding fixes. The client is created once, giving high-accuracy
    // fixes every 3000 ms until deactivate.
    locationChangedListener = onLocationChangedListener;
    if (locationClient == null) {
      AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
      locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      locationClientOption.setInterval(3000);
      locationClientOption.setLocationCacheEnable(true);
      locationClientOption.setNeedAddress(true);
      locationClient = new AMapLocationClient(this);
      locationClient.setLocationListener(this);
      locationClient.setLocationOption(locationClientOption);
      locationClient.startLocation();
    }
  }

  @OnClick(R.id.tb_center)
  void clickCenter() {
    // Centres on the coordinates held in PhoneInfo, one level below the maximum zoom, over 1000
    // ms.
    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
        new LatLng(PhoneInfo.lat, PhoneInfo.lng),
        map.getMaxZoomLevel() - 1), 1000, null);
  }

  /**
   * 有货查看
   */
  @OnClick(R.id.ctv_have_orders)
  void clickHaveOrders() {
    // Skips the reset and reload when this mode is already active.
    if (0 == orderMode) return;
    setOrderMode(0);
  }

  @OnClick(R.id.iv_close_settings)
  void clickCloseMsg() {
    // Callers that clear selectedMarker first get only the search bar back; with a selection, the
    // supplier panel is restored instead.
    if(selectedMarker != null){
      supplierInfoLL.setVisibility(View.VISIBLE);
      searchLl.setVisibility(View.GONE);
    }else{
      searchLl.setVisibility(View.VISIBLE);
    }

    Animation slideOut = AnimationUtils.loadAnimation(this,
        R.anim.slide_out_from_bottom);
    seeSettingsView.startAnimation(slideOut);
    seeSettingsView.setVisibility(View.GONE);
  }

  /**
   * Opens the settings panel; the supplier panel and the search bar give way until it is closed.
   */
  void clickMoreMsg() {
    supplierInfoLL.setVisibility(View.GONE);
    searchLl.setVisibility(View.GONE);
    seeSettingsView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom));
    seeSettingsView.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.tv_route)
  void clickGotoRoute() {
    // Marks routing so that camera stops are ignored until the activity restarts. The name and
    // coordinates come from the selected marker's attached supplier.
    routing = true;
    MapSupplierInfo satellite = (MapSupplierInfo) selectedMarker.getObject();
    startActivity(PrivateCustomerRouteActivity.newIntent(this, satellite.getSupplierName(), satellite.getLat(),
        satellite.getLng()));
  }

  @OnClick(R.id.ctv_no_orders)
  void clickNoOrders() {
    if (1 == orderMode) return;
    setOrderMode(1);
  }

  @OnClick(R.id.tv_search)
  void clickSearch(View view) {
    // The keyword is trimmed, and a blank one is ignored.
    String keyword = inputSearchEt.getText().toString().trim();
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    // The keyword is saved even when the search finds nothing.
    searchSuppliers(keyword);
    saveSearchHistory(keyword);
    SoftInputUtil.closeSoftInput(view);
    // Reloading from preferences shows the new order and the ten-entry cap.
    searchHistoryAdapter.setItems(loadSearchHistory());
    inputSearchEt.setText("");
    // History is now non-empty, so the label and the clear footer are shown.
    searchHistoryFooter.setVisibility(View.VISIBLE);
    searchHistoryLabelTv.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.ll_supplier_info)
  void clickSupplierInfo() {
    if (null != selectedMarker) {
      MapSupplierInfo info = (MapSupplierInfo) selectedMarker.getObject();
      if (null != info) {
        // Opens the detail screen for the selected supplier's id in this category.
        startActivity(CustomerDetailActivity.createIntent(this, 1, 1, 0L,
                info.getSupplierId(), supplierCategory));
      }else{
        DevUtil.e("zf","clickSupplierInfo selectedMarker.MapSupplierInfo == null!");
      }
    }
    else{
      DevUtil.e("zf","clickSupplierInfo selectedMarker == null!");
    }
  }

  /**
   * 停止定位
   */
  @Override
  public void deactivate() {
    // Stops, destroys and drops the client, so a later activate creates a fresh one.
    locationChangedListener = null;
    if (locationClient != null) {
      locationClient.stopLocation();
      locationClient.onDestroy();
      locationClient = null;
    }
  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {

  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {
    // Acts only in large-set mode, when there are more than 500 suppliers, and not while routing.
    if (Arrays.isEmpty(allSuppliers) || allSuppliers.size() <= clusterThreshold || routing) return;
    // Existing supplier markers are removed below, so the panel describing one is closed first.
    hideSupplierInfo();
    if(!Arrays.isEmpty(supplierMarkers)){
      for(Marker marker : supplierMarkers){
        marker.remove();
      }
      supplierMarkers.clear();
    }
    // Scatter mode applies when the zoom is more than 4 levels below the maximum. For example,
    // with a maximum of 19, zoom 14 gives 5 (no supplier markers), while zoom 15.5 gives 3.5, so
    // markers are added for suppliers inside the visible bounds.
    final boolean isScatterEnable = (map.getMaxZoomLevel() - cameraPosition.zoom) > 4;
    DevUtil.d("matao", "onCameraChangeFinished " + cameraPosition.zoom);
    DevUtil.d("matao", "onCameraChangeFinished " + isScatterEnable);
    for (Marker clusterMarker : clusterMarkers) {
      clusterMarker.setVisible(isScatterEnable);
    }
    if (!isScatterEnable) {
      LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
      LatLng supplierLatLng;
      // Scans every supplier on each camera stop and keeps only those inside the visible region.
      for (MapSupplierInfo supplier : allSuppliers) {
        supplierLatLng = new LatLng(supplier.getLat(), supplier.getLng());
        if (bounds.contains(supplierLatLng)) {
          addSupplierMarker(supplierLatLng, supplier);
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Location updates are stopped before teardown.
    deactivate();
    super.onDestroy();
    // The recycled descriptors are nulled here; addSupplierMarker rebuilds any recycled icon
    // before use.
    if(grayMarkerIcon != null){
      grayMarkerIcon.recycle();
      grayMarkerIcon = null;
    }
    if(blueMarkerIcon != null){
      blueMarkerIcon.recycle();
      blueMarkerIcon = null;
    }
    if(orangeMarkerIcon != null){
      orangeMarkerIcon.recycle();
      orangeMarkerIcon = null;
    }
    if(selectedMarker != null){
      selectedMarker.destroy();
      selectedMarker = null;
    }
    if(clusterMarkers != null){
      clusterMarkers.clear();
      clusterMarkers = null;
    }
    if(supplierMarkers != null){
      supplierMarkers.clear();
      supplierMarkers = null;
    }
    if(allSuppliers != null){
      allSuppliers.clear();
      allSuppliers = null;
    }
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    // Fixes arriving after deactivate are dropped because the listener is null. An error code of 0
    // means success, and other codes are only logged.
    if (locationChangedListener != null && aMapLocation != null) {
      if (aMapLocation.getErrorCode() == 0) {
        locationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
        locationUtil.onLocationResult(aMapLocation);
      } else {
        String errText =
            "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
        DevUtil.e("zf", "Location ERR:" + errText);
      }
    }
  }

  @Override
  public void onMapLoaded() {
    // Loading waits until the map is ready, since drawing polygons and moving the camera need a
    // loaded map.
    operateView.setVisibility(View.VISIBLE);
    loadSuppliers();
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Cluster markers consume the click and do nothing.
    if (clusterMarkers.contains(marker)) return true;
    // 关掉查看更多信息
    if (seeSettingsView.getVisibility() == View.VISIBLE) {
      clickCloseMsg();
    }

    searchLl.setVisibility(View.GONE);

    // Tapping the already selected marker changes nothing.
    if (marker != selectedMarker) {
      // The previous selection returns to its mode colour. The panel slides in only when nothing
      // was selected before.
      if (selectedMarker != null) {
        selectedMarker.setIcon(0 == orderMode ? blueMarkerIcon : grayMarkerIcon);
      } else {
        supplierInfoLL.startAnimation(AnimationUtils.loadAnimation(this,
            R.anim.slide_in_from_bottom));
        supplierInfoLL.setVisibility(View.VISIBLE);
      }

      marker.setIcon(orangeMarkerIcon);
      selectedMarker = marker;
      MapSupplierInfo supplier = (MapSupplierInfo) marker.getObject();
      if (null != supplier) {
        showSupplierInfo(supplier);
      }
    }
    // Returning true marks the click as consumed, so the map's default marker handling does not
    // run.
    return true;
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    routing = false;
  }

  /**
   * 有货模式下，指定类别的请求允许缓存6小时
   */
  String getCacheControl() {
    // In mode 0, categories 1, 2, 3, 4 and 6 get a cache header. Every other category, and mode 1,
    // gets an empty string.
    if (0 == orderMode) { // 有货
      switch (supplierCategory) {
        case 1: return "public, max-age=21600";
        case 2: return "public, max-age=21600";
        case 3: return "public, max-age=21600";
        case 4: return "public, max-age=21600";
        case 6: return "public, max-age=21600";
        default: return "";
      }
    } else {
      return "";
    }
  }

  /**
   * Cannot be dismissed with back or by touching outside, so it stays up until every page and the
   * area request have finished.
   */
  private class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
      super(context);
      setMessage("正在请求");
      setCancelable(false);
      setCanceledOnTouchOutside(false);
    }
  }
}
