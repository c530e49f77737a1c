package com.rallevex.bdtool.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.http.BdApi;
import com.pelbeza.commons.tools.Container;

import java.util.HashMap;
import java.util.Map;

public class BdVersionUpdate {

    /**
     * Reset before each check, and set only when recordVersion stores a forced record during that
     * check.
     */
    static boolean forceUpdate;

    public static void checkUpdate(@NonNull Activity activity, boolean showTip) {
        BdApi.getRestClientV1().getVersionInfo().enqueue(new BdVersionUpdate$1(activity, showTip, activity));
    }

    /**
     * Returns null when nothing has been saved yet.
     */
    public static Map<String, String> getSavedVersionInfo() {
        SharedPreferences preferences = Container.getPreference();
        String versionStr = preferences.getString("update", "");
        if (versionStr.isEmpty()) {
            return null;
        }
        Map<String, String> map = (Map<String, String>) JSON.parse(versionStr);
        return map;
    }

    /**
     * Saves the installed version name, the current time and the force flag under "update".
     */
    public static void saveVersionInfo(boolean isForceUpdate) {
        Map<String, String> update = new HashMap<>();
        update.put("versionname", PhoneInfo.versionName);
        update.put("time", System.currentTimeMillis() + "");
        update.put("force", isForceUpdate + "");

        SharedPreferences preferences = Container.getPreference();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("update", JSON.toJSONString(update)).commit();
    }

    /**
     * Returns false and changes nothing when the saved record already matches the installed
     * version.
     */
    public static boolean recordVersion(boolean isForceUpdate) {
        Map<String, String> versionInfoMap = getSavedVersionInfo();
        if (versionInfoMap != null) {
            String versionName = versionInfoMap.get("versionname");
            if (versionName.equals(PhoneInfo.versionName)) {

                return false;
            }
        }
        if (isForceUpdate) {
            forceUpdate = true;
        }
        saveVersionInfo(isForceUpdate);
        return true;
    }

    public static final int VERSION_NEW = 1;//新版本提示
    public static final int VERSION_FREQUENT = 2;//频繁提示
    public static final int VERSION_OUTDATED = 3;//已过期
    public static final int VERSION_REJECT = 4;//拒绝

    /**
     * Expects a saved record, which recordVersion provides when called first. A forced update
     * already on record gives OUTDATED if it was recorded in this check, and REJECT otherwise.
     */
    public static int getUpdateStatus(boolean isForceUpdate) {
        if (isForceUpdate) {
            Map<String, String> info = getSavedVersionInfo();
            if (((String) info.get("force")).equals("true")) {
                if (forceUpdate) {
                    return VERSION_OUTDATED;
                }
                return VERSION_REJECT;
            }
            saveVersionInfo(isForceUpdate);
            return VERSION_OUTDATED;
        }

        //获取上一次更新时间
        Map<String, String> info = getSavedVersionInfo();
        long lastUpdateTime = Long.valueOf((String) info.get("time"));
        long currentTime = System.currentTimeMillis();
        // 72 h is 259,200,000 ms, which fits in an int. A record older than that gives NEW, and a
        // newer one gives FREQUENT.
        long maxInterval = 1000 * 60 * 60 * 72;
        if (currentTime - lastUpdateTime > maxInterval) {
            return VERSION_NEW;
        }
        return VERSION_FREQUENT;
    }
}
