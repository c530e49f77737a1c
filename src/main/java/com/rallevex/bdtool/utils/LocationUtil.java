/*
 * Runs a single location fix through the AMap client and wraps it in a permission check, an
 * optional recent-fix shortcut, a timeout and a callback interface. Control runs from
 * startLocation or requestLocationPermission to the permission callback. That callback either
 * answers from the last stored fix or starts the client and posts timeoutRunnable on the main
 * thread. The fix then ends in one of three ways: the AMap listener takes success or failure, or
 * the runnable takes the timeout. Each of these cancels the pending timeout and releases the
 * client before it calls back. A success is written into the static PhoneInfo fields and into
 * shared preferences, so other code reads the last location from there.
 */
package com.rallevex.bdtool.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.BdApplication;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.GoAppDetailCallBack;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;

import java.lang.ref.WeakReference;

public class LocationUtil {
    private final int cacheValidityMs = 45000;
    /**
     * Delay in milliseconds before a running fix is abandoned; with enableCache true, a value of 0
     * or less also makes the stored fix count as valid whatever its age.
     */
    int timeoutMs = 40000;
    AMapLocationClient locationClient;
    /**
     * Bound to the main looper, so the timeout runs on the main thread whatever thread started the
     * request.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The timeout stops and destroys the client before calling back, so a late fix cannot also
     * arrive through the AMap listener.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // 超时要取消掉定位
            stopLocation();
            dismissProgressDialog();
            if (listener != null && isActivityAlive()) {
                listener.onLocationTimeout();
            }
        }
    };

    private ProgressDialog progressDialog;
    LocationListener listener;
    /**
     * Held weakly so this object does not keep an Activity alive; when no activity was given the
     * reference stays null.
     */
    private WeakReference<Activity> activityRef;

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation cacheLocation) {
            // A fix counts as valid only when both latitude and longitude are above 2; a null
            // result or one at 0,0 goes to the failure branch.
            if (cacheLocation != null && cacheLocation.getLatitude() > 2 && cacheLocation.getLongitude() > 2) {
                DevUtil.d("zf", "lat : " + cacheLocation.getLatitude() + " lng = " + cacheLocation.getLongitude());
                onLocateSuccess(cacheLocation, true);
            } else {
                // The timeout is removed first so it cannot fire later and report a second outcome
                // for the same request.
                cancelTimeout();
                stopLocation();
                dismissProgressDialog();
                if (listener != null && isActivityAlive()) {
                    listener.onLocationFailed();
                }
            }
        }
    };

    public LocationUtil(int locateTimeoutMs) {
        this(locateTimeoutMs, null, null, null);
    }

    public LocationUtil(int locateTimeoutMs, LocationListener listener) {
        this(locateTimeoutMs, listener, null, null);
    }

    public LocationUtil(int locateTimeoutMs, LocationListener listener, Activity activity) {
        this(locateTimeoutMs, listener, null, activity);
    }

    private LocationUtil(int locateTimeoutMs, LocationListener listener, ProgressDialog progressDialog, Activity activity) {
        timeoutMs = locateTimeoutMs;
        this.listener = listener;
        this.progressDialog = progressDialog;
        // Without an activity, activityRef stays null and isActivityAlive then always returns
        // true.
        if (activity != null)
            activityRef = new WeakReference<>(activity);
    }

    private void dismissProgressDialog() {
        // Dismissing can throw once the dialog's window is gone; the exception is printed and
        // swallowed so it does not break the location callback.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 逆地理编码获得位置信息
     *
     * @param lat
     * @param lng
     */
    public static void reverseGeocode(double lat, double lng, int codeLatLngType, GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        // Static and not tied to any instance; the address arrives later through the given
        // listener. codeLatLngType is passed as the query's second argument, the range that the
        // comment below describes.
        GeocodeSearch geocodeSearch = new GeocodeSearch(Container.getContext());
        geocodeSearch.setOnGeocodeSearchListener(onGeocodeSearchListener);

        // 第一个参数表示一个Latlng(传入的经纬度)，第二参数表示范围多少米，第三个参数表示高德坐标系
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), codeLatLngType, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * On API 19 and above the location mode setting is read, and a missing setting counts as
     * disabled; older versions count location as enabled when the allowed-providers string is
     * non-empty.
     */
    public static final boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(Container.getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }

        String locationProviders = Settings.Secure.getString(Container.getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return !TextUtils.isEmpty(locationProviders);
    }

    /**
     * isNewLocation is true only for a fix from this object's own client, which must have its
     * timeout cancelled and the client released; an externally supplied location leaves both
     * alone. locateTime is set to the device clock at this moment, not to the fix's own time, and
     * is what the cache check later measures against.
     */
    private void onLocateSuccess(@NonNull AMapLocation aMapLocation, boolean isNewLocation) {
        DevUtil.d("zf", "locateSuccess 1=" + aMapLocation);
        if (isNewLocation) {
            cancelTimeout();
            stopLocation();
        }

        PhoneInfo.lat = aMapLocation.getLatitude();
        PhoneInfo.lng = aMapLocation.getLongitude();
        // Accuracy is stored as text by string concatenation; it is not among the values saved to
        // preferences below.
        PhoneInfo.accuracy = "" + aMapLocation.getAccuracy();
        PhoneInfo.locateTime = System.currentTimeMillis();
        PhoneInfo.locationProvider = aMapLocation.getProvider();
        PhoneInfo.locateAddr = aMapLocation.getPoiName();
        PhoneInfo.adcode = aMapLocation.getAdCode();
        PhoneInfo.cityCode = aMapLocation.getCityCode();
        PhoneInfo.cityName = aMapLocation.getCity();
        PhoneInfo.districtName = aMapLocation.getDistrict();
        PhoneInfo.streetName = aMapLocation.getStreet();
        PhoneInfo.streetNum = aMapLocation.getStreetNum();

        saveLocationAndNotify();
    }

    /**
     * Lets a caller push in a location obtained elsewhere; it skips the latitude and longitude
     * check that the client listener applies.
     */
    public void onLocationResult(@NonNull AMapLocation aMapLocation) {
        onLocateSuccess(aMapLocation, false);
    }

    private boolean isActivityAlive() {
        // Alive means no activity was given, or the activity is still referenced and not
        // finishing; callbacks are skipped otherwise.
        return activityRef == null ||
                (activityRef.get() != null && !activityRef.get().isFinishing());
    }

    private void cancelTimeout() {
        mainHandler.removeCallbacks(timeoutRunnable);
    }

    private void saveLocationAndNotify() {
        // Latitude and longitude are narrowed to float, which keeps about seven significant
        // digits, so 116.397128 is saved as about 116.39713. apply() writes in the background, so
        // the listener can be called before the write reaches disk.
        Container.getPreference().edit()
                .putFloat("extra_lat", (float) PhoneInfo.lat)
                .putFloat("extra_lng", (float) PhoneInfo.lng)
                .putString("extra_city_code", PhoneInfo.cityCode)
                .putLong("extra_locate_time", PhoneInfo.locateTime)
                .putString("extra_location_provider", PhoneInfo.locationProvider)
                .putString("extra_location_addr", PhoneInfo.locateAddr)
                .putString("extra_adcode", PhoneInfo.adcode)
                .putString("extra_city_name", PhoneInfo.cityName)
                .putString("extra_district_name", PhoneInfo.districtName)
                .putString("extra_street_name", PhoneInfo.streetName)
                .putString("extra_street_num", PhoneInfo.streetNum)
                .apply();

        dismissProgressDialog();
        if (listener != null && isActivityAlive()) {
            listener.onLocationSuccess();
        }
    }

    final void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Stops and releases locationClient, which is created only in the permission callback below.
     * Does nothing when no client is held.
     */
    private void stopLocation() {
        // After onDestroy the field is cleared, so the next request that needs a fix builds a new
        // client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Passes enableCache false, so a fresh fix is always requested.
     */
    public void startLocation() {
        requestLocationPermission(false);
    }

    /**
     * The new listener replaces the old one for this and every later callback.
     */
    public void startLocationWithListener(LocationListener listener) {
        this.listener = listener;
        requestLocationPermission(false);
    }

    /**
     * With enableCache true a fix younger than 45 seconds is reused instead of starting the
     * client.
     */
    public void requestLocationPermission(boolean enableCache) {
        SoulPermission.getInstance().checkAndRequestPermission("android.permission.ACCESS_FINE_LOCATION", new CheckRequestPermissionListener() {
            @Override
            public void onPermissionDenied(Permission permission) {
                // On denial a dialog is shown and no listener callback is made; confirming it
                // retries the whole request, so the cycle repeats until permission is granted or
                // the user cancels.
                DialogUtils.showTipsDialogDetailed(BdApplication.getInstance().getNowContext(), -1, "权限授权", "需要获取定位权限,才能继续操作,请点击去授权", null, 0, "去授权", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When no rationale is to be shown, asking again would not show the system
                        // prompt, so the app settings screen is opened and the request is retried
                        // on return.
                        if (!permission.shouldRationale()) {
                            SoulPermission.getInstance().goApplicationSettings(new GoAppDetailCallBack() {
                                @Override
                                public void onBackFromAppDetail(Intent intent) {
                                    requestLocationPermission(enableCache);//回到app
                                }
                            });
                        } else {
                            requestLocationPermission(enableCache);
                        }
                    }
                }, null, true, true);
            }

            @Override
            public void onPermissionOk(Permission permission) {
                // 缓存还有效，直接返回
                if (enableCache && (timeoutMs <= 0 || System.currentTimeMillis() - PhoneInfo.locateTime < 45000L)) {
                    if (listener != null) {
                        // Cached fixes report onLocationCached only when timeoutMs is positive;
                        // with a timeout of 0 or less the same branch reports onLocationSuccess
                        // instead.
                        if (timeoutMs > 0 && enableCache) {
                            listener.onLocationCached();
                        } else {
                            listener.onLocationSuccess();
                        }
                    }
                } else {
                    // The client is created when none is held and released when the fix ends. The
                    // timeout is posted only after startLocation.
                    showProgressDialog();
                    // A client still held from a request in progress is reused rather than built
                    // again.
                    if (locationClient == null) {
                        AMapLocationClientOption option = new AMapLocationClientOption();
                        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        // One-shot mode makes the client deliver a single fix, which the listener
                        // above then stops and releases.
                        option.setOnceLocation(true);
                        // 需要包含高德地址
                        option.setNeedAddress(true);
                        locationClient = new AMapLocationClient(Container.getContext());
                        locationClient.setLocationListener(locationListener);
                        locationClient.setLocationOption(option);
                    }
                    locationClient.startLocation();
                    // 设置超时计时
                    mainHandler.postDelayed(timeoutRunnable, timeoutMs);
                }
            }
        });
    }

    /**
     * Results of a request; no callback is made when permission is denied or when the given
     * activity is gone or finishing.
     */
    public interface LocationListener {
        void onLocationSuccess();

        void onLocationFailed();

        void onLocationCached();

        void onLocationTimeout();
    }
}
