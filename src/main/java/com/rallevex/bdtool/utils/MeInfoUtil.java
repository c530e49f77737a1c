/*
 * Loads the signed-in user's info from the server and keeps the result in a static field for the
 * whole process. fetchMeInfo answers from that field when it is set and otherwise makes a request.
 * clearCache sets the field back to null, so the next fetch goes to the server again.
 */
package com.rallevex.bdtool.utils;

import android.app.Activity;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.MeInfo;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;

public class MeInfoUtil {
    private static MeInfo cachedMeInfo;

    public interface OnMeInfoChangeListener {
        void onMeInfoLoaded(MeInfo meInfo);

        void onMeInfoFailed();
    }

    public static void clearCache() {
        cachedMeInfo = null;
    }

    public static MeInfo getCachedMeInfo() {
        return cachedMeInfo;
    }

    public static void fetchMeInfo(Activity activity, OnMeInfoChangeListener listener) {
        // Calls made before the first response arrives each send their own request; the last
        // successful response is the one left in the cache.
        if (cachedMeInfo == null) {
            BdApi.getRestClientV1().getUserInfo().enqueue(new BdCallback(activity) {
                @Override
                protected void showRequestError(Retrofit2Error error) {
                    super.showRequestError(error);
                    // Network and business failures leave the cache null, so the next call tries
                    // again; listener must be non-null on every path.
                    listener.onMeInfoFailed();
                }

                @Override
                protected void onBusinessFailure(ResponseBody responseBody) {
                    super.onBusinessFailure(responseBody);
                    listener.onMeInfoFailed();
                }

                @Override
                protected void onBusinessSuccess(ResponseBody responseBody) {
                    // The cache is filled before the listener is told, so getCachedMeInfo already
                    // returns the new value inside onMeInfoLoaded.
                    cachedMeInfo = responseBody.getContentAs(MeInfo.class);
                    listener.onMeInfoLoaded(cachedMeInfo);
                }
            });
        } else {
            // A cache hit calls the listener at once on the caller's thread, before fetchMeInfo
            // returns.
            listener.onMeInfoLoaded(cachedMeInfo);
        }
    }
}
