/*
 * Stand-in for com.amap.api.services.geocoder.GeocodeSearch of the AMap search SDK
 * (com.amap.api:search 7.9.0), shadowing the jar's class (same name, ahead of the jar on the class
 * path). The real class asks AMap's web service; this one asks the backend replacement instead:
 * getFromLocationAsyn() does, off the main thread, an HTTP GET to <stub.amap.host>/amap/regeo with
 *   location=<lng>,<lat>, radius (metres) and coordsys (the query's lat/lng type: autonavi or gps)
 * and reads an answer shaped like AMap's reverse geocoding (v3) response:
 *   {"status":"1","regeocode":{"formatted_address","addressComponent":{"country","province","city",
 *     "citycode","district","adcode","township","towncode","neighborhood":{"name"},
 *     "building":{"name"},"streetNumber":{"street","number","direction","distance"}}}}
 * The result (the SDK's RegeocodeResult) reaches the listener on the main looper with code 1000, or
 * null with the SDK's client error code when the host is unset or unreachable (1806) or the answer
 * can't be read (1801), or with the answer's infocode when its status is not "1".
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class GeocodeSearch {

    public static final String GPS = "gps";

    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public final void getFromLocationAsyn(final RegeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = null;
                int code;
                try {
                    String params = "location=" + query.getPoint().getLongitude() + "," + query.getPoint().getLatitude()
                            + "&radius=" + query.getRadius()
                            + "&coordsys=" + URLEncoder.encode(query.getLatLonType() == null ? AMAP : query.getLatLonType(), "UTF-8");
                    JSONObject answer = get("regeo", params);
                    if ("1".equals(answer.optString("status"))) {
                        result = new RegeocodeResult(query, toAddress(answer.getJSONObject("regeocode")));
                        code = AMapException.CODE_AMAP_SUCCESS;
                    } else {
                        code = answer.optInt("infocode", AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                    }
                } catch (IOException e) {
                    code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
                } catch (JSONException e) {
                    code = AMapException.CODE_AMAP_CLIENT_ERROR_PROTOCOL;
                }
                final RegeocodeResult regeocodeResult = result;
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(regeocodeResult, resultCode);
                        }
                    }
                });
            }
        }).start();
    }

    private static RegeocodeAddress toAddress(JSONObject regeocode) {
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(text(regeocode, "formatted_address"));
        JSONObject component = regeocode.optJSONObject("addressComponent");
        if (component != null) {
            address.setCountry(text(component, "country"));
            address.setProvince(text(component, "province"));
            address.setCity(text(component, "city"));
            address.setCityCode(text(component, "citycode"));
            address.setDistrict(text(component, "district"));
            address.setAdCode(text(component, "adcode"));
            address.setTownship(text(component, "township"));
            address.setTowncode(text(component, "towncode"));
            JSONObject neighborhood = component.optJSONObject("neighborhood");
            address.setNeighborhood(neighborhood == null ? "" : text(neighborhood, "name"));
            JSONObject building = component.optJSONObject("building");
            address.setBuilding(building == null ? "" : text(building, "name"));
            JSONObject street = component.optJSONObject("streetNumber");
            if (street != null) {
                StreetNumber streetNumber = new StreetNumber();
                streetNumber.setStreet(text(street, "street"));
                streetNumber.setNumber(text(street, "number"));
                streetNumber.setDirection(text(street, "direction"));
                String distance = text(street, "distance");
                if (!distance.isEmpty()) {
                    streetNumber.setDistance(Float.parseFloat(distance));
                }
                address.setStreetNumber(streetNumber);
            }
        }
        return address;
    }

    /** A string field; AMap's service sends [] for an empty one. */
    private static String text(JSONObject object, String key) {
        Object value = object.opt(key);
        return value == null || value instanceof JSONArray || value == JSONObject.NULL ? "" : value.toString();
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

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
