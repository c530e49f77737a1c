/*
 * Collects app, device and location details in public static fields that init fills once per
 * process. The one-argument init loads the last saved location from shared preferences and
 * forwards to the full init. The full init stores the location values, pulls version, metadata and
 * device ids from SerialInfo, and passes the model and sdcard id through encodeForHeaderValue so
 * they are usable as HTTP header values. init has to run before the fields are read, or most of
 * them are still null, zero or empty. Helpers tell whether a location is usable and whether the
 * device is an emulator.
 */
package com.velvafen.mobile.library.pojo;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velvafen.mobile.library.http.HttpInterceptor;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.FileUtil;
import com.pelbeza.commons.tools.SerialInfo;
import com.pelbeza.commons.tools.Strings;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PhoneInfo {
    /**
     * Returns 0 for an emulator and 1 otherwise, and reruns the emulator check on every call.
     */
    public static int deviceType() {
        return isEmulator() ? 0 : 1;
    }

    public static String platform = "Android";
    public static String appName;
    public static int versionCode;
    public static String versionName;
    public static String channel;
    public static String buglyId;
    public static String osVersion;
    public static String model;
    public static String uuid;
    public static String systemId = "";
    public static String uniqueId = "";
    public static String serialId = "";
    public static String deviceId = "";
    public static double lat;
    public static double lng;
    public static String cityName = "";
    public static String districtName = "";
    public static String cityCode = "";
    public static String cityId = "";
    public static String streetName = "";
    public static String streetNum = "";
    public static String locateAddr = "";
    public static long locateTime;
    public static String locationProvider;
    public static String accuracy = "0";
    public static String adcode = "";
    public static String memoryId = "";
    public static String sdcardId = "";
    public static String APP_NAME_ANDROID_DADA = "a-dada";
    public static String APP_NAME_ANDROID_DASHOP = "a-dashop";
    public static String APP_NAME_ANDROID_PAILEQU = "a-pailequ";
    public static String APP_NAME_ANDROID_SHOP = "a-shop";
    public static String APP_NAME_ANDROID_KT40 = "a-kt40";
    public static String APP_NAME_BD = "a-bd";
    public static String APP_NAME_BD_TOOL = "a-bdtool";
    public static String APP_NAME_CMS = "a-cms";
    public static String APP_NAME_IOS_SHOP = "i-shop";
    public static String APP_NAME_IOS_DADA = "i-dada";

    /**
     * transfers the string to ascii string if it contains invalid character.
     */
    private static String encodeForHeaderValue(String str) {
        // Null or empty input becomes the literal text "null", so every branch returns a non-null
        // string.
        if (TextUtils.isEmpty(str)) return "null";
        // Newlines are removed first; any other control characters are caught by the check below.
        str = str.replace("\n", "");
        boolean isValidChar = true;
        for (int i = 0, len = str.length(); i < len; i++) {
            char c = str.charAt(i);
            // Tab is the only control character allowed; any other char at or below 0x1f, DEL
            // (0x7f) or any non-ASCII char makes the whole string get URL-encoded.
            if ((c <= 0x1f && c != 0x09) || c >= 0x7f) {
                isValidChar = false;
                break;
            }
        }
        if (!isValidChar) {
            try {
                // Encodes the whole string, not just the offending chars: "Mi é" becomes
                // "Mi+%C3%A9", because URLEncoder also turns spaces into +.
                str = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return "unknown";
            }
        }
        return str;
    }

    /**
     * Cached in the static memoryId. On the first call it reads the id from a dot-prefixed file in
     * the app files dir, or generates a new one and writes it there, so the same id comes back
     * after a restart.
     */
    private static String getMemoryId(Context context) {
        if (TextUtils.isEmpty(memoryId)) {
            // The file name is built from appName, so appName must be set before this runs.
            File file = new File(context.getFilesDir(), "." + appName + "tmp");
            if (file.exists()) {
                memoryId = FileUtil.file2String(file.getAbsolutePath());
            } else {
                memoryId = Strings.uniqueID();
                try {
                    FileUtil.store(file, memoryId.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return memoryId;
    }

    public static boolean hasLocated() {
        // Both coordinates must exceed 2, so the 0,0 default read from preferences counts as not
        // located, and so does any point with a negative latitude or longitude.
        return lat > 2 && lng > 2;
    }

    public static void init(final Context context, final String appName) {
        // Missing preferences default to 0 for the coordinates and time and "0" for accuracy; the
        // coordinates are stored as floats and widened to double here, so they keep only float
        // precision.
        PhoneInfo.init(context, appName, Container.getPreference().getFloat("extra_lat", 0.0f), Container
                        .getPreference().getFloat("extra_lng", 0.0f),
                Container.getPreference().getLong("extra_locate_time", 0), Container.getPreference()
                        .getString("extra_city_code", ""), Container.getPreference().getString("extra_city_id", ""),
                Container.getPreference().getString("extra_location_provider", ""), Container.getPreference()
                        .getString("extra_accuracy", "0"), Container.getPreference().getString("extra_adcode", ""));
    }

    public static boolean isEmulator() {
        try {
            //模拟器判断
            TelephonyManager tm = (TelephonyManager) Container.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs phone-state permission on Android; any exception, such as a denied
            // permission or a null service, falls through to return false.
            String imei = tm.getDeviceId();
            if (imei != null && imei.equals("000000000000000")) {
                return true;
            }
            // Otherwise only the exact model names sdk and google_sdk count as an emulator.
            return (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
        } catch (Exception ioe) {
        }
        return false;
    }

    public static boolean isLocatedTimeOut() {
        // The timeout is 4 hours, or 14,400,000 ms; with locateTime 0 (never located) this is
        // always true.
        return System.currentTimeMillis() - locateTime > 1000l * 60 * 60 * 4;
    }

    public static void init(final Context context, String appName, double lat, double lng, long locateTime, String cityCode, String cityId,
                            String locationProvider, String accuracy, String adcode) {
        PhoneInfo.cityCode = cityCode;
        PhoneInfo.cityId = cityId;
        PhoneInfo.lat = lat;
        PhoneInfo.lng = lng;
        // appName is set before getMemoryId is called below, because that call builds its file
        // name from it.
        PhoneInfo.appName = appName;
        PhoneInfo.locateTime = locateTime;
        PhoneInfo.locationProvider = locationProvider;
        PhoneInfo.accuracy = accuracy;
        PhoneInfo.adcode = adcode;
        PhoneInfo.versionCode = SerialInfo.getVersionCode(context);
        PhoneInfo.versionName = SerialInfo.getVersionName(context);
        PhoneInfo.buglyId = SerialInfo.getMetaData(context, "BUGLY_APPID");
        PhoneInfo.channel = SerialInfo.getMetaData(context, "BUGLY_APP_CHANNEL");
        PhoneInfo.osVersion = Build.VERSION.RELEASE;
        // Prefixes the header-encoded model with "Android-"; for example, a model of "Pixel 7"
        // gives "Android-Pixel 7" unchanged, because a space is a valid character.
        PhoneInfo.model = "Android-" + encodeForHeaderValue(Build.MODEL);
        PhoneInfo.uuid = SerialInfo.getUUId(context);
        PhoneInfo.uniqueId = SerialInfo.getUniqueId(context);
        PhoneInfo.systemId = SerialInfo.getAndroidId(context);
        PhoneInfo.deviceId = SerialInfo.getDeviceId(context);
        PhoneInfo.serialId = SerialInfo.getSerialNumber();
        // getMemoryId returns the cached value when there is one, so calling init again keeps the
        // first memory id.
        PhoneInfo.memoryId = getMemoryId(context);
        PhoneInfo.sdcardId = encodeForHeaderValue(HttpInterceptor.getSdcardId(context));
    }
}
