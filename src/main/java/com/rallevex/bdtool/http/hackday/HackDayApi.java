/*
 * Lazily builds one Retrofit implementation of HackDayClient and keeps it in a static field for
 * later calls. The OkHttp client uses 60-second connect, read and write timeouts and the shared
 * logging interceptor from BdApi, and bodies go through the fastjson converters.
 */
package com.rallevex.bdtool.http.hackday;

import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.convert.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class HackDayApi {
    private static HackDayClient hackDayClient;

    private static final String BASE_URL = "https://service.example/";

    public static HackDayClient getClient() {
        // Checked before taking the lock, so calls after the first skip synchronization.
        if (hackDayClient == null) {
            synchronized (BASE_URL) {

                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(BdApi.createLoggingInterceptor())
                        .build();

                // The "v1/" suffix keeps the trailing slash Retrofit needs, so relative paths such
                // as "hack/list" resolve under v1.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(BASE_URL + "v1/")
                        .client(okHttpClient)
                        .addConverterFactory(FastJsonConverterFactory.create())
                        .build();

                hackDayClient = retrofit.create(HackDayClient.class);
            }
        }

        return hackDayClient;
    }

}
