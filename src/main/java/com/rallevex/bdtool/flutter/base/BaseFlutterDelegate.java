/*
 * Lists the native data and actions that Flutter can request. BaseNativeInfoHandler maps each
 * incoming call to one of these methods and sends back whatever it returns as the success value,
 * null included.
 */
package com.rallevex.bdtool.flutter.base;

import java.util.ArrayList;
import java.util.Map;

public interface BaseFlutterDelegate {
    Map<String, Object> getBaseUrlInfo();
    ArrayList<Map<String, Object>> getRemoteTrackInfos();
    Object getAndroidInfo(String key);
    Map<String, Object> getGpsInfo();
    Map<String, Object> callMiddlePhone(String phoneNo);
    Map<String, Object> getUserInfo();
    Map<String, Object> getUserLocationInfo();
    Map<String, Double> getMetersBetweenMapPoints(Object args);
    Map<String, Object> callMiddleFromWeb(Object args);
    Map<String, Object> getUserLoginInfo(); //userId、accessToken、cityId、bLmitate
    Map<String, Object> getProxyInfo();
}
