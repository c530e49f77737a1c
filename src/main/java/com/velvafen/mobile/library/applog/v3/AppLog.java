package com.velvafen.mobile.library.applog.v3;

import com.velvafen.mobile.library.http.DadaHeader;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.LocationUtil;
import com.pelbeza.commons.tools.NetworkUtil;

/**
 * Changing this name points to a new table, and rows in the old table are no longer read or sent.
 */
@Table(name = "app_logs_v3")
public class AppLog {

    /**
     * Primary key of the stored row.
     */
    @Id(column = "id")
    private int id;
    /**
     * Every initializer below runs when the object is constructed. A log therefore records the
     * session, device and location state at the moment of the action, not at upload time.
     */
    private String userToken = DadaHeader.getAccessToken();
    /**
     * Concatenating with "" stores values as text. A null reference would be stored as the text
     * "null".
     */
    private String lat = PhoneInfo.lat + "";
    private String lng = PhoneInfo.lng + "";
    /**
     * Stored as epoch milliseconds. Sender.send() parses it as a long and replaces it with seconds
     * elapsed before uploading.
     */
    private String locateTime = PhoneInfo.locateTime + "";
    /**
     * Creation time in epoch milliseconds. It is turned into seconds elapsed only on the copy
     * being uploaded.
     */
    private String actionTime = System.currentTimeMillis() + "";
    private String channelID = PhoneInfo.channel;
    private String appVersion = PhoneInfo.versionName;
    private String osVersion = PhoneInfo.osVersion;
    private String platform = PhoneInfo.platform;
    private String UUID = PhoneInfo.uuid;
    private String cityId = PhoneInfo.cityId + "";
    private String cityCode = PhoneInfo.cityCode + "";
    private String userID = DadaHeader.getUserId() + "";
    private String model = PhoneInfo.model + "";
    private String locationProvider = PhoneInfo.locationProvider;
    private String appName = PhoneInfo.appName;
    /**
     * Network type when the log was created. The upload itself may go out over a different
     * network.
     */
    private String network = NetworkUtil.getNetWorkTypeStr(Container.getContext());
    private String sdcardId = PhoneInfo.sdcardId;
    private String gpsEnable = LocationUtil.isGPSEnableValue();
    private String accuracy = PhoneInfo.accuracy;

    /**
     * actionId and actionData are the only fields the constructor sets. Everything else is taken
     * from global state.
     */
    private String actionId;
    private String actionData;


    public String getAccuracy() {
        return this.accuracy;
    }

    public String getActionData() {
        return this.actionData;
    }

    public String getActionId() {
        return this.actionId;
    }

    public String getActionTime() {
        return this.actionTime;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getChannelID() {
        return this.channelID;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getGpsEnable() {
        return this.gpsEnable;
    }

    public int getId() {
        return this.id;
    }

    public String getLat() {
        return this.lat;
    }

    public String getLng() {
        return this.lng;
    }

    public String getLocateTime() {
        return this.locateTime;
    }

    public String getLocationProvider() {
        return this.locationProvider;
    }

    public String getModel() {
        return this.model;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getSdcardId() {
        return this.sdcardId;
    }

    public String getUUID() {
        return this.UUID;
    }

    public String getUserID() {
        return this.userID;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }


    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setActionTime(String time) {
        this.actionTime = time;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setGpsEnable(String gpsEnable) {
        this.gpsEnable = gpsEnable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocateTime(String locateTime) {
        this.locateTime = locateTime;
    }

    public void setLocationProvider(String locationProvider) {
        this.locationProvider = locationProvider;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSdcardId(String sdcardId) {
        this.sdcardId = sdcardId;
    }

    public void setUUID(String uuid) {
        this.UUID = uuid;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Use this constructor to record an action. The context fields are filled in by the
     * initializers above.
     */
    public AppLog(String actionId, String actionData) {
        this.actionId = actionId;
        this.actionData = actionData;
    }

    /**
     * No-argument constructor for the DB layer, which builds objects when it reads rows.
     */
    public AppLog() {}




}
