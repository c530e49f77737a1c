/*
 * Lets the user pick a company address on an AMap map with a fixed center marker. When the map
 * loads, a single location fix moves the camera there. Each programmatic move or user drag then
 * ends in a POI search within 1000 around the camera center. The results fill a list, and tapping
 * one returns its address, the camera center, city, adcode and bean as the activity result. The
 * search button opens SearchAddressActivity for request 1008, and its chosen address is shown at
 * the top of the next result list.
 */
package com.rallevex.bdtool.mvp.maincustomer.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.CompanyAddressBean;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BaseToolbarActivity implements AMap.OnCameraChangeListener,
        LocationSource, AMapLocationListener, AMap.OnMapLoadedListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.map_address_map)
    MapView mapAddressMap;
    @BindView(R.id.iv_position_marker)
    ImageView ivPositionMarker;
    @BindView(R.id.lv_address_listview)
    ListView lvAddressListview;
    @BindView(R.id.iv_address_search)
    ImageView ivAddressSearch;

    private PoiSearch.Query poiQuery;

    private AMap aMap;
    private PoiSearch poiSearch;
    /**
     * The POIs from the latest successful search, in result order; the list indices match the
     * adapter rows built from them.
     */
    private List<PoiItem> poiItems;

    private AMapLocationClient locationClient;
    private LatLng locationLatLng;
    /**
     * True from startLocating until onLocationChanged, so a second request during a fix is refused
     * with a toast.
     */
    private boolean locating;

    /**
     * markerLifted tracks the marker's raised drag state. movingCamera marks a camera move whose
     * end should trigger a POI search; onCameraChange sets it for gestures, and moveCameraTo or a
     * location fix sets it otherwise.
     */
    private boolean markerLifted, movingCamera;

    private ModelAdapter<CompanyAddressBean> adapter;
    /**
     * Sent to SearchAddressActivity and returned on selection. It is replaced by the fixed city or
     * the first POI's city once either arrives.
     */
    private String city = "上海";

    /**
     * The camera center at the last onCameraChangeFinish, which is what the result intent returns
     * as lat and lng.
     */
    private double lat, lng;
    private String adCode;

    /**
     * Set when SearchAddressActivity returns an address. The next POI result puts currentAddress
     * at the top and clears the flag, so it is used once.
     */
    boolean hasCurrentAddress = false;
    CompanyAddressBean currentAddress = new CompanyAddressBean();


    public ChooseAddressActivity() {
        poiItems = new ArrayList<>();
    }

    /*构造指向定位到的位置的方法*/
    private void moveCameraTo(LatLng latLng) {
        // Setting the flag first makes onCameraChange leave the marker alone and makes
        // onCameraChangeFinish run a nearby search.
        movingCamera = true;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    /*激活定位块*/
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Only creates and configures the client: one-shot, high accuracy, cached, with address.
        // Locating itself starts in startLocating.
        if (locationClient == null) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setLocationCacheEnable(true);
            option.setNeedAddress(true);
            locationClient = new AMapLocationClient(getActivity());
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(option);
        }
    }

    public void searchPoiNearby(LatLng latLng) {
        // Searches with blank keyword and type and no city, so the nearby bound alone limits the
        // results. One page of up to 15 POIs is returned, sorted by distance from latLng.
        poiQuery = new PoiSearch.Query(" ", " ", "");
        poiQuery.setPageSize(15);
        poiQuery.setPageNum(0);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 1000, true));
        poiSearch.searchPOIAsyn();
    }

    public void startLocating() {
        // Does nothing until activate has created the client.
        if (locationClient == null)
            return;
        if (locating) {
            Toasts.shortToast("正在定位中，请稍候再试");
            return;
        }
        locating = true;
        locationClient.startLocation();
    }

    @Override
    public void deactivate() {
        // Frees the client and clears the field, so a later activate builds a new one.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            currentAddress = data.getParcelableExtra("bean");
            hasCurrentAddress = true;

            // A picked address with a zero latitude or longitude leaves the camera where it is. It
            // is still shown at the top of the next search, because hasCurrentAddress stays true.
            double anchorLat = currentAddress.getLat();
            double anchorLng = currentAddress.getLng();
            if (anchorLat == 0 || anchorLng == 0) {
                return;
            }
            LatLng anchorLatLng = new LatLng(anchorLat, anchorLng);
            moveCameraTo(anchorLatLng);

        }
    }

    /*  Callback of aMap.  */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only a user gesture gets here. It lifts the marker once and sets movingCamera, so the
        // move ends in a search.
        if (markerLifted || movingCamera) return;
        /*同一个ivPositionMarker有移动和弹起两套方法*/
        movingCamera = true;
        ivPositionMarker.setImageResource(R.mipmap.ic_map_anchor_moving);
        ivPositionMarker.animate().translationY(-20).setDuration(50).start();
        markerLifted = true;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng latLng = cameraPosition.target;

        // The center is recorded on every finished move, searched or not.
        lat = latLng.latitude;
        lng = latLng.longitude;
        if (movingCamera) {
            searchPoiNearby(latLng);
            movingCamera = false;
        }
        // Drops the marker back to rest after a gesture, undoing the lift done in onCameraChange.
        if (markerLifted) {
            ivPositionMarker.setImageResource(R.mipmap.ic_map_anchor);
            ivPositionMarker.animate().translationY(0).setDuration(50).start();
            markerLifted = false;
        }
    }

    @Override
    protected int contentView() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected int toolbarView() {
        return 0;
    }

    @OnClick({R.id.iv_address_search, R.id.iv_close_choose_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_address_search:
                Intent intent = SearchAddressActivity.createIntent(this,city);
                startActivityForResult(intent, 1008);
                break;
            case R.id.iv_close_choose_address:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapAddressMap.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapAddressMap.getMap();
        }

        // Search stays disabled until the first location callback, so SearchAddressActivity gets a
        // located city or at least waits for one attempt.
        ivAddressSearch.setClickable(false);

        adapter = new ModelAdapter<>(this, ChooseCompanyAddressViewHolder.class);
        lvAddressListview.setAdapter(adapter);

        aMap.setOnMapLoadedListener(this);/*地图加载完成*/
        // Being the location source, together with setMyLocationEnabled(true), lets the map call
        // activate and create the location client.
        aMap.setLocationSource(this);/*设置定位*/

        aMap.setOnCameraChangeListener(this);
        aMap.setMyLocationEnabled(true);
        aMap.setOnCameraChangeListener(this);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.getUiSettings().setScrollGesturesEnabled(true);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);

        lvAddressListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lat and lng come from the camera center, not from the tapped POI; the POI's own
                // coordinates travel inside the "bean" extra.
                Intent intent = new Intent();
                CompanyAddressBean compny = (CompanyAddressBean) parent.getItemAtPosition(position);
                intent.putExtra("address", compny.getAddress());
                intent.putExtra("city", city);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("bean",compny);
                intent.putExtra("adcode", adCode);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client along with the map view.
        deactivate();
        if (mapAddressMap != null) {
            mapAddressMap.onDestroy();
        }
    }

    /*  Callback of AMapLocationClient.  */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Search is enabled after any callback, even a failed fix.
        ivAddressSearch.setClickable(true);
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                DevUtil.e("maptag", "Location success");
                // The flag makes the animated move to the fix end in a nearby search, which fills
                // the list.
                movingCamera = true;
                locationLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locationLatLng, 18));
                city = amapLocation.getCity();
                adCode = amapLocation.getAdCode();
            } else {
                Toasts.shortToast("定位失败");
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                DevUtil.e("maptag", "Location ERR:" + errText);
            }
        }
        // Cleared on both success and failure, so the location button works again.
        locating = false;
    }

    @Override
    public void onMapLoaded() {
        startLocating();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapAddressMap.onPause();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Any code other than 1000 empties the list and shows a toast.
        if (resultCode == 1000) {
            List<CompanyAddressBean> pois = new ArrayList<>();
            poiItems.clear();
            poiItems = poiResult.getPois();

            if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                // City and adcode follow the first result, so the result intent reports the area
                // of the nearest POI.
                city = poiResult.getPois().get(0).getCityName();
                adCode = poiResult.getPois().get(0).getAdCode();
            }

            for (int i = 0; i < poiItems.size(); i++) {
                // The second argument is true only for the first POI and only when no picked
                // address is pending. Otherwise the picked address takes the top row.
                CompanyAddressBean bean = new CompanyAddressBean(poiItems.get(i).getSnippet(), i == 0 && !hasCurrentAddress, poiItems.get(i).getTitle(),
                        poiItems.get(i).getDistance(), poiItems.get(i).getLatLonPoint().getLatitude(), poiItems.get(i).getLatLonPoint().getLongitude());
                bean.setAdcode(poiItems.get(i).getAdCode());
                pois.add(bean);
            }

            if (hasCurrentAddress && currentAddress != null) {
                hasCurrentAddress = false;
                currentAddress.setCurrentAddress(true);
                // For example, 15 POIs plus a picked address give 16 rows, with the picked address
                // first and flagged as current.
                pois.add(0, currentAddress);
            }

            adapter.setItems(pois);
        } else {
            adapter.clear();
            Toasts.shortToast("未搜索到结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapAddressMap.onResume();
    }

    @OnClick(R.id.iv_location)
    public void updateLocation() {
        startLocating();
    }
}
