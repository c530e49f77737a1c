/*
 * Activity base that hosts an AMap MapView in the toolbar activity layout. It forwards create,
 * resume, pause and destroy to the map view, so the map follows the activity lifecycle; subclasses
 * use the protected mapView and aMap fields.
 */
package com.rallevex.bdtool.base;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.rallevex.bdtool.R;

/**
 * 3D地图
 */
public class Base3dMapActivity extends BaseToolbarActivity {

    protected MapView mapView;
    protected AMap aMap;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, and that call already runs initView, initData and
        // initListener, so those hooks see mapView and aMap still null.
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override protected int contentView() {
        return R.layout.activity_base_3d_map;
    }
}
