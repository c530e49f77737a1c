package com.rallevex.bdtool.entity.online;

/**
 * License picture under verification. Its id is a String, unlike the int ids of the door and back
 * ID pictures.
 */
public class LicensePicVer extends Verification {
    private String licensePicId;
    private String picUrl;

    public String getLicensePicId() {
        return licensePicId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setLicensePicId(String licensePicId) {
        this.licensePicId = licensePicId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
