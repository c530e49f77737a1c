/*
 * Single shared Gson wrapper, created on the first getInstance call through the holder class, with
 * a custom adapter registered for Map<String, Object>. Both conversions print the failure and
 * return null instead of throwing.
 */
package com.rallevex.bdtool.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonUtils {
    public static GsonUtils getInstance() {
        return Holder.instance;
    }

    private Gson gson;

    private GsonUtils() {
        gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>() {
        }.getType(), new MapTypeAdapter()).create();
    }

    /**
     * Only JsonSyntaxException is caught here, so other Gson exceptions still reach the caller.
     */
    public <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static class Holder {
        private static GsonUtils instance = new GsonUtils();
    }
}
