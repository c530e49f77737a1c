/*
 * Stand-in for com.amap.api.maps.Projection of the AMap 3D map SDK (com.amap.api:3dmap 8.0.0),
 * shadowing the jar's class whose delegate lives in the native renderer. It projects with the
 * stand-in AMap's camera and view size (Web Mercator, no tilt or rotation).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() {
        CameraPosition camera = map.getCameraPosition();
        int[] size = map.viewSize();
        double[] center = AMap.toWorld(camera.target, camera.zoom);
        double left = center[0] - size[0] / 2.0;
        double right = center[0] + size[0] / 2.0;
        double top = center[1] - size[1] / 2.0;
        double bottom = center[1] + size[1] / 2.0;
        LatLng nearLeft = AMap.fromWorld(left, bottom, camera.zoom);
        LatLng nearRight = AMap.fromWorld(right, bottom, camera.zoom);
        LatLng farLeft = AMap.fromWorld(left, top, camera.zoom);
        LatLng farRight = AMap.fromWorld(right, top, camera.zoom);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
