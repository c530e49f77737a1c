package com.rallevex.bdtool.entity.online;

/**
 * Contact details under verification, with refuse reasons inherited from Verification.
 */
public class ContactVer extends Verification {
    private String address;
    /**
     * lng and lat are primitive doubles, so an absent value reads as 0.0, not null. A 0.0 pair
     * cannot be told apart from an unset location.
     */
    private double lng;
    private String areaName;
    private String poiName;
    private String contactPhone;
    private String cityName;
    private double lat;
    private String doorplate;
    private int contactId;

    public String getAddress() {
        return address;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public int getContactId() {
        return contactId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
