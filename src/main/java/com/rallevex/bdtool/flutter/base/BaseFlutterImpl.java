/*
 * Answers Flutter's native info calls by reading app-wide state, such as the API host, device and
 * location fields, login headers and the proxy. It also opens call dialogs. Each answer is a fresh
 * map or list that the handler sends over the channel. Most methods read static values at call
 * time, so Dart sees their current state. The two call methods need the Context given to the
 * constructor to show their dialogs.
 */
package com.rallevex.bdtool.flutter.base;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.velvafen.mobile.library.http.DadaHeader;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.entity.TrackInfoBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.LocationUtil;
import com.rallevex.bdtool.utils.ProxyUtil;
import com.pelbeza.commons.tools.DevUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseFlutterImpl implements BaseFlutterDelegate {
    /**
     * Used only to show dialogs, so it should be an Activity that can host them.
     */
    private Context context;

    public BaseFlutterImpl(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, Object> getBaseUrlInfo() {
        Map<String, Object> result = new HashMap<>();
        result.put("baseUrl", BdApi.getApiHost());
        return result;
    }

    @Override
    public ArrayList<Map<String, Object>> getRemoteTrackInfos() {
        ArrayList<Map<String, Object>> tracks = new ArrayList<>();

        // Builds one map per bean with three keys. An empty application list gives an empty list.
        for (TrackInfoBean trackInfoBean: BdApplication.trackInfoBeans) {
            HashMap<String, Object> info = new HashMap<>();
            info.put("trackId", trackInfoBean.getTrackId());
            info.put("trackName", trackInfoBean.getTrackName());
            info.put("trackType", trackInfoBean.getTrackType());
            tracks.add(info);
        }

        return tracks;
    }

    @Override
    public Object getAndroidInfo(String key) {
        // A null key makes the String switch throw NullPointerException, which the handler turns
        // into an error reply. An unknown key returns null.
        switch (key){
            case "UUID":
                return PhoneInfo.uuid;
            case "SdcardId":
                return PhoneInfo.sdcardId;
            case "Model":
                return PhoneInfo.model;
            case "OsVersion":
                return PhoneInfo.osVersion;
        }
        return null;
    }

    @Override
    public Map<String, Object> getGpsInfo() {
        Map<String, Object> result = new HashMap<>();
        result.put("enableGps", LocationUtil.isLocationEnabled());
        return result;
    }

    @Override
    public Map<String, Object> callMiddlePhone(String phoneNo) {
        // Returns null after showing the dialog, so Dart gets a null success.
        DialogUtils.showBdCallDialog(context, phoneNo);
        return null;
    }

    @Override
    public Map<String, Object> getUserInfo() {
        Map<String, Object> info = new HashMap<>();
        // Both headers must be numeric strings, or parseInt throws NumberFormatException and the
        // call fails.
        info.put("roleId", Integer.parseInt(DadaHeader.getRoleId()));
        info.put("virtualBdId", Integer.parseInt(DadaHeader.getVirtualId()));
        return info;
    }

    @Override
    public Map<String, Object> getUserLocationInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("lat", PhoneInfo.lat);
        info.put("lng", PhoneInfo.lng);
        info.put("adcode", PhoneInfo.adcode);
        info.put("address", PhoneInfo.locateAddr);
        info.put("cityCode", PhoneInfo.cityCode);
        info.put("city", PhoneInfo.cityName);
        info.put("district", PhoneInfo.districtName);
        info.put("street", PhoneInfo.streetName);
        info.put("locationTime", PhoneInfo.locateTime);
        info.put("horizontalAccuracy", Double.valueOf(PhoneInfo.accuracy));
        return info;
    }

    @Override
    public Map<String, Double> getMetersBetweenMapPoints(Object args) {
        Map<String, Double> result = new HashMap<>();

        // A map must hold Double values under lat1, lng1, lat2 and lng2. A missing key fails on
        // unboxing, and an Integer value fails the cast. Input that is not a map gets 999999999
        // instead of a distance.
        if (args instanceof Map) {
            Map map = (Map) args;
            Double startLat = (Double) map.get("lat1");
            Double startLng = (Double) map.get("lng1");
            Double endLat = (Double) map.get("lat2");
            Double endLng = (Double) map.get("lng2");
            // AMapUtils returns the straight-line distance in metres as a float. It is widened to
            // Double for the reply type.
            float metres =  AMapUtils.calculateLineDistance(new LatLng( startLat, startLng),
                    new LatLng( endLat, endLng));
            result.put("meters", Double.valueOf(metres));
        }
        else {
            result.put("meters", Double.valueOf(999999999));
        }

        return result;
    }

    @Override
    public Map<String, Object> callMiddleFromWeb(Object args) {
        if(args instanceof Map)  {
            Map params = (Map)args;
            String phone = (String)params.get("phoneNo");
            Long transporterId = null;
            // taskId is optional and may be any Number; for example an Integer 42 becomes the long
            // 42. When it is absent the value stays null.
            if ((Number)params.get("taskId") != null) {
                transporterId = ((Number)params.get("taskId")).longValue();
            }
            // type is required and must arrive as an Integer; a missing value throws on unboxing.
            int phoneType = (Integer)params.get("type");
            Map customerInfo = (Map)params.get("customerInfo");
            DialogUtils.showCallRequestDialog(context, transporterId, null, 1,
                    phoneType, phone, customerInfo);
        }
        return null;
    }

    @Override
    public Map<String, Object> getUserLoginInfo() {
        Map<String, Object> result = new HashMap<>();
        result.put("userId", DadaHeader.getUserId());
        result.put("accessToken", DadaHeader.getAccessToken());
        // cityId must be a numeric string or parseInt throws.
        result.put("cityId", Integer.parseInt(PhoneInfo.cityId));
        result.put("bLmitate", DevUtil.isDebug());
        return result;
    }

    @Override
    public Map<String, Object> getProxyInfo() {
        Map<String, Object> result = new HashMap<>();
        result.put("proxy", ProxyUtil.getProxyHost());
        return result;
    }

}
