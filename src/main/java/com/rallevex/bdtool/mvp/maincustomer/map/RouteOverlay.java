/*
 * Records every marker and polyline a route draws on an AMap, so that the route can later be
 * removed, framed or toggled as one unit. aMap, startPoint and endPoint have no setter here, so
 * the code extending this class must assign them before anything is added. addStartAndEndMarker,
 * addStationMarker and addPolyLine keep each object the map returns. removeFromMap, zoomToSpan and
 * setNodeIconVisibility then work only on those kept objects. The protected getters supply the
 * width, colours and icons for the drawn parts.
 */
package com.rallevex.bdtool.mvp.maincustomer.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.rallevex.bdtool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the bus and walk route overlays: keeps every marker and line a route adds to aMap, so
 * the route can be removed, fitted into view, or have its node icons shown or hidden as a whole.
 */
public class RouteOverlay {
    protected final Context mContext;
    /**
     * Must be set before any add method runs, because the add methods call it without a null
     * check.
     */
    protected AMap aMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    /** Visibility given to station markers as they are added. */
    protected boolean nodeIconVisible = true;

    /**
     * Only markers added through addStationMarker land here, so visibility toggling never touches
     * the start and end markers.
     */
    private final List<Marker> stationMarkers = new ArrayList<>();
    /**
     * Lines recorded here are the only path points zoomToSpan adds beyond the start and end.
     */
    private final List<Polyline> allPolyLines = new ArrayList<>();
    private Marker startMarker;
    private Marker endMarker;

    public RouteOverlay(Context context) {
        this.mContext = context;
    }

    /**
     * Removes everything this overlay added to the map.
     */
    public void removeFromMap() {
        // Fields and lists are emptied after removal, so a second call does nothing and never
        // touches already removed objects.
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }

    /**
     * Moves the camera so the start, the end and every drawn line fit on screen.
     */
    public void zoomToSpan() {
        // Returns quietly until the route has a map and both ends. Including the two ends keeps
        // the bounds non-empty even when no line was drawn.
        if (startPoint == null || endPoint == null || aMap == null) return;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (Polyline line : allPolyLines) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
            }
        }
        // 50 is the padding kept between the bounds and the map edges.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    public void setNodeIconVisibility(boolean visible) {
        // Stores the flag for markers added later and applies it to those already shown.
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    protected void addStartAndEndMarker() {
        // Calling this twice replaces the fields without removing the earlier markers, so
        // removeFromMap would then leave the first pair on the map.
        startMarker = aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(getStartBitmapDescriptor()).title("起点"));
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(getEndBitmapDescriptor()).title("终点"));
    }

    protected void addStationMarker(MarkerOptions options) {
        if (options == null) return;
        Marker marker = aMap.addMarker(options);
        // A marker the map did not return is not kept, so removal and visibility skip it.
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    protected void addPolyLine(PolylineOptions options) {
        if (options == null) return;
        Polyline line = aMap.addPolyline(options);
        // Same rule as station markers: only lines the map returned are kept for removal and
        // framing.
        if (line != null) {
            allPolyLines.add(line);
        }
    }

    protected float getRouteWidth() {
        return 18f;
    }

    protected int getWalkColor() {
        return Color.parseColor("#6db74d");
    }

    protected int getBusColor() {
        return Color.parseColor("#537edc");
    }

    protected int getRailwayColor() {
        return Color.parseColor("#443511");
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_supplier_orange);
    }

    protected BitmapDescriptor getWalkBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_road_node);
    }

    /**
     * Walk, bus and taxi nodes all share one icon unless a subclass overrides these.
     */
    protected BitmapDescriptor getBusBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_road_node);
    }

    protected BitmapDescriptor getTaxiBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.map_road_node);
    }
}
