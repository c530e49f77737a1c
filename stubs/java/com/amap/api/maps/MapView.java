/*
 * Stand-in for com.amap.api.maps.MapView of the AMap 3D map SDK (com.amap.api:3dmap 8.0.0). The real
 * view renders through a native library that cannot load here; this one shadows it (same name,
 * ahead of the jar on the class path): an empty FrameLayout whose getMap() is the in-memory AMap
 * stand-in. Like the real view it hands its context to the SDK (MapsInitializer), which
 * BitmapDescriptorFactory.fromResource needs. After onCreate the map reports itself loaded on the
 * main looper, as the real map does once its first frame is drawn.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
        initialize(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private static void initialize(Context context) {
        try {
            MapsInitializer.initialize(context);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                map.onMapLoaded();
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
