/*
 * Supplies the common parameters attached to event log requests. Device id, app version and city
 * sit at the top level, and a JSON string "extra" carries channel, user id, location, network type
 * and device details, read from static phone info and the build constants.
 */
package com.rallevex.bdtool.trackutil;

import android.os.Build;

import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.velvafen.smart.user.EventLogRepository;
import com.rallevex.bdtool.entity.User;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParam implements EventLogRepository.RequestParam {

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", PhoneInfo.deviceId);
        map.put("appVersion", PhoneInfo.versionName);
        map.put("city", PhoneInfo.cityId);

        // If a put throws, keys added before it stay and later ones are skipped; the partial
        // object is still serialized below.
        JSONObject extra = new JSONObject();
        try {
            extra.put("channel", PhoneInfo.channel);
            extra.put("userId", User.get().getUserId());
            extra.put("lat", PhoneInfo.lat);
            extra.put("lng", PhoneInfo.lng);
            extra.put("network", NetworkUtil.getNetWorkTypeStr(Container.getContext()));
            extra.put("platform", "Android");
            extra.put("osVersion", PhoneInfo.osVersion);
            extra.put("model", Build.MODEL);
            extra.put("brand", Build.BRAND);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored as a JSON string rather than as a nested map.
        map.put("extra", extra.toString());

        return map;
    }
}
