package com.rallevex.bdtool.entity.online;

/**
 * Back ID card picture under verification. Refuse reasons come from Verification.
 */
public class IdCardBackPicVer extends Verification {
    private int idCardBackPicId;
    private String picUrl;

    public int getIdCardBackPicId() {
        return idCardBackPicId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setIdCardBackPicId(int idCardBackPicId) {
        this.idCardBackPicId = idCardBackPicId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
