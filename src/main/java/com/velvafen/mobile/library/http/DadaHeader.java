/*
 * Assembles the identity, device and location headers sent with API requests, and keeps the user's
 * token and id in shared preferences. The access token, user id, virtual id and role id are cached
 * in static fields. They are filled lazily from preferences or from the stored "user" JSON when
 * read while still at their default value. The stored token passes through the native encode2, and
 * the request signature and rate-limit hash also come from the native library loaded in the static
 * block.
 */
package com.velvafen.mobile.library.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.LocationUtil;
import com.pelbeza.commons.tools.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <b>Description:</b>
 * 自定义header
 * <br>
 */
public class DadaHeader {

    /**
     * The value "1" means not loaded; getAccessToken goes back to preferences while the field is
     * "1" or empty.
     */
    private static String accessToken = "1";
    private static SharedPreferences preferences = Container.getPreference();
    /**
     * When non-empty in a debug build, getVerificationHash returns this instead of computing a
     * hash.
     */
    protected static String debugHash = "";
    static {
        System.loadLibrary("signRate");
    }
    public static int userId;

    public static long virtualId;
    public static long bdLevel;

    public static String getAccessToken() {

        if ("1".equals(accessToken) || TextUtils.isEmpty(accessToken)) {

            // Reads the stored string, passes it through encode2 and caches the result; when
            // nothing is stored, the default "1" goes through encode2 instead.
            return accessToken = encode2(preferences.getString("encode_header_access_token", "1"), Container.getContext());
        }
        return accessToken;
    }

    public static String getHeadersJson(String url) {
        Map<String, String> headers = buildHeaders();
        // Added after buildHeaders so the signature covers the given url; unlike
        // getVerificationHash, this always uses the native hash and ignores debugHash.
        headers.put("Verification-Hash", getHash(url, Container.getContext()));
        DevUtil.d("DadaHeader", JSON.toJSONString(headers));
        return JSON.toJSONString(headers);
    }

    public static String getRoleId() {

        String bdId = "";
        // Zero marks "not loaded", so while bdLevel stays 0 the user JSON is parsed again on every
        // call. For example, this happens when the JSON has no bd_level. With no stored JSON the
        // result is "0".
        if (bdLevel == 0) {
            String userJson = Container.getPreference().getString("user", "");
            if (!TextUtils.isEmpty(userJson)) {
                JSONObject user = JSON.parseObject(userJson);
                if (user.getLong("bd_level") != null) {
                    bdLevel = user.getLong("bd_level");
                }
                bdId = bdLevel + "";
                return bdId;
            }
        }
        bdId = bdLevel + "";
        return bdId;
    }

    public static int getUserId() {
        // Zero is the unset marker, so a stored or missing id of 0 causes a preferences read on
        // each call.
        if (userId == 0) {
            userId = preferences.getInt("header_user_id", 0);
        }
        return userId;
    }

    public static String getVerificationHash(@NonNull String url) {
        DevUtil.d("VerifyHash", "hash:" + url);
        if (DevUtil.isDebug() && !TextUtils.isEmpty(debugHash)) {
            return debugHash;
        }
        return getHash(url, Container.getContext());
    }

    public static String getVirtualId() {
        String virtualid = "";
        // Same lazy pattern as getRoleId: a virtualId of 0 makes each call re-read the user JSON,
        // and a missing JSON gives "0".
        if (virtualId == 0) {
            String userJson = Container.getPreference().getString("user", "");
            if (!TextUtils.isEmpty(userJson)) {
                JSONObject user = JSON.parseObject(userJson);
                if (user.getLong("virtualId") != null) {
                    virtualId = user.getLong("virtualId");
                }
                virtualid = virtualId + "";

                return virtualid;
            }
        }
        virtualid = virtualId + "";

        return virtualid;
    }

    public static void setAccessToken(String accessToken) {
        // The static field keeps the plain token. The parameter is then reused for the encode2
        // form that goes to preferences. getAccessToken only reads that back after the field
        // becomes "1" or empty.
        DadaHeader.accessToken = accessToken;
        accessToken = encode2(accessToken, Container.getContext());
        preferences.edit().putString("encode_header_access_token", accessToken).apply();

    }

    public static void setDebugHash(String debugHash) {
        DadaHeader.debugHash = debugHash;
    }

    public static void setUserId(int userId) {
        // Cached and persisted together, so getUserId returns it without touching preferences.
        DadaHeader.userId = userId;
        preferences.edit().putInt("header_user_id", DadaHeader.userId).apply();
    }

    /**
     * The user's headers for a link on the same host as the page that shows it; no headers for a
     * link to another site, or when the page's url is unknown.
     */
    public static Map<String, String> buildHeadersForLink(String url, String pageUrl) {
        // Hosts must match exactly, so a subdomain of the page's host counts as another site; two
        // urls without a host, such as relative ones, count as the same host.
        if (pageUrl != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(pageUrl).getHost())) {
            return buildHeaders();
        }
        return new HashMap<>();
    }

    public static Map<String, String> buildHeaders() {
        // A fresh map is built per call, so Client-Time and the rate-limit hash are new for each
        // request.
        Map<String, String> headers = new HashMap<>();
        /**用户Token*/
        headers.put("User-Token", getAccessToken());
        /**用户Id*/
        headers.put("User-Id", getUserId() + "");
        /**虚拟Id*/
        headers.put("Virtual-Id", getVirtualId());
        /**用户角色Id*/
        headers.put("Role-Id", getRoleId());
        /**版本号*/
        headers.put("App-Version", PhoneInfo.versionName);
        /**当前端*/
        headers.put("App-Name", PhoneInfo.appName);
        /**平台*/
        headers.put("Platform", "Android");
        /**渠道*/
        headers.put("Channel-ID", PhoneInfo.channel);
        /**操作系统版本*/
        headers.put("OS-Version", PhoneInfo.osVersion);
        /**UUID*/
        headers.put("UUID", PhoneInfo.uuid);
        /**Sdcard ID*/
        headers.put("Sdcard-Id", PhoneInfo.sdcardId);
        /**纬度*/
        headers.put("Lat", PhoneInfo.lat + "");
        /**经度*/
        headers.put("Lng", PhoneInfo.lng + "");
        /**定位时间*/
        headers.put("Location-Time", PhoneInfo.locateTime + "");
        /**城市代码*/
        headers.put("City-Code", PhoneInfo.cityCode + "");
        /**城市Id*/
        headers.put("City-Id", PhoneInfo.cityId + "");
        /**设备型号*/
        headers.put("Model", PhoneInfo.model);
        /**Location Provider*/
        headers.put("Location-Provider", PhoneInfo.locationProvider);
        /**网络*/
        headers.put("Network", NetworkUtil.getNetWorkTypeStr(Container.getContext()));
        /**系统定位是否打开*/
        headers.put("Enable-Gps", LocationUtil.isGPSEnableValue());

        headers.put("Accuracy", PhoneInfo.accuracy);
        headers.put("Ad-Code", PhoneInfo.adcode);
        headers.put("Client-Time", System.currentTimeMillis() + "");
        // Client-Time must already be in the map because it is read back here. For Sdcard-Id abc
        // and Client-Time 1000, the hash input is ":abc:1000"; a null Sdcard-Id becomes the text
        // "null".
        String mUniq = headers.get("Sdcard-Id") + ":" + headers.get("Client-Time");
        headers.put("Rate-Limit-Hash", getRateLimitHashNew(":" + mUniq, Container.getContext()));
        return headers;
    }

    /**
     * These three are implemented in the signRate library loaded above, and each receives the
     * application context.
     */
    native static public String encode2(String string, Context context);

    native static public String getHash(String url ,Context context);

    native static public String getRateLimitHashNew(String string, Context context);
}
