/*
 * Activity that inflates the map layout, finds its MapView and forwards create, resume, pause,
 * save and destroy to it. Subclasses get both the view and its AMap.
 */
package com.velvafen.mobile.library.base;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.pelbeza.commons.R;

public class RallevexMapActivity extends RallevexActivity {
    protected MapView mapView;
    protected AMap map;

    @Override
    protected int contentView() {return R.layout.map;}

    @Override protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets the same savedInstanceState so it can restore its own state. map is
        // only usable after getMap runs on the next line.
        mapView.onCreate(savedInstanceState);
        map=mapView.getMap();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
