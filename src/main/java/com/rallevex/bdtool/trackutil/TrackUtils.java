/*
 * Looks up tracking definitions and records tracking events in the local track database. Callers
 * pass an event id, a status code and a description, and some save methods add a JSON form of
 * config pairs. saveTrackLog gates each write on build mode and the app's tracking flag, then
 * inserts a row stamped with location and time.
 */
package com.rallevex.bdtool.trackutil;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.dao.TrackDao;
import com.rallevex.bdtool.entity.TrackInfoBean;
import com.rallevex.bdtool.entity.TrackLogBean;
import com.rallevex.bdtool.http.BdApi;
import com.pelbeza.commons.tools.DevUtil;

import java.util.HashMap;
import java.util.Map;

public class TrackUtils {

    //through uiname find track info
    public static TrackInfoBean findTrackInfo(String trackName) {
        // Linear scan of the loaded definitions; the first exact name match wins, and null means
        // the list is not loaded or has no match.
        if (BdApplication.trackInfoBeans != null) {
            for (TrackInfoBean trackInfoBean : BdApplication.trackInfoBeans) {
                if (trackInfoBean.getTrackName().equals(trackName)) {
                    return trackInfoBean;
                }
            }
        }
        return null;
    }

    /**
     * Reads arguments as value/description pairs, so the count must be even; e.g.
     * ("a","A","b","B") gives config_1=a, config_1Des=A, config_2=b, config_2Des=B. Null or empty
     * input yields an empty map.
     */
    public static Map<String,String> toConfigMap(String... configs){
        Map<String,String> configMap = new HashMap<>();
        if (configs != null && configs.length > 0) {
            for (int i = 0; i < configs.length; i = i + 2) {
                int indexNo = i / 2 + 1;
                configMap.put("config_" + indexNo, configs[i]);
                configMap.put("config_" + indexNo + "Des", configs[i + 1]);
            }
        }
        return configMap;

    }

    /**
     * Status is fixed at 8, and the form is the config map as JSON.
     */
    public static void saveConfigTrack(int id, String trackDes, String... configs) {
        saveTrackLog(id,8,trackDes, JSON.toJSONString(toConfigMap(configs)));
    }

    public static void saveTrack(int id, int trackType, String trackDes) {
        // An empty form string marks an event with no config data.
        saveTrackLog(id,trackType,trackDes,"");
    }

    public static void saveConfigTrackWithStatus(int id, int status, String trackDes, String... configs){
        saveTrackLog(id,status,trackDes, JSON.toJSONString(toConfigMap(configs)));
    }

    public static void saveTrackLog(int id,int status,String trackDes,String trackForm){
        // Debug builds pointed at the production API record nothing.
        if(DevUtil.isDebug() && BdApi.isProductionApi()){
            return;
        }
        if (BdApplication.isTrack) {
            DevUtil.d("trackreal", "save trackinfo trackid = " + id + " trackstatus = " + status + " trackdes = " + trackDes);
            TrackDao.getInstance().insert(new TrackLogBean(id, status, trackDes, PhoneInfo.lat, PhoneInfo.lng, trackForm, System.currentTimeMillis()));
        }
    }

    /**
     * Types 1 and 2 share one label; any unlisted code returns an empty string.
     */
    public static String getTrackTypeName(int trackType) {
        switch (trackType) {
            case 1:
            case 2:
                return "物流商户";
            case 3:
                return "到家商户";
            case 4:
                return "私海星驰";
            case 9:
                return "落地配";
            case 100:
                return "开放平台品牌";
            case 101:
                return "开放平台主账号";
            case 102:
                return "开放平台子账号";
            default:
                return "";
        }
    }
}
