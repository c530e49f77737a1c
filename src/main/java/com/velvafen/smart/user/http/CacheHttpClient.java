/*
 * Sends blocking GET or POST requests over HttpURLConnection and, on a 2xx answer, stores the body
 * in the preferences under a key made of the method, URL and sorted parameters. getCachedResponse
 * reads that key without any network, so a caller can show the previous answer first; failures
 * return null and leave the stored body as it was.
 */
package com.velvafen.smart.user.http;

import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

/**
 * Client over HttpURLConnection that keeps each successful response in the given preferences,
 * keyed by method, URL and parameters, so the last answer is there before the network is.
 */
public class CacheHttpClient implements Client {

    /**
     * Applied separately to connecting and to each read.
     */
    private static final int TIMEOUT_MS = 15000;

    private final SharedPreferences cache;

    public CacheHttpClient(SharedPreferences cache) {
        this.cache = cache;
    }

    @Override
    public Call newCall(Method method, String url, Map<String, Object> params) {
        return new CacheCall(method, url, params);
    }

    private class CacheCall implements Call {
        private final Method method;
        private final String url;
        private final Map<String, Object> params;

        CacheCall(Method method, String url, Map<String, Object> params) {
            this.method = method;
            this.url = url;
            // A sorted copy, so the cache key and the query string depend neither on the caller's
            // map order nor on later changes to that map; a null key throws here.
            this.params = params == null ? new TreeMap<String, Object>() : new TreeMap<>(params);
        }

        private String cacheKey() {
            // For a GET with b=2 and a=1 the key is "GET <url> {a=1, b=2}".
            return method + " " + url + " " + params;
        }

        @Override
        public String getCachedResponse() {
            return cache.getString(cacheKey(), null);
        }

        @Override
        public String execute() {
            HttpURLConnection connection = null;
            try {
                String target = url;
                if (method == Method.GET && !params.isEmpty()) {
                    Uri.Builder builder = Uri.parse(url).buildUpon();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        // A null value is sent as the text null.
                        builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    target = builder.build().toString();
                }
                connection = (HttpURLConnection) new URL(target).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod(method.name());
                connection.setRequestProperty("Accept", "application/json");
                if (method == Method.POST) {
                    byte[] body = new JSONObject(params).toString().getBytes("UTF-8");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(body);
                    } finally {
                        out.close();
                    }
                }
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    return null;
                }
                String response = read(connection.getInputStream());
                // apply writes in the background; a newer body replaces the old one under the same
                // key.
                cache.edit().putString(cacheKey(), response).apply();
                return response;
            } catch (IOException e) {
                // Timeouts and connection errors end here too, returning null.
                e.printStackTrace();
                return null;
            } finally {
                if (connection != null) {
                    // disconnect runs on every path, including the early null return for a non-2xx
                    // status.
                    connection.disconnect();
                }
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The body is decoded as UTF-8 whatever charset the server names.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
