package com.pelbeza.commons.tools;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.velvafen.mobile.library.applog.v2.AppLogClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location settings of the device, for request headers and app logs.
 */
public class LocationUtil {

    public static final String ACTION_LOCATION_STATE = "location_state";

    /**
     * "1" while the GPS provider is on, else "0".
     */
    public static String isGPSEnableValue() {
        return isProviderEnabled(Container.getContext(), LocationManager.GPS_PROVIDER) ? "1" : "0";
    }

    private static boolean isProviderEnabled(Context context, String provider) {
        if (context == null) {
            return false;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return lm != null && lm.isProviderEnabled(provider);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends the location settings (GPS and network providers, mock locations allowed) as an app
     * log.
     */
    public static void sendLocationLog(Context context) {
        JSONObject data = new JSONObject();
        try {
            data.put("gps", isProviderEnabled(context, LocationManager.GPS_PROVIDER) ? 1 : 0);
            data.put("network", isProviderEnabled(context, LocationManager.NETWORK_PROVIDER) ? 1 : 0);
            data.put("mock", "1".equals(Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ALLOW_MOCK_LOCATION)) ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogClient.sendAsyn(ACTION_LOCATION_STATE, data.toString());
    }
}
