/*
 * Stand-in for com.amap.api.location.AMapLocationClient of the AMap location SDK
 * (com.amap.api:location 5.5.0). The real client asks the device's GPS, Wi-Fi and cell radios and
 * AMap's location service; this one shadows it (same name, ahead of the jar on the class path) and
 * hands the listener the fix the run sets, on the main looper, once per startLocation():
 *   stub.location.lat, stub.location.lng    the position (required; without them the fix fails
 *                                           with errorCode 13, as when no position can be had)
 *   stub.location.city, stub.location.address, and optionally stub.location.province,
 *   stub.location.district, stub.location.street, stub.location.streetNum, stub.location.poiName,
 *   stub.location.cityCode, stub.location.adCode, stub.location.accuracy (metres, default 30),
 *   stub.location.provider (default "lbs"; "gps" gives a GPS fix)
 *   stub.location.errorCode                 forces that error code (e.g. 4, no network)
 * As the SDK does, it answers errorCode 12 when the app holds no location permission. The fix's
 * AMapLocation is the SDK's own class.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public class AMapLocationClient {

    private final Context context;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AMapLocationListener listener;

    private AMapLocationClientOption option = new AMapLocationClientOption();

    private boolean started;

    private boolean destroyed;

    private AMapLocation lastKnownLocation;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener参数不能为null");
        }
        this.listener = listener;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || destroyed) {
                    return;
                }
                AMapLocation fix = locate();
                if (fix.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    lastKnownLocation = fix;
                }
                if (option.isOnceLocation()) {
                    started = false;
                }
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private AMapLocation locate() {
        String provider = System.getProperty("stub.location.provider", "lbs");
        AMapLocation location = new AMapLocation(provider);
        String forcedError = System.getProperty("stub.location.errorCode");
        String lat = System.getProperty("stub.location.lat");
        String lng = System.getProperty("stub.location.lng");
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            location.setErrorInfo("缺少定位权限");
            return location;
        }
        if (forcedError != null && Integer.parseInt(forcedError) != AMapLocation.LOCATION_SUCCESS) {
            location.setErrorCode(Integer.parseInt(forcedError));
            location.setErrorInfo("定位失败");
            return location;
        }
        if (lat == null || lng == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            location.setErrorInfo("定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用");
            return location;
        }
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setErrorInfo("success");
        location.setLatitude(Double.parseDouble(lat));
        location.setLongitude(Double.parseDouble(lng));
        location.setAccuracy(Float.parseFloat(System.getProperty("stub.location.accuracy", "30")));
        location.setTime(System.currentTimeMillis());
        location.setLocationType("gps".equals(provider) ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
        if (option.isNeedAddress()) {
            location.setProvince(System.getProperty("stub.location.province", ""));
            location.setCity(System.getProperty("stub.location.city", ""));
            location.setDistrict(System.getProperty("stub.location.district", ""));
            location.setStreet(System.getProperty("stub.location.street", ""));
            location.setNumber(System.getProperty("stub.location.streetNum", ""));
            location.setPoiName(System.getProperty("stub.location.poiName", ""));
            location.setCityCode(System.getProperty("stub.location.cityCode", ""));
            location.setAdCode(System.getProperty("stub.location.adCode", ""));
            location.setAddress(System.getProperty("stub.location.address", ""));
        }
        return location;
    }
}
