/*
 * On each broadcast, reports the device location to the server and uploads locally stored tracking
 * logs. If location is disabled, it first uploads a zero position with empty place fields. If the
 * user is logged in, the network is up and location is enabled, it starts a locate. The listener
 * then uploads the located position from PhoneInfo. When the network is up, logs from the native
 * store and the Flutter store are each sent in batches of 25. After every accepted batch, that
 * many of the oldest rows are deleted.
 */
package com.rallevex.bdtool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.velvafen.mobile.library.http.Json;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.velvafen.mobile.library.utils.HttpAsyTask;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.dao.TrackDao;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.flutter.track.TrackFlutterDao;
import com.rallevex.bdtool.flutter.track.TrackLogBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.utils.LocationUtil;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.NetworkUtil;

import java.io.IOException;
import java.util.List;

public class LocationUpdateReceiver extends BroadcastReceiver {

    /**
     * Only onLocationSuccess acts. The failure, cached and timeout callbacks do nothing, so in
     * those cases no position is sent for this broadcast.
     */
    private LocationUtil locationUtil = new LocationUtil(60000, new LocationUtil.LocationListener() {
        @Override
        public void onLocationSuccess() {
            // The upload needs an earlier fix in PhoneInfo and location still enabled. Otherwise
            // nothing is sent.
            if (PhoneInfo.hasLocated() && LocationUtil.isLocationEnabled()) {
                LatLng latLng = new LatLng(PhoneInfo.lat, PhoneInfo.lng);
                latLng = LocationUtil.isLocationEnabled() ? latLng : new LatLng(0, 0);
                BdApi.getRestClientV1().uploadLocation(
                        User.get().getUserId(), Long.valueOf(PhoneInfo.adcode),
                        latLng.latitude, latLng.longitude,
                        Long.valueOf(PhoneInfo.cityCode),
                        PhoneInfo.cityName,
                        PhoneInfo.districtName,
                        PhoneInfo.streetName).enqueue(new BdCallback(null, false) {
                    @Override
                    protected void showRequestError(Retrofit2Error error) {

                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody errorPojo) {

                    }

                    @Override
                    protected void onBusinessSuccess(ResponseBody responsePojo) {

                    }
                });

                DevUtil.d("latlng", "onLocationChanged lat = " + PhoneInfo.lat + " lng = " + PhoneInfo.lng + " cityid = " + PhoneInfo.cityId + " adcode = " + PhoneInfo.adcode + " citycode = " + PhoneInfo.cityCode + " cityname = " + PhoneInfo.cityName);
            }
        }

        @Override
        public void onLocationFailed() {

        }

        @Override
        public void onLocationCached() {

        }

        @Override
        public void onLocationTimeout() {

        }
    });


    /**
     * 上传 Flutter 端的埋点日志
     */
    private void uploadFlutterTracks() {
        // The Flutter-side beans are converted to the native entity type, so the same
        // saveTrackList call and batching serve both stores.
        List<TrackLogBean> trackLogFlutterBeans = TrackFlutterDao.getInstance().queryList(TrackLogBean.class);
        final List<com.rallevex.bdtool.entity.TrackLogBean> logs = TrackFlutterDao.getInstance().convertToEntities(trackLogFlutterBeans);
        if (logs != null && logs.size() > 0) {
            new HttpAsyTask<Void, Void>() {

                @Override
                protected ResponseBody workInBackground(Void... params) throws IOException {
                    // Each batch is serialised and sent on its own. Up to 25 logs go per request.
                    List<List<com.rallevex.bdtool.entity.TrackLogBean>> logLists = Utils.partition(logs, 25);
                    for (List<com.rallevex.bdtool.entity.TrackLogBean> logList : logLists) {
                        String trackJsonStr = Json.toJson(logList);
                        // A batch that serialises to an empty string is skipped. Its rows are not
                        // deleted, so they stay in the store.
                        if (TextUtils.isEmpty(trackJsonStr)) continue;
                        // execute() runs synchronously inside the background work. An IOException
                        // thrown here leaves workInBackground, so later batches are not sent and
                        // their rows remain.
                        retrofit2.Response<ResponseBody> response = BdApi.getRestClientV1().saveTrackList(trackJsonStr).execute();
                        if (response.isSuccessful()) {
                            //删除相应的埋点
                            int total;
                            // total is the batch size capped at 25. A final batch of 10 deletes 10
                            // rows; a full batch deletes 25.
                            if (logList.size() >= 25) {
                                total = 25;
                            } else {
                                total = logList.size();
                            }
                            DevUtil.d("trackdb", "go to delete db lists size is " + total);
                            // Deletes total rows in ascending create_time order, which means the
                            // oldest ones. This removes exactly the sent logs only when the
                            // queried list came back in that same order.
                            TrackFlutterDao.getInstance().deleteRecords(total, "create_time", "ASC");
                            List<TrackLogBean> list = TrackFlutterDao.getInstance().queryList(TrackLogBean.class);
                            DevUtil.d("trackdb", "delete over ,now db size is " + list.size());
                        } else {
                            // The first rejected batch stops the loop. It and every later batch
                            // stay stored for a later broadcast.
                            break;
                        }
                    }
                    // Success is returned even after a break, so onFailed is not reached by a
                    // rejected batch.
                    return ResponseBody.success();
                }

                @Override
                public void onOk(ResponseBody responseBody) {

                }

                @Override
                public void onFailed(ResponseBody responseBody) {
                    super.onFailed(responseBody);
                }
            }.exec();
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        DevUtil.d("latlng", "onReceive lat = " + PhoneInfo.lat + " lng = " + PhoneInfo.lng + " cityid = " + PhoneInfo.cityId + " adcode = " + PhoneInfo.adcode + " citycode = " + PhoneInfo.cityCode + " cityname = " + PhoneInfo.cityName);

        // With location disabled, a report is still sent, carrying coordinates 0,0, zero codes and
        // empty place names.
        if (!LocationUtil.isLocationEnabled()) {
            LatLng latLng = new LatLng(0, 0);
            BdApi.getRestClientV1().uploadLocation(
                    User.get().getUserId(), (long) 0,
                    latLng.latitude, latLng.longitude,
                    (long) 0,
                    "",
                    "",
                    "").enqueue(new BdCallback() {
                @Override
                protected void showRequestError(Retrofit2Error error) {

                }

                @Override
                protected void onBusinessFailure(ResponseBody errorPojo) {

                }

                @Override
                protected void onBusinessSuccess(ResponseBody responsePojo) {

                }
            });
        }

        // This starts a locate only. The actual upload happens later in the listener's
        // onLocationSuccess.
        if (User.isLogin()
                && NetworkUtil.isNetworkAvailable(BdApplication
                .getInstance().getApplication())
                && LocationUtil.isLocationEnabled()) {
            locationUtil.startLocation();
        }


        // Track upload depends only on network availability, not on login.
        if (NetworkUtil.isNetworkAvailable(BdApplication.getInstance().getApplication())) {
            final List<com.rallevex.bdtool.entity.TrackLogBean> trackLogs = TrackDao.getInstance().queryList(com.rallevex.bdtool.entity.TrackLogBean.class);
            if (trackLogs != null && trackLogs.size() > 0) {
                new HttpAsyTask<Void, Void>() {

                    @Override
                    protected ResponseBody workInBackground(Void... params) throws IOException {
                        List<List<com.rallevex.bdtool.entity.TrackLogBean>> logLists = Utils.partition(trackLogs, 25);
                        for (List<com.rallevex.bdtool.entity.TrackLogBean> logList : logLists) {
                            String trackJsonStr = Json.toJson(logList);
                            if (TextUtils.isEmpty(trackJsonStr)) continue;
                            retrofit2.Response<ResponseBody> response = BdApi.getRestClientV1().saveTrackList(trackJsonStr).execute();
                            if (response.isSuccessful()) {
                                //删除相应的埋点
                                int total;
                                if (logList.size() >= 25) {
                                    total = 25;
                                } else {
                                    total = logList.size();
                                }
                                DevUtil.d("trackdb", "go to delete db lists size is " + total);
                                // The native store orders by createTime, while the Flutter store
                                // uses create_time. Each call must name its own store's column.
                                TrackDao.getInstance().deleteRecords(total, "createTime", "ASC");
                                List<com.rallevex.bdtool.entity.TrackLogBean> list = TrackDao.getInstance().queryList(com.rallevex.bdtool.entity.TrackLogBean.class);
                                DevUtil.d("trackdb", "delete over ,now db size is " + list.size());
                            } else {
                                break;
                            }
                        }
                        return ResponseBody.success();
                    }

                    @Override
                    public void onOk(ResponseBody responseBody) {

                    }

                    @Override
                    public void onFailed(ResponseBody responseBody) {
                        super.onFailed(responseBody);
                    }
                }.exec();
            }

            // The Flutter logs are uploaded whenever the network is available, whether or not the
            // native store had any logs.
            uploadFlutterTracks();

        }


    }
}
