/*
 * Stand-in for com.amap.api.services.poisearch.PoiSearch of the AMap search SDK
 * (com.amap.api:search 7.9.0), shadowing the jar's class (same name, ahead of the jar on the class
 * path). The real class asks AMap's web service; this one asks the backend replacement instead:
 * searchPOIAsyn() does, off the main thread, an HTTP GET to <stub.amap.host>/amap/poi with
 *   keywords, types, city, page (the query's page number as given), offset (page size) and, with a
 *   search bound, location=<lng>,<lat> and radius (metres)
 * and reads an answer shaped like AMap's place search (v3) response:
 *   {"status":"1","count":"<total>","pois":[{"id","name","address","location":"<lng>,<lat>",
 *     "pname","cityname","adname","adcode","citycode","distance","type","typecode","tel"}]}
 * The result (the SDK's PoiResult of PoiItems) reaches the listener on the main looper with code
 * 1000, or null with the SDK's client error code when the host is unset or unreachable (1806) or
 * the answer can't be read (1801), or with the answer's infocode when its status is not "1".
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PoiSearch {

    private Query query;

    private SearchBound bound;

    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query searchQuery = query;
        final SearchBound searchBound = bound;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code;
                try {
                    StringBuilder params = new StringBuilder()
                            .append("keywords=").append(encode(searchQuery.getQueryString()))
                            .append("&types=").append(encode(searchQuery.getCategory()))
                            .append("&city=").append(encode(searchQuery.getCity()))
                            .append("&page=").append(searchQuery.getPageNum())
                            .append("&offset=").append(searchQuery.getPageSize());
                    if (searchBound != null && searchBound.getCenter() != null) {
                        params.append("&location=").append(searchBound.getCenter().getLongitude())
                                .append(',').append(searchBound.getCenter().getLatitude())
                                .append("&radius=").append(searchBound.getRange());
                    }
                    JSONObject answer = get("poi", params.toString());
                    if ("1".equals(answer.optString("status"))) {
                        ArrayList<PoiItem> pois = new ArrayList<>();
                        JSONArray items = answer.optJSONArray("pois");
                        for (int i = 0; items != null && i < items.length(); i++) {
                            pois.add(toPoiItem(items.getJSONObject(i)));
                        }
                        int total = answer.optInt("count", pois.size());
                        result = PoiResult.createPagedResult(searchQuery, searchBound, new ArrayList<String>(),
                                new ArrayList<com.amap.api.services.core.SuggestionCity>(),
                                Math.max(1, searchQuery.getPageSize()), total, pois);
                        code = AMapException.CODE_AMAP_SUCCESS;
                    } else {
                        code = answer.optInt("infocode", AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                    }
                } catch (IOException e) {
                    code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
                } catch (JSONException e) {
                    code = AMapException.CODE_AMAP_CLIENT_ERROR_PROTOCOL;
                }
                final PoiResult poiResult = result;
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(poiResult, resultCode);
                        }
                    }
                });
            }
        }).start();
    }

    private static PoiItem toPoiItem(JSONObject poi) {
        PoiItem item = new PoiItem(text(poi, "id"), point(text(poi, "location")), text(poi, "name"), text(poi, "address"));
        item.setProvinceName(text(poi, "pname"));
        item.setCityName(text(poi, "cityname"));
        item.setAdName(text(poi, "adname"));
        item.setAdCode(text(poi, "adcode"));
        item.setCityCode(text(poi, "citycode"));
        item.setTypeDes(text(poi, "type"));
        item.setTypeCode(text(poi, "typecode"));
        item.setTel(text(poi, "tel"));
        String distance = text(poi, "distance");
        if (!distance.isEmpty()) {
            item.setDistance((int) Double.parseDouble(distance));
        }
        return item;
    }

    /** A string field; AMap's service sends [] for an empty one. */
    private static String text(JSONObject object, String key) {
        Object value = object.opt(key);
        return value == null || value instanceof JSONArray || value == JSONObject.NULL ? "" : value.toString();
    }

    private static LatLonPoint point(String lngLat) {
        String[] parts = lngLat.split(",");
        if (parts.length != 2) {
            return null;
        }
        return new LatLonPoint(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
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

    public static class Query implements Cloneable {

        private final String queryString;

        private final String category;

        private final String city;

        private int pageNum = 1;

        private int pageSize = 20;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound implements Cloneable {

        private final LatLonPoint center;

        private final int range;

        /**
         * The distance-sort flag is stored and returned but never sent with the request, so
         * results keep the backend's order. The SDK's search instead asks its service to sort by
         * distance when this flag is set.
         */
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }

        public boolean isDistanceSort() {
            return isDistanceSort;
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
