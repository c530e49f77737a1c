/*
 * Stand-in for com.amap.api.maps.AMap of the AMap 3D map SDK (com.amap.api:3dmap 8.0.0). The real
 * class drives a native renderer that cannot load here; this one shadows it (same name, ahead of the
 * jar on the class path) and keeps the map in memory: the overlays are the SDK's own Marker,
 * Polyline, Polygon, Circle and TileOverlay objects over an in-memory overlay layer, the camera is a
 * CameraPosition moved by the SDK's CameraUpdate messages (Web Mercator, 256 px tiles, view size from
 * the MapView), and listeners are called as the map would call them: camera listeners after each
 * camera move, the loaded listener once after MapView.onCreate, the location source (or, without
 * one, the location client's fix) when the my-location layer is enabled. Nothing is drawn.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.BaseOptions;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.mapcore.FPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AMap {

    static final double TILE_SIZE = 256;

    private final MapView mapView;

    private final OverlayLayer overlayLayer = new OverlayLayer();

    private final UiSettings uiSettings = new UiSettings();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.924216, 116.3978653), 10f, 0f, 0f);

    private float maxZoomLevel = 20f;

    private float minZoomLevel = 3f;

    private OnCameraChangeListener onCameraChangeListener;

    private OnMapClickListener onMapClickListener;

    private OnMapLoadedListener onMapLoadedListener;

    private OnMapTouchListener onMapTouchListener;

    private OnMarkerClickListener onMarkerClickListener;

    private OnMyLocationChangeListener onMyLocationChangeListener;

    private InfoWindowAdapter infoWindowAdapter;

    private LocationSource locationSource;

    private MyLocationStyle myLocationStyle = new MyLocationStyle();

    private boolean myLocationEnabled;

    private Location myLocation;

    private boolean loaded;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public final float getMinZoomLevel() {
        return minZoomLevel;
    }

    public void setMaxZoomLevel(float zoomLevel) {
        maxZoomLevel = Math.min(20f, Math.max(zoomLevel, minZoomLevel));
    }

    public void setMinZoomLevel(float zoomLevel) {
        minZoomLevel = Math.max(3f, Math.min(zoomLevel, maxZoomLevel));
    }

    public final void moveCamera(CameraUpdate update) {
        applyCameraUpdate(update);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 250, callback);
    }

    /**
     * There is no animation: the camera is at its end position at once and callback.onFinish() runs.
     */
    public final void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        applyCameraUpdate(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(overlayLayer, options, overlayLayer.createId("MARKER"));
        overlayLayer.addOverlayObject(marker.getId(), marker, options);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(overlayLayer, options, overlayLayer.createId("POLYLINE"));
        overlayLayer.addOverlayObject(polyline.getId(), polyline, options);
        return polyline;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(overlayLayer, options, overlayLayer.createId("POLYGON"));
        overlayLayer.addOverlayObject(polygon.getId(), polygon, options);
        return polygon;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(overlayLayer, options, overlayLayer.createId("CIRCLE"));
        overlayLayer.addOverlayObject(circle.getId(), circle, options);
        return circle;
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(overlayLayer, options, overlayLayer.createId("TILEOVERLAY"));
        overlayLayer.addOverlayObject(overlay.getId(), overlay, options);
        return overlay;
    }

    public final void clear() {
        overlayLayer.clear();
    }

    /**
     * The my-location dot is not an overlay object here, so it is kept either way.
     */
    public final void clear(boolean isKeepMyLocationOverlay) {
        overlayLayer.clear();
    }

    /**
     * The markers whose position lies in the visible region.
     */
    public final List<Marker> getMapScreenMarkers() {
        return overlayLayer.getMapScreenMarkers();
    }

    public final Projection getProjection() {
        return new Projection(this);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Metres on the ground per screen pixel at the camera target and zoom.
     */
    public final float getScalePerPixel() {
        double earthCircumference = 2 * Math.PI * 6378137.0;
        return (float) (Math.cos(Math.toRadians(cameraPosition.target.latitude)) * earthCircumference
                / (TILE_SIZE * Math.pow(2, cameraPosition.zoom)));
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /**
     * The stub stores the click listener but never calls it, because no touch input reaches this
     * map. The real AMap calls it when the user taps the map.
     */
    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    /**
     * The stub stores the touch listener but never calls it. The real map passes it each touch
     * event on the map view.
     */
    public final void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    /**
     * The stub stores the marker click listener but never calls it. Its boolean result is
     * therefore never used. The real SDK calls it when a marker is tapped.
     */
    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (source != null && myLocationEnabled) {
            source.activate(myLocationListener);
        }
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        } else if (enabled) {
            // Without an app source the SDK locates by itself: one fix of the location client.
            builtInLocation = new com.amap.api.location.AMapLocationClient(mapView.getContext());
            builtInLocation.setLocationListener(fix -> myLocationListener.onLocationChanged(fix.getErrorCode() == 0 ? fix : null));
            builtInLocation.startLocation();
        } else if (builtInLocation != null) {
            builtInLocation.onDestroy();
            builtInLocation = null;
        }
    }

    private com.amap.api.location.AMapLocationClient builtInLocation;

    public final Location getMyLocation() {
        return myLocation;
    }

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!myLocationEnabled || location == null) {
                return;
            }
            myLocation = location;
            if (myLocationStyle == null || myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    /** Called by MapView once the map has "loaded" after onCreate. */
    void onMapLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
    }

    /** The map view's size in pixels, or the screen's before layout. */
    int[] viewSize() {
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new int[]{width, height};
    }

    private void applyCameraUpdate(CameraUpdate update) {
        AbstractCameraUpdateMessage message = update.getCameraUpdateFactoryDelegate();
        LatLng target = cameraPosition.target;
        float zoom = cameraPosition.zoom;
        float tilt = cameraPosition.tilt;
        float bearing = cameraPosition.bearing;
        switch (message.nowType) {
            case newCameraPosition:
                CameraPosition position = message.cameraPosition;
                if (position != null) {
                    if (position.target != null) {
                        target = position.target;
                    }
                    zoom = Float.isNaN(position.zoom) ? zoom : position.zoom;
                    tilt = Float.isNaN(position.tilt) ? tilt : position.tilt;
                    bearing = Float.isNaN(position.bearing) ? bearing : position.bearing;
                } else {
                    if (message.geoPoint != null) {
                        // changeLatLng and the like carry the target in the SDK's level-20 pixels
                        DPoint latLng = VirtualEarthProjection.pixelsToLatLong(message.geoPoint.x, message.geoPoint.y,
                                VirtualEarthProjection.MAXZOOMLEVEL);
                        target = new LatLng(latLng.y, latLng.x);
                    }
                    zoom = Float.isNaN(message.zoom) ? zoom : message.zoom;
                    tilt = Float.isNaN(message.tilt) ? tilt : message.tilt;
                    bearing = Float.isNaN(message.bearing) ? bearing : message.bearing;
                }
                break;
            case zoomIn:
                zoom += 1;
                break;
            case zoomOut:
                zoom -= 1;
                break;
            case zoomBy:
                zoom += message.amount;
                break;
            case zoomTo:
                zoom = message.zoom;
                break;
            case scrollBy:
                double[] center = toWorld(target, zoom);
                target = fromWorld(center[0] + message.xPixel, center[1] + message.yPixel, zoom);
                break;
            case newLatLngBounds:
            case newLatLngBoundsWithSize:
                LatLngBounds bounds = message.bounds;
                int[] size = viewSize();
                int width = Math.max(1, (message.width > 0 ? message.width : size[0]) - message.paddingLeft - message.paddingRight);
                int height = Math.max(1, (message.height > 0 ? message.height : size[1]) - message.paddingTop - message.paddingBottom);
                double[] sw = toWorld(bounds.southwest, 0);
                double[] ne = toWorld(bounds.northeast, 0);
                double spanX = Math.max(Math.abs(ne[0] - sw[0]), 1e-9);
                double spanY = Math.max(Math.abs(sw[1] - ne[1]), 1e-9);
                zoom = (float) Math.min(Math.log(width / spanX) / Math.log(2), Math.log(height / spanY) / Math.log(2));
                target = fromWorld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, 0);
                break;
            default:
                break;
        }
        zoom = Math.max(minZoomLevel, Math.min(maxZoomLevel, zoom));
        cameraPosition = new CameraPosition(target, zoom, tilt, bearing);
        // Each camera move calls onCameraChange once and then onCameraChangeFinish once with the
        // same final position. The real SDK calls onCameraChange many times while a gesture or
        // animation is running, so code that counts change calls or expects in-between positions
        // sees only the end state here.
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    /** Web Mercator world pixel coordinates of a point at a zoom level. */
    static double[] toWorld(LatLng latLng, float zoom) {
        double scale = TILE_SIZE * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latLng.latitude))));
        double x = (latLng.longitude + 180) / 360 * scale;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        return new double[]{x, y};
    }

    static LatLng fromWorld(double x, double y, float zoom) {
        double scale = TILE_SIZE * Math.pow(2, zoom);
        double lng = x / scale * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    /** The overlay layer the SDK's overlay objects report to; it keeps them in memory. */
    private class OverlayLayer implements IGlOverlayLayer {

        private final Map<String, BaseOverlay> overlays = new LinkedHashMap<>();

        private int nextId;

        @Override
        public String createId(String prefix) {
            return prefix + (nextId++);
        }

        @Override
        public BaseOverlay addOverlayObject(String id, BaseOverlay overlay, BaseOptions options) {
            overlays.put(id, overlay);
            return overlay;
        }

        @Override
        public void updateOption(String id, BaseOptions options) {
        }

        @Override
        public boolean removeOverlay(String id) {
            return overlays.remove(id) != null;
        }

        @Override
        public boolean removeOverlay(String id, boolean isRemoveFromRender) {
            return removeOverlay(id);
        }

        @Override
        public void clear(String... keepIds) {
            List<String> keep = new ArrayList<>();
            if (keepIds != null) {
                for (String id : keepIds) {
                    keep.add(id);
                }
            }
            overlays.keySet().retainAll(keep);
        }

        /**
         * The check compares each marker's position with the visible bounds from Projection. It
         * ignores the marker's icon size and anchor, so a marker whose icon overlaps the edge but
         * whose position lies outside is left out.
         */
        @Override
        public List<Marker> getMapScreenMarkers() {
            LatLngBounds visible = new Projection(AMap.this).getVisibleRegion().latLngBounds;
            List<Marker> markers = new ArrayList<>();
            for (BaseOverlay overlay : overlays.values()) {
                if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null
                        && visible.contains(((Marker) overlay).getPosition())) {
                    markers.add((Marker) overlay);
                }
            }
            return markers;
        }

        /**
         * The stub only asks the adapter for a view: getInfoWindow first, then getInfoContents if
         * that returns null. The returned view is dropped, so no window ever appears. The real SDK
         * shows the view above the marker. Without an adapter, this method does nothing at all.
         */
        @Override
        public void showInfoWindow(String id) {
            BaseOverlay overlay = overlays.get(id);
            if (infoWindowAdapter != null && overlay instanceof Marker) {
                View window = infoWindowAdapter.getInfoWindow((Marker) overlay);
                if (window == null) {
                    infoWindowAdapter.getInfoContents((Marker) overlay);
                }
            }
        }

        @Override
        public void hideInfoWindow(String id) {
        }

        @Override
        public boolean IsCircleContainPoint(CircleOptions options, LatLng point) {
            return options.getCenter() != null && point != null
                    && AMapUtils.calculateLineDistance(options.getCenter(), point) <= options.getRadius();
        }

        @Override
        public boolean IsPolygonContainsPoint(PolygonOptions options, LatLng point) {
            List<LatLng> points = options.getPoints();
            if (points == null || points.size() < 3 || point == null) {
                return false;
            }
            boolean inside = false;
            for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
                LatLng a = points.get(i);
                LatLng b = points.get(j);
                if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                        && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                        / (b.latitude - a.latitude) + a.longitude) {
                    inside = !inside;
                }
            }
            return inside;
        }

        @Override
        public LatLng getNearestLatLng(PolylineOptions options, LatLng point) {
            LatLng nearest = null;
            float best = Float.MAX_VALUE;
            if (options.getPoints() != null && point != null) {
                for (LatLng candidate : options.getPoints()) {
                    float distance = AMapUtils.calculateLineDistance(candidate, point);
                    if (distance < best) {
                        best = distance;
                        nearest = candidate;
                    }
                }
            }
            return nearest;
        }

        @Override
        public Object getNativeProperties(String id, String name, Object[] args) {
            return null;
        }

        @Override
        public int getCurrentParticleNum(String id) {
            return 0;
        }

        @Override
        public boolean draw(int a, int b, boolean c) {
            return false;
        }

        /**
         * The stub never reports a hit and always returns null. The real map finds the overlay
         * under the given point.
         */
        @Override
        public Polyline getHitOverlay(LatLng latLng, int type) {
            return null;
        }

        @Override
        public BaseOverlay getHitBaseOverlay(LatLng latLng, int type) {
            return null;
        }

        @Override
        public BaseOverlay getHitBaseOverlay(MotionEvent event, int type) {
            return null;
        }

        @Override
        public IAMapDelegate getMap() {
            return null;
        }

        @Override
        public void onCreateAMapInstance() {
        }

        @Override
        public void destroy() {
            overlays.clear();
        }

        @Override
        public void changeOverlayIndex() {
        }

        @Override
        public void setRunLowFrame(boolean runLowFrame) {
        }

        @Override
        public boolean checkInBounds(String id) {
            return true;
        }

        @Override
        public void getMarkerInfoWindowOffset(String id, FPoint point) {
        }

        @Override
        public void getOverlayScreenPos(String id, FPoint point) {
        }

        @Override
        public MultiPointItem getMultiPointItem(LatLng latLng) {
            return null;
        }

        @Override
        public void set2Top(String id) {
        }

        @Override
        public void setFlingState(boolean fling) {
        }

        @Override
        public void clearTileCache() {
        }
    }

    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {

        void onMapClick(LatLng point);
    }

    public interface OnMapLoadedListener {

        void onMapLoaded();
    }

    public interface OnMapTouchListener {

        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {

        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {

        void onFinish();

        void onCancel();
    }
}
