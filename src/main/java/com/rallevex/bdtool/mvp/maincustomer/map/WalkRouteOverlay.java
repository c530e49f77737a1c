/*
 * Draws a walking route on an AMap map from a WalkPath. Each step adds a marker at its first point
 * and appends its points to one shared PolylineOptions. The start and end markers and the finished
 * polyline are added last. drawRouteToMap builds everything, so create the overlay first and then
 * call it once for each draw.
 */
package com.rallevex.bdtool.mvp.maincustomer.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.rallevex.bdtool.utils.Utils;

import java.util.List;

public class WalkRouteOverlay extends RouteOverlay {

    /**
     * Route data set in the constructor and read only when drawing.
     */
    private WalkPath walkPath;
    /**
     * Holds the points of every step; a fresh one is built for each draw.
     */
    private PolylineOptions mPolylineOptions;
    /**
     * Step marker icon, loaded lazily on the first draw and then reused.
     */
    private BitmapDescriptor walkStationDescriptor = null;


    /**
     * Only stores the map and path and converts the start and end points to LatLng; nothing is
     * drawn until drawRouteToMap.
     */
    public WalkRouteOverlay(Context context, AMap amap, WalkPath path,
                            LatLonPoint start, LatLonPoint end) {
        super(context);
        this.aMap = amap;
        this.walkPath = path;
        startPoint = Utils.toLatLng(start);
        endPoint = Utils.toLatLng(end);
    }

    /**
     * 增加步行的线段
     */
    private void addStepPoints(WalkStep walkStep) {
        List<LatLng> latLngList = Utils.toLatLngList(walkStep.getPolyline());
        mPolylineOptions.addAll(latLngList);
    }

    /**
     * 增加步行的标志
     */
    private void addStepMarker(WalkStep step, LatLng position) {
        addStationMarker(new MarkerOptions()
                .position(position)
                .title("方向:"
                        + step.getAction()
                        + "\n道路:"
                        + step.getRoad())
                .snippet(step.getInstruction()).visible(nodeIconVisible)
                .anchor(0.5f, 0.5f)
                .icon(walkStationDescriptor));
    }

    /**
     * Creating a new PolylineOptions here means a second draw does not append onto the points of
     * the previous one.
     */
    private void createPolylineOptions() {
        if (walkStationDescriptor == null) {
            walkStationDescriptor = getWalkBitmapDescriptor();
        }
        mPolylineOptions = null;
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.color(getWalkColor()).width(getRouteWidth());
    }

    private void drawPolyline() {
        addPolyLine(mPolylineOptions);
    }

    /**
     * 绘制步行路线图方法。
     */
    public void drawRouteToMap() {
        // Must run before the loop, because addStepMarker reads walkStationDescriptor and
        // addStepPoints appends to mPolylineOptions.
        createPolylineOptions();
        try {
            List<WalkStep> walkPaths = walkPath.getSteps();
            LatLonPoint latlonPoint = null;
            for (int i = 0; i < walkPaths.size(); i++) {
                WalkStep walkStep = walkPaths.get(i);
                // The marker goes at the first point of the step's polyline; an empty polyline
                // throws here and skips the rest of the drawing.
                latlonPoint = walkStep.getPolyline().get(0);
                addStepMarker(walkStep, Utils.toLatLng(latlonPoint));
                addStepPoints(walkStep);
            }
            addStartAndEndMarker();
            drawPolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
