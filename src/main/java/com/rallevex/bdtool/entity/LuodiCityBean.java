package com.rallevex.bdtool.entity;

/**
 * A city served by land-match stations, used as a filter option.
 */
public class LuodiCityBean {

    private int cityId;
    private String cityName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
