/*
 * Builds and caches the Retrofit client for the common API. The base URL is the host plus "/v1_0".
 * In debug builds the host comes from a debug preference with a fixed default, and in release
 * builds it is fixed. getRestClient creates the client on its first call and reuses it afterwards.
 */
package com.velvafen.mobile.library.http;

import com.velvafen.mobile.library.utils.DebugUtil;
import com.pelbeza.commons.tools.DevUtil;

import retrofit.RestAdapter;

public class CommonApi {

    private static CommonRestClientV1_0 restClient;

    public static String getApiBaseUrl() {
        return getHost() + "/v1_0";
    }

    public static String getHost() {
        return DevUtil.isDebug() ? DebugUtil.apiPreferences.getString("dev_api_host", "http://api.dev.app.example") : "https://api.app.example";
    }

    public static CommonRestClientV1_0 getRestClient() {
        // Creation is lazy and unsynchronized, and the endpoint is fixed at the first call, so a
        // later change to the debug host preference does not reach this client.
        if (restClient == null) {
            restClient = new RestAdapter.Builder()
                    .setEndpoint(getApiBaseUrl())
                    .setConverter(new JsonConvert())
                    .setErrorHandler(HttpInterceptor.instance)
                    .setRequestInterceptor(HttpInterceptor.instance)
                    .setProfiler(HttpInterceptor.instance)
                    .setLogLevel(DevUtil.isDebug() ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                    .build()
                    .create(CommonRestClientV1_0.class);
        }
        return restClient;
    }
}
