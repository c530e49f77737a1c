/*
 * Keeps the current user as a process-wide cached instance, stored as a JSON string under the
 * preference key "user". get() parses that string on first use, put() replaces the cache and
 * writes it back, and logout() removes it and zeroes the DadaHeader fields. get() and put() also
 * copy the city id into PhoneInfo.cityId, and put() copies the user id into DadaHeader.
 */
package com.rallevex.bdtool.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.http.DadaHeader;
import com.velvafen.mobile.library.pojo.PhoneInfo;
import com.rallevex.bdtool.utils.MeInfoUtil;
import com.pelbeza.commons.tools.Container;

import java.util.ArrayList;
import java.util.List;

public class User {
    private String userName = "";
    private int userId;
    private int bd_level;
    private int virtualId;
    private String photo;
    private String userToken;
    private int cityId;
    private String userPhone;
    private int userStatus;
    /**
     * Starts as an empty list, so getBdFunctions returns non-null unless a null list is set.
     */
    private List<Integer> bdFunctions = new ArrayList<>();
    private MeInfo meInfo;

    private static User instance;

    public static User get() {
        // Loads lazily. When nothing is stored or the string is empty, get() falls back to a fresh
        // blank User that is cached but not persisted, so get() does not return null.
        if (instance == null) {
            String userString = Container.getPreference().getString("user","");
            if(!TextUtils.isEmpty(userString)){
                instance = JSON.parseObject(userString, User.class);
                PhoneInfo.cityId = instance.getCityId() + "";
            }
        }
        if (instance == null)
            instance = new User();

        return instance;
    }

    /**
     * Checks the cached field and that a user is stored, so a blank fallback from get() does not
     * count as logged in.
     */
    public static boolean isLogin() {
        // This is false until get() or put() has filled the cache in this process, even when a
        // user string is already stored.
        return instance != null && !TextUtils.isEmpty(Container.getPreference().getString("user",""));
    }

    public static void logout(){
        DadaHeader.setUserId(0);
        Container.getPreference().edit().remove("user").commit();
        DadaHeader.setAccessToken("1");
        DadaHeader.userId = 0;
        DadaHeader.virtualId = 0;
        DadaHeader.bdLevel = 0;
        instance = null;
        MeInfoUtil.clearCache();
    }

    public static void  put(User user){
        // The cache is set before the statics and the preference write, so get() returns this user
        // from here on. A null user throws at getCityId.
        instance = user;
        PhoneInfo.cityId = instance.getCityId() + "";
        DadaHeader.setUserId(instance.getUserId());
        Container.getPreference().edit().putString("user", JSON.toJSONString(user)).commit();
    }

    public List<Integer> getBdFunctions() {
        return bdFunctions;
    }

    public int getBd_level() {
        return bd_level;
    }

    public int getCityId() {
        return cityId;
    }

    public MeInfo getMeInfo() {
        return meInfo;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isAgent(){
        // Reads the level from the cached user via get(), not from this object's field, so calling
        // it on another User instance still answers for the current one.
        int bd_level = get().getBd_level();
        return bd_level == 2977|| bd_level == 5761;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public boolean isEmailVerified() {
        // True only for status 2; any other value, including the default 0, gives false.
        return userStatus == 2;
    }

    public String getUserToken() {
        return userToken;
    }

    public int getVirtualId() {
        return virtualId;
    }

    public void setBdFunctions(List<Integer> bdFunctions) {
        this.bdFunctions = bdFunctions;
    }

    public void setBd_level(int bd_level) {
        this.bd_level = bd_level;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setMeInfo(MeInfo meInfo) {
        this.meInfo = meInfo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUserId(int user_id) {
        this.userId = user_id;
    }

    public void setUserName(String user_name) {
        this.userName = user_name;
    }

    public void setUserPhone(String user_phone) {
        this.userPhone = user_phone;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setVirtualId(int virtualId) {
        this.virtualId = virtualId;
    }

}
