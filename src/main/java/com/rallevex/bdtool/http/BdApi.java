/*
 * Builds and caches the app's Retrofit service proxies in static fields, and each getter creates
 * its proxy on first call and reuses it afterwards. Hosts depend on DevUtil.isDebug(). In debug
 * the API and web hosts come from DebugUtil.bdApiPreferences with fallback defaults, and release
 * builds use fixed hosts. Every built client shares the NetInterceptor singleton plus its own
 * logging interceptor, and the v3 and v4 clients also add ResponseCacheInterceptor and share one
 * disk cache. reset() drops the cached proxies so later getters read the hosts again.
 */
package com.rallevex.bdtool.http;

import com.velvafen.mobile.library.http.ApiEnv;
import com.velvafen.mobile.library.http.H5Host;
import com.velvafen.mobile.library.utils.DebugUtil;
import com.rallevex.bdtool.http.convert.FastJsonConverterFactory;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class BdApi {

    /**
     * Nulls every cached proxy so the next getter rebuilds it against whatever host getApiHost()
     * or getServiceHost() returns at that point, for example after dev_api_host has been edited.
     * The two push proxies are rebuilt immediately instead of lazily. sharedCache is left
     * untouched, so rebuilt v3 and v4 clients keep the same disk cache.
     */
    public static void reset() {
        restClientV1 = null;
        restClientV2 = null;
        restClientV3 = null;
        restClientV4 = null;
        restClientV5 = null;
        pushClient = null;
        pushClientV2 = null;
        getPushClient();
        getPushClientV2();
    }

    /**
     * In debug, reads dev_api_host from DebugUtil.bdApiPreferences and falls back to the built-in
     * development host; release always returns the fixed host. Either value has no trailing slash,
     * which is why the REST getters append "/v1/", "/v2/" and so on.
     */
    public static String getApiHost() {
        return DevUtil.isDebug() ? DebugUtil.bdApiPreferences.getString("dev_api_host", "http://bdapi.ndev.app.example") : "https://bdapi.app.example";
    }

    /**
     * Returns a new interceptor on each call, writing through Retrofit2AndroidLog under the tag
     * bd-api. Level.BODY logs headers and full bodies in debug, and Level.NONE logs nothing.
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new Retrofit2AndroidLog("bd-api"));
        httpLoggingInterceptor.setLevel(DevUtil.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return httpLoggingInterceptor;
    }

    /**
     * Not configurable from preferences, and unlike getApiHost it ends with a slash, so the push
     * getters append "v1_0/" with no leading slash.
     */
    public static String getServiceHost() {
        return DevUtil.isDebug() ? "http://service.ndev.app.example/" : "https://service.app.example/";
    }

    public static String getWebHost() {
        return DevUtil.isDebug() ? DebugUtil.bdApiPreferences.getString("dev_web_host", "http://bdapi.ndev.app.example") : "https://bdapi.app.example";
    }

    /**
     * True only when the resolved API host equals the release host string exactly. In debug it
     * turns true if dev_api_host is set to that same text, while a trailing slash or another
     * scheme keeps it false.
     */
    public static boolean isProductionApi() {
        return "https://bdapi.app.example".equals(getApiHost());
    }

    private static PushClient pushClient;

    /**
     * Unlike the REST clients, this client has no explicit timeouts, so OkHttp's defaults apply,
     * and it has no disk cache. PushClient paths such as push/bind resolve under the service host
     * plus v1_0/.
     */
    public static PushClient getPushClient() {
        if (pushClient == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(NetInterceptor.getInstance())
                    .addInterceptor(createLoggingInterceptor())
                    .build();
            pushClient = new Retrofit.Builder().baseUrl(getServiceHost() + "v1_0/")
                    .client(client)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build().create(PushClient.class);
        }
        return pushClient;
    }

    private static PushClientV2 pushClientV2;

    /**
     * Built the same way as getPushClient; only the base path differs, v2_0/, which serves the two
     * push callback endpoints.
     */
    public static PushClientV2 getPushClientV2() {
        if (pushClientV2 == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(NetInterceptor.getInstance())
                    .addInterceptor(createLoggingInterceptor())
                    .build();
            pushClientV2 = new Retrofit.Builder().baseUrl(getServiceHost() + "v2_0/")
                    .client(client)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build().create(PushClientV2.class);
        }
        return pushClientV2;
    }


    public static void initH5Env() {
        // The registered ApiEnv evaluates isProductionApi() on every isNdev() call rather than
        // once at registration, so later host changes show through; isQa() always answers false.
        H5Host.setApiEnv(new ApiEnv() {
            @Override
            public boolean isNdev() {
                return BdApi.isProductionApi();
            }


            @Override
            public boolean isQa() {
                return false;
            }
        });
    }

    private static RestClientV1 restClientV1;

    public static RestClientV1 getRestClientV1() {
        if (restClientV1 == null) {
            // NetInterceptor is added before the logging interceptor. Application interceptors run
            // in the order they are added, so the logged request already carries the headers and
            // Verification-Hash that NetInterceptor adds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(NetInterceptor.getInstance())
                    .addInterceptor(createLoggingInterceptor())
                    .build();
            // Retrofit requires a base URL ending in '/'. Relative method paths such as
            // user/email/login then resolve under /v1/, whereas a path starting with '/' would
            // drop the version segment.
            restClientV1 = new Retrofit.Builder().baseUrl(getApiHost() + "/v1/")
                    .client(client)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build().create(RestClientV1.class);
        }
        return restClientV1;
    }

    private static RestClientV2 restClientV2;

    public static RestClientV2 getRestClientV2() {
        if (restClientV2 == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(NetInterceptor.getInstance())
                    .addInterceptor(createLoggingInterceptor())
                    .build();
            restClientV2 = new Retrofit.Builder().baseUrl(getApiHost() + "/v2/")
                    .client(client)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build().create(RestClientV2.class);
        }
        return restClientV2;
    }

    private static RestClientV3 restClientV3;

    /**
     * A single 10 MiB disk cache (1024 * 1024 * 10 = 10,485,760 bytes) shared by the v3 and v4
     * clients. Whichever getter runs first creates it, and the other reuses it instead of opening
     * a second Cache on the same directory.
     */
    private static Cache sharedCache;

    public static RestClientV3 getRestClientV3() {
        if (restClientV3 == null) {
            // The okhttp directory lives under the context's external cache dir, so
            // Container.getContext() must already be available before the first v3 or v4 call.
            File cacheDirectory = new File(Container.getContext().getExternalCacheDir(), "okhttp");
            if (sharedCache == null) {
                sharedCache = new Cache(cacheDirectory, 1024 * 1024 * 10);
            }
            Cache cache = sharedCache;
            // ResponseCacheInterceptor is registered as a network interceptor, so it rewrites the
            // server's response headers before the Cache decides whether to store the response. As
            // an application interceptor it would only see the response after caching had
            // happened.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(NetInterceptor.getInstance())
                    .addInterceptor(createLoggingInterceptor())
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new ResponseCacheInterceptor())
                    .cache(cache)
                    .build();
            restClientV3 = new Retrofit.Builder().baseUrl(getApiHost() + "/v3/")
                    .client(client)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build().create(RestClientV3.class);
        }
        return restClientV3;
    }

    private static RestClientV4 restClientV4;

    public static RestClientV4 getRestClientV4() {
        if (restClientV4 == null) {
            File cacheDirectory = new File(Container.getContext().getExternalCacheDir(), "okhttp");
            if (sharedCache == null) {
                sharedCache = new Cache(cacheDirectory, 1024 * 1024 * 10);
            }
            Cache cache = sharedCache;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(NetInterceptor.getInstance())
                    .addInterceptor(createLoggingInterceptor())
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new ResponseCacheInterceptor())
                    .cache(cache)
                    .build();
            restClientV4 = new Retrofit.Builder()
                    .baseUrl(getApiHost() + "/v4/")
                    .client(client)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build().create(RestClientV4.class);
        }
        return restClientV4;
    }

    private static RestClientV5 restClientV5;

    /**
     * Lets each request decide cacheability by replacing the server's policy with the request's
     * own directives. For example, a request sent with Cache-Control "public, max-age=60" gets
     * that same header on its response, so the cache may serve it for 60 seconds. A request whose
     * directives lack public gets a no-store response, which the cache does not keep.
     */
    public static class ResponseCacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Read before proceeding. The check below is a plain substring test on this serialized
            // directive text.
            String cacheControl = request.cacheControl().toString();
            Response originalResponse = chain.proceed(request);
            // 请求声明为 public 时沿用请求的缓存策略，否则禁止缓存
            if (cacheControl.contains("public")) {
                Response.Builder response = originalResponse.newBuilder();
                response.removeHeader("Pragma");
                response.removeHeader("Cache-Control");
                response.header("Cache-Control", cacheControl);
                return response.build();
            }
            return originalResponse.newBuilder().header("Cache-Control", "no-store").build();
        }
    }
}
