/*
 * Stand-in for com.amap.api.services.route.RouteSearch of the AMap search SDK
 * (com.amap.api:search 7.9.0), shadowing the jar's class (same name, ahead of the jar on the class
 * path); walking and bus routes only, the kinds the app asks for. The real class asks AMap's web
 * service; this one asks the backend replacement instead, off the main thread, with an HTTP GET to
 *   <stub.amap.host>/amap/walk?origin=<lng>,<lat>&destination=<lng>,<lat>
 *   <stub.amap.host>/amap/bus?origin=..&destination=..&city=<city>&strategy=<mode>&nightflag=<0|1>
 * and reads answers shaped like AMap's route (v3) responses:
 *   walk: {"status":"1","route":{"paths":[{"distance","duration","steps":[STEP]}]}}
 *   bus:  {"status":"1","route":{"taxi_cost","transits":[{"cost","duration","distance",
 *          "walking_distance","nightflag","segments":[{"walking":{"distance","duration","steps":[STEP]},
 *          "bus":{"buslines":[{"id","name","type","distance","duration","polyline",
 *          "departure_stop":STOP,"arrival_stop":STOP,"via_num","via_stops":[STOP]}]}}]}]}}
 *   STEP: {"instruction","orientation","road","distance","duration","polyline":"<lng>,<lat>;...",
 *          "action","assistant_action"}   STOP: {"id","name","location":"<lng>,<lat>"}
 * The result (the SDK's WalkRouteResult / BusRouteResult) reaches the listener on the main looper
 * with code 1000, or null with the SDK's client error code when the host is unset or unreachable
 * (1806) or the answer can't be read (1801), or with the answer's infocode when its status is not "1".
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RouteSearch {

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                WalkRouteResult result = null;
                int code;
                try {
                    JSONObject answer = get("walk", "origin=" + lngLat(query.getFromAndTo().getFrom())
                            + "&destination=" + lngLat(query.getFromAndTo().getTo()));
                    if ("1".equals(answer.optString("status"))) {
                        result = new WalkRouteResult();
                        result.setStartPos(query.getFromAndTo().getFrom());
                        result.setTargetPos(query.getFromAndTo().getTo());
                        result.setWalkQuery(query);
                        List<WalkPath> paths = new ArrayList<>();
                        JSONArray items = answer.getJSONObject("route").optJSONArray("paths");
                        for (int i = 0; items != null && i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            WalkPath path = new WalkPath();
                            path.setDistance(number(item, "distance"));
                            path.setDuration((long) number(item, "duration"));
                            path.setSteps(walkSteps(item.optJSONArray("steps")));
                            paths.add(path);
                        }
                        result.setPaths(paths);
                        code = AMapException.CODE_AMAP_SUCCESS;
                    } else {
                        code = answer.optInt("infocode", AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                    }
                } catch (IOException e) {
                    code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
                } catch (JSONException | RuntimeException e) {
                    code = AMapException.CODE_AMAP_CLIENT_ERROR_PROTOCOL;
                }
                final WalkRouteResult routeResult = result;
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onWalkRouteSearched(routeResult, resultCode);
                        }
                    }
                });
            }
        }).start();
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                BusRouteResult result = null;
                int code;
                try {
                    JSONObject answer = get("bus", "origin=" + lngLat(query.getFromAndTo().getFrom())
                            + "&destination=" + lngLat(query.getFromAndTo().getTo())
                            + "&city=" + URLEncoder.encode(query.getCity() == null ? "" : query.getCity(), "UTF-8")
                            + "&strategy=" + query.getMode() + "&nightflag=" + query.getNightFlag());
                    if ("1".equals(answer.optString("status"))) {
                        JSONObject route = answer.getJSONObject("route");
                        result = new BusRouteResult();
                        result.setStartPos(query.getFromAndTo().getFrom());
                        result.setTargetPos(query.getFromAndTo().getTo());
                        result.setBusQuery(query);
                        result.setTaxiCost(number(route, "taxi_cost"));
                        List<BusPath> paths = new ArrayList<>();
                        JSONArray transits = route.optJSONArray("transits");
                        for (int i = 0; transits != null && i < transits.length(); i++) {
                            paths.add(busPath(transits.getJSONObject(i)));
                        }
                        result.setPaths(paths);
                        code = AMapException.CODE_AMAP_SUCCESS;
                    } else {
                        code = answer.optInt("infocode", AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                    }
                } catch (IOException e) {
                    code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
                } catch (JSONException | RuntimeException e) {
                    code = AMapException.CODE_AMAP_CLIENT_ERROR_PROTOCOL;
                }
                final BusRouteResult routeResult = result;
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBusRouteSearched(routeResult, resultCode);
                        }
                    }
                });
            }
        }).start();
    }

    private static BusPath busPath(JSONObject transit) throws JSONException {
        BusPath path = new BusPath();
        path.setCost(number(transit, "cost"));
        path.setDuration((long) number(transit, "duration"));
        path.setDistance(number(transit, "distance"));
        path.setWalkDistance(number(transit, "walking_distance"));
        path.setNightBus("1".equals(text(transit, "nightflag")));
        List<BusStep> steps = new ArrayList<>();
        float busDistance = 0;
        JSONArray segments = transit.optJSONArray("segments");
        for (int i = 0; segments != null && i < segments.length(); i++) {
            JSONObject segment = segments.getJSONObject(i);
            BusStep step = new BusStep();
            JSONObject walking = segment.optJSONObject("walking");
            if (walking != null && walking.length() > 0) {
                RouteBusWalkItem walk = new RouteBusWalkItem();
                walk.setDistance(number(walking, "distance"));
                walk.setDuration((long) number(walking, "duration"));
                walk.setOrigin(point(text(walking, "origin")));
                walk.setDestination(point(text(walking, "destination")));
                walk.setSteps(walkSteps(walking.optJSONArray("steps")));
                step.setWalk(walk);
            }
            List<RouteBusLineItem> lines = new ArrayList<>();
            JSONObject bus = segment.optJSONObject("bus");
            JSONArray buslines = bus == null ? null : bus.optJSONArray("buslines");
            for (int j = 0; buslines != null && j < buslines.length(); j++) {
                JSONObject line = buslines.getJSONObject(j);
                RouteBusLineItem item = new RouteBusLineItem();
                item.setBusLineId(text(line, "id"));
                item.setBusLineName(text(line, "name"));
                item.setBusLineType(text(line, "type"));
                item.setDistance(number(line, "distance"));
                item.setDuration(number(line, "duration"));
                item.setPolyline(points(text(line, "polyline")));
                item.setDepartureBusStation(station(line.optJSONObject("departure_stop")));
                item.setArrivalBusStation(station(line.optJSONObject("arrival_stop")));
                item.setPassStationNum((int) number(line, "via_num"));
                List<BusStationItem> via = new ArrayList<>();
                JSONArray stops = line.optJSONArray("via_stops");
                for (int k = 0; stops != null && k < stops.length(); k++) {
                    via.add(station(stops.getJSONObject(k)));
                }
                item.setPassStations(via);
                lines.add(item);
                if (j == 0) {
                    busDistance += item.getDistance();
                }
            }
            step.setBusLines(lines);
            steps.add(step);
        }
        path.setBusDistance(busDistance);
        path.setSteps(steps);
        return path;
    }

    private static List<WalkStep> walkSteps(JSONArray items) throws JSONException {
        List<WalkStep> steps = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            WalkStep step = new WalkStep();
            step.setInstruction(text(item, "instruction"));
            step.setOrientation(text(item, "orientation"));
            step.setRoad(text(item, "road"));
            step.setDistance(number(item, "distance"));
            step.setDuration(number(item, "duration"));
            step.setPolyline(points(text(item, "polyline")));
            step.setAction(text(item, "action"));
            step.setAssistantAction(text(item, "assistant_action"));
            steps.add(step);
        }
        return steps;
    }

    private static BusStationItem station(JSONObject stop) {
        if (stop == null) {
            return null;
        }
        BusStationItem station = new BusStationItem();
        station.setBusStationId(text(stop, "id"));
        station.setBusStationName(text(stop, "name"));
        station.setLatLonPoint(point(text(stop, "location")));
        return station;
    }

    /** A string field; AMap's service sends [] for an empty one. */
    private static String text(JSONObject object, String key) {
        Object value = object.opt(key);
        return value == null || value instanceof JSONArray || value == JSONObject.NULL ? "" : value.toString();
    }

    private static float number(JSONObject object, String key) {
        String value = text(object, key);
        return value.isEmpty() ? 0f : Float.parseFloat(value);
    }

    private static LatLonPoint point(String lngLat) {
        String[] parts = lngLat.split(",");
        if (parts.length != 2) {
            return null;
        }
        return new LatLonPoint(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
    }

    private static List<LatLonPoint> points(String polyline) {
        List<LatLonPoint> points = new ArrayList<>();
        for (String lngLat : polyline.split(";")) {
            LatLonPoint point = point(lngLat);
            if (point != null) {
                points.add(point);
            }
        }
        return points;
    }

    private static String lngLat(LatLonPoint point) {
        return point.getLongitude() + "," + point.getLatitude();
    }

    private static JSONObject get(String kind, String params) throws IOException, JSONException {
        String host = System.getProperty("stub.amap.host");
        if (host == null || host.isEmpty()) {
            throw new IOException("stub.amap.host is not set");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(host + "/amap/" + kind + "?" + params).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            }
        } finally {
            connection.disconnect();
        }
    }

    public static class FromAndTo implements Cloneable {

        private final LatLonPoint from;

        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery implements Cloneable {

        private final FromAndTo fromAndTo;

        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class BusRouteQuery implements Cloneable {

        private final FromAndTo fromAndTo;

        private final int mode;

        private final String city;

        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }

        public int getNightFlag() {
            return nightFlag;
        }
    }

    /**
     * This stub calls only onWalkRouteSearched and onBusRouteSearched, because it has no drive or
     * ride searches. The SDK's RouteSearch also offers those searches, and it reports their
     * results through the other two callbacks.
     */
    public interface OnRouteSearchListener {

        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
