/*
 * Lazily creates one shared sender of each kind and routes request-monitoring results to them.
 * setMonitorAction filters by URL and app name, builds a small JSON record, and queues successes
 * in the accumulating sender and failures in the real-time one, so failures go out at once while
 * successes wait for a batch.
 */
package com.velvafen.mobile.library.applog.v3;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.mobile.library.utils.ConfigUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLogSender {

    private static AccumulateSender accumulateLogSender;
    private static RealTimeSender realTimeLogSender;
    private static TimedSender timedLogSender;

    /**
     * URL fragments read once from config and split on commas, with two paths as the default
     * value.
     */
    private static String[] monitorUrls = ConfigUtil.getParamValue("monitorUrl", "/center/dada/,/dadashop/open_highquality_shop/").split(",");

    public static synchronized AccumulateSender getAccumulateLogSender() {
        if (accumulateLogSender == null) {
            accumulateLogSender = new AccumulateSender(3, 10);
        }
        return accumulateLogSender;
    }

    public static synchronized RealTimeSender getRealTimeLogSender() {
        if (realTimeLogSender == null) {
            realTimeLogSender = new RealTimeSender();
        }
        return realTimeLogSender;
    }

    public static TimedSender getTimedLogSender() {
        if (timedLogSender == null) {
            // 6 × 60 × 60 × 1000 = 21,600,000 ms between timed sends.
            timedLogSender = new TimedSender(6 * 60 * 60 * 1000);
        }
        return timedLogSender;
    }

    /**
     * Substring match: a URL containing any fragment anywhere counts as monitored.
     */
    static boolean isMonitorUrl(String url) {
        for (String s : monitorUrls) {
            if (url.contains(s)) {
                return true;
            }
        }
        return false;
    }

    public static void setMonitorAccumulateLog(String actionId, String actionData) {
        getAccumulateLogSender().setAction(actionId, actionData);
    }

    public static void setMonitorAction(boolean success, long spendTime, String url, String data) {
        if (!isMonitorUrl(url))
            return;

        String id;
        // Only the two known app names get an action id; any other app returns without logging.
        if (PhoneInfo.APP_NAME_ANDROID_DADA.equals(PhoneInfo.appName)) {
            id = "10000";
        } else if (PhoneInfo.APP_NAME_ANDROID_SHOP.equals(PhoneInfo.appName)) {
            id = "20000";
        } else {
            return;
        }
        JSONObject log = new JSONObject();
        try {
            // Success is stored as 1 or 0 so the record holds a number, not a boolean.
            log.put("a_success", success ? 1 : 0);
            log.put("b_clientTime", System.currentTimeMillis());
            log.put("c_spendTime", spendTime);
            log.put("d_url", url);
            log.put("e_errorData", data);
            if (success) {
                setMonitorAccumulateLog(id, log.toString());
            } else {
                setMonitorRealTimeLog(id, log.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void setMonitorRealTimeLog(String actionId, String actionData) {
        getRealTimeLogSender().setAction(actionId, actionData);
    }

    public static void setMonitorTimedLog(String actionId, String actionData) {
        getTimedLogSender().setAction(actionId, actionData);
    }

}
